/*
 * Maps each role to an authenticated-user-type code. hasPermission is true only when that code
 * equals the current user's stored type; code 4 has no role.
 */
package com.bj.zhidian.wuliu;

import com.bj.zhidian.wuliu.database.UserOpercation;

/**
 * 角色, code 对应当前认证的用户类型
 */
public enum Role {

    众包骑士个人(1),
    众包骑士驻仓(2),
    众包骑士站点(3),

    专线长途车主(5),
    专线长途司机(6),
    专线长途TMS(10),

    同城短途车主(7),
    同城短途司机(8),
    同城TMS司机(9);
    private int code;

    public int getCode() {
        return code;
    }

    Role(int code) {
        this.code = code;
    }


    public boolean hasPermission() {
        return code == UserOpercation.getInstance().getCurrentAuthUserType();
    }
}
