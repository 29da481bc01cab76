/*
 * Read-only pair of strings describing one card; both are null until filled.
 */
package com.torsanix.model.zhongbao_entity;

/**
 * The bank card bound to the wallet.
 */
public class BindBankInfoReslutBean {

    private String bankName;
    private String cardNum;

    public String getBankName() {
        return bankName;
    }

    public String getCardNum() {
        return cardNum;
    }
}
