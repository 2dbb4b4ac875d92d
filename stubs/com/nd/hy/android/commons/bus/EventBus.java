package com.nd.hy.android.commons.bus;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the commons bus: delivers a posted event to the registered @ReceiveEvents methods. */
public final class EventBus {

    private static final List<Object> RECEIVERS = new CopyOnWriteArrayList<>();

    public static void register(Object receiver) {
        RECEIVERS.add(receiver);
    }

    public static void unregister(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    public static void post(String event, Object data) {
        for (Object receiver : RECEIVERS) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                ReceiveEvents receive = method.getAnnotation(ReceiveEvents.class);
                if (receive != null && receive.name().equals(event)) {
                    method.setAccessible(true);
                    try {
                        method.invoke(receiver, event, data);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
