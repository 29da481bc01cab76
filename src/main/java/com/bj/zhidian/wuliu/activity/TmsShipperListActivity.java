/*
 * Shows a paged, pull-to-refresh list of shippers the user can follow, and lets the user follow
 * one through a dialog. init builds the adapter, and its row callback opens
 * DialogAddShipperFragment. That dialog's callback either opens a bind-info dialog (two arguments)
 * or stores a number, sets netType to 3 and calls askNetData. askNetData sends netType 1 and 2 to
 * refresh(), which requests page currentPage with 20 rows filtered by param, and sends netType 3
 * to the follow request. addFirstData and addMoreData fill the adapter from a ShipperListBean, and
 * a successful follow sets the chosen row's state to 1. While onResume2Refresh is true, each
 * onResume reattaches the adapter and auto-refreshes.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ShipperAddListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.ShipperListBean;
import com.bj.zhidian.wuliu.bean.ShipperListResultBean;
import com.bj.zhidian.wuliu.dialog.DialogAddShipperFragment;
import com.bj.zhidian.wuliu.dialog.DialogBindInfoFragment;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.torsanix.ui.ClearEditText;

import java.util.ArrayList;

public class TmsShipperListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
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
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;

    /**
     * Protected so that a subclass can build its own adapter in its init and still reach the
     * shared refresh and load methods here.
     */
    protected CommonAdapter commonAdapter;
    /**
     * Row from the last adapter callback; the follow request reads its phone, and a successful
     * follow sets its state.
     */
    ShipperListResultBean shipperListResultBean;
    /**
     * Created on the first tap and reused after that, so each tap must set a new callback and new
     * arguments before show.
     */
    DialogAddShipperFragment dialogAddShipperFragment;
    /**
     * Value from the dialog's one-argument callback, sent as the second argument of
     * updateDriverFollowShipper.
     */
    String num;
    /**
     * Search text passed to getCanFollowShipperList; nothing in this class assigns it, so here it
     * stays null unless a subclass sets it.
     */
    protected String param;
    /**
     * When true, every onResume reattaches the adapter and starts an auto-refresh; a subclass can
     * turn this off to keep the current list.
     */
    boolean onResume2Refresh = true;

    @Override
    protected int getResourceId() {
        return R.layout.activity_add_shipper_list;
    }

    @Override
    protected String setTitle() {
        return "货主列表";
    }

    @Override
    protected void init() {
        // The text view only stands in for a search box: tapping it opens
        // TmsShipperSearchListActivity instead of taking input here.
        tv_search.setText("搜索感兴趣的货主名称、手机号");
        ll_search.setVisibility(View.VISIBLE);
        ll_search_1.setVisibility(View.GONE);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TmsShipperListActivity.this, TmsShipperSearchListActivity.class));
            }
        });
        // The adapter starts with no data; its callback's params[0] is the tapped row, and a null
        // row is ignored.
        commonAdapter = new ShipperAddListAdapter(this, null, R.layout.list_item_shipper_add, new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                shipperListResultBean = (ShipperListResultBean) params[0];
                if (shipperListResultBean == null) {
                    return;
                }
                if (dialogAddShipperFragment == null)
                dialogAddShipperFragment = new DialogAddShipperFragment();
                // The callback is replaced on every tap so that it always acts on the row chosen
                // this time.
                dialogAddShipperFragment.setCallBack(new IConfirmView() {
                    @Override
                    public void confirm(Object... params) {
                        // Two arguments mean show bind info for params[0]; one argument means send
                        // the follow request with params[0] as num; any other count does nothing.
                        if (params.length == 2){
                            showInfo((String) params[0]);
                        }else if (params.length == 1){
                            num = (String) params[0];
                            netType = 3;
                            askNetData();
                        }
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putBoolean("showImage", true);
                bundle.putString("name", shipperListResultBean.getShipperName());
                bundle.putString("code", shipperListResultBean.getShipperCode());
                dialogAddShipperFragment.setArguments(bundle);
                dialogAddShipperFragment.show(getSupportFragmentManager(), "DialogAddShipperFragment");
            }
        });
        pull_to_refresh.getRefreshableView().setOnItemClickListener(TmsShipperListActivity.this);
        setRefresh();
    }

    /**
     * Returns at once for a null code; otherwise it shows a new dialog with the code as its only
     * argument.
     */
    public void showInfo(String code){
        if (code == null){
            return;
        }
        DialogBindInfoFragment dialogBindInfoFragment = new DialogBindInfoFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("code",code);
        dialogBindInfoFragment.setArguments(bundle1);
        dialogBindInfoFragment.show(getSupportFragmentManager(),"DialogBindInfoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is attached here rather than in init, so a load always starts with the
        // adapter in place.
        if (onResume2Refresh) {
            reSetAdapter();
            autoRefresh(pull_to_refresh);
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
        // init runs again with the new intent and builds a new adapter; onResume, which follows
        // onNewIntent, attaches it when onResume2Refresh is true.
        setIntent(intent);
        init();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("当前位置：" + position);
    }

    @Override
    protected void askNetData(Object... params) {
        super.askNetData(params);
        // netType 1 and 2 both reload through refresh(); 3 sends the follow request; other values
        // send nothing beyond what the base call does.
        switch (netType) {
            case 1:
            case 2:
                refresh();
                break;
            case 3:
                // Uses the row saved by the adapter callback, so a tap must come first or
                // shipperListResultBean is null here.
                subscribe = AskService.createService(this).updateDriverFollowShipper(shipperListResultBean.getShipperPhone(), num)
                        .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }
    }

    protected void refresh() {
        // Page size is passed as the string "20"; currentPage comes from the base class and picks
        // which page is loaded.
        subscribe = AskService.createService(this).getCanFollowShipperList(param, currentPage, "20")
                .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }

    @Override
    public void addFirstData(BaseBean<?> bean) {
        super.addFirstData(bean);
        // Bodies of any other type leave the list unchanged.
        if (bean instanceof ShipperListBean) {
            commonAdapter.reload(((ShipperListBean) bean).getResult());
        }
    }

    @Override
    public void addMoreData(BaseBean<?> bean) {
        super.addMoreData(bean);
        if (bean instanceof ShipperListBean) {
            commonAdapter.addMore(((ShipperListBean) bean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Clears the rows so that the empty view does not sit beside stale entries.
        commonAdapter.reload(new ArrayList<>());
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> bean) {
        super.handlerSuccessDialogData(bean);
        // Changes the row object from the adapter callback in place; notifyDataSetChanged then
        // redraws it without a new network load.
        if (shipperListResultBean != null){
            shipperListResultBean.setState(1);
        }
        if (dialogAddShipperFragment != null) dialogAddShipperFragment.dismiss();
        commonAdapter.notifyDataSetChanged();
        ToastUtil.showToastShort(this, bean.getMessage());
    }

}
