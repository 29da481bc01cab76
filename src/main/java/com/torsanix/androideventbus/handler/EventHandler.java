/*
 * Strategy for delivering one event to one already-matched subscription.
 */
package com.torsanix.androideventbus.handler;

import com.torsanix.androideventbus.Subscription;

/**
 * 功能描述：事件处理接口，把事件交给一条订阅
 */
public interface EventHandler {

    void handleEvent(Subscription subscription, Object event);
}
