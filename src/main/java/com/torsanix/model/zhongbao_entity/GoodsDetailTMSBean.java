package com.torsanix.model.zhongbao_entity;

/**
 * Goods detail of a TMS order; same shape as GoodsDetailBean, so its ResultBean and
 * ResultBean.GoodsListBean are GoodsDetailBean's.
 */
public class GoodsDetailTMSBean extends GoodsDetailBean {
}
