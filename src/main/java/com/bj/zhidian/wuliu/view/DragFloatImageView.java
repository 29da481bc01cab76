/*
 * Makes an image view draggable by adding the finger's raw screen offset to where the view
 * started. The system touch slop tells a drag from a tap. On down it records the start point. Once
 * the finger moves past the slop it switches to drag mode and moves the view through moveTo. On up
 * it fires a click only when no drag happened.
 */
package com.bj.zhidian.wuliu.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 悬浮按钮: an image the user can drag anywhere inside its parent. A touch that does not move past
 * the touch slop is a normal click.
 */
public class DragFloatImageView extends AppCompatImageView {

    /**
     * Distance in px, scaled to the screen density, that the finger may move before the touch
     * becomes a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates are used because the view itself moves under the finger, which would
     * shift view-relative coordinates.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The view's position at down. Each move adds the total finger offset to it rather than adding
     * up small steps.
     */
    private float downX;
    private float downY;
    private boolean isDrag;

    public DragFloatImageView(Context context) {
        this(context, null);
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                setPressed(true);
                // Returning true claims the gesture, so the following move and up events come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example: with a slop of 16 px, a move of 10 by 10 (about 14.1) stays a press,
                // while 12 by 12 (about 17) becomes a drag. isDrag then stays true until the next
                // down.
                if (!isDrag && Math.hypot(dx, dy) > touchSlop) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    moveTo(downX + dx, downY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!isDrag) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the whole image inside the parent.
     */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps x to the range 0 to parent width minus own width. Example: with a parent of
            // 1080 and an image of 120, x 1000 becomes 960. If the image is wider than the parent,
            // the upper bound is negative and max pins x to 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
