/*
 * Opens a promotion screen for a URI string, but only when the URI's host is "overtime"; any other
 * host, or any exception, does nothing beyond a printed stack trace.
 */
package com.loopj.android.http.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PrototalUtils {
    public static void doProtocol(Context context, String res, String title) {
        try {
            Uri uri = Uri.parse(res);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.view.promotion");
            intent.putExtra("title", title);
            intent.setData(uri);
            if ("overtime".equals(uri.getHost())) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
