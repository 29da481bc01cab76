/*
 * Parses a body whose root is a JSON array into a list of the target class and leaves only the
 * list success callback to implement.
 */
package com.loopj.android.http.ext;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public abstract class GsonArrayHttpResponseHandler<JSON_TYPE> extends BaseGsonHttpResponseHandler<JSON_TYPE> {

    public GsonArrayHttpResponseHandler(Class<JSON_TYPE> typeClass, Looper looper) {
        super(typeClass,looper);
    }

    public GsonArrayHttpResponseHandler(Class<JSON_TYPE> typeClass){
        super(typeClass);
    }

    protected Object parseResponse(String content) throws Throwable {
        // Stays null unless the root is an array, so an object or primitive root makes the base
        // class report a failure with no throwable.
        Object parsedResponse = null;
        JsonElement json = new JsonParser().parse(content);
        if (json.isJsonArray()) {
            Gson gson = new Gson();
            JsonArray data = json.getAsJsonArray();
            List<JSON_TYPE> list = new ArrayList<>(data.size());
            // Each element is converted separately with a new Gson, e.g. [{"a":1},{"a":2}] gives a
            // list of two objects.
            for (JsonElement e : data) {
                list.add(gson.fromJson(e, clazz));
            }
            parsedResponse = list;
        }
        return parsedResponse;
    }

    public final void onSuccess(int statusCode, Header[] headers, String responseString, JSON_TYPE data) {

    }
}
