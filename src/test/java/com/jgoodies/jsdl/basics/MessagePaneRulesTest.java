/*
 * Checks the argument rules shared by MessagePanes and MessagePaneBuilder. It covers which commit
 * object arrays and defaults the confirmation builders accept, and the rejection of null and blank
 * texts. It also checks that texts with leading or trailing whitespace are built unchanged but
 * logged as warnings by the style checker.
 */
package com.jgoodies.jsdl.basics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.jsdl.core.pane.task.TaskPane;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class MessagePaneRulesTest {

	static {
		// The panes field initialiser runs after this static block, so the test application is
		// installed first.
		TestApplication.install();
	}

	private final MessagePanes panes = MessagePanes.getCurrent();

	@Test
	void commitObjectsAreChecked() {
		// The four builders, two from MessagePanes and two from the builder, must all apply the
		// same rules.
		List<BiFunction<Object[], Object, TaskPane>> builds = List.of(
				(objects, dflt) -> panes.buildConfirmation("Go?", null, objects, dflt),
				(objects, dflt) -> panes.buildRiskyActionConfirmation("Go?", null, objects, dflt),
				(objects, dflt) -> MessagePaneBuilder.create().mainInstructionText("Go?").buildConfirmation(objects, dflt),
				(objects, dflt) -> MessagePaneBuilder.create().mainInstructionText("Go?").buildRiskyActionConfirmation(objects, dflt));
		for (BiFunction<Object[], Object, TaskPane> build : builds) {
			assertNotNull(build.apply(new Object[] {"Delete", CommandValue.CLOSE}, "Delete"));
			// Rejected: an array holding only CANCEL, a plain "Cancel" string next to another
			// object, and an Integer among the objects.
			assertThrows(IllegalArgumentException.class, () -> build.apply(new Object[] {CommandValue.CANCEL}, null));
			assertThrows(IllegalArgumentException.class, () -> build.apply(new Object[] {"Delete", "Cancel"}, null));
			assertThrows(IllegalArgumentException.class, () -> build.apply(new Object[] {"Delete", 1, CommandValue.CANCEL}, null));
			IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
					() -> build.apply(new Object[] {"Delete", CommandValue.CANCEL}, "Keep"));
			// The message lists the allowed objects by their toString, joined with a comma and a
			// space.
			assertEquals("The default commit object Keep must be one of: Delete, CommandValue(Cancel)", e.getMessage());
		}
	}

	@Test
	void blankTextsAreRejectedUntrimmedOnesWarned() {
		assertThrows(IllegalArgumentException.class, () -> panes.buildError(" ", null));
		// Null texts fail with NullPointerException, blank ones with IllegalArgumentException.
		assertThrows(NullPointerException.class, () -> panes.buildInformation(null, "Text."));
		assertThrows(IllegalArgumentException.class, () -> panes.buildConfirmation("Go?", "  "));
		assertThrows(NullPointerException.class, () -> panes.buildHelp("Topic", null));
		assertThrows(IllegalArgumentException.class, () -> MessagePaneBuilder.create().mainInstructionText(" ").buildError());
		assertThrows(IllegalArgumentException.class,
				() -> MessagePaneBuilder.create().mainInstructionText("Go?").supplementalInstructionText("").buildInformation());

		List<LogRecord> records = new ArrayList<>();
		Logger logger = Logger.getLogger(JSDLCoreStyleChecker.class.getName());
		// Collects the style checker's records and keeps them off the console.
		logger.setFilter(record -> !records.add(record));
		try {
			panes.buildError("Cannot save.", "Disk full.");
			// A leading space in the content is kept as given; a warning is logged as well.
			assertEquals(" Disk full.", panes.buildError("Cannot save.", " Disk full.").getContentText());
			MessagePaneBuilder.create().mainInstructionText("Cannot save.").supplementalInstructionText("Disk full. ").buildError();
		} finally {
			// Clearing the filter in finally brings console output back even if an assertion above
			// fails.
			logger.setFilter(null);
		}
		// There are two warnings: the leading space above and the trailing space in the builder's
		// text. The first call, with trimmed texts, logs nothing.
		assertEquals(List.of(Level.WARNING, Level.WARNING), records.stream().map(LogRecord::getLevel).toList());

		// StandardPanes' optional texts: null or trimmed and not blank.
		StandardPanes standard = StandardPanes.getCurrent();
		assertNotNull(standard.buildNotYetAvailable(null, null));
		assertEquals("The details text must not be empty or whitespace.",
				assertThrows(IllegalArgumentException.class, () -> standard.buildNotYetAvailable(null, " ")).getMessage());
		assertEquals("The details text must not start or end with whitespace.",
				assertThrows(IllegalArgumentException.class, () -> standard.buildNotYetAvailable(null, "Soon. ")).getMessage());
	}

}
