package com.torsanix.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that wraps one clickable child area and shows a material ripple over it while it
 * or its child is pressed (Android 5.0 and later; older systems show no ripple). Enabling or
 * disabling the layout does the same to its children, so their disabled look follows.
 */
public class MaterialRippleLayout extends FrameLayout {

    /** 波纹颜色：半透明黑 */
    private static final int RIPPLE_COLOR = 0x33000000;

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAddStatesFromChildren(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 以白色为遮罩，波纹不超出本布局
            setForeground(new RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), null, new ColorDrawable(Color.WHITE)));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
