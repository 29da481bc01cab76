/*
 * Sends the app's HTTP requests through one shared AsyncHttpClient, as GETs, form POSTs or
 * JSON-body POSTs. Each request method first checks connectivity. When offline it posts a network
 * ErrorEntity on the EventBus, tagged with the handler's tag string, and returns without sending.
 * Otherwise every method except postV2 records, while recording is on, the context, URL, handler
 * and at most one body kind in static fields, so that execLastRequest can send the same call
 * again. Each send rewrites the URL through serverUrl, attaches freshly built headers and keeps
 * the returned RequestHandle; all of this state is static and shared by every caller.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;
import android.util.Log;

import com.bj.zhidian.wuliu.ApplicationHelper;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.ErrorEntity;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.Calendar;
import java.util.Map;

/**
 * 网络框架的封装，及对无网络等错误的自定义处理
 */
public final class RestUtils {
    /**
     * A single client serves every caller, so the proxy set in generateHeader and cancellations by
     * context or tag reach all requests.
     */
    protected static final AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Result code placed in the ErrorEntity posted when there is no network; generateErrorEntity
     * pairs it with a fixed user message.
     */
    public static final String NETWORK_ERROR_CODE = "10000";
    public static final String SUCCESS_CODE = "000";
    public static final String MODULE_ID="?moduleId=7E41CE7E78F0C5C9CF811D9058A7FB32";

    /**
     * Allocated on the first call and then reused: each call overwrites all seven slots and
     * returns the same array object.
     */
    private static Header[] header;

    /**
     * Besides filling the headers, this has a side effect on the shared client: when the system
     * reports a non-empty default proxy host and a positive port, it applies them.
     */
    private static Header[] generateHeader() {
        if (header == null) {
            header = new Header[7];
        }
        header[0] = new BasicHeader("version",  String.valueOf(getVersionCode()));
        header[1] = new BasicHeader("secret_key", "YOUR_SECRET_KEY");
        header[2] = new BasicHeader("app_key", "android");
        String proxyHost = Proxy.getDefaultHost();
        int proxyPort = Proxy.getDefaultPort();
        if (!TextUtils.isEmpty(proxyHost) && proxyPort > 0) {
            client.setProxy(proxyHost, proxyPort);
        }
        // The same token is sent twice, under both sessionId and token.
        String token = UserOpercation.getInstance().getToken();
        header[3] = new BasicHeader("sessionId", token);
        // Formatted with the pattern shown at the moment the headers are built, so a replayed
        // request carries a new timestamp.
        header[4] = new BasicHeader("timestamp", DateUtils.getDateString("yyyy-MM-dd HH:mm:ss",
                Calendar.getInstance().getTime()));
        header[5] = new BasicHeader("token", token);
        header[6] = new BasicHeader("fromType", "android");
        StringBuilder sb = new StringBuilder();
        for (Header mheader : header) {
            // 密钥和令牌不写入日志
            String name = mheader.getName();
            boolean secret = "secret_key".equals(name) || "sessionId".equals(name) || "token".equals(name);
            sb.append("\n").append(secret ? name + ": ***" : mheader);
        }
        Log.e("zhang", "Header==>" + sb.toString());
        return header;
    }

    //设置是否记录请求参数
    public static void setRecordFlag(boolean recordFlag) {
        // When false, the request methods leave the recorded fields as they were, so
        // execLastRequest sends again whatever was recorded last while the flag was on.
        mRecordFlag = recordFlag;
    }

    private static boolean mRecordFlag = true;
    /**
     * At most one of mLastParams, mLastMap and mLastObjMap is non-null after a recording, and that
     * one picks the branch in execLastRequest.
     */
    private static Context mLastContext;
    private static String mLastURL;
    private static RequestParams mLastParams;
    private static Map<String, String> mLastMap;
    private static Map<String, Object> mLastObjMap;
    private static RequestHandle mLastHandle;
    private static ResponseHandlerInterface mLastHandler;

    /**
     * Reads versionCode from the package manager and returns 0 if the package cannot be found.
     */
    public static int getVersionCode() {
        Context context = ApplicationHelper.getInstance().getContext();
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(ApplicationHelper.getInstance().getContext()
                    .getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            code = 0;
        }
        return code;
    }

    /**
     * The server root can be pointed at another server with the system property "wuliu.server"
     * (for example http://127.0.0.1:8080); unset, the URL stays as written. AskService reads it too.
     */
    public static String serverUrl(String url) {
        String root = System.getProperty("wuliu.server");
        if (root == null || root.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+/?", root.endsWith("/") ? root : root + "/");
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static void get(Context context, String url, ResponseHandlerInterface responseHandler) {

        // The error event is posted with the handler's tag, so only the subscriber that made this
        // call receives it.
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, ""),
                    (String) responseHandler.getTag());
            return;
        }
        Log.e("zhang", "url==>" + url + "请求参数为==》");
        if (mRecordFlag) {
            mLastContext = context;
            mLastURL = url;
            mLastHandler = responseHandler;

            // All recorded bodies are cleared, so a retry after a GET does not repeat an earlier
            // body.
            mLastParams = null;
            mLastMap = null;
            mLastObjMap = null;
        }

        // The handle is stored even when recording is off, so getLasthandle always refers to the
        // latest send.
        mLastHandle = client.get(context, serverUrl(url), generateHeader(), null, responseHandler);
    }

    public static void post(Context context, String url, ResponseHandlerInterface responseHandler) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, ""),
                    ((String) responseHandler.getTag()));
            return;
        }
        // An empty RequestParams is sent, so the POST carries no form fields.
        RequestParams params = new RequestParams();
        if (mRecordFlag) {
            mLastContext = context;
            mLastURL = url;
            mLastHandler = responseHandler;

            mLastParams = null;
            mLastMap = null;
            mLastObjMap = null;
        }

        mLastHandle = client.post(context, serverUrl(url), generateHeader(), params, null, responseHandler);
    }

    public static void post(Context context, String url, RequestParams params,
                            ResponseHandlerInterface responseHandler) {
        // This overload logs the parameters before the connectivity check, so they are logged even
        // when the request is not sent.
        Log.e("zhang", "url==>" + url + "请求参数为==》" + params.toString());

        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, ""),
                    ((String) responseHandler.getTag()));
            return;
        }
        if (mRecordFlag) {
            mLastContext = context;
            mLastURL = url;
            mLastHandler = responseHandler;

            // The caller's RequestParams object itself is stored, so changes the caller makes to
            // it later appear in a replay.
            mLastParams = params;
            mLastMap = null;
            mLastObjMap = null;
        }

        mLastHandle = client.post(context, serverUrl(url), generateHeader(), params, null, responseHandler);
    }

    public static void post(Context context, String url,
                            Map<String, String> map,
                            ResponseHandlerInterface responseHandler) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, ""),
                    ((String) responseHandler.getTag()));
            return;
        }

        if (mRecordFlag) {
            mLastContext = context;
            mLastURL = url;
            mLastHandler = responseHandler;

            mLastParams = null;
            mLastMap = map;
            mLastObjMap = null;
        }
        RequestParams params = new RequestParams();
        // The whole map becomes one form field named jsonData, holding the text that
        // GsonUtils.parseToString produces.
        params.put("jsonData", GsonUtils.parseToString(map));
        Log.e("zhang", "url==>" + url + "请求参数为==》" + params.toString());
        mLastHandle = client.post(context, serverUrl(url), generateHeader(), params, null, responseHandler);
    }

    /**
     * Works like the Map<String, String> post, but the map is recorded in its own field so that a
     * replay comes back through this method.
     */
    public static void postJsonObject(Context context, String url,
                                      Map<String, Object> map,
                                      ResponseHandlerInterface responseHandler) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, ""),
                    ((String) responseHandler.getTag()));
            return;
        }
        if (mRecordFlag) {
            mLastContext = context;
            mLastURL = url;
            mLastHandler = responseHandler;

            mLastParams = null;
            mLastMap = null;
            mLastObjMap = map;
        }
        RequestParams params = new RequestParams();
        params.put("jsonData", GsonUtils.parseToString(map));
        Log.e("zhang", "url==>" + url + "请求参数为==》" + params.toString());
        mLastHandle = client.post(context, serverUrl(url), generateHeader(), params, null, responseHandler);
    }

    public static void cancelRequestHandleByContext(Context context) {
        // The second argument, true, allows requests that are already running to be interrupted.
        client.cancelRequests(context, true);
    }

    public static void cancelRequestHandleByTag(String TAG) {
        client.cancelRequestsByTAG(TAG, true);
    }

    public static RequestHandle getLasthandle() {
        return mLastHandle;
    }


    /**
     * Replays through the public methods in the order params, string map, object map, then
     * body-less POST. Those methods check the network again and, with recording on, store the same
     * values again.
     */
    public static void execLastRequest() {
        if (mLastParams != null) {
            post(mLastContext, mLastURL, mLastParams, mLastHandler);
        } else if (mLastMap != null) {
            post(mLastContext, mLastURL, mLastMap, mLastHandler);
        } else if (mLastObjMap != null) {
            postJsonObject(mLastContext, mLastURL, mLastObjMap, mLastHandler);
        } else {
            post(mLastContext, mLastURL, mLastHandler);
        }
    }

    /**
     * Counts a network that is still connecting as connected; with no active network it returns
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            return info.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * For NETWORK_ERROR_CODE the given message is replaced by the fixed text; any other code keeps
     * errorMsg.
     */
    private static ErrorEntity generateErrorEntity(String errorCode, String errorMsg) {
        ErrorEntity entity = new ErrorEntity();
        entity.setResult(String.valueOf(errorCode));
        entity.setDesc(errorMsg);
        if (NETWORK_ERROR_CODE.equals(errorCode)) {
            entity.setDesc("当前网络环境较差，请稍后重试。");
        }
        return entity;
    }

    /**
     * Sends the serialized map as a raw UTF-8 JSON body with content type application/json, not as
     * a form field. It records nothing, so execLastRequest never replays it, but mLastHandle is
     * still updated.
     */
    public static void postV2(Context context,
                              String url,
                              Map<String, String> map,
                              ResponseHandlerInterface responseHandler) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, ""),
                    ((String) responseHandler.getTag()));
            return;
        }
        // Logging only; the map is serialized again below for the request body.
        if(map!=null){
            Log.e("zhang", "url==>" + url + "请求参数为==》" + map.toString());
            Log.e("zhang", "url==>" + url + "请求参数为json==》" +
                    GsonUtils.parseToString(map));
        }

        mLastHandle = client.post(context, serverUrl(url), generateHeader(), new StringEntity(GsonUtils.parseToString(map), "UTF-8"),
                "application/json;charset=utf-8", responseHandler);
    }
}
