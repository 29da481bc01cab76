/*
 * Base activity that wraps every screen in a shared shell: a content frame, an error panel with
 * retry text, and a Lottie loading animation. It implements the IBaseView callbacks on top of
 * these views. onCreate sets the shell layout; subclasses then call setContent, which inflates
 * their layout into the frame and runs getDataFromIntent, initView, bindData and setListener in
 * that order. The presenter's onCreate and onDestroy follow the activity's, and onDestroy also
 * cancels requests tied to this context. The class also pins the font scale to the default, tints
 * the status bar by API level and hides the soft keyboard on finish and on unhandled touches.
 */
package com.bj.zhidian.wuliu.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.app_manager.ActivityManager;
import com.bj.zhidian.wuliu.app_manager.SystemBarTintManager;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.torsanix.model.basic_entity.ErrorEntity;

public abstract class BasicActivity extends AppCompatActivity implements IBaseView, View.OnClickListener {

    private static final int REQUEST_CODE = 100;

    private FragmentManager fragmentManager;
    /**
     * Null until the first showLoadingDialog, then kept and reused for every later show and hide.
     */
    private Dialog mLoadingDialog;

    public Dialog getmLoadingDialog() {
        return mLoadingDialog;
    }

    public FrameLayout mContentLayout;
    public LinearLayout mErrorLayout; // 加载错误Layout

    public TextView mReloadTxt;//重试按钮
    public TextView txt_network_error;
    /**
     * Holds the layout's own error text, read in setContentView, so onNetworkError can restore it
     * after showEmpty or showErrorTextOnly overwrite it.
     */
    private CharSequence mNetworkErrorText;
    // 网络加载时动画
    private LottieAnimationView animation_view_base;

    public abstract BasePresenter getPresenter();

    public static final String TAG_GLOBAL_NETWORK_ERROR = "tag_global_network_error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nulling the support-library fragment state before super.onCreate stops saved fragments
        // from being recreated on restore; firstCreateFragment below only runs on a fresh start.
        if (null != savedInstanceState) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        // Runs before any layout is set, so window features requested by a subclass here still
        // take effect.
        beforeSetContentView();
        // Registered with the app-wide activity manager here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        /**
         * 字体恒定大小
         * */
        keepFontSize();
        // Always the shared shell; the screen's own layout is added later through setContent.
        setContentView(R.layout.activity_basic);

        if (null == savedInstanceState) {
            firstCreateFragment();
        }
        // getPresenter may return null for screens without a presenter; both onCreate and
        // onDestroy check for that.
        if (null != getPresenter()) {
            getPresenter().onCreate();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every call re-binds the shell views by id, so any layout passed here must contain
        // layout_content, layout_error, the animation, txt_reload and txt_network_error, or the
        // calls below fail.
        super.setContentView(layoutResID);
        mContentLayout = (FrameLayout) findViewById(R.id.layout_content);
        mErrorLayout = (LinearLayout) findViewById(R.id.layout_error);
        animation_view_base = (LottieAnimationView) findViewById(R.id.animation_view_base);
        mReloadTxt = (TextView) findViewById(R.id.txt_reload);
        txt_network_error = (TextView) findViewById(R.id.txt_network_error);
        mNetworkErrorText = txt_network_error.getText();
        // Default retry handler: hide the panel and let the subclass reload. showErrorTextOnly
        // replaces it with one that also shows the loading animation.
        mReloadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadErrorView();
                reloadDataIfNetworkError();
            }
        });
    }

    /**
     * Must run after onCreate has set the shell, because it inflates into mContentLayout. The
     * intent is read before initView so views can use its data, and bindData runs before
     * setListener.
     */
    public void setContent(int layoutId) {
        View.inflate(this, layoutId, mContentLayout);
        if (null != getIntent()) {
            getDataFromIntent(getIntent());
        }
        initView();
        bindData();
        setListener();
    }

    @Override
    public void showPageLoadingView() {
        // Starts only when the view is INVISIBLE and idle, so repeated calls don't restart the
        // animation; a view set to GONE elsewhere is not shown by this check.
        if (animation_view_base != null && animation_view_base.getVisibility() == View.INVISIBLE && !animation_view_base.isAnimating()) {
            animation_view_base.setVisibility(View.VISIBLE);
            animation_view_base.playAnimation();
        }
    }

    @Override
    public void hidePageLoadingView() {
        if (animation_view_base != null) {
            // INVISIBLE rather than GONE so the next showPageLoadingView check matches again.
            animation_view_base.setVisibility(View.INVISIBLE);
            animation_view_base.cancelAnimation();
        }
    }

    public Dialog createProgressDialog() {
        mLoadingDialog = new Dialog(this, R.style.ProgressDialogStyle);
        mLoadingDialog.setContentView(R.layout.dialog_myprogress);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = mLoadingDialog.getWindow().getAttributes();
        // A dim amount of 0 leaves the screen behind the dialog undimmed; touches outside don't
        // cancel it, while the back key still can.
        params.dimAmount = 0f;
        mLoadingDialog.getWindow().setAttributes(params);
        return mLoadingDialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 隐藏错误页面
     */
    @Override
    public void hideLoadErrorView() {

        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 加载错误
     */
    @Override
    public void onLoadError() {
        // All three error callbacks lead to the same network-error panel; errorCode and errorMsg
        // are not shown.
        onNetworkError();
    }

    /**
     * 后台服务出错
     */
    @Override
    public void onServerError(int errorCode, String errorMsg) {
        onNetworkError();
    }

    /**
     * 无网络
     */
    @Override
    public void onNetworkError() {
        // Restores the layout's original error text and shows the retry text, undoing changes made
        // by showEmpty or showErrorTextOnly.
        if (mErrorLayout != null) {
            mErrorLayout.setVisibility(View.VISIBLE);
            mReloadTxt.setVisibility(View.VISIBLE);
            txt_network_error.setText(mNetworkErrorText);
        }
    }

    /**
     * 显示toast
     *
     * @param msg
     */
    @Override
    public void showToast(String msg) {
        ToastUtil.showToastShort(this, msg);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = this.createProgressDialog();
        }
        // The progress bar is made visible on every show because hideLoadingDialog sets it
        // INVISIBLE.
        ProgressBar load = (ProgressBar) mLoadingDialog.findViewById(R.id.load);
        load.setVisibility(View.VISIBLE);
        mLoadingDialog.show();
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoadingDialog() {
        if (null != mLoadingDialog) {
            if (mLoadingDialog.isShowing()) {
                ProgressBar load = (ProgressBar) mLoadingDialog.findViewById(R.id.load);
                load.setVisibility(View.INVISIBLE);
                mLoadingDialog.dismiss();
            }
        }
    }

    public abstract void initView();

    public abstract void bindData();

    public abstract void setListener();

    // ======================================== fragment manager ========================================

    public FragmentManager getBaseFragmentManager() {
        // The support fragment manager is fetched once and cached.
        if (null == fragmentManager)
            fragmentManager = this.getSupportFragmentManager();
        return fragmentManager;
    }

    public FragmentTransaction getFragmentTransaction() {
        return getBaseFragmentManager().beginTransaction();
    }

    public void replaceFragment(int resId, BasicFragment fragment) {
        replaceFragment(resId, fragment, false);
    }

    /**
     * With addToBackStack true, the replacement is pushed under a null name so the back key
     * reverts it. commit throws if called after the activity's state has been saved.
     */
    public void replaceFragment(int resId, BasicFragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.replace(resId, fragment);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    // ======================================== very import methods ========================================

    /**
     * 在setContentView之前会调用
     */
    public void beforeSetContentView() {

    }

    public void firstCreateFragment() {

    }

    public void getDataFromIntent(Intent intent) {

    }

    /**
     * 如果网络恢复后有重新加载数据
     */
    public void reloadDataIfNetworkError() {

    }


    @Override
    protected void onDestroy() {
        // Pending requests are cancelled only when a presenter exists; screens without one skip
        // that step.
        if (null != getPresenter()) {
            getPresenter().onDestroy();
            RestUtils.cancelRequestHandleByContext(this);
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * On each broadcast it checks the active network: connected or connecting hides the top tip
     * and reports true, otherwise it shows the tip and reports false. Both hooks are empty in this
     * class.
     */
    class NetworkChangeReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isConnectedOrConnecting()) {
                hideTopTipView();
                networkChange(true);
            } else {
                showTopTipView();
                networkChange(false);
            }
        }
    }

    @Override
    public void showTopTipView() {

    }

    @Override
    public void hideTopTipView() {

    }

    public void networkChange(boolean isNetwork) {

    }

    //返回键
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, while the window's decor view is still
        // available.
        hideSoftKey();
        super.finish();
    }

    /**
     * 显示软键盘
     *
     * @param view
     */
    public void showSoftKey(View view) {
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKey() {
        try {
            // peekDecorView returns null instead of creating a decor view, so nothing is built
            // just to hide the keyboard.
            View view = getWindow().peekDecorView();//既window当中已经存在的view
            if (null != view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param type       状态栏颜色的资源id
     * @param isDarkText
     */
    public void setStatusBarColor(int type, boolean isDarkText) {
        // API 21 and up colors the status bar directly; 19 to 20 uses a translucent bar with a
        // tint view; below 19 nothing changes. Here type is a color resource id, not a color
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0及以上
            setStatusBarColorLOLLIPOP(type, isDarkText);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4到5.0
            setTranslucentStatus(true, isDarkText);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(this.getResources().getColor(type));
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color      状态栏的颜色值
     * @param isDarkText 打开文字覆盖
     */
    public void setStatusBarColorValue(int color, boolean isDarkText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0及以上
            setStatusBarColorValueLOLLIPOP(color, isDarkText);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4到5.0
            setTranslucentStatus(true, isDarkText);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }

    /***
     * 5.0 以上设置状态栏颜色
     * @param type
     */
    @TargetApi(21)
    private void setStatusBarColorLOLLIPOP(int type, boolean isDarkText) {
        Window window = getWindow();
        // Translucent flags are cleared first because the status bar color is ignored while
        // FLAG_TRANSLUCENT_STATUS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // isDarkText only lets content lay out behind the status bar; no light-status-bar flag is
        // set here.
        if (isDarkText) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(type));
    }

    /***
     * 5.0 以上设置状态栏颜色
     * @param color
     */
    @TargetApi(21)
    private void setStatusBarColorValueLOLLIPOP(int color, boolean isDarkText) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (isDarkText) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Only this value-based variant also makes the navigation bar transparent.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * 透明状态栏
     *
     * @param on 是否透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on, boolean isDarkText) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is toggled; isDarkText plays no part here.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void showEmpty(String errorText) {
        // Reuses the error panel as an empty state. Background 0 is fully transparent, a
        // non-clickable panel doesn't consume taps, and the retry is hidden. The text and compound
        // drawables are cleared, and the errorText argument is not displayed.
        onNetworkError();
        mErrorLayout.setBackgroundColor(0);
        mErrorLayout.setClickable(false);
        mReloadTxt.setVisibility(View.GONE);
        txt_network_error.setText("");
        Drawable drawable = getResources().getDrawable(RoleControlUtils.getImageResByRole());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txt_network_error.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void showErrorTextOnly(String errorText) {
        // Shows errorText with a retry. The new listener also restarts the page loading animation
        // before reloading, and it stays attached until setContentView binds the default again.
        onNetworkError();
        mErrorLayout.setBackgroundColor(0);
        mErrorLayout.setClickable(false);
        mReloadTxt.setVisibility(View.VISIBLE);
        txt_network_error.setText(errorText);
        txt_network_error.setCompoundDrawables(null, null, null, null);
        mReloadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadErrorView();
                showPageLoadingView();
                reloadDataIfNetworkError();
            }
        });
    }

    @Override
    public void hasContentWhenNetWorkError(boolean errorText) {
        // true means content is already on screen, so the error panel is skipped.
        if (!errorText) {
            onNetworkError();
        }
    }

    /**
     * 有数据但是网络出错
     */
    @Override
    public void onNetworkWithDataError() {

    }

    /**
     * 隐藏重试按钮
     */
    @Override
    public void showErrorTextNoButton(Context context, ErrorEntity errorEntity) {
        // Only hides the retry text, keeping its space; the panel itself and both arguments are
        // left untouched.
        mReloadTxt.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // The layout must contain a view with id title; a null title leaves its current text.
        TextView txt_title = (TextView) this.findViewById(R.id.title);
        if (title != null) {
            txt_title.setText(title);
        }
    }

    @Override
    public Resources getResources() {
        // Every resource lookup checks the font scale. When it is not 1, the configuration is
        // reset to defaults in place, so text sizes ignore the system font-size setting; for
        // example, scale 1.3 becomes 1.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            Configuration config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 固定字体大小
     */
    private void keepFontSize() {
        // Applies a default configuration once at start-up, before the shell layout inflates, so
        // the first inflation already uses scale 1.
        Resources resources = getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * 点击任何地方，关闭软键盘
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 关闭软键盘
        View view = getCurrentFocus();
        // Runs only for touches no view consumed. With a focused view, it returns whether the
        // keyboard was actually hidden and does not pass the event to super.
        if (view != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
    }
}
