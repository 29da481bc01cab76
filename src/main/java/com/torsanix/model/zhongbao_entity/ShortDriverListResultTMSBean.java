/*
 * Holds count and score strings plus a list of FinishBatchObjTMSBean items, and two of its getters
 * turn a missing count into the text "0".
 */
package com.torsanix.model.zhongbao_entity;

import android.text.TextUtils;

import java.util.List;

public class ShortDriverListResultTMSBean {

    private String totalCount;
    private String psCount;
    private String score;
    private List<FinishBatchObjTMSBean> finishBatchObj;

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so either comes back as "0",
     * while a stored "12" comes back as "12".
     */
    public String getTotalCount() {
        return TextUtils.isEmpty(totalCount)?"0":totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getPsCount() {
        return TextUtils.isEmpty(psCount)?"0":psCount;
    }

    public void setPsCount(String psCount) {
        this.psCount = psCount;
    }

    /**
     * score gets no such default, so it may come back null or empty.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<FinishBatchObjTMSBean> getFinishBatchObj() {
        return finishBatchObj;
    }

    public void setFinishBatchObj(List<FinishBatchObjTMSBean> finishBatchObj) {
        this.finishBatchObj = finishBatchObj;
    }
}
