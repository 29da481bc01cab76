/*
 * Moves event delivery onto the Android main thread by posting each event to a Handler bound to
 * the main Looper, where a DefaultEventHandler then delivers it to the subscription.
 */
package com.torsanix.androideventbus.handler;

import android.os.Handler;
import android.os.Looper;

import com.torsanix.androideventbus.Subscription;

/**
 * 功能描述：UI线程的事件处理
 */
public class UIThreadEventHandler implements EventHandler{

    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    DefaultEventHandler mEventHandler = new DefaultEventHandler();
    @Override
    public void handleEvent(final Subscription subscription, final Object event) {
        // post queues the work even when the caller is already on the main thread, so delivery is
        // always asynchronous and runs in posting order.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                mEventHandler.handleEvent(subscription,event);
            }
        });
    }
}
