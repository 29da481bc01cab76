package com.bj.zhidian.wuliu.bean;

import java.util.List;

/**
 * 未出账单列表实体类
 */

public class AuditOrderListBean extends BaseBean<List<AuditOrderListResultBean>> {
}
