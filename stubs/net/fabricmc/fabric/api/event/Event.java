// Fabric stand-in. The invoker calls each listener; a false answer stops it.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        // Fabric builds each invoker with EventFactory.createArrayBacked; this one proxy serves
        // every listener type.
        invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                if (Boolean.FALSE.equals(method.invoke(listener, args))) return false;
            }
            return method.getReturnType() == boolean.class ? true : null;
        });
    }

    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }
}
