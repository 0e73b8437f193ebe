// Stand-in for the outside com.jgoodies.validation library: only the members this project calls.
package com.jgoodies.validation;

/**
 * Validates a target and returns the result.
 */
public interface Validator<T> {

    ValidationResult validate(T validationTarget);
}
