package com.jgoodies.jsdl.basics;

import com.jgoodies.application.Application;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.jsdl.core.Verification;

import java.util.Locale;
import java.util.prefs.Preferences;

/**
 * A verification that stores its selection state in the preferences.
 * 
 */
public abstract class AbstractPreferencesVerification implements Verification {

	// Instance Fields ******************************************************

	/**
	 * The key used to lookup a display text.
	 */
	private final String textKey;

	/**
	 * The node in the preferences tree that stores the verification's state.
	 */
	private final Preferences prefs;

	/**
	 * The key used to lookup a preferences state value.
	 */
	private final String prefsKey;

	/**
	 * The default this verification's state.
	 */
	private final boolean selectedDefault;

	// Instance Creation ****************************************************

	/**
	 * Constructs an {@code AbstractPreferencesVerification} for the text
	 * identified by the given text key, stored in the specified preferences
	 * under the given prefsKey, and a default state.
	 * 
	 * @param textKey
	 *             the key used to lookup a display text
	 * @param prefs
	 *             the node in the preferences tree that stores the state
	 *             of this verification
	 * @param prefsKey
	 *             the key to lookup this verification's state
	 * @param selectedDefault
	 *             the default verification state
	 * 
	 * @see #getPreferencesRoot()
	 */
	protected AbstractPreferencesVerification(
			String textKey,
			Preferences prefs,
			String prefsKey,
			boolean selectedDefault) {
		this.textKey = Preconditions.checkNotBlank(textKey,
				"The %1$s must not be null, empty, or whitespace.", "text key");
		this.prefs = Preconditions.checkNotNull(prefs, "The %1$s must not be null.",
				"preferences");
		this.prefsKey = Preconditions.checkNotBlank(prefsKey,
				"The %1$s must not be null, empty, or whitespace.", "preferences key");
		this.selectedDefault = selectedDefault;
	}

	/**
	 * Locates and returns the preferences node to store application-specific
	 * verifications.
	 * 
	 * @return the root node of the application specific preferences
	 * @see Application
	 */
	protected static Preferences getPreferencesRoot() {
		Preferences userRoot = Application.getInstance().getContext()
				.getUserPreferences();
		return userRoot.node("verification");
	}

	// Public Code **********************************************************

	@Override
	public final boolean isSelected() {
		return prefs.getBoolean(prefsKey, selectedDefault);
	}

	public final void setSelected(boolean selected) {
		prefs.putBoolean(prefsKey, selected);
	}

	public final String getMarkedText() {
		return getMarkedText(Locale.getDefault());
	}

	public final String getMarkedText(Locale locale) {
		return toDisplayString(textKey, locale);
	}

	/**
	 * Returns the String associated with the specified key that can be
	 * displayed to users.
	 * 
	 * @param aKey
	 *             A string associated with a specific option. An example, for
	 *             the given key, could return the string "Dont show again."
	 * @param locale
	 *             the locale for which to retrieve the name
	 * @return returns the String associated with the specified key that can be
	 *         displayed to users
	 */
	protected abstract String toDisplayString(String aKey, Locale locale);

	public void reset() {
		setSelected(selectedDefault);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(getClass().getName());
		builder.append("[");
		buildParamString(builder);
		builder.append("]");
		return builder.toString();
	}

	protected void buildParamString(StringBuilder builder) {
		builder.append("textKey=");
		builder.append(textKey);
		builder.append("; prefsKey=");
		builder.append(prefsKey);
	}

}
