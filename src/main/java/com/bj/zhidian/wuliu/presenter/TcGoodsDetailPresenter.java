/*
 * Fetches the goods list of one order, fills a ListView with it and hands the whole reply to an
 * IConfirmView. The three request methods call different ZBRest endpoints but share
 * QS_GOODS_DETAIL_TAG. Every reply therefore reaches the same two subscribers, and a handler
 * cannot tell which request it answers. setmContentListView must run before a success reply
 * arrives, because onOrderDetailEvent notifies the adapter that method creates. onCreate and
 * onDestroy register and unregister the presenter on the event bus.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TcGoodsDetailAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.GoodsDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情列表
 *
 */
public class TcGoodsDetailPresenter extends BasePresenter<IBaseView> {
    private static final String QS_GOODS_DETAIL_TAG = "qs_goods_detail_tag";
    private IBaseView mViewCallback;
    private Context context;
    private IConfirmView iConfirmView;
    private ListView mContentListView;
    private TcGoodsDetailAdapter tcGoodsDetailAdapter;
    /**
     * Created once and never reassigned, only cleared and refilled; this same list is passed to
     * the adapter in setmContentListView.
     */
    List<GoodsDetailBean.ResultBean.GoodsListBean> datas = new ArrayList<>();

    public TcGoodsDetailPresenter(Context context, IBaseView view, IConfirmView iConfirmView) {
        super(context, view);

        this.context = context;
        this.mViewCallback = view;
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

    public void getOrderDetail(String orderCode) {
        mViewCallback.showPageLoadingView();
        ZBRest.getOrderGoodsDetail(context, orderCode, generateHandlerV2(GoodsDetailBean.class, QS_GOODS_DETAIL_TAG, context));
    }

    /**
     * Same flow as getOrderDetail, but it also passes type to a different ZBRest call.
     */
    public void getOrderDetail2(String orderCode, String type) {
        mViewCallback.showPageLoadingView();
        ZBRest.getOrderGoodsDetail2(context, orderCode, type, generateHandlerV2(GoodsDetailBean.class, QS_GOODS_DETAIL_TAG, context));
    }
    /**
     * Same flow again, through yet another ZBRest call that takes type.
     */
    public void getOrderDetail1(String orderCode, String type) {
        mViewCallback.showPageLoadingView();
        ZBRest.getOrderGoodsDetail1(context, orderCode, type, generateHandlerV2(GoodsDetailBean.class, QS_GOODS_DETAIL_TAG, context));
    }

    @Subscriber(tag = QS_GOODS_DETAIL_TAG)
    public void onOrderDetailEvent(GoodsDetailBean goodsDetailBean) {
        mViewCallback.hidePageLoadingView();
        iConfirmView.confirm(goodsDetailBean);

        // Old rows are removed first, so a reply with a null result leaves the list empty instead
        // of showing the previous order's goods.
        datas.clear();
        if (goodsDetailBean.getResult() != null)
            datas.addAll(goodsDetailBean.getResult().getGoodsList());
        tcGoodsDetailAdapter.notifyDataSetChanged();
    }

    @Subscriber(tag = QS_GOODS_DETAIL_TAG)
    public void onOrderDetailErrorEvent(ErrorEntity errorEntity) {
        // The error text is shown whether or not rows from an earlier load are present.
        mViewCallback.hidePageLoadingView();
        mViewCallback.showErrorTextOnly(errorEntity.getDesc());
    }

    /**
     * Builds a fresh adapter over datas on every call, attaches it and returns it to the caller.
     */
    public TcGoodsDetailAdapter setmContentListView(ListView mContentListView) {
        this.mContentListView = mContentListView;
        tcGoodsDetailAdapter = new TcGoodsDetailAdapter(context, datas, R.layout.tc_goods_detail);
        mContentListView.setAdapter(tcGoodsDetailAdapter);
        return tcGoodsDetailAdapter;

    }


}
