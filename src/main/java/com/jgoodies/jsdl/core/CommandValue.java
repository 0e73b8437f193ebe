package com.jgoodies.jsdl.core;

import com.jgoodies.application.Application;

import java.util.Locale;

/**
 * A command that a pane offers on a button or link, for example OK or Cancel.
 * Its display text is localized via the resources of the class that
 * supplies {@link #toDisplayString(String, Locale)}; the constants here use
 * the resources of this class. Panes compare commands by identity.
 */
public class CommandValue {

	public static final CommandValue OK = new CommandValue("ok.text");
	public static final CommandValue CANCEL = new CommandValue("cancel.text");
	public static final CommandValue CLOSE = new CommandValue("close.text");
	public static final CommandValue YES = new CommandValue("yes.text");
	public static final CommandValue NO = new CommandValue("no.text");
	public static final CommandValue SAVE = new CommandValue("save.text");
	public static final CommandValue DONT_SAVE = new CommandValue("dontSave.text");
	public static final CommandValue PROCEED = new CommandValue("proceed.text");
	public static final CommandValue SAVE_ANYWAY = new CommandValue("saveAnyway.text");

	private final String key;

	protected CommandValue(String key) {
		this.key = key;
	}

	/**
	 * Returns the localized text shown on buttons and links.
	 *
	 * @return this command's display text
	 */
	public final String getText() {
		return toDisplayString(key, Locale.getDefault());
	}

	/**
	 * Returns the display string for the given key.
	 *
	 * @param aKey the key of this command's text
	 * @param locale the locale to localize for
	 * @return the display text
	 */
	protected String toDisplayString(String aKey, Locale locale) {
		return Application.getResourceMap(CommandValue.class).getString(aKey);
	}

}
