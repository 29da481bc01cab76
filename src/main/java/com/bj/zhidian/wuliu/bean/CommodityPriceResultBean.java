/*
 * Holds a price quote's distance, weight, unit price, total price and volume as strings. Four
 * getters pass their value through AppTools.isEmptyStr, and getVolume builds a suffix.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

import com.bj.zhidian.wuliu.util.AppTools;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so an instance can be serialized whole.
 */
public class CommodityPriceResultBean implements Serializable {
    private String totalDistance;
    private String weight;
    private String price;
    private String totalPrice;
    private String volume;

    public String getTotalDistance() {
        return AppTools.isEmptyStr(totalDistance);
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getWeight() {
        return AppTools.isEmptyStr(weight);
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return AppTools.isEmptyStr(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return AppTools.isEmptyStr(totalPrice);
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getVolume() {
        // Gives "" for a null or empty volume and otherwise adds a leading slash, so "12" becomes
        // "/12", ready to append after another value.
        if (TextUtils.isEmpty(volume)) return "";
        return "/" + volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
