/*
 * Handles envelopes whose data is a JSON array, turning each element into the target class and
 * delivering the list through the type 4 callback. The status-only and single-object overloads are
 * final and empty.
 */
package com.loopj.android.http.ext;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public abstract class NCustomArrayHttpResponseHandler<JSON_TYPE> extends NBaseCustomHttpResponseHandler<JSON_TYPE> {

    public NCustomArrayHttpResponseHandler(Class typeClass) {
        super(typeClass, 4);
    }

    @Override
    protected BaseResponseEntity parseResponse(String content) throws Throwable {

        ArrayResponseEntity<JSON_TYPE> re = new ArrayResponseEntity<>();
        // The root must be an object; success, message and statusCode are read by parseBaseArgs.
        JsonObject root = (new JsonParser()).parse(content).getAsJsonObject();
        parseBaseArgs(re, root);
        if (root.has(DATA)) {
            Gson gson = new Gson();
            JsonElement e = root.get(DATA);
            // Both a missing data key and "data": null leave setData uncalled; any other value
            // must be an array, e.g. [{...},{...}] gives a two-item list.
            if (!e.isJsonNull()) {
                JsonArray data = e.getAsJsonArray();
                List<JSON_TYPE> list = new ArrayList<>(data.size());
                for (JsonElement ee : data) {
                    // A new Gson converts each element into clazz separately.
                    list.add(gson.fromJson(ee, clazz));
                }
                re.setData(list);
            }
        }
        return re;
    }

    public final void onSuccess(int statusCode, String res, boolean success, int code, String msg) {

    }

    public final void onSuccess(int statusCode, String res, boolean success, int code, String msg, JSON_TYPE data) {

    }

}
