/*
 * Hosts two tabs in framelayout_container, YuyueFragment and HangyunDanFragment. It switches
 * between them by hiding every fragment, then showing or adding the chosen one in a single
 * transaction. A "change_hangyun_dan" EventBus event also switches to the HangyunDanFragment tab;
 * the subscription lasts from init to onDestroy. On each resume the activity goes through
 * HangYunActivityPermissionsDispatcher, which either calls location() or requests coarse location.
 * The resulting fix arrives in onLocationCallback and is kept for getLocation(). A permission
 * denial clears locationPermission, which stops further requests for the life of the activity.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.app_manager.SystemBarTintManager;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.fragment.HangyunDanFragment;
import com.bj.zhidian.wuliu.fragment.YuyueFragment;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.util.Utils;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;

import java.util.List;

public class HangYunActivity extends MyBaseActivity implements LocationUtils.LocationCallback1 {
    /**
     * Tab labels and underlines that setYuyueColor and setYundanColor recolour; they are read but
     * not assigned in this class, so they must be bound before any tab switch.
     */
    TextView tvYuyue, tvYundan;
    View lineYuyue, lineYundan;
    /**
     * Spacer sized to the status bar height in init, because the window is laid out fullscreen
     * under the status bar.
     */
    View my_status_bar;

    /**
     * Set in initData to the fragments' simple class names; lookups by these tags decide whether a
     * tab fragment is created or only shown.
     */
    private String tag_yuyueFrag;
    private String tag_hangyunDanFrag;
    private HangyunDanFragment hangyunDanFragment;
    private YuyueFragment yuyueFragment;
    AMapLocation location;
    AlertDialog alertDialog;
    /**
     * Starts true and is cleared by either denial handler; while it is false, onResume makes no
     * location request.
     */
    boolean locationPermission = true;
    /**
     * Built once by openLocationServiceDialog and reused on later calls.
     */
    AlertDialog locationDialog;

    /**
     * Holds the fragment most recently added or shown by a tab switch.
     */
    private Fragment mCurrentFragment = null;

    @Override
    protected int getResourceId() {
        return R.layout.activity_hangyun;
    }

    @Override
    protected String setTitle() {
        return "航运信息";
    }

    @Override
    protected void init() {
        setStatusBarColor(R.color.transparent, true);//沉浸式到顶部

        // On API 19 and above the content runs under the status bar, so the spacer takes the
        // status bar height. If getStatusBarHeight returns 0 or less, the layout's own height is
        // kept. Older versions have no such overlap and hide the spacer.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) my_status_bar.getLayoutParams();
            params.height = Utils.getStatusBarHeight(this);
            if (params.height > 0) {
                my_status_bar.setLayoutParams(params);
            }
            my_status_bar.setVisibility(View.VISIBLE);
        } else {
            my_status_bar.setVisibility(View.GONE);
        }

        setTitleVisibility(View.GONE);
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initData();
    }

    @Subscriber(tag = "change_hangyun_dan")
    public void changeHangyunDan(String tag) {
        // Each event builds its own transaction, which changeYunDan commits.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        changeYunDan(ft);
    }


    private void initData() {
        tag_yuyueFrag = YuyueFragment.class.getSimpleName();
        tag_hangyunDanFrag = HangyunDanFragment.class.getSimpleName();
        // Adds YuyueFragment as the first visible tab only when no instance is held yet, so this
        // happens at most once per activity instance.
        if (yuyueFragment == null) {
            yuyueFragment = YuyueFragment.newInstance();
            loadRootFragment(R.id.framelayout_container, yuyueFragment, tag_yuyueFrag);
            mCurrentFragment = yuyueFragment;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While permission has not been refused, every resume goes through the dispatcher. It
        // calls location() when coarse location is granted and otherwise shows the system
        // permission request.
        if (locationPermission) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                HangYunActivityPermissionsDispatcher.locationWithCheck(HangYunActivity.this);
            } else {
                HangYunActivityPermissionsDispatcher.locationWithCheck(HangYunActivity.this);
            }
        }

    }

    public void onClick(View view) {
        // The transaction is committed only in the two tab cases; for the title buttons it is
        // dropped without effect.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.my_title_left:
                onFinish();
                break;
            case R.id.my_title_right:
                startActivity(new Intent(HangYunActivity.this, HangyunHistoryActivity.class));
                break;
            case R.id.rl_hangyun_yuyue:
                setYuyueColor();
                // With no fragment under the tag yet, every fragment is hidden and a new one is
                // added. Otherwise the existing one is hidden with the rest and then shown again
                // in the same transaction, leaving only the chosen tab visible.
                if (findFragmentByTag(tag_yuyueFrag) == null) {
                    hideAllFragment(ft);
                    yuyueFragment = YuyueFragment.newInstance();
                    ft.add(R.id.framelayout_container, yuyueFragment, tag_yuyueFrag).commitAllowingStateLoss();
                    mCurrentFragment = yuyueFragment;
                } else {
                    yuyueFragment = (YuyueFragment) findFragmentByTag(tag_yuyueFrag);
                    hideAllFragment(ft);
                    ft.show(yuyueFragment).commitAllowingStateLoss();
                    mCurrentFragment = yuyueFragment;
                }
                break;
            case R.id.rl_hangyun_yundan:
                changeYunDan(ft);
                break;
        }
    }

    /**
     * Same switch as the YuyueFragment tab, but HangyunDanFragment is refreshed on every switch,
     * including the first. commitAllowingStateLoss only schedules the transaction, so onRefresh is
     * called before the transaction has been applied.
     */
    private void changeYunDan(FragmentTransaction ft) {
        setYundanColor();
        if (findFragmentByTag(tag_hangyunDanFrag) == null) {
            hideAllFragment(ft);
            hangyunDanFragment = HangyunDanFragment.newInstance();
            ft.add(R.id.framelayout_container, hangyunDanFragment, tag_hangyunDanFrag).commitAllowingStateLoss();
            mCurrentFragment = hangyunDanFragment;
            hangyunDanFragment.onRefresh();
        } else {
            hangyunDanFragment = (HangyunDanFragment) findFragmentByTag(tag_hangyunDanFrag);
            hideAllFragment(ft);
            ft.show(hangyunDanFragment).commitAllowingStateLoss();
            mCurrentFragment = hangyunDanFragment;
            hangyunDanFragment.onRefresh();
        }
    }

    /**
     * The selected tab gets title_bg for both text and underline; the other tab gets text_1 text
     * and a white underline.
     */
    private void setYuyueColor() {
        tvYuyue.setTextColor(getResources().getColor(R.color.title_bg));
        lineYuyue.setBackgroundColor(getResources().getColor(R.color.title_bg));
        tvYundan.setTextColor(getResources().getColor(R.color.text_1));
        lineYundan.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void setYundanColor() {
        tvYuyue.setTextColor(getResources().getColor(R.color.text_1));
        lineYuyue.setBackgroundColor(getResources().getColor(R.color.white));
        tvYundan.setTextColor(getResources().getColor(R.color.title_bg));
        lineYundan.setBackgroundColor(getResources().getColor(R.color.title_bg));
    }


    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void loadRootFragment(int containerId, Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public int getFragmentCount() {
        return getSupportFragmentManager().getFragments().size();
    }

    /**
     * Hides every fragment the manager holds, including the one about to be shown. A null or empty
     * list and null entries are skipped, and the hides take effect only when the caller commits
     * ft.
     */
    public void hideAllFragment(FragmentTransaction ft) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() <= 0) return;
        for (Fragment frag : fragments) {
            if (frag != null) {
                ft.hide(frag);
            }
        }
    }

    public int getBackStackEntryCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * color is a colour resource id, resolved with getResources().getColor. API 21 and above
     * colours the status bar directly, and API 19 to 20 makes it translucent and paints a tint
     * view through SystemBarTintManager. Below 19 nothing changes.
     */
    public void setStatusBarColor(int color, boolean isFullScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColorLOLLIPOP(color, isFullScreen);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true, isFullScreen);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(color));
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColorLOLLIPOP(int color, boolean isFullScreen) {
        Window window = getWindow();
        // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because
        // setStatusBarColor only takes effect when the window draws the bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (isFullScreen) {
            // These layout flags let content extend under the status bar while keeping insets
            // stable, which is why init sizes my_status_bar.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(color));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on, boolean isFullScreen) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared; other window flags keep their values.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Called by the dispatcher once permission is held. When AppTools.isOPen reports false, the
     * user is pointed to the location settings instead. Otherwise LocationUtils is asked for a
     * fix, with this activity as the callback.
     */
    void location() {
        if (!AppTools.isOPen(this)) {
            openLocationServiceDialog();
        } else {
            LocationUtils.getInstance().getLocation(this);
        }
    }

    void openLocationServiceDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Created once and kept. It is not cancelable, so the user must pick a button, and the
        // isShowing check stops repeated resumes from stacking it.
        if (locationDialog == null) {
            locationDialog = alertDialog.setCancelable(false)
                    .setMessage(R.string.permission_location_service)
                    .setPositiveButton("开启定位", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Opens the system location source settings; coming back from there
                            // triggers onResume, which runs the check again.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ToastUtil.showToastShort(getApplicationContext(), getResources().getString(R.string.permission_location_service));
                        }
                    })
                    .create();
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    //拒绝定位
    void showDeniedForLocation() {
        locationPermission = false;
        ToastUtil.showToastShort(this, getResources().getString(R.string.permission_location));
    }

    //定位不再询问
    void locationNeverAsk() {
        locationPermission = false;
        ToastUtil.showToastShort(this, getResources().getString(R.string.permission_location));
    }

    @Override
    public void onLocationCallback(AMapLocation location) {
        // A null fix hides the loading dialog and shows a toast. A non-null fix replaces the
        // stored location, which stays null until the first success.
        if (location == null) {
            hideLoadingDialog();
            ToastUtil.showToastShort(this, "定位失败，请打开GPS后重试。");
            return;
        }
        this.location = location;
    }

    /**
     * Returns the most recent fix, or null if none has arrived yet.
     */
    public AMapLocation getLocation() {
        return location;
    }


    @Override
    public void onLocationError(String error) {
        hideLoadingDialog();
        ToastUtil.showToastShort(HangYunActivity.this, error);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps the result to location(), showDeniedForLocation or locationNeverAsk.
        HangYunActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
