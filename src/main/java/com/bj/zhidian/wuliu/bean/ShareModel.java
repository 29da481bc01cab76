/*
 * Public mutable fields with no accessors: callers set url, title and msg directly before sharing.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * What the share-to-WeChat buttons send: the page url, its title and the description text.
 */
public class ShareModel {
    public String url;
    public String title;
    public String msg;
}
