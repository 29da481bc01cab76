/*
 * Extends BaseLgEntity with a list of PackageDetailResultBean items kept as given, so changes made
 * through the list from getResult show in this object.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

public class PackageDetailBean extends BaseLgEntity {

    private List<PackageDetailResultBean> result;

    public List<PackageDetailResultBean> getResult() {
        return result;
    }

    public void setResult(List<PackageDetailResultBean> result) {
        this.result = result;
    }
}
