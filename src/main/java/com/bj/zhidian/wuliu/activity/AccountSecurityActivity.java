/*
 * Account-and-security screen. Its list stays hidden until user info arrives through confirm as a
 * single UserInfoBean. The list is then shown with the adapter set to type 1 when the result has a
 * non-empty ID card and type 2 otherwise. bindData and the network-error retry both hide the list
 * and ask AccountSecurityPresenter for user info again.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerAccountSecurityListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.AccountSecurityPresenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.user_entity.UserInfoBean;

public class AccountSecurityActivity extends BasicActivity implements IConfirmView {

    RecyclerView tc_lv;
    AccountSecurityPresenter mPresenter;
    private RecyclerAccountSecurityListAdapter mAdapter;
    private TitleFragment fm_title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_set);
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fm_title);
        fm_title.setTitle("账号与安全");
        tc_lv = (RecyclerView) findViewById(R.id.tc_lv);
        tc_lv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerAccountSecurityListAdapter(this, this);
        tc_lv.setAdapter(mAdapter);
    }
    @Override
    public void bindData() {
        // Hidden so the list doesn't appear before confirm picks its type.
        tc_lv.setVisibility(View.GONE);
        // mPresenter is assigned only in getPresenter, so this relies on that having run first.
        mPresenter.getUserInfo();
    }
    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        if(mPresenter == null)
            mPresenter = new AccountSecurityPresenter(this,this, this);
        return null;
    }
    @Override
    public void confirm(Object... args) {
        // Any other argument shape is ignored and the list stays hidden.
        if(args.length == 1 && args[0] instanceof UserInfoBean) {
            try {
                UserInfoBean bean = (UserInfoBean) args[0];
                tc_lv.setVisibility(View.VISIBLE);
                // A null or empty ID card gives type 2; any non-empty ID card gives type 1.
                if(!TextUtils.isEmpty(bean.getResult().getIdCard()))
                    mAdapter.setType(1);
                else
                    mAdapter.setType(2);

            } catch (Exception e) {
                e.printStackTrace();
                mAdapter.setType(2);
            }
        }

    }

    @Override
    public void reloadDataIfNetworkError() {
        // After the base retry handling, repeats bindData's hide-and-reload.
        super.reloadDataIfNetworkError();
        tc_lv.setVisibility(View.GONE);
        mPresenter.getUserInfo();
    }
}
