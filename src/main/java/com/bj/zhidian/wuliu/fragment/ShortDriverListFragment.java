/*
 * Shows one tab of a driver list that loads only after a device location is known. A pull-down
 * (started by lazyLoad, refresh or the user) goes through refreshNeedLocation. That method updates
 * the home screen's right-side button through EventBus, then asks the permission dispatcher to
 * check coarse location. Once permission is held, location() runs, and its callback gives the
 * coordinates to the presenter and adapter and loads page 1 with getMyTruck(1); pull-up loads more
 * with getMyTruck(2). Permission or location failures stop the pull indicators through confirm()
 * and show error text unless the presenter's isSuccess is set.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.adapter.ShortDriverListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.presenter.ShortDriverListPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.torsanix.androideventbus.EventBus;

import java.util.List;

public class ShortDriverListFragment extends LazyLoadFragment implements PullToRefreshBase.OnRefreshListener<ListView>, IConfirmView,
        LocationUtils.LocationCallback1 {

    private PullToRefreshListView list_lg_good;
    ShortDriverListAdapter mAdapter;
    private ShortDriverListPresenter mPresenter;
    /**
     * Tab index, read from the fragment arguments in getPresenter. It selects the data source and
     * the adapter mode, and decides whether the right button may show.
     */
    private int position = 0;
    private FragmentActivity activity;
    /**
     * Built on the first never-ask denial and reused afterwards, so repeated denials show the same
     * dialog instead of creating new ones.
     */
    AlertDialog alertDialog;


    /**
     * Reached only through the dispatcher once the permission is held; the result comes back
     * through onLocationCallback or onLocationError.
     */
    void location() {
        LocationUtils.getInstance().getLocation(this);
    }

    /**
     * Stops both pull indicators first, so the list does not stay in a refreshing state while the
     * error text shows.
     */
    void showDeniedForLocation() {
        confirm();
        onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
    }

    /**
     * Called when permission is denied and the system will not prompt again. It uses the activity
     * captured in initView, so before initView it returns without doing anything.
     */
    void locationNeverAsk() {
        if (activity == null) {
            return;
        }
        confirm();
        if (alertDialog == null) {
            // The dialog cannot be cancelled by back or outside taps. The positive button opens
            // this app's system details page so location can be granted there; the negative button
            // reports the same error as a plain denial.
            alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setMessage(R.string.permission_location).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
                }
            }).create();
        }
        // Avoids calling show() again when a second denial arrives while the dialog is still
        // visible.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The dispatcher acts only on its own location request code and ignores all others.
        ShortDriverListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Only tabs after the first may show the right button, and only when the adapter already has
     * rows. For example, position 1 with 3 rows posts "showRight" and sets canShow, while position
     * 0 always posts "hideRight" and clears canShow.
     */
    private void refreshNeedLocation() {
        if (position > 0) {
            ZhongBaoHomeActivity.canShow = true;
            if (mAdapter != null && mAdapter.getCount() > 0) {
                EventBus.getDefault().post("showRight", "tc_tag_show_right");
            } else {
                EventBus.getDefault().post("hideRight", "tc_tag_show_right");
            }
        } else {
            ZhongBaoHomeActivity.canShow = false;
            EventBus.getDefault().post("hideRight", "tc_tag_show_right");
        }

        // The permission check comes last, so the button state is updated even if the request or
        // the location lookup later fails.
        ShortDriverListFragmentPermissionsDispatcher.locationWithCheck(ShortDriverListFragment.this);
    }

    @Override
    protected void lazyLoad() {
        //刷新数据
        mAdapter.setDZ(SPStaticUtils.getBoolean("IS_DAZONG_TC"));
        // Reattaching the adapter after setDZ rebuilds the rows with the stored flag.
        // doPullRefreshing then starts the pull-down path that ends in onPullDownToRefresh.
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public BasePresenter getPresenter() {
        // Read on every call, and before the presenter is created once, so bindData passes the
        // same position to the adapter and data source.
        position = FragmentPagerItem.getPosition(getArguments());
        if (mPresenter == null) {
            mPresenter = new ShortDriverListPresenter(getActivity(), this, this, position);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        activity = getActivity();
        View view = View.inflate(getActivity(), R.layout.fragment_truck_list, null);
        list_lg_good = (PullToRefreshListView) view.findViewById(R.id.list_lg_good);
        list_lg_good.setScrollLoadEnabled(true);
        list_lg_good.setPullRefreshEnabled(true);
        list_lg_good.setPullLoadEnabled(false);
        list_lg_good.getRefreshableView().setDividerHeight(0);
        list_lg_good.setOnRefreshListener(this);

        // Spacer header added before any adapter is set in lazyLoad or refresh; older ListView
        // versions require header views to be added before the adapter.
        list_lg_good.getRefreshableView().addHeaderView(View.inflate(activity, R.layout.view_10, null));
        return view;
    }

    @Override
    public void bindData() {
        super.bindData();

        // A null list skips the empty message and reaches the adapter as null; only a non-null
        // empty list shows the no-data text.
        List list = AppTools.getDataSourece(position);
        if (list != null && list.size() == 0) {
            showEmpty(getString(R.string.lg_no_data));
        }

        // Needs mPresenter from getPresenter and list_lg_good from initView. The adapter also
        // receives this fragment as its IConfirmView, so its one-argument confirm calls reach the
        // presenter's zcConfirm3.
        mAdapter = new ShortDriverListAdapter(activity, list, R.layout.item_short_driver_list, position, mPresenter, ShortDriverListFragment.this);
        mPresenter.setmAdapterView(mAdapter, list_lg_good);
        mAdapter.setiConfirmView(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull events can arrive after the fragment is detached, when the permission check's
        // getActivity() would be null.
        if (!isAdded()) {
            return;
        }
        refreshNeedLocation();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Skips paging while a pull-down is running, so page 1 and the next page are never
        // requested together.
        if (list_lg_good == null || list_lg_good.isPullRefreshing()) {
            return;
        }
        mPresenter.getMyTruck(2);

    }

    @Override
    public void confirm(Object... args) {
        // With no arguments, a load or failure has finished and both indicators stop. With one
        // String argument, it goes to zcConfirm3 with the activity; any other count does nothing.
        if (args.length == 0) {
            if (list_lg_good != null) {
                list_lg_good.onPullUpRefreshComplete();
                list_lg_good.onPullDownRefreshComplete();
            }
        } else if (args.length == 1) {
            mPresenter.zcConfirm3((String) args[0], activity);
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Hides the list behind the page loading view until the new load completes.
        list_lg_good.setVisibility(View.GONE);
        showPageLoadingView();
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        mAdapter.setDZ(SPStaticUtils.getBoolean("IS_DAZONG_TC"));
        list_lg_good.getRefreshableView().setAdapter(mAdapter);
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public void onLocationCallback(AMapLocation location) {
        if (location != null) {
            // The presenter takes coordinates as strings built by concatenation (for example,
            // longitude 116.4 becomes "116.4"), while the adapter keeps the doubles.
            mPresenter.setLocation(location.getLongitude() + "", location.getLatitude() + "");
            mAdapter.setLocation(location.getLongitude(), location.getLatitude());

            mAdapter.setDZ(SPStaticUtils.getBoolean("IS_DAZONG_TC"));
            // The adapter is reattached before getMyTruck(1), so rows are drawn with the new
            // location and flag.
            list_lg_good.getRefreshableView().setAdapter(mAdapter);
            mPresenter.getMyTruck(1);
        } else {
            if (list_lg_good != null) {
                confirm();
            }
            // Error text appears only while the presenter's isSuccess is false; otherwise the rows
            // already loaded stay visible.
            if (!mPresenter.isSuccess) {
                showErrorTextOnly("定位失败，请打开GPS后重试。");
            }
        }
    }

    @Override
    public void onLocationError(String message) {
        // Clears both loading views, since this can follow reloadDataIfNetworkError's page loader
        // or a presenter dialog.
        hidePageLoadingView();
        hideLoadingDialog();
        if (list_lg_good != null) {
            confirm();
        }
        if (!mPresenter.isSuccess) {
            showErrorTextOnly(message);
        }
    }
}
