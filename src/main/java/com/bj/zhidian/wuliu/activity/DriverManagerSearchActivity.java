/*
 * Turns the driver list into a search screen that reuses the parent's header, list and bind flow.
 * It shows the typed search row and loads results only after a keyword is entered. The parent init
 * calls the overridden setRefresh and refresh hooks, so all paging goes through the keyword check
 * here. After a successful bind it returns result code 1, which makes the calling
 * DriverManagerActivity finish too.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.torsanix.ui.ClearEditText;

public class DriverManagerSearchActivity extends DriverManagerActivity implements AdapterView.OnItemClickListener {


    ClearEditText et_search;


    @Override
    protected void init() {
        // super.init inflates the header, so inflate, fl_search and fl_search_1 can be used only
        // after this call.
        super.init();
        setStatusBar();
        setTitleVisibility(View.GONE);
        et_search = inflate.findViewById(R.id.et_search);
        // The 200 ms delay requests focus and the soft keyboard after init has returned, not while
        // it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_search.requestFocus();
                showSoftKey(et_search);
            }
        }, 200);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fl_search_1.setVisibility(View.VISIBLE);
        fl_search.setVisibility(View.GONE);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text becomes param, which the inherited refresh sends as the
                    // filter.
                    param = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(param)) {
                        hideSoftKey();
                        reSetAdapter();
                        autoRefresh(pull_to_refresh);
                    } else {
                        ToastUtil.showToastShort(getApplicationContext(), "请输入司机姓名或手机号");
                    }
                    // Returning true consumes the search action even when the keyword is empty and
                    // only a toast is shown.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setRefresh() {
        setRefreshListener(pull_to_refresh, 0);
    }

    @Override
    protected void refresh() {
        // With no keyword no request is sent, and refreshComplete is called instead so the refresh
        // cycle still ends.
        if (!TextUtils.isEmpty(param)) {
            super.refresh();
        } else {
            refreshComplete();
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> data) {
        ToastUtil.showToastShort(this, data.getMessage());
        setResult(1);
        finish();
    }

    @Override
    public void onPause() {
        // Zero for both animations makes the screen leave without a transition.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    protected void setStatusBar() {
        // The light status bar flag exists from API 23 on, and setSystemUiVisibility replaces any
        // other UI visibility flags on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
