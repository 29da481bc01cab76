/*
 * Shows one delivery order on a map and a scrolling detail card, and moves that order through
 * being grabbed, picked up and delivered. initIntent reads the order keys and starting coordinates
 * from the Intent and asks TcQiangdanPresenter for the detail. The presenter and the dialogs
 * report back through confirm, which either fills the screen through setView or reacts to the
 * outcome of an action. fromType (0 hall, 1 awaiting pickup, 2 awaiting delivery) decides which
 * controls show, and the text on the left bottom button doubles as the step the next tap performs.
 * mLat1/mLon1 hold the current position: the periodic AMap client and the one-shot fixes that
 * follow a permission grant both refresh it, and the detail, pickup, delivery and exception
 * requests send it along.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerPicListAdapter;
import com.bj.zhidian.wuliu.base.BaseActivity;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.dialog.DialogConfirmCommonFragment;
import com.bj.zhidian.wuliu.dialog.DialogConfirmDeliveryFragment;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfiemFragment;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExFragment;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExQrFragment;
import com.bj.zhidian.wuliu.dialog.DialogOrderExceptionFragment;
import com.bj.zhidian.wuliu.dialog.DialogTransferFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.TcQiangdanPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.NagiveMapUtils;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshScrollView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.OrderDetailBean;
import com.torsanix.model.zhongbao_entity.OrderExceptionBean;
import com.torsanix.ui.MaterialRippleLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own click handler, map location source, AMap location listener, presenter view,
 * one-shot location callback, navigation callback and pull-refresh listener, so all of these paths
 * read and write the same fields below.
 */
public class TcQiangdanActivity extends BaseActivity implements LocationSource, AMapLocationListener, IConfirmView, LocationUtils.LocationCallback1, INaviInfoCallback, PullToRefreshBase.OnRefreshListener<ScrollView> {


    private MapView mMapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private BitmapDescriptor mBitmapQu;
    private BitmapDescriptor mBitmapSong;
    private BitmapDescriptor mBitmapWo;
    /**
     * Screen mode, 0, 1 or 2 as listed in initIntent. confirm switches it from 1 to 2 after a
     * successful pickup, and setViewHideOrShow and upDateEndDigest branch on it. Any other value
     * leaves both the visibility switch and the navigation target untouched.
     */
    private int fromType;
    private PullToRefreshScrollView tc_sv;
    /**
     * Created once, lazily, in getPresenter; every server call in this screen goes through it.
     */
    TcQiangdanPresenter mPresenter;
    private TextView tc_tv_order_right;
    private TextView tc_tv_order_left;
    private TextView tc_tv_qiangdan;
    private TextView tv_beizhu;
    private TextView tc_tv_qu;
    private TextView tc_tv_song;
    private TextView tc_zb_feiyong;
    private TextView zb_tv_receive_add;
    private ImageView zb_tv_receive_phone;
    private TextView zb_tv_receive_digest;
    private TextView zb_tv_send_add;
    private ImageView zb_tv_send_phone;
    private TextView zb_tv_send_digest;
    private RecyclerView tc_rv_pic;
    private MaterialRippleLayout tc_mrl_left;
    private MaterialRippleLayout tc_mrl_right;
    private MaterialRippleLayout tc_mrl_qd;
    private RelativeLayout tc_rl_pic;
    private LinearLayout tc_ll_bottom_daiquhuo;
    private LinearLayout tc_ll_order_amount;
    private TextView tv_order_or_pnumber;
    private TextView tc_tv_total_money;
    private LinearLayout tc_ll_time;
    private TextView zb_tv_rob_time;
    private TextView zb_tv_qu_time;
    private TextView zb_tv_song_time;
    private View il_line;
    private LinearLayout ll_goods_list;
    private ImageView img_locate;
    /**
     * The Intent last read by initIntent, which is the replacement Intent after onNewIntent.
     */
    Intent intent;
    TitleFragment fm_title;
    MarqueeView tv_payment_msg;//支付通知

    private FrameLayout fl_bmap;

    // 声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明mlocationClient对象
    private AMapLocationClient mlocationClient;

    /**
     * Exception option picked in the exception dialog; its code decides between a transfer and a
     * plain exception report.
     */
    OrderExceptionBean.ResultBean myData;
    /**
     * Current position, with mLon1 as its pair. Each starts from the "latitude"/"longitude" extra
     * (0 when missing), is replaced by each successful fix, and is sent as a string with the
     * pickup, delivery and exception requests.
     */
    private double mLat1;
    private double mLon1;
    private String type;
    private String orderNum;
    /**
     * Last detail whose result was non-null; null until the first success. While it is null, a
     * failed load shows an error page, map redraws throw inside setLocation and are caught, and
     * phone, order-list and navigation taps do nothing.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Navigation target set by upDateEndDigest. It stays null while fromType is 0, and the
     * navigation tap ignores a null target.
     */
    LatLng latlng = null;
    /**
     * Taken from the Intent and only forwarded to the presenter; the layout branches on the
     * result's own package type instead.
     */
    private int packageType;
    String endDigest = "";
    /**
     * Set once the user agrees to confirm delivery. It makes passPermission fetch a fix and makes
     * onLocationCallback send the delivery confirmation with that fix; it is cleared after the fix
     * arrives or on a location error.
     */
    private boolean isConfirmArrivedOrder = false;
    /**
     * Set by the locate button so the next permission pass fetches one fix only to redraw the map;
     * passPermission clears it.
     */
    private boolean isClickLocation = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_tc_qiangdan);
        mMapView = (MapView) findViewById(R.id.map);
        // The AMap MapView needs the activity lifecycle forwarded, starting with this call before
        // getMap. onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        mMapView.onCreate(savedInstanceState);
        if (mMapView != null) {
            aMap = mMapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类
        /**
         * 关闭缩放按钮、旋转手势和定位按钮，显示比例尺
         */
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        // This activity becomes the map's location source, but activate drops the listener it
        // receives, so the own-position point only appears as the marker that setLocation draws.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置

        // Icons are decoded once here and reused by every redraw in setLocation, which clears and
        // re-adds the markers.
        mBitmapQu = BitmapDescriptorFactory.fromResource(R.drawable.tc_location_qu_icon);

        mBitmapSong = BitmapDescriptorFactory.fromResource(R.drawable.tc_location_song_icon);
        mBitmapWo = BitmapDescriptorFactory.fromResource(R.drawable.tc_location_wo_icon);

        // Periodic client whose fixes arrive in onLocationChanged and redraw the map, e.g. a 30 s
        // interval gives about two redraws a minute while the screen is open.
        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(30 * 1000);
            //不允许模拟定位
            mLocationOption.setMockEnable(false);
            // No cached position is accepted, so each reported fix is a fresh reading.
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setOnceLocationLatest(true);

            mLocationOption.setGpsFirst(true);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("订单详情");
        tv_payment_msg = (MarqueeView) findViewById(R.id.tv_payment_msg);
        tc_sv = (PullToRefreshScrollView) findViewById(R.id.tc_sv);
        // The detail card is inflated separately and placed inside the pull-to-refresh scroll
        // view. Views inside the card must be looked up through view.findViewById, while map,
        // buttons and title come from the activity layout.
        View view = View.inflate(this, R.layout.tc_qiangdan_item, null);

        tc_sv.getRefreshableView().addView(view);


        fl_bmap = (FrameLayout) findViewById(R.id.fl_bmap);

        tc_tv_order_right = (TextView) findViewById(R.id.tc_tv_order_yc);
        tc_tv_order_left = (TextView) findViewById(R.id.tc_tv_order_confirm);
        tc_mrl_qd = (MaterialRippleLayout) findViewById(R.id.tc_mrl_qd);
        tc_mrl_left = (MaterialRippleLayout) findViewById(R.id.tc_mrl_left);
        tc_mrl_right = (MaterialRippleLayout) findViewById(R.id.tc_mrl_right);
        tc_tv_qu = (TextView) findViewById(R.id.tc_tv_qu);
        tc_tv_song = (TextView) findViewById(R.id.tc_tv_song);
        tc_zb_feiyong = (TextView) findViewById(R.id.tc_zb_feiyong);

        tc_tv_qiangdan = (TextView) findViewById(R.id.tc_tv_qiangdan);
        tc_ll_bottom_daiquhuo = (LinearLayout) findViewById(R.id.tc_ll_bottom_daiquhuo);
        tv_beizhu = (TextView) view.findViewById(R.id.tv_beizhu);

        ll_goods_list = (LinearLayout) view.findViewById(R.id.ll_goods_list);
        tc_rl_pic = (RelativeLayout) view.findViewById(R.id.tc_rl_pic);
        zb_tv_send_digest = (TextView) view.findViewById(R.id.zb_tv_send_digest);
        zb_tv_send_add = (TextView) view.findViewById(R.id.zb_tv_send_add);
        img_locate = (ImageView) findViewById(R.id.img_locate);

        zb_tv_send_phone = (ImageView) view.findViewById(R.id.zb_tv_send_phone);
        zb_tv_receive_phone = (ImageView) view.findViewById(R.id.zb_tv_receive_phone);

        zb_tv_receive_digest = (TextView) view.findViewById(R.id.zb_tv_receive_digest);
        zb_tv_receive_add = (TextView) view.findViewById(R.id.zb_tv_receive_add);
        tc_rv_pic = (RecyclerView) view.findViewById(R.id.tc_rv_pic);
        tc_ll_order_amount = (LinearLayout) view.findViewById(R.id.tc_ll_order_amount);
        tv_order_or_pnumber = (TextView) view.findViewById(R.id.tv_order_or_pnumber);
        tc_tv_total_money = (TextView) view.findViewById(R.id.tc_tv_total_money);
        tc_ll_time = (LinearLayout) view.findViewById(R.id.tc_ll_time);
        zb_tv_rob_time = (TextView) view.findViewById(R.id.zb_tv_rob_time);
        zb_tv_qu_time = (TextView) view.findViewById(R.id.zb_tv_qu_time);
        zb_tv_song_time = (TextView) view.findViewById(R.id.zb_tv_song_time);

        il_line = (View) findViewById(R.id.il_line);

        // Only pull-down refresh is active, so onPullUpToRefresh never does work.
        tc_sv.setScrollLoadEnabled(false);
        tc_sv.setPullLoadEnabled(false);
        tc_sv.setOnRefreshListener(this);

    }

    @Override
    public void bindData() {
        // The first load uses the same path as a new Intent.
        initIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent lets initIntent, which calls getIntent, read the new order;
        // the same screen then reloads for it.
        setIntent(intent);
        initIntent();
    }

    private void initIntent() {
        intent = getIntent();
        fromType = intent.getIntExtra("fromType", 0);//0.抢单大厅 1.待取货  2.待送达
        packageType = intent.getIntExtra("packageType", 0);
        orderNum = intent.getStringExtra("orderNum");
        type = intent.getStringExtra("type");
        mLon1 = intent.getDoubleExtra("longitude", 0);
        mLat1 = intent.getDoubleExtra("latitude", 0);
        // Map, card and grab button stay hidden behind the page loader until setView shows them
        // for a successful detail.
        tc_sv.setVisibility(View.GONE);
        fl_bmap.setVisibility(View.GONE);
        tc_tv_qiangdan.setVisibility(View.GONE);
        showPageLoadingView();
        mPresenter.getOrderDetail(orderNum, type, packageType, mLon1, mLat1);

    }

    @Override
    public void setListener() {
        // Every tap lands in onClick, which switches on the view id.
        tc_tv_order_left.setOnClickListener(this);
        tc_tv_order_right.setOnClickListener(this);
        tc_rl_pic.setOnClickListener(this);
        img_locate.setOnClickListener(this);
        tc_tv_qiangdan.setOnClickListener(this);
        zb_tv_receive_phone.setOnClickListener(this);
        zb_tv_send_phone.setOnClickListener(this);
        tc_ll_order_amount.setOnClickListener(this);

        View tv_daohang = findViewById(R.id.tv_daohang);
        NagiveMapUtils.getVisibleFlag(tv_daohang);
        tv_daohang.setOnClickListener(this);

        // The right button's ripple starts disabled; the exception-button tap also disables it.
        tc_mrl_right.setEnabled(false);
    }

    @Override
    public BasePresenter getPresenter() {
        // Built once. fromType is passed by value, so the presenter keeps the value held at
        // creation time and does not see confirm later switching it to 2.
        if (mPresenter == null) {
            mPresenter = new TcQiangdanPresenter(this, this, this, fromType);
        }
        return mPresenter;
    }

    @Override
    public void confirm(Object... str) {
        if (null != str && str.length == 1) {
            if (str[0] instanceof OrderDetailBean) {
                OrderDetailBean bean = (OrderDetailBean) str[0];
                // Refresh indicators are stopped for every detail reply, whether it carries data
                // or not.
                tc_sv.onPullDownRefreshComplete();
                tc_sv.onPullUpRefreshComplete();
                // An empty result shows the error page only when nothing has loaded yet, so a
                // failed pull-to-refresh keeps the last good detail on screen.
                if (bean.getResult() == null) {
                    if (orderDetailBean == null) {
                        showErrorTextOnly(bean.getMessage());
                    }
                } else {
                    setView(bean);
                }
                return;
            }

            if (str[0] instanceof OrderExceptionBean) {
                orderExption(str[0]);
                return;
            }

            // A bare entity from the presenter closes the screen.
            if (str[0] instanceof BaseLgEntity) {
                finish();
            }
        } else if (null != str && str.length == 2) {
            if (str[0] instanceof Integer) {
                // Code 3 closes the screen after the 1.5 s delay.
                if ((int) str[0] == 3) {
                    delayedFinish();
                    return;
                } else if ((int) str[0] == 1) {
                    startLocationQS();
                    EventBus.getDefault().post("update_1", "tc_tag_update");

                    String my = (String) str[1];
                    fromType = 2;
                    tc_tv_order_left.setText("确认送达");
                    tc_tv_order_right.setText("送达异常");
                    zb_tv_qu_time.setText(my);
                    // Moves the navigation target from the sender to the receiver now that
                    // fromType is 2.
                    upDateEndDigest();
                } else if ((int) str[0] == 2) {
                    if (str[1] instanceof ErrorEntity) {
                        ErrorEntity str1 = (ErrorEntity) str[1];
                        // Status 0 opens the QR code screen with the entity's desc.
                        if (str1.getStatus() == 0) {
                            AppTools.startQrCode(this, orderNum, TcQiangdanActivity.class.getSimpleName(), str1.getDesc());
                        } else {
                            // Other statuses are rewrapped and passed with type 1, so OrderEx
                            // routes its timeout and status 4 cases to the QR variants using desc.
                            BaseLgEntity base = new BaseLgEntity();
                            base.setStatus(str1.getStatus());
                            base.setMessage(str1.getMessage());
                            OrderEx(base, 1, str1.getDesc());
                        }
                    } else if (str[1] instanceof BaseLgEntity) {
                        OrderEx(str[1], 0, null);
                    }
                    return;
                }
            }
        } else {
            EventBus.getDefault().post("update", "tc_tag_update");
            finish();
        }

    }


    /**
     * Reacts to an action result by status. type is 1 for the ErrorEntity path and 0 for a plain
     * entity, and msg is only used by the QR variants. Example: status 4 with type 0 shows the
     * toast and closes after 1.5 s.
     */
    private void OrderEx(final Object str, int type, final String msg) {
        BaseLgEntity base = (BaseLgEntity) str;
        // Status 1 shows a confirmation dialog with the message; confirming it refreshes the list
        // and closes the screen.
        if (base.getStatus() == 1) {
            DialogOrderConfiemFragment fragment = new DialogOrderConfiemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderNum", orderNum);
            bundle.putString("msg", base.getMessage());
            fragment.setArguments(bundle);
            fragment.setView(new IConfirmView() {
                @Override
                public void confirm(Object... str1) {
                    EventBus.getDefault().post("update_1", "tc_tag_update");
                    finish();
                }
            });
            fragment.show(getSupportFragmentManager(), DialogOrderConfiemFragment.class.getSimpleName());
            return;
        } else if (base.getStatus() == 101) {
            if (type == 1) {
                timeOutQr(base.getServiceMsg(), msg);
            } else {
                timeOut(base.getServiceMsg());
            }
            return;
        } else if (base.getStatus() == 4) {
            showToast(base.getMessage());
            if (type == 1) {
                AppTools.startQrCode(this, orderNum, TcQiangdanActivity.class.getSimpleName(), msg);
            } else {
                delayedFinish();
            }
            return;
        } else if (base.getStatus() == 103) {
            try {
                String[] my = base.getMessage().split(";");
                final String timeOutMsg = my[0];
                showToast(my[1]);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == 1) {
                            timeOutQr(base.getServiceMsg(), msg);
                        } else {
                            timeOut(timeOutMsg);
                        }
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        } else {
            // Any other status only toasts the service message.
            showToast(base.getServiceMsg());
        }
    }

    /**
     * Closes the screen 1500 ms later, unless it is already finishing by then.
     */
    private void delayedFinish() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isFinishing()) {
                        return;
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    /**
     * Shows the timeout dialog for this order. Confirming it tells the list to refresh and closes
     * the screen; a failure to show is only logged.
     */
    private void timeOut(String mymsg) {
        try {
            DialogOrderConfirmExFragment fragment = new DialogOrderConfirmExFragment();
            Bundle mb = new Bundle();
            mb.putString("orderNum", orderNum);
            mb.putString("msg", mymsg);
            fragment.setArguments(mb);
            fragment.setView(new IConfirmView() {
                @Override
                public void confirm(Object... str1) {
                    EventBus.getDefault().post("update_1", "tc_tag_update");
                    finish();
                }
            });
            fragment.show(getSupportFragmentManager(), DialogOrderConfirmExFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog flow as timeOut, except confirming opens the QR code screen with msg and the
     * screen stays open.
     */
    private void timeOutQr(String mymsg, final String msg) {
        try {
            DialogOrderConfirmExQrFragment fragment = new DialogOrderConfirmExQrFragment();
            Bundle mb = new Bundle();
            mb.putString("orderNum", orderNum);
            mb.putString("msg", mymsg);
            fragment.setArguments(mb);
            fragment.setView(new IConfirmView() {
                @Override
                public void confirm(Object... str1) {
                    AppTools.startQrCode(TcQiangdanActivity.this, orderNum, TcQiangdanActivity.class.getSimpleName(), msg);
                }
            });
            fragment.show(getSupportFragmentManager(), DialogOrderConfirmExQrFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the exception options carried by the bean. A chosen code of -1 opens the transfer
     * dialog, whose returned string goes to submitOrderTransfer. Any other code goes to
     * submitOrderEx with the current longitude then latitude as strings, e.g. 116.4 becomes
     * "116.4".
     */
    private void orderExption(Object str) {
        DialogOrderExceptionFragment fragment = new DialogOrderExceptionFragment();
        Bundle mB = new Bundle();
        mB.putSerializable("OrderExceptionBean", (Serializable) str);
        fragment.setArguments(mB);
        fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... str) {
                myData = (OrderExceptionBean.ResultBean) str[0];
                if (myData.getCode() == -1) {
                    DialogTransferFragment fragment = new DialogTransferFragment();
                    fragment.setiConfirmView(new IConfirmView() {
                        @Override
                        public void confirm(Object... str) {

                            mPresenter.submitOrderTransfer(orderNum, (String) str[0]);
                        }
                    });
                    fragment.show(getSupportFragmentManager(), DialogTransferFragment.class.getSimpleName());
                } else {
                    mPresenter.submitOrderEx(orderNum, myData.getCode(), mLon1 + "", mLat1 + "");
                }
            }
        });
        fragment.show(getSupportFragmentManager(), DialogOrderExceptionFragment.class.getSimpleName());
    }


    /**
     * Collapses the bottom bar to the single right button, disabled, showing msg.
     */
    private void setOrderExView(String msg) {
        tc_mrl_right.setEnabled(false);
        tc_mrl_right.setVisibility(View.VISIBLE);
        tc_mrl_left.setVisibility(View.GONE);
        tc_tv_order_right.setText(msg);
    }

    /**
     * The listener is not kept, so the map never receives positions from this source.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The periodic client is stopped before it is released, and the map view is destroyed
        // last.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * These navigation callbacks return null views, and the empty methods down to onMapTypeChanged
     * ignore their events.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }


    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    /**
     * Shows the containers without data. With null passed, only mode 0 renders, since modes 1 and
     * 2 read the data, throw, and the exception is caught.
     */
    void debugView() {
        tc_sv.setVisibility(View.VISIBLE);
        fl_bmap.setVisibility(View.VISIBLE);
        setViewHideOrShow(null);
    }


    private void setView(final OrderDetailBean myData) {
        // Stored first, because setViewHideOrShow, upDateEndDigest and later taps all read the
        // field rather than the parameter.
        orderDetailBean = myData;
        tv_payment_msg.setContent(myData.getResult().getPaymentMsg());
        AppTools.setBeiZhu(tv_beizhu,myData.getResult().getPaymentChoiceMsg());//备注内容
        // The tap opens the segmented payment screen only when the message equals this exact text;
        // any other message makes the tap do nothing.
        tv_payment_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paymentMsg = "分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失";
                if (paymentMsg.equals(myData.getResult().getPaymentMsg())) {
                    Intent intent = new Intent(TcQiangdanActivity.this, FenDuanActivity.class);
                    intent.putExtra("orderNum", orderNum);
                    startActivity(intent);
                }
            }
        });
        // Package types 2 and 3 show the package number and an order count with a right arrow;
        // tapping that row opens the order list in onClick.
        if (myData.getResult().getPackageType() == 3||myData.getResult().getPackageType() == 2) {
            //主单 （合并单）
            ll_goods_list.setVisibility(View.GONE);
            //合并单号、紧急单号
            tv_order_or_pnumber.setText(myData.getResult().getPackageNum());
            tc_tv_total_money.setText("共" + myData.getResult().getOrderSize() + "单");//运单数量：
            //右侧箭头

            Drawable drawable = getResources().getDrawable(R.drawable.arror_right);
            // setCompoundDrawables needs explicit bounds, so the arrow is sized to its intrinsic
            // minimum before use.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tc_tv_total_money.setCompoundDrawables(null, null, drawable, null);
            tc_tv_total_money.setCompoundDrawablePadding(UIHelper.dip2px(5));

        } else {
            tv_order_or_pnumber.setText("订单金额：");
            tc_tv_total_money.setText(myData.getResult().getOrderAmount() + "元");
            tc_tv_total_money.setCompoundDrawables(null, null, null, null);
            ll_goods_list.setVisibility(View.VISIBLE);
            // Goods pictures are laid out as one horizontal row, and tapping any picture opens the
            // goods detail with fromType 0.
            tc_rv_pic.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            RecyclerPicListAdapter adapter = new RecyclerPicListAdapter(TcQiangdanActivity.this);
            adapter.setListBeen(myData.getResult().getGoodsList());
            adapter.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... str) {
                    startActivity(new Intent(TcQiangdanActivity.this, GoodsDetailActivity.class).putExtra("type", type).
                            putExtra("orderNum", orderNum).putExtra("fromType", 0));//从抢单大厅进入
                }
            });

            tc_rv_pic.setAdapter(adapter);
        }
        tc_sv.setVisibility(View.VISIBLE);
        fl_bmap.setVisibility(View.VISIBLE);


        tc_tv_qiangdan.setVisibility(View.VISIBLE);
        // setLocation writes a straight-line distance into tc_tv_song, and the next lines
        // overwrite it with the server's distance. Later location fixes call setLocation again and
        // put the computed metres back.
        setLocation(myData);
        tc_tv_qu.setText("--" + myData.getResult().getSendDistance() + "--");
        tc_tv_song.setText("--" + myData.getResult().getReceiveDistance() + "--");
        zb_tv_receive_digest.setText(myData.getResult().getReceiveDigest() + "--（" + myData.getResult().getReceiver() + "收）");

        zb_tv_receive_add.setText(myData.getResult().getReceiveAdd());
        zb_tv_send_digest.setText(myData.getResult().getSendDigest());
        zb_tv_send_add.setText(myData.getResult().getSendAdd());

        tc_zb_feiyong.setText(myData.getResult().getFreight() + "元");

        // A delivery-stage order restarts background tracing on each successful load,
        // pull-to-refresh included.
        if (fromType == 2) {//待送达
            startLocationQS();
        }
        // Visibility is set before the navigation target, and both depend on fromType and the
        // stored detail.
        setViewHideOrShow(myData);
        upDateEndDigest();
    }


    /**
     * Sets visibility and labels per mode. Any exception, such as from null data in modes 1 and 2,
     * is caught and leaves the views partly updated.
     */
    private void setViewHideOrShow(OrderDetailBean data) {
        try {
            switch (fromType) {
                case 0:
                    il_line.setVisibility(View.GONE);
                    tc_ll_time.setVisibility(View.GONE);
                    tc_ll_order_amount.setVisibility(View.GONE);
                    tc_ll_bottom_daiquhuo.setVisibility(View.GONE);
                    tc_tv_qiangdan.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    il_line.setVisibility(View.VISIBLE);
                    tc_ll_time.setVisibility(View.VISIBLE);
                    tc_ll_order_amount.setVisibility(View.VISIBLE);
                    tc_ll_bottom_daiquhuo.setVisibility(View.VISIBLE);
                    tc_tv_qiangdan.setVisibility(View.GONE);
                    // The amount row is hidden whenever the order amount is empty, even after
                    // being made visible just above.
                    if (TextUtils.isEmpty(data.getResult().getOrderAmount())) {
                        tc_ll_order_amount.setVisibility(View.GONE);
                    } else {
                        tc_ll_order_amount.setVisibility(View.VISIBLE);
                    }

                    // Goods status "0" turns the left button grey, disables it and labels it
                    // "备货中". onClick also checks that label, so a tap cannot confirm pickup early.
                    if ("0".equals(data.getResult().getGoodsStatus())) {
                        tc_tv_order_left.setTextColor(Color.parseColor("#333333"));
                        tc_tv_order_left.setText("备货中");
                        tc_tv_order_left.setEnabled(false);
                    } else {
                        tc_tv_order_left.setEnabled(true);
                        tc_tv_order_left.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tc_tv_order_left.setText("确认取货");
                    }
                    tc_tv_order_right.setText("取件异常");
                    // Pickup and delivery times show placeholders until confirm fills in the
                    // pickup time after a successful pickup.
                    zb_tv_qu_time.setText("--:--");
                    zb_tv_song_time.setText("--:--");
                    zb_tv_rob_time.setText(data.getResult().getTakeOrderTime());
                    break;
                case 2:
                    il_line.setVisibility(View.VISIBLE);
                    tc_ll_time.setVisibility(View.VISIBLE);
                    tc_ll_order_amount.setVisibility(View.VISIBLE);
                    tc_ll_bottom_daiquhuo.setVisibility(View.VISIBLE);
                    tc_tv_qiangdan.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(data.getResult().getOrderAmount())) {
                        tc_ll_order_amount.setVisibility(View.GONE);
                    } else {
                        tc_ll_order_amount.setVisibility(View.VISIBLE);
                    }
                    tc_tv_order_left.setEnabled(true);
                    tc_tv_order_left.setText("确认送达");
                    tc_tv_order_right.setText("送达异常");
                    zb_tv_qu_time.setText(data.getResult().getTakeGoodsTime());
                    zb_tv_song_time.setText("--:--");
                    zb_tv_rob_time.setText(data.getResult().getTakeOrderTime());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the map from the detail and the current position. The camera fits the send point,
     * the receive point and the current point with 50 dp padding, and clear removes old markers so
     * repeated calls do not stack. The send point gets mBitmapQu and the receive point gets
     * mBitmapSong. A null detail throws before the camera moves, and the exception is caught.
     */
    private void setLocation(OrderDetailBean data) {
        try {
            LatLng qu = new LatLng(data.getResult().getReceiveLatitude(), data.getResult().getReceiveLongitude());
            LatLng scCenter = new LatLng(data.getResult().getSendLatitude(), data.getResult().getSendLongitude());
            LatLng wo = new LatLng(mLat1, mLon1);
            LatLngBounds.Builder builder = LatLngBounds.builder();

            builder.include(qu);
            builder.include(scCenter);
            builder.include(wo);

            // 镜头包含收货点、发货点和当前位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), UIHelper.dip2px(50)));
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(scCenter).icon(mBitmapQu).zIndex(5));
            aMap.addMarker(new MarkerOptions().position(qu).icon(mBitmapSong).zIndex(5));
            aMap.addMarker(new MarkerOptions().position(wo).icon(mBitmapWo).zIndex(5));

            // The distance comes back as float metres and the int cast truncates it, e.g. 1234.7
            // is shown as "--1234m--".
            int i = (int) AMapUtils.calculateLineDistance(scCenter, qu);
            tc_tv_song.setText("--" + i + "m--");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // The base class sees the tap first, then this switch handles the ids it knows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tc_tv_order_confirm:
                // The label guard catches the preparing state, and the fast-click guard drops a
                // quick second tap that would send the same confirmation twice.
                if ("备货中".equals(tc_tv_order_left.getText().toString().trim())) {
                    return;
                }
                if (AppTools.isFastClick()) {
                    return;
                }
                confirmOrder();
                break;

            case R.id.tc_rl_pic:
                startActivity(new Intent(TcQiangdanActivity.this, GoodsDetailActivity.class).putExtra("orderNum", orderNum).
                        putExtra("type", type).putExtra("fromType", 0));//从抢单大厅进入

                break;

            // The exception button only disables its ripple here.
            case R.id.tc_tv_order_yc:
                tc_mrl_right.setEnabled(false);
                break;

            case R.id.img_locate:
                // The flag makes the coming permission pass fetch one fix just to redraw the map.
                isClickLocation = true;
                requestNeedPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.zb_tv_send_phone:
                callPhone(1);
                break;
            case R.id.zb_tv_receive_phone:
                callPhone(2);
                break;
            case R.id.tc_ll_order_amount:
                try {
                    // Only merged orders (package type 2 or 3) open the order list; if no detail
                    // is loaded, the exception is caught.
                    if ((orderDetailBean.getResult().getPackageType() == 3) || (orderDetailBean.getResult().getPackageType() == 2)) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) orderDetailBean.getResult().getOrderList());
                        startActivity(new Intent(TcQiangdanActivity.this, OrderListActivity.class).putExtras(bundle));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_daohang:

                if (orderDetailBean != null) {
                    // The target is recomputed from the current mode. Navigation starts at the
                    // current position, and the end name is the receiver digest whenever the
                    // receive address is non-empty, otherwise empty.
                    upDateEndDigest();

                    if (latlng != null) {
                        String endName = "";
                        if (orderDetailBean.getResult() != null) {
                            if (!TextUtils.isEmpty(orderDetailBean.getResult().getReceiveAdd())) {
                                endName = orderDetailBean.getResult().getReceiveDigest();
                            }
                        }
                        AppTools.startMapNavi(this, new NaviLatLng(mLat1, mLon1), null,
                                new NaviLatLng(latlng.latitude, latlng.longitude), endName);
                    }

                }
                break;
        }
    }

    /**
     * 更新导航终点（待取货为发货地址，待送达为收货地址）
     */
    private void upDateEndDigest() {
        switch (fromType) {
            case 1:
                endDigest = orderDetailBean.getResult().getSendDigest();

                latlng = new LatLng(orderDetailBean.getResult().getSendLatitude(), orderDetailBean.getResult().getSendLongitude());
                break;
            case 2:
                endDigest = orderDetailBean.getResult().getReceiveDigest();
                latlng = new LatLng(orderDetailBean.getResult().getReceiveLatitude(), orderDetailBean.getResult().getReceiveLongitude());
                break;
        }
    }

    /**
     * 确认订单提示框
     */
    private void confirmOrderDialog() {

        final String trim = tc_tv_order_left.getText().toString().trim();
        final DialogConfirmCommonFragment fragment = new DialogConfirmCommonFragment();
        Bundle bu = new Bundle();
        bu.putString("title", "是否" + trim + "？");
        fragment.setArguments(bu);
        fragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... str) {
                if ("确认取货".equals(trim)) {
                    mPresenter.confirmOrder(orderNum, type, packageType + "", mLon1 + "", mLat1 + "");
                } else if ("确认送达".equals(trim)) {
                    //开启地图定位
                    isConfirmArrivedOrder = true;
                    requestNeedPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            }
        });
        fragment.show(getSupportFragmentManager(), DialogConfirmCommonFragment.class.getSimpleName());

    }

    /**
     * 确认运单
     */
    private void confirmOrder() {

        String trim = tc_tv_order_left.getText().toString().trim();
        if ("确认取货".equals(trim)) {
            mPresenter.confirmOrder(orderNum, type, packageType + "", mLon1 + "", mLat1 + "");
        } else if ("确认送达".equals(trim)) {
            DialogConfirmDeliveryFragment fragment = new DialogConfirmDeliveryFragment();
            fragment.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... str) {
                    //开启地图定位
                    isConfirmArrivedOrder = true;

                    requestNeedPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            });
            fragment.show(getSupportFragmentManager(), DialogConfirmDeliveryFragment.class.getSimpleName());
        }
    }

    /**
     * 打电话
     */
    private void callPhone(int tag) {
        try {
            DialogCallPhoneFragment fragment = new DialogCallPhoneFragment();
            Bundle bundle = new Bundle();
            switch (tag) {
                case 1:
                    bundle.putString("tel", orderDetailBean.getResult().getSenderPhone());
                    break;
                case 2:
                    bundle.putString("tel", orderDetailBean.getResult().getReceiverPhone());
                    break;
            }

            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), DialogCallPhoneFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLocationCallback(AMapLocation myAMapLocation) {
        try {
            if (myAMapLocation != null && mMapView != null) {
                mLat1 = myAMapLocation.getLatitude();
                mLon1 = myAMapLocation.getLongitude();
                setLocation(orderDetailBean);
                if (isConfirmArrivedOrder) {
                    mPresenter.confirmArrivedOrder(orderNum, type, packageType + "", mLon1 + "", mLat1 + "");
                } else {
                    hideLoadingDialog();
                }
                isConfirmArrivedOrder = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onLocationError(String message) {
        // A failed fix drops any pending delivery confirmation; the user has to tap again.
        isConfirmArrivedOrder = false;
        hideLoadingDialog();
        showToast(message);
    }

    @Override
    public void passPermission(String permission) {
        // Acts only when one of the two flags is set, so other permission grants do not trigger a
        // fix. isConfirmArrivedOrder is not cleared here, because onLocationCallback still needs
        // it.
        if (isConfirmArrivedOrder || isClickLocation) {
            isClickLocation = false;
            showLoadingDialog();
            LocationUtils.getInstance().getLocation(this);
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Same reset and reload as initIntent, but with the position fields as they now stand.
        tc_sv.setVisibility(View.GONE);
        fl_bmap.setVisibility(View.GONE);
        tc_tv_qiangdan.setVisibility(View.GONE);
        showPageLoadingView();
        mPresenter.getOrderDetail(orderNum, type, packageType, mLon1, mLat1);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.getErrorCode() == 0) {
                mLat1 = location.getLatitude();
                mLon1 = location.getLongitude();
                Date date = new Date(location.getTime());
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentDate = df.format(date);
                Log.e("AmapError", "currentDate:" + currentDate);

                if (mLat1 == 0 || mLon1 == 0) {
                    return;
                }
                setLocation(orderDetailBean);


            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }

    /**
     * Each background fix is cast from str[0] and sent to addTrace as longitude then latitude
     * strings; this runs only for delivery-stage orders.
     */
    private void startLocationQS() {
        //开启后台定位
        LocationBackgroundUtil.getLocationBackgroundUtil().initLocation(getApplicationContext(), new IConfirmView() {
            @Override
            public void confirm(Object... str) {
                AMapLocation aMapLocation = (AMapLocation) str[0];
                mPresenter.addTrace(aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "");
            }
        });
        LocationBackgroundUtil.getLocationBackgroundUtil().startLocation();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Reloads without hiding the page; confirm stops the refresh indicator when the reply
        // arrives.
        mPresenter.getOrderDetail(orderNum, type, packageType, mLon1, mLat1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }
}
