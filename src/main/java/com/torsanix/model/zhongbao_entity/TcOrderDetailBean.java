/*
 * Extends BaseLgEntity with a nested ResultBean that holds one order's detail: addresses, digests,
 * phone and time strings, amounts, package data and two string lists. Several accessors are named
 * differently from the fields they touch, so a property seen by callers, such as pay or income, is
 * stored under another field, such as freight or totalAmount. The four amount getters pass the
 * stored string through StringsUtils.getStr, and the other getters return fields as stored.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.StringsUtils;
import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

public class TcOrderDetailBean extends BaseLgEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Being static, it can be built without an outer TcOrderDetailBean, and only the implicit
     * no-arg constructor exists.
     */
    public static class ResultBean {

        private String paymentChoiceMsg;
        private String paymentMsg;
        private String receiveAdd;
        private String packageNum;
        private String globalOrderNum;
        private String receiveDigest;
        private int status;
        private List<String> goodsList;

        private List<String> orderList;

        private String sendAdd;
        private String sendDigest;
        private String freight;  //订单运费
        private String receiverPhone;
        private String senderPhone;
        private String overTime;
        private String takeOrderTime;
        private String takeGoodsTime;

        /**
         * packageType and orderSize are ints that read 0 until set.
         */
        private int packageType;
        private int orderSize;

        private String totalAmount;
        private String platformSubsidy;
        private String shopReward;

        private String kfHotLine;


        public String getPaymentChoiceMsg() {
            return paymentChoiceMsg;
        }

        public void setPaymentChoiceMsg(String paymentChoiceMsg) {
            this.paymentChoiceMsg = paymentChoiceMsg;
        }

        public String getPaymentMsg() {
            return paymentMsg;
        }

        public void setPaymentMsg(String paymentMsg) {
            this.paymentMsg = paymentMsg;
        }

        public String getGlobalOrderNum() {
            return globalOrderNum;
        }

        public void setGlobalOrderNum(String globalOrderNum) {
            this.globalOrderNum = globalOrderNum;
        }


        public String getKfHotLine() {
            return kfHotLine;
        }

        public void setKfHotLine(String kfHotLine) {
            this.kfHotLine = kfHotLine;
        }

        /**
         * Exposes takeGoodsTime under the property name pickTime, and the setter writes that same
         * field, so there is only one stored value for both names.
         */
        public String getPickTime() {
            return takeGoodsTime;
        }

        public void setPickTime(String pickTime) {
            this.takeGoodsTime = pickTime;
        }

        /**
         * zbOrderNum is only another name for the packageNum field, with no separate storage
         * behind it.
         */
        public String getZbOrderNum() {
            return packageNum;
        }

        public void setZbOrderNum(String zbOrderNum) {
            this.packageNum = zbOrderNum;
        }

        public String getReceiveDigest() {
            return receiveDigest;
        }

        public void setReceiveDigest(String receiveDigest) {
            this.receiveDigest = receiveDigest;
        }

        /**
         * tip reads shopReward through StringsUtils.getStr, while setTip stores the raw string in
         * shopReward.
         */
        public String getTip() {
            return StringsUtils.getStr(shopReward);
        }

        public void setTip(String tip) {
            this.shopReward = tip;
        }

        public String getSendAdd() {
            return sendAdd;
        }

        public void setSendAdd(String sendAdd) {
            this.sendAdd = sendAdd;
        }

        public String getReceiveAdd() {
            return receiveAdd;
        }

        public void setReceiveAdd(String receiveAdd) {
            this.receiveAdd = receiveAdd;
        }

        /**
         * robTime maps to takeOrderTime, so both accessors read and write that one field.
         */
        public String getRobTime() {
            return takeOrderTime;
        }

        public void setRobTime(String robTime) {
            this.takeOrderTime = robTime;
        }

        /**
         * subsidy maps to platformSubsidy and is passed through StringsUtils.getStr on read, while
         * the setter keeps the raw string.
         */
        public String getSubsidy() {
            return StringsUtils.getStr(platformSubsidy);
        }

        public void setSubsidy(String subsidy) {
            this.platformSubsidy = subsidy;
        }

        /**
         * arriveTime maps to overTime and is returned as stored, with no formatting.
         */
        public String getArriveTime() {
            return overTime;
        }

        public void setArriveTime(String arriveTime) {
            this.overTime = arriveTime;
        }

        /**
         * income maps to totalAmount and is passed through StringsUtils.getStr on read, while
         * setIncome stores the raw value.
         */
        public String getIncome() {
            return StringsUtils.getStr(totalAmount);
        }

        public void setIncome(String income) {
            this.totalAmount = income;
        }

        public String getSendDigest() {
            return sendDigest;
        }

        public void setSendDigest(String sendDigest) {
            this.sendDigest = sendDigest;
        }

        /**
         * pay maps to freight and is filtered through StringsUtils.getStr on read, while setPay
         * stores the raw value.
         */
        public String getPay() {
            return StringsUtils.getStr(freight);
        }

        public void setPay(String pay) {
            this.freight = pay;
        }

        /**
         * goodsList and orderList are returned as the stored references, so changes to a returned
         * list also change this bean.
         */
        public List<String> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<String> goodsList) {
            this.goodsList = goodsList;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        /**
         * orderSize is independent of orderList and goodsList, and nothing here keeps it equal to
         * either list's size.
         */
        public int getOrderSize() {
            return orderSize;
        }

        public void setOrderSize(int orderSize) {
            this.orderSize = orderSize;
        }

        public List<String> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<String> orderList) {
            this.orderList = orderList;
        }
    }
}
