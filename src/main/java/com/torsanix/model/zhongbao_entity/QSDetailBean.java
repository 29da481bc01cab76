/*
 * Typed reply holding one ResultBean: the review status, five submitted values plus the storage
 * phone, and one error text for each of the five submitted fields.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

/**
 * The crowd-sourced rider's submitted profile, with an error message per rejected field.
 */
public class QSDetailBean extends BaseLgEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Defaults to 0 when missing, which is outside the four noted states.
         */
        private int status; //1未提交2审核通过3审核失败4审核中
        private String name;
        private String idCard;
        /**
         * idCardImg1 and idCardImg2 are two separate image references, each with its own error
         * text.
         */
        private String idCardImg1;
        private String idCardImg2;
        private String introduction;
        /**
         * storagePhone is the only value here without a matching error message field.
         */
        private String storagePhone;
        /**
         * Each ErrorMsg field pairs by name with one submitted field and is null until filled, so
         * null means no message came back for that field.
         */
        private String nameErrorMsg;
        private String idCardErrorMsg;
        private String idCardImg1ErrorMsg;
        private String idCardImg2ErrorMsg;
        private String introductionErrorMsg;

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardImg1() {
            return idCardImg1;
        }

        public String getIdCardImg2() {
            return idCardImg2;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getStoragePhone() {
            return storagePhone;
        }

        public String getNameErrorMsg() {
            return nameErrorMsg;
        }

        public String getIdCardErrorMsg() {
            return idCardErrorMsg;
        }

        public String getIdCardImg1ErrorMsg() {
            return idCardImg1ErrorMsg;
        }

        public String getIdCardImg2ErrorMsg() {
            return idCardImg2ErrorMsg;
        }

        public String getIntroductionErrorMsg() {
            return introductionErrorMsg;
        }
    }
}
