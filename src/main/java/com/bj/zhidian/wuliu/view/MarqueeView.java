/*
 * Sets up an endless one-line marquee in the constructors, so layouts need no extra attributes.
 */
package com.bj.zhidian.wuliu.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 跑马灯公告: one line of notice text that scrolls sideways without end when it is wider than the
 * view.
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's normal text appearance, which a default style of
        // 0 would drop.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat with no limit.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        // A marquee only runs while the view is selected (or focused), so it is selected for good.
        setSelected(true);
    }

    public void setContent(String content) {
        setText(content);
    }
}
