/*
 * Handles Gson-parsed HTTP responses and turns every outcome into an EventBus post under the
 * handler's tag, so subscribers to that tag get either the parsed entity or an ErrorEntity.
 * onStart checks connectivity first and posts a network error when offline. onSuccess unwraps
 * BaseLgEntity results and branches on their status code. A NextTimeBean reply feeds the location
 * timers instead of being posted, and session codes go through reLogin, which stops location and
 * opens the login screen. Failures and 204 replies become an ErrorEntity built from a status code
 * and a message.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.bj.zhidian.wuliu.ApplicationHelper;
import com.bj.zhidian.wuliu.activity.LoginActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.loopj.android.http.ext.GsonObjectHttpResponseHandler;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.NextTimeBean;
import com.torsanix.model.zhongbao_entity.QrCodeBean;

import cz.msebera.android.httpclient.Header;

public class HttpResponseHandlerV2 extends GsonObjectHttpResponseHandler {

    public String getEventTAG() {
        return eventTAG;
    }

    private String eventTAG;

    /**
     * Kept beside the superclass copy; the unchecked Class argument has to be a BaseLgEntity
     * subtype, because onSuccess casts the parsed object to one.
     */
    protected final Class<? extends BaseLgEntity> clazz;
    private Context mContext;

    /**
     * The same tag serves as the request tag and as the EventBus tag that every result is posted
     * under.
     */
    public HttpResponseHandlerV2(Class cls, String eventTAG, Context mContext) {
        super(cls);
        clazz = cls;
        this.eventTAG = eventTAG;
        this.mContext = mContext;
        setTag(eventTAG);
    }



    /**
     * A network that is still connecting counts as available, so onStart only short-circuits when
     * there is no active network at all.
     */
    private boolean isNetworkConnected(Context context) {
        NetworkInfo mNetworkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();
    }
    @Override
    public void onStart() {
        // When offline, the superclass onStart is skipped and subscribers get the network error
        // code at once.
        if(!isNetworkConnected(mContext)){
            EventBus.getDefault().post(generateErrorEntity(RestUtils.NETWORK_ERROR_CODE, "当前网络不可用，请检查你的网络设置"), eventTAG);

        }else{
            super.onStart();
        }
            return;
    }

    @Override
    public void onSuccess(final int statusCode, Header[] headers, final String rawJsonResponse, final Object response) {
        // A 204 reply has no body to parse, so it goes straight to an ErrorEntity holding the raw
        // text.
        if (204 != statusCode) {
            // All status dispatch for parsed replies runs inside the runnable passed to
            // postRunnable, not directly in this callback.
            postRunnable(new Runnable() {

                @Override
                public void run() {
                    Log.d("zdl", "result--->" + rawJsonResponse);
                    if (response != null) {
                        BaseLgEntity lgEntity = (BaseLgEntity) response;
                        if (lgEntity.isSuccess()) {
                            // A successful NextTimeBean reschedules both location timers and is
                            // never posted to subscribers; nextTime 30 becomes 30000 as a long
                            // product.
                            if(lgEntity instanceof NextTimeBean){
                                NextTimeBean nextTimeBean = (NextTimeBean)lgEntity;
                                ScreenLockLocation.getIstance().init(mContext).start(nextTimeBean.getResult().getNextTime() * 1000L);
                                LocationBackgroundUtil.getLocationBackgroundUtil().updateLocationTime(nextTimeBean.getResult().getNextTime() * 1000L);
                            }else {
                                EventBus.getDefault().post(response, eventTAG);
                            }
                        } else {
                            // 998 and 999 go through reLogin, and 800 only stops background
                            // location with nothing posted. 1008 gets QR-specific detail when the
                            // reply is a QrCodeBean. Any other status is posted as an error
                            // carrying status and message.
                            if (lgEntity.getStatus() == 998 || lgEntity.getStatus() == 999) {
                                reLogin(lgEntity, (BaseLgEntity) response, statusCode);
                            }else if(lgEntity.getStatus() == 800){
                                LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
                            }else if(lgEntity.getStatus() == 1008){
                                if(response instanceof QrCodeBean){
                                    QrCodeBean qrCodeBean = (QrCodeBean)response;
                                    EventBus.getDefault().post(generateErrorEntity1(qrCodeBean), eventTAG);
                                }else {
                                    EventBus.getDefault().post(generateErrorEntity(lgEntity.getStatus() + "", lgEntity.getMessage()), eventTAG);
                                }
                            }
                            else {
                                EventBus.getDefault().post(generateErrorEntity(lgEntity.getStatus() + "", lgEntity.getMessage()), eventTAG);
                            }

                        }
                    } else {
                        // Gson produced no object, so the HTTP status and the raw body are
                        // reported instead.
                        EventBus.getDefault().post(generateErrorEntity(statusCode + "", rawJsonResponse), eventTAG);
                    }
                }

            });
        } else {
            EventBus.getDefault().post(generateErrorEntity(statusCode + "", rawJsonResponse), eventTAG);
        }
    }

    /**
     * If the sixth request header holds a value that differs from the token now stored, only a
     * network error is posted and nothing is cleared or stopped.
     */
    private void reLogin(BaseLgEntity lgEntity, BaseLgEntity response, int statusCode) {

        Header[] headers = getRequestHeaders();
        if (null != headers) {
            if (headers.length > 5) {
                String _temp = headers[5].getValue();
                if (_temp != null && !_temp.equals(UserOpercation.getInstance().getToken())) {
                    EventBus.getDefault().post(generateErrorEntity(RestUtils.NETWORK_ERROR_CODE, ""), eventTAG);
                    return;
                }
            }
        }
        // Both codes call setCacheWithoutKey and stop location. 998 passes the server message to
        // the login screen as DialogMsg, while 999 posts its service message as an error before
        // opening login.
        if(lgEntity.getStatus() == 998){
            UserOpercation.getInstance().setCacheWithoutKey("");
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
            // NEW_TASK is required because the application context is not an activity, and
            // CLEAR_TASK drops the existing back stack so login becomes the only screen.
            ApplicationHelper.getInstance().getContext().startActivity(new Intent(ApplicationHelper.getInstance().getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("DialogMsg", response.getMessage()));
        }else if(lgEntity.getStatus() == 999){
            UserOpercation.getInstance().setCacheWithoutKey("");
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
            EventBus.getDefault().post(generateErrorEntity(statusCode + "", lgEntity.getServiceMsg()), eventTAG);
            ApplicationHelper.getInstance().getContext().startActivity(new Intent(ApplicationHelper.getInstance().getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        android.util.Log.e("zhang","失败的返回结果==》statusCode="+statusCode+responseString);
        // A zero status is reported with the network error code and the offline message rather
        // than as code 0.
        if(statusCode == 0){
            EventBus.getDefault().post(generateErrorEntity(RestUtils.NETWORK_ERROR_CODE,"当前网络不可用，请检查你的网络设置"), eventTAG);
        }else{
            EventBus.getDefault().post(generateErrorEntity(statusCode + "", responseString), eventTAG);
        }
    }

    /**
     * Result holds the status text and Desc the message; String.valueOf on a String argument
     * returns it unchanged, except that null becomes "null".
     */
    private ErrorEntity generateErrorEntity(String statuscode, String msg) {
        ErrorEntity errorEntity = new ErrorEntity();
        errorEntity.setResult(String.valueOf(statuscode));
        errorEntity.setDesc(msg);
        return errorEntity;
    }
    /**
     * Copies the outer status and message like generateErrorEntity, then the nested result's own
     * status and message when that result exists, so subscribers see both levels.
     */
    private ErrorEntity generateErrorEntity1(QrCodeBean qrCodeBean) {
        ErrorEntity errorEntity = new ErrorEntity();
        errorEntity.setResult(String.valueOf(qrCodeBean.getStatus()));
        errorEntity.setDesc(qrCodeBean.getMessage());
        if(qrCodeBean.getResult()!=null){
            errorEntity.setStatus(qrCodeBean.getResult().getStatus());
            errorEntity.setMessage(qrCodeBean.getResult().getMessage());
        }
        return errorEntity;
    }
}
