package com.jgoodies.jsdl.basics;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.jsdl.core.CommandValue;

import java.util.Locale;

/**
 * Common values used as commands on buttons, menu items, list items,
 * combo items, radio buttons, etc. Each value uses a key that identifies
 * the specific command. The displayed text of a value is localized via
 * the resources of this class, using keys that end with the ".text" suffix.
 * 
 */
public final class BasicCommandValue extends CommandValue {

	// Instance Fields ******************************************************

	 /**
	 * Holds the localized text resources for the commonly used command text
	 * strings.
	 *
	 * @see CommandValue for more info on the command text string usage
	 */
	private static final ResourceMap RESOURCES =
			Application.getResourceMap(BasicCommandValue.class);


	// Instance Creation ****************************************************

	private BasicCommandValue(String key) {
		super(key);
	}


	// Public Code **********************************************************

	public static final CommandValue SAVE_ALL_CHANGES =
			new BasicCommandValue("saveAllChanges.text");

	public static final CommandValue DISCARD_ALL_CHANGES =
			new BasicCommandValue("discardAllChanges.text");

	public static final CommandValue DISCARD_CHANGES =
			new BasicCommandValue("discardChanges.text");

	public static final CommandValue REVIEW_CHANGES =
			new BasicCommandValue("reviewChanges.text");

	protected String toDisplayString(String aKey, Locale locale) {
		return RESOURCES.getString(aKey);
	}

}
