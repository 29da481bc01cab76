/*
 * Builds WeChat SDK SendMessageToWX requests that carry plain text or a web page link and sends
 * them through the IWXAPI passed in. It also converts a Bitmap to JPEG bytes. Each request gets a
 * transaction string made from a type prefix and the current time in milliseconds.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bj.zhidian.wuliu.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * shareTextToWx is an instance method, so it needs a ShareUtils object, while the other methods
 * are static.
 */
public class ShareUtils {
    /**
     * 分享文本到微信
     *
     * @param text 文本
     */
    public void shareTextToWx(IWXAPI iwxapi, String text) {
        // 初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = 0;
        // 调用api接口，发送数据到微信
        iwxapi.sendReq(req);
    }

    /**
     * 分享链接到微信
     *
     * @param url
     * @param title
     * @param description
     * @param status
     */
    public static void shareUrlToWx(Context context, IWXAPI iwxapi, String url,
                                    String title, String description, String text, int status) {
        // 初始化一个WXWebpageObject,填写url
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is decoded from R.drawable.share_icon on every call.
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.share_icon));
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Status 0 sends to a chat, 1 to Moments and 2 to favorites; any other status leaves scene
        // at the Req default.
        if (status == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (status == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (status == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        // 调用api接口，发送数据到微信
        iwxapi.sendReq(req);
    }

    /**
     * 构造transaction字段
     *
     * @param type
     * @return
     */
    private static String buildTransaction(final String type) {
        // "webpage" yields "webpage" followed by the current milliseconds; a null type yields only
        // the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // 将bitmap转换为byte
    public static byte[] bmpToByteArray(final Bitmap bmp,
                                        final boolean needRecycle) {
        // Returned as an empty array when anything in the try block throws, including a null
        // bitmap.
        byte[] result = new byte[0];
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 100 gives the least JPEG compression, so the byte array can be large.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            if (needRecycle) {
                // The bitmap can be recycled here because compress has already written all its
                // bytes to output.
                bmp.recycle();
            }

            result = output.toByteArray();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
