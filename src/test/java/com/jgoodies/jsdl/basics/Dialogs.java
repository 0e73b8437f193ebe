package com.jgoodies.jsdl.basics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Drives real dialogs: shows them as a caller does, on the event dispatch
 * thread, waits for the dialog to open and works it like a user.
 */
public final class Dialogs {

	static {
		TestApplication.install();
	}

	private Dialogs() {
	}

	/**
	 * Runs the show call, presses the button with the given text in the
	 * dialog it opens, and returns what the call returned.
	 */
	public static <T> T answer(Callable<T> show, String buttonText) throws Exception {
		return answer(show, dialog -> press(dialog, buttonText));
	}

	/**
	 * Runs the show call on the event dispatch thread, waits for its dialog,
	 * hands the dialog to the interaction on the event dispatch thread, and
	 * returns what the call returned.
	 */
	public static <T> T answer(Callable<T> show, Consumer<JDialog> interaction) throws Exception {
		List<Window> before = showingDialogs();
		CompletableFuture<T> result = new CompletableFuture<>();
		SwingUtilities.invokeLater(() -> {
			try {
				result.complete(show.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		JDialog dialog = awaitDialog(before, result);
		onEdt(() -> interaction.accept(dialog));
		try {
			return result.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	/**
	 * Runs a show call that returns nothing.
	 */
	public static void answer(Runnable show, String buttonText) throws Exception {
		answer(call(show), buttonText);
	}

	/**
	 * Turns a show call that returns nothing into one for {@link #answer(Callable, Consumer)}.
	 */
	public static Callable<Object> call(Runnable show) {
		return () -> {
			show.run();
			return null;
		};
	}

	/**
	 * Presses Escape in the dialog.
	 */
	public static void escape(JDialog dialog) {
		JRootPane root = dialog.getRootPane();
		root.dispatchEvent(new KeyEvent(root, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Clicks the button whose text (without HTML tags) starts with the given text.
	 */
	public static void press(Container container, String text) {
		button(container, text).doClick();
	}

	public static AbstractButton button(Container container, String text) {
		List<AbstractButton> buttons = find(container, AbstractButton.class);
		for (AbstractButton button : buttons) {
			if (plain(button.getText()).startsWith(text)) {
				return button;
			}
		}
		throw new AssertionError("No button \"" + text + "\" in " + texts(buttons));
	}

	/**
	 * Returns all components of the given type below the container, in order.
	 */
	public static <C> List<C> find(Container container, Class<C> type) {
		List<C> result = new ArrayList<>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				result.add(type.cast(child));
			}
			if (child instanceof Container) {
				result.addAll(find((Container) child, type));
			}
		}
		return result;
	}

	public static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	private static JDialog awaitDialog(List<Window> before, CompletableFuture<?> result) throws Exception {
		long end = System.currentTimeMillis() + 10_000;
		while (System.currentTimeMillis() < end) {
			if (result.isCompletedExceptionally()) {
				result.get();
			}
			for (Window window : showingDialogs()) {
				if (!before.contains(window)) {
					return (JDialog) window;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("No dialog opened.");
	}

	private static List<Window> showingDialogs() throws Exception {
		List<Window> result = new ArrayList<>();
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					result.add(window);
				}
			}
		});
		return result;
	}

	private static String plain(String text) {
		return text == null ? "" : text.replaceAll("<[^>]*>", "");
	}

	private static List<String> texts(List<AbstractButton> buttons) {
		List<String> result = new ArrayList<>();
		buttons.forEach(b -> result.add(plain(b.getText())));
		return result;
	}

}
