/*
 * Extends BaseLgEntity with one QrCodeResultBean under result, returned as stored and null until
 * setResult runs.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class QrCodeBean extends BaseLgEntity {

    private QrCodeResultBean result;

    public QrCodeResultBean getResult() {
        return result;
    }

    public void setResult(QrCodeResultBean result) {
        this.result = result;
    }
}
