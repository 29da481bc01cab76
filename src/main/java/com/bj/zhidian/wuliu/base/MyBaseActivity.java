/*
 * Base screen that puts a subclass layout inside a shared title bar and status frame, then routes
 * network results into dialog handling, page handling or a pull-to-refresh list. A subclass
 * supplies its layout, title and init, calls askNetData, and passes results to
 * handlerSuccessDialog, handlerSuccessPage or addfirst/addmore through netType, which loadData and
 * loadMoreData set. The fields netType, currentPage and hasData are the paging state; the list,
 * the dialog and the fail/empty views read and write them. Statuses 999 and 998 from any handler
 * end the session through startLoginByServer, and failures show a toast or the fail view.
 */
package com.bj.zhidian.wuliu.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bj.zhidian.wuliu.ApplicationHelper;
import com.bj.zhidian.wuliu.CallBack;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.FollowAgentResultBean;
import com.bj.zhidian.wuliu.bean.MyCarInfoBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.DensityUtil;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.util.Utils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.google.gson.Gson;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.torsanix.ui.CustomProgressDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.HttpException;

/**
 * Implements the pull-to-refresh listener itself, so a list given to setRefreshListener calls back
 * into loadData and loadMoreData here.
 */
public abstract class MyBaseActivity extends AppCompatActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    public RelativeLayout rl_title;

    public ImageView iv_left;
    TextView title_left;
    TextView title_middle;
    public TextView title_right;

    public FrameLayout fl_container;
    public FrameLayout fl_content;

    View status_bar_base;

    public Unbinder unbinder;

    /**
     * Disposed in onDestroy and again at the start of askNetData, so a newer request replaces any
     * one still running.
     */
    protected Disposable subscribe;
    CustomProgressDialog progressDialog;


    RelativeLayout rl_fail_loading;
    LinearLayout ll_fail;
    TextView tv_fail_des;
    ProgressBar loading;
    TextView bt_reload;

    /**
     * Stays null until setRefreshListener is called; every list helper checks for null first, so
     * screens without a list can still use the page handlers.
     */
    PullToRefreshListView pullToRefreshListView;


    public boolean hasData;//是否有数据 没数据 不需要 加载更多


    /**
     * Request kind: 1 is the first page (loadData), 2 is the next page (loadMoreData).
     * handlerSuccessPage sends any other value to handlerSuccessDialogData, and only values above
     * 2 show the loading dialog in askNetData.
     */
    public int netType;

    /**
     * Page to ask for next: loadData sets 1, a non-empty first page sets 2, and each non-empty
     * further page adds one.
     */
    protected int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init so the subclass sees its inflated content in init.
        initOnCreate(savedInstanceState);
        init();

    }


    public void initOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_base);
        if (getResourceId() != 0) {
            // A subclass returning 0 gets the bare base frame with nothing inflated into
            // fl_content.
            View.inflate(this, getResourceId(), (ViewGroup) findViewById(R.id.fl_content));
        }

        // Binding comes after inflation so views from both the base layout and the subclass layout
        // exist when it runs.
        unbinder = ButterKnife.bind(this);
        title_middle.setText(setTitle());
    }


    protected abstract String setTitle();

    protected abstract void init();

    protected abstract int getResourceId();


    public void setTitleText(String text) {
        title_middle.setText(text);
    }

    public void setTitleVisibility(int gone) {
        rl_title.setVisibility(gone);
    }

    @Override
    public void onBackPressed() {
        // Back and the title-left button both end in onFinish, so one override changes both.
        onFinish();
    }

    @Override
    protected void onDestroy() {

        if (unbinder != null)
            unbinder.unbind();
        // Disposing before super.onDestroy stops a pending request from delivering into a
        // destroyed screen.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }


        super.onDestroy();
    }

    protected void setLeft(String title, int drawable, CallBack leftBack) {
        if (drawable != 0) {
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size.
            Drawable nav_up = getResources().getDrawable(drawable);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            title_left.setCompoundDrawables(nav_up, null, null, null);
        }
        // The left control is hidden only when there is neither an icon nor text; otherwise
        // leftBack runs on click and must not be null.
        if (drawable == 0 && TextUtils.isEmpty(title)) {
            title_left.setVisibility(View.GONE);
        } else {
            title_left.setVisibility(View.VISIBLE);
            title_left.setText(title);
            title_left.setOnClickListener(v -> leftBack.callBack());
        }

    }

    protected void setBgTransparent(int color) {
        fl_container.setBackgroundColor(color);
    }

    protected void setRight(String title, IConfirmView rightOnclick) {

        // Makes the right control visible every time, with no path that hides it again.
        title_right.setVisibility(View.VISIBLE);
        title_right.setText(title);
        title_right.setOnClickListener(v -> rightOnclick.confirm());

    }



    protected void showLoadingDialog() {
        // The dialog is built once and reused on later calls.
        if (progressDialog == null)
            progressDialog = new CustomProgressDialog(this);
        progressDialog.show();
    }

    protected void hideLoadingDialog() {
        if (rl_fail_loading != null)
            rl_fail_loading.setBackgroundColor(Color.parseColor("#00000000"));
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    /**
     * Shows only the spinner; the fail block is hidden so the two are not visible together.
     */
    protected void showLoadingPage() {
        if (ll_fail != null && ll_fail.getVisibility() == View.VISIBLE)
            ll_fail.setVisibility(View.GONE);
        if (loading != null)
            loading.setVisibility(View.VISIBLE);

    }


    protected void hideLoadingPage() {
        if (rl_fail_loading != null)
            rl_fail_loading.setBackgroundColor(Color.parseColor("#00000000"));
        if (ll_fail != null && ll_fail.getVisibility() == View.VISIBLE)
            ll_fail.setVisibility(View.GONE);
        if (loading != null)
            loading.setVisibility(View.GONE);

    }

    /**
     * Asks again with whatever netType is current, so a failed first page retries as a first page.
     */
    protected void reload() {
        showLoadingPage();
        askNetData();
    }

    protected void setEmptyView() {
        try {
            // With hasData false, a later setLoadPageFail shows the fail view instead of keeping
            // the list.
            hasData = false;

            if (ll_fail != null && ll_fail.getVisibility() == View.GONE) {
                ll_fail.setVisibility(View.VISIBLE);
            }

            // An empty result has no reload button, unlike setFailView.
            if (bt_reload != null) {
                bt_reload.setEnabled(false);
                bt_reload.setVisibility(View.GONE);
            }

            if (loading != null) {
                loading.setVisibility(View.GONE);
            }

            if (tv_fail_des != null) {
                // No picture and empty text: only the blank fail area is shown.
                tv_fail_des.setCompoundDrawables(null, null, null, null);
                tv_fail_des.setCompoundDrawablePadding(DensityUtil.dip2px(this, 43.5f));
                tv_fail_des.setVisibility(View.VISIBLE);
                tv_fail_des.setText("");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void setEmptyView(String msg) {
        try {
            hasData = false;

            if (ll_fail != null && ll_fail.getVisibility() == View.GONE) {
                ll_fail.setVisibility(View.VISIBLE);
            }

            if (bt_reload != null) {
                bt_reload.setEnabled(false);
                bt_reload.setVisibility(View.GONE);
            }

            if (loading != null) {
                loading.setVisibility(View.GONE);
            }

            if (tv_fail_des != null) {
                // Same as the no-argument version, but with the tc_empty_1 picture above the
                // message and 43.5dp between them.
                Drawable nav_up = getResources().getDrawable(R.drawable.tc_empty_1);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_fail_des.setCompoundDrawables(null, nav_up, null, null);
                tv_fail_des.setCompoundDrawablePadding(DensityUtil.dip2px(this, 43.5f));
                tv_fail_des.setVisibility(View.VISIBLE);
                tv_fail_des.setText(msg);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the empty views, leaves hasData as it is and shows an enabled reload button, whose
     * click reaches reload through onBaseClick.
     */
    protected void setFailView(String msg) {
        try {

            if (ll_fail != null && ll_fail.getVisibility() == View.GONE) {
                ll_fail.setVisibility(View.VISIBLE);
            }

            if (bt_reload != null) {
                bt_reload.setEnabled(true);
                bt_reload.setVisibility(View.VISIBLE);
            }

            if (loading != null) {
                loading.setVisibility(View.GONE);
            }

            // The message is set only when the overlay also exists, because the overlay is turned
            // white here so the fail text covers the content.
            if (tv_fail_des != null && rl_fail_loading != null) {
                rl_fail_loading.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_fail_des.setCompoundDrawables(null, null, null, null);
                tv_fail_des.setCompoundDrawablePadding(DensityUtil.dip2px(this, 43.5f));
                tv_fail_des.setVisibility(View.VISIBLE);
                tv_fail_des.setText(msg);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as setFailView but with the reload button hidden and disabled.
     */
    protected void setFailViewNoBtn(String msg) {
        try {

            if (ll_fail != null && ll_fail.getVisibility() == View.GONE) {
                ll_fail.setVisibility(View.VISIBLE);
            }

            if (bt_reload != null) {
                bt_reload.setEnabled(false);
                bt_reload.setVisibility(View.GONE);
            }

            if (loading != null) {
                loading.setVisibility(View.GONE);
            }

            if (tv_fail_des != null && rl_fail_loading != null) {
                rl_fail_loading.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_fail_des.setCompoundDrawables(null, null, null, null);
                tv_fail_des.setCompoundDrawablePadding(DensityUtil.dip2px(this, 43.5f));
                tv_fail_des.setVisibility(View.VISIBLE);
                tv_fail_des.setText(msg);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Routes the reload button to reload and the title-left control to onFinish; other ids do
     * nothing.
     */
    public void onBaseClick(View view) {
        switch (view.getId()) {
            case R.id.bt_reload:
                reload();
                break;
            case R.id.title_left:
                onFinish();
                break;
        }
    }

    /**
     * Hook for leaving the screen; by default it calls finish, which also hides the keyboard.
     */
    public void onFinish() {
        finish();
    }

    public void handlerSuccessDialog(BaseBean<?> baseBean) {
        try {
            hideLoadingDialog();
            // Logout statuses are checked first, so isNeedStatus can never catch 999 or 998.
            if (baseBean.getStatus() == 999 || baseBean.getStatus() == 998) {
                Logger.d("正常强制退出");
                startLoginByServer(baseBean);
            } else if (isNeedStatus(baseBean)) {
                return;
            } else if (baseBean.getStatus() == 1) {
                handlerSuccessDialogData(baseBean);

            } else {
                // Any status other than 1 and the logout codes shows the server message as a
                // toast.
                ToastUtil.showToastShort(this, baseBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Same as handlerSuccessDialog, except every status other than the logout codes goes to
     * handlerSuccessDialogData, so the subclass must check the status itself.
     */
    public void handlerSuccessDialog1(BaseBean<?> baseBean) {
        try {
            hideLoadingDialog();
            if (baseBean.getStatus() == 999 || baseBean.getStatus() == 998) {
                Logger.d("正常强制退出");
                startLoginByServer(baseBean);
            }else if (isNeedStatus(baseBean)){
                return;
            }else {
                handlerSuccessDialogData(baseBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook for handlerSuccessDialog and handlerSuccessDialog1; the default false lets all statuses
     * through.
     */
    protected boolean isNeedStatus(BaseBean<?> baseBean) {
        return false;
    }

    /**
     * Empty by default; subclasses override it to use a successful result.
     */
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {

    }

    /**
     * Called by handlerSuccessPageNoTips for statuses that are neither 1 nor a logout code, in
     * place of a message.
     */
    public void handlerSuccessDialogDataWithErrorMsg(BaseBean<?> baseBean){

    }

    /**
     * For request failures without a page to fill: the message goes to a toast and any list
     * refresh is stopped.
     */
    public void handlerFailureDialog(Throwable e) {
        try {
            hideLoadingDialog();
            // Anything that is not an HttpException, null included, gets the fixed poor-network
            // toast.
            if (!(e instanceof HttpException) || e == null) {
                if (e != null)
                    e.printStackTrace();
                ToastUtil.showToastShort(this, "当前网络环境较差，请稍后重试。");
            } else {
                try {
                    // An HTTP error body is read as JSON in BaseBean form so the server's own
                    // message is shown; a read or parse error falls back to the fixed message.
                    String errorMessage = ((HttpException) e).response().errorBody().string();
                    BaseBean baseBean = new Gson().fromJson(errorMessage, BaseBean.class);
                    ToastUtil.showToastShort(this, baseBean.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    ToastUtil.showToastShort(this, "当前网络环境较差，请稍后重试。");
                }
            }
            refreshComplete();
        } catch (Exception e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Base step of every request: cancels the one still running, closes a pull-down that the
     * cancel would leave spinning, and shows the dialog for request kinds above 2.
     */
    protected void askNetData(Object... objects) {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            if (pullToRefreshListView != null && pullToRefreshListView.isPullRefreshing()) {
                refreshComplete();
            }
        }
        if (netType > 2) {
            // showDialog lets a subclass suppress the dialog for request kinds that would show it.
            if (showDialog())
                showLoadingDialog();
        }


    }


    /**
     * Default is to show the loading dialog; override to return false for silent requests.
     */
    protected boolean showDialog() {

        return true;
    }


    /**
     * Page handler: clears every loading indicator first, so they are gone whatever the status.
     */
    public void handlerSuccessPage(BaseBean<?> baseBean) {
        try {
            hideLoadingDialog();
            hideLoadingPage();
            refreshComplete();
            tv_fail_des.setVisibility(View.GONE);
            if (baseBean.getStatus() == 1) {
                // Example: after a pull-down netType is 1 and the result goes to addfirst; after a
                // scroll load it is 2 and goes to addmore.
                if (netType == 1) {
                    addfirst(baseBean);
                } else if (netType == 2) {
                    addmore(baseBean);
                } else {
                    handlerSuccessDialogData(baseBean);
                }

            } else if (baseBean.getStatus() == 999 || baseBean.getStatus() == 998) {
                Logger.d("正常强制退出");
                startLoginByServer(baseBean);
            } else {
                // For a failed status, setLoadPageFail keeps the list when hasData is true and
                // shows the fail view only when nothing is shown yet.
                setLoadPageFail(baseBean.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like handlerSuccessPage but with no paging and no fail view: status 1 goes to
     * handlerSuccessDialogData, other statuses to the error-message hook.
     */
    public void handlerSuccessPageNoTips(BaseBean<?> baseBean) {
        try {
            hideLoadingDialog();
            hideLoadingPage();
            refreshComplete();
            tv_fail_des.setVisibility(View.GONE);
            if (baseBean.getStatus() == 1) {
                handlerSuccessDialogData(baseBean);
            } else if (baseBean.getStatus() == 999 || baseBean.getStatus() == 998) {
                Logger.d("正常强制退出");
                startLoginByServer(baseBean);
            } else {
                handlerSuccessDialogDataWithErrorMsg(baseBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both codes call setCacheWithoutKey on UserOpercation, stop background location and open
     * LoginActivity; only 998 passes the server message as the DialogMsg extra.
     */
    private void startLoginByServer(BaseBean<?> baseBean) {
        if (baseBean.getStatus() == 998) {

            UserOpercation.getInstance().setCacheWithoutKey("");
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
            // The application context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and
            // CLEAR_TASK removes the old screens so back cannot return to them.
            ApplicationHelper.getInstance().getContext().startActivity(new Intent(ApplicationHelper.getInstance().getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("DialogMsg", baseBean.getMessage()));
        } else if (baseBean.getStatus() == 999) {
            UserOpercation.getInstance().setCacheWithoutKey("");
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
            ApplicationHelper.getInstance().getContext().startActivity(new Intent(ApplicationHelper.getInstance().getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    /**
     * Registers this activity as the listener, with scroll loading on and more-data off until the
     * first page tells otherwise.
     */
    public void setRefreshListener(PullToRefreshListView pullToRefreshListView, Object... objects) {
        this.pullToRefreshListView = pullToRefreshListView;
        this.pullToRefreshListView.setOnRefreshListener(this);
        this.pullToRefreshListView.setScrollLoadEnabled(true);
        this.pullToRefreshListView.setPullRefreshEnabled(true);
        this.pullToRefreshListView.setPullLoadEnabled(false);

        this.pullToRefreshListView.setHasMoreData(false, "");
        pullToRefreshListView.getRefreshableView().setDivider(null);
        // Passing exactly one extra argument skips the first automatic refresh; zero or two or
        // more start it right away.
        if (objects.length != 1)
            autoRefresh(this.pullToRefreshListView);
    }


    public void autoRefresh(PullToRefreshListView pullToRefreshListView) {
        hideLoadingPage();
        // Starts a pull-down in code, which calls onPullDownToRefresh and so loadData.
        pullToRefreshListView.doPullRefreshing(true, 0);
    }


    /**
     * Empty by default; a subclass appends the next page's items here.
     */
    public void addMoreData(BaseBean<?> baseBean) {

    }

    /**
     * Empty by default; a subclass replaces the list contents with the first page here.
     */
    public void addFirstData(BaseBean<?> baseBean) {

    }

    /**
     * Handles the result of a scroll load. Only a non-empty result advances currentPage and
     * reaches addMoreData; null, empty or other results just turn loading off.
     */
    public void addmore(BaseBean<?> baseBean) {

        try {
            if (pullToRefreshListView != null) {
                refreshComplete();
                if (baseBean.getResult() == null) {
                    pullToRefreshListView.setHasMoreData(false, "");


                } else if (baseBean.getResult() instanceof List && ((List) baseBean.getResult()).size() > 0) {
                    currentPage++;
                    // Pages hold 10 items: 4 items means the end, while exactly 10 leaves loading
                    // on even if the next page is empty.
                    if (((List) baseBean.getResult()).size() < 10) {
                        pullToRefreshListView.setHasMoreData(false, "");
                    } else
                        pullToRefreshListView.setHasMoreData(true);
                    addMoreData(baseBean);
                } else if (baseBean.getResult() != null && baseBean.getResult() instanceof FollowAgentResultBean && ((FollowAgentResultBean) baseBean.getResult()).getShipperObj() != null && ((FollowAgentResultBean) baseBean.getResult()).getShipperObj().size() > 0) {
                    currentPage++;
                    if (((FollowAgentResultBean) baseBean.getResult()).getShipperObj().size() < 10) {
                        pullToRefreshListView.setHasMoreData(false, "");
                    } else
                        pullToRefreshListView.setHasMoreData(true);
                    addMoreData(baseBean);
                } else {
                    pullToRefreshListView.setHasMoreData(false, "");
                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the result of a pull-down. Each non-null result sets hasData and reaches
     * addFirstData; only a null result shows the empty view.
     */
    public void addfirst(BaseBean<?> baseBean) {
        try {
            if (pullToRefreshListView != null) {
                refreshComplete();

                // A non-empty list restarts paging: the next scroll load asks for page 2. An empty
                // list is non-null, so it drops to the general branch below instead of the empty
                // view.
                if (baseBean.getResult() != null && baseBean.getResult() instanceof List && ((List) baseBean.getResult()).size() > 0) {
                    currentPage = 2;
                    hasData = true;
                    if (((List) baseBean.getResult()).size() < 10) {
                        pullToRefreshListView.setHasMoreData(false, "");
                    } else
                        pullToRefreshListView.setHasMoreData(true);
                    addFirstData(baseBean);
                } else if (baseBean.getResult() != null && baseBean.getResult() instanceof FollowAgentResultBean) {
                    // addFirstData runs even when the shipper list is empty, so the subclass can
                    // clear its list; hasData is set only for a non-empty list.
                    if (((FollowAgentResultBean) baseBean.getResult()).getShipperObj() != null && ((FollowAgentResultBean) baseBean.getResult()).getShipperObj().size() > 0) {
                        currentPage = 2;
                        hasData = true;
                        if (((FollowAgentResultBean) baseBean.getResult()).getShipperObj().size() < 10) {
                            pullToRefreshListView.setHasMoreData(false, "");
                        } else
                            pullToRefreshListView.setHasMoreData(true);

                    } else {
                        pullToRefreshListView.setHasMoreData(false, "");

                    }
                    addFirstData(baseBean);
                } else if (baseBean.getResult() != null && baseBean instanceof MyCarInfoBean) {
                    hasData = true;
                    pullToRefreshListView.setHasMoreData(false, "");
                    addFirstData(baseBean);

                } else if (baseBean.getResult() != null) {
                    hasData = true;
                    pullToRefreshListView.setHasMoreData(false, "");
                    addFirstData(baseBean);
                } else {
                    setEmptyView();
                    pullToRefreshListView.setHasMoreData(false, "");
                }


            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes both directions because the caller may not know which gesture started the request.
     */
    public void refreshComplete() {
        try {
            if (pullToRefreshListView != null) {
                pullToRefreshListView.onPullUpRefreshComplete();
                pullToRefreshListView.onPullDownRefreshComplete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Page version of handlerFailureDialog: the message goes to setLoadPageFail instead of a
     * toast.
     */
    public void handlerFailurePage(Throwable e) {
        try {
            hideLoadingDialog();
            hideLoadingPage();
            // Non-HTTP errors, null included, get the fixed poor-network message.
            if (!(e instanceof HttpException) || e == null) {
                setLoadPageFail("当前网络环境较差，请稍后重试。");
            } else {
                try {
                    // The server's message is read from the HTTP error body; a read or parse error
                    // falls back to the fixed message.
                    String errorMessage = ((HttpException) e).response().errorBody().string();
                    BaseBean baseBean = new Gson().fromJson(errorMessage, BaseBean.class);
                    setLoadPageFail(baseBean.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    setLoadPageFail("当前网络环境较差，请稍后重试。");
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    protected void setLoadPageFail(String msg) {


        try {
            refreshComplete();
            // With items already shown the list stays, and loading more is turned back on so the
            // user can retry by scrolling.
            if (hasData) {
                if (pullToRefreshListView != null)
                    pullToRefreshListView.setHasMoreData(true, "");
            } else {
                if (pullToRefreshListView != null)
                    pullToRefreshListView.setHasMoreData(false, "");
                setFailView(msg);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void loadData() {
        // A new first load: the next success goes to addfirst and currentPage is reset before
        // asking.
        netType = 1;
        currentPage = 1;
        askNetData();


    }


    /**
     * 加载更多
     */
    private void loadMoreData() {
        // currentPage is left as it is; addmore advances it when the page arrives.
        netType = 2;
        askNetData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMoreData();
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window goes, so it does not stay on the screen below.
        hideSoftKey();
        super.finish();
    }


    public void hideSoftKey() {
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN, so a tap that Utils.isShouldHideInput accepts for the
        // focused view closes the keyboard once; the event still goes to the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (Utils.isShouldHideInput(v, ev)) {
                hideSoftKey();
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    public void showSoftKey(View view) {
        // Does nothing for a null view.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.showSoftInput(view, 0);
        }
    }

    /**
     * 手机设置字体大小后，app的大小就会受到影响，从而导致空间重叠。
     * 禁止系统改变文案的大小
     */
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // Runs on every resources lookup. setToDefaults resets the whole configuration, fontScale
        // included, to 1, so later calls skip this branch until the system scale changes again.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

}
