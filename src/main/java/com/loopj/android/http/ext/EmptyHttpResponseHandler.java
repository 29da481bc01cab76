/*
 * Accepts and discards every response: both callbacks are final and do nothing.
 */
package com.loopj.android.http.ext;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class EmptyHttpResponseHandler extends AsyncHttpResponseHandler {

    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

    }

    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
