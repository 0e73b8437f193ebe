/*
 * Drives input and option dialogs built by InputPaneBuilder. It checks each show method's return
 * on OK, on Cancel or on a chosen option, the builder's resizable and supplemental-text settings,
 * and its argument checks.
 */
package com.jgoodies.jsdl.basics;

import static com.jgoodies.jsdl.basics.PaneChecks.texts;
import static com.jgoodies.jsdl.basics.PaneChecks.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class InputPaneBuilderTest {

	@Test
	void builtInputAndOptionDialogsReturnTheChosenValue() throws Exception {
		JCheckBox box = new JCheckBox("Remember");
		// Cancel makes the proceed variant return false.
		assertFalse(Dialogs.answer(() -> create("Options").showInputDialogReturnProceed(box), "Cancel"));

		// Calendar months count from zero, so 2 is March. The date is typed in the default
		// DateFormat, so it is expected to parse back to an equal Date.
		Date date = new GregorianCalendar(2024, 2, 15).getTime();
		ReturnValue<Date> entered = Dialogs.answer(() -> create("Due date").showDateInputDialog(null), d -> {
			assertEquals("Test App", d.getTitle());
			type(d, JFormattedTextField.class, DateFormat.getDateInstance().format(date));
			Dialogs.press(d, "OK");
		});
		assertFalse(entered.isCancelled());
		assertEquals(date, entered.getValue());
		// A cancelled date dialog still carries the initial date in its ReturnValue.
		ReturnValue<Date> cancelled = Dialogs.answer(() -> create("Due date").showDateInputDialog(date), "Cancel");
		assertTrue(cancelled.isCancelled());
		assertEquals(date, cancelled.getValue());

		assertEquals("Alice", Dialogs.answer(() -> create("Name").supplementalInstructionText("Enter the full name.")
				.showSingleLineTextInputDialog("Bob"), d -> {
			assertTrue(texts(d).contains("Enter the full name."));
			// The single-line dialog is expected to be resizable when the builder leaves that
			// setting at its default.
			assertTrue(d.isResizable());
			type(d, JTextField.class, "Alice");
			Dialogs.press(d, "OK");
		}));
		assertNull(Dialogs.answer(() -> create("Notes").resizable(false).showMultiLineTextInputDialog("x"), d -> {
			assertFalse(d.isResizable());
			Dialogs.press(d, "Cancel");
		}));

		assertEquals("Green", Dialogs.answer(() -> create("Colour?").showButtonOptionDialog("Red", "Green"), "Green"));
		Action second = InputPanesTest.action("Second");
		// The command link dialog returns the Action object itself, not its name.
		assertSame(second, Dialogs.answer(() -> create("Pick").showCommandLinkOptionDialog(InputPanesTest.action("First"), second), "Second"));
		assertEquals("Large", Dialogs.answer(() -> create("Size?").showRadioButtonOptionDialog("Small", "Large"), d -> {
			Dialogs.press(d, "Large");
			Dialogs.press(d, "OK");
		}));

		// Building a pane that has only a main instruction is expected to throw
		// NullPointerException.
		assertThrows(NullPointerException.class, () -> create("Name").build());
		// Blank texts are rejected with IllegalArgumentException: the main instruction when the
		// dialog is shown, and the supplemental text at once in its setter.
		assertThrows(IllegalArgumentException.class, () -> create(" ").showInputDialogReturnProceed(box));
		assertThrows(IllegalArgumentException.class, () -> create("Name").supplementalInstructionText(" "));
	}

	private static InputPaneBuilder create(String mainInstruction) {
		return InputPaneBuilder.create().mainInstructionText(mainInstruction);
	}

}
