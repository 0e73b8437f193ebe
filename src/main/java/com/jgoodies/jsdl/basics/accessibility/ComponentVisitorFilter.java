package com.jgoodies.jsdl.basics.accessibility;

import java.awt.Component;

/**
 * Decides which components a component tree visit collects.
 *
 * @see AccessibilityUtils#visitAndCollectComponents(java.awt.Container, ComponentVisitorFilter)
 */
public interface ComponentVisitorFilter {

	/**
	 * Checks and answers whether the given component is collected.
	 *
	 * @param c the visited component
	 * @return true to collect it, false to visit its children instead
	 */
	boolean accept(Component c);

}
