/*
 * Shows a settings list built straight away with no status request, and handles logout through
 * confirm. A single argument 5 asks the presenter to log out, while a call with no arguments
 * clears the cache, stops background location and returns to the login screen in a fresh task. The
 * title's left button simply closes the screen.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerSetNewListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.LoginOutBasePresenter;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;

public class SetNewActivity extends BasicActivity implements IConfirmView, TitleFragment.OnClickLeft {

    RecyclerView tc_lv;

    private LoginOutBasePresenter mPresenter;
    private RecyclerSetNewListAdapter mAdapter;
    private TitleFragment fm_title;
    private boolean needChangeRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_set);
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("设置");
        tc_lv = (RecyclerView) findViewById(R.id.tc_lv);
    }

    @Override
    public void bindData() {
        // The list is built right away on every bindData call, because this adapter takes no
        // status data.
        tc_lv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerSetNewListAdapter(this, this);
        tc_lv.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        fm_title.setOnClickLeft(this);
    }


    @Override
    public BasePresenter getPresenter() {
        // Created on first call and reused; confirm calls mPresenter directly, so this must have
        // run before logout is requested.
        return mPresenter == null ? mPresenter = new LoginOutBasePresenter(this, this, this) : mPresenter;
    }

    @Override
    public void confirm(Object... data) {
        // No arguments: clear the cache with an empty key, stop background location, then open
        // LoginActivity as the root of a new, cleared task.
        if (data.length == 0) {
            UserOpercation.getInstance().setCacheWithoutKey("");
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();//退出登录地图退出定位
            Intent intent = new Intent(SetNewActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (data.length == 1) {
            // data[0] must be an Integer; values other than 5 and calls with more than one
            // argument are ignored.
            if ((int) data[0] == 5) {
                mPresenter.loginOut();
            }
        }
    }

    @Override
    public void onClickLeft() {
        // Closes immediately; unlike SetActivity, there is no role check before leaving.
        finish();
    }
}
