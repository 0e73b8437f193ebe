// Stand-in for the outside com.jgoodies.binding library: only the members this project calls.
package com.jgoodies.binding.binder;

import java.awt.event.ItemEvent;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import com.jgoodies.common.bean.Bean;

/**
 * Binds a bean's list models and bound properties to Swing components.
 */
public class BeanBinder {

    private final Object bean;

    BeanBinder(Object bean) {
        this.bean = bean;
    }

    @SuppressWarnings("rawtypes")
    public ListBindingBuilder bind(ListModel listModel, ListSelectionModel selectionModel) {
        return new ListBindingBuilder(listModel, selectionModel);
    }

    public PropertyBindingBuilder bindProperty(String propertyName) {
        return new PropertyBindingBuilder(bean, propertyName);
    }

    /**
     * Sets a list model and a selection model on a JList.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class ListBindingBuilder {

        private final ListModel listModel;

        private final ListSelectionModel selectionModel;

        ListBindingBuilder(ListModel listModel, ListSelectionModel selectionModel) {
            this.listModel = listModel;
            this.selectionModel = selectionModel;
        }

        public void to(JList list) {
            list.setModel(listModel);
            list.setSelectionModel(selectionModel);
        }
    }

    /**
     * Binds a bound bean property to components, both ways.
     */
    public static class PropertyBindingBuilder {

        private final Object bean;

        private final String propertyName;

        PropertyBindingBuilder(Object bean, String propertyName) {
            this.bean = bean;
            this.propertyName = propertyName;
        }

        /**
         * The radio is selected while the property equals the choice;
         * selecting the radio sets the property to the choice.
         */
        public void to(JRadioButton radio, Object choice) {
            PropertyDescriptor descriptor = descriptor();
            Runnable sync = () -> radio.setSelected(Objects.equals(call(descriptor.getReadMethod()), choice));
            sync.run();
            radio.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED && !Objects.equals(call(descriptor.getReadMethod()), choice)) {
                    call(descriptor.getWriteMethod(), choice);
                }
            });
            ((Bean) bean).addPropertyChangeListener(propertyName, evt -> sync.run());
        }

        private PropertyDescriptor descriptor() {
            try {
                for (PropertyDescriptor descriptor : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                    if (descriptor.getName().equals(propertyName)) {
                        return descriptor;
                    }
                }
            } catch (IntrospectionException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalArgumentException("No property '" + propertyName + "' in " + bean.getClass().getName());
        }

        private Object call(Method method, Object... args) {
            try {
                method.setAccessible(true);
                return method.invoke(bean, args);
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
