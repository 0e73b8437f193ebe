/*
 * Exercises the current StandardPanes: each show method is called with a null owner, the open
 * dialog is inspected for title, texts and buttons, and the returned value is compared with the
 * command pressed. The exit verification is selected through its checkbox text first, after which
 * a second exit confirmation must answer at once. notYet is shared with StandardPaneBuilderTest
 * for the informational panes that close with a single button.
 */
package com.jgoodies.jsdl.basics;

import static com.jgoodies.jsdl.basics.Dialogs.call;
import static com.jgoodies.jsdl.basics.PaneChecks.hasIcon;
import static com.jgoodies.jsdl.basics.PaneChecks.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.jsdl.core.CommandValue;

import java.time.Duration;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class StandardPanesTest {

	private final StandardPanes panes = StandardPanes.getCurrent();

	@Test
	void standardPanesAnswerTheChosenCommand() throws Exception {
		BasicVerification exit = BasicVerification.CONFIRM_EXIT;
		exit.reset();
		assertTrue(Dialogs.answer(() -> panes.showExitConfirmation(null, exit), d -> {
			assertEquals("Exit", d.getTitle());
			// Pressing the verification's marked text selects it before Yes, which is why the
			// isSelected check and the instant second answer below hold.
			Dialogs.press(d, exit.getMarkedText());
			Dialogs.press(d, "Yes");
		}));
		assertTrue(exit.isSelected());
		assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> panes.showExitConfirmation(null, exit)));
		exit.reset();

		Dialogs.answer(call(() -> panes.showExitingInformation(null)), d -> {
			assertEquals("Exiting", d.getTitle());
			assertTrue(Dialogs.find(d, AbstractButton.class).isEmpty());
			// Escape must not close the exiting pane, so the test disposes it itself once it has
			// checked that the dialog is still showing.
			Dialogs.escape(d);
			assertTrue(d.isShowing());
			d.dispose();
		});

		// The sentence "delete the draft?" only matches if the leading and trailing spaces of "
		// the draft " are dropped.
		assertTrue(Dialogs.answer(() -> panes.showDeleteConfirmation(null, null, " the draft "), d -> {
			assertEquals("Delete", d.getTitle());
			assertTrue(texts(d).contains("Do you want to delete the draft?"));
			Dialogs.press(d, "Yes");
		}));
		assertFalse(Dialogs.answer(() -> panes.showRiskyDeleteConfirmation(null, "Purge", "the log"), d -> {
			assertEquals("Purge", d.getTitle());
			assertTrue(texts(d).contains("This cannot be undone."));
			Dialogs.press(d, "No");
		}));
		assertEquals(CommandValue.DONT_SAVE, Dialogs.answer(() -> panes.showSaveChangesConfirmation(null, null, "report"), d -> {
			assertTrue(texts(d).contains("save the changes to report?"));
			// Save and Cancel are looked up to check they are offered next to Don't Save, which is
			// the button actually pressed.
			Dialogs.button(d, "Save");
			Dialogs.button(d, "Cancel");
			Dialogs.press(d, "Don't Save");
		}));
		assertEquals(BasicCommandValue.SAVE_ALL_CHANGES, Dialogs.answer(() -> panes.showSaveAllChangesConfirmation(null, null, 3), d -> {
			assertTrue(texts(d).contains("unsaved changes in 3 documents"));
			Dialogs.press(d, "Save All Changes");
		}));
		// A document count of 1 is rejected with IllegalArgumentException, while the counts 3 and
		// 2 used here are accepted.
		assertThrows(IllegalArgumentException.class, () -> panes.buildSaveAllChangesConfirmation(1));
		assertEquals(BasicCommandValue.REVIEW_CHANGES, Dialogs.answer(() -> panes.showReviewAllChangesConfirmation(null, null, 2), "Review Changes"));

		notYet(() -> panes.showNotYetAvailable(null, null, "Print", null),
				"Not Available", "Print is not yet available.", "notYetAvailable.png", "Close");
		notYet(() -> panes.showNotYetImplemented(null, null, null, "Comes later."),
				"Not Implemented", "Comes later.", "notYetImplemented.png", "Close");
		notYet(() -> panes.showNotYetTestedInformation(null, null, "Export", null),
				"Not Tested", "Export has not yet been tested.", "notYetTested.png", "Proceed");
		// With every text left null the not-yet-tested confirmation still opens, and Yes answers
		// true.
		assertTrue(Dialogs.answer(() -> panes.showNotYetTestedConfirmation(null, null, null, null), "Yes"));
	}

	/**
	 * Shows a "not yet" pane, checks its title, text and main icon, and closes it.
	 */
	static void notYet(Runnable show, String title, String text, String icon, String button) throws Exception {
		Dialogs.answer(call(show), d -> {
			assertEquals(title, d.getTitle());
			// The joined texts serve as the failure message, so a mismatch shows what the pane
			// really displayed.
			assertTrue(texts(d).contains(text), texts(d));
			assertTrue(hasIcon(d, icon));
			Dialogs.press(d, button);
		});
	}

}
