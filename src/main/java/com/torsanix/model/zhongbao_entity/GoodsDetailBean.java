/*
 * Typed reply that nests everything in ResultBean: the payment texts, both parties with their
 * phones, two addresses each split into province, city, area, address and digest, a storage name,
 * one coordinate pair and a list of goods lines. GoodsDetailTMSBean reuses this whole shape. Only
 * getters are declared, so apart from the two public price fields the tree cannot be changed once
 * filled.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

/**
 * Goods detail of an order: both parties, both addresses and the goods lines.
 */
public class GoodsDetailBean extends BaseLgEntity {

    /**
     * Null when the reply carried no result object; the getter returns it as is.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String paymentMsg;
        private String paymentChoiceMsg;
        private String sender;
        private String senderPhone;
        private String receiver;
        private String receiverPhone;
        private String sendProvince;
        private String sendCity;
        private String sendArea;
        /**
         * The sending address is stored as five separate strings (province, city, area, add and
         * digest), and nothing here joins them, so a display must combine them itself.
         */
        private String sendAdd;
        private String sendDigest;
        private String receiveProvince;
        private String receiveCity;
        private String receiveArea;
        /**
         * The receiving address mirrors the sending one, field for field.
         */
        private String receiveAdd;
        private String receiveDigest;
        private String storageName;
        /**
         * A single coordinate pair of primitive doubles defaults to 0.0 when missing, so 0.0, 0.0
         * cannot be told apart from an absent position.
         */
        private double longitude;
        private double latitude;
        /**
         * Null when the order has no goods lines.
         */
        private List<GoodsListBean> goodsList;

        public String getPaymentMsg() {
            return paymentMsg;
        }

        public String getPaymentChoiceMsg() {
            return paymentChoiceMsg;
        }

        public String getSender() {
            return sender;
        }

        public String getSenderPhone() {
            return senderPhone;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getSendProvince() {
            return sendProvince;
        }

        public String getSendCity() {
            return sendCity;
        }

        public String getSendArea() {
            return sendArea;
        }

        public String getSendAdd() {
            return sendAdd;
        }

        public String getSendDigest() {
            return sendDigest;
        }

        public String getReceiveProvince() {
            return receiveProvince;
        }

        public String getReceiveCity() {
            return receiveCity;
        }

        public String getReceiveArea() {
            return receiveArea;
        }

        public String getReceiveAdd() {
            return receiveAdd;
        }

        public String getReceiveDigest() {
            return receiveDigest;
        }

        public String getStorageName() {
            return storageName;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One goods line. unitPrice and totalPrice are public because the adapters test them
         * directly.
         */
        public static class GoodsListBean {

            private String goodsName;
            private String goodsUnit;
            /**
             * Count and prices are strings that are null until filled, so any arithmetic must
             * parse them first.
             */
            private String goodsCount;
            private String goodsPic;
            /**
             * These two fields are public and non-final, so they can be changed directly, and the
             * getters then return the changed value.
             */
            public String unitPrice;
            public String totalPrice;
            /**
             * pourType and pourPosition are plain text with no fixed set of values here.
             */
            private String pourType;
            private String pourPosition;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getPourType() {
                return pourType;
            }

            public String getPourPosition() {
                return pourPosition;
            }
        }
    }
}
