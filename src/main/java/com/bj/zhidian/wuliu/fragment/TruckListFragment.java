/*
 * Shows one tab of truck orders in a pull-to-refresh list and leaves loading to a
 * TruckListPresenter built for this tab's position. getPresenter works out the position and
 * creates the presenter. bindData fills the adapter from AppTools data for that position and links
 * it to the presenter, and lazyLoad attaches the adapter and starts a pull-down refresh. Pull-down
 * calls getMyTruck(1), scroll-to-bottom calls getMyTruck(2), and confirm with no arguments stops
 * the spinners.
 */
package com.bj.zhidian.wuliu.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TruckListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.presenter.TruckListPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.List;

public class TruckListFragment extends LazyLoadFragment implements PullToRefreshBase.OnRefreshListener<ListView>, IConfirmView {
    TruckListAdapter mAdapter;

    private PullToRefreshListView list_lg_good;
    private TruckListPresenter mPresenter;

    /**
     * Tab position after the leader adjustment in getPresenter; it picks the data and configures
     * both the presenter and the adapter.
     */
    private int position = 0;
    private FragmentActivity activity;

    public TruckListFragment() {

    }

    @Override
    protected void lazyLoad() {
        // Reads the IS_DAZONG_ZX preference (false when absent) before each attach, so the adapter
        // follows the current setting.
        mAdapter.setDZ(SPStaticUtils.getBoolean("IS_DAZONG_ZX"));
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public BasePresenter getPresenter() {
        // Recomputed on every call, but the presenter is built only once, with the first value.
        // Example: pager index 2 with leaderFlag true gives position 1.
        position = FragmentPagerItem.getPosition(getArguments());
        if (SPStaticUtils.getBoolean("leaderFlag", false))
            position--;
        if (null == mPresenter)
            mPresenter = new TruckListPresenter(getActivity(), this, this, position);
        return mPresenter;
    }

    @Override
    public View initView() {
        activity = getActivity();
        View view = View.inflate(this.getActivity(), R.layout.fragment_truck_list, null);

        list_lg_good = view.findViewById(R.id.list_lg_good);
        list_lg_good.setScrollLoadEnabled(true);// true:滚动到底自动加载，false:滚动到底显示更多按钮
        list_lg_good.setPullRefreshEnabled(true);// 是否可以下拉刷新
        list_lg_good.setPullLoadEnabled(false);// 是否可以上拉刷新
        list_lg_good.getRefreshableView().setDividerHeight(0);
        list_lg_good.setOnRefreshListener(this);
        list_lg_good.getRefreshableView().addHeaderView(View.inflate(activity, R.layout.view_10, null));
        return view;
    }

    @Override
    public void bindData() {
        super.bindData();
        // An empty list shows the no-data message at once; a null list skips this check and is
        // passed to the adapter as is.
        List list = AppTools.getDataSoureceZX(position);
        //判空处理
        if (null != list && list.size() == 0)
            showEmpty(getString(R.string.lg_no_data));

        mAdapter = new TruckListAdapter(activity, list, R.layout.item_truck_list, position, mPresenter, this);
        mPresenter.setmAdapterView(mAdapter, list_lg_good);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ignored when the fragment is not attached to an activity.
        if (isAdded())
            mPresenter.getMyTruck(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉刷新

        // Skipped during a pull-down refresh, so the two requests do not overlap.
        if (list_lg_good != null && !list_lg_good.isPullRefreshing()) {
            mPresenter.getMyTruck(2);
        }
    }

    @Override
    public void confirm(Object... args) {// 停止刷新
        if (args.length == 0) {
            if (list_lg_good != null) {
                list_lg_good.onPullUpRefreshComplete();
                list_lg_good.onPullDownRefreshComplete();
            }
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        list_lg_good.setVisibility(View.GONE);
        showPageLoadingView();
        mPresenter.getMyTruck(1);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (!list_lg_good.isPullRefreshing()) {
            mAdapter.setDZ(SPStaticUtils.getBoolean("IS_DAZONG_ZX"));
            list_lg_good.getRefreshableView().setAdapter(mAdapter);
            list_lg_good.doPullRefreshing(true, 0);
        }
    }
}
