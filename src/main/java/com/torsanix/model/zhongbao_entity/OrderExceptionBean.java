/*
 * Serializable list of code and name pairs, so the whole reason list can be stored as one object;
 * the nested ResultBean must stay Serializable for that to work.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Exception reasons that can be reported for an order, cached before and after pickup.
 */
public class OrderExceptionBean extends BaseLgEntity implements Serializable {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Defaults to 0 when missing, which differs from the noted -1.
         */
        private int code; //-1 为其他（转单）
        private String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
