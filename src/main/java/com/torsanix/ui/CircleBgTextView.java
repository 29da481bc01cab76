/*
 * Draws a filled circle in the middle of the view, then lets TextView draw the centred text on top
 * of it.
 */
package com.torsanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView with a filled circle behind its text (the 取/送 badges); the circle colour is set with
 * setmPaintNormalColor.
 */
public class CircleBgTextView extends TextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        // This is the default fill until setmPaintNormalColor replaces it.
        mPaint.setColor(Color.parseColor("#32b16c"));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    /**
     * 设置圆形背景颜色
     */
    public void setmPaintNormalColor(int color) {
        mPaint.setColor(color);
        // invalidate triggers onDraw, so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side: a 40x30 view gets radius 15, centred at (20, 15).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        super.onDraw(canvas);
    }
}
