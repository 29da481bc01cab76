/*
 * Wraps each subclass's view in a shared layout that holds a content frame, an error panel and a
 * Lottie spinner, and implements IBaseView so a presenter can switch loading and error states.
 * Subclasses supply the content view, the presenter, the listeners and the data binding.
 * onCreateView builds the frame first; onActivityCreated then starts the presenter, reads the host
 * activity's intent, binds data and sets listeners, in that order. The error panel is reused for
 * network errors, empty lists, plain error text and account-review messages, and each of these
 * rewrites its text, icon and reload-button handler. A progress dialog is built on first use and
 * shared by showLoadingDialog and hideLoadingDialog.
 */
package com.bj.zhidian.wuliu.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.MyCarType;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.AuthenticationActivity;
import com.bj.zhidian.wuliu.activity.AuthenticationDetailActivity;
import com.bj.zhidian.wuliu.activity.CarsListActivity;
import com.bj.zhidian.wuliu.fragment.ShortDriverCompleteListFragment;
import com.bj.zhidian.wuliu.fragment.ShortDriverListFragment;
import com.bj.zhidian.wuliu.fragment.ShortDriverTMSCompleteListFragment;
import com.bj.zhidian.wuliu.fragment.ShortDriverTMSListFragment;
import com.bj.zhidian.wuliu.fragment.TaskCompleteFragment;
import com.bj.zhidian.wuliu.fragment.TcRunningListFragment;
import com.bj.zhidian.wuliu.fragment.TcRunningListFragmentEx;
import com.bj.zhidian.wuliu.fragment.TruckCompleteListFragment;
import com.bj.zhidian.wuliu.fragment.TruckListFragment;
import com.bj.zhidian.wuliu.fragment.TruckListFragment1;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.torsanix.model.basic_entity.ErrorEntity;

abstract public class BasicFragment extends Fragment implements IBaseView, View.OnClickListener {

    //错误
    private   LinearLayout          mErrorLayout;
    //控件区域
    private   FrameLayout           mContentLayout;
    //转圈
    private   LottieAnimationView          animation_view_base;
    /**
     * Stays null until the first showLoadingDialog call creates it through createProgressDialog,
     * and is reused after that; hideLoadingDialog checks for null.
     */
    private   Dialog                mLoadingDialog;
    /**
     * Message text of the error panel; only showEmpty can give it a top icon.
     */
    protected TextView              txt_network_error;
    /**
     * Button in the error panel whose click handler is replaced by showErrorTextOnly and
     * initReload, so what it does depends on which error view was shown last.
     */
    protected TextView              mReloadTxt;

    /**
     * May return null; both uses in this class check for null before calling onCreate or
     * onDestroy.
     */
    abstract public    BasePresenter getPresenter();

    /**
     * Called from onCreateView; the returned view is added into the content frame of the shared
     * layout.
     */
    abstract public View initView();

    abstract public void setListener();

    abstract public void bindData();

    /**
     * Hook called from onActivityCreated with the host activity's intent, before bindData; it does
     * nothing by default.
     */
    public void getIntentData(Intent intent) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early without a view, so the presenter start and data binding run only once a
        // layout exists.
        if (getView() == null) {
            return;
        }
        if (getPresenter() != null) {
            getPresenter().onCreate();
        }
        // Intent data is read before bindData, so bound values can depend on it.
        getIntentData(getActivity().getIntent());
        bindData();
        setListener();
    }

    /**
     * Hides the error panel and shows the dialog, then calls the subclass reload hook; this method
     * never hides the dialog itself.
     */
    protected void reloadData() {
        hideLoadErrorView();
        showLoadingDialog();
        reloadDataIfNetworkError();
    }

    /**
     * Empty hook for subclasses to refetch data; reloadData and the reload-button handlers call
     * it.
     */
    public void reloadDataIfNetworkError() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared final so every subclass gets the same frame; subclass content enters only
        // through initView.
        View v = View.inflate(getActivity(), R.layout.activity_basic, null);
        mContentLayout = (FrameLayout) v.findViewById(R.id.layout_content);
        mContentLayout.addView(initView());
        mErrorLayout = (LinearLayout) v.findViewById(R.id.layout_error);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mErrorLayout.getLayoutParams();
        // The cast needs the error panel to sit directly inside a FrameLayout; its top margin is
        // set to zero so it starts at the frame's top edge.
        layoutParams.topMargin = 0;
        animation_view_base = (LottieAnimationView) v.findViewById(R.id.animation_view_base);
        mReloadTxt = (TextView) v.findViewById(R.id.txt_reload);
        txt_network_error = (TextView) v.findViewById(R.id.txt_network_error);
        // Default reload action: hides the panel and calls the reload hook without showing any
        // loading indicator; showErrorTextOnly and initReload later replace this listener.
        mReloadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicFragment.this.hideLoadErrorView();
                BasicFragment.this.reloadDataIfNetworkError();
            }
        });

        return v;
    }

    //使用lottie , 用此方法转圈
    @Override
    public void showPageLoadingView() {
        hideLoadErrorView();
        // Starts only when the spinner is INVISIBLE and not already animating, so repeated calls
        // don't restart it; a GONE spinner is left alone.
        if (animation_view_base != null && animation_view_base.getVisibility() == View.INVISIBLE) {
            if (!animation_view_base.isAnimating()) {
                animation_view_base.setVisibility(View.VISIBLE);
                animation_view_base.playAnimation();
            }

        }
    }

    @Override
    public void hidePageLoadingView() {
        if (animation_view_base != null) {
            // Set to INVISIBLE rather than GONE so that the next showPageLoadingView call passes
            // its visibility check.
            animation_view_base.setVisibility(View.INVISIBLE);
            animation_view_base.cancelAnimation();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void hideLoadErrorView() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadError() {
        onNetworkError();
    }

    /**
     * Server errors show the same panel as network errors.
     */
    @Override
    public void onServerError(int i, String s) {
        onNetworkError();
    }

    @Override
    public void onNetworkWithDataError() {
    }

    /**
     * Only changes visibility; the text, background and button left by an earlier showEmpty or
     * error-text call stay as they were.
     */
    @Override
    public void onNetworkError() {
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = createProgressDialog();
        }
        // The dialog's progress bar is made visible before show, because hideLoadingDialog leaves
        // it INVISIBLE.
        ProgressBar load = (ProgressBar) mLoadingDialog.findViewById(R.id.load);
        load.setVisibility(View.VISIBLE);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created or is already dismissed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            ProgressBar load = (ProgressBar) mLoadingDialog.findViewById(R.id.load);
            load.setVisibility(View.INVISIBLE);
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.showToastShort(getActivity(), toast);
    }

    public Dialog createProgressDialog() {
        // Also stores the new dialog in mLoadingDialog, so calling this directly replaces the
        // cached dialog.
        mLoadingDialog = new Dialog(getActivity(), R.style.ProgressDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_myprogress);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = mLoadingDialog.getWindow().getAttributes();
        lp.dimAmount = 0f;     //去背景遮盖
        mLoadingDialog.getWindow().setAttributes(lp);
        return mLoadingDialog;
    }

    @Override
    public void hasContentWhenNetWorkError(boolean hasConent) {
        // When content is already on screen the error panel stays hidden; it is shown only for an
        // empty screen.
        if (!hasConent) {
            onNetworkError();
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftKey() {
        // peekDecorView returns null when no decor view exists yet, and then nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showTopTipView() {

    }

    @Override
    public void hideTopTipView() {

    }

    @Override
    public void showEmpty(String s) {
        // Reuses the error panel as an empty-state view with no reload button and blank text.
        onNetworkError();
        mErrorLayout.setBackgroundColor(Color.TRANSPARENT);         //去除背景色
        mErrorLayout.setClickable(false);           //设置点击事件底部无效
        mReloadTxt.setVisibility(View.GONE);
        txt_network_error.setText("");
        // The icon is chosen by RoleControlUtils for the current role; its bounds must be set to
        // its minimum size because setCompoundDrawables draws with the bounds as given.
        Drawable drawable = this.getResources().getDrawable(RoleControlUtils.getImageResByRole());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only the listed task-list fragments show the icon above the text; every other subclass
        // gets no icon, which also clears one left by an earlier call.
        if (this instanceof TcRunningListFragment || this instanceof ShortDriverListFragment
                || this instanceof ShortDriverTMSListFragment || this instanceof TcRunningListFragmentEx
                || this instanceof TruckListFragment || this instanceof TruckListFragment1
                || this instanceof TaskCompleteFragment || this instanceof ShortDriverCompleteListFragment
                || this instanceof TruckCompleteListFragment || this instanceof ShortDriverTMSCompleteListFragment) {
            txt_network_error.setCompoundDrawables(null, drawable, null, null);
        } else {
            txt_network_error.setCompoundDrawables(null, null, null, null);
        }
    }


    @Override
    public void showErrorTextOnly(String error) {
        onNetworkError();
        //去除背景色
        mErrorLayout.setBackgroundColor(Color.TRANSPARENT);
        mErrorLayout.setClickable(false);
        mReloadTxt.setVisibility(View.VISIBLE);
        txt_network_error.setText(error);
        txt_network_error.setCompoundDrawables(null, null, null, null);
        // Replaces the default reload handler with one that also shows the Lottie spinner before
        // reloading.
        mReloadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicFragment.this.hideLoadErrorView();
                BasicFragment.this.showPageLoadingView();
                BasicFragment.this.reloadDataIfNetworkError();
            }
        });
    }

    @Override
    public void close() {

    }

    @Override
    public void showErrorTextNoButton(Context context, final ErrorEntity errorEntity) {
        // Compares the description exactly with six account-review messages; each match gives code
        // 1 to 6 for clickReload and sets the button label. For example, 车辆资料正在审核中 gives code 5
        // and the label 去查看. Any other description hides the button but does not show or change
        // the panel.
        mReloadTxt.setVisibility(View.VISIBLE);
        if ("个人信息缺失，请补全个人信息".equals(errorEntity.getDesc())) {
            initReload(errorEntity, 1);
            mReloadTxt.setText("去添加");
        } else if ("个人信息正在审核中".equals(errorEntity.getDesc())) {
            initReload(errorEntity, 2);
            mReloadTxt.setText("去查看");
        } else if ("个人信息审核失败".equals(errorEntity.getDesc())) {
            initReload(errorEntity, 3);
            mReloadTxt.setText("前往修改");
        } else if ("您未绑定车辆，请补全车辆信息".equals(errorEntity.getDesc())) {
            initReload(errorEntity, 4);
            mReloadTxt.setText("去添加");
        } else if ("车辆资料正在审核中".equals(errorEntity.getDesc())) {
            initReload(errorEntity, 5);
            mReloadTxt.setText("去查看");
        } else if ("车辆资料审核失败".equals(errorEntity.getDesc())) {
            initReload(errorEntity, 6);
            mReloadTxt.setText("前往修改");
        } else {
            mReloadTxt.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Shows the panel with the description as its text and wires the button to clickReload with
     * the given code, copied into a final local for the listener.
     */
    private void initReload(final ErrorEntity errorEntity, int code) {
        onNetworkError();
        mErrorLayout.setBackgroundColor(Color.TRANSPARENT);               //去除背景色
        mErrorLayout.setClickable(false);           //设置点击事件底部无效
        mReloadTxt.setVisibility(View.VISIBLE);
        txt_network_error.setText(errorEntity.getDesc());
        txt_network_error.setCompoundDrawables(null, null, null, null);
        final int finalCode = code;
        mReloadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickReload(finalCode);
            }
        });
    }

    public void clickReload(int errorEntity) {
        String moudleType;
        // Takes the module type from the first of Module.众包, Module.同城 and Module.专线 whose
        // hasPermission returns true, and falls back to "qishi" when none does.
        if (Module.众包.hasPermission()) {
            moudleType = "qishi";
        } else if (Module.同城.hasPermission()) {
            moudleType = "duantu";
        } else if (Module.专线.hasPermission()) {
            moudleType = "changtu";
        } else {
            moudleType = "qishi";
        }
        // Code 1 opens AuthenticationActivity; codes 2 and 3 open AuthenticationDetailActivity,
        // each with completeDriver true. Code 4 opens CarsListActivity with fromType 2, and codes
        // 5 and 6 open AuthenticationDetailActivity with completeCar true and the MyCarType.我是车主
        // ordinal. Any other code does nothing.
        switch (errorEntity) {
            case 1:
                startActivity(new Intent(getContext(), AuthenticationActivity.class).putExtra("completeDriver", true)
                        .putExtra("moudleType", moudleType));
                break;
            case 2:
                //去查看
                startActivity(new Intent(getContext(), AuthenticationDetailActivity.class)
                        .putExtra("completeDriver", true)
                        .putExtra("moudleType", moudleType));
                break;
            case 3:
                //个人信息审核失败
                startActivity(new Intent(getContext(), AuthenticationDetailActivity.class)
                        .putExtra("completeDriver", true)
                        .putExtra("moudleType", moudleType));
                break;
            case 4:
                startActivity(new Intent(getContext(), CarsListActivity.class).putExtra("fromType", 2));
                break;
            case 5:
                //车辆资料正在审核
                startActivity(new Intent(getContext(), AuthenticationDetailActivity.class)
                        .putExtra("completeCar", true)
                        .putExtra("MyCarType", MyCarType.我是车主.ordinal())
                        .putExtra("moudleType", moudleType));
                break;
            case 6:
                //车辆资料审核失败
                startActivity(new Intent(getContext(), AuthenticationDetailActivity.class)
                        .putExtra("completeCar", true)
                        .putExtra("MyCarType", MyCarType.我是车主.ordinal())
                        .putExtra("moudleType", moudleType));
                break;
        }
    }
}
