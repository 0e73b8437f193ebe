// Stand-in for the outside com.jgoodies.validation library: only the members this project calls.
package com.jgoodies.validation.util;

import com.jgoodies.common.bean.Bean;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.ValidationResultModel;

/**
 * A ValidationResultModel that starts with an empty result.
 */
public class DefaultValidationResultModel extends Bean implements ValidationResultModel {

    private ValidationResult result = new ValidationResult();

    @Override
    public ValidationResult getResult() {
        return result;
    }

    @Override
    public void setResult(ValidationResult newResult) {
        ValidationResult oldResult = result;
        result = newResult;
        firePropertyChange(PROPERTY_RESULT, oldResult, newResult);
    }
}
