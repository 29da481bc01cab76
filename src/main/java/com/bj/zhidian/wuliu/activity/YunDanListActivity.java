/*
 * Shows a paged, pull-to-refresh list of waybills in one of two modes set by the intent's "type"
 * extra. A value of 0 means waybills under review, and any other value means waybills awaiting
 * settlement. init reads the mode, builds the adapter and installs a "筛选" (filter) title button
 * that turns a chosen filter into a status code and reloads. askNetData sends the request for the
 * current mode with status and currentPage. The base class's paging callbacks pass results to
 * addFirstData and addMoreData, which fill the adapter.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.YdListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.AuditOrderListBean;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.dialog.PopDirecter;
import com.bj.zhidian.wuliu.dialog.PopYdShaiXuanListBuilder;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.ui.MyPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核中的运单-列表
 */
public class YunDanListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Starts as "0", which is also the value used when the chosen filter id is not one of the four
     * known ones.
     */
    private String status = "0";//筛选状态，随请求提交
    PullToRefreshListView pull_to_refresh;
    MyPopupWindow myPopupWindow;
    /**
     * 0 selects the under-review request and title, and any other value selects the
     * awaiting-settlement ones.
     */
    private int type = 0;
    private CommonAdapter commonAdapter;
    @Override
    protected void init() {
        initIntent(getIntent());
        commonAdapter = new YdListAdapter(this, null, R.layout.list_item_yd, type);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        setRight("筛选", new IConfirmView() {
            @Override
            public void confirm(Object... s) {
                // A call with exactly one argument is taken as the id of a chosen filter view. For
                // example, tv_3 sets status to "3", reattaches the adapter and auto-refreshes, so
                // the list reloads with the new filter. Any other number of arguments toggles the
                // filter popup instead.
                if (s.length==1){
                    switch ((int) s[0]) {
                        case R.id.tv_1:
                            status = "1";
                            break;
                        case R.id.tv_2:
                            status = "2";
                            break;
                        case R.id.tv_3:
                            status = "3";
                            break;
                        case R.id.tv_4:
                            status = "4";
                            break;
                        default:
                            status = "0";
                            break;
                    }
                    pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
                    autoRefresh(pull_to_refresh);
                } else {
                    // A second tap while the popup is open only closes it.
                    if (myPopupWindow != null && myPopupWindow.isShowing()) {
                        myPopupWindow.dismiss();
                        return;
                    }
                    // The builder receives this same IConfirmView, so its callbacks come back into
                    // this confirm method. The popup is shown under title_right, offset by 5 and 8
                    // pixels.
                    myPopupWindow = new PopDirecter(new PopYdShaiXuanListBuilder(YunDanListActivity.this, this)).getMyPopupWindow();
                    myPopupWindow.showAsDropDown(title_right, 5, 8);
                }
            }
        });
        setRefreshListener(pull_to_refresh, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. initIntent then updates
        // type and the title before the next onResume reloads the list.
        setIntent(intent);
        initIntent(intent);
    }

    void initIntent(Intent intent){
        // With a null intent the previous type is kept, but the title is still set from it.
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
        if (type == 0) {
            setTitleText("审核中运单");
        } else {
            setTitleText("待结算运单");
        }
    }
    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reattaches the adapter and auto-refreshes each time the screen returns to the
            // foreground. Any exception is printed rather than rethrown.
            pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
            autoRefresh(pull_to_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // A request is sent only when netType is 1 or 2; for other values nothing beyond the
        // superclass call happens.
        if (netType == 1 || netType == 2) {
            // Both requests pass the current status filter, currentPage and a page size of "20".
            // The subscription is stored in subscribe.
            if (type==0){
                subscribe = AskService.createService(this).getAuditOrderList(status, currentPage,"20")
                        .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
            } else {
                subscribe = AskService.createService(this).getNoSettleList(status, currentPage,"20")
                        .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
            }
        }
    }

    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        // Only results of type AuditOrderListBean reach the adapter. reload replaces the rows for
        // a first page, while addMoreData below appends to them.
        if (baseBean instanceof AuditOrderListBean){
            commonAdapter.reload((List) ((AuditOrderListBean) baseBean).getResult());
        }
    }
    @Override
    public void addMoreData(BaseBean<?> baseBean) {
        super.addMoreData(baseBean);
        if (baseBean instanceof AuditOrderListBean){
            commonAdapter.addMore((List) ((AuditOrderListBean) baseBean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        setEmptyView("暂时没有符合条件的数据");
        // Clears rows left from an earlier filter so they do not show under the empty message.
        commonAdapter.reload(new ArrayList<>());
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
