/*
 * Typed reply with a single string result, sharing its simple name with the nested ResultBean
 * classes of other beans in this package.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

/**
 * Reply whose result is a plain string (an Alipay order string, a settled amount, a status ...).
 */
public class ResultBean extends BaseLgEntity {

    private String result;

    public String getResult() {
        return result;
    }
}
