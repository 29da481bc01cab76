/*
 * Parses a JSON envelope with a code, a message and an optional content payload, then routes it to
 * one of three typed success callbacks. The subclass supplies parseResponse and a type number;
 * this class decides failure versus success, runs the parse on a worker thread unless synchronous
 * mode is on, and posts the result back through postRunnable. The type number, fixed at
 * construction, chooses the callback: 1 gives code and message, 2 gives one object, and 4 gives a
 * list.
 */
package com.loopj.android.http.ext;

import android.os.Looper;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

import java.util.List;

abstract class BaseCustomHttpResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {

    /**
     * JSON keys that the subclasses' parseResponse reads from the root object.
     */
    protected static final String CODE = "code";
    protected static final String MESSAGE = "message";
    protected static final String CONTENT = "content";
    /**
     * Target class that subclasses pass to Gson when converting the content payload.
     */
    protected final Class<JSON_TYPE> clazz;
    //1是基类，2是对象，4是数组
    protected final int mType;

    /**
     * type must be 1, 2 or 4; with any other value a successful parse reaches no callback at all.
     */
    public BaseCustomHttpResponseHandler(Class<JSON_TYPE> typeClass, int type) {
        this.clazz = typeClass;
        mType = type;
    }

    public BaseCustomHttpResponseHandler(Class<JSON_TYPE> typeClass, Looper looper, int type) {
        super(); // 1.4.9: TextHttpResponseHandler takes no Looper; callbacks go to the creating thread
        this.clazz = typeClass;
        this.mType = type;
    }

    /**
     * Final, so every subclass gets the same flow: 204 and a null body become failures, and
     * anything else is parsed and then dispatched by mType.
     */
    public final void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        // A 204 goes to onFailure with the body and a null throwable, even though the HTTP call
        // succeeded.
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            // if the data is null then treat as failure
            if (responseString == null) {
                onFailure(statusCode, headers, "no data", null);
            } else {
                Runnable parser = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any parse error, such as a root that is not an object or a missing
                            // "code" key, is caught below and reported as a failure carrying the
                            // throwable.
                            final BaseResponseEntity jsonResponse = parseResponse(responseString);
                            // Results go out through postRunnable, so the success callback does
                            // not run on the parser thread.
                            postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    if (1 == BaseCustomHttpResponseHandler.this.mType) {
                                        BaseCustomHttpResponseHandler.this.onSuccess(statusCode, headers, responseString, jsonResponse.getCode(), jsonResponse.getMessage());
                                    } else if (2 == BaseCustomHttpResponseHandler.this.mType) {
                                        // mType 2 must be paired with a parseResponse that returns
                                        // an ObjectResponseEntity, and 4 with an
                                        // ArrayResponseEntity; these casts run in the posted
                                        // runnable, outside the try.
                                        BaseCustomHttpResponseHandler.this.onSuccess(statusCode, headers, responseString, jsonResponse.getCode(), jsonResponse.getMessage(), ((ObjectResponseEntity<JSON_TYPE>) jsonResponse).getData());
                                    } else if (4 == BaseCustomHttpResponseHandler.this.mType) {
                                        BaseCustomHttpResponseHandler.this.onSuccess(statusCode, headers, responseString, jsonResponse.getCode(), jsonResponse.getMessage(), ((ArrayResponseEntity<JSON_TYPE>) jsonResponse).getData());
                                    }
                                }
                            });
                        } catch (final Throwable t) {
                            postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    onFailure(statusCode, headers, responseString, t);
                                }
                            });
                        }
                    }
                };
                // In asynchronous mode each response gets its own new thread for parsing.
                if (!getUseSynchronousMode()) {
                    new Thread(parser).start();
                } else {
                    // In synchronous mode everything should be run on one thread
                    parser.run();
                }
            }
        } else {
            onFailure(statusCode, headers, responseString, null);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        // TextHttpResponseHandler turns the bytes into a string and calls the string onFailure
        // below; it is final so subclasses override only that one.
        super.onFailure(statusCode, headers, responseBytes, throwable);
    }

    /**
     * Empty by default, so failures pass silently unless a subclass overrides this.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
    }

    /**
     * May run on a worker thread, so implementations should only build the entity and must not
     * touch UI.
     */
    protected abstract BaseResponseEntity parseResponse(String content) throws Throwable;

    /**
     * Each concrete subclass implements the overload matching its type and makes the other two
     * final and empty.
     */
    public abstract void onSuccess(int statusCode, Header[] headers, String responseString, int code, String msg);

    public abstract void onSuccess(int statusCode, Header[] headers, String res, int code, String msg, JSON_TYPE data);

    public abstract void onSuccess(int statusCode, Header[] headers, String res, int code, String msg, List<JSON_TYPE> data);
}
