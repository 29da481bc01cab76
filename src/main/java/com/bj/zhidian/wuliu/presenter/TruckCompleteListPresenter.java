/*
 * Loads a paged list of completed truck orders into a pull-to-refresh list, together with an order
 * count and a rating. On a fresh load, getMyTruck shows cached rows at once. It then sends one of
 * three requests, chosen by the IS_DAZONG_ZX and IS_LD flags. Replies come back over EventBus
 * under one of two tags and reach handlers only between onCreate and onDestroy. The handlers for
 * both tags share success and failture, which advance currentPage and write the list, count and
 * cache that the next fresh load reads back.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TruckCompleteListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.model.TruckListBean;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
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
import com.torsanix.model.zhongbao_entity.PageResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TruckCompleteListPresenter extends BasePresenter<IBaseView> {
    private PullToRefreshListView list_lg_good;
    /**
     * Must be a TruckCompleteListAdapter, since getMyTruck casts it, and must be set through
     * setmAdapterView before the first load.
     */
    private CommonAdapter mAdapter;
    /**
     * Page to request next. It is reset to 1 on a fresh load and otherwise set from the page
     * number in the server's reply plus one.
     */
    private int currentPage = 1;
    TextView tc_tv_ps_count;
    RatingBar tc_ratingbar;
    IConfirmView iConfirmView;
    /**
     * Set on the first successful reply and never cleared, so later failures leave the shown list
     * in place instead of replacing it with an error.
     */
    boolean isSuccess;

    public void setmAdapterView(CommonAdapter mAdapter, PullToRefreshListView list_lg_good, TextView tc_tv_ps_count, RatingBar tc_ratingbar) {
        this.mAdapter = mAdapter;
        this.list_lg_good = list_lg_good;
        this.tc_tv_ps_count = tc_tv_ps_count;
        this.tc_ratingbar = tc_ratingbar;
    }

    public TruckCompleteListPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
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
     * A pageType of 1 starts over from page 1. Any other value requests currentPage, which is the
     * page after the last reply.
     */
    public void getMyTruck(int pageType) {
        boolean isZX = SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        ((TruckCompleteListAdapter) mAdapter).setDZ(isZX);

        Map<String, Object> map = new HashMap<String, Object>();
        if (pageType == 1) {
            currentPage = 1;
            // 先显示缓存数据
            List cache = AppTools.getDataSoureceZX(4);
            if (cache != null && cache.size() > 0) {
                mViewCallback.hideLoadErrorView();
            }
            // Count key 1 holds the IS_DAZONG_ZX count and key 0 the other one, matching what each
            // handler stores.
            tc_tv_ps_count.setText("累计接单：" + AppTools.isEmptyStrOrZero(Constant.mDataSoureCountZX.get(isZX ? 1 : 0)));
            mAdapter.reload(cache);
        }

        map.put("currentPage", currentPage);
        // The reply tag picks the handler. Both GET branches report under finishList.action, and
        // the POST branch reports under that tag with DZ appended.
        if (!isZX) {
            if (SPStaticUtils.getBoolean("IS_LD")) {
                ZBRest.sendGet(context, "https://api.example/wuliu-app/truckOrder/ldFinishList.action", map, generateHandlerV2(TruckListBean.class, "https://api.example/wuliu-app/truckOrder/finishList.action", context));
            } else {
                ZBRest.sendGet(context, RoleControlUtils.getTruckTmsUrlByRole("https://api.example/wuliu-app/truckOrder/finishList.action"), map, generateHandlerV2(TruckListBean.class, "https://api.example/wuliu-app/truckOrder/finishList.action", context));
            }
        } else {
            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRoleZX("https://api.example/wuliu-app/truckOrder/finishList.action"), map, generateHandlerV2(TruckListBean.class, "https://api.example/wuliu-app/truckOrder/finishList.actionDZ", context));
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/truckOrder/finishList.actionDZ")
    public void getMyTruckDZ(TruckListBean bean) {
        // The flag is checked again on arrival, so a reply sent under one mode is dropped if the
        // mode changed before it came back.
        if (SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
            try {
                success(bean);
                // Runs after success has reloaded or extended the adapter, so the cache receives
                // the whole list shown so far. If success throws, the caching and the count are
                // skipped.
                AppTools.cacheDataSource(4, mAdapter.getmDatas(), Constant.mDataSoureZXDZ);
                if (bean != null && bean.getResult() != null) {
                    String countPS = bean.getResult().getPsCount();
                    Constant.mDataSoureCountZX.put(1, countPS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/truckOrder/finishList.actionDZ")
    public void getMyTruckDZ(ErrorEntity entity) {
        if (SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
            failture(entity);
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/truckOrder/finishList.action")
    public void getMyTruck(TruckListBean bean) {
        if (!SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
            try {
                success(bean);

                // Same caching as the DZ handler but into mDataSoureZX, with the count stored
                // under key 0.
                AppTools.cacheDataSource(4, mAdapter.getmDatas(), Constant.mDataSoureZX);
                if (bean != null && bean.getResult() != null) {
                    String countPS = bean.getResult().getPsCount();
                    Constant.mDataSoureCountZX.put(0, countPS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/truckOrder/finishList.action")
    public void getMyTruck(ErrorEntity entity) {
        if (!SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
            failture(entity);
        }
    }

    /**
     * Clears the loading and error views and notifies iConfirmView on every reply, before looking
     * at its content.
     */
    private void success(TruckListBean bean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadErrorView();
        iConfirmView.confirm();
        if (bean.isSuccess()) {
            isSuccess = true;

            if (list_lg_good != null) {
                list_lg_good.setVisibility(View.VISIBLE);
            }
            PageResultBean<TruckListResultBean> result = bean.getResult();
            List<TruckListResultBean> objs = result.getObjList();

            if (!result.isHasNextPage()) {
                list_lg_good.setHasMoreData(false, "");
            }

            if (currentPage == 1) {
                tc_tv_ps_count.setText("累计接单：" + bean.getResult().getPsCount());
                try {
                    // A score that fails to parse is printed, and the rating stays as it was.
                    float s = Float.parseFloat(bean.getResult().getScore());
                    tc_ratingbar.setRating(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (objs == null || objs.size() == 0) {
                    mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                }
                mAdapter.reload(objs);
            } else {
                mAdapter.addMore(objs);
            }

            // Uses the page the server says it returned. For example, a reply for page 3 makes the
            // next call ask for page 4.
            currentPage = result.getCurrentPage() + 1;
        } else {
            // A failed reply shows its message only if nothing has loaded yet.
            if (!isSuccess) {
                mViewCallback.showErrorTextOnly(bean.getServiceMsg());
            }
        }
    }

    private void failture(ErrorEntity entity) {
        iConfirmView.confirm();
        mViewCallback.hidePageLoadingView();
        // A null result or the network error code is shown only if no data has loaded yet. Any
        // other error shows its text, shows the no-button error view and empties the list.
        if (entity.getResult() == null || RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult())) {
            if (!isSuccess) {
                mViewCallback.showErrorTextOnly(entity.getDesc());
            }
        } else {
            mViewCallback.showErrorTextOnly(entity.getDesc());
            mViewCallback.showErrorTextNoButton(context, entity);
            mAdapter.reload(new ArrayList<>());
        }
    }
}
