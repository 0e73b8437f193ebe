// Stand-in for the outside com.jgoodies.application library: only the members this project calls.
package com.jgoodies.application.listener;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EventObject;

import com.jgoodies.common.bean.Bean;

/**
 * Registers listeners that call a target's annotated public methods with the event.
 */
public final class Listeners {

    private Listeners() {
    }

    public static void addPropertyChangeListener(Bean bean, String propertyName, Object target) {
        bean.addPropertyChangeListener(propertyName, evt -> invokeAnnotated(target, PropertyChangeListener.class, evt));
    }

    public static void addMouseDoubleClickedListener(Component component, Object target) {
        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    invokeAnnotated(target, MouseDoubleClickedListener.class, e);
                }
            }
        });
    }

    private static void invokeAnnotated(Object target, Class<? extends Annotation> annotation, EventObject event) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(annotation)) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, event);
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
}
