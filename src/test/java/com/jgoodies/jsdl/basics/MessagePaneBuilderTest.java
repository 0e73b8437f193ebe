/*
 * Checks MessagePaneBuilder's message and confirmation dialogs whose texts are looked up by
 * resource key. It covers the verification check box, the footnote, a title override, the icon and
 * modality of each message type, and the default button and return value of each confirmation.
 */
package com.jgoodies.jsdl.basics;

import static com.jgoodies.jsdl.basics.MessagePanesTest.assertDefault;
import static com.jgoodies.jsdl.basics.Dialogs.call;
import static com.jgoodies.jsdl.basics.MessagePanesTest.closeWithClose;
import static com.jgoodies.jsdl.basics.MessagePanesTest.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.jsdl.core.CommandValue;

import org.junit.jupiter.api.Test;

class MessagePaneBuilderTest {

	/**
	 * Expected texts in dialog order, each followed by a bar so that button texts can be appended:
	 * title, main instruction formatted with its argument, supplemental instruction, then
	 * footnote.
	 */
	private static final String TEXTS = "Test App|Cannot save the draft.|The disk is full.|Free some space first.|";

	/**
	 * A builder whose texts come from the test application's resources.
	 */
	private static MessagePaneBuilder keyed() {
		return MessagePaneBuilder.create()
				.mainInstructionTextKey("messageTest.mainInstruction", "the draft")
				.supplementalInstructionTextKey("messageTest.supplementalInstruction")
				.footnoteTextKey("messageTest.footnote");
	}

	@Test
	void messagesShowKeyedTextsVerificationAndFootnote() throws Exception {
		// The verification check box is an AbstractButton, so its text appears among the button
		// texts, before Close.
		closeWithClose(() -> keyed().verificationTextKey("messageTest.verification").showError(),
				"OptionPane.errorIcon", true, TEXTS + "Don't warn me again|Close");
		closeWithClose(() -> keyed().title("Save").showInformation(), null, true,
				TEXTS.replace("Test App", "Save") + "Close");
		// Help shows the information icon and is the one non-modal message here.
		closeWithClose(() -> keyed().showHelp(), "OptionPane.informationIcon", false, TEXTS + "Close");

		BasicVerification verification = BasicVerification.CONFIRM_WARNINGS;
		// Starting from the cleared state lets the later assertion prove that the click selected
		// it; the second reset puts the stored preference back.
		verification.reset();
		Dialogs.answer(call(() -> keyed().verification(verification).showAwarenessWarning()), dialog -> {
			Dialogs.press(dialog, "Don't show this message again");
			Dialogs.press(dialog, "Close");
		});
		assertTrue(verification.isSelected());
		verification.reset();

		// OK only; Escape cancels, for cancel is allowed.
		MessagePaneBuilder builder = keyed();
		// Escape leaves the pane cancelled, so showDialogReturnCancelled returns true.
		assertTrue(Dialogs.answer(() -> builder.showDialogReturnCancelled(builder.buildImminentProblem()), dialog -> {
			assertEquals(TEXTS + "OK", texts(dialog));
			Dialogs.escape(dialog);
		}));
	}

	@Test
	void confirmationsAnswerProceedOrTheChosenCommitObject() throws Exception {
		assertTrue(Dialogs.answer(() -> keyed().showConfirmationReturnProceed(), dialog -> {
			assertDefault(dialog, "Yes");
			Dialogs.press(dialog, "Yes");
		}));
		assertFalse(Dialogs.answer(() -> keyed().showConfirmationDefaultNoReturnProceed(), dialog -> {
			assertDefault(dialog, "No");
			Dialogs.press(dialog, "No");
		}));
		assertFalse(Dialogs.answer(() -> keyed().showRiskyActionConfirmation(), dialog -> {
			assertDefault(dialog, "No");
			Dialogs.press(dialog, "No");
		}));
		Object[] objects = {"Keep", "Delete", CommandValue.CANCEL};
		// The default marks Delete, yet the pressed Keep is what the confirmation returns.
		assertEquals("Keep", Dialogs.answer(() -> keyed().showConfirmation(objects, "Delete"), dialog -> {
			assertDefault(dialog, "Delete");
			Dialogs.press(dialog, "Keep");
		}));
		// The risky confirmation's default falls back to the last commit object.
		assertSame(CommandValue.CANCEL, Dialogs.answer(() -> keyed().showRiskyActionConfirmation("Delete", CommandValue.CANCEL), dialog -> {
			assertDefault(dialog, "Cancel");
			Dialogs.press(dialog, "Cancel");
		}));
	}

}
