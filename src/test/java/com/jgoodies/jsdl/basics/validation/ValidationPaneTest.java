/*
 * Checks the pane that reports a validation result before saving: with any error it offers only
 * Close, which answers true; with warnings alone it asks Save Anyway or Cancel; an empty result
 * returns true directly. Dialog checks rely on helpers that collect button texts, editor-pane
 * texts, accessible names and icon file names in component order. The last test calls the
 * instruction methods directly for each mix of errors and warnings.
 */
package com.jgoodies.jsdl.basics.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.jsdl.basics.Dialogs;
import com.jgoodies.jsdl.basics.TestApplication;
import com.jgoodies.jsdl.basics.validation.ValidationPane.AbstractLinkRenderer;
import com.jgoodies.jsdl.component.JGActionLink;
import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

class ValidationPaneTest {

	static {
		TestApplication.install();
	}

	@Test
	void errorsOfferCloseOnlyAndCloseProceeds() throws Exception {
		// Five warnings plus one error, added after them.
		ValidationResult result = result(1, 5);
		result.addError("Name is missing.");
		assertTrue(Dialogs.answer(() -> new ValidationPane(result).showSaveErrorOrConfirmation(null, null, "Order"), dialog -> {
			assertEquals("Save", dialog.getTitle());
			// Buttons with empty text are filtered out, so only labelled buttons are compared.
			assertEquals(List.of("Close"), buttonTexts(dialog));
			// Main instruction naming "Order", the supplemental instruction, then the first
			// message: the error comes first although it was added last.
			assertEquals(List.of("Order cannot be saved because of errors and warnings.",
					"Correct the errors below, then save again.", "Name is missing."), texts(dialog).subList(0, 3));
			assertEquals(List.of("Error: Name is missing.", "Warning: Warning 1"), accessibleNames(dialog).subList(0, 2));
			// The error's icon comes first, followed by the warnings' icons.
			assertEquals(List.of("error.png", "warning.png", "warning.png"), iconFiles(dialog).subList(0, 3));
			// Six messages are placed in a scroll pane, while the five warnings of the next test
			// are not.
			assertEquals(1, Dialogs.find(dialog, JScrollPane.class).size());
			Dialogs.press(dialog, "Close");
		}));
	}

	@Test
	void warningsOfferProceedAndCancel() throws Exception {
		ValidationResult result = result(1, 5);
		// A null object name makes the text speak of "The data", and the given title "Store"
		// replaces the default one.
		assertFalse(Dialogs.answer(() -> new ValidationPane(result).showSaveErrorOrConfirmation(null, "Store", null), dialog -> {
			assertEquals("Store", dialog.getTitle());
			assertEquals(List.of("Save Anyway", "Cancel"), buttonTexts(dialog));
			assertEquals("The data has warnings. Do you want to save it anyway?", texts(dialog).get(0));
			assertEquals(List.of("warning.png", "warning.png", "warning.png", "warning.png", "warning.png"), iconFiles(dialog));
			assertTrue(Dialogs.find(dialog, JScrollPane.class).isEmpty());
			Dialogs.press(dialog, "Cancel");
		}));
		// With a null title as well, Save Anyway answers true.
		assertTrue(Dialogs.answer(() -> new ValidationPane(result).showSaveErrorOrConfirmation(null, null, null), "Save Anyway"));
	}

	@Test
	void linkRendererActivatesTheClickedMessage() throws Exception {
		ValidationResult result = result(1, 2);
		List<ValidationMessage> activated = new ArrayList<>();
		AbstractLinkRenderer renderer = new AbstractLinkRenderer() {
			@Override
			protected void activate(ActionEvent event, ValidationMessage message) {
				activated.add(message);
			}
		};
		Dialogs.answer(() -> new ValidationPane(result, renderer).showSaveErrorOrConfirmation(null, null, null), dialog -> {
			// Index 1 is the link for the second message; its accessible name prefixes the message
			// kind.
			JGActionLink link = Dialogs.find(dialog, JGActionLink.class).get(1);
			assertEquals("Warning 2", link.getText());
			assertEquals("Warning: Warning 2", link.getAccessibleContext().getAccessibleName());
			link.doClick();
			// Clicking a link passes its message to activate and leaves the dialog open.
			assertTrue(dialog.isShowing());
			Dialogs.press(dialog, "Cancel");
		});
		assertEquals(List.of(result.getMessages().get(1)), activated);
	}

	@Test
	void instructionKeysFollowTheMessageKinds() {
		ValidationResult errors = new ValidationResult();
		errors.addError("E");
		ValidationResult warnings = result(1, 1);
		ValidationResult messages = result(1, 1);
		messages.addError("E");
		ValidationPane pane = new ValidationPane(errors);
		// A null object name becomes "The data"; errors mixed with warnings extend the sentence,
		// and warnings alone turn it into a question.
		assertEquals("The data cannot be saved because of errors.", pane.mainInstruction(errors, "save", null));
		assertEquals("Order cannot be saved because of errors.", pane.mainInstruction(errors, "save", "Order"));
		assertEquals("The data cannot be saved because of errors and warnings.", pane.mainInstruction(messages, "save", null));
		assertEquals("Order has warnings. Do you want to save it anyway?", pane.mainInstruction(warnings, "save", "Order"));
		assertEquals("Correct the errors below, then save again.", pane.supplementalInstruction(messages, "save"));
		// Warnings alone have no supplemental instruction.
		assertNull(pane.supplementalInstruction(warnings, "save"));
		assertTrue(new ValidationPane(new ValidationResult()).showSaveErrorOrConfirmation(null, null, null));
	}

	private static ValidationResult result(int first, int last) {
		ValidationResult result = new ValidationResult();
		// The range is inclusive, so result(1, 5) holds five warnings.
		for (int i = first; i <= last; i++) {
			result.addWarning("Warning " + i);
		}
		return result;
	}

	private static List<String> buttonTexts(JDialog dialog) {
		return Dialogs.find(dialog, JButton.class).stream().map(JButton::getText).filter(t -> !t.isEmpty()).toList();
	}

	private static List<String> texts(JDialog dialog) {
		return Dialogs.find(dialog, JEditorPane.class).stream().map(JEditorPane::getText).toList();
	}

	private static List<String> accessibleNames(JDialog dialog) {
		return Dialogs.find(dialog, JEditorPane.class).stream()
				.map(t -> t.getAccessibleContext().getAccessibleName()).filter(n -> n != null).toList();
	}

	private static List<String> iconFiles(JDialog dialog) {
		return Dialogs.find(dialog, JLabel.class).stream().filter(l -> l.getIcon() instanceof ImageIcon)
				.map(l -> ((ImageIcon) l.getIcon()).getDescription())
				.filter(d -> d != null).map(d -> d.substring(d.lastIndexOf('/') + 1)).toList();
	}

}
