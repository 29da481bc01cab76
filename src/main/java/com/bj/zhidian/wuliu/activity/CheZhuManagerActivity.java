/*
 * Lists the owner's fleet entries filtered by a status code and reloads the first page each time
 * the screen resumes. The "筛选" button opens a filter popup, and a choice in that popup maps to a
 * status and refreshes the list. Page requests use the 专线 endpoint when permitted, else the 同城
 * one. If neither module is permitted, the screen closes.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.CarManagerListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.CarManagerBean;
import com.bj.zhidian.wuliu.dialog.PopDirecter;
import com.bj.zhidian.wuliu.dialog.PopShaiXuanListBuilderCar;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

public class CheZhuManagerActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return "车队管理";
    }

    @Override
    protected void init() {
        // The adapter is attached to the list only in onResume or after a filter choice.
        commonAdapter = new CarManagerListAdapter(this, null, R.layout.list_item_car_manager);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        setRight("筛选", new IConfirmView() {
            @Override
            public void confirm(Object... objs) {
                // The same IConfirmView is given to the popup builder, so a call with no arguments
                // opens the popup and the popup's reply comes back with a single view id.
                if (objs.length == 1) {
                    // tv_1 to tv_6 map to status "0" to "5", and any other id falls back to "0".
                    switch (((int) objs[0])) {
                        case R.id.tv_1:
                            status = "0";
                            break;

                        case R.id.tv_2:
                            status = "1";
                            break;
                        case R.id.tv_3:
                            status = "2";
                            break;
                        case R.id.tv_4:
                            status = "3";
                            break;
                        case R.id.tv_5:
                            status = "4";
                            break;
                        case R.id.tv_6:
                            status = "5";
                            break;
                        default:
                            status = "0";
                            break;
                    }
                    // The adapter is reattached before the auto-refresh, so the new filter starts
                    // from a fresh list.
                    pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
                    autoRefresh(pull_to_refresh);
                } else {
                    PopShaiXuanListBuilderCar builder = new PopShaiXuanListBuilderCar(CheZhuManagerActivity.this, this);
                    PopDirecter popDirecter = new PopDirecter(builder);
                    PopupWindow myPopupWindow = popDirecter.getMyPopupWindow();
                    // Drops the popup below the title's right button, offset by 5 and 8 pixels.
                    myPopupWindow.showAsDropDown(title_right, 5, 8);
                }
            }
        });
        setRefreshListener(pull_to_refresh, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Every resume reattaches the adapter and refreshes with the current status, which
            // keeps its last value across resumes.
            pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
            autoRefresh(pull_to_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    PullToRefreshListView pull_to_refresh;
    private CommonAdapter commonAdapter;
    /**
     * "0" is the default filter, the same value as tv_1 or an unknown id.
     */
    private String status = "0";

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void askNetData(Object... params) {
        super.askNetData(params);
        switch (netType) {
            case 1:
            case 2:
                if (Module.专线.hasPermission()) {
                    subscribe = AskService.createService(this).getOwnerTruckDriverList(status, currentPage, "20").subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                } else if (Module.同城.hasPermission()) {
                    subscribe = AskService.createService(this).getOwnerShortDriverList(status, currentPage, "20").subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                } else {
                    // With neither module permitted there is nothing to load, so the screen
                    // closes.
                    finish();
                }
                break;
        }
    }

    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        if (baseBean instanceof CarManagerBean) {
            // The first page replaces the rows, while later pages are appended through addMore.
            commonAdapter.reload(((CarManagerBean) baseBean).getResult());
        }
    }

    @Override
    public void addMoreData(BaseBean<?> baseBean) {
        super.addMoreData(baseBean);
        if (baseBean instanceof CarManagerBean) {
            commonAdapter.addMore(((CarManagerBean) baseBean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Emptying the adapter keeps rows from an earlier filter from staying behind the empty
        // view.
        commonAdapter.reload(new ArrayList<>());
    }
}
