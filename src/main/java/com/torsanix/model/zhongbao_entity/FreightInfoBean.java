package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

/**
 * Response wrapper; result keeps the type name FreightInfoReslutBean.
 */
public class FreightInfoBean extends BaseLgEntity {

    private FreightInfoReslutBean result;

    public FreightInfoReslutBean getResult() {
        return result;
    }

    public void setResult(FreightInfoReslutBean result) {
        this.result = result;
    }
}
