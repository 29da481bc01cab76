/*
 * Copies three known keys out of a raw result map into read-only fields when it is constructed.
 */
package com.torsanix.model.zhongbao_entity;

import java.util.Map;

/**
 * Result map of an Alipay payment: resultStatus ("9000" means paid), result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // Map.get returns null for a missing key, so an absent status leaves resultStatus null; a
        // null map throws NullPointerException here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "PayResult{resultStatus=" + resultStatus + ", memo=" + memo + ", result=" + result + "}";
    }
}
