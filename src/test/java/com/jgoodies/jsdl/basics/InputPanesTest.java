/*
 * Drives each InputPanes show method through a real dialog and checks what it returns: true or the
 * entered value on OK, null on Cancel, and the chosen string or Action for option dialogs. Each
 * interaction acts on the opened dialog on the event dispatch thread through Dialogs.answer.
 */
package com.jgoodies.jsdl.basics;

import static com.jgoodies.jsdl.basics.PaneChecks.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class InputPanesTest {

	@Test
	void inputAndOptionDialogsReturnTheChosenValue() throws Exception {
		InputPanes panes = InputPanes.getCurrent();
		JCheckBox box = new JCheckBox("Remember");
		assertTrue(Dialogs.answer(() -> panes.showInputDialog(null, null, "Options", box), d -> {
			assertEquals("Test App", d.getTitle());
			// The click changes the caller's own box, which keeps that state after the dialog
			// closes.
			box.doClick();
			Dialogs.press(d, "OK");
		}));
		assertTrue(box.isSelected());

		Date date = new GregorianCalendar(2024, 2, 15).getTime();
		assertEquals(date, Dialogs.answer(() -> panes.showDateInputDialog(null, "Due", "Due date", null), d -> {
			type(d, JFormattedTextField.class, DateFormat.getDateInstance().format(date));
			Dialogs.press(d, "OK");
		}));
		// Cancel yields null even though an initial text was given.
		assertNull(Dialogs.answer(() -> panes.showSingleLineTextInputDialog(null, null, "Name", "Bob"), "Cancel"));
		assertEquals("Alice", Dialogs.answer(() -> panes.showSingleLineTextInputDialog(null, null, "Name", "Bob"), d -> {
			type(d, JTextField.class, "Alice");
			Dialogs.press(d, "OK");
		}));
		// The line break typed into the text area comes back unchanged.
		assertEquals("one\ntwo", Dialogs.answer(() -> panes.showMultiLineTextInputDialog(null, null, "Notes", null), d -> {
			type(d, JTextArea.class, "one\ntwo");
			Dialogs.press(d, "OK");
		}));

		assertEquals("Green", Dialogs.answer(() -> panes.showButtonOptionDialog(null, null, "Colour?", null,
				new String[] {"Red", "Green"}, "Red"), "Green"));
		Action first = action("First");
		Action second = action("Second");
		Action[] links = {first, second};
		// The same Action objects serve as the links and as the default. The pressed one is
		// returned as is, and Cancel returns null.
		assertSame(second, Dialogs.answer(() -> panes.showCommandLinkOptionDialog(null, null, "Pick", null, links, first), "Second"));
		assertNull(Dialogs.answer(() -> panes.showCommandLinkOptionDialog(null, null, "Pick", null, links, first), "Cancel"));
		assertEquals("Large", Dialogs.answer(() -> panes.showRadioButtonOptionDialog(null, null, "Size?", null,
				new String[] {"Small", "Large"}, "Small"), d -> {
			Dialogs.press(d, "Large");
			Dialogs.press(d, "OK");
		}));
		assertEquals("Two", Dialogs.answer(() -> panes.showComboOptionDialog(null, null, "Count", new String[] {"One", "Two"}, "One"), d -> {
			// The combo selection is set directly rather than by a click, and OK then returns it.
			Dialogs.find(d, JComboBox.class).get(0).setSelectedItem("Two");
			Dialogs.press(d, "OK");
		}));
		assertEquals("Beta", Dialogs.answer(() -> panes.showListOptionDialog(null, null, "Pick", new String[] {"Alpha", "Beta"}, null), d -> {
			JList<?> list = Dialogs.find(d, JList.class).get(0);
			list.setSelectedIndex(1);
			// A MOUSE_CLICKED event with a click count of 2 picks the selected row and ends the
			// dialog without any button press.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2, false));
		}));
	}

	/**
	 * Builds a named Action with an empty body. It is shared with InputPaneBuilderTest, where only
	 * its identity is checked.
	 */
	static Action action(String name) {
		return new AbstractAction(name) {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The link commits the pane.
			}
		};
	}

}
