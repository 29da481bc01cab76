/*
 * Shows the driver's achievement figures as a single card in a pull-to-refresh list on
 * MyBaseActivity's paging flow. askNetData sends the request and hands both outcomes to the base
 * class's page handlers. addFirstData puts the one YejiResultBean result into the adapter, and
 * setEmptyView shows 暂无业绩.
 */
package com.bj.zhidian.wuliu.activity;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.MyYejiAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.YejiResultBean;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的业绩: the driver's month and total figures (truck/getMyAchievement) as one card row.
 */
public class MyYejiActivity extends MyBaseActivity {

    PullToRefreshListView pull_to_refresh;

    private MyYejiAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return "我的业绩";
    }

    @Override
    protected void init() {
        pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        adapter = new MyYejiAdapter(this, null, R.layout.list_item_yeji);
        pull_to_refresh.getRefreshableView().setAdapter(adapter);
        setRefreshListener(pull_to_refresh);
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // The figures come as one object, so a load-more request only closes the indicator.
        if (netType == 2) {
            refreshComplete();
            pull_to_refresh.setHasMoreData(false, "");
            return;
        }
        // The request body is an empty JSON object, and the subscription is kept in subscribe.
        subscribe = AskService.createServiceExceptionReport(this).getMyYejiInfo("{}")
                .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }

    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        // The check is on the result rather than the response class, so any BaseBean whose result
        // is a YejiResultBean fills the card. Any other result leaves the list as it was.
        if (baseBean.getResult() instanceof YejiResultBean) {
            // Wrapped in an ArrayList so the adapter gets a modifiable one-element list.
            adapter.reload(new ArrayList<>(Collections.singletonList((YejiResultBean) baseBean.getResult())));
        }
    }

    @Override
    protected void setEmptyView() {
        setEmptyView("暂无业绩");
        // Empties the adapter so a card from an earlier load is not left under the empty view.
        adapter.reload(new ArrayList<>());
    }
}
