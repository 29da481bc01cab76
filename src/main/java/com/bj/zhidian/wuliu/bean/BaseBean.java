/*
 * Generic envelope: a call declares its result type as T, and callers check isSuccess before
 * reading result.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;

/**
 * Common response wrapper of the Retrofit calls: status 1 means success, 998/999 ask for a new
 * login, and message is the server's text for the user. Serializable so that wrappers handed over
 * in a Bundle keep their result.
 */
public class BaseBean<T> implements Serializable {
    private int status;
    private String message;
    private T result;

    public boolean isSuccess() {
        // Only 1 counts as success; 998, 999 and every other code return false, so the new-login
        // case has to be told apart through getStatus.
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
