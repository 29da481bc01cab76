/*
 * Drives the order-action screens by sending each action to a ZBRest endpoint with a handler from
 * generateHandlerV2. The handler's tag matches a pair of @Subscriber methods: one takes the reply
 * bean and one takes ErrorEntity. onCreate must register the presenter on the EventBus before
 * replies can reach those methods, and onDestroy unregisters it. Success handlers usually hide the
 * loading dialog and pass a result to IConfirmView.confirm, whose arguments differ per action,
 * while error handlers mostly toast the error text. Exception-type lists are kept in
 * OrderExBeforeOperation and OrderExAfterOperation caches, which getOrderDict reads and the reply
 * handlers fill.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.OrderExAfterOperation;
import com.bj.zhidian.wuliu.database.OrderExBeforeOperation;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.ConfirmOrderTimeBean;
import com.torsanix.model.zhongbao_entity.OrderDetailBean;
import com.torsanix.model.zhongbao_entity.OrderExceptionBean;
import com.torsanix.model.zhongbao_entity.QrCodeBean;

import java.util.HashMap;
import java.util.Map;

public class TcQiangdanPresenter extends BasePresenter<IBaseView> {
    /**
     * Each tag names one request kind; its success and error subscribers share the tag and are
     * told apart by parameter type, reply bean versus ErrorEntity.
     */
    public static final String QS_ADD_TRACE_TAG = "qs_add_trace_tag";
    public static final String QS_CONFIRM_ARRIVED_ORDER_TAG = "qs_confirm_arrived_order_tag";
    private static final String QS_CONFIRM_ORDER_TAG = "qs_confirm_order_tag";
    private static final String QS_ORDER_DETAIL_TAG = "qs_order_detail_tag";
    private static final String QS_ORDER_EX_BEFORE_TAG = "qs_order_ex_before_tag";
    private static final String QS_ORDER_EX_SUBMIT_TAG = "qs_order_ex_submit_tag";
    private static final String QS_ORDER_EX_AFTER_TAG = "qs_order_ex_after_tag";
    private static final String QS_ORDER_TRANSFER_SUBMIT_TAG = "qs_order_transfer_submit_tag";
    private static final String QS_ROB_ORDER_TAG = "qs_rob_order_tag";

    private IBaseView mViewCallback;
    private IConfirmView iConfirmView;
    private Context context;
    private int fromType;

    /**
     * Caches for the pickup (type 1) and delivery (type 2) exception lists; null until first used,
     * then created lazily by getOrderDict or by the matching reply handler.
     */
    OrderExBeforeOperation orderExBeforeOperation;
    OrderExAfterOperation orderExAfterOperation;

    public TcQiangdanPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView,int fromType) {
        super(context, mViewCallback);

        this.context = context;
        this.mViewCallback = mViewCallback;
        this.iConfirmView = iConfirmView;
        this.fromType = fromType;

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
     * 订单转单
     */
    public void submitOrderTransfer(String orderNum, String driverId) {
        // The loading dialog opened here is closed by both the success and the error subscriber
        // for this tag.
        mViewCallback.showLoadingDialog();
        ZBRest.submitTransferOrder(context, orderNum, driverId,
                generateHandlerV2(BaseLgEntity.class, QS_ORDER_TRANSFER_SUBMIT_TAG, context));
    }

    @Subscriber(tag = QS_ORDER_TRANSFER_SUBMIT_TAG)
    public void onsubmitOrderTransferEvent(BaseLgEntity result) {
        mViewCallback.hideLoadingDialog();

        // confirm is reached only on a successful status, but the server message is toasted either
        // way, so a rejected transfer still shows its reason.
        if(result.isSuccess()){
            iConfirmView.confirm(result);
        }
        mViewCallback.showToast(result.getServiceMsg());
    }

    @Subscriber(tag = QS_ORDER_TRANSFER_SUBMIT_TAG)
    public void onsubmitOrderTransferErrorEvent(ErrorEntity result) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(result.getDesc());
    }


    /**
     * 异常上报
     */
    public void submitOrderEx(String orderNum, int exceptionType, String remark, String photo) {
        mViewCallback.showLoadingDialog();
        ZBRest.submitOrderEx(context, orderNum, exceptionType, remark, photo,
                generateHandlerV2(BaseLgEntity.class, QS_ORDER_EX_SUBMIT_TAG, context));
    }

    @Subscriber(tag = QS_ORDER_EX_SUBMIT_TAG)
    public void onsubmitOrderExEvent(BaseLgEntity result) {
        mViewCallback.hideLoadingDialog();
        // As with transfers, the view is notified only when isSuccess is true, while the toast
        // always runs.
        if(result.isSuccess()){
            iConfirmView.confirm(result);
        }
        mViewCallback.showToast(result.getServiceMsg());
    }

    @Subscriber(tag = QS_ORDER_EX_SUBMIT_TAG)
    public void onsubmitOrderExErrorEvent(ErrorEntity result) {
        mViewCallback.hideLoadingDialog();

        mViewCallback.showToast(result.getDesc());
    }


    /**
     * 获取异常类型列表
     * //1-取货异常 2-送货异常
     *
     * @param type @IntDef({1,2})
     */
    public void getOrderDict(int type) {
        String param = "";
        String tag = "";
        switch (type) {
            case 1:
                param = "ex_get_before";
                tag = QS_ORDER_EX_BEFORE_TAG;
                if(orderExBeforeOperation==null)
                    orderExBeforeOperation = new OrderExBeforeOperation();

                // The cache is read twice, once to test for null and once to pass the value on.
                if(orderExBeforeOperation.getFromCacheWithoutKey()!=null){
                    iConfirmView.confirm(orderExBeforeOperation.getFromCacheWithoutKey());
                    return;
                }
                break;
            case 2:
                param = "ex_get_after";
                tag = QS_ORDER_EX_AFTER_TAG;
                if(orderExAfterOperation==null)
                    orderExAfterOperation = new OrderExAfterOperation();

                if(orderExAfterOperation.getFromCacheWithoutKey()!=null){
                    iConfirmView.confirm(orderExAfterOperation.getFromCacheWithoutKey());
                    return;
                }
                break;
            default:
                return;
        }
        // Reached only on a cache miss, so the dialog appears only when a request is actually
        // sent.
        mViewCallback.showLoadingDialog();

        ZBRest.getTcOrderDict(context, param,
                generateHandlerV2(OrderExceptionBean.class, tag, context));

    }

    @Subscriber(tag = QS_ORDER_EX_BEFORE_TAG)
    public void onOrderBeforeEvent(OrderExceptionBean bean) {
        mViewCallback.hideLoadingDialog();
        iConfirmView.confirm(bean);

        // Created here as well, so this handler does not depend on getOrderDict having built the
        // cache first.
        if(orderExBeforeOperation==null)
            orderExBeforeOperation = new OrderExBeforeOperation();
        // The reply is stored as a Gson string; from then on getOrderDict(1) finds a non-null
        // cache and skips the request.
        orderExBeforeOperation.setCacheWithoutKey(GsonUtils.parseToString(bean));
    }

    @Subscriber(tag = QS_ORDER_EX_BEFORE_TAG)
    public void onOrderBeforeErrorEvent(ErrorEntity result) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(result.getDesc());
    }

    @Subscriber(tag = QS_ORDER_EX_AFTER_TAG)
    public void onOrderAfterEvent(OrderExceptionBean bean) {
        mViewCallback.hideLoadingDialog();
        iConfirmView.confirm(bean);

        if(orderExAfterOperation==null)
            orderExAfterOperation = new OrderExAfterOperation();
        // Same caching as the pickup list, serving later getOrderDict(2) calls.
        orderExAfterOperation.setCacheWithoutKey(GsonUtils.parseToString(bean));

    }

    @Subscriber(tag = QS_ORDER_EX_AFTER_TAG)
    public void onOrderAfterErrorEvent(ErrorEntity result) {
        mViewCallback.hideLoadingDialog();

        mViewCallback.showToast(result.getDesc());
    }



    /**
     * 获取订单详情
     *
     * @param fromType   用作 packageType
     */
    public void getOrderDetail(String orderNum, String type, int fromType, double longtitude, double latitude) {
        String url = "";
        if(UserOpercation.getInstance().getCurrentAuthUserType()==4){
            url = "https://zb.tms.example/wuliu-app/driverOrder/detail/running.action";
        }else {
            url = "https://zb.tms.example/wuliu-app/zbOrder/V2/unfinishedOrderDetail.action";
        }

        Map<String, Object> params = new HashMap<>();
        // Keys follow the same user-type split as the URL: globalOrderNum for type 4, packageNum
        // plus packageType otherwise.
        if(UserOpercation.getInstance().getCurrentAuthUserType()==4){
            params.put("globalOrderNum", orderNum);
        }else {
            params.put("packageNum", orderNum);
            params.put("packageType",fromType);
        }

        // TextUtils.isEmpty is true for both null and zero-length strings, so either leaves type
        // out of the request.
        if (!TextUtils.isEmpty(type))
            params.put("type", type);

        // Coordinates are always sent as doubles, with no check on their values.
        params.put("longitude", longtitude);
        params.put("latitude", latitude);

        ZBRest.sendGet(context,
                url,
                params,
                generateHandlerV2(OrderDetailBean.class, QS_ORDER_DETAIL_TAG, context));
    }

    @Subscriber(tag = QS_ORDER_DETAIL_TAG)
    public void onOrderDetailEvent(OrderDetailBean result) {
        mViewCallback.hidePageLoadingView();

        iConfirmView.confirm(result);

    }

    @Subscriber(tag = QS_ORDER_DETAIL_TAG)
    public void onOrderDetailErrorEvent(ErrorEntity result) {
        mViewCallback.hidePageLoadingView();

        // A failure is reshaped into an OrderDetailBean carrying the error text and a null result.
        // The view therefore always receives confirm(OrderDetailBean) and tells failure apart by
        // the null result.
        OrderDetailBean bean = new OrderDetailBean();
        bean.setMessage(result.getDesc());
        bean.setResult(null);

        iConfirmView.confirm(bean);
    }

    /**
     * 抢单
     */
    public void robOrder(String orderNum) {
        // Both rob subscribers close this dialog.
        mViewCallback.showLoadingDialog();
        ZBRest.robOrder(context, orderNum,
                generateHandlerV2(BaseLgEntity.class, QS_ROB_ORDER_TAG, context));
    }

    @Subscriber(tag = QS_ROB_ORDER_TAG)
    public void onRobOrderEvent(BaseLgEntity result) {
        // Unlike transfer and exception submission, this handler does not check isSuccess: for any
        // parsed reply the message is toasted and the no-argument confirm() is called.
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(result.getServiceMsg());
        iConfirmView.confirm();
    }

    @Subscriber(tag = QS_ROB_ORDER_TAG)
    public void onRobOrderlErrorEvent(ErrorEntity result) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(result.getDesc());
    }


    /**
     * 确认订单
     */
    public void confirmOrder(String orderNum2, String packageNum, String longtitude, String latitude, String locationStr) {

        mViewCallback.showLoadingDialog();
        ZBRest.confirmOrder(context, orderNum2, packageNum, longtitude, latitude, locationStr,
                generateHandlerV2(ConfirmOrderTimeBean.class, QS_CONFIRM_ORDER_TAG, context));
    }

    @Subscriber(tag = QS_CONFIRM_ORDER_TAG)
    public void onConfirmOrderEvent(ConfirmOrderTimeBean result) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(result.getServiceMsg());
        // confirm(1, time) marks a confirmed pickup; a reply without a result gives no time.
        iConfirmView.confirm(new Integer(1), result.getResult() == null ? null : result.getResult().getGetGoodsTime());

    }

    @Subscriber(tag = QS_CONFIRM_ORDER_TAG)
    public void onConfirmOrderlErrorEvent(ErrorEntity result) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(result.getDesc());

        // Only non-network errors post the startLocation event on tag tc_tag_start_location and
        // report confirm(3, 0) to the view; a network error stops after the toast.
        if(!RestUtils.NETWORK_ERROR_CODE.equals(result.getResult())){
            //通知开始定位
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            iConfirmView.confirm(new Integer(3), 0);
        }
    }


    /**
     * 确认送达
     */

    public void confirmArrivedOrder(String orderNum, String packageNum, String longitude, String latitude, String locationStr) {
        // Opens no loading dialog itself, though both reply handlers call hideLoadingDialog.
        ZBRest.confirmArrivedOrder(context, orderNum, packageNum, longitude, latitude, locationStr,
                generateHandlerV2(QrCodeBean.class, QS_CONFIRM_ARRIVED_ORDER_TAG, context));
    }

    @Subscriber(tag = QS_CONFIRM_ARRIVED_ORDER_TAG)
    public void onConfirmArrivedOrderEvent(QrCodeBean result) {
        mViewCallback.hideLoadingDialog();

        // Status and message from the QrCodeBean are copied into a BaseLgEntity, so the view
        // receives confirm(2, BaseLgEntity). This is the same shape used for the 101, 103 and 4
        // error codes.
        BaseLgEntity entity1 = new BaseLgEntity();
        entity1.setStatus(result.getStatus());
        entity1.setMessage(result.getMessage());

        iConfirmView.confirm(new Integer(2), entity1);

    }

    @Subscriber(tag = QS_CONFIRM_ARRIVED_ORDER_TAG)
    public void onConfirmArrivedOrderlErrorEvent(ErrorEntity result) {
        mViewCallback.hideLoadingDialog();

        // Codes are compared after trim, so a result of " 103 " matches "103". Codes 101, 103 and
        // 4 each become a BaseLgEntity with that numeric status and the error text; 1008 is handed
        // over as the ErrorEntity itself; any other code only shows a toast.
        if("101".equals(result.getResult().trim())){
            BaseLgEntity entity1 = new BaseLgEntity();
            entity1.setStatus(101);
            entity1.setMessage(result.getDesc());
            iConfirmView.confirm(new Integer(2), entity1);
            return;
        }
        if("103".equals(result.getResult().trim())){
            BaseLgEntity entity1 = new BaseLgEntity();
            entity1.setStatus(103);
            entity1.setMessage(result.getDesc());
            iConfirmView.confirm(new Integer(2), entity1);
            return;
        }

        if("4".equals(result.getResult().trim())){
            BaseLgEntity entity1 = new BaseLgEntity();
            entity1.setStatus(4);
            entity1.setMessage(result.getDesc());
            iConfirmView.confirm(new Integer(2), entity1);
            return;
        }

        if("1008".equals(result.getResult().trim())){
            // In this case the second argument to confirm is an ErrorEntity rather than a
            // BaseLgEntity.
            iConfirmView.confirm(new Integer(2), result);
            return;
        }

        mViewCallback.showToast(result.getDesc());
    }

    /**
     * 运单轨迹上传
     */
    public void addTrace(String packageNum, String codingId) {
        // Sent without a dialog, and a successful reply is ignored.
        ZBRest.addTrace(context, packageNum,codingId,
                generateHandlerV2(BaseLgEntity.class, QS_ADD_TRACE_TAG, context));
    }

    @Subscriber(tag = QS_ADD_TRACE_TAG)
    public void addTraceEvent(BaseLgEntity result) {

    }

    @Subscriber(tag = QS_ADD_TRACE_TAG)
    public void addTraceErrorEvent(ErrorEntity result) {
        // Error code "800" stops the background location updates; every other error is dropped
        // without feedback.
        if ("800".equals(result.getResult())) {
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
        }
    }
}
