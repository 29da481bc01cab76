/*
 * Hosts an onboarding form fragment and fills it with the account's name and ID number. initView
 * adds the fragment; the first onStart sets it up through initFragment and requests the user info,
 * and UserInfoPresenter answers through confirm, which passes the result to setNameAndIdcard.
 * initFragment and setNameAndIdcard are the hooks a subclass overrides to drive a different
 * fragment. The screen stays registered on EventBus from onCreate to onDestroy, so either finish
 * tag closes it even while it is in the background.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.IdentityInfoFragment;
import com.bj.zhidian.wuliu.presenter.UserInfoPresenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.model.user_entity.UserInfoResultBean;

/**
 * 司机信息 of the older same-city onboarding: hosts IdentityInfoFragment (name, licence number and
 * photos), prefilled with the real name and ID number of the account (user/getInfo). Extras
 * "completeDriver" (boolean) and "agentNo" go to the fragment. Closed by the screens further on
 * through the tags "DRIVER_LICENSE_FINISH" and "DRIVER_LICENSE_2_FINISH".
 */
public class IdentityInfoActivity extends BasicActivity implements IConfirmView {

    private UserInfoPresenter mPresenter;
    private IdentityInfoFragment fragment;
    /**
     * Protected and filled in getDataFromIntent, so subclasses can pass both extras to their own
     * fragment.
     */
    protected boolean completeDriver;
    protected String agentNo;
    /**
     * Makes onStart do the setup and the account request once, not again each time the screen
     * returns to the foreground.
     */
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_fragment_container);
        EventBus.getDefault().register(this);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        completeDriver = intent.getBooleanExtra("completeDriver", false);
        agentNo = intent.getStringExtra("agentNo");
    }

    @Override
    public void initView() {
        setTitle("司机信息");
        fragment = new IdentityInfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment).commit();
    }

    /** Runs once the fragment's views exist. */
    protected void initFragment() {
        // The arguments 0 and null are passed on as they are.
        fragment.initDriver2(0, null, completeDriver, agentNo);
    }

    protected void setNameAndIdcard(UserInfoResultBean result) {
        fragment.setNameAndIdcard(result);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * The fragment's views exist only once onStart has run, so it is set up and the account is
     * loaded here, the first time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            initFragment();
            mPresenter.setShow(false);
            mPresenter.getUserInfo();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new UserInfoPresenter(this, this, this);
        }
        return mPresenter;
    }

    @Override
    public void reloadDataIfNetworkError() {
        // A retry only reloads the account; the fragment is not set up again.
        mPresenter.getUserInfo();
    }

    @Override
    public void confirm(Object... obj) {
        // Only a UserInfoBean with a non-null result fills the form; every other callback is
        // ignored.
        if (obj.length > 0 && obj[0] instanceof UserInfoBean) {
            UserInfoBean bean = (UserInfoBean) obj[0];
            if (bean.getResult() != null) {
                setNameAndIdcard(bean.getResult());
            }
        }
    }

    @Subscriber(tag = "DRIVER_LICENSE_FINISH")
    public void onDriverLicenseFinish(String event) {
        // The payload is ignored, so any post on either tag closes the screen.
        finish();
    }

    @Subscriber(tag = "DRIVER_LICENSE_2_FINISH")
    public void onDriverLicense2Finish(String event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
