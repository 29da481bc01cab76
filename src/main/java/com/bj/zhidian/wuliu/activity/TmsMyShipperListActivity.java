/*
 * Shows the driver's list of followed shippers in a pull-to-refresh list. The search bar opens the
 * search screen, and the add buttons request tips before opening the shipper list. The inherited
 * netType field picks what askNetData sends: 1 or 2 load a list page, 3 fetches tips, and 4
 * updates the follow for the shipper held in shipperListResultBean with the code held in num. Page
 * results arrive in addFirstData and addMoreData, and dialog results arrive in
 * handlerSuccessDialogData, which branches on the same netType. Subclasses change behavior through
 * the reSetEmpty and onResume2Refresh flags and by overriding init and refresh.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ShipperListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.ShipperListBean;
import com.bj.zhidian.wuliu.bean.ShipperListResultBean;
import com.bj.zhidian.wuliu.dialog.DialogAddShipperFragment;
import com.bj.zhidian.wuliu.dialog.DialogBindInfoFragment;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.torsanix.ui.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class TmsMyShipperListActivity extends MyBaseActivity implements
        AdapterView.OnItemClickListener {

    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    // 空view
    @BindView(R.id.il_empty)
    View il_empty;
    /**
     * Not bound by annotation; init looks it up inside the il_empty view, so it is null until init
     * runs.
     */
    TextView tv_add;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    @BindView(R.id.ll_search_1)
    LinearLayout ll_search_1;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Receives every page of results; it is created in init and attached to the list by
     * reSetAdapter.
     */
    protected CommonAdapter commonAdapter;
    /**
     * Search keyword passed to the list request; this class never assigns it, so it stays null
     * unless a subclass sets it.
     */
    protected String param;
    /**
     * When true, every onResume reattaches the adapter and starts a pull refresh, so the list
     * reloads each time the screen comes back.
     */
    boolean onResume2Refresh = true;
    DialogAddShipperFragment dialogAddShipperFragment;
    /**
     * Chooses the branch in setEmptyView: true shows il_empty inside this layout, false falls back
     * to the base class empty view.
     */
    boolean reSetEmpty = true;
    /**
     * Shipper chosen for a follow update; read by askNetData case 4 and given state 1 after that
     * request succeeds.
     */
    ShipperListResultBean shipperListResultBean;
    /**
     * Code sent with the update request of case 4.
     */
    String num;


    protected int getResourceId() {
        return R.layout.activity_shipper_list;
    }

    protected String setTitle() {
        return "关注货主";
    }

    /**
     * Binds the empty view's add button, shows the plain search bar, wires the add and search
     * clicks, creates the adapter and shows the loading page; the list itself loads through the
     * refresh that onResume starts.
     */
    protected void init() {
        tv_add = (TextView) ButterKnife.findById(il_empty, R.id.tv_add);
        ll_search.setVisibility(View.VISIBLE);
        ll_search_1.setVisibility(View.GONE);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting netType before askNetData selects the tips request; on success the
                // handler opens TmsShipperListActivity.
                netType = 3;
                askNetData();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netType = 3;
                askNetData();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TmsMyShipperListActivity.this, TmsMyShipperSearchListActivity.class));
            }
        });
        // Built with no data; rows arrive later through reload and addMore.
        commonAdapter = new ShipperListAdapter(this, null, R.layout.list_item_shipper);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        // Hidden until the first page arrives in addFirstData.
        rl_content.setVisibility(View.GONE);
        showLoadingPage();
        setRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (onResume2Refresh) {
            // Reattaching before the refresh makes the list show the current commonAdapter, which
            // init can replace.
            reSetAdapter();
            pull_to_refresh.doPullRefreshing(true, 0);
        }
    }

    protected void setRefresh() {
        setRefreshListener(pull_to_refresh, 0);
    }


    protected void reSetAdapter() {
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent; init then runs again, building
        // a fresh adapter and registering the listeners again.
        setIntent(intent);
        init();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("当前位置：" + position);
    }


    /**
     * The caller sets netType before this runs; any value outside 1 to 4 sends nothing.
     */
    protected void askNetData(Object... params) {
        super.askNetData(params);
        switch (netType) {
            case 1:
            case 2:
                refresh();
                break;
            case 3:
                subscribe = AskService.createService(this)
                        .getTips()
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 4:
                subscribe = AskService.createService(this)
                        .updateDriverFollowShipper(shipperListResultBean.getShipperPhone(), num)
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }

    }

    /**
     * Requests page currentPage of followed shippers filtered by param, 20 rows per page, and
     * hands the result to the page handlers.
     */
    protected void refresh() {
        subscribe = AskService.createService(this)
                .getAlreadyFollowShipperList(param, currentPage, "20")
                .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }

    @Override
    public void addFirstData(BaseBean<?> o) {
        super.addFirstData(o);
        if (o instanceof ShipperListBean) {
            rl_content.setVisibility(View.VISIBLE);
            il_empty.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            // Reloading replaces rows from any earlier search or page; a null or empty result then
            // switches to the empty view.
            commonAdapter.reload((List) ((ShipperListBean) o).getResult());
            if (((ShipperListBean) o).getResult() == null || ((ShipperListBean) o).getResult().size() == 0) {
                setEmptyView();
            }
        }
    }


    @Override
    public void addMoreData(BaseBean<?> o) {
        super.addMoreData(o);
        if (o instanceof ShipperListBean) {
            // Appends later pages after the rows already shown.
            commonAdapter.addMore((List) ((ShipperListBean) o).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        // Clears the adapter so no old rows remain under the empty view.
        commonAdapter.reload(new ArrayList<>());
        if (reSetEmpty) {
            rl_content.setVisibility(View.VISIBLE);
            il_empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        } else {
            super.setEmptyView();
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> base) {
        super.handlerSuccessDialogData(base);
        if (netType == 3) {
            startActivity(new Intent(this, TmsShipperListActivity.class));
        } else if (netType == 4) {
            if (shipperListResultBean != null) {
                shipperListResultBean.setState(1);
            }
            if (dialogAddShipperFragment != null) {
                dialogAddShipperFragment.dismiss();
            }
            commonAdapter.notifyDataSetChanged();
            ToastUtil.showToastShort(this, base.getMessage());
        }
    }

    /**
     * Opens the bind-info dialog with the given text as its "code" argument; a null text shows
     * nothing.
     */
    public void showInfo(String s) {
        if (s != null) {
            DialogBindInfoFragment dialogFragment = new DialogBindInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putString("code", s);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "DialogBindInfoFragment");
        }
    }
}
