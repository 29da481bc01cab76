/*
 * Only userName can be changed once the fields are filled; token and loginName have getters alone.
 */
package com.torsanix.model.user_entity;

/**
 * Login session of UserBean, cached as JSON by UserOpercation: the request token and the names.
 */
public class UserResultBean {

    private String token;
    private String loginName;
    private String userName;

    /**
     * Null until filled, so a session without a token returns null here.
     */
    public String getToken() {
        return token;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
