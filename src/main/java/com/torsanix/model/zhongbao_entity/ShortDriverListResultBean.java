/*
 * Read-only holder of one list and two totals.
 */
package com.torsanix.model.zhongbao_entity;

import android.text.TextUtils;

import java.util.List;

/**
 * Completed same-city batches of the driver with the totals shown above the list; the same shape
 * as ShortDriverListResultTMSBean with FinishBatchObjBean elements. psCount turns null or empty
 * into "0"; score is returned raw.
 */
public class ShortDriverListResultBean {

    private String psCount;
    private String score;
    private List<FinishBatchObjBean> finishBatchObj;

    public String getPsCount() {
        // A single space is not empty, so " " is returned as is, and "12" stays "12".
        return TextUtils.isEmpty(psCount) ? "0" : psCount;
    }

    public String getScore() {
        return score;
    }

    /**
     * Null until filled, with no fallback to an empty list.
     */
    public List<FinishBatchObjBean> getFinishBatchObj() {
        return finishBatchObj;
    }
}
