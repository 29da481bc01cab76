/*
 * A search version of the shipper list. It reuses the parent's layout, network calls and follow
 * flow, but hides the title and the search bar that only opens a new screen, and shows an editable
 * search box instead. Its init replaces the parent's init completely (no super call), sets
 * onResume2Refresh to false so that returning to the screen does not reload, and attaches the
 * adapter at once. A search action on the keyboard stores the trimmed text in param and starts a
 * load. refresh() asks the parent for data only when param is non-empty; otherwise it just ends
 * the refresh indicator.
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
import com.bj.zhidian.wuliu.adapter.ShipperAddListAdapter;
import com.bj.zhidian.wuliu.bean.ShipperListResultBean;
import com.bj.zhidian.wuliu.dialog.DialogAddShipperFragment;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.orhanobut.logger.Logger;
import com.torsanix.ui.ClearEditText;

public class TmsShipperSearchListActivity extends TmsShipperListActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.ll_search_2)
    LinearLayout ll_search_2;
    @BindView(R.id.et_search_2)
    ClearEditText et_search_2;
    @BindView(R.id.tv_cancel_2)
    TextView tv_cancel_2;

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
        setStatusBar();
        setTitleVisibility(View.GONE);
        // Focus and the soft keyboard are requested on the main thread 200 ms after init, not at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search_2.requestFocus();
                showSoftKey(et_search_2);
            }
        }, 200);
        tv_cancel_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Of the three search bars in the shared layout, only ll_search_2 stays visible here.
        ll_search.setVisibility(View.GONE);
        ll_search_1.setVisibility(View.GONE);
        ll_search_2.setVisibility(View.VISIBLE);
        et_search_2.setHint("搜索感兴趣的货主名称、手机号");
        et_search_2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    param = et_search_2.getText().toString().trim();
                    // Empty or blank input, for example "   ", which trims to "", shows a toast
                    // and starts no load.
                    if (!TextUtils.isEmpty(param)) {
                        hideSoftKey();
                        reSetAdapter();
                        autoRefresh(pull_to_refresh);
                    } else {
                        ToastUtil.showToastShort(getApplicationContext(), "请输入感兴趣的货主名称、手机号");
                    }
                    return true;
                }
                return false;
            }
        });
        // The same row and follow-dialog flow as the parent; it has to be rebuilt here because the
        // parent's init never runs for this class.
        commonAdapter = new ShipperAddListAdapter(this, null, R.layout.list_item_shipper_add, new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                shipperListResultBean = (ShipperListResultBean) params[0];
                if (shipperListResultBean == null) {
                    return;
                }
                if (dialogAddShipperFragment == null)
                    dialogAddShipperFragment = new DialogAddShipperFragment();
                dialogAddShipperFragment.setCallBack(new IConfirmView() {
                    @Override
                    public void confirm(Object... params) {
                        if (params.length == 2) {
                            showInfo((String) params[0]);
                        } else if (params.length == 1) {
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
        pull_to_refresh.getRefreshableView().setOnItemClickListener(TmsShipperSearchListActivity.this);
        // Turned off before the first onResume, so the list is loaded only after a search, not
        // each time the screen comes back.
        onResume2Refresh = false;
        reSetAdapter();
        setRefresh();
    }

    @Override
    protected void refresh() {
        // A pull before any search, or with an empty param, only stops the refresh indicator and
        // sends no request.
        if (!TextUtils.isEmpty(param)) {
            super.refresh();
        } else {
            refreshComplete();
        }
    }

    protected void setStatusBar() {
        // The light status bar flag needs API 23 (M) or higher; on older versions the status bar
        // is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//将状态栏字体变黑 6.0以上能用
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("当前位置：" + position);
    }

    @Override
    public void onPause() {
        // Turns off the transition animation before super.onPause, so the screen closes without
        // animation, for example after cancel calls finish.
        overridePendingTransition(0,0);
        super.onPause();

    }
}
