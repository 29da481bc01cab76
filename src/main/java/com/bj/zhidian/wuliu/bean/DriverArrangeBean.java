/*
 * Generic in the type of the driver page, so a response can carry whatever page shape the call
 * declares. The plan fields are strings and must be parsed before any arithmetic.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * Result of the driver-arrange lists: the plan (batchNum) with its remaining weight (t) and
 * volume (m³), and one page of drivers in driverList.
 */
public class DriverArrangeBean<T> {
    private String batchNum;
    /**
     * A numeric string; for example, "12.5" is parsed with Double.parseDouble to compare it with a
     * driver's recommended weight.
     */
    private String weight;
    private String volume;
    private T driverList;

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public T getDriverList() {
        return driverList;
    }

    public void setDriverList(T driverList) {
        this.driverList = driverList;
    }
}
