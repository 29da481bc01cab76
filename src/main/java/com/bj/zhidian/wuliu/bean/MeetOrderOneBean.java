package com.bj.zhidian.wuliu.bean;

/**
 * 入库接单（不需要介单）
 */

public class MeetOrderOneBean extends BaseBean<MeetOrderOneResultBean> {

}
