/*
 * Carries one row of order data: addresses, digests, distances, time strings, payment fields,
 * amounts and two nested lists. Most accessors simply store and return their fields, but
 * getFreight and getTotalAmount pass the stored string through StringsUtils.getStr first. The
 * orderDriverList field is exposed under the property name packageDetailBeen, and the isOpen field
 * is a boolean property named open. Implementing Serializable lets instances go through Java
 * object serialization, which also needs every object held in its lists to be serializable.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.StringsUtils;

import java.io.Serializable;
import java.util.List;

public class RobRunningListResultBean implements Serializable {

            /**
             * Distances, amounts and order numbers are kept as strings, not numbers, so any
             * arithmetic or numeric sorting on them needs parsing by the caller.
             */
            private String receiveDistance;
            private String receiveAdd;
            private String packageNum;
            private String receiveDigest;
            private String storageName;
            private String freight;
            private String batchNum;
            private String sendDistance;

            /**
             * The field is named isOpen, but its accessors are isOpen() and setOpen(boolean), so
             * bean-style tools see a property called open that defaults to false.
             */
            private boolean isOpen;
            /**
             * orderSize is a separate int that is not derived from orderList, so the two agree
             * only if whatever fills them keeps them in step.
             */
            private int orderSize;

            private String globalOrderNum;
            private String orderSourceType;
            private String sendDigest;
            private String createTime;
            private String sendAdd;
            /**
             * goodsStatus, packageType and paymentMode are ints that read 0 until set, and this
             * class gives their values no meaning.
             */
            private int goodsStatus;
            /**
             * ageingTime, createTime, takeOrderTime and takeGoodsTime are kept as raw strings, and
             * no parsing or format check happens in this class.
             */
            private String ageingTime;
            private int packageType;
            private String takeOrderTime;
            private String takeGoodsTime;
            private int paymentMode;
            /**
             * paymentChoiceMsg and paymentMsg are separate strings held beside the int
             * paymentMode, and nothing here derives one from another.
             */
            private String paymentChoiceMsg;
            /**
             * type is a string while packageType is an int, and the two are separate fields with
             * no link in this class.
             */
            private String type;
            private String paymentMsg;
            private String totalAmount;

            /**
             * These PackageDetailResultBean entries are reached only through getPackageDetailBeen
             * and setPackageDetailBeen, not through accessors named after the field.
             */
            private List<PackageDetailResultBean> orderDriverList;
            /**
             * A list of plain strings, kept as the very reference passed to setOrderList.
             */
            private List<String> orderList;

            public String getPaymentMsg() {
                return paymentMsg;
            }

            public void setPaymentMsg(String paymentMsg) {
                this.paymentMsg = paymentMsg;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPaymentChoiceMsg() {
                return paymentChoiceMsg;
            }

            public void setPaymentChoiceMsg(String paymentChoiceMsg) {
                this.paymentChoiceMsg = paymentChoiceMsg;
            }

            public int getPaymentMode() {
                return paymentMode;
            }

            public void setPaymentMode(int paymentMode) {
                this.paymentMode = paymentMode;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getOrderSourceType() {
                return orderSourceType;
            }

            public void setOrderSourceType(String orderSourceType) {
                this.orderSourceType = orderSourceType;
            }

            public String getAgeingTime() {
                return ageingTime;
            }

            public void setAgeingTime(String ageingTime) {
                this.ageingTime = ageingTime;
            }

            public String getTakeOrderTime() {
                return takeOrderTime;
            }

            public void setTakeOrderTime(String takeOrderTime) {
                this.takeOrderTime = takeOrderTime;
            }

            public String getTakeGoodsTime() {
                return takeGoodsTime;
            }

            public void setTakeGoodsTime(String takeGoodsTime) {
                this.takeGoodsTime = takeGoodsTime;
            }

            /**
             * Returns the orderDriverList field itself, so a caller that changes the returned list
             * changes this row's list too.
             */
            public List<PackageDetailResultBean> getPackageDetailBeen() {
                return orderDriverList;
            }

            public void setPackageDetailBeen(List<PackageDetailResultBean> orderDriverList) {
                this.orderDriverList = orderDriverList;
            }

            public String getSendAdd() {
                return sendAdd;
            }

            public void setSendAdd(String sendAdd) {
                this.sendAdd = sendAdd;
            }

            public String getSendDigest() {
                return sendDigest;
            }

            public void setSendDigest(String sendDigest) {
                this.sendDigest = sendDigest;
            }


            public int getPackageType() {
                return packageType;
            }

            public void setPackageType(int packageType) {
                this.packageType = packageType;
            }

            public String getGlobalOrderNum() {
                return globalOrderNum;
            }

            public void setGlobalOrderNum(String globalOrderNum) {
                this.globalOrderNum = globalOrderNum;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
            }


            public String getReceiveDistance() {
                return receiveDistance;
            }

            public void setReceiveDistance(String receiveDistance) {
                this.receiveDistance = receiveDistance;
            }

            public String getReceiveAdd() {
                return receiveAdd;
            }

            public void setReceiveAdd(String receiveAdd) {
                this.receiveAdd = receiveAdd;
            }

            public String getPackageNum() {
                return packageNum;
            }

            public void setPackageNum(String packageNum) {
                this.packageNum = packageNum;
            }


            public String getStorageName() {
                return storageName;
            }

            public void setStorageName(String storageName) {
                this.storageName = storageName;
            }

            /**
             * Unlike most string getters here, freight is passed through StringsUtils.getStr
             * before it is returned, while setFreight stores the raw value, so the result is
             * whatever getStr makes of the stored string, null included.
             */
            public String getFreight() {
                return StringsUtils.getStr(freight);
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getBatchNum() {
                return batchNum;
            }

            public void setBatchNum(String batchNum) {
                this.batchNum = batchNum;
            }


            public String getSendDistance() {
                return sendDistance;
            }

            public void setSendDistance(String sendDistance) {
                this.sendDistance = sendDistance;
            }


            public String getReceiveDigest() {
                return receiveDigest;
            }

            public void setReceiveDigest(String receiveDigest) {
                this.receiveDigest = receiveDigest;
            }


            public List<String> getOrderList() {
                return orderList;
            }

            public void setOrderList(List<String> orderList) {
                this.orderList = orderList;
            }

            /**
             * Reads the isOpen field, and is paired with setOpen rather than setIsOpen.
             */
            public boolean isOpen() {
                return isOpen;
            }

            public void setOpen(boolean open) {
                isOpen = open;
            }

            public int getOrderSize() {
                return orderSize;
            }

            public void setOrderSize(int orderSize) {
                this.orderSize = orderSize;
            }

            /**
             * Like freight, totalAmount is filtered through StringsUtils.getStr on read, while
             * setTotalAmount keeps the raw string.
             */
            public String getTotalAmount() {
                return StringsUtils.getStr(totalAmount);
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
