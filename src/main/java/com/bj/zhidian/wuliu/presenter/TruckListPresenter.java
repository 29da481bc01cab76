/*
 * Presenter behind one truck-order list screen: it loads the list page by page, and it runs the
 * accept, pick-up and delivery actions for a single order, including the payment step. Each
 * request goes out through ZBRest under a string tag, and its reply comes back as an EventBus
 * event that one of the @Subscriber methods receives. That method is chosen by the tag and by the
 * parameter type, either the bean or ErrorEntity. Every subscriber first compares queryType, so an
 * instance only handles replies meant for its own list type. The order actions share the location
 * step and the fields item and globalOrderNum. onCreate must run before any reply can arrive, and
 * setmAdapterView must run before getMyTruck.
 */
package com.bj.zhidian.wuliu.presenter;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.ApplicationHelper;
import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TruckListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExFragment;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExQrFragment;
import com.bj.zhidian.wuliu.dialog.DialogPayResultFragment;
import com.bj.zhidian.wuliu.model.TruckListBean;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.bj.zhidian.wuliu.model.WxBean;
import com.bj.zhidian.wuliu.model.WxResultBean;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.PageResultBean;
import com.torsanix.model.zhongbao_entity.PayResult;
import com.torsanix.model.zhongbao_entity.QrCodeBean;
import com.torsanix.model.zhongbao_entity.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionUtils;

/**
 * The boolean flag "IS_DAZONG_ZX" is read again on every request and reply. It picks the endpoint,
 * the HTTP verb, the parameter set and the tag suffix DZ, and the list handlers ignore a reply
 * whose mode no longer matches the flag.
 */
public class TruckListPresenter extends BasePresenter<IBaseView> {

    /**
     * This adapter must be set through setmAdapterView before getMyTruck or any list reply runs.
     * It is used without a null check and cast to TruckListAdapter.
     */
    private CommonAdapter                mAdapter;
    /**
     * success shows this view once data arrives, and turns off load-more when the server reports
     * that no next page exists.
     */
    private PullToRefreshListView        list_lg_good;

    /**
     * Built in the constructor and rebuilt in wxPay if it is null, so sendReq always has an
     * instance to use.
     */
    private IWXAPI api;
    /**
     * Stored in msg.what by aliPay. handleMessage never reads what, so every message sent to
     * mHandler is treated as a payment result.
     */
    private static final int SDK_PAY_FLAG = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter. The
     * result that aliPay posts from its worker thread is therefore handled on that thread, where
     * the dialogs below are shown.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // msg.obj is the Map returned by PayTask.payV2 in aliPay. Any other object here would
            // fail the cast.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            Log.e("zhang","--"+payResult.toString());

            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            // Both branches open the same result dialog; the failure branch also shows a toast
            // first.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                new DialogPayResultFragment().show(context.getSupportFragmentManager(), DialogPayResultFragment.class.getSimpleName());
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                mViewCallback.showToast("支付失败");
                new DialogPayResultFragment().show(context.getSupportFragmentManager(), DialogPayResultFragment.class.getSimpleName());
            }
        };
    };

    /**
     * Must be called before getMyTruck, because the list replies write into this adapter and list
     * view.
     */
    public void setmAdapterView(CommonAdapter mAdapter, PullToRefreshListView theListView) {
        this.mAdapter = mAdapter;
        list_lg_good = theListView;
    }

    /**
     * These three tags route list replies for queryType 0, 1 and 2. The same tags with DZ appended
     * are used when "IS_DAZONG_ZX" is set.
     */
    private static final String TAG_ZB_TC_1 = "tag_trucklistpresenter_a";
    private static final String TAG_ZB_TC_2 = "tag_trucklistpresenter_b";
    private static final String TAG_ZB_TC_3 = "tag_trucklistpresenter_c";
    /**
     * Used for the fragment manager that shows the dialogs, for the REST calls, for string
     * resources and for the OCR or QR screens.
     */
    FragmentActivity context;
    /**
     * confirm() is called with no arguments after every list reply, successful or not, before the
     * result is applied.
     */
    private IConfirmView iConfirmView;
    private static final String DZ = "DZ";//大众

    /**
     * Checked before each order action on API 23 and above; without it the action is dropped.
     */
    private static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 0 订单列表；1 提货；2 送货
     */
    int queryType;

    /**
     * queryType decides which list URL and tag getMyTruck uses, and which subscriber events this
     * instance acts on.
     */
    public TruckListPresenter(FragmentActivity context, IBaseView iBaseView, IConfirmView iConfirmView, int queryType) {
        super(context, iBaseView);
        this.context = context;
        this.iConfirmView = iConfirmView;
        this.queryType = queryType;
        // The application context is used so the payment API does not hold on to the activity.
        api = WXAPIFactory.createWXAPI(ApplicationHelper.getInstance().getContext(), null);
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);//注册事件
    }

    /**
     * Must pair with onCreate so the bus stops delivering to a presenter whose screen is gone.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//取消注册
    }

    /**
     * Accepts an order with a payment type: 0 needs no payment, 1 and 2 choose the payment channel
     * as shown in location. If the location permission is missing on API 23 and above, the dialog
     * is hidden and the permission is requested with code 0. The action is not queued, so the user
     * must start it again after granting.
     */
    public void getSign(String recOuCode, String globalOrderNum, int payType) {
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtils.hasSelfPermissions(context, PERMISSION_LOCATION)) {
                location(recOuCode, globalOrderNum,  2, payType);
            } else {
                mViewCallback.hideLoadingDialog();
                context.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else {
            location(recOuCode, globalOrderNum, 2, payType);
        }
    }

    /**
     * Reply for payType 0 in either mode. On success it posts "update" to "tc_tag_update" so the
     * list reloads; otherwise the server message is shown.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/accept.action0")
    public void noPaySignEvent(BaseLgEntity baseLgEntity) {
        if (queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        if (baseLgEntity.isSuccess()) {
            EventBus.getDefault().post("update", "tc_tag_update");
        } else {
            mViewCallback.showToast(baseLgEntity.getServiceMsg());
        }
    }

    /**
     * Reply for payType 2. A successful result with a body is turned into a PayReq; a missing body
     * is treated as a failure.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/accept.action1")
    public void wxSignEvent(WxBean wxBean) {
        if (queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        if (wxBean.isSuccess() && wxBean.getResult() != null) {
            wxPay(wxBean.getResult());
        } else {
            mViewCallback.showToast(wxBean.getServiceMsg());
        }
    }

    /**
     * Copies the signed fields from the server one to one into PayReq. The payment outcome comes
     * back later as a BaseResp under "WXPAYFINISHED", which onUpdateEvent handles.
     */
    private void wxPay(WxResultBean resultBean) {
        PayReq req = new PayReq();
        req.appId = resultBean.getAppid();
        req.partnerId = resultBean.getPartnerid();
        req.prepayId = resultBean.getPrepayid();
        req.packageValue = resultBean.getmPackage();
        req.nonceStr = resultBean.getNoncestr();
        req.timeStamp = resultBean.getTimestamp();
        req.sign = resultBean.getSign();//执行完成后自动返回给应用一个BaseResp
        if (api != null) {
            api.sendReq(req);
        } else {
            api = WXAPIFactory.createWXAPI(ApplicationHelper.getInstance().getContext(), null);
            api.registerApp("YOUR_WX_APP_ID");
            api.sendReq(req);
        }
    }

    /**
     * Opens the result dialog whatever the BaseResp reports; the event's error code is not read.
     */
    @Subscriber(tag = "WXPAYFINISHED")
    public void onUpdateEvent(BaseResp event) {
        if (queryType != 0) {
            return;
        }
        new DialogPayResultFragment().show(context.getSupportFragmentManager(), DialogPayResultFragment.class.getSimpleName());
    }

    /**
     * Shares its tag with noPaySignEvent; the bus picks this one because the parameter is
     * ErrorEntity. It posts "update_0" before the toast, so the list refreshes even on an error.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/accept.action0")
    public void noPaySignErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 0) {
            return;
        }
        EventBus.getDefault().post("update_0", "tc_tag_update");
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    /**
     * Error reply for the payType 2 request; it only clears the dialog and shows the description.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/accept.action1")
    public void wxSignErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    //==========支付宝支付
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/accept.action")
    public void aliSignEvent(ResultBean resultBean) {
        // The plain accept.action tag is used only for payType 1. On success, getResult() holds
        // the order string that is passed to aliPay.
        if (queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        if (resultBean.isSuccess()) {
            aliPay(resultBean.getResult());
        } else {
            mViewCallback.showToast(resultBean.getServiceMsg());
        }
    }

    /**
     * Error counterpart of aliSignEvent, routed by the ErrorEntity parameter type.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/accept.action")
    public void aliSignErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread. The result map is
     * handed back through mHandler.
     */
    private void aliPay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The Message carries the raw result map; handleMessage wraps it in PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    //==========支付宝支付完成


    public void zcConfirm(String recOuCode, String globalOrderNum, FragmentActivity fa) {
        // Stored so that zcConfirmEvent can pass it to the OCR screen when the reply arrives.
        // getSign does not set this field.
        this.globalOrderNum = globalOrderNum;
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtils.hasSelfPermissions(fa, PERMISSION_LOCATION)) {
                location(recOuCode, globalOrderNum,  3, 0);
            } else {
                mViewCallback.hideLoadingDialog();
                fa.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else {
            location(recOuCode, globalOrderNum,  3, 0);
        }
    }

    /**
     * Pick-up reply, handled only by the queryType 1 list. Success posts "startLocation" and opens
     * the OCR screen in mode 1 for the stored order number.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/take.action")
    public void zcConfirmEvent(BaseLgEntity baseLgEntity) {
        if (queryType != 1) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        if (baseLgEntity.isSuccess()) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            AppTools.startOcrCode(context, globalOrderNum, 1);
        } else {
            mViewCallback.showToast(baseLgEntity.getServiceMsg());
        }
    }

    /**
     * Unless the error is the network error code, a server rejection still posts "startLocation"
     * and "update". A pure network failure only shows the toast.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/take.action")
    public void zcConfirmErrorEvent(ErrorEntity errorEntity) {
        if (queryType != 1) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            EventBus.getDefault().post("update", "tc_tag_update");
        }
    }

    /**
     * Delivery action: it uses actionType 1 in location, and its replies are handled by the
     * queryType 2 list.
     */
    public void zcConfirm2(FragmentActivity fa, String recOuCode, String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtils.hasSelfPermissions(fa, PERMISSION_LOCATION)) {
                location(recOuCode, globalOrderNum, 1, 0);
            } else {
                mViewCallback.hideLoadingDialog();
                fa.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else {
            location(recOuCode, globalOrderNum, 1, 0);
        }
    }

    /**
     * Gets one location fix, then posts the action with the coordinates. actionType 1 is delivery,
     * 2 is accept and 3 is pick-up; finalPayType is read only for 2. For example, getSign("c",
     * "N1", 2) calls location with actionType 2 and payType 2. That posts to accept.action under
     * tag "…accept.action1", and wxSignEvent receives the WxBean.
     */
    private void location(final String recOuCode, final String globalOrderNum, final int actionType, final int finalPayType) {
        LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
            @Override
            public void onLocationCallback(AMapLocation location) {
                // A null fix ends the action with a toast and sends no request.
                if (location == null){
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast("定位失败，请打开GPS后重试。");
                    return;
                }
                    // These params serve the non-DZ path. In DZ mode a separate HashMap is built
                    // and this one is not sent.
                    RequestParams params = new RequestParams();
                    params.put("globalOrderNum", globalOrderNum);
                    params.put("longitude", location.getLongitude());
                    params.put("latitude", location.getLatitude());
                    //账号类型为10时需要传type
                    if (UserOpercation.getInstance().getCurrentAuthUserType() == 10) {
                        params.put("type", recOuCode);
                    }
                    // Each branch's tag decides which subscriber gets the reply, so a tag changed
                    // here must also change in the matching @Subscriber.
                    switch (actionType) {
                    case 1: {//送货
                        // In DZ mode the order number comes from item, set by setItem, not from
                        // the argument. The reply tag gets DZ appended and arrives at
                        // zcConfirm2EventDZ; the other mode expects a QrCodeBean at
                        // zcConfirm2Event.
                        if (SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
                            Map<String,Object>params1=new HashMap<String, Object>();
                            params1.put("globalOrderNum", item.getGlobalOrderNum());
                            params1.put("longitude", location.getLongitude());
                            params1.put("latitude", location.getLatitude());
                            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRoleZX("https://freight.example/wuliu-app/truckOrder/delivery.action"),
                                    params1,
                                    generateHandlerV2(BaseLgEntity.class, "https://freight.example/wuliu-app/truckOrder/delivery.action" + "DZ", context));
                        } else {
                            ZBRest.sendPostV2(context, RoleControlUtils.getTruckTmsUrlByRole("https://freight.example/wuliu-app/truckOrder/delivery.action"), params,
                                    generateHandlerV2(QrCodeBean.class, "https://freight.example/wuliu-app/truckOrder/delivery.action", context));
                        }
                        break;
                    }
                    case 2: {//单个接单
                        // Accept sends payType, and it also selects the reply class and tag below.
                        params.put("payType", finalPayType);
                        // The Alipay request uses the bare accept.action tag and a ResultBean,
                        // matching aliSignEvent.
                        if (finalPayType == 1) {
                            //支付宝
                            ZBRest.sendPostV2(context, RoleControlUtils.getTruckTmsUrlByRole("https://freight.example/wuliu-app/truckOrder/accept.action"), params,
                                    generateHandlerV2(ResultBean.class, "https://freight.example/wuliu-app/truckOrder/accept.action", context));
                        } else if (finalPayType == 2) {
                            //微信
                            ZBRest.sendPostV2(context, RoleControlUtils.getTruckTmsUrlByRole("https://freight.example/wuliu-app/truckOrder/accept.action"), params,
                                    generateHandlerV2(WxBean.class, "https://freight.example/wuliu-app/truckOrder/accept.action1", context));
                        } else if (finalPayType == 0) {
                            //无需支付
                            if (SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
                                Map<String,Object>params1=new HashMap<String,  Object>();
                                params1.put("globalOrderNum", globalOrderNum);
                                params1.put("longitude", location.getLongitude());
                                params1.put("latitude", location.getLatitude());
                                // orderOpeType is added only when an item was set; allotType is
                                // always "2" on this path.
                                if (item!=null) {
                                    params1.put("orderOpeType", item.getOrderOpeType());
                                }
                                params1.put("allotType", "2");
                                ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRoleZX("https://freight.example/wuliu-app/truckOrder/accept.action"),
                                        params1,
                                        generateHandlerV2(BaseLgEntity.class, "https://freight.example/wuliu-app/truckOrder/accept.action0", context));
                            } else {
                                ZBRest.sendPostV2(context, RoleControlUtils.getTruckTmsUrlByRole("https://freight.example/wuliu-app/truckOrder/accept.action"), params,
                                        generateHandlerV2(BaseLgEntity.class, "https://freight.example/wuliu-app/truckOrder/accept.action0", context));
                            }
                        }
                        break;
                    }
                    case 3: {//提货
                        // Both modes reply under the same take.action tag with a BaseLgEntity, so
                        // zcConfirmEvent handles either one.
                        if (SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
                            Map<String,Object>params1=new HashMap<String, Object>();
                            params1.put("globalOrderNum", item.getGlobalOrderNum());
                            params1.put("longitude", location.getLongitude());
                            params1.put("latitude", location.getLatitude());
                            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRoleZX("https://freight.example/wuliu-app/truckOrder/take.action"),
                                    params1,
                                    generateHandlerV2(BaseLgEntity.class, "https://freight.example/wuliu-app/truckOrder/take.action", context));
                        } else {
                            ZBRest.sendPostV2(context, RoleControlUtils.getTruckTmsUrlByRole("https://freight.example/wuliu-app/truckOrder/take.action"), params,
                                    generateHandlerV2(BaseLgEntity.class, "https://freight.example/wuliu-app/truckOrder/take.action", context));
                        }
                        break;
                    }
                }
            }
            // A location error ends the action the same way a null fix does, but shows the
            // callback's own message.
            @Override
            public void onLocationError(String error) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(error);
            }
        });
    }

    /**
     * DZ-mode delivery reply, which returns a BaseLgEntity instead of a QrCodeBean. Success opens
     * OCR in mode 2.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/delivery.action" + "DZ")
    public void zcConfirm2EventDZ(BaseLgEntity baseLgEntity) {
        if (queryType != 2) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        if (baseLgEntity.isSuccess()) {
            AppTools.startOcrCode(context, globalOrderNum, 2);
        } else {
            mViewCallback.showToast(baseLgEntity.getServiceMsg());
        }
    }

    /**
     * DZ and non-DZ delivery errors share one handler.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/delivery.action" + "DZ")
    public void zcConfirm2ErrorEventDZ(ErrorEntity errorEntity) {
        error(errorEntity);
    }

    /**
     * The non-DZ delivery reply is always treated as success; the bean's contents are not read.
     */
    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/delivery.action")
    public void zcConfirm2Event(QrCodeBean qrCodeBean) {
        success(qrCodeBean);
    }

    /**
     * Ignores the reply unless this is the queryType 2 list, then opens OCR mode 2 for the stored
     * order number.
     */
    private void success(QrCodeBean qrCodeBean) {
        if (queryType != 2) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        AppTools.startOcrCode(context, globalOrderNum, 2);
    }

    @Subscriber(tag = "https://freight.example/wuliu-app/truckOrder/delivery.action")
    public void zcConfirm2ErrorEvent(ErrorEntity errorEntity) {
        error(errorEntity);
    }

    /**
     * Branches on the trimmed result code. "102" shows a confirm dialog whose confirm posts
     * "update_1". "1008" with status 102 shows a QR dialog whose confirm opens the QR screen;
     * "1008" with any other status opens the QR screen at once. Any other code posts "update_1"
     * unless it is the network error code, then shows a toast.
     */
    private void error(final ErrorEntity errorEntity) {
        if (queryType != 2) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        // Trimming lets " 1008 " match. A null result stays null, matches neither code and falls
        // into the last branch.
        String resultCode = errorEntity.getResult() == null ? null : errorEntity.getResult().trim();
        if ("102".equals(resultCode)) {
            DialogOrderConfirmExFragment dialog = new DialogOrderConfirmExFragment();
            Bundle bundle = new Bundle();
            bundle.putString("msg", errorEntity.getDesc());
            dialog.setArguments(bundle);
            dialog.setView(new IConfirmView() {
                @Override
                public void confirm(Object... params) {
                    EventBus.getDefault().post("update_1", "tc_tag_update");
                }
            });
            dialog.show(context.getSupportFragmentManager(), DialogOrderConfirmExFragment.class.getSimpleName());
        } else if ("1008".equals(resultCode)){
            if(errorEntity.getStatus()==102){
                try {
                    DialogOrderConfirmExQrFragment dialog = new DialogOrderConfirmExQrFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", errorEntity.getMessage());
                    dialog.setArguments(bundle);
                    dialog.setView(new IConfirmView() {
                        @Override
                        public void confirm(Object... params) {
                            AppTools.startQrCode(context, globalOrderNum,  TruckListPresenter.class.getSimpleName(), errorEntity.getDesc());
                        }
                    });
                    dialog.show(context.getSupportFragmentManager(), DialogOrderConfirmExQrFragment.class.getSimpleName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                AppTools.startQrCode(context, globalOrderNum,  TruckListPresenter.class.getSimpleName(), errorEntity.getDesc());
            }
        }else {
            if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
                EventBus.getDefault().post("update_1", "tc_tag_update");
            }
            mViewCallback.showToast(errorEntity.getDesc());
        }
    }

    /**
     * pageType 1 resets to the first page; any other value asks for currentPage as set by the last
     * successful reply. For example, a reply that reports page 3 sets currentPage to 4, and the
     * next non-refresh call requests page 4.
     */
    public void getMyTruck(int pageType) {
        // The adapter's mode is set now, and set again by whichever reply handler accepts the
        // result.
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        ((TruckListAdapter) mAdapter).setDZ(mIsDaZong);
        Map<String, Object> params = new HashMap<>();
        if (pageType == 1) {
            currentPage = 1;
        }
        params.put("currentPage", currentPage);
        String url="";
        String tag="";
        // queryType picks the URL and tag. The "IS_LD" override only matters on the non-DZ path,
        // because the DZ branch replaces url.
        switch (queryType) {
            case 0:
                url=RoleControlUtils.getTruckTmsUrlByRole("https://freight.example/wuliu-app/truckOrder/list.action");
                if(SPStaticUtils.getBoolean("IS_LD")){
                    url="https://freight.example/wuliu-app/truckOrder/ldlist.action";
                }
                tag=TAG_ZB_TC_1;
                break;
            case 1:
                params.put("queryType", 1);
                url=RoleControlUtils.getTruckTmsUrlByRole1("https://freight.example/wuliu-app/truckOrder/getOrderList.action");
                if(SPStaticUtils.getBoolean("IS_LD")){
                    url="https://freight.example/wuliu-app/truckOrder/ldGetOrderList.action";
                }
                tag=TAG_ZB_TC_2;
                break;
            case 2:
                params.put("queryType", 2);
                url=RoleControlUtils.getTruckTmsUrlByRole1("https://freight.example/wuliu-app/truckOrder/getOrderList.action");
                if(SPStaticUtils.getBoolean("IS_LD")){
                    url="https://freight.example/wuliu-app/truckOrder/ldGetOrderList.action";
                }
                tag=TAG_ZB_TC_3;
                break;
        }
        // Non-DZ lists are fetched by GET under the plain tag; DZ lists by POST under tag plus DZ,
        // so the two modes reach different handler pairs.
        if (!mIsDaZong) {
            ZBRest.sendGet(context,url,
                    params, generateHandlerV2(TruckListBean.class, tag, context));
        } else {
            if(queryType==0){
                url= "https://freight.example/wuliu-app/truckOrder/list.action";
            } else {
                url= "https://freight.example/wuliu-app/truckOrder/getOrderList.action";
            }
            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRoleZX(url),
                    params, generateHandlerV2(TruckListBean.class, tag + DZ,
                            context));
        }
    }

    /**
     * The six DZ handlers follow one pattern: check queryType, check that the mode is still DZ,
     * apply the list, then cache the adapter's data in mDataSoureZXDZ under the list type.
     */
    @Subscriber(tag = TAG_ZB_TC_1 + DZ)
    public void getMyTruckDZ(TruckListBean truckListBean) {
        if (queryType != 0) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (mIsDaZong) {
            ((TruckListAdapter) mAdapter).setDZ(true);
            success(truckListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureZXDZ);
        }
    }

    /**
     * A DZ-mode failure goes to failture only when the flag is still set; if the mode changed
     * after the request, the error is dropped.
     */
    @Subscriber(tag = TAG_ZB_TC_1 + DZ)
    public void getMyTruckDZ(ErrorEntity entity) {
        if (queryType != 0) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (mIsDaZong) {
            failture(entity);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_2 + DZ)
    public void getMyTruckDZ1(TruckListBean truckListBean) {
        if (queryType != 1) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (mIsDaZong) {
            ((TruckListAdapter) mAdapter).setDZ(true);
            success(truckListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureZXDZ);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_2 + DZ)
    public void getMyTruckDZ1(ErrorEntity entity) {
        if (queryType != 1) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (mIsDaZong) {
            failture(entity);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_3 + DZ)
    public void getMyTruckDZ2(TruckListBean truckListBean) {
        if (queryType != 2) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (mIsDaZong) {
            ((TruckListAdapter) mAdapter).setDZ(true);
            success(truckListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureZXDZ);
        }
    }


    @Subscriber(tag = TAG_ZB_TC_3 + DZ)
    public void getMyTruckDZ2(ErrorEntity entity) {
        if (queryType != 2) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (mIsDaZong) {
            failture(entity);
        }
    }

    /**
     * The six non-DZ handlers mirror the DZ ones but require the flag to be unset and cache into
     * mDataSoureZX.
     */
    @Subscriber(tag = TAG_ZB_TC_1)
    public void getMyTruck(TruckListBean truckListBean) {
        if (queryType != 0) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (!mIsDaZong) {
            ((TruckListAdapter) mAdapter).setDZ(false);
            success(truckListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureZX);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_1)
    public void getMyTruck(ErrorEntity errorEntity) {
        if (queryType != 0) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (!mIsDaZong) {
            failture(errorEntity);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_2)
    public void getMyTruck1(TruckListBean truckListBean) {
        if (queryType != 1) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (!mIsDaZong) {
            ((TruckListAdapter) mAdapter).setDZ(false);
            success(truckListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureZX);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_2)
    public void getMyTruck1(ErrorEntity errorEntity) {
        if (queryType != 1) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (!mIsDaZong) {
            failture(errorEntity);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_3)
    public void getMyTruck2(TruckListBean truckListBean) {
        if (queryType != 2) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (!mIsDaZong) {
            ((TruckListAdapter) mAdapter).setDZ(false);
            success(truckListBean);
            AppTools.cacheDataSource(queryType, mAdapter.getmDatas(), Constant.mDataSoureZX);
        }
    }

    @Subscriber(tag = TAG_ZB_TC_3)
    public void getMyTruck2(ErrorEntity errorEntity) {
        if (queryType != 2) {
            return;
        }
        boolean mIsDaZong=SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (!mIsDaZong) {
            failture(errorEntity);
        }
    }


    /**
     * The next page to request. Only a successful reply advances it, and only getMyTruck(1) resets
     * it.
     */
    private int currentPage = 1;
    /**
     * Once any page has loaded, a later non-success reply or network error no longer replaces the
     * list with error text.
     */
    boolean isSuccess;//是否获取过数据

    /**
     * Builds the page from the reply: the first page replaces the adapter contents, later pages
     * append. The page number is taken from the server's reply, not counted locally.
     */
    private void success(TruckListBean truckListBean) {
        try {
            mViewCallback.hidePageLoadingView();
            mViewCallback.hideLoadErrorView();
            iConfirmView.confirm();
            if (truckListBean.isSuccess()) {
                isSuccess = true;
                if (list_lg_good != null) {
                    list_lg_good.setVisibility(View.VISIBLE);
                }
                PageResultBean<TruckListResultBean> result = truckListBean.getResult();
                List<TruckListResultBean> objList = result.getObjList();
                // With no next page, load-more is turned off; nothing in this presenter turns it
                // back on.
                if (!result.isHasNextPage()) { //是否还有下一页isHasNextPage
                    list_lg_good.setHasMoreData(false, "");
                }
                // On the first page an empty list still reaches reload after the empty view is
                // shown, so earlier rows are cleared.
                if (currentPage == 1) {
                    if (objList == null || objList.size() == 0) {
                        mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                    }
                    mAdapter.reload(objList);
                } else {
                    mAdapter.addMore(objList);
                }
                currentPage = result.getCurrentPage() + 1;
            } else {
                // A non-success body only shows error text if nothing has loaded yet; otherwise
                // the rows stay on screen.
                if (!isSuccess) {
                    mViewCallback.showErrorTextOnly(truckListBean.getServiceMsg());
                }
            }
        } catch (Exception e) {
            // Any exception while applying the reply is printed, and the list keeps whatever it
            // showed before.
            e.printStackTrace();
        }
    }

    /**
     * A null code or the network error code is treated as a soft failure and shows text only
     * before the first load. Any other code shows both error views and empties the list.
     */
    private void failture(ErrorEntity errorEntity) {
        try {
            iConfirmView.confirm();
            mViewCallback.hidePageLoadingView();
            if (errorEntity.getResult() == null || RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
                if (!isSuccess) {
                    mViewCallback.showErrorTextOnly(errorEntity.getDesc());
                }
            } else {
                mViewCallback.showErrorTextOnly(errorEntity.getDesc());
                mViewCallback.showErrorTextNoButton(context, errorEntity);
                mAdapter.reload(new ArrayList<TruckListResultBean>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置当前操作的item
    private TruckListResultBean item;

    /**
     * Must be set before a DZ-mode delivery or pick-up, which read the order number from item, and
     * before accept if orderOpeType should be sent.
     */
    public void setItem(TruckListResultBean item) {
        this.item = item;
    }

    /**
     * Set by zcConfirm and zcConfirm2, and read later when a reply opens the OCR or QR screen.
     */
    private String globalOrderNum;

}
