/*
 * Opens the about pane twice, once with only an icon and details and once with title, name and
 * details, and checks what the dialog shows before closing it with Close. The first run keeps the
 * dialog in an array so that, after answer returns, the test can check that Close disposed it.
 */
package com.jgoodies.jsdl.basics.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.jsdl.basics.Dialogs;

import java.awt.Dialog;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class AboutPanesTest {

	@Test
	void showsNameDetailsAndIconAndClosesWithClose() throws Exception {
		Icon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
		JDialog[] shown = new JDialog[1];
		Dialogs.answer(() -> {
			// With title and name null the pane is expected to use "About" and the application
			// name "Test Suite" from the test application's resources.
			AboutPanes.getCurrent().showDialog(null, null, icon, null, "Version 1.0");
			return null;
		}, dialog -> {
			shown[0] = dialog;
			assertEquals("About", dialog.getTitle());
			// Document modality blocks only the owner's window hierarchy, not every window.
			assertEquals(Dialog.ModalityType.DOCUMENT_MODAL, dialog.getModalityType());
			List<JLabel> labels = Dialogs.find(dialog, JLabel.class);
			assertTrue(labels.stream().anyMatch(label -> label.getIcon() == icon));
			assertTrue(labels.stream().anyMatch(label -> "Test Suite".equals(label.getText())));
			assertEquals("Version 1.0", Dialogs.find(dialog, JEditorPane.class).get(0).getText());
			Dialogs.press(dialog, "Close");
		});
		// No longer displayable means Close disposed the dialog rather than just hiding it.
		assertFalse(shown[0].isDisplayable());

		Dialogs.answer(() -> {
			AboutPanes.getCurrent().showDialog(null, "Info", null, "Drafts", "Details");
			return null;
		}, dialog -> {
			assertEquals("Info", dialog.getTitle());
			List<JLabel> labels = Dialogs.find(dialog, JLabel.class);
			// Without an icon only the name label remains, so exactly one label is found.
			assertEquals(1, labels.size());
			assertEquals("Drafts", labels.get(0).getText());
			Dialogs.press(dialog, "Close");
		});
	}

}
