package com.jgoodies.jsdl.component;

import java.text.DateFormat;
import java.text.ParseException;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.WrappedPlainView;

/**
 * Creates the components used by the panes.
 */
public class JGComponentFactory {

	private static JGComponentFactory current;

	/**
	 * Returns the factory to use, created on first use.
	 */
	public static synchronized JGComponentFactory getCurrent() {
		if (current == null) {
			current = new JGComponentFactory();
		}
		return current;
	}


	/**
	 * Creates a read-only, borderless, transparent editor pane that shows
	 * the given text in the label font and wraps it. Text that starts with
	 * {@code <html>} is shown as HTML, other text as plain text.
	 *
	 * @param text the text to show, {@code null} for none
	 * @return a {@link JEditorPane} that shows the text
	 */
	public JTextComponent createStaticText(String text) {
		String nonNullText = text == null ? "" : text;
		JEditorPane pane = new JEditorPane();
		if (nonNullText.regionMatches(true, 0, "<html>", 0, 6)) {
			pane.setContentType("text/html");
		} else {
			pane.setEditorKit(new WrappingPlainEditorKit());
		}
		pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		pane.setFont(UIManager.getFont("Label.font"));
		pane.setForeground(UIManager.getColor("Label.foreground"));
		pane.setText(nonNullText);
		pane.setEditable(false);
		pane.setBorder(null);
		pane.setOpaque(false);
		pane.setFocusable(false);
		pane.setRequestFocusEnabled(false);
		return pane;
	}

	public JGTextField createTextField(String text) {
		JGTextField field = new JGTextField();
		field.setText(text);
		return field;
	}

	/**
	 * Creates a text area with 4 rows that wraps lines at word boundaries.
	 */
	public JGTextArea createTextArea(String text) {
		JGTextArea area = new JGTextArea();
		area.setText(text);
		area.setRows(4);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		return area;
	}

	/**
	 * Creates a field that edits a {@link java.util.Date} in the default
	 * date format. Its value is {@code null} when the field is empty.
	 */
	public JGFormattedTextField createDateField() {
		DateFormatter formatter = new EmptyNullDateFormatter(DateFormat.getDateInstance());
		// Valid edits are committed at once, so the value is current however the dialog closes.
		formatter.setCommitsOnValidEdit(true);
		JGFormattedTextField field = new JGFormattedTextField();
		field.setFormatterFactory(new DefaultFormatterFactory(formatter));
		return field;
	}

	public JList<Object> createList() {
		return new JList<>();
	}

	public JRadioButton createRadioButton(String text, String accessibleName) {
		JRadioButton radio = new JRadioButton(text);
		radio.getAccessibleContext().setAccessibleName(accessibleName);
		return radio;
	}

	/**
	 * Creates a label for a header, in a font larger than the label font.
	 */
	public JLabel createHeaderLabel(String text) {
		JLabel label = new JLabel(text);
		label.setFont(label.getFont().deriveFont(label.getFont().getSize2D() + 2f));
		return label;
	}


	// Helper Classes *********************************************************

	/**
	 * Shows plain text wrapped at word boundaries.
	 */
	private static final class WrappingPlainEditorKit extends DefaultEditorKit implements ViewFactory {

		@Override
		public ViewFactory getViewFactory() {
			return this;
		}

		@Override
		public View create(Element element) {
			return new WrappedPlainView(element, true);
		}
	}

	/**
	 * Turns empty text into a {@code null} date.
	 */
	private static final class EmptyNullDateFormatter extends DateFormatter {

		EmptyNullDateFormatter(DateFormat format) {
			super(format);
		}

		@Override
		public Object stringToValue(String text) throws ParseException {
			return text == null || text.trim().isEmpty() ? null : super.stringToValue(text);
		}
	}

}
