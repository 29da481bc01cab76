/*
 * Drives the partner verification screen. It submits or updates the partner's documents, loads the
 * saved details, asks for a one-time authorization code and sends that code back. Each request
 * method shows a loading indicator and hands ZBRest a handler from generateHandlerV2 together with
 * a tag. The response comes back as a bus event under that tag, where a pair of same-named
 * subscribers separates the typed success bean from an ErrorEntity. Both paths hide the indicator,
 * and only success reaches IConfirmView. No subscriber runs unless onCreate has registered the
 * presenter and onDestroy has not yet unregistered it.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.QSDetailBean;
import com.torsanix.model.zhongbao_entity.QSStatusBean;

/**
 * 合作商认证
 */
public class QSAuthenticationPresenter extends UserInfoPresenter {

    private static final String QS_SUBMIT_TAG = "qs_submit_tag";
    private static final String QS_UPDATE_TAG = "qs_update_tag";
    private static final String QS_DETAIL_TAG = "qs_detail_tag";
    // request URLs, also used as event tags
    private static final String QS_AUTHORIZATION = "https://api.logistics.example/wuliu-app/qishi/authorization.action";
    private static final String QS_VERIFICATION_CODE = "https://api.logistics.example/wuliu-app/qishi/sendAuthorization.action";

    /**
     * These are kept here as well as passed to UserInfoPresenter's constructor, because the
     * methods below use these references directly.
     */
    private Context context;
    private IBaseView mViewCallback;
    private IConfirmView iConfirmView;

    public QSAuthenticationPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
        super(context, mViewCallback,iConfirmView);
        this.context = context;
        this.mViewCallback = mViewCallback;
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onCreate() {
        // Registration is what makes the @Subscriber methods below reachable. Without it every
        // response is dropped and the loading dialog stays up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交资料
     * @param driverName
     * @param truckTem1
     * @param truckTem2
     * @param truckTem3
     */
    public void submitQs(String driverName , String truckTem1 , String truckTem2 , String truckTem3,String driverLicence,String driving,String docs) {
        mViewCallback.showLoadingDialog();
        // The seven strings go to ZBRest in the order received. The reply is parsed as
        // QSStatusBean and posted under QS_SUBMIT_TAG.
        ZBRest.submitQs(context , driverName , truckTem1 , truckTem2 , truckTem3,driverLicence,driving,docs, generateHandlerV2(QSStatusBean.class,QS_SUBMIT_TAG,context));
    }

    @Subscriber(tag = QS_SUBMIT_TAG)
    public void onsubmitQs(QSStatusBean baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getServiceMsg());
        // On success the view is confirmed with code 100. Otherwise nothing is confirmed and the
        // screen stays as it is.
        if(baseBean.isSuccess()){
            iConfirmView.confirm( 100);
        }else {
            mViewCallback.showToast(baseBean.getServiceMsg());
        }
    }

    @Subscriber(tag = QS_SUBMIT_TAG)
    public void onsubmitQs(ErrorEntity baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getDesc());
    }

    /**
     * 更新资料
     * @param driverName
     * @param truckTem1
     * @param truckTem2
     * @param truckTem3
     */
    public void updateQs(String driverName , String truckTem1 , String truckTem2 , String truckTem3, String driverLicence, String driving, String docs) {
        mViewCallback.showLoadingDialog();
        // Unlike submit, the update reply is parsed only as BaseLgEntity, so no status data comes
        // back from it.
        ZBRest.updateQs(context , driverName , truckTem1 , truckTem2 , truckTem3,driverLicence,driving,docs, generateHandlerV2(BaseLgEntity.class,QS_UPDATE_TAG,context));
    }

    @Subscriber(tag = QS_UPDATE_TAG)
    public void onupdateQs(BaseLgEntity baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getServiceMsg());
        if(baseBean.isSuccess()){
            iConfirmView.confirm( 100);
        }
    }

    @Subscriber(tag = QS_UPDATE_TAG)
    public void onupdateQs(ErrorEntity baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getDesc());
    }

    public void detailQs() {
        mViewCallback.showPageLoadingView();
        // This uses the page-level loader rather than a dialog, and the failure subscriber below
        // shows error text in place of the page content.
        ZBRest.getQSDetail(context , generateHandlerV2(QSDetailBean.class,QS_DETAIL_TAG,context));
    }


    @Subscriber(tag = QS_DETAIL_TAG)
    public void ondetailQs(QSDetailBean baseBean){
        mViewCallback.hidePageLoadingView();
        // The whole detail bean is passed to the view with code 100. There is no isSuccess check,
        // so a service-level failure is passed through unchanged.
        iConfirmView.confirm( 100,baseBean);
    }

    @Subscriber(tag = QS_DETAIL_TAG)
    public void ondetailQs(ErrorEntity baseBean){
        mViewCallback.hidePageLoadingView();
        mViewCallback.showErrorTextOnly(baseBean.getDesc());
    }

    /**
     * 发送一次性授权码
     */
    public void authorization(String code){
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        // The code entered by the user is sent as the authorizationCode form field, and the URL
        // itself doubles as the event tag.
        params.put("authorizationCode",code);
        ZBRest.sendPostV2(context, QS_AUTHORIZATION, params, generateHandlerV2(BaseLgEntity.class, QS_AUTHORIZATION, context));
    }

    @Subscriber(tag = QS_AUTHORIZATION)
    public void authorization(BaseLgEntity baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getServiceMsg());
        if (baseBean.isSuccess()){
            //记录合作商认证信息
            UserOpercation.getInstance().setCurrentAuthUserType(1);
            iConfirmView.confirm(2);
        }
    }

    @Subscriber(tag = QS_AUTHORIZATION)
    public void authorization(ErrorEntity baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getDesc());
    }

    /**
     * 获取授权码
     */
    public void qishiSendVerificationCode() {
        mViewCallback.showLoadingDialog();
        // This is a GET with no parameters. Success confirms the view with code 101, a code
        // different from those used by the other requests here.
        ZBRest.sendGet(context, QS_VERIFICATION_CODE, null, generateHandlerV2(BaseLgEntity.class, QS_VERIFICATION_CODE, context));
    }

    @Subscriber(tag = QS_VERIFICATION_CODE)
    public void qishiOnRetrieveVerificationCode(BaseLgEntity baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getServiceMsg());
        if (baseBean.isSuccess()){
            iConfirmView.confirm(101);
        }
    }

    @Subscriber(tag = QS_VERIFICATION_CODE)
    public void qishiOnRetrieveVerificationCode(ErrorEntity baseBean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getDesc());
    }
}
