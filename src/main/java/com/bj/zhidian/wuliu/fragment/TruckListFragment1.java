/*
 * Shows a paged list of dispatch orders and fetches the pages itself through AskService, with no
 * presenter. loadPage sends the current page number as JSON. For page 1 it replaces the adapter
 * contents; for later pages it appends. It then updates page and the list's has-more flag, and
 * pull-down sets page back to 1 first. Every reply or failure ends with refreshComplete, which
 * clears the loading and error views and the spinners. onDestroy disposes any request still
 * running.
 */
package com.bj.zhidian.wuliu.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TruckListAdapter1;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TruckListFragment1 extends LazyLoadFragment implements PullToRefreshBase.OnRefreshListener<ListView>, IConfirmView {
    TruckListAdapter1 mAdapter;

    private PullToRefreshListView list_lg_good;

    private FragmentActivity activity;
    /**
     * Handle of the request in flight; loadPage cancels it before it starts another.
     */
    private Disposable subscribe;
    /**
     * Next page to request; a value of 1 means the list is reloaded from scratch.
     */
    private int page = 1;
    /**
     * Holds the items of the last successful reply only, not the whole list.
     */
    List<TruckListResultBean> objList;

    @Override
    protected void lazyLoad() {
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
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
        return view;
    }

    @Override
    public void bindData() {
        super.bindData();
        mAdapter = new TruckListAdapter1(activity, R.layout.item_truck_list_1);
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
    }

    void loadPage() {
        // Cancels an earlier unfinished request so its reply cannot reach the list after this one
        // starts, and stops any spinner it left running.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            if (list_lg_good != null && list_lg_good.isPullRefreshing()) {
                refreshComplete();
            }
        }

        // Example: page 1 with a non-empty reply and hasNextPage true reloads the adapter and sets
        // page to 2. The next load sends 2, appends, and moves page to 3 only if another page
        // exists; otherwise it turns off has-more. An empty first page leaves page at 1 and shows
        // the empty view.
        subscribe = AskService.createService(activity).getDispatcheList("{\"currentPage\":" + page + "}")
                .subscribe(bean -> {
                    refreshComplete();
                    if (bean.getStatus() == 1) {
                        objList = bean.getResult().getObjList();
                        if (page == 1) {
                            if (null == objList || objList.size() == 0) {
                                //判空处理
                                showEmpty("");
                            } else {
                                page = 2;
                            }
                            list_lg_good.setHasMoreData(bean.getResult().isHasNextPage(), "");
                            mAdapter.reload(objList);
                        } else {
                            if (bean.getResult().isHasNextPage()) {
                                page++;
                            } else {
                                list_lg_good.setHasMoreData(false, "");
                            }
                            mAdapter.addMore(objList);
                        }
                    } else {
                        // A status other than 1 is handed to AppTools for its error handling, and
                        // the list is left unchanged.
                        AppTools.dealErrorByServerPage(bean);
                    }
                }, e -> {
                    e.printStackTrace();
                    refreshComplete();
                    // The network error text appears only when the last reply held no items, so a
                    // failed load-more keeps the existing rows on screen.
                    if (null == objList || objList.size() == 0)
                        showErrorTextOnly("当前网络环境较差，请稍后重试。");
                });
    }

    /**
     * 刷新完成
     */

    public void refreshComplete() {
        // Exceptions from the views are printed and swallowed, so a failure here never reaches the
        // caller.
        try {
            hideLoadErrorView();
            hidePageLoadingView();
            if (list_lg_good != null) {
                // 刷新完毕
                list_lg_good.onPullUpRefreshComplete();
                list_lg_good.onPullDownRefreshComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (subscribe != null && !subscribe.isDisposed())
            subscribe.dispose();
        super.onDestroy();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        if (isAdded())
            loadPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉刷新

        // Skipped during a pull-down refresh; page is not changed here, so it requests whichever
        // page the last reply left.
        if (list_lg_good != null && !list_lg_good.isPullRefreshing()) {
            loadPage();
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
        showPageLoadingView();
        // Restarts from page 1, so the adapter is reloaded rather than appended to.
        page = 1;
        loadPage();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Does nothing while a refresh is already running.
        if (!list_lg_good.isPullRefreshing()) {
            list_lg_good.getRefreshableView().setAdapter(mAdapter);
            list_lg_good.doPullRefreshing(true, 0);
        }
    }

}
