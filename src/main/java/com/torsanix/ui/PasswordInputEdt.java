/*
 * The field's text holds only what the user typed; mFirstText is kept apart and joined in by
 * getText1(). onDraw replaces EditText drawing entirely, so the boxes and characters it paints are
 * all that is seen. The length filter keeps the typed part within the boxes left after the first
 * text.
 */
package com.torsanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Code input drawn as a row of boxes, one character per box. setFirstText puts a fixed first
 * character in the first box; the user types the rest and getText1() returns the whole code.
 */
public class PasswordInputEdt extends EditText {

    /** 格子数，也就是编码长度 */
    private static final int BOX_COUNT = 7;

    private String mFirstText = "";
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBoxGap;

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBoxGap = 6 * density;
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mBoxPaint.setColor(Color.parseColor("#cccccc"));
        // The text colour is copied once here; a later setTextColor does not reach mTextPaint.
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setBackgroundDrawable(null);
        setCursorVisible(false);
        setSingleLine(true);
        setMinHeight((int) (44 * density));
        // Replaces any filters from the layout with a single length limit of seven.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
    }

    /**
     * 设置第一个格子的固定字符，其余格子可输入
     */
    public void setFirstText(String firstText) {
        mFirstText = firstText == null ? "" : firstText;
        // A one-character first text leaves 6 boxes to type in; setText clears whatever was typed
        // before.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT - mFirstText.length())});
        setText("");
    }

    /**
     * The whole code: the fixed first character followed by what was typed.
     */
    public CharSequence getText1() {
        return mFirstText + getText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Seven boxes share the width left after six gaps: width 400, no padding and density 2
        // give a gap of 12 and a box width of (400 - 72) / 7, about 46.9.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - mBoxGap * (BOX_COUNT - 1)) / BOX_COUNT;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline down from the middle.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        CharSequence code = getText1();
        for (int i = 0; i < BOX_COUNT; i++) {
            float left = getPaddingLeft() + i * (boxWidth + mBoxGap);
            canvas.drawRect(new RectF(left, top, left + boxWidth, bottom), mBoxPaint);
            if (i < code.length()) {
                canvas.drawText(String.valueOf(code.charAt(i)), left + boxWidth / 2, baseline, mTextPaint);
            }
        }
    }
}
