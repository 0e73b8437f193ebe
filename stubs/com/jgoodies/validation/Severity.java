// Stand-in for the outside com.jgoodies.validation library: only the members this project calls.
package com.jgoodies.validation;

/**
 * The severity of a validation message.
 */
public enum Severity {
    ERROR,
    WARNING
}
