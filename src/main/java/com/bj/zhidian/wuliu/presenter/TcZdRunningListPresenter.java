/*
 * Loads the in-progress orders list page by page and handles the delivery confirmation that a row
 * can start. Rows are kept in datas, which the presenter edits before notifying the adapter; list
 * replies return on TAG_ZB_TC_3 to success or failure. The presenter is also the adapter's
 * IConfirmView: a row action passes through confirm to the outer iConfirmView together with the
 * delivery address and TAG_ZC_CONFIRM_2. zcConfirm then posts the order number and the coordinates
 * from the last setQdAdapterLocation call, and a reply on that tag shows a toast and reloads page
 * 1.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TcZdRunningAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.ListUtils;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.RobRunningListBean;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TcZdRunningListPresenter extends BasePresenter<ILogisticsQiangdanView> implements IConfirmView {

    private static final String TAG_ZB_TC_3 = "tag_zd_zb_tc_c";
    private static final String TAG_ZC_CONFIRM_2 = "tag_zd_zc_confirm_2";
    private boolean isInit;
    private int currentPage = 1;
    private PullToRefreshListView mRefreshView;
    private ListView mContentListView;
    private TcZdRunningAdapter qiangdanAdapter;
    private Context context;
    private ILogisticsQiangdanView mViewCallback;
    private IConfirmView iConfirmView;
    /**
     * These are filled only by setQdAdapterLocation and are sent only with the delivery
     * confirmation; until that setter runs they are null.
     */
    String longitude;
    String latitude;

    /**
     * The rows shown in the list. They are cleared on a first load, on an empty first page and on
     * most failures, and are appended to for later pages.
     */
    List<RobRunningListResultBean> datas = new ArrayList<>();

    public TcZdRunningListPresenter(Context mViewContext, ILogisticsQiangdanView mViewCallback, PullToRefreshListView
            mRefreshView) {
        super(mViewContext, mViewCallback);
        this.context = mViewContext;
        this.mViewCallback = mViewCallback;
        this.mRefreshView = mRefreshView;
        mContentListView = this.mRefreshView.getRefreshableView();
        isInit = true;
        qiangdanAdapter = new TcZdRunningAdapter(context, datas, R.layout.item_zb_tc_running, 2);
        // Row actions in the adapter call back into this presenter's confirm.
        qiangdanAdapter.setiConfirmView(this);
        mContentListView.addHeaderView(View.inflate(mViewContext, R.layout.view_10, null));
        mContentListView.setAdapter(qiangdanAdapter);
    }

    public void setQdAdapter() {
        mContentListView.setAdapter(qiangdanAdapter);
    }

    public void setQdAdapterLocation(double mLon, double mLat) {
        // Concatenating with an empty string turns each double into its decimal text, so 116.4
        // becomes "116.4".
        longitude = mLon + "";
        latitude = mLat + "";
        qiangdanAdapter.setLocation(mLon, mLat);
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);

    }

    /**
     * 获取第一页进行中订单列表
     */
    public void getLogisticsGood() {
        // On a first load the old rows are cleared and the list is hidden behind the page loader.
        if (isInit) {
            datas.clear();
            qiangdanAdapter.notifyDataSetChanged();
            mViewCallback.hideLoadErrorView();
            mViewCallback.showPageLoadingView();
            mContentListView.setVisibility(View.GONE);
        }
        if (mRefreshView.isPullRefreshing()) {
            mViewCallback.hidePageLoadingView();
        }
        currentPage = 1;
        Map<String, Object> rsMap = new HashMap<>();
        rsMap.put("currentPage", currentPage);
        // Both list requests send queryType 3 together with the page number.
        rsMap.put("queryType", 3);
        ZBRest.sendGet(context, "https://tms.example/wuliu-app/zbOrder/zdList.action", rsMap, generateHandlerV2(RobRunningListBean.class, TAG_ZB_TC_3, context));
    }

    /**
     * 加载下一页进行中订单列表
     */
    public void loadMoreGood() {
        // The page is raised before sending, so a load after page 1 asks for page 2.
        currentPage++;
        Map<String, Object> rsMap = new HashMap<>();
        rsMap.put("currentPage", currentPage);
        rsMap.put("queryType", 3);
        ZBRest.sendGet(context, "https://tms.example/wuliu-app/zbOrder/zdList.action", rsMap, generateHandlerV2(RobRunningListBean.class, TAG_ZB_TC_3, context));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取订单列表
     *
     * @param bean {@link RobRunningListBean}订单列表信息
     */
    @Subscriber(tag = TAG_ZB_TC_3)
    public void onGoodListEvent2(RobRunningListBean bean) {
        success(bean);
    }

    private void success(RobRunningListBean bean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.onFinishLoading();
        mViewCallback.hideLoadErrorView();

        if (bean != null) {
            List<RobRunningListResultBean> result = bean.getResult();
            if (ListUtils.isEmpty(result)) {
                // An empty reply shows the empty state on a first load, on page 1 or with no rows
                // loaded; otherwise it only ends paging.
                if (isInit || currentPage == 1 || datas.size() == 0) {
                    isInit = false;
                    mContentListView.setVisibility(View.VISIBLE);
                    datas.clear();
                    qiangdanAdapter.notifyDataSetChanged();
                    mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
                } else {
                    mViewCallback.onNoMoreData();
                }
            } else {
                // Page 1 replaces the rows and binds the adapter again; later pages append.
                if (isInit || currentPage == 1) {
                    mContentListView.setVisibility(View.VISIBLE);
                    datas.clear();
                    datas.addAll(result);
                    mContentListView.setAdapter(qiangdanAdapter);
                } else {
                    datas.addAll(result);
                }
                // A page shorter than 20 rows ends paging right away, so 12 rows stop further
                // loads. With exactly 20 rows one more request runs, and its empty reply reaches
                // onNoMoreData through the branch above.
                if (result.size() < 20) {
                    mViewCallback.onNoMoreData();
                }
                qiangdanAdapter.notifyDataSetChanged();
                isInit = false;
            }
        } else {
            // A null reply on a first load clears the rows and shows the busy-network text; later
            // it only ends paging.
            if (isInit) {
                datas.clear();
                qiangdanAdapter.notifyDataSetChanged();
                mViewCallback.showErrorTextOnly(context.getResources().getString(R.string.lg_net_busy));
                mContentListView.setVisibility(View.GONE);
            } else {
                mViewCallback.onNoMoreData();
            }
        }
    }

    @Subscriber(tag = TAG_ZB_TC_3)
    public void onGoodListErrorEvent2(ErrorEntity entity) {
        failure(entity);
    }

    private void failure(ErrorEntity entity) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.onFinishLoading();
        // An error clears every loaded row before the message is shown, unless it only ends
        // paging of a further page.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult()) || isInit) {
            datas.clear();
            qiangdanAdapter.notifyDataSetChanged();
        }
        // The list stays visible after every failure, and on a network error during paging the
        // rows already loaded remain shown.
        mContentListView.setVisibility(View.VISIBLE);
        if (!RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult())) {
            mViewCallback.showErrorTextOnly(entity.getDesc());
            mViewCallback.showErrorTextNoButton(context, entity);
        } else {
            if (isInit) {
                // Only a network error on a first load clears isInit here; after any other error
                // the next reply is still handled as a first load.
                isInit = false;
                mViewCallback.showErrorTextOnly(entity.getDesc());
            } else {
                mViewCallback.onNoMoreData();
            }
        }
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * 判断当前是否有数据
     */
    public boolean hasData() {
        // True when at least one row is loaded.
        if (datas != null && datas.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void confirm(Object... obj) {
        // obj[0] must be an Integer and obj[1] a String; only code 3 with an iConfirmView set
        // forwards the order number, the delivery address and TAG_ZC_CONFIRM_2.
        if (obj.length == 2) {
            mViewCallback.showLoadingDialog();
            String orderNum = (String) obj[1];
            if ((Integer) obj[0] == 3) {//确认送达
                if (iConfirmView != null) {
                    iConfirmView.confirm(orderNum, "https://tms.example/wuliu-app/zbOrder/zdDelivery.action", TAG_ZC_CONFIRM_2);
                }
            }
        }
    }
    /**
     * For TAG_ZC_CONFIRM_2 the stored longitude and latitude go with the order number; any other
     * tag sends the order number alone.
     */
    public void zcConfirm(String orderNum, String url, String tag) {
        RequestParams params = new RequestParams();
        params.put("globalOrderNum", orderNum);
        if (TAG_ZC_CONFIRM_2.equals(tag)) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }
        ZBRest.sendPostV2(context, url, params, generateHandlerV2(BaseLgEntity.class, tag, context));
    }

    @Subscriber(tag = TAG_ZC_CONFIRM_2)
    public void zcConfirm2Event(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getServiceMsg());
        // After a successful confirmation page 1 is loaded again. Because isInit is normally false
        // by then, the rows are replaced without the page loader.
        getLogisticsGood();
    }

    @Subscriber(tag = TAG_ZC_CONFIRM_2)
    public void zcConfirm2ErrorEvent(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    /**
     * The outer handler that receives delivery confirmations passed on by confirm.
     */
    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
