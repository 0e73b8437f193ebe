package com.jgoodies.jsdl.core.util;

import com.jgoodies.jsdl.core.pane.StyledPane;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Window;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Static helpers for windows, panes and dialog units.
 */
public final class JSDLUtils {

	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	private JSDLUtils() {
		// Only static helpers.
	}

	/**
	 * Returns the window of the given component, the component itself
	 * if it is a window, or {@code null} for {@code null}.
	 *
	 * @param c the component, may be {@code null}
	 * @return the component's window or {@code null}
	 */
	public static Window getWindowForComponent(Component c) {
		if (c == null || c instanceof Window) {
			return (Window) c;
		}
		return SwingUtilities.getWindowAncestor(c);
	}

	/**
	 * Closes the dialog of the pane that holds the event's source as if
	 * the pane's default command had been chosen.
	 *
	 * @param evt the event whose source lies in a pane
	 */
	public static void closePaneFor(EventObject evt) {
		Object source = evt.getSource();
		if (!(source instanceof Component)) {
			return;
		}
		StyledPane pane = source instanceof StyledPane
				? (StyledPane) source
				: (StyledPane) SwingUtilities.getAncestorOfClass(StyledPane.class, (Component) source);
		if (pane != null) {
			pane.commitDefault();
		}
	}

	/**
	 * Converts horizontal dialog units to pixels: a quarter of the
	 * average character width of the label font.
	 */
	public static int dluToPixelsX(int dlu) {
		FontMetrics fm = labelFontMetrics();
		double averageCharWidth = fm.stringWidth(ALPHABET) / (double) ALPHABET.length();
		return (int) Math.round(dlu * averageCharWidth / 4);
	}

	/**
	 * Converts vertical dialog units to pixels: an eighth of the
	 * label font's height.
	 */
	public static int dluToPixelsY(int dlu) {
		return (int) Math.round(dlu * labelFontMetrics().getHeight() / 8.0);
	}

	private static FontMetrics labelFontMetrics() {
		JLabel label = new JLabel();
		return label.getFontMetrics(label.getFont());
	}

}
