/*
 * Shows a pull-to-refresh expandable list whose loading needs the device location, and uses the
 * location again to confirm a chosen item. Loading starts when lazyLoad or refresh calls onPullUI,
 * which resets the presenter's adapter and starts a pull-down refresh. onPullDownToRefresh then
 * asks LocationUtils for a fix, and onLocationCallback hands the coordinates to the presenter. A
 * confirm from the presenter stores the chosen bean, url and tag, sets isTake, and goes through
 * the permission dispatcher to location(). The next location result or error then calls zcConfirm
 * or shows a toast instead of touching the list. onNoMoreData and onFinishLoading stop further
 * page loads and close the refresh indicators.
 */
package com.bj.zhidian.wuliu.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.presenter.TcRunningListPresenterEx;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshExpandableListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;

public class TcRunningListFragmentEx extends LazyLoadFragment implements
        PullToRefreshBase.OnRefreshListener<ExpandableListView>, ILogisticsQiangdanView, LocationUtils.LocationCallback1 {

    FragmentActivity activity;

    /**
     * Set by onNoMoreData and cleared by each pull-down or list location() call; while true,
     * onPullUpToRefresh asks for no further page.
     */
    private boolean mNoMoreFlag = false;//没有更多

    /**
     * Last fix, kept as doubles for the adapter and turned into strings for the presenter's
     * setLocation.
     */
    private double mLon1;
    private double mLat1;

    private TcRunningListPresenterEx mPresenter;

    private ExpandableListView mContentListView;
    private PullToRefreshExpandableListView mRefreshView;
    /**
     * Set true only by the confirm callback and reset when the next location result or error
     * arrives, or when the location permission is denied, so that result goes to zcConfirm
     * instead of the list refresh.
     */
    private boolean isTake;// 是否是抢单
    private RobRunningListResultBean robRunningListResultBean;
    private String url;
    private String tag;
    /**
     * Tab index read from the fragment arguments in getPresenter and passed to the presenter.
     */
    private int position=0;

    @Override
    public void bindData() {
        // The confirm values must arrive in the order bean, url, tag; a wrong type or fewer than
        // three values makes the casts throw.
        mPresenter.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... values) {
                isTake = true;
                robRunningListResultBean = (RobRunningListResultBean) values[0];
                url = (String) values[1];
                tag = (String) values[2];
                // Goes through the permission check, so without the grant the take waits for
                // onRequestPermissionsResult; a denial clears isTake in showDeniedForLocation.
                TcRunningListFragmentExPermissionsDispatcher.locationWithCheck(TcRunningListFragmentEx.this);
            }
        });
    }

    @Override
    public void setListener() {
        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        onPullUI();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Starts a new pull only when none is running, so a refresh during loading does not
        // restart it.
        if (!mRefreshView.isPullRefreshing()) {
            onPullUI();
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // The position is reread on every call, but the presenter is built only once, so only the
        // first position reaches it.
        position = FragmentPagerItem.getPosition(getArguments());
        if (mPresenter == null) {
            mPresenter = new TcRunningListPresenterEx(getContext(), this, mRefreshView,position);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        activity = getActivity();
        View view = View.inflate(getActivity(), R.layout.fragment_tc_running_list_ex, null);
        mRefreshView = (PullToRefreshExpandableListView) view.findViewById(R.id.list_lg_good);
        // More pages load on scrolling to the end rather than on a pull-up gesture;
        // onFinishLoading turns pull-load off again after each load.
        mRefreshView.setScrollLoadEnabled(true);
        mRefreshView.setPullRefreshEnabled(true);
        mRefreshView.setPullLoadEnabled(false);
        mContentListView = mRefreshView.getRefreshableView();
        mContentListView.setDividerHeight(0);
        return view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // Clearing the flag lets the fresh first page be followed by more pages again.
        mNoMoreFlag = false;
        // This path skips the permission dispatcher and setInit; with no take pending, the result
        // comes back through the list branch of onLocationCallback.
        LocationUtils.getInstance().getLocation((LocationUtils.LocationCallback1) this);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        if (!mNoMoreFlag) {
            mPresenter.loadMoreGood();
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Retries through the permission check and location(), which also marks the presenter for
        // an initial load when no take is pending.
        TcRunningListFragmentExPermissionsDispatcher.locationWithCheck(this);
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

    //-------------------------加载数据相关----------------------------------
    @Override
    public void onNoMoreData() {
        if (null != mRefreshView) {
            mNoMoreFlag = true;
            // Tells the list view that the end is reached, with an empty label.
            mRefreshView.setHasMoreData(false, "");
        }
    }

    @Override
    public void onPullUI() {
        if (null != mRefreshView){
            if (mPresenter != null) {
                // The adapter is reset before the pull starts; if the presenter does not exist
                // yet, only the pull is started.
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
            // Both directions are completed, so this works after either a pull-down or a scroll
            // load.
            mRefreshView.onPullUpRefreshComplete();
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setPullLoadEnabled(false);
        }
    }

    /**
     * 获取经纬度成功
     */
    @Override
    public void onLocationCallback(AMapLocation aMapLocation) {
        // List branch: a fix of 39.9, 116.4 goes to setLocation as the strings "116.4" and "39.9",
        // longitude first.
        if (!isTake) {
            if (aMapLocation != null) {
                mLat1 = aMapLocation.getLatitude();
                mLon1 = aMapLocation.getLongitude();
                mPresenter.setLocation(mLon1 + "", mLat1 + "");
                mPresenter.setQdAdapterLocation(mLon1, mLat1);
            } else {
                // A null fix ends the refresh and clears old rows; the error text replaces the
                // list only when the presenter has no data left.
                onFinishLoading();
                mPresenter.cleanData();
                if (!mPresenter.hasData()) {
                    showErrorTextOnly("定位失败，请打开GPS后重试。");
                }
            }
        } else {
            // Cleared first, so a later refresh result is handled as a list load even when this
            // fix is null.
            isTake = false;
            if (aMapLocation != null) {
                mLat1 = aMapLocation.getLatitude();
                mLon1 = aMapLocation.getLongitude();
                // The adapter gets the new location before the confirm request is sent.
                mPresenter.setQdAdapterLocation(mLon1, mLat1);
                mPresenter.zcConfirm(robRunningListResultBean, url, tag);
            } else {
                showToast("定位失败");
            }
        }
    }

    /**
     * 获取经纬度错误
     */
    @Override
    public void onLocationError(String errorCode) {
        if (!isTake) {
            // Both the page loading view and the dialog are hidden, since either may be showing
            // during a list load.
            hidePageLoadingView();
            hideLoadingDialog();
            onFinishLoading();
            mPresenter.cleanData();
            if (!mPresenter.hasData()) {
                showErrorTextOnly(errorCode);
            }
        } else {
            isTake = false;
            // Take errors only hide the dialog and toast a non-empty code; the list is left as it
            // is.
            hideLoadingDialog();
            if (!TextUtils.isEmpty(errorCode)) {
                showToast(errorCode);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("zdy", "getUserVisibleHint==" + getUserVisibleHint()+position);

    }

    /**
     * Reached from the dispatcher once the permission is held or granted.
     */
    void location() {
        // For a list load this resets paging and asks the presenter for an initial load; for a
        // take, the list state is left alone.
        if (!isTake) {
            mNoMoreFlag = false;
            mPresenter.setInit(true);
        }
        LocationUtils.getInstance().getLocation((LocationUtils.LocationCallback1) this);
    }

    void showDeniedForLocation() {
        // Clears a pending take, so a later location result is not sent to zcConfirm.
        isTake = false;
        showToast(getResources().getString(R.string.permission_location));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match its request code and call location() or
        // showDeniedForLocation().
        TcRunningListFragmentExPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
