/*
 * Holds one bank account of the user, all as read-only strings.
 */
package com.torsanix.model.zhongbao_entity;

/**
 * A bank account of the user (backName/backCode are the bank name and code as the server spells them).
 */
public class UserAccountInfoBean {

    private String backName;
    private String backCode;
    /**
     * The card number is a string, so leading zeros and lengths beyond a long's range survive.
     */
    private String bankCardNumber;
    private String companyContent; //"1" 为可用的结算账户

    public String getBackName() {
        return backName;
    }

    public String getBackCode() {
        return backCode;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getCompanyContent() {
        return companyContent;
    }
}
