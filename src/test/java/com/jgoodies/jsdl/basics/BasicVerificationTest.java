/*
 * Checks that each BasicVerification keeps its selected state in the user preferences under the
 * "verification" node. Each reports its default when no key is stored, and returns to that default
 * after reset or resetAll.
 */
package com.jgoodies.jsdl.basics;

import static com.jgoodies.jsdl.basics.BasicVerification.CONFIRM_DELETE;
import static com.jgoodies.jsdl.basics.BasicVerification.CONFIRM_EXIT;
import static com.jgoodies.jsdl.basics.BasicVerification.CONFIRM_WARNINGS;
import static com.jgoodies.jsdl.basics.BasicVerification.SHOW_TIPS_ON_STARTUP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.application.Application;

import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

class BasicVerificationTest {

	static {
		// Application.getInstance() below needs the test application in place.
		TestApplication.install();
	}

	@Test
	void verificationsKeepTheirStateInThePreferences() {
		Preferences node = Application.getInstance().getContext().getUserPreferences().node("verification");
		// Removing the keys makes the next checks see the defaults: selected for tips on startup,
		// clear for delete confirmation.
		node.remove("show_tips_on_startup");
		node.remove("confirm_delete");
		assertTrue(SHOW_TIPS_ON_STARTUP.isSelected());
		assertFalse(CONFIRM_DELETE.isSelected());

		assertEquals("Show tips on startup", SHOW_TIPS_ON_STARTUP.getMarkedText());
		assertEquals("Don't ask me again", CONFIRM_EXIT.getMarkedText());
		assertEquals("Don't show this message again", CONFIRM_WARNINGS.getMarkedText());

		SHOW_TIPS_ON_STARTUP.setSelected(false);
		CONFIRM_DELETE.setSelected(true);
		// Each fallback is the opposite of the expected value, so the assertion passes only if
		// setSelected wrote the key.
		assertFalse(node.getBoolean("show_tips_on_startup", true));
		assertTrue(node.getBoolean("confirm_delete", false));
		assertTrue(CONFIRM_DELETE.isSelected());
		CONFIRM_DELETE.reset();
		assertFalse(CONFIRM_DELETE.isSelected());

		CONFIRM_WARNINGS.setSelected(true);
		CONFIRM_EXIT.setSelected(true);
		BasicVerification.resetAll();
		assertTrue(SHOW_TIPS_ON_STARTUP.isSelected());
		assertFalse(CONFIRM_WARNINGS.isSelected());
		assertFalse(CONFIRM_EXIT.isSelected());
	}

}
