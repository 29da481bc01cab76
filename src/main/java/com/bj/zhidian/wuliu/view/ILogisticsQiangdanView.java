/*
 * Callbacks a list presenter makes on its screen. It asks whether data is already shown, ends the
 * pull and loading indicators, reports the end of paging, sends the user to verification, and
 * refreshes one row.
 */
package com.bj.zhidian.wuliu.view;

import com.bj.zhidian.wuliu.base.IBaseView;

/**
 * View side of the paged order/settlement lists (抢单, 进行中, 已完成, 结算, 银行).
 */
public interface ILogisticsQiangdanView extends IBaseView {

    //列表里是否已有数据
    boolean isHasData();

    //没有更多数据
    void onNoMoreData();

    //结束下拉/上拉
    void onPullUI();

    //加载完成
    void onFinishLoading();

    //未认证, 去认证
    void gotoAuthen();

    //抢单或状态变更后刷新
    void onUpdateAfterRob(int position);

    void onShowToDialog();

    void onShowFromDialog();
}
