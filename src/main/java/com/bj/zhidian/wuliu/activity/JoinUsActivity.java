/*
 * Shows a three-column grid whose adapter reports taps back through confirm as a single Integer.
 * confirm then asks JoinUsPresenter for the matching module's status. The presenter answers
 * through confirm again with the status bean and the module type, and AppTools.driverStatusDetail
 * turns that into the next screen. The screen stays registered on EventBus from initView to
 * onDestroy so that "finish_join_us" can close it.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerJoinUsGrideListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.JoinUsPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.zhongbao_entity.QSStatusBean;

/**
 * 加入我们: opened (as a new task) when the user's qualification no longer passes. The grid offers
 * the three modules; a tap fetches that module's status and AppTools.driverStatusDetail opens the
 * order hall or the qualification screens. ZhongBaoHomeActivity closes it through the
 * "finish_join_us" event.
 */
public class JoinUsActivity extends BasicActivity implements IConfirmView {
    private RecyclerView tc_lv;
    private TitleFragment fm_title;
    private JoinUsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_legal_terms);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("加入我们");
        tc_lv = (RecyclerView) findViewById(R.id.tc_lv);
    }

    @Override
    public void bindData() {
        tc_lv.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerJoinUsGrideListAdapter adapter = new RecyclerJoinUsGrideListAdapter(this);
        // The adapter reports the tapped position to confirm, which is also where the presenter's
        // answers arrive.
        adapter.setiConfirmView(this);
        tc_lv.setAdapter(adapter);
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        // Lazy creation written as a single expression: the assignment runs only while mPresenter
        // is null, and its value is what is returned.
        return mPresenter == null ? mPresenter = new JoinUsPresenter(this, this, this) : mPresenter;
    }

    /**
     * One Integer is a grid tap (0 众包, 1 同城, 2 专线, the only enabled cells); a status bean with its
     * module type (0, 7, 5) is the presenter's answer.
     */
    @Override
    public void confirm(Object... data) {
        // The shape of the arguments tells the two callers apart: one Integer comes from the grid,
        // two values come from the presenter.
        if (data.length == 1 && data[0] instanceof Integer) {
            // Rapid repeat taps are dropped before any request is sent.
            if (AppTools.isFastClick()) {
                return;
            }
            // Any other position matches no case, so nothing is requested.
            switch ((int) data[0]) {
                case 0:
                    mPresenter.getQSStatus();
                    break;
                case 1:
                    mPresenter.getShortDriverStatus();
                    break;
                case 2:
                    mPresenter.getTrukStatus();
                    break;
            }
        } else if (data.length == 2 && data[0] instanceof QSStatusBean) {
            // data[1] is the module type (0, 7 or 5); the false argument is passed on as it is.
            AppTools.driverStatusDetail(this, (int) data[1], (QSStatusBean) data[0], false);
        }
    }

    @Subscriber(tag = "finish_join_us")
    public void onFinishEvent(String msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
