/*
 * Binds BaseBean to a list of BYJHistoryList entries.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class HistoryListBean extends BaseBean<List<BYJHistoryList>>{
}
