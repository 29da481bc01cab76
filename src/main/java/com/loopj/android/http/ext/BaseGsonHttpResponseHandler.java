/*
 * Parses a whole response body with Gson and delivers either a single object or a list to a typed
 * callback. The subclass's parseResponse runs on a new thread, or inline in synchronous mode, and
 * the outcome is posted back through postRunnable. Which callback runs is decided by the runtime
 * type of the parsed value, not by a flag: a List gives the list overload, anything else the
 * single-object one.
 */
package com.loopj.android.http.ext;

import android.os.Looper;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpStatus;

import java.util.List;

abstract class BaseGsonHttpResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {

    /**
     * Target class that subclasses hand to Gson for each parsed value.
     */
    protected final Class<JSON_TYPE> clazz;

    public BaseGsonHttpResponseHandler(Class<JSON_TYPE> typeClass){
        this.clazz = typeClass;
    }

    public BaseGsonHttpResponseHandler(Class<JSON_TYPE> typeClass, Looper looper) {
        super(); // 1.4.9: TextHttpResponseHandler takes no Looper; callbacks go to the creating thread
        this.clazz = typeClass;
    }

    /**
     * Not final here, so a subclass may replace the whole flow.
     */
    public void onSuccess(final int statusCode, final Header[] headers, final String responseString) {
        // A 204 is reported as a failure with a null throwable rather than parsed.
        if (statusCode != HttpStatus.SC_NO_CONTENT) {
            // if the data is null then treat as failure
            if (responseString == null) {
                onFailure(statusCode, headers, "no data", null);
            } else {
                Runnable parser = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final Object jsonResponse = parseResponse(responseString);
                            postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // A null parse result means the body did not have the expected
                                    // shape and becomes a failure without a throwable.
                                    if (jsonResponse == null) {
                                        onFailure(statusCode, headers, responseString, null);
                                    } else if (jsonResponse instanceof List<?>) {
                                        onSuccess(statusCode, headers, responseString, (List<JSON_TYPE>) jsonResponse);
                                    } else {
                                        onSuccess(statusCode, headers, responseString, (JSON_TYPE) jsonResponse);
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
                // Without synchronous mode a fresh thread does the parsing, so parseResponse must
                // not touch UI.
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

    /**
     * Return null to signal an unusable body, a List for array results, or a single value.
     */
    protected abstract Object parseResponse(String rawJsonData) throws Throwable;

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString, List<JSON_TYPE> data);

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString, JSON_TYPE data);
}
