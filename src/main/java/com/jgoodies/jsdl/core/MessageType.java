package com.jgoodies.jsdl.core;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The kind of message a task pane shows; picks the header icon.
 */
public enum MessageType {

	ERROR("OptionPane.errorIcon"),
	WARNING("OptionPane.warningIcon"),
	QUESTION("OptionPane.questionIcon"),
	QUESTION_CRITICAL("OptionPane.warningIcon"),
	PLAIN(null),
	HELP("OptionPane.informationIcon");

	private final String iconKey;

	MessageType(String iconKey) {
		this.iconKey = iconKey;
	}

	/**
	 * Returns the look and feel's icon for this type, {@code null} for PLAIN.
	 */
	public Icon getIcon() {
		return iconKey == null ? null : UIManager.getIcon(iconKey);
	}

}
