/*
 * Shows a pull-to-refresh list of completed entries that ShortDriverCompleteListPresenter fills.
 * initView builds the views and registers with the event bus. bindData creates the adapter and
 * hands it, the list, the count text and the rating bar to the presenter. bindData needs
 * mPresenter to have been created by getPresenter first. Loads go through getMyTruck with 1 for
 * refresh and reload paths and 2 for loading more. The presenter's confirm call with no arguments
 * ends both refresh indicators.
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
import com.bj.zhidian.wuliu.adapter.ShortDriverCompleteListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.presenter.ShortDriverCompleteListPresenter;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;

public class ShortDriverCompleteListFragment extends LazyLoadFragment implements PullToRefreshBase
        .OnRefreshListener<ListView>, IConfirmView {

    private PullToRefreshListView list_lg_good;
    ShortDriverCompleteListAdapter mAdapter;
    private FragmentActivity                 activity;
    private TextView                         tc_tv_ps_count;
    private RatingBar                        tc_ratingbar;
    private ShortDriverCompleteListPresenter mPresenter;

    @Override
    protected void lazyLoad() {
        // The adapter is attached here, after addHeaderView in initView; older ListView versions
        // reject headers added after setAdapter.
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and reused, with this fragment passed in both view roles.
        if (mPresenter == null) {
            mPresenter = new ShortDriverCompleteListPresenter(getContext(), this, this);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        activity = getActivity();
        // Registered here and unregistered in onDestroy, so Update_TaskCompleteFragment events are
        // received only while the fragment exists.
        EventBus.getDefault().register(this);
        View view = View.inflate(getActivity(), R.layout.fragment_truck_list_complete, null);
        tc_ratingbar   = (RatingBar) view.findViewById(R.id.tc_ratingbar);
        tc_tv_ps_count = (TextView) view.findViewById(R.id.tc_tv_ps_count);
        list_lg_good = (PullToRefreshListView) view.findViewById(R.id.list_lg_good);
        list_lg_good.setScrollLoadEnabled(true);
        list_lg_good.setPullRefreshEnabled(true);
        // Pull-up loading is off while scroll loading is on, so more items are requested through
        // scrolling rather than a pull-up gesture.
        list_lg_good.setPullLoadEnabled(false);
        list_lg_good.getRefreshableView().setDividerHeight(0);
        list_lg_good.setOnRefreshListener(this);
        // Adds a spacer header above the items.
        list_lg_good.getRefreshableView().addHeaderView(View.inflate(activity, R.layout.view_10, null));
        return view;
    }

    @Override
    public void bindData() {
        super.bindData();
        // The adapter starts with no data; the presenter fills it after getMyTruck returns.
        mAdapter = new ShortDriverCompleteListAdapter(activity, null, R.layout.item_truck_complete_list);
        mPresenter.setmAdapterView(mAdapter, list_lg_good, tc_tv_ps_count, tc_ratingbar);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Logger.d("onPullDownToRefresh");
        mPresenter.getMyTruck(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Skips load-more while a pull-down refresh is running, so the two requests do not
        // overlap.
        if (list_lg_good != null && !list_lg_good.isPullRefreshing()) {
            mPresenter.getMyTruck(2);
        }
    }

    @Override
    public void confirm(Object... objects) {
        // Only a call with no arguments ends the indicators; calls with arguments are ignored
        // here.
        if (objects.length == 0) {
            if (list_lg_good != null) {
                list_lg_good.onPullUpRefreshComplete();
                list_lg_good.onPullDownRefreshComplete();
            }
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Hides the list and shows the page loader before retrying, and leaves the presenter to
        // restore the list.
        list_lg_good.setVisibility(View.GONE);
        showPageLoadingView();
        mPresenter.getMyTruck(1);
    }

    @Override
    public void refresh() {
        super.refresh();
        Logger.d("refresh");
        // The adapter is attached again before the pull-down refresh restarts.
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "Update_TaskCompleteFragment")
    public void onUpdateEvent(String message) {
        try {
            if ("update".equals(message)) {
                refresh();
            } else if ("update_top".equals(message)) {
                // If a refresh is already in progress, data is requested directly instead of
                // starting a second refresh animation.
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
    public void showEmpty(String reason) {
        super.showEmpty(reason);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A top margin of 38 + 61 = 99 dp, converted to pixels, places the empty-state text lower
        // in the layout.
        layoutParams.topMargin = UIHelper.dip2px(38+61);
        if (txt_network_error != null){
            txt_network_error.setLayoutParams(layoutParams);
        }
    }
}
