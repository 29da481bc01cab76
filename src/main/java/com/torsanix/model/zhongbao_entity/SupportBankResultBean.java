/*
 * Carries one bank name from the supported-bank list; read-only.
 */
package com.torsanix.model.zhongbao_entity;

/**
 * A bank that can be bound.
 */
public class SupportBankResultBean {

    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
