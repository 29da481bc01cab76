/*
 * Rounds an image's corners for Picasso by drawing it through a shader into a new rounded-rect
 * bitmap, and names the result by its radius for Picasso's cache.
 */
package com.bj.zhidian.wuliu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of a loaded image (5dp radius) and leaves the
 * corners transparent.
 */
public class PicassoRoundTransform implements Transformation {

    /**
     * Corner radius in px, worked out once from 5dp at the screen density of construction time.
     */
    private final int radius;

    public PicassoRoundTransform() {
        // Requires ApplicationHelper to be set up before the first instance is created.
        radius = UIHelper.dip2px(5);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // ARGB_8888 gives the output an alpha channel, so the corners outside the rounded rect
        // stay transparent.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the source's own pixels inside the shape; CLAMP only matters at the
        // edges, since the rect matches the source exactly.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso requires the input to be recycled when a new bitmap is returned.
        if (output != source) {
            // output is always a new bitmap here, so the source is always recycled.
            source.recycle();
        }
        return output;
    }

    /**
     * Cache key: the same source with another radius must not share a cache entry.
     */
    @Override
    public String key() {
        return "round(" + radius + ")";
    }
}
