/*
 * Loads pages of completed orders into a pull-to-refresh list and drives the loading, empty and
 * error states of the view callback. getLogisticsGood resets to page 1 and loadMoreGood asks for
 * the next page; both pass a handler built with TAG_ZB_TC_WANCHENG, and results come back through
 * the event-bus subscribers with that tag, which hand off to success or failure. onCreate must
 * register the presenter before a request is sent, so that those subscribers receive the reply,
 * and onDestroy unregisters it. The isInit flag and currentPage together decide whether a reply
 * replaces the list or extends it, and first-page replies also pass the delivery count and score
 * to confirmView.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TcOrderAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.ListUtils;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.ILogisticsQiangdanView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.TcOrderListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TcTaskCompleteListPresenter extends BasePresenter<ILogisticsQiangdanView> {

    private static final String TAG_ZB_TC_WANCHENG = "tag_zb_tc_wancheng";
    /**
     * True until a reply has been handled as a first load; while it is set, replies replace the
     * list and use full-screen empty or error states, and setInit can set it again.
     */
    private boolean isInit;
    /**
     * Holds the page number of the request most recently sent: getLogisticsGood resets it to 1 and
     * loadMoreGood raises it before sending.
     */
    private int currentPage = 1;
    private PullToRefreshListView mRefreshView;
    private ListView mContentListView;
    private TcOrderAdapter qiangdanAdapter;
    private Context context;
    private ILogisticsQiangdanView mViewCallback;
    private IConfirmView confirmView;
    public TcTaskCompleteListPresenter(Context mViewContext, ILogisticsQiangdanView mViewCallback, PullToRefreshListView
            mRefreshView, IConfirmView confirmView) {
        super(mViewContext, mViewCallback);
        this.context = mViewContext;
        this.confirmView = confirmView;
        this.mViewCallback = mViewCallback;
        this.mRefreshView = mRefreshView;
        // The adapter is attached at construction, so the list is already bound before any data
        // arrives.
        mContentListView = this.mRefreshView.getRefreshableView();
        isInit = true;
        qiangdanAdapter = new TcOrderAdapter(context);
        mContentListView.setAdapter(qiangdanAdapter);
    }
    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);

    }

    /**
     * 获取第一页已完成订单列表
     */
    public void getLogisticsGood() {
        // User type 6 never sends a request; it ends every loading indicator and shows the empty
        // text at once.
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 6) {
            mViewCallback.hidePageLoadingView();
            mViewCallback.onFinishLoading();
            mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
        } else {
            // On a first load the list is hidden and the full-page loader is shown until success
            // or failure runs.
            if (isInit) {
                qiangdanAdapter.notifyDataSetChanged();
                mViewCallback.hideLoadErrorView();
                mViewCallback.showPageLoadingView();
                mContentListView.setVisibility(View.GONE);
            }
            // A pull refresh shows its own indicator, so the page loader is hidden again.
            if (mRefreshView.isPullRefreshing()) {
                mViewCallback.hidePageLoadingView();
            }
            currentPage = 1;
                // Types 1 to 4 fetch through getTcOrderList with the adapter in mode 3; any other
                // type sends no request.
                if (UserOpercation.getInstance().getCurrentAuthUserType() == 2||UserOpercation.getInstance().getCurrentAuthUserType()==1||UserOpercation.getInstance().getCurrentAuthUserType()==3||UserOpercation.getInstance().getCurrentAuthUserType()==4) {
                    qiangdanAdapter.setUserType(3);
                    ZBRest.getTcOrderList(context, currentPage, generateHandlerV2(TcOrderListBean.class, TAG_ZB_TC_WANCHENG, context));
                } else if(UserOpercation.getInstance().getCurrentAuthUserType()==3){
                    qiangdanAdapter.setUserType(3);
                    Map<String, Object> rsMap = new HashMap<>();
                    rsMap.put("currentPage", currentPage);
                    ZBRest.sendGet(context, "https://tms.example/wuliu-app/zbOrder/zdFinishList.action", rsMap, generateHandlerV2(TcOrderListBean.class, TAG_ZB_TC_WANCHENG, context));
                }
        }
    }
    /**
     * 加载下一页已完成订单列表
     */
    public void loadMoreGood() {
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 6) {
            mViewCallback.hidePageLoadingView();
            mViewCallback.onFinishLoading();
            mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
        } else {
            // The page is raised before the request, so after page 1 this asks for page 2.
            currentPage++;
            if (UserOpercation.getInstance().getCurrentAuthUserType() == 2||UserOpercation.getInstance().getCurrentAuthUserType()==1||UserOpercation.getInstance().getCurrentAuthUserType()==3||UserOpercation.getInstance().getCurrentAuthUserType()==4) {
                ZBRest.getTcOrderList(context, currentPage, generateHandlerV2(TcOrderListBean.class, TAG_ZB_TC_WANCHENG, context));
            } else if(UserOpercation.getInstance().getCurrentAuthUserType()==3){
                Map<String, Object> rsMap = new HashMap<>();
                rsMap.put("currentPage", currentPage);
                ZBRest.sendGet(context, "https://tms.example/wuliu-app/zbOrder/zdFinishList.action", rsMap, generateHandlerV2(TcOrderListBean.class, TAG_ZB_TC_WANCHENG, context));
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取订单列表
     *
     * @param bean {@link TcOrderListBean}订单列表信息
     */
    @Subscriber(tag = TAG_ZB_TC_WANCHENG)
    public void onGoodListEvent(TcOrderListBean bean) {
        success(bean);
    }

    /**
     * Every reply first stops the loaders and hides the error view.
     */
    private void success(TcOrderListBean bean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.onFinishLoading();
        mViewCallback.hideLoadErrorView();
        if (bean != null) {
            if (bean.getResult() == null || ListUtils.isEmpty(bean.getResult().getOrderList())) {
                // An empty reply counts as "no data at all" on a first load, on page 1, or when
                // the adapter holds no rows; confirmView then gets (0, 0). Otherwise it only ends
                // paging: page 1 returns 5 orders, then page 2 returns none with 5 rows shown, so
                // onNoMoreData runs.
                if (isInit || currentPage == 1 || qiangdanAdapter.getmList().size() == 0) {
                    if (confirmView!=null){
                        confirmView.confirm(0,0);
                    }
                    isInit = false;
                    mContentListView.setVisibility(View.VISIBLE);
                    mViewCallback.showEmpty(context.getResources().getString(R.string.lg_no_data));
                } else {
                    mViewCallback.onNoMoreData();
                }
            } else {
                final List<TcOrderListBean.ResultBean.OrderListBean> orderList = bean.getResult().getOrderList();
                // A first page replaces the adapter rows and reports psCount and score; later
                // pages are appended to the rows already shown.
                if (isInit || currentPage == 1) {
                    if (confirmView!=null){
                        confirmView.confirm(bean.getResult().getPsCount(),bean.getResult().getScore());
                    }
                    mContentListView.setVisibility(View.VISIBLE);
                    qiangdanAdapter.setOrderListBeen(orderList);
                    mContentListView.setAdapter(qiangdanAdapter);
                } else {
                    qiangdanAdapter.addOrderListBean(orderList);
                }
                qiangdanAdapter.notifyDataSetChanged();
                isInit = false;
            }
        } else {
            // A null reply on a first load shows the busy-network text and hides the list; later
            // it only ends paging.
            if (isInit) {
                qiangdanAdapter.notifyDataSetChanged();
                mViewCallback.showErrorTextOnly(context.getResources().getString(R.string.lg_net_busy));
                mContentListView.setVisibility(View.GONE);
            } else {
                mViewCallback.onNoMoreData();
            }
        }
    }

    @Subscriber(tag = TAG_ZB_TC_WANCHENG)
    public void onGoodListErrorEvent(ErrorEntity entity) {
        failure(entity);
    }

    /**
     * A failure whose result code is not the network error code shows the description and the
     * error view, then swaps in a fresh empty adapter, which drops every loaded row. A network
     * error on a first load keeps the list visible and shows the description; on later pages it
     * only ends paging.
     */
    private void failure(ErrorEntity entity) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.onFinishLoading();
        if(!RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult())){
            mViewCallback.showErrorTextOnly(entity.getDesc());
            mViewCallback.showErrorTextNoButton(context,entity);
            qiangdanAdapter=new TcOrderAdapter(context);
            mContentListView.setAdapter(qiangdanAdapter);
        }else {
            if (isInit) {
                qiangdanAdapter.notifyDataSetChanged();
                mContentListView.setVisibility(View.VISIBLE);
                isInit = false;
                mViewCallback.showErrorTextOnly(entity.getDesc());
            } else {
                mViewCallback.onNoMoreData();
            }
        }
    }

    /**
     * Setting this to true makes the next reply behave as a first load.
     */
    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Binds the current adapter to the list again, which is the one failure may have replaced.
     */
    public void setQdAdapter() {
        mContentListView.setAdapter(qiangdanAdapter);
    }

}
