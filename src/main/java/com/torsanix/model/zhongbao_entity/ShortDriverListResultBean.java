package com.torsanix.model.zhongbao_entity;

import java.util.List;

/**
 * Completed same-city batches of the driver, with the totals shown above the list.
 */
public class ShortDriverListResultBean {

    private String totalCount;
    private String psCount;
    private String score;
    private List<FinishBatchObjBean> finishBatchObj;

    public String getTotalCount() {
        return totalCount;
    }

    public String getPsCount() {
        return psCount;
    }

    public String getScore() {
        return score;
    }

    public List<FinishBatchObjBean> getFinishBatchObj() {
        return finishBatchObj;
    }
}
