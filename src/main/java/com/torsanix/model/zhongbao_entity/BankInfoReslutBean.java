/*
 * Read-only holder with no setters; every field is null until filled, including the account list.
 */
package com.torsanix.model.zhongbao_entity;

import java.util.List;

/**
 * Accounts of the user, the image folder of the bank logos and the balance.
 */
public class BankInfoReslutBean {

    private List<UserAccountInfoBean> userAccountInfo;
    private String imgUrl;
    /**
     * The balance is kept as text, not as a number.
     */
    private String surplus; //余额

    public List<UserAccountInfoBean> getUserAccountInfo() {
        return userAccountInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSurplus() {
        return surplus;
    }
}
