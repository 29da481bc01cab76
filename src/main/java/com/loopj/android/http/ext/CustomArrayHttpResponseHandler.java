/*
 * Handles envelopes whose content is a JSON array, turning each element into the target class and
 * delivering the list through the type 4 callback. The two onSuccess overloads for other shapes
 * are final and empty, so subclasses implement only the list one.
 */
package com.loopj.android.http.ext;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomArrayHttpResponseHandler<JSON_TYPE> extends BaseCustomHttpResponseHandler<JSON_TYPE> {

    public CustomArrayHttpResponseHandler(Class typeClass, Looper looper) {
        // 4 makes the base class cast the parsed entity to ArrayResponseEntity and call the list
        // onSuccess.
        super(typeClass, looper, 4);
    }

    public CustomArrayHttpResponseHandler(Class typeClass) {
        super(typeClass, 4);
    }

    @Override
    protected BaseResponseEntity parseResponse(String content) throws Throwable {

        ArrayResponseEntity<JSON_TYPE> re = new ArrayResponseEntity<>();
        // The root must be a JSON object and "code" must be present; otherwise the exception ends
        // up as a failure in the base class.
        JsonObject root = (new JsonParser()).parse(content).getAsJsonObject();
        re.setCode(root.get(CODE).getAsInt());
        if (root.has(MESSAGE)) {
            re.setMessage(root.get(MESSAGE).getAsString());
        }
        // Without a content key setData is never called; with one it must be an array, e.g.
        // [{...},{...}] gives a list of two converted items.
        if (root.has(CONTENT)) {
            Gson gson = new Gson();
            JsonArray data = root.get(CONTENT).getAsJsonArray();
            List<JSON_TYPE> list = new ArrayList<>(data.size());
            for (JsonElement e : data) {
                list.add(gson.fromJson(e, clazz));
            }
            re.setData(list);
        }
        return re;
    }

    public final void onSuccess(int statusCode, Header[] headers, String s, int code, String message) {

    }

    public final void onSuccess(int statusCode, Header[] headers, String res, int code, String msg, JSON_TYPE data) {

    }
}
