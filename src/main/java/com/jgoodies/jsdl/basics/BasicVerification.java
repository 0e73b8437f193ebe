package com.jgoodies.jsdl.basics;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.prefs.Preferences;

/**
 * Common verifications, for example before deleting an item, before exiting,
 * or to show tips on startup. The displayed text of a verification is
 * localized via the resources of this class, using keys that end with the
 * ".text" suffix. An example: In English language context
 * showTipsOnStartup = "Show tips on startup"
 *
 */
public class BasicVerification extends AbstractPreferencesVerification {
    
    	// Implementation Fields ********************************************

	/**
	 * Holds the resources of this class.
	 * See {@link BasicVerification} for information on their use.
	 */
	private static final ResourceMap RESOURCES =
			Application.getResourceMap(BasicVerification.class);

	/**
	 * Holds a list of all basic verifications; needed to reset them all.
	 */
	private static final List<BasicVerification> VALUES =
			new ArrayList<BasicVerification>();


	// Instance Creation ****************************************************

	public static void resetAll() {
		for (BasicVerification verification : VALUES) {
			verification.reset();
		}
	}
	
	private BasicVerification(
			String textKey,
			Preferences prefs,
			String prefsKey,
			boolean selectedDefault) {
		super(textKey, prefs, prefsKey, selectedDefault);
	}

	private static BasicVerification create(
			String textKey,
			String prefsKey,
			boolean selectedDefault) {
		BasicVerification verification = new BasicVerification(
				textKey,
				getPreferencesRoot(),
				prefsKey,
				selectedDefault);
		VALUES.add(verification);
		return verification;
	}


	// Public Code **********************************************************

    public static final BasicVerification CONFIRM_DELETE =
    		create("dontShowAgain.text", "confirm_delete", false);
    
	public static final BasicVerification CONFIRM_EXIT =
			create("dontAskAgain.text", "confirm_exit", false);

	public static final BasicVerification CONFIRM_WARNINGS = 
			create("dontShowAgain.text", "confirm_warnings", false);

	public static final BasicVerification SHOW_TIPS_ON_STARTUP =
			create("showTipsOnStartup.text", "show_tips_on_startup", true);
    
	@Override
	protected String toDisplayString(String aKey, Locale locale) {
		return RESOURCES.getString(aKey);
	}
}
