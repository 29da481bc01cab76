/*
 * Binds BaseBean to BankInfoReslutBean as its type argument.
 */
package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.zhongbao_entity.BankInfoReslutBean;

public class BankInfoBean1 extends BaseBean<BankInfoReslutBean> {
}
