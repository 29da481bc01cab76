/*
 * Delivers a matched event synchronously on the calling thread by reflection, and sorts failures
 * into logged ones and rethrown ones.
 */
package com.torsanix.androideventbus.handler;

import android.util.Log;

import com.torsanix.androideventbus.Subscription;

import java.lang.reflect.InvocationTargetException;

/**
 * 功能描述：在当前线程通过反射调用订阅函数
 */
public class DefaultEventHandler implements EventHandler {

    @Override
    public void handleEvent(Subscription subscription, Object event) {
        try {
            subscription.targetMethod.invoke(subscription.subscriber, event);
        } catch (IllegalAccessException e) {
            // Access failures are only logged, so this exception never reaches the caller.
            Log.e("EventBus", "无法调用 " + subscription.targetMethod, e);
        } catch (InvocationTargetException e) {
            // 订阅函数自己抛出的异常原样抛出，不吞掉
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // Checked exceptions cannot pass through handleEvent, so they are wrapped; an
            // IOException thrown by the subscriber arrives as a RuntimeException whose cause is
            // that IOException.
            throw new RuntimeException(cause);
        }
    }
}
