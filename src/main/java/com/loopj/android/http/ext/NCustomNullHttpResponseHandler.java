/*
 * Handles responses that carry no payload. It parses the body as a JSON object, fills a bare
 * BaseResponseEntity with only the shared base fields, and makes both payload-bearing onSuccess
 * overloads final no-ops so subclasses cannot override them.
 */
package com.loopj.android.http.ext;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public abstract class NCustomNullHttpResponseHandler extends NBaseCustomHttpResponseHandler<BaseResponseEntity> {

    public NCustomNullHttpResponseHandler() {
        super(BaseResponseEntity.class, 1);
    }

    @Override
    protected BaseResponseEntity parseResponse(String responseString)
            throws Throwable {
        BaseResponseEntity entity = new BaseResponseEntity();

        // A body that is not valid JSON, or whose root is not an object, throws here, and the
        // error propagates out of parseResponse.
        JsonObject jsonObject = new JsonParser()
                .parse(responseString).getAsJsonObject();

        parseBaseArgs(entity, jsonObject);
        return entity;
    }

    /**
     * Final and empty, so subclasses cannot override this overload or receive the entity through
     * it.
     */
    @Override
    public final void onSuccess(int statusCode, String rawResponse, boolean success, int resultCode,
                                String resultMessage, BaseResponseEntity entity) {
    }

    @Override
    public final void onSuccess(int statusCode, String rawResponse, boolean success, int resultCode,
                                String resultMessage, List<BaseResponseEntity> list) {
    }

}
