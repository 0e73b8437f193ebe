/*
 * Tests ValidationSupport, which validates a bean held in a value model and publishes the result
 * in a ValidationResultModel. A property change leads to validation after a delay, 50 ms here, so
 * no result event arrives inside the change itself; validateImmediately sets its result at once on
 * the event thread. The second test checks that background runs released after an immediate
 * validation do not overwrite its result.
 */
package com.jgoodies.jsdl.basics.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.jsdl.basics.Dialogs;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.ValidationResultModel;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

class ValidationSupportTest {

	@Test
	void propertyChangeValidatesAfterTheDelayAndImmediateValidationSetsTheResult() throws Exception {
		Person person = new Person();
		// The validator reports an error only when the name is empty.
		ValidationSupport<Person> support = new ValidationSupport<>(new ValueHolder(person), p -> {
			ValidationResult result = new ValidationResult();
			if (p.getName().isEmpty()) {
				result.addError("Name is missing.");
			}
			return result;
		}, 50);
		ValidationResultModel model = support.getValidationResultModel();
		List<PropertyChangeEvent> events = new CopyOnWriteArrayList<>();
		model.addPropertyChangeListener(ValidationResultModel.PROPERTY_RESULT, events::add);

		Dialogs.onEdt(() -> {
			person.setName("");
			// Still inside the same event-thread task, no result event may have arrived yet
			// because validation waits for the delay.
			assertTrue(events.isEmpty());
		});
		long end = System.currentTimeMillis() + 5000;
		// Polls for up to five seconds until the delayed validation publishes its result.
		while (events.isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals(1, events.size());
		assertTrue(model.getResult().hasErrors());
		// The event's new value is the result the model now holds.
		assertSame(model.getResult(), events.get(0).getNewValue());

		Dialogs.onEdt(() -> {
			person.setName("Bob");
			ValidationResult result = support.validateImmediately();
			assertTrue(result.isEmpty());
			assertSame(result, model.getResult());
		});
		// Sleeping well past the 50 ms delay, the test expects the count to stay at two and the
		// result to stay free of errors.
		Thread.sleep(300);
		assertEquals(2, events.size());
		assertFalse(model.getResult().hasErrors());
	}

	@Test
	void aCancelledWorkerKeepsTheNewWorkerCancellableByImmediateValidation() throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		ValidationSupport<Person> support = new ValidationSupport<>(new ValueHolder(new Person()), p -> {
			ValidationResult result = new ValidationResult();
			// Off the event thread the validator blocks on the latch and then returns a stale
			// error; on it, it returns an empty result at once.
			if (!EventQueue.isDispatchThread()) {
				try {
					release.await();
				} catch (InterruptedException e) {
					// Cancelled.
				}
				result.addError("Stale background result.");
			}
			return result;
		});
		// Called off the event thread, the first worker's done() runs later, after the second has started.
		support.validateInBackground();
		support.validateInBackground();
		Thread.sleep(200);
		// Immediate validation runs while the background validations are still blocked.
		Dialogs.onEdt(support::validateImmediately);
		// Releasing the latch lets any blocked background run finish; its stale error must not
		// replace the immediate empty result.
		release.countDown();
		Thread.sleep(300);
		Dialogs.onEdt(() -> assertFalse(support.getValidationResultModel().getResult().hasErrors()));
	}

	public static final class Person extends Bean {

		/**
		 * The name starts non-empty, so a validation before any change finds no error.
		 */
		private String name = "Ann";

		public String getName() {
			return name;
		}

		public void setName(String newName) {
			String oldName = name;
			name = newName;
			// The change event is what prompts ValidationSupport to schedule its delayed
			// validation.
			firePropertyChange("name", oldName, newName);
		}
	}

}
