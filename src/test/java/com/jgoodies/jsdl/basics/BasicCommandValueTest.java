/*
 * Checks that standard confirmation panes list their commands by accessible name, show a command's
 * HTML label, and return the BasicCommandValue of the button that was pressed.
 */
package com.jgoodies.jsdl.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class BasicCommandValueTest {

	@Test
	void panesShowLocalizedCommandValuesAndReturnTheChosenOne() throws Exception {
		assertEquals(BasicCommandValue.DISCARD_ALL_CHANGES, Dialogs.answer(
				() -> StandardPaneBuilder.create().showSaveAllChangesConfirmation(2), d -> {
			// The accessible names hold the bare command names, while the button text itself is
			// HTML.
			assertEquals(List.of("Save All Changes", "Discard All Changes", "Review Changes", "Cancel"), names(d));
			// Dialogs.button strips tags before its prefix match, so "Discard All" finds this
			// button despite the bold markup and the second line.
			assertEquals("<html><b>Discard All Changes</b><br>Discard the changes of all documents.</html>",
					Dialogs.button(d, "Discard All").getText());
			Dialogs.press(d, "Discard All Changes");
		}));
		// Null for the first two arguments still opens a dialog, and its three commands come back
		// in this order.
		assertEquals(BasicCommandValue.DISCARD_CHANGES, Dialogs.answer(
				() -> StandardPanes.getCurrent().showReviewAllChangesConfirmation(null, null, 2), d -> {
			assertEquals(List.of("Review Changes", "Discard Changes", "Cancel"), names(d));
			Dialogs.press(d, "Discard Changes");
		}));
	}

	private static List<String> names(java.awt.Container c) {
		return Dialogs.find(c, AbstractButton.class).stream()
				.map(b -> b.getAccessibleContext().getAccessibleName()).toList();
	}

}
