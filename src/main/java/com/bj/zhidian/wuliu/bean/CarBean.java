package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.zhongbao_entity.CarTypeBean;

import java.util.List;

/**
 * 车型
 */

public class CarBean extends BaseBean<List<CarTypeBean.ResultBean>> {

}
