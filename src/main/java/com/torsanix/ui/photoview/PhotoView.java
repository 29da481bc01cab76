/*
 * Keeps two matrices: mUserMatrix holds the user's zoom and pan, and mDrawMatrix is rebuilt in
 * applyMatrix from a centre-inside fit with mUserMatrix applied after it. Gestures change
 * mUserMatrix and call applyMatrix, which clamps the image and sets the result as the image
 * matrix. New drawables and size changes rebuild it too. Until enable() is called, the view
 * behaves as a plain ImageView.
 */
package com.torsanix.ui.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once enable() is called, shows the whole image centred and lets the user zoom
 * it with two fingers (1x to 4x), drag it when zoomed and double-tap to zoom in or back out.
 * A single tap still reaches the click listener.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private boolean mEnabled;
    /** 用户缩放和拖动，作用在适应屏幕的基础矩阵之后 */
    private final Matrix mUserMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getUserScale();
                // Clamps each step so the total scale stays within 1..4: at scale 3 a factor of 2
                // becomes 4/3, and at scale 1.5 a factor of 0.5 becomes 2/3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's movement reversed, so they are negated to move
                // the image with the finger.
                mUserMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 resets to the fitted image; at 1, the image doubles around the
                // tap point.
                if (getUserScale() > 1f) {
                    mUserMatrix.reset();
                } else {
                    mUserMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps become clicks here, because onTouchEvent no longer passes events on
                // to ImageView.
                return performClick();
            }
        });
    }

    /**
     * 开启缩放
     */
    public void enable() {
        mEnabled = true;
        setScaleType(ScaleType.MATRIX);
        mUserMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can call this for a src attribute before this class's fields
        // are set; mEnabled is still false then, so the matrices are not touched.
        if (mEnabled) {
            mUserMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a resize rebuilds it; an enable() made before
        // layout returned early and is completed here.
        if (mEnabled) {
            applyMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private float getUserScale() {
        float[] values = new float[9];
        mUserMatrix.getValues(values);
        // Only uniform scales and translations are ever posted, so the x scale is the zoom level.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the drawable into the view (centre-inside), applies the user's zoom and pan, then
     * pulls the image back so no gap opens at an edge it could cover.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.setRectToRect(src, new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        mDrawMatrix.postConcat(mUserMatrix);
        RectF shown = new RectF(src);
        mDrawMatrix.mapRect(shown);
        float dx = 0;
        float dy = 0;
        // An axis that fits inside the view is centred; one larger than the view is pulled back
        // only at an edge that shows a gap, so a left edge at 100 gives dx -100.
        if (shown.width() <= vw) {
            dx = vw / 2f - shown.centerX();
        } else if (shown.left > 0) {
            dx = -shown.left;
        } else if (shown.right < vw) {
            dx = vw - shown.right;
        }
        if (shown.height() <= vh) {
            dy = vh / 2f - shown.centerY();
        } else if (shown.top > 0) {
            dy = -shown.top;
        } else if (shown.bottom < vh) {
            dy = vh - shown.bottom;
        }
        // The correction goes into mUserMatrix too, so the next gesture starts from the clamped
        // position.
        mUserMatrix.postTranslate(dx, dy);
        mDrawMatrix.postTranslate(dx, dy);
        setImageMatrix(mDrawMatrix);
    }
}
