/*
 * Runs the followed-shipper screen as a search page. It reuses the parent layout and request code
 * but switches to a second search bar, and it loads nothing until a keyword is submitted from the
 * keyboard. Its list adapter has a confirm callback that opens an add-shipper dialog. The dialog
 * reports back either two values, which open the bind-info dialog, or one code, which is stored in
 * num and sent with netType 4 through the parent's askNetData; the parent's success handler then
 * updates the chosen row.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ShipperSearchListAdapter;
import com.bj.zhidian.wuliu.bean.ShipperListResultBean;
import com.bj.zhidian.wuliu.dialog.DialogAddShipperFragment;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.orhanobut.logger.Logger;
import com.torsanix.ui.ClearEditText;

public class TmsMyShipperSearchListActivity extends TmsMyShipperListActivity implements
        AdapterView.OnItemClickListener {

    @BindView(R.id.ll_search_2)
    LinearLayout ll_search_2;
    @BindView(R.id.et_search_2)
    ClearEditText et_search_2;
    @BindView(R.id.tv_cancel_2)
    TextView tv_cancel_2;

    protected int getResourceId() {
        return R.layout.activity_shipper_list;
    }

    protected String setTitle() {
        return "关注货主";
    }

    /**
     * Replaces the parent's init without calling it, so the loading page and the tv_add listener
     * are not set up here; reSetEmpty false sends empty results to the base class empty view.
     */
    protected void init() {
        reSetEmpty = false;
        setStatusBar();
        setTitleVisibility(View.GONE);
        // The 200 ms delay lets the view be laid out before the field takes focus and the soft
        // keyboard opens.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search_2.requestFocus();
                showSoftKey(et_search_2);
            }
        }, 200);

        tv_cancel_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_search.setVisibility(View.GONE);
        ll_search_1.setVisibility(View.GONE);
        ll_search_2.setVisibility(View.VISIBLE);

        et_search_2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text becomes param, the keyword the parent's refresh sends; an
                    // empty entry shows a toast and loads nothing.
                    param = et_search_2.getText().toString().trim();
                    if (!TextUtils.isEmpty(param)) {
                        hideSoftKey();
                        reSetAdapter();
                        autoRefresh(pull_to_refresh);
                    } else {
                        ToastUtil.showToastShort(getApplicationContext(), "请输入货主名称、手机号");
                    }
                    // Returning true consumes the search action; other actions are left to the
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                netType = 3;
                askNetData();
            }
        });

        commonAdapter = new ShipperSearchListAdapter(this, null, R.layout.list_item_shipper, new IConfirmView() {
            @Override
            public void confirm(Object... param) {
                // Stored in the shared field so that askNetData case 4 and the success handler
                // both work on this row.
                shipperListResultBean = ((ShipperListResultBean) param[0]);
                if (shipperListResultBean == null) {
                    return;
                }
                // One dialog instance is reused; each tap replaces its callback and arguments.
                if (dialogAddShipperFragment == null) {
                    dialogAddShipperFragment = new DialogAddShipperFragment();
                }

                dialogAddShipperFragment.setCallBack(new IConfirmView() {
                    @Override
                    public void confirm(Object... paramFinal) {
                        // Two values mean the first is text for the bind-info dialog; one value is
                        // the code for the follow update.
                        if (paramFinal.length == 2) {
                            String membrDescr = (String) paramFinal[0];
                            showInfo(membrDescr);
                        } else if (paramFinal.length == 1) {
                            num = (String) paramFinal[0];
                            netType = 4;
                            askNetData();
                        }
                    }
                });
                Bundle args = new Bundle();
                args.putBoolean("showImage", true);
                args.putString("name", shipperListResultBean.getShipperName());
                args.putString("code", shipperListResultBean.getShipperCode());
                dialogAddShipperFragment.setArguments(args);
                dialogAddShipperFragment.show(getSupportFragmentManager(), "DialogAddShipperFragment");

            }
        });
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        // With this false, onResume does not refresh, so results appear only after a search is
        // submitted.
        onResume2Refresh = false;
        reSetAdapter();
        setRefresh();
    }

    @Override
    protected void refresh() {
        // With no keyword no request is made, and refreshComplete ends the pull indicator.
        if (!TextUtils.isEmpty(param)) {
            super.refresh();
        } else {
            refreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("当前位置：" + position);
    }

    @Override
    public void onPause() {
        // Called before super.onPause so that leaving this screen plays no transition animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // On API 23 and above, this single flag replaces any other system UI flags and asks
            // for dark status bar icons on a light bar.
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
    }
}
