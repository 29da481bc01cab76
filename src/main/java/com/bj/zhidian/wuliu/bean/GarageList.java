/*
 * Mutable pair of id and name strings with plain getters and setters.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One repair garage that can be picked for a maintenance application.
 */
public class GarageList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
