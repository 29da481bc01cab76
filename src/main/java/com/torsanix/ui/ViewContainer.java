/*
 * Calls the handler with each key event, down and up alike, and then dispatches normally.
 */
package com.torsanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Root of a floating window view: hands every key event (for example BACK) to its
 * KeyEventHandler before the normal dispatch.
 */
public class ViewContainer extends FrameLayout {

    public interface KeyEventHandler {
        void onKeyEvent(KeyEvent event);
    }

    /**
     * null means no handler; dispatch then works as it does in FrameLayout.
     */
    private KeyEventHandler mKeyEventHandler;

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEventHandler(KeyEventHandler handler) {
        mKeyEventHandler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mKeyEventHandler != null) {
            // The handler cannot stop the event: its method returns nothing, and dispatch
            // continues to the child views either way.
            mKeyEventHandler.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
