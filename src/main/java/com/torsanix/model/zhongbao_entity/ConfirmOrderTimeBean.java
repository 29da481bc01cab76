/*
 * Typed reply whose result wraps a single time string; result is null when the reply had no result
 * object.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

/**
 * Reply of a pickup confirmation; result holds the pickup time.
 */
public class ConfirmOrderTimeBean extends BaseLgEntity {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String getGoodsTime;

        public String getGetGoodsTime() {
            return getGoodsTime;
        }
    }
}
