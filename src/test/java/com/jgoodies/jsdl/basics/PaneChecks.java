package com.jgoodies.jsdl.basics;

import java.awt.Container;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Reads and works the parts of an open pane dialog.
 */
final class PaneChecks {

	private PaneChecks() {
	}

	/**
	 * Returns the static texts (main instruction, content, footnote) of the dialog.
	 */
	static String texts(Container c) {
		return Dialogs.find(c, JEditorPane.class).stream().map(JEditorPane::getText).collect(Collectors.joining("\n"));
	}

	static void type(Container c, Class<? extends JTextComponent> type, String text) {
		Dialogs.find(c, type).get(0).setText(text);
	}

	static boolean hasIcon(Container c, String fileName) {
		return Dialogs.find(c, JLabel.class).stream().anyMatch(l -> l.getIcon() instanceof ImageIcon
				&& String.valueOf(((ImageIcon) l.getIcon()).getDescription()).endsWith(fileName));
	}

}
