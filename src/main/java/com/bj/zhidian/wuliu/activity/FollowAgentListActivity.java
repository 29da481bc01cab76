/*
 * Shows one agent's profile header and a paged list of the shippers tied to that agent, and lets
 * the driver follow the agent or call them. init sets up the status bar, the adapter and the
 * refresh listener; askNetData sends the request chosen by netType, either the page request or the
 * follow request. Page results come back through addFirstData and addMoreData, and the first page
 * also fills the header through setTitleDetail. The follow button opens a dialog whose callback
 * sets num and netType to 3 before calling askNetData. A success comes back through
 * handlerSuccessDialogData, which restyles the button.
 */
package com.bj.zhidian.wuliu.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.FollowAgentListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.app_manager.SystemBarTintManager;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.FollowAgentBean;
import com.bj.zhidian.wuliu.bean.FollowAgentResultBean;
import com.bj.zhidian.wuliu.bean.FollowAgentResultListBean;
import com.bj.zhidian.wuliu.dialog.DialogAddShipperFragment;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.util.Utils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FollowAgentListActivity extends MyBaseActivity {
    @BindView(R.id.il_empty)
    View il_empty;
    @BindView(R.id.my_status_bar)
    View my_status_bar;
    @BindView(R.id.tv_title_address)
    TextView tv_title_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_guanzhu_btn)
    TextView tv_guanzhu_btn;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    /**
     * Created on the first follow click and then reused; its callback is replaced on every click.
     */
    DialogAddShipperFragment dialogAddShipperFragment;
    /**
     * Filled by setTitleDetail from the first page; used both to dial the agent and as the phone
     * sent with the follow request.
     */
    private String userPhone;
    protected CommonAdapter commonAdapter;
    private String userName;
    private String userCode;
    /**
     * Value the add dialog hands back on confirm; sent with the follow request when netType is 3.
     */
    private String num;

    @Override
    protected String setTitle() {
        return "司机招募";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_follow_agent_list;
    }

    @Override
    protected void init() {
        // Transparent status bar; on Lollipop and later, content is laid out under it, so the
        // placeholder view below takes up its height.
        setStatusBarColor(R.color.transparent, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //状态栏占位视图的高度设为状态栏高度
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) my_status_bar.getLayoutParams();
            // A height of zero or less leaves the placeholder's layout height as it is but still
            // makes it visible.
            textParams.height = Utils.getStatusBarHeight(this);
            if (textParams.height > 0) {
                my_status_bar.setLayoutParams(textParams);
            }
            my_status_bar.setVisibility(View.VISIBLE);
        } else {
            my_status_bar.setVisibility(View.GONE);
        }
        // The base title bar is hidden because this layout draws its own header.
        setTitleVisibility(View.GONE);
        userCode = getIntent().getStringExtra("userCode");
        // The adapter starts with no data; rows arrive only through reload or addMore once a page
        // loads.
        commonAdapter = new FollowAgentListAdapter(this, null);
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
        setRefreshListener(pull_to_refresh);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because init reads userCode from getIntent(); without it the
        // old intent's userCode would be reused.
        setIntent(intent);
        init();
    }

    @Override
    protected void askNetData(Object... params) {
        super.askNetData(params);
        // netType 1 and 2 both reload the page list, 3 sends the follow request, and any other
        // value sends nothing.
        switch (netType) {
            case 1:
            case 2:
                refresh();
                break;
            case 3:
                // Its result goes to the dialog handlers, so a success lands in
                // handlerSuccessDialogData rather than the page handlers.
                subscribe = (AskService.createService(this).updateDriverFollowShipper(userPhone, num)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }
    }

    protected void refresh() {
        // currentPage is kept by the base class; page size is fixed at 20 rows.
        subscribe = (AskService.createService(this).getFollowAgent(userCode, currentPage, "20")).subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }

    @Override
    public void handlerFailurePage(Throwable e) {
        // Each hide step can throw if the UI is already gone; the exception is printed and dropped
        // so the failure path never crashes.
        try {
            hideLoadingDialog();
            hideLoadingPage();
            refreshComplete();
        } catch (Exception date) {
            date.printStackTrace();
        }
    }

    @Override
    public void addFirstData(BaseBean<?> bb) {
        super.addFirstData(bb);
        if (bb instanceof FollowAgentBean) {
            FollowAgentBean entity = (FollowAgentBean) bb;
            // Only the first page updates the header, so userName and userPhone stay empty until a
            // first page succeeds.
            setTitleDetail(entity.getResult());
            List<FollowAgentResultListBean> list = entity.getResult().getShipperObj();
            // A null or empty shipper list shows the empty view, but reload still runs so old rows
            // are cleared.
            if (list == null || list.size() == 0) {
                il_empty.setVisibility(View.VISIBLE);
            } else {
                il_empty.setVisibility(View.GONE);
            }
            commonAdapter.reload(list);
        }
    }

    @Override
    public void addMoreData(BaseBean<?> bb) {
        super.addMoreData(bb);
        if (bb instanceof FollowAgentBean) {
            FollowAgentBean entity = (FollowAgentBean) bb;
            List<FollowAgentResultListBean> list = entity.getResult().getShipperObj();
            // Later pages only append rows; the header and empty view are left as they were.
            commonAdapter.addMore(list);
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Reloading with an empty list removes any rows still shown.
        commonAdapter.reload(new ArrayList<>());
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> body) {
        super.handlerSuccessDialogData(body);
        if (dialogAddShipperFragment != null) {
            dialogAddShipperFragment.dismiss();
        }
        // Same style as the state "1" branch of setTitleDetail, so the button looks followed
        // without reloading the page.
        tv_guanzhu_btn.setText("已关注");
        tv_guanzhu_btn.setTextColor(Color.parseColor("#ffffff"));
        tv_guanzhu_btn.setBackgroundResource(R.drawable.cricle_white_12dp_empty);
    }

    @OnClick({R.id.my_title_left, R.id.tv_guanzhu, R.id.tv_guanzhu_btn, R.id.iv_phone})
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.my_title_left:
                onFinish();
                break;
            case R.id.tv_guanzhu:
                ShowHtml5Activity.startMe(this, "", "http://www.logistics.example/owner2/agent.html");
                break;
            case R.id.tv_guanzhu_btn:
                // userName is set only by setTitleDetail, so clicks before the first page loads
                // are ignored.
                if (TextUtils.isEmpty(userName)) {
                    return;
                }
                // The button's own text is the follow state: once it reads as followed, clicks do
                // nothing.
                if (!"已关注".equals(tv_guanzhu_btn.getText().toString().trim())) {
                    if (dialogAddShipperFragment == null) {
                        dialogAddShipperFragment = new DialogAddShipperFragment();
                    }
                    dialogAddShipperFragment.setCallBack(new IConfirmView() {
                        @Override
                        public void confirm(Object... params) {
                            // Only a single returned value starts the request; any other count is
                            // ignored.
                            if (params.length == 1) {
                                num = (String) params[0];
                                netType = 3;
                                askNetData();
                            }
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("name", userName);
                    bundle.putString("code", userCode);
                    dialogAddShipperFragment.setArguments(bundle);
                    dialogAddShipperFragment.show(getSupportFragmentManager(), "DialogAddShipperFragment");
                }
                break;
            case R.id.iv_phone:
                // Dialing needs the phone loaded by setTitleDetail; an empty one ignores the
                // click.
                if (TextUtils.isEmpty(userPhone)) {
                    return;
                }
                DialogCallPhoneFragment dialog = new DialogCallPhoneFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tel", userPhone);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;
        }
    }

    void setTitleDetail(FollowAgentResultBean entity) {
        userName = entity.getName();
        userPhone = entity.getUserPhone();
        tv_title_address.setText(entity.getAddress());
        tv_name.setText(entity.getName());
        // Parts are joined with no separator, e.g. "A" + "B" + "C" gives "ABC".
        tv_area.setText(entity.getProvince() + entity.getCity() + entity.getArea());
        // Only state "1" counts as followed; any other value, null included, shows the follow
        // style.
        if ("1".equals(entity.getState())) {
            tv_guanzhu_btn.setText("已关注");
            tv_guanzhu_btn.setTextColor(Color.parseColor("#ffffff"));
            tv_guanzhu_btn.setBackgroundResource(R.drawable.cricle_white_12dp_empty);
        } else {
            tv_guanzhu_btn.setText("+关注");
            tv_guanzhu_btn.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_guanzhu_btn.setBackgroundResource(R.drawable.cricle_white_12dp);
        }
    }

    public void setStatusBarColor(int resourceId, boolean isDark) {
        // Lollipop and later set the color directly; KitKat uses a translucent bar with a tint
        // view; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColorLOLLIPOP(resourceId, isDark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true, isDark);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            mTintManager.setStatusBarTintColor(getResources().getColor(resourceId));
        }
    }

    //    android5.0以上的方案
    private void setStatusBarColorLOLLIPOP(int resourceId, boolean isDark) {
        Window window = getWindow();
        // Translucent flags must be cleared, or the window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (isDark)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Needed before setStatusBarColor so the window draws the bar background itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(resourceId));
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on, boolean isDark) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent status bit and keeps every other window flag.
            winParams.flags |= bits;

        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
