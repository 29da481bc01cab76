/*
 * Drives the driver home screen: a pull-to-refresh list whose header holds a banner, a
 * current-order panel and role entry tiles with count badges, next to a left drawer menu. Loading
 * is keyed on the inherited netType field: askNetData picks a request by its value, and
 * handlerSuccessDialogData reads the same field again when the response arrives, so netType should
 * not change between a request and its response. A refresh (netType 1) first fetches auth data
 * when logged in; that handler then calls getLocationForApi, which chains the count, current-order
 * and recommendation requests after a location fix. Tiles and list rows store entry flags, post a
 * sticky update event and request a role status (netType 3, 4 or 5), which is handed to
 * AppTools.driverStatusDetailNew1. Location and storage permissions go through
 * HomeActivityPermissionsDispatcher, and a stored location denial stops later prompts.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecommendListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.app_manager.SystemBarTintManager;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.AuthBrightBean;
import com.bj.zhidian.wuliu.bean.AuthMeetCountBean;
import com.bj.zhidian.wuliu.bean.AuthMeetCountResultBean;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.MeetOrderOneBean;
import com.bj.zhidian.wuliu.bean.MeetOrderOneResultBean;
import com.bj.zhidian.wuliu.bean.MyHashMap;
import com.bj.zhidian.wuliu.bean.RecommendDriverListBean;
import com.bj.zhidian.wuliu.bean.RecommendInfoBean;
import com.bj.zhidian.wuliu.bean.RecommendInfoResultBean;
import com.bj.zhidian.wuliu.bean.RecommendOrderListBean;
import com.bj.zhidian.wuliu.bean.UserStatusBean;
import com.bj.zhidian.wuliu.bean.UserStatusResultBean;
import com.bj.zhidian.wuliu.database.PermissionInfoOperation;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogConfirmFragment2;
import com.bj.zhidian.wuliu.fragment.EmptyFragment;
import com.bj.zhidian.wuliu.fragment.LeftMenuFragmentNew;
import com.bj.zhidian.wuliu.presenter.ZcUpdatePresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.NagiveMapUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MyBanner;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.holder.HolderCreator;
import com.ms.banner.listener.OnBannerClickListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.orhanobut.logger.Logger;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.zhongbao_entity.PerminssionInfoBean;
import com.torsanix.model.zhongbao_entity.QSStatusBean;
import com.torsanix.ui.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The annotated permission methods below are reached through HomeActivityPermissionsDispatcher,
 * from onResume, from the permission event subscriber and from onRequestPermissionsResult.
 */
@RuntimePermissions
public class HomeActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, IConfirmView {

    /**
     * Navigation button inside the current-order panel; it is shown and given a click listener
     * only when the order status text is 已取件.
     */
    ImageView tv_daohang;
    private MyBanner banner;
    RelativeLayout rl_home_dangqianyundan;
    private LeftMenuFragmentNew fm_left;
    TextView tv_gengduo;
    TextView tv_tms;
    TextView tv_gongxiang, tv_qiche;

    TextView tv_changtu;
    FrameLayout fl_qishou;
    FrameLayout fl_tms;
    FrameLayout fl_tongcheng;
    FrameLayout fl_zhuanxian;
    FrameLayout fl_more;
    FrameLayout fl_ld;
    View il_dangqian_yundan;
    TextView tv_order_status;
    TextView tv_item_fa;
    TextView tv_item_qu;


    /**
     * One badge per header tile, each bound to its FrameLayout in init; setMsgAndIcon hides a
     * badge when its count is empty or "0".
     */
    Badge badgeQsNum;
    Badge badgeTcNum;
    Badge badgeZxNum;
    Badge badgeTMSNum;
    Badge badgeDZNum;
    Badge badgeLDNum;

    private DrawerLayout mDrawerLayout;

    private FrameLayout left;
    ImageView iv_header;
    /**
     * Coordinates of the last fix from getLocationForApi, used as the start point of map
     * navigation; both stay 0.0 until the first fix arrives.
     */
    private double longitude;
    private double latitude;
    /**
     * Last current order from a MeetOrderOneBean response; onClick on the order panel reads it and
     * does nothing while it is still null.
     */
    MeetOrderOneResultBean resultCurrentOrder;
    /**
     * 首页消息提示
     */
    TextView tv_qishou_msg_num, tv_qishou;
    TextView tv_tongcheng_msg_num, tv_tongcheng;
    TextView tv_zhuanxian_msg_num, tv_zhuanxian;
    /**
     * Static, so the value outlives this instance; it is replaced on every AuthBrightBean
     * response, just before the left menu adapter is notified.
     */
    public static AuthBrightBean authBrightBean;

    /**
     * 申请定位权限flag
     */
    boolean locationPermission = true;
    private CommonAdapter commonAdapter;
    ZcUpdatePresenter zcUpdatePresenter;
    /**
     * Guards against overlapping refreshes: set when a netType 1 load starts, cleared only in
     * finishRefresh, and checked by onRefresh.
     */
    private boolean isRefresh = false;
    ListView pull_to_refresh;
    SwipeRefreshLayout mSwipeLayout;
    /**
     * EventBus tag that triggers the storage permission request in onRequestPermissionEvent.
     */
    public static final String TAG_HOMEACTIVITY_PERMISSION = "HomeActivity_permission";
    /**
     * EventBus tag whose event finishes this activity in onUpdateEvent.
     */
    public static final String TAG_HOMEACTIVITY_FINISH = "HomeActivity_finish";
    /**
     * View produced by inflating the il_home stub in showMyDialog; null until then.
     */
    View inflateStub = null;
    ViewStub il_home;
    TextView home_tv_more;
    PermissionInfoOperation permissionInfoOperation;
    AlertDialog alertDialog;
    AlertDialog locationDialog;

    /**
     * Sets up the screen once: clears stored entry flags and cached data, wires the list, its
     * header views and badges, the drawer and the banner, and then starts the update check;
     * EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void init() {
        permissionInfoOperation = new PermissionInfoOperation();
        com.bj.zhidian.wuliu.Constant.carNumber = "";
        // The third argument true makes SPStaticUtils write synchronously, so later reads see
        // false straight away.
        SPStaticUtils.put("leaderFlag", false, true);
        resetFlag();
        AppTools.clearAllCacheDataSource();
        try {
            // Keeps the display on while this screen is in front.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setStatusBarColor(R.color.transparent, true);
            UserOpercation.getInstance().setCurrentAuthUserType(0);
            UserOpercation.getInstance().setCurrentAuthUserType1(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needed for the two @Subscriber methods at the end of the class to receive events.
        EventBus.getDefault().register(this);
        zcUpdatePresenter = new ZcUpdatePresenter(this,null);

        setLeft(null, 0, null);
        setTitleVisibility(View.GONE);
        // Starts with no data; askNetData and the response handlers fill it later through reload.
        commonAdapter = new RecommendListAdapter(this, null, 0);
        pull_to_refresh.setDividerHeight(0);
        pull_to_refresh.setOnItemClickListener(this);
        pull_to_refresh.setVerticalScrollBarEnabled(false);
        //当前滑动条目位置，控制刷新
        pull_to_refresh.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            /*
              firstVisibleItem 第一个可见的条目位置
              visibleItemCount 一共可见的条目
              totalItemCount 一共的条目
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is allowed only when the first list row is at the top; otherwise
                // a downward scroll inside the list would start a refresh.
                if (firstVisibleItem == 0) {
                    mSwipeLayout.setEnabled(true);
                } else {
                    mSwipeLayout.setEnabled(false);
                }
            }
        });

        // Header view for the list; all tile, badge and order-panel views are looked up inside it,
        // not in the activity layout. Adding it as a header shifts adapter positions by one, which
        // onItemClick corrects.
        View view = View.inflate(this, R.layout.home_recommend_header, null);
        final View statusBar = findViewById(R.id.status_bar);
        // The cast requires the status_bar view to sit inside a LinearLayout; it is sized to the
        // status bar height because the window draws content under the status bar (see
        // setStatusBarColorLOLLIPOP).
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams2.height = UIHelper.getStatusBarHeight();
        statusBar.setLayoutParams(layoutParams2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //api >= 19
            //沉浸状态
            statusBar.setVisibility(View.VISIBLE);
        } else {
            statusBar.setVisibility(View.GONE);
        }
        il_home = findViewById(R.id.il_home);
        left = (FrameLayout) findViewById(R.id.left);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);//得到DrawerLayout布局
        fm_left = (LeftMenuFragmentNew) getSupportFragmentManager().findFragmentById(R.id.fm_left);
        // The left menu reports its actions back through confirm below, for example 0 for the
        // wallet and 4 to close the drawer.
        fm_left.setiConfirmView(this);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        tv_gengduo = view.findViewById(R.id.tv_gengduo);
        tv_tms = view.findViewById(R.id.tv_tms);

        tv_gongxiang = view.findViewById(R.id.tv_gongxiang);
        tv_qiche = view.findViewById(R.id.tv_qiche);

        tv_changtu = view.findViewById(R.id.tv_changtu);
        fl_qishou = view.findViewById(R.id.fl_qishou);
        fl_tongcheng = view.findViewById(R.id.fl_tongcheng);
        fl_zhuanxian = view.findViewById(R.id.fl_zhuanxian);
        fl_tms = view.findViewById(R.id.fl_tms);
        fl_more = view.findViewById(R.id.fl_more);
        fl_ld = view.findViewById(R.id.fl_ld);

        // Each badge is created here and bound to its tile frame, and then styled the same way by
        // initBadge.
        badgeQsNum = new QBadgeView(this).bindTarget(fl_qishou);
        badgeTcNum = new QBadgeView(this).bindTarget(fl_tongcheng);
        badgeZxNum = new QBadgeView(this).bindTarget(fl_zhuanxian);
        badgeTMSNum = new QBadgeView(this).bindTarget(fl_tms);
        badgeDZNum = new QBadgeView(this).bindTarget(fl_more);
        badgeLDNum = new QBadgeView(this).bindTarget(fl_ld);
        initBadge(badgeQsNum);
        initBadge(badgeTcNum);
        initBadge(badgeZxNum);
        initBadge(badgeTMSNum);
        initBadge(badgeDZNum);
        initBadge(badgeLDNum);


        tv_qishou_msg_num = view.findViewById(R.id.tv_qishou_msg_num);

        tv_qishou = view.findViewById(R.id.tv_qishou);

        tv_tongcheng_msg_num = view.findViewById(R.id.tv_tongcheng_msg_num);

        tv_tongcheng = view.findViewById(R.id.tv_tongcheng);

        tv_zhuanxian_msg_num = view.findViewById(R.id.tv_zhuanxian_msg_num);

        tv_zhuanxian = view.findViewById(R.id.tv_zhuanxian);

        il_dangqian_yundan = view.findViewById(R.id.il_dangqian_yundan);
        rl_home_dangqianyundan = (RelativeLayout) il_dangqian_yundan.findViewById(R.id.rl_home_dangqianyundan);
        tv_order_status = (TextView) il_dangqian_yundan.findViewById(R.id.tv_order_status);
        tv_item_fa = (TextView) il_dangqian_yundan.findViewById(R.id.tv_item_fa);
        tv_item_qu = (TextView) il_dangqian_yundan.findViewById(R.id.tv_item_qu);
        tv_daohang = il_dangqian_yundan.findViewById(R.id.tv_daohang);
        banner = (MyBanner) view.findViewById(R.id.banner);
        home_tv_more = view.findViewById(R.id.home_tv_more);
        iv_header.setOnClickListener(this);
        rl_home_dangqianyundan.setOnClickListener(this);
        tv_gengduo.setOnClickListener(this);

        tv_qishou.setOnClickListener(this);
        tv_tongcheng.setOnClickListener(this);
        tv_zhuanxian.setOnClickListener(this);
        home_tv_more.setOnClickListener(this);
        tv_changtu.setOnClickListener(this);
        tv_tms.setOnClickListener(this);
        tv_gongxiang.setOnClickListener(this);
        tv_qiche.setOnClickListener(this);
        // The header is added before setAdapter so that it becomes part of the list.
        pull_to_refresh.addHeaderView(view);
        pull_to_refresh.setAdapter(commonAdapter);
        // initIntent configures the banner again and hides the current-order panel, the same path
        // onNewIntent takes.
        initIntent();

        zcUpdatePresenter.updateCheck();
        mSwipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);  //设置进度动画的颜色
        mSwipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//设置进度View的背景
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);  //设置进度动画的大小
        mSwipeLayout.setOnRefreshListener(this);
        setUserAuthWithList(UserOpercation.getInstance().getFromCacheListWithKey("USER_AUTH_TYPE"));
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // While the drawer is open it is locked open, so it is closed only by toggle,
                // back, confirm(4) or the touch listener below, not by a swipe; closing unlocks it
                // again.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        mDrawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down on the drawer layout closes all drawers; returning false lets the
                // touch continue to the views below.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDrawerLayout.closeDrawers();

                }

                return false;
            }
        });

        setBanner();
    }

    /**
     * Clears the three entry flags. It runs in init, before every handled click in onClick and on
     * order rows, so each entry path starts from false and sets only its own flag.
     */
    private void resetFlag() {
        SPStaticUtils.put("IS_DAZONG_TC", false, true);
        SPStaticUtils.put("IS_LD", false, true);
        SPStaticUtils.put("IS_DAZONG_ZX", false, true);
    }

    /**
     * Configures the banner with a single local image, 3000 ms autoplay and a click handler, and
     * keeps horizontal banner drags from starting a pull-to-refresh.
     */
    private void setBanner() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is the dragging state: refresh is disabled while the user drags the
                // banner and enabled again on settling (2) or idle (0).
                try {
                    if (mSwipeLayout == null) {
                        return;
                    }
                    switch (state) {
                        case 1:// 手势滑动中
                            mSwipeLayout.setEnabled(false);
                            break;
                        default:// 2 释放状态, 0 闲置状态
                            mSwipeLayout.setEnabled(true);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        List<Integer> list = new ArrayList<>();
        // The drawable id is turned into text and parsed back, so the list holds that same int,
        // which CustomViewHolder.onBind sets as an image resource.
        list.add(Integer.parseInt(R.drawable.home_jiedan + ""));
        banner.setBannerStyle(0)
                .setAutoPlay(true)
                .setDelayTime(3000)
                .setPages(list, new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new CustomViewHolder();
                    }
                })
                .setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        Logger.d("当前位置：" + position);
                        switch (position) {
                            case 0:
                                // Tapping the first page opens login only for a logged-out user;
                                // for a logged-in user it does nothing.
                                if (!UserOpercation.getInstance().isLogin()) {
                                    //登录
                                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                                break;

                            case 1:
                                //h5
                                AppTools.startH5(HomeActivity.this, "https://m.logistics-app.example/partner_office");
                                break;
                        }
                    }
                });
        banner.start();
    }

    /**
     * Places the badge at the top-end corner with text size 7 and zero offset; the true flags give
     * those values in dp.
     */
    private void initBadge(Badge badge) {
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);
        badge.setBadgeTextSize(7.0f, true);
        badge.setGravityOffset(0f, 0f, true);
        badge.setBadgeBackgroundColor(Color.parseColor("#f73b40"));
    }

    /**
     * 登录后开启后台定位
     */
    void startLocation() {
        if (UserOpercation.getInstance().isLogin()) {
            LocationBackgroundUtil.getLocationBackgroundUtil().initLocation(getApplicationContext(), null);
            LocationBackgroundUtil.getLocationBackgroundUtil().startLocation();
        }
    }

    /**
     * 开启定位权限
     */
    @NeedsPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void location() {
        //判断定位是否开启
        if (!AppTools.isOPen(this)) {
            //弹出对话框，去开启
            openLocationServiceDialog();
        } else {
            //成功,请求网络
            mSwipeLayout.setRefreshing(true);
            // Marks a refresh as running, so a pull during this load is ignored by onRefresh until
            // finishRefresh clears the flag.
            isRefresh = true;
            netType = 1;
            askNetData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent();
    }

    /**
     * Puts the header back to its default state: banner configured and visible, current-order
     * panel hidden for a logged-in user.
     */
    private void initIntent() {
        setBanner();
        setMiddleView(false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        //开启定位
        startLocation();
        if (banner.getVisibility() == View.VISIBLE) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner.getVisibility() == View.VISIBLE) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateInfo();
        if (locationPermission) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                HomeActivityPermissionsDispatcher.locationWithCheck(this);
            } else {
                //之前已拒绝过定位权限时不再申请
                if (permissionInfoOperation.getFromCacheWithoutKey() != null && permissionInfoOperation.getFromCacheWithoutKey().isDeniedForLocation()) {
                } else {
                    HomeActivityPermissionsDispatcher.locationWithCheck(this);
                }
            }
        }
        // Logs whether the file download service was unbound because it had nothing to do.
        Logger.d("unBindServiceIfIdle：" + FileDownloader.getImpl().unBindServiceIfIdle());

    }

    /**
     * Posts stored bug text as JSON. It returns early only when the last upload succeeded and no
     * text is pending. For example, IS_UPLOAD_INFO false posts even an empty text, and
     * IS_UPLOAD_INFO true with pending text posts it. On success the text is cleared, so later
     * resumes skip the request until new text is stored.
     */
    void updateInfo() {
        try {
            boolean isUploadInfo = SPStaticUtils.getBoolean("IS_UPLOAD_INFO", false);
            String bugInfo = SPStaticUtils.getString("BUG_INFO", "");
            if (isUploadInfo && TextUtils.isEmpty(bugInfo)) {
                return;
            }
            MyHashMap myHashMap = new MyHashMap();
            myHashMap.put("bugInfo", bugInfo);
            String s = GsonUtils.toJson(myHashMap);
            Logger.d("版本信息：" + s);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    s);
            AskService.createService(this)
                    .updateInfo(body)
                    .subscribe(hashMapBaseBean -> {
                        // Stores whether this attempt succeeded; a failed attempt leaves the flag
                        // false, so the next resume retries.
                        SPStaticUtils.put("IS_UPLOAD_INFO", hashMapBaseBean.isSuccess());
                        if (hashMapBaseBean.isSuccess()) {
                            SPStaticUtils.put("BUG_INFO", "");
                        }
                    }, throwable -> throwable.printStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles the header between the current-order panel (isShow true) and the banner, starting or
     * stopping autoplay to match. A logged-out user always gets the banner.
     */
    private void setMiddleView(boolean isShow) {
        try {
            if (UserOpercation.getInstance().isLogin()) {
                if (isShow) {
                    il_dangqian_yundan.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);

                    banner.stopAutoPlay();
                } else {
                    il_dangqian_yundan.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);
                    banner.startAutoPlay();
                }
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.startAutoPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String setTitle() {
        return getString(R.string.app_name_3) + "司机端";
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Object o = commonAdapter.getItem(position - 1);
            if (o == null) {
                return;
            }
            if (o instanceof RecommendOrderListBean) {
                resetFlag();
                EventBus.getDefault().postSticky("update_0", "tc_tag_update_sticky");
                getCurrentRoleStatusToHome(((RecommendOrderListBean) o).getUserAuthType());
            } else if (o instanceof RecommendDriverListBean) {
                if (checkLogin()) {
                    EventBus.getDefault().postSticky("update_0", "tc_tag_update_sticky");
                    String userCode = "";
                    // Type 1 rows use the user code; every other type uses the agent number.
                    if (((RecommendDriverListBean) o).getType() == 1) {
                        userCode = ((RecommendDriverListBean) o).getUserCode();
                    } else {
                        userCode = ((RecommendDriverListBean) o).getAgentNo();
                    }
                    Intent intent = new Intent(this, FollowAgentListActivity.class).putExtra("userCode", userCode);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the auth-type array from an auth response; a null at any level or an empty array takes
     * the early branch instead of the list path.
     */
    private void setUserAuthType(AuthBrightBean obj) {
        try {
            if (obj == null || obj.getResult() == null || obj.getResult().getUserAuthType() == null || obj.getResult().getUserAuthType().length <= 0) {
                setIcon(tv_qishou, R.drawable.home_qishou2);
                setIcon(tv_tongcheng, R.drawable.home_tongcheng2);
                setIcon(tv_zhuanxian, R.drawable.home_zhuanxian2);
                return;
            }
            List<String> list = Arrays.asList(obj.getResult().getUserAuthType());
            setUserAuthWithList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Deprecated
    void setIcon(TextView tv, int i) {
    }

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list_native;
    }

    /**
     * Chooses the request by netType: 1 is the home refresh, 3, 4 and 5 are role status checks, 6
     * is an auth refresh from the left menu, and any other value only ends the loading state. The
     * disposable is kept in the inherited subscribe field.
     */
    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            // Logged in: auth data comes first, and its handler calls getLocationForApi for the
            // rest. Logged out: it goes straight to the location-based requests.
            case 1:
                //查询司机、订单推荐
                if (UserOpercation.getInstance().isLogin()) {
                    subscribe = AskService.createService(this)
                            .getAuthBright()
                            .subscribe(obj -> handlerSuccessPageNoTips(obj), throwable -> {
                                throwable.printStackTrace();
                                finishRefresh();
                            }, () -> {
                                Logger.d("complete");
                                finishRefresh();
                            });
                } else {
                    getLocationForApi();
                }
                break;
            case 3:
                // The three status cases differ only in the endpoint; the response handler maps
                // netType 3, 4 and 5 to recovery types 0, 7 and 5.
                subscribe = AskService.createService(this)
                        .getQsStatus()
                        .subscribe(obj -> handlerSuccessDialog(obj), throwable -> handlerFailureDialog(throwable));
                break;
            case 4:
                //同城
                subscribe = AskService.createService(this)
                        .getShortDriverStatus()
                        .subscribe(obj -> handlerSuccessDialog(obj), throwable -> handlerFailureDialog(throwable));
                break;
            case 5:
                //专线
                subscribe = AskService.createService(this)
                        .getTruckStatus()
                        .subscribe(obj -> handlerSuccessDialog(obj), throwable -> handlerFailureDialog(throwable));
                break;
            case 6:
                // Case 6 needs login; the auth response then either shows a toast (no auth) or
                // opens WalletActivity, and getLocationForApi returns at once for this netType.
                if (!UserOpercation.getInstance().isLogin()) {
                    //登录
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                //主动刷新权限
                subscribe = AskService.createService(this)
                        .getAuthBright()
                        .subscribe(obj -> handlerSuccessPageNoTips(obj), throwable -> {
                            throwable.printStackTrace();
                            finishRefresh();
                        }, () -> {
                            Logger.d("complete");
                            finishRefresh();
                        });
                break;
            default:
                //请求结束
                hideLoadingPage();
                refreshComplete();
                break;
        }

    }

    /**
     * Waits for one location fix, stores it, and loads home data. Logged in: the count request
     * runs first, then the current order, then recommendations, one after another through flatMap,
     * and each result goes to handlerSuccessPageNoTips as it arrives. Logged out: only
     * recommendations. Every end path, including a location error, calls finishRefresh.
     */
    private void getLocationForApi() {
        // Skipped for the auth refresh started from the left menu, since that request only updates
        // permissions.
        if (netType == 6) {
            return;
        }
        LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
            @Override
            public void onLocationCallback(AMapLocation bdLocation) {
                longitude = bdLocation.getLongitude();
                latitude = bdLocation.getLatitude();
                // The three observables are only built here; no request starts until one is
                // subscribed below.
                Observable<MeetOrderOneBean> meetOrderOne = AskService.createService(HomeActivity.this)
                        .getMeetOrderOne();
                Observable<RecommendInfoBean> recommendInfo = AskService.createService(HomeActivity.this)
                        .queryRecommendInfo("" + bdLocation.getLongitude(), "" + bdLocation.getLatitude(), 1, "4");
                Observable<AuthMeetCountBean> AuthMeetCountBean = AskService.createService(HomeActivity.this)
                        .getAuthMeetCount("" + bdLocation.getLongitude(), "" + bdLocation.getLatitude());
                if (UserOpercation.getInstance().isLogin()) {
                    // An error at any step stops the rest of the chain and goes to the error
                    // handler, so a failed count request also skips the current order and
                    // recommendations.
                    subscribe = AuthMeetCountBean.flatMap(new Function<AuthMeetCountBean, ObservableSource<MeetOrderOneBean>>() {
                        @Override
                        public ObservableSource<MeetOrderOneBean> apply(AuthMeetCountBean authBrightBean) throws Exception {
                            handlerSuccessPageNoTips(authBrightBean);
                            return meetOrderOne;
                        }
                    }).flatMap(new Function<MeetOrderOneBean, ObservableSource<RecommendInfoBean>>() {
                        @Override
                        public ObservableSource<RecommendInfoBean> apply(MeetOrderOneBean bdUserInfoBean) throws Exception {
                            handlerSuccessPageNoTips(bdUserInfoBean);
                            return recommendInfo;
                        }
                    })
                            .subscribe(result -> {
                                handlerSuccessPageNoTips(result);
                            }, throwable -> {
                                if (throwable != null) {
                                    throwable.printStackTrace();
                                }
                                finishRefresh();
                            }, () -> {
                                Logger.d("complete");
                                finishRefresh();
                            });
                } else {
                    subscribe = recommendInfo.subscribe(result -> {
                                handlerSuccessPageNoTips(result);
                            }, throwable -> {
                                throwable.printStackTrace();
                                finishRefresh();
                            }, () -> {
                                Logger.d("complete");
                                finishRefresh();
                            }

                    );

                }


            }

            @Override
            public void onLocationError(String error) {
                finishRefresh();
            }
        });
    }

    /**
     * Ends a load: hides the loading and refresh indicators and clears isRefresh so the next pull
     * can start another load. Exceptions are caught, so the method can be called from any
     * callback.
     */
    private void finishRefresh() {
        try {
            hideLoadingPage();
            refreshComplete();
            isRefresh = false;
            mSwipeLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void handlerSuccessDialogDataWithErrorMsg(BaseBean<?> dataBean) {
        super.handlerSuccessDialogDataWithErrorMsg(dataBean);
        if (dataBean instanceof RecommendInfoBean) {

            commonAdapter.reload(null);
        } else if (dataBean instanceof AuthMeetCountBean) {

        } else if (dataBean instanceof MeetOrderOneBean) {
            setMiddleView(false);
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> dataBean) {
        super.handlerSuccessDialogData(dataBean);
        if (dataBean instanceof MeetOrderOneBean) {
            // With no current order the banner is shown instead of the order panel.
            if (dataBean == null || dataBean.getResult() == null) {
                setMiddleView(false);
                return;
            }
            resultCurrentOrder = (MeetOrderOneResultBean) dataBean.getResult();
            setMiddleView(true);
            String orderStatus = AppTools.getOrderStatus(resultCurrentOrder.getOrderStatus());
            tv_order_status.setText(orderStatus);
            tv_item_fa.setText(resultCurrentOrder.getSendAllAddress());
            tv_item_qu.setText(resultCurrentOrder.getReceiveAllAddress());
            // Navigation is offered only after pickup (status text 已取件), from the last stored fix
            // to the order's receive coordinates.
            tv_daohang.setVisibility("已取件".equals(orderStatus) ? View.VISIBLE : View.INVISIBLE);
            NagiveMapUtils.getVisibleFlag(tv_daohang);
            if ("已取件".equals(orderStatus)) {
                tv_daohang.setOnClickListener(v -> {
                    // Auth type "1" passes the number 1 as the last navigation argument; other
                    // types pass the receive address joined with its digest text.
                    if ("1".equals(resultCurrentOrder.getUserAuthType())) {
                        AppTools.startMapNavi(this, new NaviLatLng(latitude, longitude), null, new NaviLatLng(resultCurrentOrder.getReceiveLatitude(), resultCurrentOrder.getReceiveLongitude()), 1);
                    } else {
                        AppTools.startMapNavi(this, new NaviLatLng(latitude, longitude), null, new NaviLatLng(resultCurrentOrder.getReceiveLatitude(), resultCurrentOrder.getReceiveLongitude()), resultCurrentOrder.getReceiveAdd() + resultCurrentOrder.getReceiveDigest());
                    }
                });
            }

            return;
        } else if (dataBean instanceof RecommendInfoBean) {
            if (dataBean == null || dataBean.getResult() == null) {
                return;
            }
            RecommendInfoResultBean result = (RecommendInfoResultBean) dataBean.getResult();
            // Type 1 fills the list with drivers, type 2 with orders, and any other type empties
            // it.
            if (result.getType() == 1) {
                commonAdapter.reload(result.getDriverList());
            } else if (result.getType() == 2) {
                commonAdapter.reload(result.getOrderList());
            } else {
                commonAdapter.reload(null);
            }
        }
        //权限信息
        else if (dataBean instanceof AuthBrightBean) {
            // Stored statically, and the left menu adapter is refreshed so it reflects the new
            // auth data.
            authBrightBean = (AuthBrightBean) dataBean;
            fm_left.adapterNotify();

            setUserAuthType(authBrightBean);
            // Continues the refresh chain with the location-based requests; this returns at once
            // when netType is 6.
            getLocationForApi();
            if (HomeActivity.authBrightBean == null || HomeActivity.authBrightBean.getResult() == null || HomeActivity.authBrightBean.getResult().getUserAuthType() == null || HomeActivity.authBrightBean.getResult().getUserAuthType().length <= 0) {
                //无权限
                UserOpercation.getInstance().setCacheListWithKey("USER_AUTH_TYPE", new ArrayList<>());
                // Feedback is given only for the wallet path (netType 6): a toast without auth,
                // WalletActivity with auth.
                if (netType == 6) {
                    ToastUtil.showToastShort(getApplicationContext(), "请前去操作完成认证，再进行下一步操作");
                }
            } else {
                String[] userAuthType = authBrightBean.getResult().getUserAuthType();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < userAuthType.length; i++) {
                    list.add(userAuthType[i]);
                }
                UserOpercation.getInstance().setCacheListWithKey("USER_AUTH_TYPE", list);
                if (netType == 6) {
                    startActivity(new Intent(HomeActivity.this, WalletActivity.class));
                }
            }
        } else if (dataBean instanceof AuthMeetCountBean) {
            AuthMeetCountBean authBrightBean = (AuthMeetCountBean) dataBean;
            if (authBrightBean == null || authBrightBean.getResult() == null) {
                return;
            }
            //设置icon
            setMsgAndIcon(authBrightBean);

        }
        //单一按钮
        else if (dataBean instanceof UserStatusBean) {
            try {
                // leaderFlag takes the server value only when IS_DAZONG_ZX was set by the
                // tv_gengduo tile; every other path stores false.
                boolean isDazongzx = SPStaticUtils.getBoolean("IS_DAZONG_ZX", false);
                if (isDazongzx) {
                    //大宗专线干线司机
                    SPStaticUtils.put("leaderFlag", ((UserStatusResultBean) dataBean.getResult()).isLeaderFlag(), true);
                } else {
                    SPStaticUtils.put("leaderFlag", false, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            QSStatusBean qsStatusBean = AppTools.userStatusBean2QSStatusBean(((UserStatusBean) dataBean));
            int userRecoveryType = 0;
            // netType 3, 4 and 5 map to recovery types 0, 7 and 5; any other value keeps 0.
            switch (netType) {
                case 3:
                    userRecoveryType = 0;
                    break;
                case 4:
                    userRecoveryType = 7;
                    break;
                case 5:
                    userRecoveryType = 5;
                    break;
                default:
                    break;
            }
            AppTools.driverStatusDetailNew1(this, userRecoveryType, qsStatusBean, false, new IConfirmView() {
                @Override
                public void confirm(Object... objects) {
                    // Runs when the status flow confirms, leading to the carrier choice or
                    // straight to ZhongBaoHomeActivity.
                    showMyDialog();
                }
            });

        }
    }

    /**
     * The first call ever (firstDiaglog defaults to true) inflates the il_home stub with three
     * tabs and shows a carrier choice dialog. The flag is stored as false before the dialog shows,
     * so later calls, even after a dismissed dialog, open ZhongBaoHomeActivity directly.
     */
    void showMyDialog() {
        String[] tabArray = {"待接单", "待取货", "待送达"};
        boolean isShow = SPStaticUtils.getBoolean("firstDiaglog", true);
        if (isShow) {
            SPStaticUtils.put("firstDiaglog", false, true);
            if (il_home == null) {

            } else {
                try {
                    // A ViewStub can be inflated only once; the firstDiaglog flag keeps this to a
                    // single attempt.
                    inflateStub = il_home.inflate();
                    inflateStub.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    inflateStub.setVisibility(View.VISIBLE);
                }

                SmartTabLayout viewPagerTab = (SmartTabLayout) inflateStub.findViewById(R.id.viewpagertab);
                NoScrollViewPager viewPager = (NoScrollViewPager) inflateStub.findViewById(R.id.zb_vp);
                // All three tabs hold EmptyFragment; the tab titles are then set by hand on each
                // tab's title view.
                FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                        getSupportFragmentManager(), FragmentPagerItems.with(this).add(tabArray[0], EmptyFragment.class)
                        .add(tabArray[1], EmptyFragment.class)
                        .add(tabArray[2], EmptyFragment.class).create());
                viewPager.setAdapter(adapter);
                viewPagerTab.setViewPager(viewPager);
                tab1 = viewPagerTab.getTabAt(0).findViewById(R.id.lg_tv_tab_title);
                tab2 = viewPagerTab.getTabAt(1).findViewById(R.id.lg_tv_tab_title);
                tab3 = viewPagerTab.getTabAt(2).findViewById(R.id.lg_tv_tab_title);
                tab1.setText(tabArray[0]);
                tab2.setText(tabArray[1]);
                tab3.setText(tabArray[2]);
                // Highlights the first tab as the selected one.
                initTabColor(0);
            }

            DialogConfirmFragment2 dialogConfirmCommonFragment = new DialogConfirmFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("title", "选择承运类型");
            bundle.putString("ok", "大宗运单");
            bundle.putString("no", "短途运单");
            dialogConfirmCommonFragment.setArguments(bundle);
            // One argument means the short-trip choice and stores IS_DAZONG_TC false; any other
            // count stores true. Both choices open ZhongBaoHomeActivity.
            dialogConfirmCommonFragment.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... objects) {
                    startActivity(new Intent(HomeActivity.this, ZhongBaoHomeActivity.class));
                    //仅一个参数时为短途运单
                    if (objects.length == 1) {
                        SPStaticUtils.put("IS_DAZONG_TC", false, true);
                    } else {
                        SPStaticUtils.put("IS_DAZONG_TC", true, true);
                    }
                }
            });
            dialogConfirmCommonFragment.show(getSupportFragmentManager(), "DialogConfirmCommonFragment");
        } else {
            startActivity(new Intent(this, ZhongBaoHomeActivity.class));
        }
    }

    TextView tab1;
    TextView tab2;
    TextView tab3;

    /**
     * Resets all three tabs to normal grey, then bolds and colours the one at pos; a pos outside 0
     * to 2 leaves all three plain.
     */
    private void initTabColor(int pos) {
        tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        tab1.setTextColor(getResources().getColor(R.color.app_text_666666));
        tab2.setTextColor(getResources().getColor(R.color.app_text_666666));
        tab3.setTextColor(getResources().getColor(R.color.app_text_666666));

        switch (pos) {
            case 0:
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab1.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
            case 1:
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab2.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;
            case 2:
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab3.setTextColor(getResources().getColor(R.color.title_bar_bg_color_red));
                break;


        }
    }

    @Deprecated
    private void setUserAuthWithList(List<String> list) {
    }

    /**
     * Updates five badges from the count strings. Each count that is empty or "0" hides its badge,
     * and any other text is shown as it is; the TMS count goes to the badge on fl_more.
     */
    private void setMsgAndIcon(AuthMeetCountBean authBrightBean) {
        try {
            AuthMeetCountResultBean result = authBrightBean.getResult();
            String zhongBaoAcceptOrderCount = result.getZhongBaoAcceptOrderCount();
            String shortAcceptOrderCount = result.getShortAcceptOrderCount();
            String truckAcceptOrderCount = result.getTruckAcceptOrderCount();
            String truckAcceptTmsOrderCount = result.getTruckAcceptTmsOrderCount();
            String lingdanAcceptOrderCount = result.getLingdanAcceptOrderCount();
            if (TextUtils.isEmpty(zhongBaoAcceptOrderCount) || "0".equals(zhongBaoAcceptOrderCount)) {
                badgeQsNum.hide(false);
            } else {
                badgeQsNum.setBadgeText(zhongBaoAcceptOrderCount);
            }
            if (TextUtils.isEmpty(shortAcceptOrderCount) || "0".equals(shortAcceptOrderCount)) {
                badgeTcNum.hide(false);
            } else {
                badgeTcNum.setBadgeText(shortAcceptOrderCount);
            }

            if (TextUtils.isEmpty(truckAcceptOrderCount) || "0".equals(truckAcceptOrderCount)) {
                badgeZxNum.hide(false);
            } else {
                badgeZxNum.setBadgeText(truckAcceptOrderCount);
            }

            if (TextUtils.isEmpty(truckAcceptTmsOrderCount) || "0".equals(truckAcceptTmsOrderCount)) {
                badgeDZNum.hide(false);
            } else {
                badgeDZNum.setBadgeText(truckAcceptTmsOrderCount);
            }
            if (TextUtils.isEmpty(lingdanAcceptOrderCount) || "0".equals(lingdanAcceptOrderCount)) {
                badgeLDNum.hide(false);
            } else {
                badgeLDNum.setBadgeText(lingdanAcceptOrderCount);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner page holder: createView makes one full-size ImageView stretched with FIT_XY, and
     * onBind sets the page's drawable id on that same view.
     */
    class CustomViewHolder implements BannerViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            mImageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mImageView.setLayoutParams(params);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return mImageView;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            mImageView.setImageResource(data);
        }
    }


    /**
     * 弹窗开启定位
     */
    void openLocationServiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (locationDialog == null) {
            locationDialog = builder.setCancelable(false)
                    .setMessage(R.string.permission_location_service)
                    .setPositiveButton("开启定位", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system location settings; when the user comes back,
                            // onResume runs the location flow again.
                            dialog.dismiss();
                            //跳转到系统定位设置页面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ToastUtil.showToastShort(getApplicationContext(), getResources().getString(R.string.permission_location_service));
                        }
                    }).create();
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }

    }

    // 权限被拒绝
    @OnPermissionDenied(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void showDeniedForLocation() {
        //记录用户已拒绝定位权限
        PerminssionInfoBean perminssionInfoBean = new PerminssionInfoBean();
        perminssionInfoBean.setDeniedForLocation(true);
        permissionInfoOperation.setCacheWithoutKey(com.bj.zhidian.wuliu.database.GsonUtils.parseToString(perminssionInfoBean));
        locationPermission = false;
        ToastUtil.showToastShort(this, getResources().getString(R.string.permission_location));
    }

    // 拒绝且不在询问
    @OnNeverAskAgain(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void locationNeverAsk() {
        // Only the in-memory flag is cleared here, so a new instance checks the permission again.
        locationPermission = false;
        ToastUtil.showToastShort(this, getResources().getString(R.string.permission_location));
    }

    // 申请存储权限
    @NeedsPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void createFileDir() {
        //创建文件夹
        AppTools.createFilePath("apk");
    }


    // 权限被拒绝
    @OnPermissionDenied(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void createFileDirDenied() {
        ToastUtil.showToastShort(this, getResources().getString(R.string.permission_write));
    }


    // 拒绝且不在询问
    @OnNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void createFileDirNeverAsk() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_write)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //跳转到系统设置权限页面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onClick(View v) {
        if (AppTools.isFastClick()) return;
        resetFlag();
        switch (v.getId()) {
            case R.id.iv_header:
                toggle();
                break;
            case R.id.rl_home_dangqianyundan://当前运单
                // The sticky event tells the next screen which stage to show: update_1 for 已取件,
                // update for 已接单, update_0 otherwise. The order's auth type then picks the status
                // request.
                if (resultCurrentOrder != null) {
                    String userAuthType = resultCurrentOrder.getUserAuthType();
                    String orderStatus = AppTools.getOrderStatus(resultCurrentOrder.getOrderStatus());
                    String s = "update_0";
                    if ("已取件".equals(orderStatus)) {
                        s = "update_1";
                    } else if ("已接单".equals(orderStatus)) {
                        s = "update";
                    }
                    EventBus.getDefault().postSticky(s, "tc_tag_update_sticky");
                    getCurrentRoleStatusToHome(userAuthType);
                }
                break;
            case R.id.tv_changtu:
                // The flag is stored even when the user is not logged in; this tile, tv_gengduo
                // and tv_zhuanxian all request status 5 and differ only in the stored flag.
                SPStaticUtils.put("IS_LD", true, true);
                if (checkLogin()) {
                    EventBus.getDefault().postSticky("update_0", "tc_tag_update_sticky");
                    netType = 5;
                    askNetData();
                }
                break;

            case R.id.tv_gengduo:
                SPStaticUtils.put("IS_DAZONG_ZX", true, true);
                //请求数据
                if (checkLogin()) {
                    EventBus.getDefault().postSticky("update_0", "tc_tag_update_sticky");
                    netType = 5;
                    askNetData();
                }
                break;
            case R.id.tv_gongxiang:
                //H5
                ShowHtml5YunCangActivity.startMe(this, getString(R.string.app_name_2) + "云仓", "https://warehouse-tms.example/", true);
                break;
            case R.id.tv_qiche:
                if (checkLogin()) {
                    startActivity(new Intent(this, HangYunActivity.class));
                }


                break;
            case R.id.tv_qishou:
                //跳转
                if (checkLogin()) {
                    EventBus.getDefault().postSticky("update_0", "tc_tag_update_sticky");
                    netType = 3;
                    askNetData();
                }

                break;
            case R.id.tv_tms:
                //跳转
                if (checkLogin()) {
                    startActivity(new Intent(this, TmsMyShipperListActivity.class));
                }
                break;
            case R.id.tv_tongcheng:
                if (checkLogin()) {
                    EventBus.getDefault().postSticky("update_0", "tc_tag_update_sticky");
                    netType = 4;
                    askNetData();
                }

                break;
            case R.id.tv_zhuanxian:
                //跳转
                if (checkLogin()) {
                    EventBus.getDefault().postSticky("update_0", "tc_tag_update_sticky");
                    netType = 5;
                    askNetData();
                }
                break;
            case R.id.home_tv_more:
                startActivity(new Intent(this, RecommendListActivity.class));
                break;
        }
    }

    /**
     * Opens the left drawer when it is closed and closes it when it is open; without a drawer
     * layout nothing happens.
     */
    public void toggle() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(left)) {
                mDrawerLayout.closeDrawer(left);
            } else {
                mDrawerLayout.openDrawer(left);
            }
        }
    }

    /**
     * 检测用户角色
     *
     * @param userAuthType
     */
    private void getCurrentRoleStatusToHome(String userAuthType) {
        if ("1".equals(userAuthType)) {
            netType = 3;
            askNetData();
            return;
        }
        if ("2".equals(userAuthType) || "5".equals(userAuthType)) {
            netType = 4;
            askNetData();
            return;
        }
        if ("3".equals(userAuthType) || "4".equals(userAuthType)) {
            netType = 5;
            askNetData();
            return;
        }
    }

    @Override
    protected void onDestroy() {

        // The finally block makes sure super.onDestroy runs even if the presenter cleanup or
        // EventBus unregister throws.
        try {
            if (zcUpdatePresenter != null) {
                zcUpdatePresenter.onDestroy();
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }

    }

    /**
     * Lets other screens close this one by posting any string with TAG_HOMEACTIVITY_FINISH.
     */
    @Subscriber(tag = TAG_HOMEACTIVITY_FINISH)
    public void onUpdateEvent(String event) {
        finish();
    }

    /**
     * Starts the storage permission flow when another screen posts TAG_HOMEACTIVITY_PERMISSION.
     */
    @Subscriber(tag = TAG_HOMEACTIVITY_PERMISSION)
    public void onRequestPermissionEvent(String event) {
        HomeActivityPermissionsDispatcher.createFileDirWithCheck(this);
    }

    /**
     * 检查是否登录
     */
    boolean checkLogin() {
        boolean login = UserOpercation.getInstance().isLogin();
        if (!login) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return login;
    }

    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            netType = 1;
            askNetData();
        }


    }


    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(final int statusColor, final boolean dark) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColorLOLLIPOP(statusColor, dark);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true, dark);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(statusColor));
        }
    }

    /**
     * 5.0 设置状态栏颜色
     *
     * @param statusColor
     */
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColorLOLLIPOP(int statusColor, final boolean dark) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (dark) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(statusColor));
    }

    /**
     * Sets or clears the translucent status bit in the window attributes and applies them.
     */
    private void setTranslucentStatus(boolean on, boolean dark) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(left)) {
                mDrawerLayout.closeDrawer(left);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void confirm(Object... objects) {
        try {
            if (objects.length == 1) {
                if (objects[0] instanceof Integer) {
                    if ((Integer) objects[0] == 0) {
                        if (checkLogin()) {
                            netType = 6;
                            askNetData();
                        }
                    } else if ((Integer) objects[0] == 4) {
                        if (mDrawerLayout != null) {
                            if (mDrawerLayout.isDrawerOpen(left)) {
                                mDrawerLayout.closeDrawer(left);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
