/*
 * Holds the result of a user lookup together with login state and three integer fields, each
 * exposed through a plain getter and setter with no checks. Inherited fields come from
 * BaseLgEntity.
 */
package com.torsanix.model.user_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class UserBean extends BaseLgEntity {

    private UserResultBean result ;
    private boolean isLogin;
    private int currentAuthUserType;

    private int currentModule;

    private int currentAuthUserType1;

    public int getCurrentModule() {
        return currentModule;
    }

    public void setCurrentModule(int currentModule) {
        this.currentModule = currentModule;
    }

    public int getCurrentAuthUserType1() {
        return currentAuthUserType1;
    }

    public void setCurrentAuthUserType1(int currentAuthUserType1) {
        this.currentAuthUserType1 = currentAuthUserType1;
    }

    public UserResultBean getResult() {
        return result;
    }

    public void setResult(UserResultBean result) {
        this.result = result;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * The isLogin and setLogin pair follows the JavaBean convention for a boolean property named
     * "login".
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public int getCurrentAuthUserType() {
        return currentAuthUserType;
    }

    public void setCurrentAuthUserType(int currentAuthUserType) {
        this.currentAuthUserType = currentAuthUserType;
    }


}
