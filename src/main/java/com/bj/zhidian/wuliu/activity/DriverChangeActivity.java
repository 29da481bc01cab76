/*
 * Pages through the drivers free for one waybill, filtered by a search text, lets the user check
 * one, and posts the waybill number with that driver's id to reassign it. Search, pull refresh and
 * load more all go through refresh. It disposes any request still running, sends page and param,
 * and then replaces or appends rows depending on page. page and param are shared state: search and
 * pull refresh reset page to 1, and each response that reports a next page advances it.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.DriverChangeAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.DriverArrangeResultBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.ui.ClearEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 改派司机: the drivers free for one waybill (String extra "MainOrderNum", from WaybillAdapter),
 * from truckOrder/commodity/getOrderFreeDriver; one driver is picked and the waybill is handed
 * to him with changeAllot.
 */
public class DriverChangeActivity extends MyBaseActivity implements ItemClickListener, View.OnClickListener {

    TextView tvNum;
    ClearEditText cetSearch;
    PullToRefreshListView pull_to_refresh;

    DriverChangeAdapter mAdapter;
    private String mainOrderNum;
    /**
     * Next page to request; 1 on a fresh load.
     */
    private int page = 1;
    /**
     * The search text of the last search, kept for pull refresh and load more.
     */
    private String param = "";

    @Override
    protected String setTitle() {
        return "改派司机";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_driver_change;
    }

    @Override
    protected void init() {
        tvNum = (TextView) findViewById(R.id.tv_driver_change_num);
        cetSearch = (ClearEditText) findViewById(R.id.cet_driver_change_search);
        pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        TextView tvSearch = (TextView) findViewById(R.id.tv_driver_change_search);
        TextView tvGaipai = (TextView) findViewById(R.id.tv_driver_change_gaipai);
        tvSearch.setText("搜索");
        tvGaipai.setText("确认改派");
        tvSearch.setOnClickListener(this);
        tvGaipai.setOnClickListener(this);

        // Read once and used in both the list query and the reassignment.
        mainOrderNum = getIntent().getStringExtra("MainOrderNum");
        tvNum.setText("运单号：" + AppTools.isEmptyStr(mainOrderNum));
        mAdapter = new DriverChangeAdapter(this, R.layout.item_driver);
        mAdapter.setOnItemClickListener(this);
        pull_to_refresh.getRefreshableView().setAdapter(mAdapter);
        setRefreshListener(pull_to_refresh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_driver_change_search:
                // The search text is trimmed and kept in param for later refreshes, and page is
                // reset so the results replace the list.
                param = cetSearch.getText().toString().trim();
                page = 1;
                showLoadingDialog();
                refresh();
                break;
            case R.id.tv_driver_change_gaipai:
                gaipai();
                break;
        }
    }

    /**
     * Only one driver can take the waybill, so checking a row unchecks every other row.
     */
    @Override
    public void onItemClick(View view, int position) {
        List<DriverArrangeResultBean> list = mAdapter.getmDatas();
        // Example: tapping the checked row 2 gives check false, so every row ends unchecked.
        // Tapping an unchecked row 2 checks it and clears the rest.
        boolean check = !list.get(position).isHasCheck();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setHasCheck(i == position && check);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // 1: refresh from the first page, 2: load the next page
        switch (netType) {
            case 1:
                page = 1;
                refresh();
                break;
            case 2:
                // Load more sends the page that was advanced after the previous response.
                refresh();
                break;
        }
    }

    private void refresh() {
        // Disposing the previous request stops a slow earlier page from arriving after a newer one
        // and mixing the lists.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", page);
        map.put("mainOrderNum", mainOrderNum);
        map.put("param", param);
        subscribe = AskService.createService(this).getDriverChangeList(GsonUtils.toJson(map))
                .subscribe(ask -> {
                    refreshComplete();
                    hideLoadingDialog();
                    // Status 1 is success. Any other status goes to the server error handling and
                    // the failure page.
                    if (ask.getStatus() == 1) {
                        hideLoadingPage();
                        List<DriverArrangeResultBean> objList = ask.getResult().getDriverList().getObjList();
                        boolean hasNextPage = ask.getResult().getDriverList().isHasNextPage();
                        if (page == 1) {
                            mAdapter.reload(objList);
                            // An empty first page shows the empty view; an empty later page just
                            // adds nothing.
                            if (mAdapter.getCount() == 0) {
                                setEmptyView("暂无司机");
                            }
                        } else {
                            mAdapter.addMore(objList);
                        }
                        // page advances only when the server reports more.
                        if (hasNextPage) {
                            page++;
                        }
                        pull_to_refresh.setHasMoreData(hasNextPage);
                    } else {
                        AppTools.dealErrorByServerPage(ask);
                        setLoadPageFail(ask.getMessage());
                    }
                }, this::handlerFailurePage);
    }

    private void gaipai() {
        Integer driverId = null;
        if (mAdapter.getmDatas() != null) {
            // Scans every row. onItemClick keeps at most one row checked, so the id found is the
            // chosen driver.
            for (DriverArrangeResultBean bean : mAdapter.getmDatas()) {
                if (bean.isHasCheck()) {
                    driverId = bean.getDriverId();
                }
            }
        }
        // With no row checked, a toast appears and nothing is sent.
        if (driverId == null) {
            ToastUtil.showToastShort(this, "请选择改派司机");
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("mainOrderNum", mainOrderNum);
        map.put("driverId", driverId);
        subscribe = AskService.createService(this).postGaipaiRequest(GsonUtils.toJson(map))
                .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // Only the reassignment request uses this handler, since list loads have their own
        // subscriber in refresh.
        ToastUtil.showToastShort(this, "改派成功");
        finish();
    }
}
