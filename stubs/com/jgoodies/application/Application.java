// Stand-in for the outside com.jgoodies.application library: only the members this project calls.
package com.jgoodies.application;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;

/**
 * The running application: one instance, its context, and per-class resources.
 * An application makes itself the instance with {@link #setInstance(Application)}.
 */
public class Application {

    private static Application instance;

    private static final Map<Class<?>, ResourceMap> RESOURCE_MAPS = new HashMap<>();

    private ApplicationContext context;

    public static synchronized Application getInstance() {
        if (instance == null) {
            instance = new Application();
        }
        return instance;
    }

    public static synchronized void setInstance(Application application) {
        instance = application;
    }

    public synchronized ApplicationContext getContext() {
        if (context == null) {
            context = new ApplicationContext(this);
        }
        return context;
    }

    public static ResourceMap getResourceMap(Class<?> type) {
        synchronized (RESOURCE_MAPS) {
            return RESOURCE_MAPS.computeIfAbsent(type, ResourceMap::new);
        }
    }

    /**
     * Creates one Action per public method of the target annotated with {@link Action},
     * keyed by its id; name and accelerator come from {@code <id>.Action.text}
     * and {@code <id>.Action.accelerator} in the target class's resources.
     */
    public static ActionMap createActionMap(Object target) {
        ResourceMap resources = getResourceMap(target.getClass());
        ActionMap map = new ActionMap();
        for (Method method : target.getClass().getMethods()) {
            Action annotation = method.getAnnotation(Action.class);
            if (annotation == null) {
                continue;
            }
            String id = annotation.id();
            javax.swing.Action action = new AbstractAction(resources.getString(id + ".Action.text")) {
                @Override
                public void actionPerformed(ActionEvent e) {
                    invoke(method, target, method.getParameterCount() == 0 ? new Object[0] : new Object[] {e});
                }
            };
            action.putValue(javax.swing.Action.ACCELERATOR_KEY, resources.getKeyStroke(id + ".Action.accelerator"));
            map.put(id, action);
        }
        return map;
    }

    private static void invoke(Method method, Object target, Object[] args) {
        try {
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        }
    }
}
