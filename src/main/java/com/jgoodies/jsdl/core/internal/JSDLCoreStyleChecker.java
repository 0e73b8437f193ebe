package com.jgoodies.jsdl.core.internal;

import com.jgoodies.common.base.Strings;

import java.util.logging.Logger;

/**
 * Checks texts against the style guide and reports violations as logged
 * warnings; a style advice, not a precondition.
 */
public class JSDLCoreStyleChecker {

	private static final Logger LOGGER = Logger.getLogger(JSDLCoreStyleChecker.class.getName());

	private static JSDLCoreStyleChecker current;

	public static JSDLCoreStyleChecker getCurrent() {
		if (current == null) {
			current = new JSDLCoreStyleChecker();
		}
		return current;
	}

	/**
	 * Logs a warning if the given supplemental instruction starts or ends
	 * with whitespace; {@code null} passes.
	 *
	 * @param text the supplemental instruction, may be {@code null}
	 */
	public void checkSupplementalInstructionIsTrimmed(String text) {
		if (!Strings.isTrimmed(text)) {
			LOGGER.warning("The supplemental instruction should not start or end with whitespace: \"" + text + "\"");
		}
	}

}
