/*
 * Shows a pull-to-refresh list of completed truck orders, plus a rating bar and a count text, and
 * leaves loading to TruckCompleteListPresenter. initView builds the views and registers for
 * EventBus events, getPresenter creates the presenter, and bindData hands it the adapter, list,
 * count text and rating bar. lazyLoad then attaches the adapter and starts a pull-down refresh.
 * Pull-down asks the presenter for getMyTruck(1) and scroll-to-bottom loading asks for
 * getMyTruck(2); the spinners stop when confirm is called with no arguments. Events tagged
 * Update_TaskCompleteFragment trigger a reload.
 */
package com.bj.zhidian.wuliu.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TruckCompleteListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.presenter.TruckCompleteListPresenter;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;

public class TruckCompleteListFragment extends LazyLoadFragment implements PullToRefreshBase.OnRefreshListener<ListView>, IConfirmView {

    TruckCompleteListAdapter mAdapter;

    private PullToRefreshListView list_lg_good;
    private TruckCompleteListPresenter mPresenter;

    private FragmentActivity activity;

    private RatingBar tc_ratingbar;
    private TextView tc_tv_ps_count;

    public TruckCompleteListFragment() {
    }

    @Override
    protected void lazyLoad() {
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
        // Starts a pull-down refresh at once (delay 0), so data loads when the fragment is first
        // shown lazily.
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and then reused; bindData calls mPresenter directly, so this must run
        // before bindData or bindData throws a NullPointerException.
        if (null == mPresenter)
            mPresenter = new TruckCompleteListPresenter(this.getContext(), this, this);
        return mPresenter;
    }

    @Override
    public View initView() {
        activity = getActivity();
        // Registered here and unregistered in onDestroy, so onUpdateEvent receives events only
        // while the fragment exists.
        EventBus.getDefault().register(this);
        View view = View.inflate(this.getActivity(), R.layout.fragment_truck_list_complete, null);

        tc_ratingbar = view.findViewById(R.id.tc_ratingbar);
        tc_tv_ps_count = view.findViewById(R.id.tc_tv_ps_count);

        list_lg_good = view.findViewById(R.id.list_lg_good);
        list_lg_good.setScrollLoadEnabled(true);// true:滚动到底自动加载，false:滚动到底显示更多按钮
        list_lg_good.setPullRefreshEnabled(true);// 是否可以下拉刷新
        list_lg_good.setPullLoadEnabled(false);// 是否可以上拉刷新
        list_lg_good.getRefreshableView().setDividerHeight(0);
        list_lg_good.setOnRefreshListener(this);
        // A header row sits above the first item, so ListView positions are one higher than
        // adapter positions.
        list_lg_good.getRefreshableView().addHeaderView(View.inflate(activity, R.layout.view_10, null));
        return view;
    }

    @Override
    public void bindData() {
        super.bindData();

        // Starts with null data; the adapter is then given to the presenter together with the
        // views it updates.
        mAdapter = new TruckCompleteListAdapter(activity, null, R.layout.item_truck_complete_list);
        mPresenter.setmAdapterView(mAdapter, list_lg_good, tc_tv_ps_count, tc_ratingbar);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPresenter.getMyTruck(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉刷新

        // Skipped while a pull-down refresh is running, so the two requests do not overlap.
        if (list_lg_good != null && !list_lg_good.isPullRefreshing()) {
            mPresenter.getMyTruck(2);
        }
    }

    @Override
    public void confirm(Object... args) {// 停止刷新
        // Only a call with no arguments stops both indicators; calls that carry arguments are
        // ignored here.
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
        // Does nothing while a refresh is already in progress.
        if (!list_lg_good.isPullRefreshing()) {
            list_lg_good.getRefreshableView().setAdapter(mAdapter);
            list_lg_good.doPullRefreshing(true, 0);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "Update_TaskCompleteFragment")
    public void onUpdateEvent(String type) {
        // Any other type string is ignored, and exceptions are printed rather than rethrown.
        try {
            if ("update".equals(type)) {//更新 刷新
                refresh();
            } else if ("update_top".equals(type)) {//置顶运单
                // refresh() does nothing while a refresh is running, so getMyTruck(1) is called
                // directly to make sure the pinned order still shows up.
                if (list_lg_good.isPullRefreshing()) {
                    mPresenter.getMyTruck(1);
                } else {
                    refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showEmpty(String msg) {
        super.showEmpty(msg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Moves the empty-state text 99dp down; dip2px converts that value to pixels for this
        // screen.
        params.topMargin = UIHelper.dip2px(99);
        if (null != txt_network_error)
            txt_network_error.setLayoutParams(params);
    }
}
