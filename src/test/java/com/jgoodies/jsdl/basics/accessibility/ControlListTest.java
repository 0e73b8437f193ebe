/*
 * Drives the control list against a live frame: installing it with ctrl+comma makes the key open a
 * dialog listing the window's controls with their kind and state, sorted by focus order or by
 * name. Choosing a row and pressing OK activates that control while Close does not, and the chosen
 * sort mode is stored in the user preferences so the next opening starts with it. Each live test
 * uninstalls the list and disposes its frame in a finally block so neither the key binding nor the
 * window reaches later tests. A third test checks the model alone, mapping rows of the name-sorted
 * view back to the original controls.
 */
package com.jgoodies.jsdl.basics.accessibility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.application.Application;
import com.jgoodies.jsdl.basics.Dialogs;
import com.jgoodies.jsdl.basics.TestApplication;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import org.junit.jupiter.api.Test;

class ControlListTest {

	static {
		// The test application must be the instance before Application.getInstance() is asked for
		// its preferences.
		TestApplication.install();
	}

	/**
	 * Rows in focus order: "Learn more" is absent because it was excluded, and the label has no
	 * row of its own but names the text field it is set for.
	 */
	private static final List<String> BY_FOCUS = List.of("Name text field Bob", "Subscribe check box selected", "Apply button");
	/**
	 * The same rows sorted by their text, so "Apply button" moves to the front.
	 */
	private static final List<String> BY_NAME = List.of("Apply button", "Name text field Bob", "Subscribe check box selected");

	@Test
	void listsSortsAndActivatesTheWindowsControls() throws Exception {
		Preferences prefs = Application.getInstance().getContext().getUserPreferences();
		// Removing the stored mode makes the first opening start in focus order.
		prefs.remove("control_list.sort_mode");
		AtomicInteger clicks = new AtomicInteger();
		JTextField name = new JTextField("Bob", 10);
		JLabel label = new JLabel("Name:");
		label.setLabelFor(name);
		JButton apply = new JButton("Apply");
		apply.addActionListener(e -> clicks.incrementAndGet());
		JButton learnMore = new JButton("Learn more");
		ControlList.exclude(learnMore);
		JFrame frame = showFrame(label, name, new JCheckBox("Subscribe", true), apply, learnMore);
		ControlList.install(KeyStroke.getKeyStroke("ctrl COMMA"));
		try {
			Dialogs.answer(() -> pressShowKey(name), dialog -> {
				assertEquals("Control List", dialog.getTitle());
				assertEquals(BY_FOCUS, items(dialog));
				assertTrue(Dialogs.button(dialog, "Focus order").isSelected());
				Dialogs.press(dialog, "Name");
				assertEquals(BY_NAME, items(dialog));
				// In name order row 0 is the Apply button, so OK clicks it exactly once.
				list(dialog).setSelectedIndex(0);
				Dialogs.press(dialog, "OK");
			});
			assertEquals(1, clicks.get());
			assertEquals("ALPHABETICAL", prefs.get("control_list.sort_mode", null));

			// This opening goes through the show action with the text field as source; the stored
			// ALPHABETICAL mode must preselect the Name option.
			Dialogs.answer(() -> {
				ControlList.getInstance().getAction(ControlList.ACTION_SHOW)
						.actionPerformed(new ActionEvent(name, ActionEvent.ACTION_PERFORMED, null));
				return null;
			}, dialog -> {
				assertTrue(Dialogs.button(dialog, "Name").isSelected());
				assertEquals(BY_NAME, items(dialog));
				list(dialog).setSelectedIndex(0);
				Dialogs.press(dialog, "Close");
			});
			// Close leaves the selected Apply button unpressed, so the click count stays at one.
			assertEquals(1, clicks.get());
		} finally {
			ControlList.uninstall();
			Dialogs.onEdt(frame::dispose);
		}
	}

	@Test
	void showingForASourceOutsideAWindowKeepsTheKeyWorking() throws Exception {
		JButton apply = new JButton("Apply");
		JFrame frame = showFrame(apply);
		ControlList.install(KeyStroke.getKeyStroke("ctrl COMMA"));
		try {
			// The show action gets a fresh button that sits in no window; afterwards the key on a
			// real control must still open the dialog, which Close then dismisses.
			Dialogs.onEdt(() -> ControlList.getInstance().getAction(ControlList.ACTION_SHOW)
					.actionPerformed(new ActionEvent(new JButton(), ActionEvent.ACTION_PERFORMED, null)));
			Dialogs.answer(() -> pressShowKey(apply), "Close");
		} finally {
			ControlList.uninstall();
			Dialogs.onEdt(frame::dispose);
		}
	}

	@Test
	void nameSortedSelectionMapsBackToTheControl() {
		List<Component> controls = List.of(new JButton("b"), new JButton("c"), new JButton("a"));
		ControlListModel model = new ControlListModel(c -> ((JButton) c).getText(), controls);
		ListSelectionModel selection = model.getElementNamesSelectionModel();
		model.setSortMode(ControlListModel.SortMode.ALPHABETICAL);
		// With no row selected the model has no selected element.
		assertNull(model.getSelectedElement());
		// Sorted by name the rows are a, b, c, which sit at focus positions 2, 0, 1; row i must
		// map to controls.get(focusIndexes[i]), so row 0 "a" gives controls.get(2).
		int[] focusIndexes = {2, 0, 1};
		for (int i = 0; i < 3; i++) {
			selection.setSelectionInterval(i, i);
			assertSame(controls.get(focusIndexes[i]), model.getSelectedElement());
		}
		// Back in focus order "b" is first again, and row 2 is the control at focus position 2,
		// the "a" button.
		model.setSortMode(ControlListModel.SortMode.FOCUS_TRAVERSAL_ORDER);
		assertEquals("b", model.getElementNamesModel().getElementAt(0));
		selection.setSelectionInterval(2, 2);
		assertSame(controls.get(2), model.getSelectedElement());
	}

	private static JFrame showFrame(Component... components) throws Exception {
		JFrame frame = new JFrame();
		Dialogs.onEdt(() -> {
			frame.setLayout(new FlowLayout());
			for (Component c : components) {
				frame.add(c);
			}
			frame.pack();
			frame.setVisible(true);
		});
		return frame;
	}

	private static Object pressShowKey(Component c) {
		// A KEY_PRESSED with ctrl and VK_COMMA matches the installed "ctrl COMMA" stroke; null is
		// returned only so the method fits a value-returning callback.
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_COMMA, KeyEvent.CHAR_UNDEFINED));
		return null;
	}

	private static JList<?> list(JDialog dialog) {
		return Dialogs.find(dialog, JList.class).get(0);
	}

	private static List<String> items(JDialog dialog) {
		ListModel<?> model = list(dialog).getModel();
		List<String> items = new ArrayList<>();
		// String.valueOf turns each row into the text compared with BY_FOCUS or BY_NAME.
		for (int i = 0; i < model.getSize(); i++) {
			items.add(String.valueOf(model.getElementAt(i)));
		}
		return items;
	}

}
