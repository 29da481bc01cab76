/*
 * Loads the driver's finished short-haul orders page by page into a pull-to-refresh list, and
 * shows a total count and a rating when the first page arrives. getMyTruck(int) sends a GET with
 * currentPage, and builds its response handler with the same string that the two same-named
 * subscribers listen on. A result bean goes to success and an ErrorEntity goes to failture, and
 * both call iConfirmView.confirm first. onCreate must run before a request so that the subscribers
 * are registered, and setmAdapterView must supply the adapter and views before any response
 * arrives.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.FinishBatchObjTMSBean;
import com.torsanix.model.zhongbao_entity.ShortDriverListResultTMSBean;
import com.torsanix.model.zhongbao_entity.ShortDriverListTMSBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortDriverTMSCompleteListPresenter extends BasePresenter<IBaseView> {


    private CommonAdapter mAdapter;
    private PullToRefreshListView list_lg_good;
    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a full page of
     * 20 items.
     */
    private int currentPage = 1;
    /**
     * Set after the first successful response. After that, a network error or an unsuccessful bean
     * leaves the shown list in place instead of replacing it with error text.
     */
    boolean isSuccess;
    TextView tc_tv_ps_count;
    RatingBar tc_ratingbar;
    IConfirmView iConfirmView;

    public void setmAdapterView(CommonAdapter mAdapter, PullToRefreshListView list_lg_good, TextView tc_tv_ps_count, RatingBar tc_ratingbar) {
        this.mAdapter = mAdapter;
        this.list_lg_good = list_lg_good;
        this.tc_tv_ps_count = tc_tv_ps_count;
        this.tc_ratingbar = tc_ratingbar;
    }

    public ShortDriverTMSCompleteListPresenter(Context context, IBaseView baseView, IConfirmView iConfirmView) {
        super(context, baseView);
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
     * isRefresh 1 restarts from page 1. Any other value requests the current page, for example 2
     * after a full first page.
     */
    public void getMyTruck(int isRefresh) {
        Map<String, Object> map = new HashMap<>();
        if (isRefresh == 1) {
            currentPage = 1;
        }
        map.put("currentPage", currentPage);
        String getMyTruckBaseURL = "https://api.freight.example/wuliu-app/tms/orderShort/finishList.action";
        ZBRest.sendGet(context, getMyTruckBaseURL, map, generateHandlerV2(ShortDriverListTMSBean.class, getMyTruckBaseURL, context));
    }


    /**
     * The bus matches on tag and parameter type, so a list bean arrives here and an ErrorEntity
     * goes to the overload below.
     */
    @Subscriber(tag = "https://api.freight.example/wuliu-app/tms/orderShort/finishList.action")
    public void getMyTruck(ShortDriverListTMSBean bean) {

        success(bean);
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/tms/orderShort/finishList.action")
    public void getMyTruck(ErrorEntity errorEntity) {
        failture(errorEntity);
    }

    private void success(ShortDriverListTMSBean bean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadErrorView();
        iConfirmView.confirm();
        if (bean.isSuccess()) {
            isSuccess = true;
            if (list_lg_good != null)
                list_lg_good.setVisibility(View.VISIBLE);
            ShortDriverListResultTMSBean result = bean.getResult();
            if (result == null)
                return;
            List<FinishBatchObjTMSBean> finishBatchObj = result.getFinishBatchObj();

            // Only the first page sets the count text and the rating and replaces the adapter
            // contents; later pages append.
            if (currentPage == 1) {
                tc_tv_ps_count.setText("累计接单：" + result.getTotalCount());

                try {

                    // A null or non-numeric score throws, and the exception is caught, so the
                    // rating bar keeps its previous value.
                    float score = Float.parseFloat(result.getScore());

                    tc_ratingbar.setRating(score);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (finishBatchObj == null || finishBatchObj.size() == 0) {
                    mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                }
                mAdapter.reload(finishBatchObj);
            } else {
                mAdapter.addMore(finishBatchObj);
            }

            // The page size is taken as 20. A page of 20 items moves currentPage from 1 to 2,
            // while 7 items or a null list turns load-more off and keeps the page number.
            if (finishBatchObj == null || finishBatchObj.size() < 20) {
                list_lg_good.setHasMoreData(false, "");
            } else {
                currentPage++;
            }
        } else {
            if (!isSuccess)
                mViewCallback.showErrorTextOnly(bean.getServiceMsg());
        }
    }

    private void failture(ErrorEntity errorEntity) {
        iConfirmView.confirm();
        mViewCallback.hidePageLoadingView();
        // A non-null result code other than the network code shows the error and clears the list,
        // even after earlier successes. A network error or a null code shows text only if nothing
        // has loaded yet.
        if(errorEntity.getResult()!=null&&!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())){
            mViewCallback.showErrorTextOnly(errorEntity.getDesc());
            mViewCallback.showErrorTextNoButton(context, errorEntity);
            mAdapter.reload(new ArrayList<>());
        }else {
            if (!isSuccess)
                mViewCallback.showErrorTextOnly(errorEntity.getDesc());
        }
    }
}
