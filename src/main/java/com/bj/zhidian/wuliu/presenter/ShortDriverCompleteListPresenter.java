/*
 * Loads the paged list of finished short-driver orders into a pull-to-refresh list, together with
 * a running order count and a rating. A flag read from SPStaticUtils, IS_DAZONG_TC, selects the
 * mode on every call. It decides the adapter's DZ setting, GET or POST, the URL helper, the event
 * tag and the cache slots. A refresh first shows cached rows and the cached count; the network
 * reply then reloads or appends rows, advances the page and writes the cache back. setmAdapterView
 * must be called before getMyTruck, because the adapter and count widget it sets are used
 * directly.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ShortDriverCompleteListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.FinishBatchObjBean;
import com.torsanix.model.zhongbao_entity.ShortDriverListBean;
import com.torsanix.model.zhongbao_entity.ShortDriverListResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortDriverCompleteListPresenter extends BasePresenter<IBaseView> {

    private static final String SHORT_DRIVER_COMPLETE_LIST = "https://api.logistics.example/wuliu-app/shortOrder/finishList.action";

    private CommonAdapter mAdapter;
    private PullToRefreshListView list_lg_good;
    /**
     * This is the next page to request, starting at 1. It is reset on refresh and advanced only
     * after a full page arrives.
     */
    private int currentPage = 1;
    TextView tc_tv_ps_count;// 累计派送
    RatingBar tc_ratingbar;// 时效

    /**
     * The adapter must be a ShortDriverCompleteListAdapter, because getMyTruck casts it to that
     * type.
     */
    public void setmAdapterView(CommonAdapter mAdapter , PullToRefreshListView list_lg_good,TextView tc_tv_ps_count , RatingBar tc_ratingbar){
        this.mAdapter = mAdapter;
        this.list_lg_good = list_lg_good;
        this.tc_tv_ps_count = tc_tv_ps_count;
        this.tc_ratingbar = tc_ratingbar;
    }

    IConfirmView iConfirmView;

    public ShortDriverCompleteListPresenter(Context context, IBaseView mViewCallback , IConfirmView iConfirmView) {
        super(context, mViewCallback);
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 我的车次
     *
     * @param reflashData 是否为刷新数据
     */
    public void getMyTruck(int reflashData) {
        // The flag is read here and read again by the subscribers when the reply arrives, so a
        // reply meant for the other mode is ignored.
        boolean isdazong = SPStaticUtils.getBoolean("IS_DAZONG_TC");
        ((ShortDriverCompleteListAdapter) mAdapter).setDZ(isdazong);
        Map<String, Object> params = new HashMap<>();
        // Only the value 1 means refresh. Any other value keeps currentPage and requests that
        // page.
        if (reflashData == 1) {
            currentPage = 1;
            List dataSourece;
            dataSourece = AppTools.getDataSourece(4);
            if (dataSourece != null && dataSourece.size() > 0) {
                // 因为 有缓存数据，所以如果错误，显示错误布局，不显示加载失败布局
                mViewCallback.hideLoadErrorView();
            }
            // The cached count is keyed 1 in DZ mode and 0 otherwise, matching the keys the
            // success subscribers write.
            tc_tv_ps_count.setText("累计接单：" + ((AppTools.isEmptyStrOrZero(Constant.mDataSoureCount.get(isdazong?1:0)))));
            mAdapter.reload(dataSourece);
        }
        params.put("currentPage", currentPage);
        // Non-DZ mode sends a GET to the TMS URL with the bare tag, and DZ mode sends a POST to
        // the DZ URL with a "DZ" tag suffix. This way each reply reaches only its own subscriber
        // pair.
        if (!isdazong) {
            ZBRest.sendGet(context, RoleControlUtils.getTmsUrlByRole(SHORT_DRIVER_COMPLETE_LIST), params, generateHandlerV2(ShortDriverListBean.class, SHORT_DRIVER_COMPLETE_LIST, context));
        } else {
            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRole(SHORT_DRIVER_COMPLETE_LIST), params, generateHandlerV2(ShortDriverListBean.class, SHORT_DRIVER_COMPLETE_LIST + "DZ", context));
        }
    }

    /**
     * 我的货单
     */
    @Subscriber(tag = SHORT_DRIVER_COMPLETE_LIST + "DZ")
    public void getMyTruckDZ(ShortDriverListBean basePageBean) {
        // This is skipped when the mode has changed since the request, so a stale DZ reply cannot
        // overwrite the list.
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            try {
                success(basePageBean);
                // This runs after success, so the cache stores the adapter's rows as they stand
                // after reload or append, in slot 4 of the DZ map.
                AppTools.cacheDataSource(4, mAdapter.getmDatas(), Constant.mDataSoureDZ);
                if (basePageBean != null && basePageBean.getResult() != null) {
                    ShortDriverListResultBean baseShortDriverListBean = basePageBean.getResult();
                    String psCount = baseShortDriverListBean.getPsCount();
                    Constant.mDataSoureCount.put(1,psCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscriber(tag = SHORT_DRIVER_COMPLETE_LIST + "DZ")
    public void getMyTruckDZ(ErrorEntity resultBean) {
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            failture(resultBean);
        }
    }

    @Subscriber(tag = SHORT_DRIVER_COMPLETE_LIST)
    public void getMyTruck(ShortDriverListBean basePageBean) {
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            try {
                success(basePageBean);
                // This mirrors the DZ path, but writes to the non-DZ map and uses count key 0.
                AppTools.cacheDataSource(4, mAdapter.getmDatas(), Constant.mDataSoure);
                if (basePageBean != null && basePageBean.getResult() != null) {
                    ShortDriverListResultBean baseShortDriverListBean = basePageBean.getResult();
                    String psCount = baseShortDriverListBean.getPsCount();
                    Constant.mDataSoureCount.put(0,psCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscriber(tag = SHORT_DRIVER_COMPLETE_LIST)
    public void getMyTruck(ErrorEntity resultBean) {
        if (!SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            failture(resultBean);
        }
    }

    /**
     * This is set by the first successful reply and never cleared. After that, later failures keep
     * the existing list instead of replacing it with error text.
     */
    boolean isSuccess;

    private void success(ShortDriverListBean basePageBean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadErrorView();
        // The view is confirmed before the result is checked, so it hears back on success and
        // failure alike.
        iConfirmView.confirm();
        if (basePageBean.isSuccess()) {
            isSuccess = true;
            if (list_lg_good != null){
                list_lg_good.setVisibility(View.VISIBLE);
            }
            ShortDriverListResultBean result = basePageBean.getResult();
            // A successful reply without a result stops here, after the list is made visible but
            // before any rows change.
            if (result == null) {
                return;
            }
            List<FinishBatchObjBean> dataSourece = result.getFinishBatchObj();

            if (currentPage == 1) {
                tc_tv_ps_count.setText("累计接单：" + result.getPsCount());
                try {
                    // A missing or non-numeric score throws; the exception is caught and the
                    // rating is left as it was.
                    float score = Float.parseFloat(result.getScore());
                    tc_ratingbar.setRating(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataSourece == null || dataSourece.size() == 0) {
                    mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                }
                // The adapter is reloaded with the returned list even when it is empty, so rows
                // shown from the cache are replaced.
                mAdapter.reload(dataSourece);
            } else {
                mAdapter.addMore(dataSourece);
            }
            // A page of 20 or more rows counts as full. Example: page 1 returns 20 rows, so
            // currentPage becomes 2; page 2 returns 7 rows, which are appended, and load-more is
            // turned off.
            if (dataSourece != null && dataSourece.size() >= 20) {
                currentPage++;
            } else {
                list_lg_good.setHasMoreData(false, "");
            }
        } else {
            if (!isSuccess){
                mViewCallback.showErrorTextOnly(basePageBean.getServiceMsg());
            }
    }
    }

    private void failture(ErrorEntity resultBean) {
        iConfirmView.confirm();
        mViewCallback.hidePageLoadingView();
        // A result code other than the network-error code shows the error and clears the list. A
        // missing code or a network error shows text only if nothing has loaded successfully yet,
        // which keeps cached or earlier rows.
        if (resultBean.getResult() != null && !RestUtils.NETWORK_ERROR_CODE.equals(resultBean.getResult())) {
            mViewCallback.showErrorTextOnly(resultBean.getDesc());
            mViewCallback.showErrorTextNoButton(context,resultBean);
            mAdapter.reload(new ArrayList());
        } else {
            if (!isSuccess) {
                mViewCallback.showErrorTextOnly(resultBean.getDesc());
            }
        }
    }

}
