/*
 * Routes posted events to annotated methods by tag and parameter type, and always calls them on
 * the main thread. register scans a subscriber's class chain once and stores one Subscription per
 * method in a copy-on-write list, so post can walk the list without a lock while registrations
 * change it. Sticky events are kept per class name plus tag and replaced on each postSticky. They
 * are replayed only to the object passed to registerSticky. Subscription.accepts does the
 * matching, and the two EventHandler objects do the delivery.
 */
package com.torsanix.androideventbus;

import android.os.Looper;

import com.torsanix.androideventbus.handler.DefaultEventHandler;
import com.torsanix.androideventbus.handler.EventHandler;
import com.torsanix.androideventbus.handler.UIThreadEventHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 功能描述：按 tag 投递的事件总线（单例）。
 * register 找出对象中被 @Subscriber 注解、只有一个参数的函数；post(event, tag) 调用 tag 相等且参数类型
 * 能接收该事件的函数。投递都在主线程：主线程上 post 时直接调用，其他线程 post 时交给主线程 Handler。
 * postSticky 的事件按 事件类型+tag 保留最后一个，registerSticky 时补发给新订阅者。
 */
public class EventBus {

    /**
     * volatile, so the double-checked lock in getDefault publishes a fully built instance.
     */
    private static volatile EventBus sDefault;

    /**
     * Each loop over this list sees a snapshot, so a subscriber that unregisters during delivery
     * causes no ConcurrentModificationException and may still receive the current post.
     */
    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    /** 粘性事件，key 为 事件类型 + tag */
    private final Map<String, StickyEvent> mStickyEvents = new LinkedHashMap<>();

    private final EventHandler mDirectHandler = new DefaultEventHandler();
    /**
     * Both handlers are created once and shared by every dispatch.
     */
    private final EventHandler mUIHandler = new UIThreadEventHandler();

    private EventBus() {
    }

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /**
     * 注册订阅对象；同一对象重复注册不会重复订阅
     */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        // The check and the add share one lock, so two concurrent register calls for the same
        // object cannot both add its methods.
        synchronized (this) {
            if (isRegistered(subscriber)) {
                return;
            }
            // addAll adds an object's methods in one step, so isRegistered sees either none or all
            // of them.
            mSubscriptions.addAll(findSubscriptions(subscriber));
        }
    }

    /**
     * 注册订阅对象，并把已有的粘性事件投递给它
     */
    public void registerSticky(Object subscriber) {
        // register returns early for an object already registered, so calling registerSticky again
        // replays the stickies without adding duplicate subscriptions.
        register(subscriber);
        List<StickyEvent> stickies;
        synchronized (this) {
            // Copied under the lock because LinkedHashMap is not thread safe and postSticky may
            // change it meanwhile; delivery then runs outside the lock.
            stickies = new ArrayList<>(mStickyEvents.values());
        }
        for (StickyEvent sticky : stickies) {
            for (Subscription subscription : mSubscriptions) {
                // Only the given subscriber's own methods get the replay. Replay order follows
                // each key's first insertion, because LinkedHashMap keeps a key's position when
                // its value is replaced.
                if (subscription.subscriber == subscriber && subscription.accepts(sticky.event, sticky.tag)) {
                    dispatch(subscription, sticky.event);
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            // Matches are collected first and removed in one call, which copies the backing array
            // once instead of once per method.
            List<Subscription> removed = new ArrayList<>();
            for (Subscription subscription : mSubscriptions) {
                if (subscription.subscriber == subscriber) {
                    removed.add(subscription);
                }
            }
            mSubscriptions.removeAll(removed);
        }
    }

    /**
     * 把事件投递给 tag 相等且参数类型匹配的订阅函数
     */
    public void post(Object event, String tag) {
        // A null event or tag is dropped silently, so no subscriber is ever called with null.
        if (event == null || tag == null) {
            return;
        }
        // Example: post(resp, "WXPAYFINISHED") reaches every method with that tag whose parameter
        // type fits resp; a method with the same tag but an unrelated parameter type is skipped.
        for (Subscription subscription : mSubscriptions) {
            if (subscription.accepts(event, tag)) {
                dispatch(subscription, event);
            }
        }
    }

    /**
     * 投递事件并保留为粘性事件，之后 registerSticky 的对象也会收到
     */
    public void postSticky(Object event, String tag) {
        if (event == null || tag == null) {
            return;
        }
        synchronized (this) {
            // Example key: a String posted with tag T is stored as java.lang.String#T, and a later
            // sticky of the same class and tag replaces it. An event of a subclass gets its own
            // key.
            mStickyEvents.put(event.getClass().getName() + "#" + tag, new StickyEvent(event, tag));
        }
        // The event is stored before it is posted, so a subscriber that registers sticky during
        // this post still finds it.
        post(event, tag);
    }

    private void dispatch(Subscription subscription, Object event) {
        // On the main thread the method runs before post returns; a post from any other thread
        // goes through mUIHandler instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mDirectHandler.handleEvent(subscription, event);
        } else {
            mUIHandler.handleEvent(subscription, event);
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在订阅对象的类及其父类中查找 @Subscriber 函数；子类覆盖的函数只算一次
     */
    private static List<Subscription> findSubscriptions(Object subscriber) {
        List<Subscription> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        Class<?> clazz = subscriber.getClass();
        // The walk stops at the first java., javax. or android. class, so framework base classes
        // such as Activity are never scanned.
        while (clazz != null && !isSystemClass(clazz.getName())) {
            // getDeclaredMethods includes private methods, which setAccessible below makes
            // callable.
            for (Method method : clazz.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> paramType = method.getParameterTypes()[0];
                // A subclass is scanned before its superclass, so for an overridden method only
                // the subclass's version is registered and the superclass method with the same
                // signature is skipped.
                if (!seen.add(method.getName() + "(" + paramType.getName() + ")")) {
                    continue;
                }
                method.setAccessible(true);
                // The wrapped type lets a primitive parameter accept the boxed event object.
                result.add(new Subscription(subscriber, method, wrap(paramType), annotation.tag()));
            }
            clazz = clazz.getSuperclass();
        }
        return result;
    }

    private static boolean isSystemClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    /** 基本类型的参数用包装类匹配事件，例如 int 接收 Integer */
    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // The only primitive left is char; void can never be a parameter type.
        return Character.class;
    }

    /**
     * Holds an event together with its tag, so registerSticky can match both against a subscriber.
     */
    private static class StickyEvent {
        final Object event;
        final String tag;

        StickyEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
