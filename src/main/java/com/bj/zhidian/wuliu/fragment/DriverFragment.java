/*
 * Static screen that only inflates fragment_driver, with no data binding, listeners or presenter.
 */
package com.bj.zhidian.wuliu.fragment;

import android.view.View;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;

public class DriverFragment extends BasicFragment {
    @Override
    public View initView() {
        return View.inflate(getActivity(), R.layout.fragment_driver, null);
    }

    @Override
    public void bindData() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
