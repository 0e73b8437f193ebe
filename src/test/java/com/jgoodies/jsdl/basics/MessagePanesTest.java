/*
 * Shows each MessagePanes message and confirmation as a real dialog and checks its texts, icon,
 * modality, buttons, default button and return value. The static helpers here are shared with
 * MessagePaneBuilderTest. closeWithClose runs a Close-only message, texts and buttonTexts flatten
 * a dialog into comparable strings, and assertDefault checks the root pane's default button.
 */
package com.jgoodies.jsdl.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.pane.task.TaskPane;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

class MessagePanesTest {

	private final MessagePanes panes = MessagePanes.getCurrent();

	@Test
	void messagesShowTheirTypeAndCloseWithClose() throws Exception {
		// A null title falls back to "Test App", since the expected texts begin with it.
		closeWithClose(() -> panes.showError(null, null, "Cannot save.", "Disk full."), "OptionPane.errorIcon", true,
				"Test App|Cannot save.|Disk full.|Close");
		// A null supplemental instruction adds no text component.
		closeWithClose(() -> panes.showAwarenessWarning(null, null, "Disk almost full.", null), "OptionPane.warningIcon", true,
				"Test App|Disk almost full.|Close");
		// Information messages show no header icon, so no JLabel at all is expected.
		closeWithClose(() -> panes.showInformation(null, "Save", "Saved.", "All is well."), null, true,
				"Save|Saved.|All is well.|Close");
		closeWithClose(() -> panes.showHelp(null, null, "Saving", "Press Save."), "OptionPane.informationIcon", false,
				"Test App|Saving|Press Save.|Close");
	}

	@Test
	void imminentProblemOffersOkAndEscapeCancels() throws Exception {
		Dialogs.answer(Dialogs.call(() -> panes.showImminentProblem(null, "Save", "Disk almost full.", null)), dialog -> {
			assertEquals(List.of("OK"), buttonTexts(dialog));
			Dialogs.press(dialog, "OK");
		});
		// The pane is built separately so that it can be queried after its dialog closes.
		TaskPane pane = panes.buildImminentProblem("Disk almost full.", null);
		assertTrue(Dialogs.answer(() -> {
			pane.showDialog(null, "Save");
			return pane.isCancelled();
		}, Dialogs::escape));
		// Escape leaves no commit value.
		assertNull(pane.getCommitValue());
	}

	@Test
	void confirmationsAnswerProceedOrTheChosenCommitObject() throws Exception {
		assertTrue(Dialogs.answer(() -> panes.showConfirmation(null, "T", "Go on?", null), dialog -> {
			assertDefault(dialog, "Yes");
			Dialogs.press(dialog, "Yes");
		}));
		// Pressing No returns false. The risky variant returns true for Yes even though its
		// default is No.
		assertFalse(Dialogs.answer(() -> panes.showConfirmation(null, "T", "Go on?", null), "No"));
		assertTrue(Dialogs.answer(() -> panes.showRiskyActionConfirmation(null, "T", "Delete all?", null), "Yes"));
		assertFalse(Dialogs.answer(() -> panes.showRiskyActionConfirmation(null, "T", "Delete all?", null), dialog -> {
			assertDefault(dialog, "No");
			Dialogs.press(dialog, "No");
		}));
		Object[] objects = {"Delete", CommandValue.CANCEL};
		// With custom commit objects, the chosen object itself is returned rather than a boolean.
		assertEquals("Delete", Dialogs.answer(
				() -> panes.showConfirmation(null, null, "Delete?", null, objects, "Delete"), "Delete"));
		// The risky confirmation's default falls back to the last commit object.
		assertSame(CommandValue.CANCEL, Dialogs.answer(
				() -> panes.showRiskyActionConfirmation(null, null, "Delete?", null, objects, null), dialog -> {
					assertDefault(dialog, "Cancel");
					Dialogs.press(dialog, "Cancel");
				}));
	}

	/**
	 * Shows a Close-only message and checks its texts (title first), its
	 * header icon and modality; pressing Close closes it.
	 */
	static void closeWithClose(Runnable show, String iconKey, boolean modal, String texts) throws Exception {
		Dialogs.answer(Dialogs.call(show), dialog -> {
			assertEquals(texts, texts(dialog));
			assertEquals(modal, dialog.isModal());
			// One icon is collected per JLabel, null included. The check therefore requires
			// exactly one label when an icon is expected and none otherwise.
			List<Icon> icons = new ArrayList<>();
			Dialogs.find(dialog, JLabel.class).forEach(label -> icons.add(label.getIcon()));
			assertEquals(iconKey == null ? List.of() : List.of(UIManager.getIcon(iconKey)), icons);
			Dialogs.press(dialog, "Close");
			// Close disposes of the dialog rather than only hiding it.
			assertFalse(dialog.isDisplayable());
		});
	}

	/**
	 * Raw button texts, HTML included, in component tree order.
	 */
	static List<String> buttonTexts(JDialog dialog) {
		List<String> texts = new ArrayList<>();
		Dialogs.find(dialog, AbstractButton.class).forEach(button -> texts.add(button.getText()));
		return texts;
	}

	/**
	 * Returns the dialog's title and the texts of its text components and buttons.
	 */
	static String texts(JDialog dialog) {
		// Title first, then each text component, then each button, all joined with '|'; check
		// boxes count as buttons.
		StringBuilder texts = new StringBuilder(dialog.getTitle());
		Dialogs.find(dialog, JTextComponent.class).forEach(text -> texts.append('|').append(text.getText()));
		buttonTexts(dialog).forEach(text -> texts.append('|').append(text));
		return texts.toString();
	}

	static void assertDefault(JDialog dialog, String text) {
		// Compares the exact text; the dialog must have a default button, or getText throws
		// NullPointerException.
		assertEquals(text, dialog.getRootPane().getDefaultButton().getText());
	}

}
