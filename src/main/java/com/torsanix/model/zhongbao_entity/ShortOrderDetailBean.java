/*
 * Holds one node of a same-city batch as plain data: its global order number, whether it is a
 * pickup or a delivery, waybill images, the distance from the previous node, sender and receiver
 * address parts, and total weight and volume. It exposes only getters, so an instance is read
 * exactly as it was filled. Serializable lets it travel inside an Intent or Bundle along with the
 * list bean that holds it.
 */
package com.torsanix.model.zhongbao_entity;

import java.io.Serializable;
import java.util.List;

/**
 * One stop (sub-order) of a same-city batch.
 */
public class ShortOrderDetailBean implements Serializable {

    private String globalOrderNum;
    private String nodeType; //1 取货 2 送货
    private List<String> orderurl; //运单图片
    private String befNodeDist; //与上一节点的距离
    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String sendAdd;
    private String sendDigest;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveAdd;
    private String receiveDigest;
    /**
     * Weight and volume stay strings, so any arithmetic or comparison needs parsing first, and a
     * field that was never filled is null.
     */
    private String totalWeight;
    private String totalVolume;

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public String getNodeType() {
        return nodeType;
    }

    public List<String> getOrderurl() {
        return orderurl;
    }

    public String getBefNodeDist() {
        return befNodeDist;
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

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getTotalVolume() {
        return totalVolume;
    }
}
