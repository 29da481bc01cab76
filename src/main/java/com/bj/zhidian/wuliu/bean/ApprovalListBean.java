/*
 * Plain holder for one string field with a getter and a setter.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One signature of a maintenance bill; autographImg is the path of the signature image.
 */
public class ApprovalListBean {
    private String autographImg;

    public String getAutographImg() {
        return autographImg;
    }

    public void setAutographImg(String autographImg) {
        this.autographImg = autographImg;
    }
}
