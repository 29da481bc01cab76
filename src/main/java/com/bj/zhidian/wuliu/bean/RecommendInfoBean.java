package com.bj.zhidian.wuliu.bean;

/**
 * Response wrapper whose payload is a RecommendInfoResultBean.
 */
public class RecommendInfoBean extends BaseBean<RecommendInfoResultBean>{}
