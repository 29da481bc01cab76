/*
 * Lists the reserve-cash records of the kind in requestTypeBean, fetched in one request from the
 * short-driver or truck endpoint according to the active module, and opens a tapped record in
 * ByActivity. Each load replaces the adapter's rows, and setEmptyView clears them.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.MyWBHistoryListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BYJHistoryList;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.HistoryListBean;
import com.bj.zhidian.wuliu.bean.RequestTypeBean;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 核销记录 / 申请记录: the reserve-cash records of one kind, chosen by the Serializable extra
 * "requestTypeBean" (MyCarInfoListAdapter sends RequestTypeBean(7) with "isHexiao" true). A tapped
 * record opens read-only in ByActivity with the same "index" and "truckNo".
 */
public class ByHistoryListActivity extends MyBaseActivity {

    PullToRefreshListView pull_to_refresh;

    private MyWBHistoryListAdapter adapter;
    private RequestTypeBean requestTypeBean;

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return getIntent().getBooleanExtra("isHexiao", false) ? "核销记录" : "申请记录";
    }

    @Override
    protected void init() {
        pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        // Required extra; askNetData reads it on every request.
        requestTypeBean = (RequestTypeBean) getIntent().getSerializableExtra("requestTypeBean");
        // params[0] is the tapped record. index and truckNo are passed on from this screen's own
        // extras, and the record id becomes serialNumber, which makes ByActivity read-only.
        adapter = new MyWBHistoryListAdapter(this, null, R.layout.list_item_wb_history, params -> {
            BYJHistoryList item = (BYJHistoryList) params[0];
            startActivity(new Intent(this, ByActivity.class)
                    .putExtra("index", getIntent().getIntExtra("index", 0))
                    .putExtra("truckNo", getIntent().getStringExtra("truckNo"))
                    .putExtra("serialNumber", item.getId()));
        });
        pull_to_refresh.getRefreshableView().setAdapter(adapter);
        setRefreshListener(pull_to_refresh);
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
        String requestType = requestTypeBean.getRequestType();
        String application = requestTypeBean.getApplication();
        subscribe = (Module.同城.hasPermission()
                ? AskService.createServiceByj(this).getShortDriverHistoryList(requestType, application)
                : AskService.createServiceByj(this).getTruckHistoryList(requestType, application))
                .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }

    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        if (baseBean instanceof HistoryListBean) {
            adapter.reload(((HistoryListBean) baseBean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        setEmptyView("暂无记录");
        // Clears the rows so an empty reload does not leave the previous list on screen.
        adapter.reload(new ArrayList<>());
    }
}
