/*
 * Shows a settings list whose content depends on the user's qualification status, and on exit
 * decides which screen comes next. For user types 5–6 and 7–9, bindData first asks the presenter
 * for a status, and the list is built only when confirm later receives that status. Otherwise the
 * list is built at once. confirm dispatches on the number and type of its arguments: no arguments
 * finish a logout, a single 5 starts one, and a status plus a type code update the role and
 * rebuild the list. The fields qsStatusBean, roleCode and needChangeRole are written in confirm
 * and read by handleRoleChange when the user leaves through back or the title's left button.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerSetListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.SetStatusPresenter;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.zhongbao_entity.QSStatusBean;

public class SetActivity extends BasicActivity implements IConfirmView, TitleFragment.OnClickLeft {
    /**
     * Stays 0 until a status result maps to a role, and 0 means no role switch; it keeps its last
     * value if a later result maps to nothing.
     */
    private int roleCode;
    private QSStatusBean qsStatusBean;
    RecyclerView tc_lv;

    private SetStatusPresenter mPresenter;
    private RecyclerSetListAdapter mAdapter;
    private TitleFragment fm_title;
    /**
     * Set only when confirm actually changed the stored user type; it decides whether
     * handleRoleChange posts role-change events or just finishes.
     */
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
        // Types 5/6 request the truck status and 7–9 the short-driver status, leaving the list
        // empty until confirm gets the result; any other type builds the list now.
        switch (UserOpercation.getInstance().getCurrentAuthUserType()) {
            case 5:
            case 6:
                mPresenter.getTrukStatus();
                break;
            case 7:
            case 8:
            case 9:
                mPresenter.getShortDriverStatus();
                break;

            default:
                tc_lv.setLayoutManager(new LinearLayoutManager(this));
                // qsStatusBean is still null here unless confirm already ran, so the adapter must
                // cope with a null status.
                mAdapter = new RecyclerSetListAdapter(this, this, qsStatusBean);
                tc_lv.setAdapter(mAdapter);
                break;
        }

    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Re-enters the same branch, so for types 5–9 the status request is repeated rather than
        // the list rebuilt.
        bindData();
    }


    @Override
    public void setListener() {
        fm_title.setOnClickLeft(this);
    }


    @Override
    public BasePresenter getPresenter() {
        // Created once and reused; bindData and confirm use mPresenter directly, so this must have
        // run before them.
        return mPresenter == null ? mPresenter = new SetStatusPresenter(this, this, this) : mPresenter;
    }

    @Override
    public void confirm(Object... data) {
        // No arguments: clear the cache with an empty key, stop background location, and open
        // LoginActivity as the root of a new, cleared task.
        if (data.length == 0) {
            UserOpercation.getInstance().setCacheWithoutKey("");
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();//退出登录地图退出定位
            Intent intent = new Intent(SetActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (data.length == 1) {
            // data[0] must be an Integer; only 5 triggers logout, and other values are ignored.
            if ((int) data[0] == 5) {
                mPresenter.loginOut();
            }
        } else if (data.length == 2 && data[0] instanceof QSStatusBean) {
            qsStatusBean = (QSStatusBean) data[0];
            // Example: type 5 with driverStatus 2 gives role 6, and with only truckStatus 2 gives
            // 5. Type 7 with driverStatus 2 gives 9 if driverAuthType is 6, else 8, and with only
            // truckStatus 2 gives 7.
            switch ((int) data[1]) {
                case 5:
                    if (qsStatusBean.getResult().getDriverStatus() == 2) {
                        roleCode = 6;
                    } else if (qsStatusBean.getResult().getTruckStatus() == 2) {
                        roleCode = 5;
                    }
                    break;
                case 7:
                    if (qsStatusBean.getResult().getDriverStatus() == 2) {
                        if (qsStatusBean.getResult().getDriverAuthType() == 6) {
                            roleCode = 9;
                        } else {
                            roleCode = 8;
                        }
                    } else if (qsStatusBean.getResult().getTruckStatus() == 2) {
                        roleCode = 7;
                    }
                    break;
            }

            // Switch only when a role was found and it differs from the stored one. For example,
            // stored 5 and roleCode 6 stores 6 and sets needChangeRole.
            if (!(UserOpercation.getInstance().getCurrentAuthUserType() == roleCode) && roleCode != 0) {
                UserOpercation.getInstance().setCurrentAuthUserType(roleCode);
                needChangeRole = true;
            }

            // Rebuilds the list with the received status so the adapter shows it.
            tc_lv.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new RecyclerSetListAdapter(this, this, qsStatusBean);
            tc_lv.setAdapter(mAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; handleRoleChange may still start other screens
        // afterwards.
        super.onBackPressed();
        handleRoleChange();
    }

    @Override
    public void onClickLeft() {
        handleRoleChange();
    }

    /**
     * 资质变成不通过就跳,此时是否换角色切角要看needChangeRole
     */
    public void handleRoleChange() {
        // Neither status is 2, so the user is no longer qualified: JoinUsActivity replaces the
        // whole task. For types 5–9, the type is reset to 0 and a status screen opens on top of
        // it.
        if (qsStatusBean != null && qsStatusBean.getResult() != null && qsStatusBean.getResult().getDriverStatus() != 2
                && qsStatusBean.getResult().getTruckStatus() != 2) {
            Intent intent = new Intent(SetActivity.this, JoinUsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            switch (UserOpercation.getInstance().getCurrentAuthUserType()) {
                case 5:
                case 6:
                    UserOpercation.getInstance().setCurrentAuthUserType(0);
                    startActivity(new Intent(SetActivity.this, DriverStatus2Activity.class));
                    break;
                case 7:
                case 8:
                case 9:
                    UserOpercation.getInstance().setCurrentAuthUserType(0);
                    startActivity(new Intent(SetActivity.this, ShortDriverStatusActivity.class));
                    break;
            }
        } else {
            // Also reached when no status was ever received. Posting the events does not finish
            // this activity; only the no-change path finishes it here.
            if (needChangeRole) {
                EventBus.getDefault().post("toggle", "toggle_qs_home");
                EventBus.getDefault().post("changeRole", "change_role");
            } else {
                finish();
            }
        }
    }
}
