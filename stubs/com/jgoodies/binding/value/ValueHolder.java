// Stand-in for the outside com.jgoodies.binding library: only the members this project calls.
package com.jgoodies.binding.value;

import java.beans.PropertyChangeListener;

import com.jgoodies.common.bean.Bean;

/**
 * A plain ValueModel that holds its value.
 */
public class ValueHolder extends Bean implements ValueModel {

    private Object value;

    public ValueHolder() {
        this(null);
    }

    public ValueHolder(Object initialValue) {
        this.value = initialValue;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        Object oldValue = value;
        value = newValue;
        firePropertyChange("value", oldValue, newValue);
    }

    @Override
    public void addValueChangeListener(PropertyChangeListener listener) {
        addPropertyChangeListener("value", listener);
    }

    @Override
    public void removeValueChangeListener(PropertyChangeListener listener) {
        removePropertyChangeListener("value", listener);
    }
}
