/*
 * Lists the waybills of one plan order page by page, with a search box that filters by order
 * number. init sizes the status-bar spacer, takes the plan number from the "GlobalOrderNum" extra,
 * and wires the adapter and refresh listener. onResume triggers an automatic refresh. askNetData
 * branches on netType: 1 restarts from the first page and 2 loads the next page. Both call
 * refresh, which posts currentPage, batchNum and mainOrderNum. The first page replaces the
 * adapter's data and later pages are appended. page, batchNum and lastOrderNum persist between
 * requests, and tapping a row opens WaybillDetailActivity for that waybill.
 */
package com.bj.zhidian.wuliu.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.WaybillAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.app_manager.SystemBarTintManager;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.WaybillResultBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.ui.ClearEditText;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看运单
 */
public class WaybillActivity extends MyBaseActivity implements ItemClickListener {

    View my_status_bar;
    LinearLayout il_empty;
    TextView tvEmptyMsg;
    TextView tvNum;
    ClearEditText cetSearch;
    PullToRefreshListView pull_to_refresh;

    WaybillAdapter mAdapter;
    private List<WaybillResultBean> objList;
    /**
     * Next page to request. It stays 1 until a first page returns rows, then becomes 2 and grows
     * by one each time the server reports more pages.
     */
    private int page = 1;
    /**
     * Set from the intent, then replaced by the plan number in each successful response.
     */
    private String batchNum;
    /**
     * Stays empty. Pull refresh therefore never filters by order; only the search button passes a
     * filter, which load-more then keeps.
     */
    private String mainOrderNum = "";
    /**
     * The filter of the latest request; load-more keeps using it.
     */
    private String lastOrderNum = "";
    /**
     * Holds only the most recent request, which onDestroy disposes.
     */
    private Disposable subscribe;

    @Override
    protected String setTitle() {
        return "查看运单";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_waybill;
    }

    @Override
    protected void init() {
        setStatusBarColor(R.color.transparent, true);
        // On KitKat and above, the spacer view is given the status bar's height, but only when
        // that height is positive. It is made visible either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) my_status_bar.getLayoutParams();
            params.height = Utils.getStatusBarHeight(this);
            if (params.height > 0) {
                my_status_bar.setLayoutParams(params);
            }
            my_status_bar.setVisibility(View.VISIBLE);
        } else {
            my_status_bar.setVisibility(View.GONE);
        }
        // The base title is hidden; this layout's own title views are handled in onMyClick.
        setTitleVisibility(View.GONE);
        batchNum = getIntent().getStringExtra("GlobalOrderNum");
        tvNum.setText("计划单：" + batchNum);
        mAdapter = new WaybillAdapter(this, R.layout.item_waybill);
        mAdapter.setOnItemClickListener(this);
        pull_to_refresh.getRefreshableView().setAdapter(mAdapter);
        setRefreshListener(pull_to_refresh, 0);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so the list reloads when the user returns from the detail
        // screen.
        autoRefresh(pull_to_refresh);
    }

    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.my_title_left:
                onFinish();
                break;
            case R.id.my_title_right:
                setRefreshListener(pull_to_refresh);
                break;
            case R.id.tv_waybill_search:
                // Search resets page to 1 so the response replaces the list rather than being
                // appended. The trimmed text becomes the filter that later load-more calls reuse.
                String order = cetSearch.getText().toString().trim();
                page = 1;
                refresh(order);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item_waybill:
                Intent intent = new Intent(this, WaybillDetailActivity.class);
                // The position indexes the adapter's data directly to get that row's main order
                // number.
                intent.putExtra("MainOrderNum", mAdapter.getmDatas().get(position).getMainOrderNum());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void askNetData(Object... obj) {
        super.askNetData(obj);
        // 1: refresh from the first page, 2: load the next page
        switch (netType) {
            case 1:
                page = 1;
                refresh(mainOrderNum);
                break;
            case 2:
                refresh(lastOrderNum);
                break;
        }
    }

    protected void refresh(String orderNum) {
        // Saved before the request so that load-more (netType 2) asks for the next page with the
        // same filter.
        lastOrderNum = orderNum;
        Map<String, Object> params = new HashMap<>();
        params.put("currentPage", page);
        // String.valueOf turns a null value into the text "null" rather than leaving the key out.
        params.put("batchNum", String.valueOf(batchNum));
        params.put("mainOrderNum", String.valueOf(orderNum));
        subscribe = AskService.createService(this).getWaybillList(GsonUtils.toJson(params))
                .subscribe(resultBean -> {
                    // The refresh indicator is stopped first, on both the success and error paths.
                    refreshComplete();
                    if (resultBean.getStatus() == 1) {
                        // Status 1 marks success. The plan number shown in the header comes from
                        // the response, not the intent.
                        batchNum = resultBean.getResult().getBatchNum();
                        objList = resultBean.getResult().getOrderList().getObjList();
                        tvNum.setText("计划单：" + batchNum);
                        // Example: the first page returns 10 rows with hasNextPage true, so page
                        // becomes 2 and load-more is enabled. An empty first page shows the empty
                        // message and leaves page at 1.
                        if (page == 1) {
                            if (objList == null || objList.size() == 0) {
                                il_empty.setVisibility(View.VISIBLE);
                                tvEmptyMsg.setText("暂无运单");
                            } else {
                                il_empty.setVisibility(View.GONE);
                                page = 2;
                            }
                            if (!resultBean.getResult().getOrderList().isHasNextPage()) {
                                this.pull_to_refresh.setHasMoreData(false, "");
                            } else {
                                // setRefreshListener started with load-more off
                                this.pull_to_refresh.setHasMoreData(true);
                            }
                            mAdapter.reload(objList);
                        } else {
                            // Later pages move page forward only while the server reports more.
                            // Otherwise load-more is turned off and the rows are still appended.
                            if (resultBean.getResult().getOrderList().isHasNextPage()) {
                                page++;
                            } else {
                                this.pull_to_refresh.setHasMoreData(false, "");
                            }
                            mAdapter.addMore(objList);
                        }
                    } else {
                        // The server's message is written into the empty view's text after
                        // AppTools has handled the response.
                        AppTools.dealErrorByServerPage(resultBean);
                        tvEmptyMsg.setText(resultBean.getMessage());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    refreshComplete();
                    tvEmptyMsg.setText("当前网络环境较差，请稍后重试。");
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callback from touching views after the activity is destroyed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onDestroy();
    }


    /**
     * On Lollipop and above, the status bar color is set directly. On KitKat, the bar is made
     * translucent and tinted through SystemBarTintManager, with navigation-bar tinting also
     * enabled. Older versions are left unchanged.
     */
    public void setStatusBarColor(int statusColor, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            setStatusBarColorLOLLIPOP(statusColor, isDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4到5.0
            setTranslucentStatus(true, isDark);
            SystemBarTintManager tintManager = new SystemBarTintManager(WaybillActivity.this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(statusColor));
        }
    }

    /**
     * 5.0及以上设置状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColorLOLLIPOP(int statusColor, boolean isDark) {
        Window window = getWindow();
        // The translucent flags are cleared because they override setStatusBarColor. Drawing the
        // bar background is required for the color to show.
        window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
        if (isDark) {
            // When isDark is set, the layout extends under the status bar; the spacer sized in
            // init keeps content clear of it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(statusColor));
    }

    /**
     * 设置状态栏透明度
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on, boolean isDark) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
