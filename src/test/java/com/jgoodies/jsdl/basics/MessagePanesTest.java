package com.jgoodies.jsdl.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.jsdl.core.CommandValue;

import org.junit.jupiter.api.Test;

class MessagePanesTest {

	private final MessagePanes panes = MessagePanes.getCurrent();

	@Test
	void errorClosesWithClose() throws Exception {
		Dialogs.answer(() -> panes.showError(null, null, "Cannot save.", "The disk is full."), "Close");
	}

	@Test
	void confirmationAnswersProceed() throws Exception {
		assertTrue(Dialogs.answer(() -> panes.showConfirmation(null, "T", "Go on?", null), "Yes"));
		assertFalse(Dialogs.answer(() -> panes.showConfirmation(null, "T", "Go on?", null), "No"));
		assertEquals(CommandValue.CANCEL, Dialogs.answer(
				() -> panes.showConfirmation(null, null, "Go on?", null, new Object[] {"Delete", CommandValue.CANCEL}, null), "Cancel"));
	}

}
