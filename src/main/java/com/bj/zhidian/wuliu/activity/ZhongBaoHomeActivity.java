/*
 * Main home screen that builds its tab pages from the current user's auth type and runs the bottom
 * tab bar, the top-right action button and background location tracing. initView binds views and
 * calls changeRole, which fills the fragment list, attaches it to the non-swipeable pager and
 * selects tab 0. The bottom tabs, the title and the right-side buttons all go through onClick,
 * which switches pages by index and restyles the tab bar. EventBus subscribers let other screens
 * trigger a role change, location start, tab switches, the right button and permission checks.
 * PermissionsDispatcher routes camera and storage requests to the annotated methods.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.ApplicationHelper;
import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.BottomTabViewPagerAdapter;
import com.bj.zhidian.wuliu.app_manager.ActivityManager;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.database.AppInfoOperation;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.OrderExAfterOperation;
import com.bj.zhidian.wuliu.database.OrderExBeforeOperation;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogChangeCarFragment;
import com.bj.zhidian.wuliu.dialog.PopDirecter;
import com.bj.zhidian.wuliu.dialog.PopShaiXuanDZBuilder;
import com.bj.zhidian.wuliu.fragment.DriverFragment;
import com.bj.zhidian.wuliu.fragment.LeftMenuFragment;
import com.bj.zhidian.wuliu.fragment.NewTaskFragment;
import com.bj.zhidian.wuliu.fragment.ShortDriverCompleteListFragment;
import com.bj.zhidian.wuliu.fragment.TaskCompleteFragment;
import com.bj.zhidian.wuliu.fragment.TcZdRunningListFragment;
import com.bj.zhidian.wuliu.fragment.TruckCompleteListFragment;
import com.bj.zhidian.wuliu.presenter.ZcLocationPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.util.ScreenLockLocation;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.DragFloatImageView;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.zxing.CaptureActivity;
import com.blankj.utilcode.util.SPStaticUtils;
import com.sobot.chat.core.channel.SobotMsgManager;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.zhongbao_entity.AppInfoBean;
import com.torsanix.ui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ZhongBaoHomeActivity extends BasicActivity implements ViewPager.OnPageChangeListener {

    /**
     * Rebuilt on every changeRole call. The list order fixes the pager indexes, so onClick's
     * setCurrentItem(0/1/2) assumes the task list is first, the completed list second and
     * LeftMenuFragment third.
     */
    private List<BasicFragment> fragments;
    BottomTabViewPagerAdapter bottomTabViewPagerAdapter;

    private ImageView zb_iv_new_task;
    private ImageView zb_iv_task_complete;
    private ImageView zb_iv_task_me;
    private ImageView iv_header;
    private ImageView iv_close1;
    private TextView tv_title;
    private TextView tv_right;
    private TextView tv_right1;

    private LinearLayout zb_ll_new_task;
    private LinearLayout zb_ll_task_complete;
    private LinearLayout zb_ll_task_me;
    private LinearLayout ll_bottom;
    private NoScrollViewPager zb_vp;

    private TextView zb_tv_new_task;
    private TextView zb_tv_task_complete;
    private TextView zb_tv_task_me;

    private View root1;
    private DrawerLayout mDrawerLayout;
    private FrameLayout left;
    private LeftMenuFragment fm_left;
    private ImageView iv_wel;

    /**
     * Static and shared across instances. It is cleared in onCreate, clickTaskComplete and
     * clickTaskMe, and read by showRight to decide whether the navigation button may appear.
     */
    public static boolean canShow;

    public static final String TAG_ZHONGBAOHOMEACTIVITY_PERMISSION = "ZhongBaoHomeActivity_permission";
    public static final String TAG_START_LOCATION = "tc_tag_start_location";
    public static final String TAG_UPDATE_TRUCK_COMPLETE = "tc_tag_update_truck_complete";
    public static final String TAG_SHOW_RIGHT = "tc_tag_show_right";
    private DragFloatImageView drag_view;
    /**
     * Static handle to the live home screen. It is set in onCreate and reset to null in onDestroy,
     * so callers must expect null after destruction.
     */
    public static ZhongBaoHomeActivity instance = null;
    /**
     * Created in initView. isUsed and clickCompleteUsed read it to decide whether the welcome
     * overlays still need showing.
     */
    AppInfoOperation appInfoOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        instance = this;
        canShow = false;
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_zb_home);
        // Both order-record stores get their onUpgrade call every time this activity is created.
        new OrderExBeforeOperation().onUpgrade();
        new OrderExAfterOperation().onUpgrade();
        ScreenLockLocation.getIstance()
                .init(this)
                .start(180000);
        LocationUtils.getInstance().checkWifiSetting(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The alias is the login name concatenated with an empty string, so a null name becomes
        // the literal text "null" rather than throwing.
        JPushInterface.setAlias(this, 1, UserOpercation.getInstance().getLoginName() + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // tv_title is only assigned in initView, so the guard covers a resume that happens before
        // views are bound.
        if (null != tv_title) {
            tv_title.setText(RoleControlUtils.getModuleNameByRole());
        }
        AppTools.initDragView(this, drag_view);
    }

    @Override
    public void initView() {
        // These two posts go out on the "HomeActivity_finish" and "finish_join_us" tags for
        // whatever screens subscribe to them.
        EventBus.getDefault().post("finish_new_home", "HomeActivity_finish");
        EventBus.getDefault().post("finish_join_us", "finish_join_us");
        appInfoOperation = new AppInfoOperation();
        // Registration turns on the @Subscriber methods in this class. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Sizes a spacer view to the status bar height so content starts below the transparent
        // status bar set in onCreate.
        View view = findViewById(R.id.status_bar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = UIHelper.getStatusBarHeight();
        view.setLayoutParams(layoutParams);

        // On API levels below 19 the spacer is removed entirely.
        if (Build.VERSION.SDK_INT >= 19) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        drag_view = (DragFloatImageView) findViewById(R.id.drag_view);
        root1 = findViewById(R.id.root1);
        iv_close1 = (ImageView) findViewById(R.id.iv_close1);
        tv_right1 = (TextView) findViewById(R.id.tv_right1);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        zb_vp = (NoScrollViewPager) findViewById(R.id.zb_vp);
        zb_ll_new_task = (LinearLayout) findViewById(R.id.zb_ll_new_task);
        zb_ll_task_complete = (LinearLayout) findViewById(R.id.zb_ll_task_complete);
        zb_iv_new_task = (ImageView) findViewById(R.id.zb_iv_new_task);
        zb_iv_task_complete = (ImageView) findViewById(R.id.zb_iv_task_complete);
        zb_ll_task_me = (LinearLayout) findViewById(R.id.zb_ll_task_me);
        zb_iv_task_me = (ImageView) findViewById(R.id.zb_iv_task_me);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        zb_tv_new_task = (TextView) findViewById(R.id.zb_tv_new_task);
        zb_tv_task_complete = (TextView) findViewById(R.id.zb_tv_task_complete);
        zb_tv_task_me = (TextView) findViewById(R.id.zb_tv_task_me);
        // The root1 section starts hidden.
        root1.setVisibility(View.GONE);
        fragments = new ArrayList<>();

        // Builds the tab pages and adapter for the current user type. changeRole ignores its
        // argument, so an empty string is enough.
        changeRole("");
        // mPresenter must already exist at this point. It is only created by getPresenter, so the
        // base class is expected to have called that first.
        mPresenter.updateCheck();

        // Prompts for a vehicle change only when the 众包 module is not permitted and a car number
        // is stored.
        if (!Module.众包.hasPermission() && !TextUtils.isEmpty(Constant.carNumber)) {
            showChangeCarDialog();
        }
    }

    /**
     * The dialog shows Constant.carNumber as its title. Confirming opens UsedCarListActivity;
     * dismissing does nothing more.
     */
    void showChangeCarDialog() {
        DialogChangeCarFragment fragment = new DialogChangeCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", Constant.carNumber);
        fragment.setArguments(bundle);
        fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                startActivity(new Intent(ZhongBaoHomeActivity.this, UsedCarListActivity.class));
            }
        });
        fragment.show(getSupportFragmentManager(), "DialogConfirmCommonFragment");
    }

    /**
     * First-run tutorial overlay. A missing cache entry counts as first use, the same as an entry
     * whose isFirstUse is true.
     */
    private void isUsed() {
        iv_wel = (ImageView) findViewById(R.id.iv_wel);
        if (appInfoOperation.getFromCacheWithoutKey() == null || appInfoOperation.getFromCacheWithoutKey().isFirstUse()) {

            iv_wel.setVisibility(View.VISIBLE);
            // Below API 19 the overlay gets MATCH_PARENT (-1) size and a top margin of
            // dip2px(-24), which pulls it upward.
            if (Build.VERSION.SDK_INT < 19) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.setMargins(0, UIHelper.dip2px(-24), 0, 0);
                iv_wel.setLayoutParams(layoutParams);
            }
            // The cache is written before the user taps through. Storing firstUse=false stops this
            // tutorial from reappearing, while firstUse1=true leaves the clickCompleteUsed overlay
            // pending.
            AppInfoBean appInfoBean = new AppInfoBean();
            appInfoBean.setFirstUse(false);
            appInfoBean.setFirstUse1(true);
            appInfoOperation.setCacheWithoutKey(GsonUtils.parseToString(appInfoBean));
            iv_wel.setImageResource(R.drawable.zb_zd_bj_wel_1);
            // The tag records which tutorial image is showing, because the click handler cannot
            // read the drawable id back from the ImageView.
            iv_wel.setTag(R.drawable.zb_zd_bj_wel_1);
            iv_wel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ImageView iv = (ImageView) v;
                    Integer obj = (Integer) iv.getTag();
                    // a missing tag falls through to the last page
                    switch (obj == null ? 0 : obj) {
                        case R.drawable.zb_zd_bj_wel_1:
                            iv.setImageResource(R.drawable.zb_zd_bj_wel_2);
                            iv.setTag(R.drawable.zb_zd_bj_wel_2);
                            break;
                        case R.drawable.zb_zd_bj_wel_2:
                            iv.setImageResource(R.drawable.zb_zd_bj_wel_4);
                            iv.setTag(R.drawable.zb_zd_bj_wel_4);
                            break;
                        default:
                            iv_wel.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        } else {
            iv_wel.setVisibility(View.GONE);
        }
    }

    /**
     * Also reachable through the "change_role" event. It rebuilds the pages on every call, and
     * relies on ll_bottom, tv_right and zb_vp having been bound by initView.
     */
    @Subscriber(tag = "change_role")
    public void changeRole(String role) {
        if (null != tv_title) {
            tv_title.setText(RoleControlUtils.getModuleNameByRole());
        }

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        ll_bottom.setVisibility(View.VISIBLE);
        // User types 1, 2 and 3 get the new-task list, the task-complete list and the menu page,
        // with the right button hidden.
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 2 || UserOpercation.getInstance().getCurrentAuthUserType() == 1
                || UserOpercation.getInstance().getCurrentAuthUserType() == 3) {
            tv_right.setVisibility(View.GONE);
            fragments.add(new NewTaskFragment());
            fragments.add(new TaskCompleteFragment());
            fragments.add(new LeftMenuFragment());
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 3) {
            fragments.add(new TcZdRunningListFragment());
            fragments.add(new TaskCompleteFragment());
            fragments.add(new LeftMenuFragment());

            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("取件");
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 4) {
            tv_right.setVisibility(View.GONE);
            fragments.add(new NewTaskFragment());
            fragments.add(new TaskCompleteFragment());
            fragments.add(new LeftMenuFragment());
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 6 ||
                UserOpercation.getInstance().getCurrentAuthUserType() == 5 || UserOpercation.getInstance().getCurrentAuthUserType() == 10) {
            // Types 5, 6 and 10 get TruckCompleteListFragment on tab 1. For example, type 6 yields
            // pages [NewTask, TruckCompleteList, LeftMenu], and tapping the second tab shows the
            // truck list.
            tv_right.setVisibility(View.GONE);
            fragments.add(new NewTaskFragment());
            fragments.add(new TruckCompleteListFragment());
            fragments.add(new LeftMenuFragment());
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 8 ||
                UserOpercation.getInstance().getCurrentAuthUserType() == 7) {
            tv_right.setVisibility(View.GONE);
            fragments.add(new NewTaskFragment());
            fragments.add(new ShortDriverCompleteListFragment());
            fragments.add(new LeftMenuFragment());
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 9) {
            tv_right.setVisibility(View.GONE);
            fragments.add(new NewTaskFragment());
            fragments.add(new ShortDriverCompleteListFragment());
            fragments.add(new LeftMenuFragment());
        } else {
            tv_right.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            fragments.add(new DriverFragment());
        }
        // A new adapter is built on each role change because the fragment instances in the list
        // are all new.
        bottomTabViewPagerAdapter = new BottomTabViewPagerAdapter(getSupportFragmentManager(), fragments);
        // With a limit of 3 the pager keeps up to three pages on each side alive, so switching
        // between all three tabs does not recreate them.
        zb_vp.setOffscreenPageLimit(3);
        zb_vp.setNoScroll(true);
        zb_vp.setAdapter(bottomTabViewPagerAdapter);
        zb_vp.addOnPageChangeListener(this);
        // Jumps to page 0 without animation, and clickNewTask styles the tab bar to match.
        zb_vp.setCurrentItem(0, false);
        clickNewTask();
    }

    /**
     * A new intent delivered to the existing screen rebuilds the pages for the current role and
     * restarts location tracing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("zdy", "onNewIntent");
        changeRole("");
        startLocationQS();
    }

    @Override
    public void bindData() {
        // Location tracing starts once data binding runs.
        startLocationQS();
    }

    @Override
    public void setListener() {
        // Every clickable view routes through this activity's onClick.
        zb_ll_new_task.setOnClickListener(this);
        zb_ll_task_complete.setOnClickListener(this);
        zb_ll_task_me.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        iv_close1.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_right1.setOnClickListener(this);
        tv_title.setOnClickListener(this);
    }

    ZcLocationPresenter mPresenter;

    @Override
    public BasePresenter getPresenter() {
        // Created lazily and then reused, so initView and the location callback share one
        // presenter.
        if (mPresenter == null) {
            mPresenter = new ZcLocationPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // iv_close1 and iv_header both behave like the back key, which leaves for HomeActivity.
        switch (v.getId()) {
            case R.id.iv_close1:
            case R.id.iv_header:
                onBackPressed();
                break;
            case R.id.tv_right:
                // The button's current text decides its action: "整单导航" asks the presenter for
                // navigation, and "取件" opens the scanner after a camera permission check. Any
                // other text does nothing.
                if ("整单导航".equals(tv_right.getText().toString().trim())) {
                    if (mPresenter != null) {
                        mPresenter.getNavigae(this);
                    }
                    break;
                }

                if ("取件".equals(tv_right.getText().toString().trim())) {
                    ZhongBaoHomeActivityPermissionsDispatcher.cameraWithCheck(this);
                    break;
                }
                break;
            case R.id.tv_right1:
                // Without the 同城 module permission the filter popup is not shown and the arrow is
                // left unchanged.
                if(! Module.同城.hasPermission()){
                    return;
                }
                // A callback with two params only restores the down arrow. Any other count applies
                // the chosen filter: it sets the label text and posts refresh events to the
                // completed list and the top bar.
                PopShaiXuanDZBuilder builder = new PopShaiXuanDZBuilder(this, new IConfirmView() {
                    @Override
                    public void confirm(Object... params) {
                        if (params.length == 2) {
                            Drawable drawable = getResources().getDrawable(R.drawable.dz_down);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_right1.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            tv_right1.setText(AppTools.getTextStr11());
                            EventBus.getDefault().post("update_top", "Update_TaskCompleteFragment");
                            EventBus.getDefault().post("click_top", "tc_tag_update");
                        }
                    }
                });
                // The popup is anchored below tv_right1, offset 17 px right and 8 px down.
                new PopDirecter(builder).getMyPopupWindow().showAsDropDown(tv_right1, 17, 8);
                // The up arrow marks the popup as open. The builder's callback swaps it back to
                // the down arrow.
                Drawable drawable = getResources().getDrawable(R.drawable.dz_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_right1.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.zb_ll_new_task:
                clickNewTask();
                zb_vp.setCurrentItem(0, false);
                break;
            case R.id.zb_ll_task_complete:
                try {
                    // The refresh event is posted before the tab switch. Any exception is caught
                    // so a failed tab change does not crash the screen.
                    EventBus.getDefault().post("update", "Update_TaskCompleteFragment");
                    clickTaskComplete();
                    zb_vp.setCurrentItem(1, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.zb_ll_task_me:
                try {
                    clickTaskMe();
                    zb_vp.setCurrentItem(2, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Second tutorial overlay. It uses iv_wel, which is only looked up in isUsed, so isUsed must
     * run first. It writes both flags false so neither overlay shows again, and a single tap hides
     * it.
     */
    private void clickCompleteUsed() {
        if (appInfoOperation.getFromCacheWithoutKey() == null || appInfoOperation.getFromCacheWithoutKey().isFirstUse1()) {
            iv_wel.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < 19) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.setMargins(0, UIHelper.dip2px(-24), 0, 0);
                iv_wel.setLayoutParams(layoutParams);
            }
            AppInfoBean appInfoBean = new AppInfoBean();
            appInfoBean.setFirstUse(false);
            appInfoBean.setFirstUse1(false);
            appInfoOperation.setCacheWithoutKey(GsonUtils.parseToString(appInfoBean));
            iv_wel.setImageResource(R.drawable.zb_zd_bj_wel_3);
            iv_wel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    iv_wel.setVisibility(View.GONE);
                }
            });
        } else {
            iv_wel.setVisibility(View.GONE);
        }
    }

    /**
     * Styles tab 0 as selected and posts "click" on "tc_tag_update" so listeners can refresh.
     * Callers switch the pager themselves.
     */
    void clickNewTask() {
        EventBus.getDefault().post("click", "tc_tag_update");
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 2 || UserOpercation.getInstance().getCurrentAuthUserType() == 1
                || UserOpercation.getInstance().getCurrentAuthUserType() == 3) {
            tv_right.setVisibility(View.GONE);
        } else if (UserOpercation.getInstance().getCurrentAuthUserType() == 3) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("取件");
        }

        // The active tab uses the unsuffixed icon and colorPrimary text. Inactive tabs use the
        // "_1" icons and #666666.
        zb_iv_new_task.setImageResource(R.drawable.zb_xinrenwu);
        zb_iv_task_complete.setImageResource(R.drawable.zb_renwu_wc_1);
        zb_iv_task_me.setImageResource(R.drawable.zb_shenfen_1);
        zb_tv_new_task.setTextColor(getResources().getColor(R.color.colorPrimary));
        zb_tv_task_complete.setTextColor(Color.parseColor("#666666"));
        zb_tv_task_me.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Leaving the task tab clears canShow and hides the right button, so a later showRight event
     * cannot reveal it on this tab.
     */
    void clickTaskComplete() {
        canShow = false;
        tv_right.setVisibility(View.GONE);
        zb_iv_new_task.setImageResource(R.drawable.zb_xinrenwu_1);
        zb_iv_task_complete.setImageResource(R.drawable.zb_renwu_wc);
        zb_iv_task_me.setImageResource(R.drawable.zb_shenfen_1);
        zb_tv_new_task.setTextColor(Color.parseColor("#666666"));
        zb_tv_task_complete.setTextColor(getResources().getColor(R.color.colorPrimary));
        zb_tv_task_me.setTextColor(Color.parseColor("#666666"));
    }

    void clickTaskMe() {
        canShow = false;
        tv_right.setVisibility(View.GONE);
        zb_iv_new_task.setImageResource(R.drawable.zb_xinrenwu_1);
        zb_iv_task_complete.setImageResource(R.drawable.zb_renwu_wc_1);
        zb_iv_task_me.setImageResource(R.drawable.zb_shenfen);
        zb_tv_new_task.setTextColor(Color.parseColor("#666666"));
        zb_tv_task_complete.setTextColor(Color.parseColor("#666666"));
        zb_tv_task_me.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Cleanup runs inside try so a failure, such as zb_vp never having been bound, still lets
     * super.onDestroy run.
     */
    @Override
    protected void onDestroy() {
        try {
            instance = null;
            zb_vp.removeOnPageChangeListener(this);
            EventBus.getDefault().unregister(this);

            // Clears the Sobot chat SDK's cached config for this application.
            SobotMsgManager.getInstance(getApplication()).getConfig().clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Back never simply finishes this screen. It starts HomeActivity and then clears every
     * activity tracked by ActivityManager.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(ZhongBaoHomeActivity.this, HomeActivity.class));
        ActivityManager.getInstance().clearAllActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The generated dispatcher matches the request code and calls the granted, denied or
        // never-ask method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ZhongBaoHomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only once CAMERA is granted, reached through cameraWithCheck from the "取件" button.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void camera() {
        startActivity(new Intent(ZhongBaoHomeActivity.this, CaptureActivity.class));
    }

    /**
     * With storage granted, it creates the "apk" folder and then posts "update_0" on
     * "tc_tag_update".
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void createFileDir() {
        AppTools.createFilePath("apk");
        EventBus.getDefault().post("update_0", "tc_tag_update");
    }

    /**
     * The same "update_0" event is posted on denial, so listeners carry on either way, and the
     * user is shown a toast.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void createFileDirDenied() {
        EventBus.getDefault().post("update_0", "tc_tag_update");
        showToast(getResources().getString(R.string.permission_write));
    }

    /**
     * When storage was permanently refused, a dialog offers the app's system settings page, since
     * the runtime prompt can no longer appear.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void createFileDirNeverAsk() {
        new AlertDialog.Builder(ZhongBaoHomeActivity.this)
                .setMessage(R.string.permission_write)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The "package" URI scheme with this app's package name opens its own
                        // details page in system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void cameraDenied() {
        showToast(getResources().getString(R.string.permission_camera));
    }

    /**
     * Registers the callback with the shared background location helper and then starts it. The
     * callback expects params[0] to be an AMapLocation and uploads longitude and latitude as
     * strings. It only uploads while logged in and once mPresenter exists, and otherwise drops the
     * fix.
     */
    public void startLocationQS() {
        LocationBackgroundUtil.getLocationBackgroundUtil()
                .initLocation(ApplicationHelper.getInstance().getContext(), new IConfirmView() {
                    @Override
                    public void confirm(Object... params) {
                        AMapLocation aMapLocation = (AMapLocation) params[0];
                        if (UserOpercation.getInstance().isLogin()) {
                            if (mPresenter != null) {
                                //上传轨迹
                                mPresenter.addTrace(aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "");
                            }
                        }
                    }
                });
        LocationBackgroundUtil.getLocationBackgroundUtil().startLocation();
    }

    /**
     * Only the payload "startLocation" restarts tracing. Other strings on this tag are ignored.
     */
    @Subscriber(tag = TAG_START_LOCATION)
    public void onUpdateEvent(String tag) {
        try {
            if ("startLocation".equals(tag)) {
                Log.i("zdy", "确认取件开始定位");
                startLocationQS();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload "update_truck_complete" simulates a tap on the second tab, which posts the
     * refresh event and switches to page 1.
     */
    @Subscriber(tag = TAG_UPDATE_TRUCK_COMPLETE)
    public void onUpdateEventTruckComplete(String tag) {
        try {
            if ("update_truck_complete".equals(tag)) {
                onClick(zb_ll_task_complete);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only user type 8 is affected. "showRight" sets the navigation text and shows the button only
     * when canShow is true. "hideRight" clears the text and hides it.
     */
    @Subscriber(tag = TAG_SHOW_RIGHT)
    public void showRight(String tag) {
        try {
            if ("showRight".equals(tag) && UserOpercation.getInstance().getCurrentAuthUserType() == 8) {
                tv_right.setText("整单导航");
                if (canShow) {
                    // The button stays hidden when either the 同城 module with IS_DAZONG_TC or the
                    // 专线 module with IS_DAZONG_ZX is active. For example, with 同城 permitted and
                    // IS_DAZONG_TC true, the first clause is false, so nothing is shown.
                    if (!(Module.同城.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_TC"))
                            && !(Module.专线.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_ZX"))) {
                        tv_right.setVisibility(View.VISIBLE);
                    }

                }
            } else if ("hideRight".equals(tag) && UserOpercation.getInstance().getCurrentAuthUserType() == 8) {
                tv_right.setText("");
                tv_right.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscriber(tag = "toggle_qs_home")
    public void toggle(String tag) {

    }

    /**
     * Any payload on this tag starts the storage-permission flow, which leads to createFileDir or
     * its denial handlers.
     */
    @Subscriber(tag = TAG_ZHONGBAOHOMEACTIVITY_PERMISSION)
    public void onRequestPermissionEvent(String tag) {
        ZhongBaoHomeActivityPermissionsDispatcher.createFileDirWithCheck(this);
    }

    /**
     * Required by OnPageChangeListener. Tab styling is driven from onClick rather than from page
     * callbacks, because swiping is disabled.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
