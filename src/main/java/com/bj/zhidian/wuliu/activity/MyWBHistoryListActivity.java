/*
 * Shows the login user's maintenance applications in a pull-to-refresh list on MyBaseActivity's
 * paging flow. askNetData asks for the whole list in one request, and addFirstData loads it into
 * the adapter and switches to the empty view when there are no rows. The adapter reports a tapped
 * row through its IConfirmView, and showApply returns to the form with that row and finishes this
 * list.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.MyWBHistoryListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BYJHistoryList;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.HistoryListBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 维修保养申请记录: the driver's past maintenance applications (vehicle/getHistoryList). Opened from
 * MyWBShenQingActivity with its extras ("truckNo"); a tapped row goes back to that screen with the
 * row as extra "BYJHistoryList".
 */
public class MyWBHistoryListActivity extends MyBaseActivity {

    PullToRefreshListView pull_to_refresh;

    private MyWBHistoryListAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return "申请记录";
    }

    @Override
    protected void init() {
        // The adapter calls confirm with the tapped BYJHistoryList as its first argument.
        adapter = new MyWBHistoryListAdapter(this, null, R.layout.list_item_wb_history, new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                showApply((BYJHistoryList) params[0]);
            }
        });
        pull_to_refresh.getRefreshableView().setAdapter(adapter);
        setRefreshListener(pull_to_refresh);
    }

    /**
     * MyWBShenQingActivity reloads in onNewIntent, so the existing one below is reused.
     */
    private void showApply(BYJHistoryList item) {
        Intent intent = new Intent(this, MyWBShenQingActivity.class);
        // All incoming extras, truckNo included, are passed back so the form keeps its truck.
        // getExtras returns null when none were given.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("BYJHistoryList", item);
        // CLEAR_TOP removes the activities above an existing MyWBShenQingActivity, and SINGLE_TOP
        // delivers the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // The list closes after it has handed the row over.
        finish();
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // The server returns the whole list at once, so a load-more request only closes the
        // indicator.
        if (netType == 2) {
            refreshComplete();
            pull_to_refresh.setHasMoreData(false, "");
            return;
        }
        // The list is requested by the stored login name through the createServiceByj service
        // rather than createService.
        subscribe = AskService.createServiceByj(this).vehicleGetHistoryList(UserOpercation.getInstance().getLoginName())
                .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }

    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        if (baseBean instanceof HistoryListBean) {
            adapter.reload(((HistoryListBean) baseBean).getResult());
            // A load returns everything, so pull-up reports that there is no more data.
            pull_to_refresh.setHasMoreData(false, "");
            // Example: an empty result leaves the count at 0, so the 暂无申请记录 view is shown.
            if (adapter.getCount() == 0) {
                setEmptyView();
            }
        }
    }

    @Override
    protected void setEmptyView() {
        setEmptyView("暂无申请记录");
        adapter.reload(new ArrayList<>());
    }

}
