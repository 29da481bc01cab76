/*
 * Shows a paged pull-to-refresh list of items fetched by getHangyunList with list type 2, and
 * opens ChengYunActivity for the tapped item. Pull-down refresh and scroll loading both go through
 * askNetData: netType 1 resets page to 1, netType 2 keeps the stored next page, and refresh then
 * sends one request. The response handler keeps page, the adapter, objList, the empty view and the
 * list's has-more flag in step, and refreshComplete stops the indicators on every outcome.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ChengYunActivity;
import com.bj.zhidian.wuliu.adapter.HangyunAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.bean.HangyunBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class YuyueFragment extends BasicFragment implements ItemClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
       private HangyunAdapter mAdapter;
    /**
     * Items loaded into the adapter, in the same order, so onItemClick can find the bean by
     * position.
     */
    private List<HangyunBean> objList;
    LinearLayout il_empty;


    TextView tvEmptyMsg;
    /**
     * Disposable of the latest request; each refresh overwrites it.
     */
    protected Disposable subscribe;



    PullToRefreshListView pull_to_refresh;


    /**
     * Next page to request; 1 means a fresh load.
     */
    private int page = 1;
    /**
     * List type sent with every request.
     */
    private int type=2;
    public static YuyueFragment newInstance() {
        return new YuyueFragment();
    }

    @Override
    public void bindData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_yuyue, null);
        pull_to_refresh = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh);
        il_empty = (LinearLayout) view.findViewById(R.id.il_empty);
        tvEmptyMsg = (TextView) view.findViewById(R.id.tv_yuyue_empty_message);
        mAdapter = new HangyunAdapter(this, R.layout.item_hangyun);
        mAdapter.setOnItemClickListener(this);
        pull_to_refresh.getRefreshableView().setAdapter(mAdapter);
        // With exactly one extra argument, setRefreshListener skips its own auto refresh; onResume
        // starts the first load instead.
        setRefreshListener(pull_to_refresh,0);
        return view;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment starts a pull-down refresh, which reloads from page 1.
        autoRefresh(pull_to_refresh);
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.ll_item_hangyun:
                Intent intent = new Intent(getActivity(), ChengYunActivity.class);
                // The bean of the tapped row goes to ChengYunActivity under the key YUYUE.
                intent.putExtra("YUYUE", objList.get(position));
                startActivity(intent);

        }
    }


    protected void askNetData(Object... o) {
        // netType is set by loadData or loadMoreData just before this call; the arguments
        // themselves are not read.
        switch (netType) {
            case 1: // refresh
                page = 1;
                refresh();
                break;

            case 2: // load more
                refresh();
                break;

        }


    }

    protected void refresh() {

         subscribe = AskService.createService(getActivity()).getHangyunList(page, type).subscribe(
                (bean) -> {
                    // The indicators stop before the status is checked, so they stop on success
                    // and on server errors alike.
                    refreshComplete();
                    if (bean.getStatus() == 1) {
                        List<HangyunBean> result = bean.getResult().getObjList();
                        // First page: an empty result shows the empty view and page stays 1, while
                        // a non-empty one sets page to 2. Later loads: after loading page 2 with a
                        // next page, page becomes 3; without one, page stays and loading more is
                        // turned off.
                        if (page == 1) {//如果是刷新 走if 否则走else
                            if ( result == null || result.size() == 0) {
                                il_empty.setVisibility(View.VISIBLE);
                                tvEmptyMsg.setText("暂无运单");
                            } else {
                                il_empty.setVisibility(View.GONE);
                                page = 2;
                            }
                            if (!bean.getResult().isHasNextPage())
                                pull_to_refresh.setHasMoreData(false, "");
                            mAdapter.reload(result);
                            // objList takes the same list that was passed to the adapter's reload,
                            // so positions line up.
                            objList = result;
                        } else {
                            if (bean.getResult().isHasNextPage()) {
                                page++;
                            } else {
                                pull_to_refresh.setHasMoreData(false, "");
                            }
                            mAdapter.addMore(result);
                            objList.addAll(result);
                        }

                    } else {
                        // A non-success status is handed to AppTools.dealErrorByServerPage and the
                        // server message goes to the empty-view text; the list stays as it was.
                        AppTools.dealErrorByServerPage(bean);
                        tvEmptyMsg.setText(bean.getMessage());
                    }
                }
                , (e) -> {
                    // A failed request keeps the current list and only changes the empty-view text
                    // to a network message.
                    e.printStackTrace();
                    refreshComplete();
                    tvEmptyMsg.setText("当前网络环境较差，请稍后重试。");

                }
        );
    }
    protected int currentPage;
    public int netType;
    /**
     * Stores the list view for refreshComplete, enables pull-down refresh and scroll loading,
     * turns pull-up loading off and clears the has-more flag; with any argument count other than
     * one it also starts a refresh.
     */
    public void setRefreshListener(PullToRefreshListView refreshView, Object... o) {
        pullToRefreshListView = refreshView;
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setHasMoreData(false, "");
        pullToRefreshListView.getRefreshableView().setDivider(null);
        if (o.length != 1) {
            autoRefresh(pullToRefreshListView);
        }

    }

    public void autoRefresh(PullToRefreshListView refreshView) {
        refreshView.doPullRefreshing(true, 0);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMoreData();
    }

    private void loadData() {
        netType = 1;
        currentPage = 1;
        askNetData(netType);
    }


    private void loadMoreData() {
        netType = 2;
        askNetData(netType);
    }

    PullToRefreshListView pullToRefreshListView;

    /**
     * Does nothing until setRefreshListener has stored the list view.
     */
    public void refreshComplete() {
        try {
            if (pullToRefreshListView != null) {
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
