/*
 * A text view that draws a teal outlined circle centred behind its text. onMeasure records the
 * measured size and derives the radius so the ring fits inside the smaller side. onDraw draws the
 * circle first, then the normal text on top.
 */
package com.bj.zhidian.wuliu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;

public class MyNumberTextView extends AppCompatTextView {

    public MyNumberTextView(Context context) {
        this(context, null);
    }

    public MyNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    Paint paint;
    int radius;
    int lineDp;
    int width;
    int height;

    private void initView(Context context) {
        // The 32dp radius is only a starting value; onMeasure replaces it on every measure pass.
        radius = SizeUtils.dp2px(32f);
        lineDp = SizeUtils.dp2px(2f);
        paint = new Paint();
        paint.setColor(Color.parseColor("#11d3ad"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineDp);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        canvas.drawCircle(halfWidth, halfHeight, radius, paint);
        // The circle is drawn before super.onDraw, so the text paints over the ring.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Half the smaller side minus the stroke width. For example, 100×80 px with a 6 px stroke
        // gives 40 − 6 = 34. The stroke is centred on the path, so half of it lies outside the
        // radius and the ring stays inside the view.
        radius = Math.min(width, height) / 2 - lineDp;
    }
}
