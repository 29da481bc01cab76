package com.loopj.android.http.ext;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * Handles envelopes whose content is a single JSON value, converting it with Gson into the target
 * class and delivering it through the type 2 callback. The code-only and list overloads are final
 * and empty.
 */
public abstract class CustomObjectHttpResponseHandler<JSON_TYPE> extends BaseCustomHttpResponseHandler<JSON_TYPE> {

    public CustomObjectHttpResponseHandler(Class typeClass, Looper looper) {
        // 2 makes the base class cast the parsed entity to ObjectResponseEntity and pass its data
        // to the single-object onSuccess.
        super(typeClass, looper, 2);
    }

    public CustomObjectHttpResponseHandler(Class typeClass) {
        super(typeClass, 2);
    }

    @Override
    protected BaseResponseEntity parseResponse(String content) throws Throwable {
        ObjectResponseEntity<JSON_TYPE> re = new ObjectResponseEntity<>();
        JsonObject root = (new JsonParser()).parse(content).getAsJsonObject();
        // "code" is required; a missing key or a non-object root throws and is reported as a
        // failure by the base class.
        re.setCode(root.get(CODE).getAsInt());
        if (root.has(MESSAGE)) {
            re.setMessage(root.get(MESSAGE).getAsString());
        }
        // Whatever element sits under content is converted into clazz; without the key setData is
        // not called.
        if (root.has(CONTENT)) {
            Gson gson = new Gson();
            JsonElement data = root.get(CONTENT);
            re.setData(gson.fromJson(data, clazz));
        }
        return re;
    }

    public final void onSuccess(int statusCode, Header[] headers, String res, int code, String msg) {

    }


    public final void onSuccess(int statusCode, Header[] headers, String res, int code, String msg, List<JSON_TYPE> data) {

    }
}
