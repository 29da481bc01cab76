/*
 * Runs the "my" menu page: it puts a driver-entry row, two car rows and a menu list inside a
 * pull-to-refresh scroll view, and updates them from presenter replies. A refresh starts from
 * onResume or a pull-down and asks the presenter for the city or line driver status, depending on
 * which module permission is held. Every reply and list event comes back through confirm, which
 * routes on argument count: one means a menu index, two means an order-receive change, three means
 * a driver status result. The completeDriver flag ties a tap on the driver row to the next status
 * reply, so that reply opens the authentication flow or shows a toast instead of only updating the
 * rows.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.AuthenticationActivity;
import com.bj.zhidian.wuliu.activity.AuthenticationDetailActivity;
import com.bj.zhidian.wuliu.activity.CheZhuManagerActivity;
import com.bj.zhidian.wuliu.activity.DriverLicense2Activity;
import com.bj.zhidian.wuliu.activity.DriverStatus2Activity;
import com.bj.zhidian.wuliu.activity.IdentityInfoActivity;
import com.bj.zhidian.wuliu.activity.MyCarActivity;
import com.bj.zhidian.wuliu.activity.MyCarInfoListActivity;
import com.bj.zhidian.wuliu.activity.ShortDriverStatusActivity;
import com.bj.zhidian.wuliu.activity.WalletActivity;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.adapter.RecyclerWodeListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.OrderReceiveStatusOperation;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.presenter.leftMenuPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshMyNestScrollView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.torsanix.model.zhongbao_entity.OrderReceiveStatusResultBean;
import com.torsanix.model.zhongbao_entity.QSStatusBean;

/**
 * 我的页面
 */
public class LeftMenuFragment extends BasicFragment implements IConfirmView, PullToRefreshBase.OnRefreshListener<NestedScrollView> {

    RecyclerView tc_lv;
    /**
     * Driver-entry row and two car rows; all start hidden in initView, and only status replies or
     * the visibility helpers show them again.
     */
    private View siji, my_car, cheliang;
    /**
     * 下拉刷新控件
     */
    private PullToRefreshMyNestScrollView pull_to_refresh_sv;
    /**
     * Created lazily in getPresenter; the click and refresh handlers read this field directly, so
     * they depend on getPresenter having run first.
     */
    private leftMenuPresenter mPresenter;
    /**
     * True only between a tap on the driver row and the next three-argument reply to confirm,
     * which clears it on every path except a non-QSStatusBean success.
     */
    boolean completeDriver;
    FragmentActivity activity;
    private RecyclerWodeListAdapter recyclerWodeListAdapter;
    /**
     * Local cache of the order-receive status, stored as a Gson JSON string; created in bindData,
     * and changeRoleOnline needs it to exist.
     */
    private OrderReceiveStatusOperation orderReceiveStatusOperation;
    /**
     * Comes from the last QSStatusBean reply and is false until one arrives, so an early tap on
     * my_car opens the car list screen.
     */
    private boolean showCarInfoBtn;

    @Override
    public void bindData() {

        // completeDriver is set before the request so the reply handled in confirm opens the
        // driver authentication screens instead of only refreshing the row.
        siji.setOnClickListener(view -> {
            //只处理同城,专线
            int currentAuthUserType = UserOpercation.getInstance().getCurrentAuthUserType();
            // Only types 7 and 5 send a request and set completeDriver; for any other type the
            // tap does nothing.
            if (currentAuthUserType == 7) {
                completeDriver = true;
                showLoadingDialog();
                mPresenter.getShortDriverStatus1();
            } else if (currentAuthUserType == 5) {
                completeDriver = true;
                showLoadingDialog();
                mPresenter.getTrukStatus1();
            }

        });

        // With showCarInfoBtn true, MyCarActivity gets the flag as an extra; otherwise the list
        // screen opens with no extras.
        my_car.setOnClickListener(view -> {
            if (showCarInfoBtn) {
                startActivity(new Intent(getContext(), MyCarActivity.class).putExtra("showCarInfoBtn", showCarInfoBtn));
            } else {
                startActivity(new Intent(getContext(), MyCarInfoListActivity.class));
            }
        });

        cheliang.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), CheZhuManagerActivity.class));
        });

        tc_lv.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                //设置recycleview不可以滚动
                return false;
            }
        });
        // Nested scrolling is off so drags move the outer pull-to-refresh view, and the list is
        // not focusable so it does not take focus from the page.
        tc_lv.setNestedScrollingEnabled(false);
        tc_lv.setHasFixedSize(true);
        tc_lv.setFocusable(false);
        tc_lv.setLayoutManager(new LinearLayoutManager(activity));
        recyclerWodeListAdapter = new RecyclerWodeListAdapter(activity, this);
        tc_lv.setAdapter(recyclerWodeListAdapter);
        // Built here rather than in initView; changeRoleOnline uses it for every order-receive
        // change.
        orderReceiveStatusOperation = new OrderReceiveStatusOperation();
    }

    //车主管理
    void carManager(boolean isVehicleMark) {
        // Shown only when the last status result carries a vehicle mark; called with false from
        // initView so the row starts hidden.
        if (isVehicleMark)
            cheliang.setVisibility(View.VISIBLE);
        else
            cheliang.setVisibility(View.GONE);
    }

    //我的挂靠车
    void myCar(boolean isVehicleMark) {
        if (isVehicleMark)
            my_car.setVisibility(View.VISIBLE);
        else
            my_car.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public BasePresenter getPresenter() {
        // One presenter per fragment; it receives this fragment twice, as the view and as the
        // second callback argument.
        if (mPresenter == null)
            mPresenter = new leftMenuPresenter(getContext(), this, this);
        return mPresenter;
    }

    @Override
    public View initView() {
        activity = getActivity();
        // Inflated with no parent; the inner menu layout is added into the scroll view's child
        // just below.
        View view = View.inflate(activity, R.layout.fragment_left_menu, null);
        pull_to_refresh_sv = (PullToRefreshMyNestScrollView) view.findViewById(R.id.pull_to_refresh_sv);
        //配置刷新
        View layout_left_menu = View.inflate(activity, R.layout.layout_left_menu, null);
        // -1 is MATCH_PARENT for both width and height, so the inner layout fills the refreshable
        // scroll view.
        layout_left_menu.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        pull_to_refresh_sv.getRefreshableView().addView(layout_left_menu);
        siji = layout_left_menu.findViewById(R.id.siji);
        my_car = layout_left_menu.findViewById(R.id.my_car);
        cheliang = layout_left_menu.findViewById(R.id.cheliang);
        // The driver row stays hidden until a QSStatusBean reply decides whether the user is
        // already a driver.
        siji.setVisibility(View.GONE);
        carManager(false);
        myCar(false);
        tc_lv = (RecyclerView) layout_left_menu.findViewById(R.id.tc_lv);
        // Scroll-triggered loading ends up off, so only the pull-down gesture refreshes;
        // onPullUpToRefresh is empty.
        pull_to_refresh_sv.setScrollLoadEnabled(false);
        pull_to_refresh_sv.setPullLoadEnabled(true);
        pull_to_refresh_sv.setPullLoadEnabled(false);
        pull_to_refresh_sv.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            int currentAuthUserTypeq = UserOpercation.getInstance().getCurrentAuthUserType();
            // Routes on the stored auth type: 12 takes the first branch (refresh only with the 同城
            // or 专线 permission, then reset to 0), 7 the second, 5 the third, and 3 or less the
            // last, which resets to 0 and always refreshes.
            if (currentAuthUserTypeq > 9) {
                if (Module.同城.hasPermission() || Module.专线.hasPermission()) {
                    pull_to_refresh_sv.getRefreshableView().smoothScrollTo(0, 0);
                    pull_to_refresh_sv.doPullRefreshing(true, 0);
                }
                // Resets the stored type through setCurrentAuthUserType1 once this resume has
                // consumed it.
                UserOpercation.getInstance().setCurrentAuthUserType1(0);
            } else if (currentAuthUserTypeq > 6) {
                pull_to_refresh_sv.getRefreshableView().smoothScrollTo(0, 0);
                pull_to_refresh_sv.doPullRefreshing(true, 0);
            } else if (currentAuthUserTypeq > 4) {
                pull_to_refresh_sv.getRefreshableView().smoothScrollTo(0, 0);
                pull_to_refresh_sv.doPullRefreshing(true, 0);
            } else {
                if (Module.同城.hasPermission() || Module.专线.hasPermission()) {
                    pull_to_refresh_sv.getRefreshableView().smoothScrollTo(0, 0);
                    pull_to_refresh_sv.doPullRefreshing(true, 0);
                }
                UserOpercation.getInstance().setCurrentAuthUserType1(0);
                // This refresh runs whether or not the permission check above passed.
                pull_to_refresh_sv.getRefreshableView().smoothScrollTo(0, 0);
                pull_to_refresh_sv.doPullRefreshing(true, 0);
            }
        } catch (Exception e) {
            // Any failure here only skips the automatic refresh; the page stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void confirm(Object... params) {
        // One argument is a menu index or string, two are an order-receive change, three are a
        // status reply whose third element is a result code.
        if (params.length == 1) {
            clickMenu(params[0]);
        } else if (params.length == 2) {
            changeRoleOnline(params);
        } else if (params.length == 3) {
            // The loading dialog is shown only by a tap on the driver row, so it is hidden only
            // when completeDriver marks a tap-started request.
            if (completeDriver) {
                hideLoadingDialog();
            }
            finishRefrsh();
            // Code 1 is treated as a failed request: the toast appears only for a tap-started
            // request, and a refresh-started failure just ends the refresh.
            if ((int) params[2] == 1) {
                if (completeDriver) {
                    completeDriver = false;
                    showToast("当前网络环境较差，请稍后重试。");
                }

            } else if ((params[0] instanceof QSStatusBean)) {
                int currentAuthUserType = UserOpercation.getInstance().getCurrentAuthUserType();
                QSStatusBean qsStatusBean = (QSStatusBean) params[0];
                QSStatusBean.ResultBean result = qsStatusBean.getResult();
                // A null result counts as no vehicle mark, so the car-manager row hides.
                carManager(result != null && result.isVehicleMark());
                showCarInfoBtn = AppTools.isShowMyCar(2, qsStatusBean);
                // The my_car row follows module permission, not the result content.
                myCar(Module.专线.hasPermission() || Module.同城.hasPermission());
                // Driver status 2 means already a driver, so the entry row hides; any other status
                // or a null result shows it.
                if (result != null && result.getDriverStatus() == 2) {
                    siji.setVisibility(View.GONE);
                } else {
                    siji.setVisibility(View.VISIBLE);
                }
                if (completeDriver) {
                    completeDriver = false;
                    // With a null result the flag is still cleared, but no screen opens and no
                    // toast appears.
                    if (result != null) {
                        if (result.getDriverStatus() == 2) {
                            siji.setVisibility(View.GONE);
                            showToast("司机入驻成功，邀请您去接单");
                        } else {
                            siji.setVisibility(View.VISIBLE);
                            goSIJIAuth(currentAuthUserType, result);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the next driver authentication step for the current auth type; it only runs from
     * confirm after a tap on the driver row.
     */
    private void goSIJIAuth(int currentAuthUserType, QSStatusBean.ResultBean bean) {
        bean.setTypeNew(1);
        if (1 == bean.getTypeNew()) {
            // 1.新版
            String moudleType = "changtu";
            // Type 5 keeps "changtu", type 7 gives "duantu", any other type gives "qishi" with the
            // 众包 permission, and otherwise "changtu" stays.
            if (currentAuthUserType == 5) {
                //专线
            } else if (currentAuthUserType == 7) {
                //同城
                moudleType = "duantu";
            } else if (Module.众包.hasPermission()) {
                //众包
                moudleType = "qishi";
            }
            // Status 0 (not started) opens the first authentication screen; any other status opens
            // the detail screen, both marked with completeDriver.
            if (bean.getDriverStatus() == 0) {
                startActivity(new Intent(activity, AuthenticationActivity.class).putExtra("completeDriver", true).putExtra("moudleType", moudleType));
            } else {
                startActivity(new Intent(activity, AuthenticationDetailActivity.class).putExtra("completeDriver", true).putExtra("moudleType", moudleType));
            }
        } else {
            // Per-type screens: for types 5 and 7, status 0 opens a first-step screen with the
            // agent number, and any other status opens a status screen; other types open nothing.
            if (currentAuthUserType == 5) {
                if (bean.getDriverStatus() == 0) {
                    startActivity(new Intent(activity, DriverLicense2Activity.class).putExtra("completeDriver", true).putExtra("agentNo", bean.getAgentNo()));
                } else {
                    startActivity(new Intent(activity, DriverStatus2Activity.class).putExtra("completeDriver", true));
                }
            } else if (currentAuthUserType == 7) {
                if (bean.getDriverStatus() == 0) {
                    startActivity(new Intent(activity, IdentityInfoActivity.class).putExtra("completeDriver", true).putExtra("agentNo", bean.getAgentNo()));
                } else {
                    startActivity(new Intent(activity, ShortDriverStatusActivity.class).putExtra("completeDriver", true));
                }
            }
        }
    }

    private void resetRole(int index, QSStatusBean.ResultBean bean) {
        //重置身份
        if (index > 6) {//同城
            if (bean.getDriverStatus() == 2 || bean.getTruckStatus() == 2) {
                if (bean.getDriverStatus() == 2) {
                    if (bean.getDriverAuthType() == 6) {
                        //同城依然有货车 且为添加货车类型
                        UserOpercation.getInstance().setCurrentAuthUserType(9);
                    } else {
                        //同城依然有车司机
                        UserOpercation.getInstance().setCurrentAuthUserType(8);
                    }
                } else {
                    //同城依然为司机
                    UserOpercation.getInstance().setCurrentAuthUserType(7);
                }
            } else {
                //同城身份被取缔 去首页
                UserOpercation.getInstance().setCurrentAuthUserType(0);
                startActivity(new Intent(activity, ShortDriverStatusActivity.class).putExtra("backHome", true));
                activity.finish();
            }
        } else if (index > 4) {//专线
            if (bean.getDriverStatus() == 2 || bean.getTruckStatus() == 2) {
                if (bean.getDriverStatus() == 2) {
                    //专线依然为司机
                    UserOpercation.getInstance().setCurrentAuthUserType(6);
                } else {
                    //专线依然为货车
                    UserOpercation.getInstance().setCurrentAuthUserType(5);
                }
            } else {

                //专线状态被取缔 去首页
                UserOpercation.getInstance().setCurrentAuthUserType(0);
                startActivity(new Intent(activity, DriverStatus2Activity.class).putExtra("backHome", true));
                activity.finish();
            }
        }
    }

    private void changeRoleOnline(Object[] params) {
        // Mode 1 carries a full result bean: it is cached as JSON, and list items 5 and 6 take its
        // receive status and type.
        if (((int) params[1]) == 1) {
            OrderReceiveStatusResultBean orderReceiveStatusResultBean = (OrderReceiveStatusResultBean) params[0];
            orderReceiveStatusOperation.setCacheWithoutKey(GsonUtils.parseToString(orderReceiveStatusResultBean));
            recyclerWodeListAdapter.updateCheckBox(5, orderReceiveStatusResultBean.getOrderReceiveStatus() == 1);
            // Location tracking on the crowd-sourcing home starts only when receiving is on
            // (status 1) and that activity instance exists.
            if (orderReceiveStatusResultBean.getOrderReceiveStatus() == 1 && ZhongBaoHomeActivity.instance != null) {
                ZhongBaoHomeActivity.instance.startLocationQS();
            }
            // The receive-type item is updated only for auth type 1.
            if (UserOpercation.getInstance().getCurrentAuthUserType() == 1) {
                recyclerWodeListAdapter.updateCheckBox(6, orderReceiveStatusResultBean.getOrderReceiveType() == 1);
            }
        } else if (((int) params[1]) == 2) {
            if (((int) params[0]) == 1 && ZhongBaoHomeActivity.instance != null) {
                ZhongBaoHomeActivity.instance.startLocationQS();
            }
            recyclerWodeListAdapter.updateCheckBox(5, ((int) params[0]) == 1);
            // With no cached bean, a new one is stored with this status and receive type 1;
            // otherwise only the status field of the cache changes.
            if (orderReceiveStatusOperation.getFromCacheWithoutKey() == null) {
                OrderReceiveStatusResultBean orderReceiveStatusResultBean = new OrderReceiveStatusResultBean();
                orderReceiveStatusResultBean.setOrderReceiveStatus((int) params[0]);
                orderReceiveStatusResultBean.setOrderReceiveType(1);
                orderReceiveStatusOperation.setCacheWithoutKey(GsonUtils.parseToString(orderReceiveStatusResultBean));
            } else {
                orderReceiveStatusOperation.setOrderReceiveStatus((int) params[0]);
            }
        } else if (((int) params[1]) == 3) {
            // Mode 3 carries a new receive type in params[0]; it applies only for auth type 1, and
            // a missing cache is created with status 1.
            if (UserOpercation.getInstance().getCurrentAuthUserType() == 1) {
                recyclerWodeListAdapter.updateCheckBox(6, (int) params[0] == 1);
                orderReceiveStatusOperation.setOrderReceiveType((int) params[0]);
                if (orderReceiveStatusOperation.getFromCacheWithoutKey() == null) {
                    OrderReceiveStatusResultBean orderReceiveStatusResultBean = new OrderReceiveStatusResultBean();
                    orderReceiveStatusResultBean.setOrderReceiveStatus(1);
                    orderReceiveStatusResultBean.setOrderReceiveType((int) params[0]);
                    orderReceiveStatusOperation.setCacheWithoutKey(GsonUtils.parseToString(orderReceiveStatusResultBean));
                } else {
                    orderReceiveStatusOperation.setOrderReceiveType((int) params[0]);
                }
            }

        }


    }

    private void clickMenu(Object object) {
        // String events from the list carry no action and are ignored.
        if (object instanceof String) {
            return;
        }
        int index = (int) object;
        // Indices 0–6 are list positions, and only 1 and 3 act; 60, 70, 80 and 90 are toggle
        // events for the receive-status and receive-type switches.
        switch (index) {
            case 0:
                break;
            case 1:
                startActivity(new Intent(activity, WalletActivity.class));
                break;
            case 2:
                break;
            case 3:
                //客服
                Information information1 = new Information();
                information1.setAppkey("YOUR_SOBOT_APP_KEY");
                information1.setSkillSetId("YOUR_SOBOT_SKILL_SET_ID");
                information1.setUid(UserOpercation.getInstance().getLoginName());
                information1.setUname(UserOpercation.getInstance().getNickName());
                information1.setRealname(UserOpercation.getInstance().getNickName());
                information1.setTel(UserOpercation.getInstance().getLoginName());
                information1.setColor(getString(R.string.colorPrimary));

                // Opens the Sobot chat screen over this activity.
                SobotApi.startSobotChat(activity, information1);
                break;
            case 4:
                break;
            case 5:
                break;
            // 60 turns receiving on (1) and 70 turns it off (0); 80 and 90 set receive type 1 and
            // 2.
            case 60:
                //接单状态
                mPresenter.updateOrderReceiveStatus(1);
                break;
            case 70:
                //接单状态
                mPresenter.updateOrderReceiveStatus(0);
                break;
            case 80:
                //接单方式
                mPresenter.updateOrderReceiveType(1);
                break;
            case 90:
                //接单方式
                mPresenter.updateOrderReceiveType(2);
                break;
            case 6:
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * Ends both pull directions and swallows any exception, so it can be called even when no
     * refresh is running.
     */
    void finishRefrsh() {

        try {
            pull_to_refresh_sv.onPullUpRefreshComplete();
            pull_to_refresh_sv.onPullDownRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks permissions in order, so a user holding both 同城 and 专线 gets the city driver status
     * only.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
        //刷新判断接单权限
        if (Module.同城.hasPermission()) {
            mPresenter.getShortDriverStatus1();
        } else if (Module.专线.hasPermission()) {
            mPresenter.getTrukStatus1();
        } else if (Module.众包.hasPermission()) {
            // The refresh indicator is cleared right away rather than when the order-receive reply
            // arrives.
            mPresenter.getOrderReceiveStatus();
            finishRefrsh();
        } else {
            // With none of the three permissions, nothing is requested and the indicator is
            // dismissed at once.
            finishRefrsh();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {

    }
}
