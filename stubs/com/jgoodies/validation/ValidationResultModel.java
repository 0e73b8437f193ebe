// Stand-in for the outside com.jgoodies.validation library: only the members this project calls.
package com.jgoodies.validation;

import java.beans.PropertyChangeListener;

/**
 * Holds a validation result and reports each new one as property "result".
 */
public interface ValidationResultModel {

    String PROPERTY_RESULT = "result";

    ValidationResult getResult();

    void setResult(ValidationResult newResult);

    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

    void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);
}
