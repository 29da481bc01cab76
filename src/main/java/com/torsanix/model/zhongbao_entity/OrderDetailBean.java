/*
 * Typed reply nesting one ResultBean that describes a single order or a package of several.
 * packageType tells which, orderSize and orderList describe the package, and the remaining fields
 * give both ends, distances, freight, status and three timestamps. Only the outer result has a
 * setter.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

/**
 * Detail of a crowd-sourced order or package (抢单/取货/送达 screen).
 */
public class OrderDetailBean extends BaseLgEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Lets a caller replace the whole detail object; the nested fields themselves cannot be set.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String paymentMsg;
        private String paymentChoiceMsg;
        /**
         * Defaults to 0 when missing, which is neither of the noted package values.
         */
        private int packageType; //2/3 为包裹
        private String packageNum;
        /**
         * orderSize is an int count while orderList holds order numbers as strings, and nothing
         * here keeps the two consistent.
         */
        private int orderSize;
        private String orderAmount;
        /**
         * goodsList here is only a list of strings, unlike the structured goods lines of
         * GoodsDetailBean.
         */
        private List<String> goodsList;
        private List<String> orderList;
        /**
         * Distances are text exactly as received, with no unit attached here.
         */
        private String sendDistance;
        private String receiveDistance;
        private String sendAdd;
        private String sendDigest;
        private String receiveAdd;
        private String receiveDigest;
        private String receiver;
        private String senderPhone;
        private String receiverPhone;
        /**
         * The coordinates of both ends are primitive doubles, so an absent point reads as 0.0
         * rather than null.
         */
        private double sendLatitude;
        private double sendLongitude;
        private double receiveLatitude;
        private double receiveLongitude;
        /**
         * freight and orderAmount are strings, so any sum needs parsing.
         */
        private String freight;
        private String goodsStatus;
        /**
         * Each of the three times is an independent string that stays null until filled.
         */
        private String getGoodsTime;
        private String takeGoodsTime;
        private String takeOrderTime;

        public String getPaymentMsg() {
            return paymentMsg;
        }

        public String getPaymentChoiceMsg() {
            return paymentChoiceMsg;
        }

        public int getPackageType() {
            return packageType;
        }

        public String getPackageNum() {
            return packageNum;
        }

        public int getOrderSize() {
            return orderSize;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public List<String> getGoodsList() {
            return goodsList;
        }

        public List<String> getOrderList() {
            return orderList;
        }

        public String getSendDistance() {
            return sendDistance;
        }

        public String getReceiveDistance() {
            return receiveDistance;
        }

        public String getSendAdd() {
            return sendAdd;
        }

        public String getSendDigest() {
            return sendDigest;
        }

        public String getReceiveAdd() {
            return receiveAdd;
        }

        public String getReceiveDigest() {
            return receiveDigest;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getSenderPhone() {
            return senderPhone;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public double getSendLatitude() {
            return sendLatitude;
        }

        public double getSendLongitude() {
            return sendLongitude;
        }

        public double getReceiveLatitude() {
            return receiveLatitude;
        }

        public double getReceiveLongitude() {
            return receiveLongitude;
        }

        public String getFreight() {
            return freight;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public String getGetGoodsTime() {
            return getGoodsTime;
        }

        public String getTakeGoodsTime() {
            return takeGoodsTime;
        }

        public String getTakeOrderTime() {
            return takeOrderTime;
        }
    }
}
