package com.jgoodies.jsdl.basics;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.jsdl.basics.internal.BasicPreconditions;

/**
 * An abstract super class for design patterns that use pane components.
 *
 */
public abstract class AbstractPane extends Bean {

	// Instance Fields ******************************************************

	/**
	 * Holds the resources that contain localized strings, icons, etc.
	 */
	private final ResourceMap resources;

	// Instance Creation ****************************************************

	/**
	 * Creates an {@code AbstractPane} using the given resources. If the given
	 * resource map is {@code null}, a resource map created via
	 * {@link Application#getResourceMap(Class)} for this instance's class is
	 * used.
	 *
	 * @param resources the resources to be used
	 */
	public AbstractPane(ResourceMap resources) {
		this.resources = resources != null ? resources : Application
				.getResourceMap(getClass());
	}

	// Public Code **********************************************************

	/**
	 * Returns the resources that contain the localized strings, icons and 
	 * other resources that are used here.
	 * 
	 * @return the resource map
	 */
	protected ResourceMap getResources() {
		return resources;
	}

	/**
	 * Returns the given optional title text, if it's not null. 
	 * Otherwise, returns the title specified in the resource bundle 
	 * with the given key.
	 * 
	 * @param optionalTitle a title text or {@code null}
	 * @param defaultTitleKey the fallback key to a resource bundle text
	 * @return the non-null text, either the specified title or the default
	 */
	protected String getTitle(String optionalTitle, String defaultTitleKey) {
		if (optionalTitle != null) {
			return BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalTitle, "optional title");
		}
		return getResources().getString(defaultTitleKey);
	}

}
