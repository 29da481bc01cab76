/*
 * Supports a side menu: it fetches and changes the order-receive status and type, and loads the
 * user's display name. Each request pairs a tag with subscribers for a success and an error reply.
 * Results reach iConfirmView.confirm, where codes 1, 2 and 3 mark a fetched status, an updated
 * status and an updated type. Update errors appear as toasts, while fetch errors are ignored.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.model.zhongbao_entity.OrderReceiveStatusBean;

public class leftMenuPresenter extends UserStatusPresenter {

    private static final String HOME_GET_USER_INFO_TAG = "HOME_GET_USER_INFO_TAG";
    /**
     * Holds the last value sent, because the success reply reports this field instead of reading
     * the value from the response; if two updates overlap, both replies report the later value.
     */
    private int orderReceiveStatus;
    private int orderReceiveType;
    private static final String GETORDERRECEIVESTATUS = "GETORDERRECEIVESTATUS";
    private static final String UPDATEORDERRECEIVESTATUS = "UPDATEORDERRECEIVESTATUS";
    private static final String UPDATEORDERRECEIVETYPE = "UPDATEORDERRECEIVETYPE";

    public leftMenuPresenter(Context mContext, IBaseView mViewCallback, IConfirmView confirmView) {
        super(mContext, mViewCallback, confirmView);
    }


    /**
     * 获取接单状态
     */
    public void getOrderReceiveStatus() {
        // Only auth user types 1, 2 and 3 send the request; for any other type nothing is sent or
        // shown.
        int currentAuthUserType = UserOpercation.getInstance().getCurrentAuthUserType();
        if (currentAuthUserType == 3 || currentAuthUserType == 1 || currentAuthUserType == 2){
            RequestParams params = new RequestParams();
            ZBRest.sendPostV2(context, "https://api.logistics.example/wuliu-app/qishi/getOrderReceiveStatus.action", params, generateHandlerV2(OrderReceiveStatusBean.class, GETORDERRECEIVESTATUS, context));
        }
    }

    /**
     * A failed reply is ignored, and no dialog needs hiding because none was shown for the fetch.
     */
    @Subscriber(tag = GETORDERRECEIVESTATUS)
    public void getOrderReceiveStatus(OrderReceiveStatusBean info) {
        if (info.isSuccess()){
            iConfirmView.confirm(info.getResult(),1);
        }
    }

    @Subscriber(tag = GETORDERRECEIVESTATUS)
    public void getOrderReceiveStatus(ErrorEntity info) {

    }

    /**
     * 更新司机接单状态
     */
    public void updateOrderReceiveStatus(int orderReceiveStatus) {
        // Stored before sending so the reply handler can confirm it with code 2.
        this.orderReceiveStatus = orderReceiveStatus;
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("orderReceiveStatus",orderReceiveStatus);
        ZBRest.sendPostV2(context, "https://api.logistics.example/wuliu-app/qishi/updateOrderReceiveStatus.action", params, generateHandlerV2(BaseLgEntity.class, UPDATEORDERRECEIVESTATUS, context));

    }

    /**
     * On success the stored value is confirmed; otherwise the server message is shown.
     */
    @Subscriber(tag = UPDATEORDERRECEIVESTATUS)
    public void updateOrderReceiveStatus(BaseLgEntity info) {
        mViewCallback.hideLoadingDialog();
        if (info.isSuccess()){
            iConfirmView.confirm(orderReceiveStatus,2);
        }else {
            mViewCallback.showToast(info.getServiceMsg());
        }
    }

    @Subscriber(tag = UPDATEORDERRECEIVESTATUS)
    public void updateOrderReceiveStatus(ErrorEntity errorInfo) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorInfo.getDesc());
    }

    /**
     * 更新司机接单类型
     */
    public void updateOrderReceiveType(int orderReceiveType) {
        // Stored before sending so the reply handler can confirm it with code 3.
        this.orderReceiveType = orderReceiveType;
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("orderReceiveType",orderReceiveType);
        ZBRest.sendPostV2(context, "https://api.logistics.example/wuliu-app/qishi/updateOrderReceiveType.action", params, generateHandlerV2(BaseLgEntity.class, UPDATEORDERRECEIVETYPE, context));
    }

    @Subscriber(tag = UPDATEORDERRECEIVETYPE)
    public void updateOrderReceiveType(BaseLgEntity info) {
        mViewCallback.hideLoadingDialog();
        if (info.isSuccess()){
            iConfirmView.confirm(orderReceiveType,3);
        }else {
            mViewCallback.showToast(info.getServiceMsg());
        }
    }

    @Subscriber(tag = UPDATEORDERRECEIVETYPE)
    public void updateOrderReceiveType(ErrorEntity errorInfo) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorInfo.getDesc());
    }

    /**
     * Sent without a loading dialog, so neither reply handler hides one.
     */
    public void getUserInfo(){
        ZBRest.sendGet(context,"https://api.logistics.example/wuliu-app/user/getInfo.action",null,generateHandlerV2(UserInfoBean.class, HOME_GET_USER_INFO_TAG, context));
    }

    /**
     * A non-empty server name is saved as the nickname; a null result or empty name falls back to
     * the login name. For example, a name of "" leads to the login name being saved and confirmed.
     */
    @Subscriber(tag = HOME_GET_USER_INFO_TAG)
    public void onUserInfo(UserInfoBean info){
        if (info.isSuccess()){
            if (info.getResult() != null && !TextUtils.isEmpty(info.getResult().getName())){
                UserOpercation.getInstance().setNickName(info.getResult().getName());
                iConfirmView.confirm(info.getResult().getName());

            }else{
                String name = UserOpercation.getInstance().getLoginName();
                UserOpercation.getInstance().setNickName(name);
                iConfirmView.confirm(name);
            }
        }
    }

    /**
     * An error leaves the stored nickname unchanged and notifies nothing.
     */
    @Subscriber(tag = HOME_GET_USER_INFO_TAG)
    public void onUserInfo(ErrorEntity errorInfo){

    }
}
