/*
 * Wraps a UserInfoResultBean as its result, alongside whatever fields BaseLgEntity provides.
 */
package com.torsanix.model.user_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class UserInfoBean extends BaseLgEntity {

    private UserInfoResultBean result ;

    public UserInfoResultBean getResult() {
        return result;
    }

    public void setResult(UserInfoResultBean result) {
        this.result = result;
    }
}
