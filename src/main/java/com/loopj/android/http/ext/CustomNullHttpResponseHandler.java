package com.loopj.android.http.ext;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * Handles envelopes that carry only a code and a message, delivering them through the type 1
 * callback; the object and list overloads are final and empty.
 */
public abstract class CustomNullHttpResponseHandler extends BaseCustomHttpResponseHandler<BaseResponseEntity> {

    public CustomNullHttpResponseHandler(Looper looper) {
        // Type 1 means the base class calls onSuccess with only the code and message.
        super(BaseResponseEntity.class, looper, 1);
    }

    public CustomNullHttpResponseHandler() {
        super(BaseResponseEntity.class, 1);
    }

    @Override
    protected BaseResponseEntity parseResponse(String content) throws Throwable {
        // Any content key is ignored; only "code", which is required, and the optional "message"
        // are read.
        BaseResponseEntity re = new BaseResponseEntity();
        JsonObject root = (new JsonParser()).parse(content).getAsJsonObject();
        re.setCode(root.get(CODE).getAsInt());
        if (root.has(MESSAGE)) {
            re.setMessage(root.get(MESSAGE).getAsString());
        }
        return re;
    }

    public final void onSuccess(int statusCode, Header[] headers, String res, int code, String msg, List<BaseResponseEntity> data) {

    }

    public final void onSuccess(int statusCode, Header[] headers, String res, int code, String msg, BaseResponseEntity data) {

    }

}
