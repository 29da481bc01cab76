/*
 * Loads the short goods list of one TMS order into a ListView and lets the user take the order.
 * getOrderDetail sends a GET with globalOrderNum, and the reply arrives on the event bus under
 * QS_GOODS_DETAIL_TAG. Its value differs from the tag in TcGoodsDetailPresenter, so a reply meant
 * for one screen does not reach the other. zcConfirm2 posts the take request under a second tag,
 * and its handlers hide the dialog, show a toast and post follow-up events. The context is kept as
 * an Activity so that a successful take can close the screen.
 */
package com.bj.zhidian.wuliu.presenter;

import android.app.Activity;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TcGoodsDetailTMSAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.GoodsDetailTMSBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务详情列表
 *
 */
public class TcGoodsDetailTMSPresenter extends BasePresenter<IBaseView> {
    private static final String QS_GOODS_DETAIL_TAG = "qs_goods_detail_tag_tms";
    private IBaseView mViewCallback;
    private Activity context;
    private IConfirmView iConfirmView;
    private ListView mContentListView;
    private TcGoodsDetailTMSAdapter tcGoodsDetailAdapter;
    /**
     * onOrderDetailEvent clears and refills this list in place. setmContentListView must have
     * built the adapter first, or notifying it fails.
     */
    List<GoodsDetailTMSBean.ResultBean.GoodsListBean> datas = new ArrayList<>();

    public TcGoodsDetailTMSPresenter(Activity context, IBaseView view, IConfirmView iConfirmView) {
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
        Map<String, Object> params = new HashMap<>();
        params.put("globalOrderNum", orderCode);
        ZBRest.sendGet(context, "https://zb.example/wuliu-app/tms/orderShort/detail.action", params, generateHandlerV2(GoodsDetailTMSBean.class, QS_GOODS_DETAIL_TAG,context));
    }

    @Subscriber(tag = QS_GOODS_DETAIL_TAG)
    public void onOrderDetailEvent(GoodsDetailTMSBean goodsDetailBean) {
        mViewCallback.hidePageLoadingView();
        iConfirmView.confirm(goodsDetailBean);

        // Earlier rows are dropped before refilling, so a null result leaves an empty list.
        datas.clear();
        if (goodsDetailBean.getResult() != null)
            datas.addAll(goodsDetailBean.getResult().getGoodsList());
        tcGoodsDetailAdapter.notifyDataSetChanged();
    }

    @Subscriber(tag = QS_GOODS_DETAIL_TAG)
    public void onOrderDetailErrorEvent(ErrorEntity errorEntity) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.showErrorTextOnly(errorEntity.getDesc());
    }

    public TcGoodsDetailTMSAdapter setmContentListView(ListView mContentListView) {
        this.mContentListView = mContentListView;
        tcGoodsDetailAdapter = new TcGoodsDetailTMSAdapter(context, datas, R.layout.tc_goods_detail);
        mContentListView.setAdapter(tcGoodsDetailAdapter);
        return tcGoodsDetailAdapter;

    }

    //确认接单
    public void zcConfirm2(String envOrderCode, String lng, String lat){
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("globalOrderNum", envOrderCode);
        params.put("longitude", lng);
        params.put("latitude", lat);
        // The reply tag is the endpoint URL with "2" appended, and both take handlers below
        // subscribe to that exact string.
        ZBRest.sendPostV2(context, "https://zb.example/wuliu-app/tms/orderShort/take.action", params, generateHandlerV2(BaseLgEntity.class, "https://zb.example/wuliu-app/tms/orderShort/take.action2", context));
    }
    @Subscriber(tag = "https://zb.example/wuliu-app/tms/orderShort/take.action2")
    public void zcConfirm2Event(BaseLgEntity baseLgEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
        // This is posted on every reply that reaches this handler, whether or not the take
        // succeeded.
        EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        // On success, an "update_1" event goes out under "tc_tag_update" before the Activity is
        // finished; the null check guards only the finish call.
        if (baseLgEntity.isSuccess()) {
            //已处理页面需要更新
            EventBus.getDefault().post("update_1", "tc_tag_update");
            if (context != null) {
                context.finish();
            }
        }
    }

    @Subscriber(tag = "https://zb.example/wuliu-app/tms/orderShort/take.action2")
    public void zcConfirm2ErrorEvent(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        // The location restart is posted unless the error's result equals
        // RestUtils.NETWORK_ERROR_CODE, so only that code skips it.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        }
    }

}
