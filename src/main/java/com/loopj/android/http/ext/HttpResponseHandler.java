/*
 * Turns each response into an EventBus event: parsed entities, error entities, or a re-login
 * signal. Events are posted under the tag given at construction, so subscribers for that tag
 * receive both successes and errors. The body is parsed into the given class, which is cast to
 * BaseEntity, and its result code picks the event. It also checks connectivity on start and maps
 * status 0 failures to a network error.
 */
package com.loopj.android.http.ext;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.BaseEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

import cz.msebera.android.httpclient.Header;
import com.bj.zhidian.wuliu.util.RestUtils;

public class HttpResponseHandler extends GsonObjectHttpResponseHandler {

    private String eventTAG;      //事件的标记
    private Context mContext;

    /**
     * Holds the same class passed to the parent, typed as a BaseEntity subclass.
     */
    protected final Class<? extends BaseEntity> clazz;

    public HttpResponseHandler(Class clazz, String tag, Context context) {
        super(clazz);
        this.clazz = clazz;
        this.eventTAG = tag;
        this.mContext = context;
    }

    private boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * With no network only the error event is posted and super.onStart is skipped.
     */
    @Override
    public void onStart() {
        if (!isNetworkConnected(mContext)) {
            EventBus.getDefault().post(generateErrorEntity(RestUtils.NETWORK_ERROR_CODE, "当前网络不可用，请检查你的网络设置"), eventTAG);
        } else {
            super.onStart();
        }
    }

    /**
     * Overrides the parent's single-object callback; the raw class type makes JSON_TYPE erase to
     * Object here.
     */
    public void onSuccess(final int statusCode, final Header[] headers, final String rawJsonResponse, final Object response) {
        // A 204 posts an error entity straight away, with "204" as result and the raw body as
        // description.
        if (204 != statusCode) {
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    Log.d("zdl", "result--->" + rawJsonResponse);
                    if (response != null) {
                        // The parsed class must extend BaseEntity, or this cast fails.
                        BaseEntity baseEntity = (BaseEntity) response;
                        // "000" posts the entity itself, "100" posts "off_line_login" under
                        // "tag_login_again" instead of the request's tag, and any other result
                        // becomes an error entity with that result and description.
                        if ("000".equals(baseEntity.getResult())) {
                            EventBus.getDefault().post(response, eventTAG);
                        } else if ("100".equals((baseEntity.getResult()))) {
                            EventBus.getDefault().post("off_line_login", "tag_login_again");
                        } else {
                            EventBus.getDefault().post(generateErrorEntity(baseEntity.getResult(), baseEntity.getDesc()), eventTAG);
                        }
                    } else {
                        // A null parse result becomes an error whose result is the HTTP status as
                        // text, e.g. "200", with the raw body as description.
                        EventBus.getDefault().post(generateErrorEntity(statusCode + "", rawJsonResponse), eventTAG);
                    }
                }
            });

        } else {
            EventBus.getDefault().post(generateErrorEntity(statusCode + "", rawJsonResponse), eventTAG);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // 详细日志
        Log.e("HttpLog", "失败的返回结果==》" + "statusCode=" + statusCode + responseString);

        // A status of 0 is reported as the network-unavailable error rather than with the body.
        if (statusCode == 0) {
            EventBus.getDefault().post(generateErrorEntity(RestUtils.NETWORK_ERROR_CODE, "当前网络不可用，请检查你的网络设置"), eventTAG);
        } else {
            EventBus.getDefault().post(generateErrorEntity(statusCode+"", responseString), eventTAG);
        }
    }

    /**
     * Builds the error event; String.valueOf turns a null result into the text "null".
     */
    private ErrorEntity generateErrorEntity(String result, String desc) {
        ErrorEntity errorEntity = new ErrorEntity();
        errorEntity.setResult(String.valueOf(result));
        errorEntity.setDesc(desc);
        return errorEntity;
    }

}
