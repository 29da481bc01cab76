package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车型列表实体类
 */

public class CarTypeListBean extends BaseBean<List<CarTypeResultListBean>> implements Serializable {



}
