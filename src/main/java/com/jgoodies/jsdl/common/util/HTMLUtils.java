package com.jgoodies.jsdl.common.util;

import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

/**
 * Static helpers for HTML shown in Swing text components.
 */
public final class HTMLUtils {

	private HTMLUtils() {
		// Only static helpers.
	}

	/**
	 * Adds a style sheet rule to the editor pane's HTML document so that
	 * the body uses the editor pane's font family and size. Does nothing
	 * if the document is not an HTML document. Call it again after a
	 * page has been loaded, since that replaces the document.
	 *
	 * @param editorPane the editor pane that shows HTML
	 */
	public static void addDefaultStyleSheetRule(JEditorPane editorPane) {
		Document document = editorPane.getDocument();
		if (!(document instanceof HTMLDocument)) {
			return;
		}
		Font font = editorPane.getFont();
		String rule = "body { font-family: " + font.getFamily()
				+ "; font-size: " + font.getSize() + "pt; }";
		((HTMLDocument) document).getStyleSheet().addRule(rule);
	}

}
