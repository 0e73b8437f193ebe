package com.jgoodies.jsdl.basics;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;

/**
 * An abstract factory for dialog and frame pane components. Pane factories
 * simplify pane creation by hiding the details of component creation and
 * assembly.
 * 
 */
public abstract class AbstractPaneFactory {
	
	// Instance Fields ******************************************************

	/**
	 * Holds the resources that contain localized strings, icons, etc.
	 * 
	 * @see #AbstractPaneFactory(ResourceMap)
	 * @see #getResources()
	 */
	private ResourceMap resources;


	// Instance Creation ****************************************************

	/**
	 * Creates an {@code AbstractPaneFactory} using resources fetched from
	 * the resource map derived from this factory's instance class.
	 */
    protected AbstractPaneFactory() {
    		this (null);
    }
    
	/**
	 * Creates an {@code AbstractPaneFactory} using the given resources.
	 * If the given resource map is {@code null}, resources are derived
	 * from this factory's instance class.
	 * 
	 * @param resources the resources to be used
	 */
    protected AbstractPaneFactory(ResourceMap resources) {
        this.resources = resources;
    }


	// Public Code **********************************************************
    
	/**
	 * Returns the resources that contain the localized strings, icons and 
	 * other resources that are used by this factory.
	 * Lazily fetches the resource map if not yet happened
	 * then uses, and returns it.
	 * 
	 * @return the resource map
	 */
	protected final ResourceMap getResources() {
        if (resources == null) {
        	resources = Application.getResourceMap(getClass());
        }
        return resources;
	}

	/**
	 * Returns a non-null String. Performs a fall-back lookup using the
	 * resources if the given optional string is {@code null}.
	 * 
	 * @param optionalString a string value, which may be {@code null}
	 * @param fallbackKey the fallback key to a resource
	 * @return the string value or a fallback value looked up in the resources
	 */
	protected final String getStringWithFallback(
			String optionalString,
			String fallbackKey) {
		return optionalString != null
				? optionalString
				: getResources().getString(fallbackKey);
	}

}
