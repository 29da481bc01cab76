/*
 * Shows a paged shipping history list inside a pull-to-refresh list. Each onResume triggers an
 * automatic refresh. askNetData reads netType to decide whether to restart at page 1, and refresh
 * requests the current page. The response callback then either replaces or extends the adapter's
 * rows, toggles the empty view, and marks the list as finished when the server reports no further
 * page. onDestroy disposes the last request so its callbacks stop.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.HangyunHistoryAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.HangyunBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HangyunHistoryActivity extends MyBaseActivity {

    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    @BindView(R.id.tv_hangyun_history_empty_message)
    TextView tvEmptyMsg;
    @BindView(R.id.il_empty)
    LinearLayout il_empty;

    HangyunHistoryAdapter mAdapter;

    /**
     * Holds the next page to request. It is reset to 1 on a full refresh and advanced only after a
     * successful response.
     */
    private int page = 1;
    /**
     * Sent to the server with every page request; nothing in this class changes it.
     */
    private int type = 1;

    private List<HangyunBean> objList;
    private Disposable subscribe;

    @Override
    protected int getResourceId() {
        return R.layout.activity_hangyun_history;
    }

    @Override
    protected String setTitle() {
        return "航运历史";
    }

    @Override
    protected void init() {
        mAdapter = new HangyunHistoryAdapter(this,R.layout.item_hangyun_history);
        pull_to_refresh.getRefreshableView().setAdapter(mAdapter);
        setRefreshListener(pull_to_refresh,0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the list from the server.
        autoRefresh(pull_to_refresh);

    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // 1: refresh from the first page, 2: load the next page
        switch (netType){
            case 1:{
                // Resetting to 1 makes the response take the first-page branch, which replaces the
                // rows instead of appending them.
                page = 1;
                refresh();
                break;
            }
            case 2:{
                refresh();
                break;
            }
        }
    }
    protected void refresh() {

        // Each call overwrites the stored subscription, so onDestroy can dispose only the most
        // recent request.
        subscribe = AskService.createService(HangyunHistoryActivity.this).getHangyunList(page,type).subscribe(bean -> {
            // Stops the refresh indicator first, so it ends for success and server-error responses
            // alike.
            refreshComplete();
            if (bean.getStatus() == 1) {
                objList = bean.getResult().getObjList();
                if (page == 1) {
                    if (objList == null || objList.size() == 0) {
                        il_empty.setVisibility(View.VISIBLE);
                        tvEmptyMsg.setText("暂无运单");
                    }else {
                        il_empty.setVisibility(View.GONE);
                        // Page 2 is requested next only when page 1 had rows; an empty first page
                        // leaves page at 1.
                        page = 2;
                    }
                    if (!bean.getResult().isHasNextPage()){
                        pull_to_refresh.setHasMoreData(false,"");
                    }
                   // Replaces all current rows with the first page, including when that page is
                   // empty.
                   mAdapter.reload(objList);
                } else {
                    if (bean.getResult().isHasNextPage()) {
                        // Page advances only when the server says more exist. For example, after
                        // loading page 2 with hasNextPage true, page becomes 3; with false, page
                        // stays 2 and the list stops loading more.
                        page = page + 1;
                    } else {
                        pull_to_refresh.setHasMoreData(false,"");
                    }
                    mAdapter.addMore(objList);
                }
            }else {
                // On a non-success status the server message goes into the empty-view text, but
                // the empty view's visibility is left as it was.
                AppTools.dealErrorByServerPage(bean);
                tvEmptyMsg.setText(bean.getMessage());
            }
        }, e -> {
            e.printStackTrace();
            refreshComplete();
            // A network error also stops the refresh indicator; rows already loaded stay in the
            // adapter.
            tvEmptyMsg.setText("当前网络环境较差，请稍后重试。");
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing prevents a late response from updating views after the activity is destroyed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onDestroy();
    }
}
