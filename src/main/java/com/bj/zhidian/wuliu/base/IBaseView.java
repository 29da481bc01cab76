/*
 * Callbacks a presenter uses to drive a screen's loading spinners, its error, empty and message
 * panels, toasts and closing; BasicFragment implements it.
 */
package com.bj.zhidian.wuliu.base;

import android.content.Context;

import com.torsanix.model.basic_entity.ErrorEntity;

public interface IBaseView {

    //使用加载圈圈库
    void showLoadingDialog();

    //隐藏加载圈圈库
    void hideLoadingDialog();

    //使用lottie转圈显示提示
    void showPageLoadingView();

    //使用lottie转圈隐藏提示
    void hidePageLoadingView();

    //网络错误或者服务器的错误，没有数据不显示内容
    void onNetworkError();

    //网络错误或者服务器的错误，显示缓存数据
    void onNetworkWithDataError();

    //关闭加载错误提示
    void hideLoadErrorView();

    //没有数据
    void onLoadError();

    void onServerError(int code, String msg);

    void showToast(String toast);

    /**
     * Tells the view whether data is already shown when a network error occurs, so existing
     * content can stay visible.
     */
    void hasContentWhenNetWorkError(boolean hasConent);

    void showTopTipView();

    void hideTopTipView();

    void showEmpty(String s);

    void showErrorTextOnly(String error);

    /**
     * Receives an error entity whose description selects the action offered to the user.
     */
    void showErrorTextNoButton(Context context, ErrorEntity message);

    void close();

}
