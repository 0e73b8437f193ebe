// Stand-in for the outside com.jgoodies.binding library: only the members this project calls.
package com.jgoodies.binding.value;

import java.beans.PropertyChangeListener;

/**
 * Holds a value and reports its changes under the property name "value".
 */
public interface ValueModel {

    Object getValue();

    void setValue(Object newValue);

    void addValueChangeListener(PropertyChangeListener listener);

    void removeValueChangeListener(PropertyChangeListener listener);
}
