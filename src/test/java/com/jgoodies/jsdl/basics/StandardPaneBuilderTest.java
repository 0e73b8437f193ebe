/*
 * Checks that panes built through StandardPaneBuilder show the expected title and texts and return
 * the value of the command the test picks. Each check starts a pane from a fresh builder via
 * create(), lets a callback inspect the open dialog and press a button or escape, then compares
 * the returned answer. The shared exit verification is reset before and after its checks so its
 * selected state does not leak into the other pane checks or other tests.
 */
package com.jgoodies.jsdl.basics;

import static com.jgoodies.jsdl.basics.Dialogs.call;
import static com.jgoodies.jsdl.basics.PaneChecks.texts;
import static com.jgoodies.jsdl.basics.StandardPanesTest.notYet;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.pane.task.TaskPaneWorker;
import com.jgoodies.jsdl.core.util.JSDLUtils;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class StandardPaneBuilderTest {

	@Test
	void builtStandardPanesAnswerTheChosenCommand() throws Exception {
		BasicVerification.CONFIRM_EXIT.reset();
		// Setting a custom title on the exit confirmation is expected to fail with
		// IllegalArgumentException before any dialog opens.
		assertThrows(IllegalArgumentException.class, () -> create().title("Bye").showExitConfirmation());
		assertFalse(Dialogs.answer(() -> create().showExitConfirmation(), d -> {
			assertEquals("Exit", d.getTitle());
			Dialogs.press(d, "No");
		}));
		BasicVerification.CONFIRM_EXIT.setSelected(true);
		// With the verification already selected, the confirmation must answer true without anyone
		// pressing a button, so the five-second preemptive timeout fails the test if a dialog
		// blocks instead.
		assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> create().showExitConfirmation()));
		BasicVerification.CONFIRM_EXIT.reset();

		CountDownLatch shown = new CountDownLatch(1);
		// The worker blocks until the dialog callback counts the latch down, or ten seconds pass,
		// so the exiting information stays open long enough to be inspected.
		TaskPaneWorker<Void, Void> worker = new TaskPaneWorker<>() {
			@Override
			protected Void doInBackground() throws Exception {
				shown.await(10, TimeUnit.SECONDS);
				return null;
			}
		};
		Dialogs.answer(call(() -> create().showExitingInformation(worker)), d -> {
			assertEquals("Exiting", d.getTitle());
			assertTrue(texts(d).contains("The application is exiting."));
			// The exiting pane is expected to show no buttons at all; counting the latch down
			// afterwards lets the worker return.
			assertTrue(Dialogs.find(d, AbstractButton.class).isEmpty());
			shown.countDown();
		});

		assertTrue(Dialogs.answer(() -> create().preferredWidth(PreferredWidth.LARGE).showDeleteConfirmation("the %s", "draft"), d -> {
			assertEquals("Delete", d.getTitle());
			// LARGE is given in dialog units; converted to pixels it must equal the width of the
			// laid-out content pane.
			assertEquals(JSDLUtils.dluToPixelsX(PreferredWidth.LARGE.getDLU()), d.getContentPane().getWidth());
			assertTrue(texts(d).contains("Do you want to delete the draft?"));
			Dialogs.press(d, "Yes");
		}));
		assertFalse(Dialogs.answer(() -> create().title("Purge").showRiskyDeleteConfirmation("the log"), d -> {
			assertEquals("Purge", d.getTitle());
			Dialogs.press(d, "No");
		}));
		assertEquals(CommandValue.SAVE, Dialogs.answer(() -> create().showSaveChangesConfirmation(), d -> {
			assertEquals("Save Changes", d.getTitle());
			assertTrue(texts(d).contains("Do you want to save your changes?"));
			Dialogs.press(d, "Save");
		}));
		// Here the dialog is answered with the button text "Cancel" instead of a callback;
		// escaping the review pane below must yield CANCEL as well.
		assertEquals(CommandValue.CANCEL, Dialogs.answer(() -> create().showSaveAllChangesConfirmation(2), "Cancel"));
		assertEquals(CommandValue.CANCEL, Dialogs.answer(() -> create().showReviewAllChangesConfirmation(2), Dialogs::escape));

		// These reuse StandardPanesTest.notYet to check title, text and icon file name and to
		// close with the given button; a null message is expected to fall back to the default
		// sentence.
		notYet(() -> create().showNotYetAvailable(null),
				"Not Available", "This feature is not yet available.", "notYetAvailable.png", "Close");
		notYet(() -> create().showNotYetImplemented("Print", null),
				"Not Implemented", "Print is not yet implemented.", "notYetImplemented.png", "Close");
		notYet(() -> create().showNotYetTestedInformation(null, "Try it."),
				"Not Tested", "Try it.", "notYetTested.png", "Proceed");
		assertFalse(Dialogs.answer(() -> create().showNotYetTestedConfirmation("Export", null), d -> {
			assertTrue(texts(d).contains("Export has not yet been tested."));
			Dialogs.press(d, "No");
		}));
	}

	private static StandardPaneBuilder create() {
		return StandardPaneBuilder.create();
	}

}
