/*
 * Mutable pair of strings; both start null until set, and nothing here checks the ID card format.
 */
package com.torsanix.model.user_entity;

/**
 * Profile of the logged-in user: real name and ID card number.
 */
public class UserInfoResultBean {

    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
