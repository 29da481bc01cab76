/*
 * Posts one file as a multipart upload and turns every outcome into a single IConfirmView.confirm
 * call with code 1 or -1. The method checks connectivity, attaches the file, then passes a text
 * handler to RestUtils.post. The handler parses the reply as BaseLgEntity to decide whether the
 * upload succeeded. The early returns mean no request is sent when the device is offline or the
 * file cannot be attached.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.torsanix.model.basic_entity.BaseLgEntity;

import java.io.File;
import java.io.FileNotFoundException;

import cz.msebera.android.httpclient.Header;

/**
 * Uploads one image as the multipart part "file" through RestUtils (so it carries the usual
 * headers).
 */
public class UploadFileUtil {

    /**
     * Reports once through callBack.confirm(code, text): (1, raw JSON reply) when the server
     * answers status 1, otherwise (-1, message), where the message is the server's text, a
     * network hint, or "" when there is nothing to say.
     */
    public static void uploadFile(Context context, File file, String url, final IConfirmView callBack) {
        // Checked first, so an offline device gets the network hint at once instead of starting a
        // request that fails later.
        if (!RestUtils.isNetworkConnected(context)) {
            callBack.confirm(-1, Constant.NETWORK_ERROR);
            return;
        }
        RequestParams params = new RequestParams();
        try {
            // put throws FileNotFoundException when the file is missing, which ends the call
            // before any request exists.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            callBack.confirm(-1, "图片不存在或者已经损坏");
            return;
        }
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // An unparsable reply gives null and counts as a failure.
                BaseLgEntity entity = GsonUtils.parseFromString(responseString, BaseLgEntity.class);
                if (entity != null && entity.isSuccess()) {
                    callBack.confirm(1, responseString);
                } else {
                    // Example: a reply with success false and message M reports (-1, M); a reply
                    // with no message reports (-1) with an empty text.
                    callBack.confirm(-1, entity == null || TextUtils.isEmpty(entity.getMessage()) ? "" : entity.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A status of 0 is reported with the network hint; any other failing status
                // reports an empty message.
                callBack.confirm(-1, statusCode == 0 ? Constant.NETWORK_ERROR : "");
            }
        };
        handler.setTag(url);
        RestUtils.post(context, url, params, handler);
    }
}
