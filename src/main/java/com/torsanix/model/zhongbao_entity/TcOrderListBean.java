/*
 * Models the reply that lists completed crowd-sourced orders. result holds a count, a score and
 * orderList, with one OrderListBean per date, and each date holds its DetailListBean entries. It
 * extends BaseLgEntity, so the fields declared there sit alongside result. Every nested type has
 * only getters, and any object or list never filled stays null, so callers walking result,
 * orderList and detailList need null checks.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

/**
 * Completed crowd-sourced orders grouped by date.
 */
public class TcOrderListBean extends BaseLgEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * psCount is an int and score is a string; an unset psCount reads 0.
         */
        private int psCount;
        private String score;
        private List<OrderListBean> orderList;

        public int getPsCount() {
            return psCount;
        }

        public String getScore() {
            return score;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {

            private String orderDate;
            /**
             * dateOrderCount is a separate number; nothing here ties it to the size of detailList,
             * so the two can differ.
             */
            private int dateOrderCount;
            private List<DetailListBean> detailList;

            public String getOrderDate() {
                return orderDate;
            }

            public int getDateOrderCount() {
                return dateOrderCount;
            }

            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            public static class DetailListBean {

                private String globalOrderNum;
                /**
                 * globalOrderNum and globalOrderNum1 are two distinct fields with separate
                 * getters; neither falls back to the other.
                 */
                private String globalOrderNum1;
                private String moduleType;
                private int paymentMode;
                private String paymentMsg;
                private String paymentChoiceMsg;
                /**
                 * deliveryCount is a string, while paymentMode and auditStatus are ints that read
                 * 0 when unset.
                 */
                private String deliveryCount;
                private int auditStatus;
                private String storageName;
                private String receiveDigest;

                public String getGlobalOrderNum() {
                    return globalOrderNum;
                }

                public String getGlobalOrderNum1() {
                    return globalOrderNum1;
                }

                public String getModuleType() {
                    return moduleType;
                }

                public int getPaymentMode() {
                    return paymentMode;
                }

                public String getPaymentMsg() {
                    return paymentMsg;
                }

                public String getPaymentChoiceMsg() {
                    return paymentChoiceMsg;
                }

                public String getDeliveryCount() {
                    return deliveryCount;
                }

                public int getAuditStatus() {
                    return auditStatus;
                }

                public String getStorageName() {
                    return storageName;
                }

                public String getReceiveDigest() {
                    return receiveDigest;
                }
            }
        }
    }
}
