/*
 * Marked @Deprecated, this fragment shows one tab of a driver list that loads only after a
 * location fix. A pull-down goes to the permission dispatcher; once permission is held, location()
 * runs. Its callback passes the coordinates to the presenter and adapter, attaches the adapter and
 * calls getMyTruck(1), while pull-up pages with getMyTruck(2). Unlike ShortDriverListFragment, it
 * posts no button events, reads no stored flag and creates its adapter with no data. Failures stop
 * the pull indicators and show error text only while the presenter's isSuccess is false.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ShortDriverTMSListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.presenter.ShortDriverTMSListPresenter;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

@Deprecated
public class ShortDriverTMSListFragment extends LazyLoadFragment implements PullToRefreshBase.OnRefreshListener<ListView>, IConfirmView,
        LocationUtils.LocationCallback1 {

    private PullToRefreshListView list_lg_good;
    ShortDriverTMSListAdapter mAdapter;
    private ShortDriverTMSListPresenter mPresenter;
    /**
     * Tab index, taken from the arguments in getPresenter and passed to both the presenter and the
     * adapter.
     */
    private int position = 0;
    private FragmentActivity activity;
    /**
     * Created once on the first never-ask denial and reused for later ones.
     */
    AlertDialog alertDialog;


    /**
     * Runs only after the dispatcher confirms the permission; the result arrives in
     * onLocationCallback or onLocationError.
     */
    void location() {
        LocationUtils.getInstance().getLocation(this);
    }

    /**
     * Ends both pull indicators before reporting the denial as a location error.
     */
    void showDeniedForLocation() {
        confirm();
        onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
    }

    /**
     * Needs the activity captured in initView; before that it returns without showing anything.
     */
    void locationNeverAsk() {
        if (activity == null) {
            return;
        }
        confirm();
        if (alertDialog == null) {
            // Non-cancellable dialog. The positive button opens this app's system details page;
            // the negative button reports the denial error.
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
        // Prevents calling show() on a dialog that is already visible.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The dispatcher handles only its own request code, 19; all other codes are ignored.
        ShortDriverTMSListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    private void refreshNeedLocation() {
        // Every pull-down goes through the permission check, so no page 1 request is made without
        // a location.
        ShortDriverTMSListFragmentPermissionsDispatcher.locationWithCheck(ShortDriverTMSListFragment.this);
    }

    @Override
    protected void lazyLoad() {
        // The adapter is not attached here. It is first set in onLocationCallback, so no rows
        // render until a location arrives.
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public BasePresenter getPresenter() {
        // Set before the presenter exists so bindData can pass the same position to the adapter.
        position = FragmentPagerItem.getPosition(getArguments());
        if (mPresenter == null) {
            mPresenter = new ShortDriverTMSListPresenter(getActivity(), this, this, position);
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

        // Spacer header added before the adapter is attached, as older ListView versions require.
        list_lg_good.getRefreshableView().addHeaderView(View.inflate(activity, R.layout.view_10, null));
        return view;
    }

    @Override
    public void bindData() {
        super.bindData();
        // Requires mPresenter from getPresenter; the adapter gets this fragment as IConfirmView,
        // so its one-argument confirm reaches zcConfirm3.
        mAdapter = new ShortDriverTMSListAdapter(activity, null, R.layout.item_short_driver_list, position, mPresenter);
        mPresenter.setmAdapterView(mAdapter, list_lg_good);
        mAdapter.setiConfirmView(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshNeedLocation();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging is skipped while a pull-down runs, keeping page 1 and later pages from loading
        // together.
        if (list_lg_good == null || list_lg_good.isPullRefreshing()) {
            return;
        }
        mPresenter.getMyTruck(2);

    }

    @Override
    public void confirm(Object... args) {
        // No arguments stops both indicators; a single String goes to zcConfirm3; other argument
        // counts are ignored.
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
        // The list stays hidden behind the page loader until the reload through refresh finishes.
        list_lg_good.setVisibility(View.GONE);
        showPageLoadingView();
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        list_lg_good.doPullRefreshing(true, 0);
    }

    @Override
    public void onLocationCallback(AMapLocation location) {
        if (location != null) {
            // Coordinates go to the presenter as concatenated strings (for example, 39.9 becomes
            // "39.9") and to the adapter as doubles.
            mPresenter.setLocation(location.getLongitude() + "", location.getLatitude() + "");
            mAdapter.setLocation(location.getLongitude(), location.getLatitude());

            // Attaching the adapter here, before getMyTruck(1), is what first connects it to the
            // list.
            list_lg_good.getRefreshableView().setAdapter(mAdapter);
            mPresenter.getMyTruck(1);
        } else {
            if (list_lg_good != null) {
                confirm();
            }
            // Error text shows only while the presenter's isSuccess is false; otherwise the
            // earlier rows stay on screen.
            if (!mPresenter.isSuccess) {
                showErrorTextOnly("定位失败，请打开GPS后重试。");
            }
        }
    }

    @Override
    public void onLocationError(String message) {
        // Clears both loading views, since this can follow the page loader shown by
        // reloadDataIfNetworkError.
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
