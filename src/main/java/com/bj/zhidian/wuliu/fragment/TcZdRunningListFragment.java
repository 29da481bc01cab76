/*
 * Shows a pull-to-refresh list that loads straight from the presenter, opens a detail screen on
 * item tap, and needs the location only to confirm an item. onStart and network retries call
 * onPullUI, which resets the adapter and starts a pull-down refresh whose handler calls
 * getLogisticsGood. Scroll loads call loadMoreGood until onNoMoreData sets the stop flag. A
 * confirm from the presenter stores the package number, url and tag, then goes through the
 * permission dispatcher to location(). Each location result then sends those values to zcConfirm
 * or shows a toast.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.GoodsDetailActivity;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.presenter.TcZdRunningListPresenter;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;

public class TcZdRunningListFragment extends BasicFragment implements
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener, ILogisticsQiangdanView, LocationUtils.LocationCallback1 {

    FragmentActivity activity;

    /**
     * Set by onNoMoreData and cleared on each pull-down; while true, loadMoreGood is not called.
     */
    private boolean mNoMoreFlag = false;//没有更多

    private double mLon1;
    private double mLat1;

    private TcZdRunningListPresenter mPresenter;

    private ListView mContentListView;
    private PullToRefreshListView mRefreshView;
    /**
     * Values of the last confirm, held until the location result arrives; a second confirm before
     * then overwrites them.
     */
    private String packageNum;
    private String url;
    private String tag;
    private int position=0;

    @Override
    public void bindData() {
        mPresenter.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... values) {
                // Values must arrive as three strings in the order package number, url, tag, or
                // the casts throw.
                packageNum = (String) values[0];
                url = (String) values[1];
                tag = (String) values[2];
                TcZdRunningListFragmentPermissionsDispatcher.locationWithCheck(TcZdRunningListFragment.this);
            }
        });
    }

    @Override
    public void setListener() {
        mRefreshView.setOnRefreshListener(this);
        mContentListView.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        position = FragmentPagerItem.getPosition(getArguments());
        if (mPresenter == null) {
            mPresenter = new TcZdRunningListPresenter(getContext(), this, mRefreshView);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        activity = getActivity();
        View view = View.inflate(getActivity(), R.layout.fragment_tc_running_list, null);
        mRefreshView = (PullToRefreshListView) view.findViewById(R.id.list_lg_good);
        mRefreshView.setScrollLoadEnabled(true);
        mRefreshView.setPullRefreshEnabled(true);
        mRefreshView.setPullLoadEnabled(false);
        mContentListView = mRefreshView.getRefreshableView();
        mContentListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
        mContentListView.setDividerHeight(UIHelper.dip2px(0));
        return view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing the flag lets the fresh first page be followed by more pages again.
        mNoMoreFlag = false;
        // No location is needed to load this list.
        mPresenter.getLogisticsGood();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!mNoMoreFlag) {
            mPresenter.loadMoreGood();
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Retries by restarting the pull-down refresh.
        onPullUI();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TcZdRunningListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 跳转详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
            // A null item, such as a row with no data behind it, opens nothing.
            RobRunningListResultBean item = (RobRunningListResultBean) mContentListView.getItemAtPosition(i);
            if(item!=null){
                // The detail screen gets the item's global order number under the key orderNum.
                startActivity(new Intent(getActivity(), GoodsDetailActivity.class).putExtra("orderNum",item.getGlobalOrderNum()));
            }
    }

    //-------------------------加载数据相关----------------------------------
    @Override
    public void onNoMoreData() {
        if (null != mRefreshView) {
            // Keeps onPullUpToRefresh from asking for pages until the next pull-down.
            mNoMoreFlag = true;
            mRefreshView.setHasMoreData(false, "");

        }
    }

    @Override
    public void onPullUI() {
        if (null != mRefreshView){
            if (mPresenter != null) {
                mPresenter.setQdAdapter();
            }
            // Starts a pull-down refresh with no delay, which reaches onPullDownToRefresh through
            // the listener set in setListener.
            mRefreshView.doPullRefreshing(true, 0);
        }
    }

    @Override
    public void onFinishLoading() {
        if (null != mRefreshView) {
            mRefreshView.onPullUpRefreshComplete();
            // Both directions are completed, so this works after either a pull-down or a scroll
            // load.
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setPullLoadEnabled(false);
        }
    }

    /**
     * 获取经纬度成功
     */
    @Override
    public void onLocationCallback(AMapLocation aMapLocation) {
            // Each fix is used for a confirm, since location() is reached only from the confirm
            // path here.
            if (aMapLocation != null) {
                mLat1 = aMapLocation.getLatitude();
                mLon1 = aMapLocation.getLongitude();
                mPresenter.setQdAdapterLocation(mLon1, mLat1);
                // The adapter gets the fix before the stored values are sent.
                mPresenter.zcConfirm(packageNum, url,tag);
            } else {
                showToast("定位失败");
            }

    }

    /**
     * 获取经纬度错误
     */
    @Override
    public void onLocationError(String errorCode) {
            // An empty error code shows nothing, and the stored confirm values stay as they are.
            if (!TextUtils.isEmpty(errorCode)) {
                showToast(errorCode);
            }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the list each time the fragment starts, including on return from the detail
        // screen.
        onPullUI();
    }

    void location() {
        LocationUtils.getInstance().getLocation((LocationUtils.LocationCallback1) this);
    }

    void showDeniedForLocation() {
        // A denial only shows the permission message; the stored confirm values are kept.
        showToast(getResources().getString(R.string.permission_location));
    }


    @Override
    public boolean isHasData() {
        return false;
    }

    @Override
    public void onShowToDialog() {

    }

    @Override
    public void onShowFromDialog() {

    }

    @Override
    public void onUpdateAfterRob(int status) {

    }

    @Override
    public void gotoAuthen() {

    }

}
