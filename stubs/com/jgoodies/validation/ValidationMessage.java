// Stand-in for the outside com.jgoodies.validation library: only the members this project calls.
package com.jgoodies.validation;

/**
 * A message of a validation result.
 */
public interface ValidationMessage {

    String formattedText();

    Severity severity();
}
