/*
 * The constructor picks the clear icon, appends the emoji filter after the layout's own filters
 * and hides the icon. From then on, the focus and text callbacks keep the icon in step,
 * onTouchEvent empties the field on a tap inside the icon, and onDraw paints the suffix after the
 * text.
 */
package com.torsanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear ("×") icon on the right: the icon shows while the field has focus and
 * text, and a tap on it empties the field. The field also refuses emoji (see getFilter()), and can
 * show a suffix (a unit such as 米) right after the text.
 * The icon is the right compound drawable given in the layout, or the system delete icon.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;
    /** 输入过滤：去掉表情符号 */
    private final InputFilter mFilter = new EmojiFilter();
    /** 跟在文字后面的后缀，空时不显示 */
    private String mSuffix = "";

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the compound drawables is the right one.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set here or
        // the icon would draw at zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // 保留布局里的过滤器（如 maxLength），再加上表情过滤
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = mFilter;
        setFilters(filters);
        setClearIconVisible(false);
    }

    /**
     * The field's own filter; callers that replace the filters with setFilters put it back
     * together with their length limit.
     */
    public InputFilter getFilter() {
        return mFilter;
    }

    /**
     * 显示或隐藏清除图标
     */
    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    public void setSuffix(String suffix) {
        mSuffix = suffix == null ? "" : suffix;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSuffix.length() > 0 && length() > 0 && getLayout() != null) {
            getPaint().setColor(getCurrentHintTextColor());
            // The suffix starts where the first line's text ends: left padding 8 and a text width
            // of 20 put it at x = 28. Later lines are not measured.
            float x = getCompoundPaddingLeft() + getLayout().getLineWidth(0);
            canvas.drawText(mSuffix, x, getBaseline(), getPaint());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 构造过程中 TextView 也会回调这里，此时图标还没准备好
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on the up event, only while enabled and only while the icon shows, since the
        // right drawable is null when the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled() && getCompoundDrawables()[2] != null) {
            // 点在右侧图标区域内就清空
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            // With width 300, right padding 10, a 40-pixel icon and no drawable padding, total
            // right padding is 50, so taps from x 250 to 290 clear the field.
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                setText("");
                // Returning true consumes the up event, so the normal EditText touch handling does
                // not run for it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Drops emoji and other pictographs (surrogate pairs, the symbol and dingbat blocks and the
     * emoji variation selector) from what is typed or pasted.
     */
    private static class EmojiFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // kept is created only at the first emoji and then collects the non-emoji chars after
            // it; "ab", a surrogate pair and then "c" yield "abc". The returned text replaces the
            // whole start..end range.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean emoji = Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F;
                if (emoji && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!emoji && kept != null) {
                    kept.append(c);
                }
            }
            // null 表示原样接受
            return kept;
        }
    }
}
