package com.jgoodies.jsdl.basics.internal;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;

/**
 * Reusable Pre- and Postconditions for basic framework elements.
 * 
 */
public final class BasicPreconditions {

	/**
	 * Private so the class cannot be instantiated; it only holds static checks.
	 */
	private BasicPreconditions() {
		// Override default constructor
	}


	/**
	 * Checks the specified command name.
	 * If specified, the command name must not be empty or whitespace.
	 * 
	 * @param name   the command name to check
	 * @return the checked command name
	 * 
	 * @throws IllegalArgumentException
	 *     if a non-null command name is empty or whitespace
	 */
	public static String checkCommandName(String name) {
		// Unlike object names, a command name may be null, so only a non-null name is checked for
		// blank and for surrounding whitespace.
		return checkNullOrTrimmedNotEmpty(name, "command name");
	}


	/**
	 * Checks if the object name is not {@code null}, empty or whitespace.
	 * 
	 * @param name   the object name to check
	 * @return the checked name
	 * 
	 * @throws IllegalArgumentException
	 *     if the name is {@code null}, empty or whitespace
	 */
	public static String checkMandatoryObjectName(String name) {
		// Unlike checkNullOrTrimmedNotEmpty, surrounding whitespace is accepted here as long as
		// the name is not blank.
		Preconditions.checkNotBlank(name, "The object name must not be null, empty or whitespace.");
		return name;
	}


	/**
	 * Checks if the given {@code String} is either {@code null} or 
	 * not empty or whitespace.
	 * If not {@code null} checks if the {@code String} has no leading or trailing
	 * whitespace - that is, the {@code String} needs to be trimmed.
	 * 
	 * @param value   the value to check
	 * @param stringType   a concise name of the kind of String to check
	 * @return the checked value
	 * 
	 * @throws IllegalArgumentException
	 *     if the value is empty or whitespace
	 * @throws IllegalArgumentException
	 *     if the value starts or ends with whitespace
	 */
	public static String checkNullOrTrimmedNotEmpty(String value, String stringType) {
		// Null passes unchecked and is returned as is; only a present value must be non-blank and
		// already trimmed.
		if (value != null) {
			Preconditions.checkNotBlank(value, "The " + stringType + " must not be empty or whitespace.");
			// Runs after the blank check, so a whitespace-only value is reported as blank rather
			// than as untrimmed.
			Preconditions.checkArgument(Strings.isTrimmed(value), "The " + stringType + " must not start or end with whitespace.");
		}
		return value;
	}

}
