/*
 * A lazily loaded list of running tasks, one instance per tab of a FragmentPagerItem pager, with
 * the tab position passed to TcRunningListPresenter. Loading depends on location: a pull-down asks
 * LocationUtils for a fix, and onLocationCallback hands the coordinates to the presenter. A failed
 * fix clears the data and shows an error text when the presenter has none left. Network-error
 * reload goes through TcRunningListFragmentPermissionsDispatcher, which calls location() when
 * permission allows. Scrolling to the end loads more pages until onNoMoreData is called.
 */
package com.bj.zhidian.wuliu.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.presenter.TcRunningListPresenter;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

public class TcRunningListFragment extends LazyLoadFragment
        implements  PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener,
        ILogisticsQiangdanView, LocationUtils.LocationCallback1 {

    private TcRunningListPresenter mPresenter;
    private PullToRefreshListView mRefreshView;
    private ListView mContentListView;

    /** 没有更多数据 */
    private boolean mNoMoreFlag = false;
    FragmentActivity activity;
    private String tag;
    private String url;
    private String packageNum;
    /**
     * Coordinates of the latest successful fix, also passed to the presenter's adapter.
     */
    private double mLon1;
    private double mLat1;
    /**
     * Tab index, read from the arguments on every getPresenter call; the presenter keeps only the
     * value it was created with.
     */
    private int position = 0;


    @Override
    public void setListener() {
        mRefreshView.setOnRefreshListener(this);
        mContentListView.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        position = FragmentPagerItem.getPosition(getArguments());
        if (mPresenter == null) {
            // Created once, with the refresh view and tab position as they are at the first call.
            mPresenter = new TcRunningListPresenter(getContext(), this,mRefreshView, position);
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
    @Override public void refresh() {
        // 刷新数据
        super.refresh();
        // Starting a refresh only when none is running avoids restarting an in-progress pull.
        if (!mRefreshView.isPullRefreshing()) {
            onPullUI();
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mNoMoreFlag = false;
        // No fetch is started here; the load continues from onLocationCallback or onLocationError.
        LocationUtils.getInstance().getLocation(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!mNoMoreFlag) {
            mPresenter.loadMoreGood();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Permission must be checked first, because the reload needs a location fix.
        TcRunningListFragmentPermissionsDispatcher.locationWithCheck(this);
    }

    void location() {
        mNoMoreFlag = false;
        // Puts the presenter in its initial-load state before asking for a new fix.
        mPresenter.setInit(true);
        LocationUtils.getInstance().getLocation(this);
    }


    void showDeniedForLocation() {
        showToast(getResources().getString(R.string.permission_location));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TcRunningListFragmentPermissionsDispatcher.onRequestPermissionsResult(TcRunningListFragment.this, requestCode, grantResults);
    }

    public void onNoMoreData() {
        if (mRefreshView != null) {
            mNoMoreFlag = true;
            mRefreshView.setHasMoreData(false, "");
        }
    }


    @Override
    public void onPullUI() {
        if (mRefreshView != null) {
            if (mPresenter != null) {
                mPresenter.setQdAdapter();
            }
            mRefreshView.doPullRefreshing(true, 0);
        }
    }

    @Override
    public boolean isHasData() {
        return false;
    }

    @Override
    public void onFinishLoading() {
        if (mRefreshView != null) {
            mRefreshView.onPullUpRefreshComplete();
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setPullLoadEnabled(false);
        }
    }

    @Override public void gotoAuthen() {
    }

    @Override public void onLocationCallback(AMapLocation amapLocation) {
        if (amapLocation != null) {
            mLon1 = amapLocation.getLongitude();
            mLat1 = amapLocation.getLatitude();
            // Coordinates are sent as strings built by concatenation, so 116.4 becomes "116.4",
            // and also as doubles to the adapter.
            mPresenter.setLocation(amapLocation.getLongitude() + "", amapLocation.getLatitude() + "");
            mPresenter.setQdAdapterLocation(mLon1, mLat1);
        } else {
            // A null fix is handled like a location error, but with a fixed message asking the
            // user to enable GPS.
            onFinishLoading();
            mPresenter.cleanData();
            if (!mPresenter.hasData()) {
                showErrorTextOnly("定位失败，请打开GPS后重试。");
            }
        }
    }

    @Override public void onLocationError(String errInfo) {
        // 停止动画效果
        hidePageLoadingView();
        // Loading indicators and the refresh state are stopped before the data is cleared; the
        // error text appears only if the presenter then reports no data.
        hideLoadingDialog();
        onFinishLoading();
        mPresenter.cleanData();
        if (!mPresenter.hasData()) {
            showErrorTextOnly(errInfo);
        }
    }

    @Override public void onUpdateAfterRob(int position2) {

    }

    @Override public void onShowToDialog() {

    }

    @Override public void onShowFromDialog() {

    }

    @Override public void onStart() {
        super.onStart();
        // Logs the visibility hint together with the tab position when the fragment starts.
        Log.e("zdy", "getUserVisibleHint==" + getUserVisibleHint()+ position);
    }

    @Override
    protected void lazyLoad() {
        // Loading runs when the base class calls lazyLoad, which is why bindData below does
        // nothing.
        onPullUI();
    }

    @Override
    public void bindData() {
    }

}
