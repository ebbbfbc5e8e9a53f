// Stand-in for the Audience Network SDK's event bus (the SDK is not served here): a(handler) subscribes a handler
// to the event class that it names; post(event) hands the event to the handlers of its class.
package com.facebook.ads.internal.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private final Map<Class<?>, List<p<?>>> handlers = new HashMap<>();

    public <T> void a(p<T> handler) {
        handlers.computeIfAbsent(handler.a(), c -> new ArrayList<>()).add(handler);
    }

    @SuppressWarnings("unchecked")
    public <T> void post(T event) {
        for (p<?> handler : handlers.getOrDefault(event.getClass(), new ArrayList<>())) {
            ((p<T>) handler).a(event);
        }
    }
}
