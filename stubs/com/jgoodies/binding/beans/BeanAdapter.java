// Stand-in for the outside com.jgoodies.binding library: only the members this project calls.
package com.jgoodies.binding.beans;

import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import com.jgoodies.binding.value.ValueModel;

/**
 * Adapts the bean held by a bean channel. Bean property change listeners are
 * registered on the channel's bean; when observeChanges is true they follow
 * the channel to each new bean.
 */
public class BeanAdapter<T> {

    private final ValueModel beanChannel;

    private final List<PropertyChangeListener> listeners = new ArrayList<>();

    public BeanAdapter(ValueModel beanChannel, boolean observeChanges) {
        this.beanChannel = beanChannel;
        if (observeChanges) {
            beanChannel.addValueChangeListener(evt -> {
                for (PropertyChangeListener listener : listeners) {
                    call(evt.getOldValue(), "removePropertyChangeListener", listener);
                    call(evt.getNewValue(), "addPropertyChangeListener", listener);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public T getBean() {
        return (T) beanChannel.getValue();
    }

    public void addBeanPropertyChangeListener(PropertyChangeListener listener) {
        listeners.add(listener);
        call(getBean(), "addPropertyChangeListener", listener);
    }

    private static void call(Object bean, String methodName, PropertyChangeListener listener) {
        if (bean == null) {
            return;
        }
        try {
            bean.getClass().getMethod(methodName, PropertyChangeListener.class).invoke(bean, listener);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalArgumentException("The bean must have a public " + methodName + "(PropertyChangeListener).", e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
