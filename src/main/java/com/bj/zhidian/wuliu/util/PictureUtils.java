/*
 * Prepares a photo for upload through scal. It reads the image bounds, decodes at a power-of-two
 * sample size, scales the result down to at most MAX_SIDE, and writes a JPEG to a new file in the
 * camera cache directory.
 */
package com.bj.zhidian.wuliu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.ApplicationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload.
 */
public class PictureUtils {

    /**
     * Longest side, in px, of an uploaded photo.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality, 0 to 100, for the written copy.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes a copy of the image at path, scaled so its longest side is at most 1280px and saved
     * as JPEG (quality 80), into the camera cache directory, and returns that copy. The original
     * is left as it is. Returns null when the path is empty, the file is missing or it cannot be
     * decoded as an image.
     */
    public static File scal(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, so no pixel memory is allocated yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that is not a decodable image leaves the sizes at or below 0.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Decode at the largest power-of-two reduction that still keeps the longest side at or
        // above MAX_SIDE, then scale the rest of the way exactly.
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // For a 4000px side: 4000/2 = 2000 ≥ 1280 gives sample 2, then 4000/4 = 1000 < 1280 stops.
        // The decode is 2000px, and the exact scale below takes it to 1280.
        while (longest / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The decoder may not honour inSampleSize exactly, so the size is read again from the
        // decoded bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
            // createScaledBitmap can return the same bitmap, which must not be recycled while in
            // use.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        FileOutputStream fos = null;
        try {
            // createTempFile gives each call a unique name, so earlier copies are never
            // overwritten.
            File out = File.createTempFile("scal_", ".jpg", new File(ApplicationHelper.getInstance().getCameraCacheDir()));
            fos = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos)) {
                return null;
            }
            fos.flush();
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled on every exit after a successful decode, including the
            // failure returns.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
