/*
 * Adds no behaviour of its own; construction passes the view and confirm callbacks straight to
 * UserStatusPresenter.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.view.IConfirmView;

public class JoinUsPresenter extends UserStatusPresenter {
    public JoinUsPresenter(Context context, IBaseView baseView, IConfirmView confirmView) {
        super(context, baseView, confirmView);
    }
}
