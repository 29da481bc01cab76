/*
 * Lists earlier exception reports for one order, with paging handled by the base class. The order
 * number arrives as the "OrderNum" intent extra and is sent with every request. Responses go to
 * the base page handlers, which then call addFirstData, addMoreData, setEmptyView or
 * setLoadPageFail on this class to update the adapter. Tapping a row opens that report's detail
 * screen in history mode.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.HistoryReportAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.ExceptionDetailResultBean;
import com.bj.zhidian.wuliu.bean.ExceptionListBean;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运途上报 历史上报页面
 */

public class HistoryReportActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    /**
     * Created with no data; rows arrive only through reload and addMore.
     */
    private CommonAdapter commonAdapter;
    private String orderNum;
    private String type;

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return "历史上报";
    }

    @Override
    protected void init() {
        commonAdapter = new HistoryReportAdapter(this, null, R.layout.item_history_report);
        orderNum = getIntent().getStringExtra("OrderNum");
        type = getIntent().getStringExtra("type");
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        setRefreshListener(pull_to_refresh, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reattaches the adapter and starts a refresh on every resume, so the list reloads
            // each time the screen is shown. Exceptions are printed rather than allowed to crash
            // the activity.
            pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
            autoRefresh(pull_to_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks whose row root has the report item id open the detail screen; any other id
        // is ignored.
        switch (view.getId()) {
            case R.id.ll_item_history_report:
                Intent intent = new Intent(HistoryReportActivity.this, MyExceptionReportActivity.class);
                // Assumes each adapter item is an ExceptionDetailResultBean and passes its id to
                // the detail screen.
                intent.putExtra("id", ((ExceptionDetailResultBean) parent.getItemAtPosition(position)).getId());
                // The extra is sent as "orderNum" in lower case, unlike the "OrderNum" key this
                // screen reads, together with History set to true.
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("History", true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            // A pull-down refresh and a load-more both send the same request; they differ only in
            // the base class's currentPage value.
            case 1:// 下拉刷新
            case 2:
                refresh(orderNum);
                break;
            default:
                break;
        }
    }


    protected void refresh(String searchStr) {
        // The request carries the order number, the base class's current page and a fixed page
        // size of 10.
        Map<String, String> map = new HashMap();
        map.put("mainOrderNum", orderNum);
        map.put("currentPage ", currentPage + "");
        map.put("pageSize ", "10");
        // Success and failure are sent to the base class page handlers, which handle the refresh
        // state.
        subscribe = AskService.createServiceExceptionReport(this).getOrderListExceptionInfo(map)
                .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }


    @Override
    public void addFirstData(BaseBean<?> bean) {
        super.addFirstData(bean);
        // Responses of any other bean type leave the adapter unchanged.
        if (bean instanceof ExceptionListBean) {
            commonAdapter.reload((List) ((ExceptionListBean) bean).getResult());
        }
    }

    @Override
    public void addMoreData(BaseBean<?> bean) {
        super.addMoreData(bean);
        if (bean instanceof ExceptionListBean) {
            // Appends the next page's rows after the existing ones.
            commonAdapter.addMore((List) ((ExceptionListBean) bean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        setEmptyView("暂时没有符合条件的数据");
        // Clears the rows so stale entries are not shown under the empty message.
        commonAdapter.reload(new ArrayList());
    }

    @Override
    protected void setLoadPageFail(String str) {
        super.setLoadPageFail(str);
        // A failure message containing "暂无数据" is shown again as a fail view without a button,
        // after the base handling.
        if (str != null && str.contains("暂无数据")) {
            setFailViewNoBtn(str);
        }
    }
}
