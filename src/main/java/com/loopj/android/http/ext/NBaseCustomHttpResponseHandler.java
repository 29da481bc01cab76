/*
 * Parses a JSON envelope with statusCode, success, message and data keys, and splits it into a
 * failure callback and three typed success callbacks. The subclass's parseResponse builds the
 * entity, usually through parseBaseArgs, on a worker thread unless synchronous mode is on, and the
 * result is posted back through postRunnable. Success needs a business statusCode of 200; any
 * other code goes to the four-argument onFailure with that code and message. Every failure path
 * ends in that one onFailure, which carries the HTTP status, the raw body, a code and a message.
 */
package com.loopj.android.http.ext;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

import java.util.List;

public abstract class NBaseCustomHttpResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {

    protected static final String STATUSCODE = "statusCode";
    protected static final String MESSAGE = "message";
    protected static final String DATA = "data";
    protected static final String SUCCESS = "success";
    /**
     * Target class that subclasses hand to Gson for the data payload.
     */
    protected final Class<JSON_TYPE> clazz;
    //1是基类，2是对象，4是数组
    protected final int mType;

    /**
     * type 1 gives the status-only callback, 2 one object, 4 a list; other values reach no
     * callback on success.
     */
    public NBaseCustomHttpResponseHandler(Class<JSON_TYPE> typeClass, int type) {
        this.clazz = typeClass;
        mType = type;
    }

    public NBaseCustomHttpResponseHandler(Class<JSON_TYPE> typeClass, Looper looper, int type) {
        super(); // 1.4.9: TextHttpResponseHandler takes no Looper; callbacks go to the creating thread
        this.clazz = typeClass;
        this.mType = type;
    }

    /**
     * Final, so every subclass gets the same flow: 204, a null body or a parse error become
     * failures, and a code of 200 is required before mType picks the callback.
     */
    public final void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            // if the data is null then treat as failure
            if (responseString == null) {
                // With a null body the failure carries a null res, the HTTP status as code, and no
                // message.
                onFailure(statusCode, responseString, statusCode, null);
            } else {
                Runnable parser = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final BaseResponseEntity jsonResponse = parseResponse(responseString);
                            postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // The business code, not the HTTP status, decides:
                                    // {"statusCode":401,"message":"expired"} calls
                                    // onFailure(httpStatus, body, 401, "expired").
                                    if (200 != jsonResponse.getCode()) {
                                        onFailure(statusCode, responseString, jsonResponse.getCode(), jsonResponse.getMessage());
                                    } else {
                                        if (1 == NBaseCustomHttpResponseHandler.this.mType) {
                                            // mType 2 needs parseResponse to return an
                                            // ObjectResponseEntity and 4 an ArrayResponseEntity,
                                            // since these casts run outside the try.
                                            NBaseCustomHttpResponseHandler.this.onSuccess(statusCode, responseString, jsonResponse.isSuccess(), jsonResponse.getCode(), jsonResponse.getMessage());
                                        } else if (2 == NBaseCustomHttpResponseHandler.this.mType) {
                                            NBaseCustomHttpResponseHandler.this.onSuccess(statusCode, responseString, jsonResponse.isSuccess(), jsonResponse.getCode(), jsonResponse.getMessage(), ((ObjectResponseEntity<JSON_TYPE>) jsonResponse).getData());
                                        } else if (4 == NBaseCustomHttpResponseHandler.this.mType) {
                                            NBaseCustomHttpResponseHandler.this.onSuccess(statusCode, responseString, jsonResponse.isSuccess(), jsonResponse.getCode(), jsonResponse.getMessage(), ((ArrayResponseEntity<JSON_TYPE>) jsonResponse).getData());
                                        }
                                    }
                                }
                            });
                        } catch (final Throwable t) {
                            t.printStackTrace();
                            postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // The throwable is only printed; the failure reports the HTTP
                                    // status as code and no message.
                                    onFailure(statusCode, responseString, statusCode, null);
                                }
                            });
                        }
                    }
                };
                if (!getUseSynchronousMode()) {
                    // Each asynchronous response gets a new parsing thread.
                    new Thread(parser).start();
                } else {
                    // In synchronous mode everything should be run on one thread
                    parser.run();
                }
            }
        } else {
            onFailure(statusCode, responseString, statusCode, null);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Library-level failures are folded into the four-argument form with the HTTP status as
        // code; the throwable is not passed on.
        onFailure(statusCode, responseString, statusCode, null);
    }

    public abstract void onFailure(int statusCode, String res, int code, String msg);

    /**
     * Absent keys leave the entity unchanged, so a body without "statusCode" keeps the entity's
     * initial code and that value decides the 200 check. A JSON null message is stored as null
     * rather than throwing.
     */
    protected void parseBaseArgs(BaseResponseEntity entity, JsonObject root) {
        if (root.has(SUCCESS)) {
            entity.setSuccess(root.get(SUCCESS).getAsBoolean());
        }
        if (root.has(MESSAGE)) {
            entity.setMessage(root.get(MESSAGE).isJsonNull() ? null : root.get(MESSAGE).getAsString());
        }
        if (root.has(STATUSCODE)) {
            entity.setCode(root.get(STATUSCODE).getAsInt());
        }
    }

    /**
     * May run on a worker thread; an exception thrown here becomes a failure with no message.
     */
    protected abstract BaseResponseEntity parseResponse(String content) throws Throwable;

    /**
     * Concrete subclasses implement the overload matching their type and make the other two final
     * and empty.
     */
    public abstract void onSuccess(int statusCode, String responseString, boolean success, int code, String msg);

    public abstract void onSuccess(int statusCode, String res, boolean success, int code, String msg, JSON_TYPE data);

    public abstract void onSuccess(int statusCode, String res, boolean success, int code, String msg, List<JSON_TYPE> data);
}
