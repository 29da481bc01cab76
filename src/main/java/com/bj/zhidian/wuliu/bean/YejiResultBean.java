/*
 * Serializable holder of six text figures: monthly distance, weight, final price and driving time,
 * plus total distance and total driving time. Plain getters and setters pass them through without
 * conversion, so any parsing is left to callers.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes a default one from the class shape, and it
 * changes when fields are added or removed.
 */
public class YejiResultBean implements Serializable {
    private String monthDistance;
    private String monthWeight;
    private String monthFinalPrice;
    private String monthDrivingTime;
    private String totalDistance;
    private String totalDrivingTime;

    public String getMonthDistance() {
        return monthDistance;
    }

    public void setMonthDistance(String monthDistance) {
        this.monthDistance = monthDistance;
    }

    public String getMonthWeight() {
        return monthWeight;
    }

    public void setMonthWeight(String monthWeight) {
        this.monthWeight = monthWeight;
    }

    public String getMonthFinalPrice() {
        return monthFinalPrice;
    }

    public void setMonthFinalPrice(String monthFinalPrice) {
        this.monthFinalPrice = monthFinalPrice;
    }

    public String getMonthDrivingTime() {
        return monthDrivingTime;
    }

    public void setMonthDrivingTime(String monthDrivingTime) {
        this.monthDrivingTime = monthDrivingTime;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalDrivingTime() {
        return totalDrivingTime;
    }

    public void setTotalDrivingTime(String totalDrivingTime) {
        this.totalDrivingTime = totalDrivingTime;
    }
}
