/*
 * Creates and caches one dynamic proxy per manager interface, each backed by a new
 * InvocationHandlerImpl, so repeated getManager calls for the same interface return the same proxy
 * object.
 */
package com.prinonix.lib;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

final class ProxyImpl {

    private final Map<Class<?>, Object> map = new HashMap<>();

    public ProxyImpl() {

    }

    public final <T> T getService(Class<T> service) {
        // Proxy can only implement interfaces, so classes are rejected up front.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("Only accept interface: " + service);
        }
        // Lookup and insert share one lock, so concurrent first requests for an interface create a
        // single proxy.
        synchronized (map) {
            Object s = map.get(service);
            if (null == s) {
                s = Proxy.newProxyInstance(service.getClassLoader(),
                        new Class<?>[]{service}, new InvocationHandlerImpl());
                if (null != s) {
                    map.put(service, s);
                }
            }
            return (T) s;
        }
    }
}
