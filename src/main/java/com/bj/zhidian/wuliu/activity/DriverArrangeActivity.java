/*
 * Lists the drivers that can be assigned to one plan order as a pull-to-refresh list and as
 * markers on an AMap map, lets the user tick drivers, shows the weight and volume still left once
 * the ticked drivers' loads are subtracted, and posts the chosen driver ids. refresh() fetches one
 * page using page, globalOrderNum and the search text. A successful response updates the header,
 * markers, adapter and remaining totals, then clears every tick. The checkbox handlers recompute
 * the remaining totals from reWeight and reVolume, which only a successful refresh sets. One
 * Disposable field holds whichever request is pending, and refresh() and onDestroy() dispose it.
 */
package com.bj.zhidian.wuliu.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.DriverArrangeAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.app_manager.SystemBarTintManager;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.DriverArrangeResultBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.util.Utils;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.ui.ClearEditText;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.bj.zhidian.wuliu.activity
 * @Description: 司机安排页
 */
public class DriverArrangeActivity extends MyBaseActivity implements ItemClickListener {
    @BindView(R.id.il_empty)
    View il_empty;//empty
    @BindView(R.id.tv_empty_message)
    TextView tvEmptyMsg;//empty文字
    @BindView(R.id.my_status_bar)
    View my_status_bar;

    @BindView(R.id.tv_driver_arrange_num)
    TextView tvNum;//计划单号

    @BindView(R.id.tv_driver_arrange_weight)
    TextView tvWeight;//计划单重量体积

    @BindView(R.id.cet_driver_arrange_search)
    ClearEditText cetSearch;//搜索文字
    @BindView(R.id.cbox_driver_arrange)
    CheckBox cboxAllCheck;//全选按钮
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    @BindView(R.id.ll_driver_arrange_paidan)
    LinearLayout llPaidan;

    DriverArrangeAdapter mAdapter;
    /**
     * Holds 1 until a first page comes back non-empty, then 2. After that it rises by one per
     * later page only while the server reports a next page, e.g. 2 → 3 after page 2 says more
     * exist.
     */
    private int page = 1;//服务器端上拉刷新页码
    /**
     * The last searched text, reused by askNetData so pull refreshes keep the filter; "" sends an
     * empty filter.
     */
    private String param = "";
    private int[] drivers = null;

    /**
     * Starts as the intent extra "GlobalOrderNum" (null if absent) and is replaced by each
     * successful response's batch number; both requests send it.
     */
    private String globalOrderNum;
    /**
     * Only the most recent page from the server, not everything in the adapter; the click handlers
     * check just its null/size before acting.
     */
    private List<DriverArrangeResultBean> objList;
    /**
     * Ids of ticked drivers, collected on the dispatch click and cleared on every list response,
     * dispatch success and dispatch failure.
     */
    private List<Integer> driverList = new ArrayList<>();
    /**
     * Remaining weight and volume as strings from the server; null until a successful refresh, and
     * parsed with Double.parseDouble whenever totals are recomputed.
     */
    private String reWeight, reVolume;
    /**
     * Shared by the list and dispatch requests, so starting a refresh also cancels a pending
     * dispatch.
     */
    private Disposable subscribe;


    private LatLng latlng = new LatLng(39.91746, 116.396481);
    private AMap aMap;
    MapView mMapView;
    private UiSettings mUiSettings;
    /**
     * Only the most recently added marker is kept here; the marker field is overwritten on every
     * addMarkersToMap call.
     */
    private Marker marker;
    private MarkerOptions markerOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to get onCreate with the saved state before getMap() is used; onResume,
        // onPause, onSaveInstanceState and onDestroy below forward to it as well.
        mMapView = (MapView) findViewById(R.id.map_driver_arrange);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        if (mMapView != null) {
            aMap = mMapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
            aMap.getUiSettings().setRotateGesturesEnabled(false);//不允许旋转手势
            aMap.getUiSettings().setMyLocationButtonEnabled(false); //隐藏默认的定位按钮
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.getUiSettings().setTiltGesturesEnabled(false);
            aMap.getUiSettings().setRotateGesturesEnabled(false);// 不允许旋转地图

        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_driver_arrange;
    }

    @Override
    protected void init() {
        // Makes the status bar transparent so content runs under it; my_status_bar is then sized
        // as a spacer that keeps the title clear of the system bar.
        setStatusBarColor(R.color.transparent, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) my_status_bar.getLayoutParams();
            lp.height = Utils.getStatusBarHeight(this);
            // A height of 0 or less leaves the layout's own height in place.
            if (lp.height > 0) {
                my_status_bar.setLayoutParams(lp);
            }
            my_status_bar.setVisibility(View.VISIBLE);
        } else {
            my_status_bar.setVisibility(View.GONE);
        }
        setTitleVisibility(View.GONE);
        globalOrderNum = getIntent().getStringExtra("GlobalOrderNum");
        mAdapter = new DriverArrangeAdapter(this, R.layout.item_driver);
        mAdapter.setOnItemClickListener(this);
        pull_to_refresh.getRefreshableView().setAdapter(mAdapter);
        // Attaches the refresh handling; the title-right button calls this again to reload.
        setRefreshListener(pull_to_refresh);
    }

    @Override
    protected String setTitle() {
        return "安排司机";
    }

    @OnClick({R.id.my_title_left, R.id.my_title_right, R.id.tv_driver_arrange_search, R.id.cbox_driver_arrange, R.id.ll_cbox_all, R.id.tv_driver_arrange_paidan})
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.my_title_left:
                onFinish();
                break;
            case R.id.my_title_right:
                setRefreshListener(pull_to_refresh);
                break;
            case R.id.tv_driver_arrange_search:
                // A new search starts over at page 1 and is stored in param so later pulls keep
                // the same filter.
                String search = cetSearch.getText().toString().trim();
                param = search;
                page = 1;
                showLoadingDialog();
                refresh(search);
                break;
            // A CheckBox toggles itself before its click listener runs, so isChecked() here is
            // already the new state.
            case R.id.cbox_driver_arrange:
                if (objList != null && objList.size() != 0) {
                    if (cboxAllCheck.isChecked()) {
                        mAdapter.setItemCheckBox(true);
                        setAllCheckWeight();
                    } else {
                        mAdapter.setItemCheckBox(false);
                        // Unticking all restores the server's remaining values exactly as sent,
                        // without formatting.
                        tvWeight.setText("剩余重量：" + reWeight + "t/" + reVolume + "m³");
                    }
                }
                break;
            // The row around the header checkbox has to flip the box itself, since the click lands
            // on the row and not on the CheckBox.
            case R.id.ll_cbox_all:
                if (objList != null && objList.size() != 0) {
                    if (cboxAllCheck.isChecked()) {
                        cboxAllCheck.setChecked(false);
                        mAdapter.setItemCheckBox(false);
                        tvWeight.setText("剩余重量：" + reWeight + "t/" + reVolume + "m³");
                    } else {
                        cboxAllCheck.setChecked(true);
                        mAdapter.setItemCheckBox(true);
                        setAllCheckWeight();
                    }
                }
                break;
            case R.id.tv_driver_arrange_paidan:
                if (objList != null && objList.size() != 0) {
                    // Reads ticks from the adapter's data, which spans every loaded page, not just
                    // objList.
                    for (int i = 0; i < mAdapter.getmDatas().size(); i++) {
                        if (mAdapter.getmDatas().get(i).isHasCheck()) {
                            driverList.add(mAdapter.getmDatas().get(i).getDriverId());
                        }
                    }
                    // askNetData in this class acts only on netType 1 and 2.
                    netType = 4;
                    if (driverList.size() == 0) {
                        ToastUtil.showToastShort(DriverArrangeActivity.this, "请安排司机再派单");
                    } else {
                        paidanRequest();
                    }
                } else {
                    ToastUtil.showToastShort(DriverArrangeActivity.this, "没有可安排的司机");
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // After a row tick changes, every row is scanned; the header box is set only when no row
        // is unticked. Example: 3 rows with 2 ticked gives false, so the header is unticked and
        // the rows are left as they are.
        switch (view.getId()) {
            case R.id.cbox_item_driver:
            case R.id.rl_item_driver:
                boolean isAllCheck = true;
                for (int i = 0; i < mAdapter.getmDatas().size(); i++) {
                    if (!mAdapter.getmDatas().get(i).isHasCheck()) {
                        isAllCheck = false;
                    }
                }
                if (isAllCheck) {
                    cboxAllCheck.setChecked(isAllCheck);
                    mAdapter.setItemCheckBox(isAllCheck);
                } else {
                    cboxAllCheck.setChecked(isAllCheck);
                }
                setReWeight();
                break;
        }
    }

    //全选时剩余的重量体积
    private void setAllCheckWeight() {
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormat decimalFormatTwo = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormatTwo.setMaximumFractionDigits(2);
        Double double1 = 0.0;
        Double double2 = 0.0;
        for (int i = 0; i < mAdapter.getmDatas().size(); i++) {
            double1 += Double.parseDouble(mAdapter.getmDatas().get(i).getWeight());
            double2 += Double.parseDouble(mAdapter.getmDatas().get(i).getVolume());
        }
        Double reWeightTwo = Double.parseDouble(reWeight) - double1;
        Double reVolumeTwo = Double.parseDouble(reVolume) - double2;
        // Each dimension that reaches zero or below is shown as 0 on its own, e.g. weight -1.2
        // with volume 3 shows "0 t/3m³".
        if (reWeightTwo <= 0 && reVolumeTwo <= 0) {
            tvWeight.setText("剩余重量：0 t/0 m³");
        } else if (reWeightTwo <= 0) {
            tvWeight.setText("剩余重量：0 t/" + decimalFormatTwo.format(reVolumeTwo) + "m³");
        } else if (reVolumeTwo <= 0) {
            tvWeight.setText("剩余重量：" + decimalFormat.format(reWeightTwo) + " t/0 m³");
        } else {
            tvWeight.setText("剩余重量：" + decimalFormat.format(reWeightTwo) + " t/" + decimalFormatTwo.format(reVolumeTwo) + "m³");
        }
    }

    //选中item时剩余的重量体积
    private void setReWeight() {
        DecimalFormat decimalFormat = new DecimalFormat();
        DecimalFormat decimalFormatTwo = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormatTwo.setMaximumFractionDigits(2);
        Double reWeightTwo = Double.parseDouble(reWeight) - getItemWeight();
        Double reVolumeTwo = Double.parseDouble(reVolume) - getItemVolume();
        if (reWeightTwo <= 0 && reVolumeTwo <= 0) {
            tvWeight.setText("剩余重量：0 t/0 m³");
        } else if (reWeightTwo <= 0) {
            tvWeight.setText("剩余重量：0 t/" + decimalFormatTwo.format(reVolumeTwo) + "m³");
        } else if (reVolumeTwo <= 0) {
            tvWeight.setText("剩余重量：" + decimalFormat.format(reWeightTwo) + " t/0 m³");
        } else {
            tvWeight.setText("剩余重量：" + decimalFormat.format(reWeightTwo) + " t/" + decimalFormatTwo.format(reVolumeTwo) + "m³");
        }
    }

    //当checkBox选中时 重量
    private Double getItemWeight() {
        Double weight = 0.0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getmDatas().get(i).isHasCheck()) {
                weight += Double.parseDouble(mAdapter.getmDatas().get(i).getWeight());
            }
        }
        return weight;
    }

    //当checkBox选中时体积
    private Double getItemVolume() {
        Double volume = 0.0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getmDatas().get(i).isHasCheck()) {
                volume += Double.parseDouble(mAdapter.getmDatas().get(i).getVolume());
            }
        }
        return volume;
    }

    @Override
    protected void askNetData(Object... params) {
        super.askNetData(params);
        // netType 1 loads from page 1 and 2 loads the next page; both use param, which holds the
        // last searched text.
        switch (netType) {
            case 1:
                page = 1;
                refresh(param);
                break;
            case 2:
                refresh(param);
                break;
        }
    }

    //重置全选状态
    private void setCheckReset() {
        cboxAllCheck.setChecked(false);
        mAdapter.setItemCheckBox(false);
        mAdapter.notifyDataSetChanged();
    }

    protected void paidanRequest() {
        // Builds the JSON by hand: driverIds uses List.toString, so ids 12 and 15 give
        // {"batchNum":"B1","driverIds":[12, 15]}.
        Log.e("1111111", "{\"batchNum\":\"" + globalOrderNum + "\",\"driverIds\":" + driverList + "}");
        // The outcome goes to the base dialog handlers; the overrides below clear driverList on
        // either outcome.
        subscribe = AskService.createService(this).postPaidanRequest("{\"batchNum\":\"" + globalOrderNum + "\",\"driverIds\":" + driverList + "}")
                .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
    }

    protected void refresh(String search) {
        // Disposing first keeps an earlier, slower response from overwriting the list this call
        // loads.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // The search text goes in between single quotes as typed. Example: page 2, batch B1, no
        // search gives {"currentPage":2,"batchNum":'B1',"param":''}.
        subscribe = AskService.createService(this).getDriverArrangeList("{\"currentPage\":" + page + ",\"batchNum\":'" + globalOrderNum + "',\"param\":'" + search + "'}")
                .subscribe(ask -> {
                    // Any exception while applying the response is printed and swallowed, leaving
                    // whatever UI updates already ran.
                    try {
                        refreshComplete();
                        hideLoadingDialog();
                        // Ticks are rebuilt on the next dispatch click, so ids gathered before
                        // this response are dropped.
                        driverList.clear();
                        if (ask.getStatus() == 1) {
                            llPaidan.setVisibility(View.VISIBLE);
                            //计划单号
                            globalOrderNum = ask.getResult().getBatchNum();
                            reWeight = ask.getResult().getWeight();
                            reVolume = ask.getResult().getVolume();
                            objList = ask.getResult().getDriverList().getObjList();
                            if (page == 1) {
                                // Clearing only on page 1 removes every overlay before a fresh
                                // list; markers from later pages add to those already shown.
                                aMap.clear();
                            }
                            if (objList != null && objList.size() != 0) {
                                for (int i = 0; i < objList.size(); i++) {
                                    // A driver gets a marker only when both coordinates are
                                    // non-empty; a first-page load removes earlier markers first.
                                    if (objList.get(i).getLocationObj() != null && !TextUtils.isEmpty(objList.get(i).getLocationObj().getLat()) && !TextUtils.isEmpty(objList.get(i).getLocationObj().getLon())) {
                                        double lat = Double.parseDouble(objList.get(i).getLocationObj().getLat());
                                        double lng = Double.parseDouble(objList.get(i).getLocationObj().getLon());
                                        String spd = objList.get(i).getLocationObj().getSpd();
                                        LatLng latLng = new LatLng(lat, lng);
                                        addMarkersToMap(latLng, objList.get(i).getVehicleCode(), spd);
                                    }
                                }
                            } else {
                                // Removes only the last marker added; on page 1 aMap.clear() has
                                // already removed them all.
                                if (marker != null) {
                                    marker.destroy();
                                }
                            }

                            if (!TextUtils.isEmpty(globalOrderNum)) {
                                tvNum.setText("计划单：" + globalOrderNum);
                            }
                            // Shows the server's remainder as is; it is recomputed only when ticks
                            // change.
                            tvWeight.setText("剩余重量：" + reWeight + "t/" + reVolume + "m³");
                            if (page == 1) {
                                if (objList == null || objList.size() == 0) {
                                    il_empty.setVisibility(View.VISIBLE);
                                    tvEmptyMsg.setText("暂无司机");
                                } else {
                                    il_empty.setVisibility(View.GONE);
                                    // An empty first page leaves page at 1, so a later load asks
                                    // for page 1 again.
                                    page = 2;
                                }
                                if (!ask.getResult().getDriverList().isHasNextPage()) {
                                    pull_to_refresh.setHasMoreData(false, "");
                                } else {
                                    // setRefreshListener started with load-more off
                                    pull_to_refresh.setHasMoreData(true);
                                }
                                mAdapter.reload(objList);
                            } else {
                                // With no next page, page is left unchanged and load-more is
                                // turned off.
                                if (ask.getResult().getDriverList().isHasNextPage()) {
                                    page++;
                                } else {
                                    pull_to_refresh.setHasMoreData(false, "");
                                }
                                mAdapter.addMore(objList);
                            }
                            // Reset after every page, so ticks made before a load-more are lost.
                            setCheckReset();
                        } else {
                            // A non-success status hides the dispatch bar and puts the server
                            // message into the empty view without changing whether that view is
                            // visible.
                            llPaidan.setVisibility(View.GONE);
                            AppTools.dealErrorByServerPage(ask);
                            tvEmptyMsg.setText(ask.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }, e -> {
                    // A network or parsing error takes the same path as a non-success status, with
                    // a fixed message.
                    llPaidan.setVisibility(View.GONE);
                    e.printStackTrace();
                    refreshComplete();
                    hideLoadingDialog();
                    tvEmptyMsg.setText("当前网络环境较差，请稍后重试。");
                });
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        ToastUtil.showToastShort(DriverArrangeActivity.this, "派单成功");
        // Clearing before finish() matches the failure path, so driverList never keeps ids from a
        // finished request.
        driverList.clear();
        finish();
    }

    @Override
    public void handlerFailureDialog(Throwable e) {
        super.handlerFailureDialog(e);
        // Without this, the next dispatch click would add the same ids again on top of the old
        // ones.
        driverList.clear();
    }

    /**
     * 设置状态栏颜色
     *
     * @param color             颜色
     */
    public void setStatusBarColor(int color, boolean isDark) {
        // On Lollipop and newer the window colour is set directly. On KitKat a translucent status
        // bar is tinted through SystemBarTintManager. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColorLOLLIPOP(color, isDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //(设置状态栏透明)
            setTranslucentStatus(true, isDark);
            //创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            //给状态栏设置颜色
            tintManager.setStatusBarTintColor(getResources().getColor(color));

        }
    }

    /**
     * android 5.0及以上
     *
     * @param color
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColorLOLLIPOP(int color, boolean isDark) {
        Window window = getWindow();
        // The translucent flags must be cleared, or the window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (isDark)//沉浸式状态
        {
            // Lets the content draw behind the status bar while keeping the layout stable, which
            // is why init adds the my_status_bar spacer.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Without this flag the window does not draw the system bar background, so the colour
        // below would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(color));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on, boolean isDark) {
        // Sets or clears only FLAG_TRANSLUCENT_STATUS and keeps the window's other flags as they
        // were.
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
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy() so a late response cannot update views of a destroyed
        // screen.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void addMarkersToMap(LatLng latLng, String vehicleCode, String spd) {
        // A driver with an empty speed string gets one icon and any other driver a different one;
        // each marker is titled with its vehicle code.
        if (TextUtils.isEmpty(spd)) {
            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.location_red))
                    .position(latLng)
                    .title(vehicleCode)
                    .draggable(true);
        } else {
            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.location_red_run))
                    .position(latLng)
                    .title(vehicleCode)
                    .draggable(true);
        }
        // The info window opens right away, and the marker field now points at this marker.
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }
}
