/*
 * Handles responses whose "data" field holds one JSON object. It parses the body, fills the shared
 * base fields through parseBaseArgs, and converts "data" with Gson into the class given to the
 * constructor. The payload-less and list onSuccess overloads are final and empty, so subclasses
 * cannot override either.
 */
package com.loopj.android.http.ext;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public abstract class NCustomObjectHttpResponseHandler<JSON_TYPE> extends NBaseCustomHttpResponseHandler<JSON_TYPE> {

    public NCustomObjectHttpResponseHandler(
            Class jsonTypeClass) {
        // The class passed here becomes clazz, which parseResponse uses as the Gson target type.
        super(jsonTypeClass, 2);
    }

    @Override
    protected BaseResponseEntity parseResponse(String responseString)
            throws Throwable {
        ObjectResponseEntity<JSON_TYPE> entity = new ObjectResponseEntity<JSON_TYPE>();

        JsonObject jsonObject = new JsonParser().parse(responseString).getAsJsonObject();
        parseBaseArgs(entity, jsonObject);

        // If "data" is absent or JSON null, setData is never called and the entity returns with
        // only the base fields filled.
        if (jsonObject.has("data")) {
            JsonElement jsonElement = jsonObject.get("data");
            if (!jsonElement.isJsonNull()) {
                entity.setData(new Gson().fromJson(jsonElement, clazz));
            }
        }
        return entity;
    }

    /**
     * Final and empty; subclasses cannot override this payload-less overload or the list overload.
     */
    @Override
    public final void onSuccess(int statusCode, String rawResponse, boolean success, int resultCode,
                                String resultMessage) {
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, boolean success, int resultCode,
                                String resultMessage, List<JSON_TYPE> list) {
    }

}
