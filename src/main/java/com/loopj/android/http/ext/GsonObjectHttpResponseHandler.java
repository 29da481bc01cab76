/*
 * Parses the whole body into one object of the target class using the shared MyGson instance and
 * leaves only the single-object callback to implement.
 */
package com.loopj.android.http.ext;

import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.MyGson;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public abstract class GsonObjectHttpResponseHandler<JSON_TYPE> extends BaseGsonHttpResponseHandler<JSON_TYPE> {

    public GsonObjectHttpResponseHandler(Class<JSON_TYPE> typeClass, Looper looper) {
        super(typeClass, looper);
    }

    public GsonObjectHttpResponseHandler(Class<JSON_TYPE> typeClass) {
        super(typeClass);
    }

    protected Object parseResponse(String content) throws Throwable {
        // Every body is logged at error level under "HttpLog" before parsing.
        Log.e("HttpLog", "成功的返回结果==》"+content);
        return MyGson.getGson().fromJson(content, clazz);
    }

    public final void onSuccess(int statusCode, Header[] headers, String responseString, List<JSON_TYPE> data) {

    }
}
