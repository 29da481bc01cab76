/*
 * Holds one shipment's detail as plain fields. These cover sender and receiver names, phones and
 * address parts, status, freight, three time-limit strings, payment mode and messages, photo and
 * image lists, and a list of HalfwayNodeInfoBean entries that each carry their own receiver,
 * address and time limits. Setters store values unchanged, and only some getters normalise.
 * Address and digest getters turn null or empty into "". Sender, effTake and several nested
 * getters pass the raw value through AppTools.detailEmptyStr. All other getters return the field
 * as stored, so they can yield null.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

import com.bj.zhidian.wuliu.util.AppTools;

import java.util.List;

/**
 * --- 运单详情
 */

public class YdDetailResultBean {
    /**
     * The photo path and upload photo values are stored and returned unchanged, with no
     * empty-string fallback.
     */
    private String photoPath;
    private String uploadPhoto;

    private String status;
    private String sender;
    private String senderPhone;

    private String sendProvince;
    private String sendCity;
    private String sendTownship;
    private String sendArea;
    private String sendAdd;
    private String sendDigest;
    private String receiver;
    private String receiverPhone;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveTownship;
    private String receiveAdd;
    private String receiveDigest;

    private String freight;//预计运费
    /**
     * Set on its own and defaults to 0; nothing in this class ties it to the size of
     * halfwayNodeInfo, so the list itself is the source for iteration.
     */
    private int nodeSize;
    private String effTake;//揽件时效
    private String effThird;//干线时效
    private String effTrace;//派件时效

    /**
     * Null until set; the getter hands back this same list rather than a copy, so changes made
     * through it alter the bean.
     */
    private List<HalfwayNodeInfoBean> halfwayNodeInfo;

    private String sendOrderTime;

    /**
     * Returned by reference and null until set.
     */
    private List<String> img;

    private String oddNumber;
    /**
     * A second image list kept apart from img; like it, returned as stored and null until set.
     */
    private List<String> oddNumberImgs;

    /**
     * Primitive, so it reads 0 when the value was never set.
     */
    private int paymentMode;

    private String paymentMsg;

    /**
     * Exposed through getPaymentMsgSecond and setPaymentMsgSecond, whose names differ from this
     * field's.
     */
    private String paymentSMsg;

    private String paymentChoiceMsg;

    private String mainOrderNum;

    public String getOddNumber() {
        return oddNumber;
    }

    public void setOddNumber(String oddNumber) {
        this.oddNumber = oddNumber;
    }

    public List<String> getOddNumberImgs() {
        return oddNumberImgs;
    }

    public void setOddNumberImgs(List<String> oddNumberImgs) {
        this.oddNumberImgs = oddNumberImgs;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getPaymentMsg() {
        return paymentMsg;
    }

    public void setPaymentMsg(String paymentMsg) {
        this.paymentMsg = paymentMsg;
    }

    public String getPaymentMsgSecond() {
        return paymentSMsg;
    }

    public void setPaymentMsgSecond(String paymentSMsg) {
        this.paymentSMsg = paymentSMsg;
    }

    public String getUploadPhoto() {
        return uploadPhoto;
    }

    public void setUploadPhoto(String uploadPhoto) {
        this.uploadPhoto = uploadPhoto;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Unlike the other send address parts, the township is returned raw, so it may be null when an
     * address string is built from these getters.
     */
    public String getSendTownship() {
        return sendTownship;
    }

    public void setSendTownship(String sendTownship) {
        this.sendTownship = sendTownship;
    }

    /**
     * Same as the send township: returned raw and possibly null.
     */
    public String getReceiveTownship() {
        return receiveTownship;
    }

    public void setReceiveTownship(String receiveTownship) {
        this.receiveTownship = receiveTownship;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentChoiceMsg() {
        return paymentChoiceMsg;
    }

    public void setPaymentChoiceMsg(String paymentChoiceMsg) {
        this.paymentChoiceMsg = paymentChoiceMsg;
    }

    public String getMainOrderNum() {
        return mainOrderNum;
    }

    public void setMainOrderNum(String mainOrderNum) {
        this.mainOrderNum = mainOrderNum;
    }

    public String getSendOrderTime() {
        return sendOrderTime;
    }

    public void setSendOrderTime(String sendOrderTime) {
        this.sendOrderTime = sendOrderTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Passes the stored name through AppTools.detailEmptyStr, whereas getReceiver below returns
     * its field directly.
     */
    public String getSender() {
        return AppTools.detailEmptyStr(sender);
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    /**
     * Freight is kept as text, so any arithmetic needs the caller to parse it; it is null when
     * unset.
     */
    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }


    public int getNodeSize() {
        return nodeSize;
    }

    public void setNodeSize(int nodeSize) {
        this.nodeSize = nodeSize;
    }

    /**
     * Only effTake goes through AppTools.detailEmptyStr; effThird and effTrace below return their
     * fields raw.
     */
    public String getEffTake() {
        return AppTools.detailEmptyStr(effTake);
    }

    public void setEffTake(String effTake) {
        this.effTake = effTake;
    }

    public String getEffThird() {
        return effThird;
    }

    public void setEffThird(String effThird) {
        this.effThird = effThird;
    }

    public String getEffTrace() {
        return effTrace;
    }

    public void setEffTrace(String effTrace) {
        this.effTrace = effTrace;
    }

    public List<HalfwayNodeInfoBean> getHalfwayNodeInfo() {
        return halfwayNodeInfo;
    }

    public void setHalfwayNodeInfo(List<HalfwayNodeInfoBean> halfwayNodeInfo) {
        this.halfwayNodeInfo = halfwayNodeInfo;
    }

    /**
     * TextUtils.isEmpty is true for null and for length zero, so null and "" both give ""; a
     * string of spaces such as " " is not empty and comes back unchanged.
     */
    public String getSendDigest() {
        return TextUtils.isEmpty(sendDigest) ? "" : sendDigest;
    }

    public void setSendDigest(String sendDigest) {
        this.sendDigest = sendDigest;
    }

    public String getReceiveDigest() {
        return TextUtils.isEmpty(receiveDigest) ? "" : receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    /**
     * Same rule as the digest getters, e.g. a null province yields "", so joining province, city
     * and area never inserts the text "null" for these parts.
     */
    public String getSendProvince() {
        return TextUtils.isEmpty(sendProvince) ? "" : sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return TextUtils.isEmpty(sendCity) ? "" : sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendArea() {
        return TextUtils.isEmpty(sendArea) ? "" : sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getSendAdd() {
        return TextUtils.isEmpty(sendAdd) ? "" : sendAdd;
    }

    public void setSendAdd(String sendAdd) {
        this.sendAdd = sendAdd;
    }

    public String getReceiveProvince() {
        return TextUtils.isEmpty(receiveProvince) ? "" : receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return TextUtils.isEmpty(receiveCity) ? "" : receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveArea() {
        return TextUtils.isEmpty(receiveArea) ? "" : receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveAdd() {
        return TextUtils.isEmpty(receiveAdd) ? "" : receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    /**
     * Nested entry for one halfway node, held in the parent's halfwayNodeInfo list; it reuses the
     * parent's receiver and address field names but has no sender fields.
     */
    public static class HalfwayNodeInfoBean {

        private String globalOrderNum;

        private String status;
        private String receiver;
        private String receiverPhone;

        private String receiveProvince;
        private String receiveCity;
        private String receiveTownship;
        private String receiveArea;
        private String receiveAdd;
        private String receiveDigest;

        private String effThird;
        private String effTrace;

        /**
         * Returned raw, as in the parent, so it may be null.
         */
        public String getReceiveTownship() {
            return receiveTownship;
        }

        public void setReceiveTownship(String receiveTownship) {
            this.receiveTownship = receiveTownship;
        }

        public String getGlobalOrderNum() {
            return globalOrderNum;
        }

        public void setGlobalOrderNum(String globalOrderNum) {
            this.globalOrderNum = globalOrderNum;
        }

        /**
         * Here status, receiver, effThird and effTrace all pass through AppTools.detailEmptyStr,
         * whereas the parent returns its own status, effThird and effTrace raw.
         */
        public String getStatus() {
            return AppTools.detailEmptyStr(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReceiver() {
            return AppTools.detailEmptyStr(receiver);
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getEffThird() {
            return AppTools.detailEmptyStr(effThird);
        }

        public void setEffThird(String effThird) {
            this.effThird = effThird;
        }

        public String getEffTrace() {
            return AppTools.detailEmptyStr(effTrace);
        }

        public void setEffTrace(String effTrace) {
            this.effTrace = effTrace;
        }

        /**
         * Address and digest getters in this entry map null or empty to "" exactly as the parent's
         * do.
         */
        public String getReceiveDigest() {
            return TextUtils.isEmpty(receiveDigest) ? "" : receiveDigest;
        }

        public void setReceiveDigest(String receiveDigest) {
            this.receiveDigest = receiveDigest;
        }

        public String getReceiveProvince() {
            return TextUtils.isEmpty(receiveProvince) ? "" : receiveProvince;
        }

        public void setReceiveProvince(String receiveProvince) {
            this.receiveProvince = receiveProvince;
        }

        public String getReceiveCity() {
            return TextUtils.isEmpty(receiveCity) ? "" : receiveCity;
        }

        public void setReceiveCity(String receiveCity) {
            this.receiveCity = receiveCity;
        }

        public String getReceiveArea() {
            return TextUtils.isEmpty(receiveArea) ? "" : receiveArea;
        }

        public void setReceiveArea(String receiveArea) {
            this.receiveArea = receiveArea;
        }

        public String getReceiveAdd() {
            return TextUtils.isEmpty(receiveAdd) ? "" : receiveAdd;
        }

        public void setReceiveAdd(String receiveAdd) {
            this.receiveAdd = receiveAdd;
        }
    }
}
