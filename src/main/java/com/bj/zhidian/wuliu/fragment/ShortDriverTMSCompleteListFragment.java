/*
 * Shows a paged list of completed items for the driver, loaded directly through the presenter with
 * no location step. Pull-down calls getMyTruck(1) and pull-up calls getMyTruck(2). The presenter
 * also receives a count text and a rating bar to fill. The fragment is subscribed to EventBus from
 * initView until onDestroy, and an "update" string on tag "Update_TaskCompleteFragment" triggers
 * refresh().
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
import com.bj.zhidian.wuliu.adapter.ShortDriverTMSCompleteListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.presenter.ShortDriverTMSCompleteListPresenter;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;

public class ShortDriverTMSCompleteListFragment extends LazyLoadFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        IConfirmView {

    private PullToRefreshListView list_lg_good;
    ShortDriverTMSCompleteListAdapter mAdapter;
    private ShortDriverTMSCompleteListPresenter mPresenter;
    private FragmentActivity activity;

    private TextView tc_tv_ps_count;
    private RatingBar tc_ratingbar;

    @Override
    protected void lazyLoad() {
        // The adapter must be attached before doPullRefreshing, which leads to onPullDownToRefresh
        // and the first page load.
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
        list_lg_good.doPullRefreshing(true, 0);


    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ShortDriverTMSCompleteListPresenter(getContext(), this, this);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        activity = getActivity();
        // This registration pairs with the unregister in onDestroy; events posted between the two
        // reach onUpdateEvent.
        EventBus.getDefault().register(this);

        View view = View.inflate(getActivity(), R.layout.fragment_truck_list_complete, null);

        tc_ratingbar = (RatingBar) view.findViewById(R.id.tc_ratingbar);
        tc_tv_ps_count = (TextView) view.findViewById(R.id.tc_tv_ps_count);
        list_lg_good = (PullToRefreshListView) view.findViewById(R.id.list_lg_good);
        list_lg_good.setScrollLoadEnabled(true);
        list_lg_good.setPullRefreshEnabled(true);
        list_lg_good.setPullLoadEnabled(false);
        list_lg_good.getRefreshableView().setDividerHeight(0);
        list_lg_good.setOnRefreshListener(this);

        list_lg_good.getRefreshableView().addHeaderView(View.inflate(activity, R.layout.view_10, null));
        return view;
    }

    @Override
    public void bindData() {
        super.bindData();
        // The adapter starts with no data. The presenter fills it and writes the count text and
        // rating, so getPresenter must have run first.
        mAdapter = new ShortDriverTMSCompleteListAdapter(activity, null, R.layout.item_truck_complete_list);
        mPresenter.setmAdapterView(mAdapter, list_lg_good, tc_tv_ps_count, tc_ratingbar);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPresenter.getMyTruck(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging waits while a pull-down load is running so the two requests do not overlap.
        if (list_lg_good == null || list_lg_good.isPullRefreshing()) {
            return;
        }
        mPresenter.getMyTruck(2);

    }

    @Override
    public void confirm(Object... args) {
        // Only the no-argument form is handled, stopping both indicators; calls with arguments do
        // nothing here.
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
        // Hides the list behind the page loader and requests page 1 directly, without going
        // through the pull-down animation.
        list_lg_good.setVisibility(View.GONE);
        showPageLoadingView();
        mPresenter.getMyTruck(1);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Skips when a pull-down is already running, so an "update" event during a load does not
        // start a second one.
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
    public void onUpdateEvent(String data) {
        // Exceptions from refresh are caught and printed, so a failing handler does not escape the
        // event delivery.
        try {
            if ("update".equals(data)) {
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmpty(String str) {
        super.showEmpty(str);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Moves the base class's message text 99 dp down, converted to pixels by UIHelper, at
        // wrap-content size. When txt_network_error is null, only the base behaviour applies.
        params.topMargin = UIHelper.dip2px(99.0F);
        if (txt_network_error != null) {
            txt_network_error.setLayoutParams(params);
        }
    }

}
