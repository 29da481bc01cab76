package com.bj.zhidian.wuliu.bean;

/**
 * Description : 智点宝运单详情
 */
public class YdDetailBean extends BaseBean<YdDetailResultBean> {
}
