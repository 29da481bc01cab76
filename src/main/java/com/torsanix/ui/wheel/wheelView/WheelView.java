/*
 * Draws a vertical text picker that always settles on an item, and drives it from touch. All
 * motion goes through scrollTo, which clamps the pixel offset scrollY, derives currentItem by
 * rounding and tells listeners. Drags call it directly, while flings, animated selection and
 * snapping run a Scroller that computeScroll feeds back into scrollTo frame by frame. When a
 * gesture or animation ends, justify snaps to the rounded item, and onDraw renders only the rows
 * near currentItem, shifted by scrollY.
 */
package com.torsanix.ui.wheel.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.torsanix.ui.wheel.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows the adapter's items with the current one in the middle between two
 * lines. Dragging or flinging scrolls it, and it always comes to rest on an item. Changing
 * listeners hear every change of the current item.
 */
public class WheelView extends View {

    private static final int SCROLL_DURATION = 300;

    private AbstractWheelTextAdapter adapter;
    private int visibleItems = 5;
    private final int itemHeight;
    /** 滚动位置，单位像素：当前项 * itemHeight 加上拖动中的偏移 */
    private int scrollY;
    private int currentItem;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(44);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(dp(1));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or snap so the finger takes over; returning true is
                // needed for the detector to report the later scroll and fling events.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous minus the current finger position, so moving the
                // finger up gives a positive value and scrolls toward later items.
                scrollTo(scrollY + (int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated to match onScroll's sign, so a downward fling lowers
                // scrollY; the bounds 0..maxScroll keep the end point inside the items.
                scroller.fling(0, scrollY, 0, (int) -velocityY, 0, 0, 0, maxScroll());
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        int count = getItemsCount();
        // With an empty adapter count - 1 is -1, and the outer max turns it into item 0; listeners
        // are not told of this clamp.
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        scrollY = currentItem * itemHeight;
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item; animated scrolls the wheel there, otherwise it jumps.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        scroller.forceFinished(true);
        if (animated) {
            // The Scroller only records the animation and computeScroll applies it, so listeners
            // hear each item passed on the way, not just the target.
            scroller.startScroll(0, scrollY, 0, index * itemHeight - scrollY, SCROLL_DURATION);
            invalidate();
        } else {
            scrollTo(index * itemHeight);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int maxScroll() {
        // Offset of the last item: e.g. five items of 88 px give 4 * 88 = 352, and no items give
        // 0.
        return Math.max(0, getItemsCount() - 1) * itemHeight;
    }

    /**
     * Moves the wheel to a pixel position (kept inside the items) and updates the current item.
     */
    private void scrollTo(int y) {
        scrollY = Math.max(0, Math.min(y, maxScroll()));
        // Rounding picks the nearer item: with itemHeight 88, scrollY 130 gives 1.48 and item 1,
        // while 132 gives exactly 1.5 and item 2.
        int newItem = getItemsCount() == 0 ? 0 : Math.round(scrollY / (float) itemHeight);
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            // Iterating over a copy lets a listener add or remove listeners from inside onChanged
            // without breaking the loop.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, newItem);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // An unfinished scroller here means this up event started a fling; that fling is snapped
        // in computeScroll when it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return handled;
    }

    /** 停在最近的一项上 */
    private void justify() {
        // Because currentItem is the rounded position, the snap moves at most half an item.
        int target = currentItem * itemHeight;
        if (target != scrollY) {
            scroller.startScroll(0, scrollY, 0, target - scrollY, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // scrollTo invalidates, the next draw calls computeScroll again, and so the animation
            // keeps itself running until the Scroller finishes.
            scrollTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                // Once scrollY lies on an item, justify starts nothing, which ends the loop.
                justify();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(visibleItems * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth() + dp(100), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
                getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so this lowers the baseline by half the glyph
        // height to centre the text; e.g. ascent -30 and descent 8 give 11.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        // One extra row on each side, so rows sliding in at the edges are drawn while scrolling;
        // five visible items give half 3 and up to seven rows.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight - scrollY;
            // 离中间越远越淡
            float distance = Math.abs(itemCenter - centerY) / (itemHeight * (half + 0.5f));
            // With half 3 the scale is 3.5 rows: a row one item away gives 1/3.5 ≈ 0.29 and alpha
            // (int)(255 * 0.71) = 182; alpha never drops below 51.
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance));
            // setColor also replaces the alpha with the colour's own, so the fade must be set
            // after it for every row.
            textPaint.setColor(adapter.getTextColor());
            textPaint.setAlpha(alpha);
            CharSequence text = adapter.getItemText(i);
            canvas.drawText(text == null ? "" : text.toString(), centerX, itemCenter + textOffset, textPaint);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 1 dp at density 1.5 gives 2,
        // not 1.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
