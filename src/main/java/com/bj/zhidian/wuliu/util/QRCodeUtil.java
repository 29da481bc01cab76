/*
 * Renders text as a QR code bitmap. The ZXing bit matrix is copied into a pixel array, an optional
 * logo is composited over the middle by addLogo, and the result is optionally written to a PNG
 * file.
 */
package com.bj.zhidian.wuliu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (ZXing encoder).
 */
public class QRCodeUtil {

    /**
     * A black-on-white QR bitmap of content, widthPix x heightPix, with a one-module quiet zone.
     * A logo, when given, is drawn in the middle at a fifth of the code's width (error
     * correction H keeps the code readable); with a filePath the bitmap is also saved there as
     * PNG. Returns null for empty content or sizes, or when encoding or saving fails.
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        if (TextUtils.isEmpty(content) || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets Chinese and other non-Latin content encode intact.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // MARGIN is the quiet zone in modules; 1 keeps the border thin but present.
            hints.put(EncodeHintType.MARGIN, 1);
            // QRCodeWriter scales the code to the requested size, so the matrix can be read at
            // every pixel below.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Row-major: the pixel at column x of row y sits at y × widthPix + x.
                    pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                // The logo goes onto a copy, and that copy replaces the plain code from here on.
                bitmap = addLogo(bitmap, logoBm);
            }
            if (!TextUtils.isEmpty(filePath)) {
                FileOutputStream fos = new FileOutputStream(filePath);
                try {
                    // PNG is lossless, so the quality value is ignored.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                        return null;
                    }
                } finally {
                    // Closed in finally, so the file handle is released even when compress fails
                    // or throws.
                    fos.close();
                }
            }
            return bitmap;
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws src unchanged and then the logo scaled to a fifth of src's width, keeping its aspect
     * ratio and centred.
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-size logo would divide by zero in the scale below, so the code is returned
        // without a logo.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // A 500px code with a 200px logo gives 500 / 5 / 200 = 0.5, so the logo is drawn 100px
        // wide, and its height is scaled by the same factor.
        float scale = srcWidth / 5f / logoWidth;
        Bitmap out = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        // The logo is positioned as if unscaled and centred; scaling about the centre pivot keeps
        // it centred at the smaller size.
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return out;
    }
}
