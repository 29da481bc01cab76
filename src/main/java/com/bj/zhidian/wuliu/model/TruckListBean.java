/*
 * Response wrapper on BaseLgEntity that carries one page of truck-list entries, each a
 * TruckListResultBean, as its result.
 */
package com.bj.zhidian.wuliu.model;

import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.zhongbao_entity.PageResultBean;

public class TruckListBean extends BaseLgEntity {

    private PageResultBean<TruckListResultBean> result;

    public PageResultBean<TruckListResultBean> getResult() {
        return result;
    }

    public void setResult(PageResultBean<TruckListResultBean> result) {
        this.result = result;
    }
}
