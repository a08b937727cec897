/* Stand-in for XRouter's launcher: field injection through generated $$XRouter$$AutoWired classes and service lookup. */
package com.xuexiang.xrouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xrouter.facade.template.IProvider;
import com.xuexiang.xrouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class XRouter {
    private static final XRouter INSTANCE = new XRouter();
    private static final Map<Class<?>, Class<?>> SERVICES = new HashMap<>();
    private static Context context;
    private final Map<Class<?>, Object> providers = new HashMap<>();

    private XRouter() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static void registerService(Class<?> service, Class<?> implementation) {
        SERVICES.put(service, implementation);
    }

    public static XRouter O000O0O00OO0OO0OO0O() {
        return INSTANCE;
    }

    /** Runs the target's generated injector, if it has one. */
    public void O000O0O00OO0OOO0O0O(Object target) {
        String name = target.getClass().getName() + "$$XRouter$$AutoWired";
        try {
            Class<?> syringe = Class.forName(name, true, target.getClass().getClassLoader());
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            Log.w("XRouter", "no injector " + name, e);
        }
    }

    /** The provider registered for that service type (created and initialised once), or null. */
    public synchronized <T> T O000O0O00OO0OOOO0O0(Class<T> service) {
        Object provider = providers.get(service);
        if (provider == null) {
            Class<?> implementation = SERVICES.get(service);
            if (implementation == null) {
                return null;
            }
            try {
                provider = implementation.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + implementation.getName(), e);
            }
            if (provider instanceof IProvider) {
                ((IProvider) provider).O000O0O00OO0OO0OO0O(context);
            }
            providers.put(service, provider);
        }
        return service.cast(provider);
    }
}
