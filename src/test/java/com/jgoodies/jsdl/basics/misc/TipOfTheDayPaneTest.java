/*
 * Tests the tip pane and its rotation models against preference nodes cleared before each test.
 * The pane loads its current tip into an editor pane asynchronously, so awaitPage polls the page
 * on the event thread; Next Tip advances it, and unchecking show-on-startup before Close clears
 * the shared verification. The list model stores its position in preferences, so a new model on
 * the same node continues where an earlier one stopped, wraps after the last tip and returns the
 * first tip when the stored position no longer fits a shorter list.
 */
package com.jgoodies.jsdl.basics.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.jsdl.basics.BasicVerification;
import com.jgoodies.jsdl.basics.Dialogs;
import com.jgoodies.jsdl.basics.TestApplication;
import com.jgoodies.jsdl.basics.misc.TipOfTheDayPane.ListTipOfTheDayModel;
import com.jgoodies.jsdl.basics.misc.TipOfTheDayPane.ResourceTipOfTheDayModel;

import java.net.URL;
import java.util.List;
import java.util.MissingResourceException;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;

import org.junit.jupiter.api.Test;

class TipOfTheDayPaneTest {

	static {
		TestApplication.install();
	}

	/**
	 * The tip URLs are read from this class's resources under keys such as tips.[1].
	 */
	private static final ResourceMap TIPS = Application.getResourceMap(TipOfTheDayPaneTest.class);

	@Test
	void showsTipsRotatesWithNextAndStoresShowOnStartup() throws Exception {
		Preferences prefs = prefs("dialog");
		BasicVerification.SHOW_TIPS_ON_STARTUP.reset();
		TipOfTheDayPane[] pane = new TipOfTheDayPane[1];
		Dialogs.onEdt(() -> pane[0] = new TipOfTheDayPane(prefs, TIPS, "tips"));
		JEditorPane content = (JEditorPane) pane[0].buildContent();
		// With a cleared node the first tip shown is the one at index 1, matching the list model's
		// first nextTip below.
		awaitPage(content, "tips/tip1.html");
		Dialogs.answer(() -> {
			pane[0].showDialog(null, BasicVerification.SHOW_TIPS_ON_STARTUP);
			return null;
		}, dialog -> {
			assertEquals("Tip of the Day", dialog.getTitle());
			List<JEditorPane> texts = Dialogs.find(dialog, JEditorPane.class);
			assertEquals("Did you know...", texts.get(0).getText());
			// The content built above must be the same component the dialog shows, second after
			// the "Did you know..." heading.
			assertSame(content, texts.get(1));
			Dialogs.press(dialog, "Next Tip");
			assertTrue(dialog.isShowing());
			JCheckBox showOnStartup = Dialogs.find(dialog, JCheckBox.class).get(0);
			assertEquals("Show tips on startup", showOnStartup.getText());
			assertTrue(showOnStartup.isSelected());
			showOnStartup.doClick();
			Dialogs.press(dialog, "Close");
		});
		// After Next Tip the page has moved on to tip0.
		awaitPage(content, "tips/tip0.html");
		assertFalse(BasicVerification.SHOW_TIPS_ON_STARTUP.isSelected());
		// A new resource model on the same node continues from tip0 and gives the URL stored under
		// tips.[1].
		assertEquals(TIPS.getURL("tips.[1]"), new ResourceTipOfTheDayModel(prefs, TIPS, "tips").nextTip());
		BasicVerification.SHOW_TIPS_ON_STARTUP.reset();
	}

	@Test
	void rotationAdvancesWrapsAndSurvivesAShrunkenList() throws Exception {
		Preferences prefs = prefs("rotation");
		List<URL> five = List.of(url(0), url(1), url(2), url(3), url(4));
		ListTipOfTheDayModel model = new ListTipOfTheDayModel(prefs, five);
		assertEquals(url(1), model.nextTip());
		assertEquals(url(2), model.nextTip());
		// A second model on the same node reads the stored position 2 and returns url(3); the
		// first model then continues from there, giving url(4) and wrapping to url(0).
		assertEquals(url(3), new ListTipOfTheDayModel(prefs, five).nextTip());
		assertEquals(url(4), model.nextTip());
		assertEquals(url(0), model.nextTip());
		// Four more calls leave position 4 stored, which lies beyond the three-entry list used
		// next.
		for (int i = 0; i < 4; i++) {
			model.nextTip();
		}
		assertEquals(url(0), new ListTipOfTheDayModel(prefs, List.of(url(0), url(1), url(2))).nextTip());
		// A key prefix with no entries makes nextTip fail with MissingResourceException.
		assertThrows(MissingResourceException.class, () -> new ResourceTipOfTheDayModel(prefs, TIPS, "none").nextTip());
	}

	private static Preferences prefs(String name) throws Exception {
		Preferences prefs = Preferences.userNodeForPackage(TipOfTheDayPaneTest.class).node(name);
		prefs.clear();
		return prefs;
	}

	private static void awaitPage(JEditorPane content, String file) throws Exception {
		String[] page = new String[1];
		// Polls for up to five seconds, reading the page on the event thread every 20 ms, and
		// reports the last page seen if it never matches.
		long end = System.currentTimeMillis() + 5000;
		do {
			Thread.sleep(20);
			Dialogs.onEdt(() -> page[0] = String.valueOf(content.getPage()));
		} while (!page[0].endsWith(file) && System.currentTimeMillis() < end);
		assertTrue(page[0].endsWith(file), page[0]);
	}

	private static URL url(int index) throws Exception {
		return new URL("file:/tips/tip" + index + ".html");
	}

}
