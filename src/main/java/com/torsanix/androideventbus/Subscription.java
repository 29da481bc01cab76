/*
 * Binds one subscriber object to one annotated method, and accepts filters each posted event
 * before an EventHandler invokes targetMethod on subscriber.
 */
package com.torsanix.androideventbus;

import java.lang.reflect.Method;

/**
 * 功能描述：一条订阅记录：订阅对象、被 @Subscriber 注解的函数、参数类型和 tag
 */
public class Subscription {

    /** 订阅对象 */
    public final Object subscriber;
    /** 订阅函数 */
    public final Method targetMethod;
    /** 函数参数的类型（基本类型已换成包装类） */
    public final Class<?> eventType;
    /** 事件的 tag */
    public final String tag;

    public Subscription(Object subscriber, Method targetMethod, Class<?> eventType, String tag) {
        this.subscriber = subscriber;
        this.targetMethod = targetMethod;
        this.eventType = eventType;
        this.tag = tag;
    }

    /**
     * tag 相等且事件可以作为参数传入时匹配
     */
    public boolean accepts(Object event, String tag) {
        // The tag must match exactly, including case, and isInstance accepts subclasses of
        // eventType but rejects a null event.
        return this.tag.equals(tag) && eventType.isInstance(event);
    }
}
