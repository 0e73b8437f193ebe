package com.jgoodies.jsdl.basics;

/**
 * The outcome of an input dialog: whether it was cancelled, and the value
 * the input component held when it closed.
 *
 * @param <V> the type of the value
 */
public final class ReturnValue<V> {

	private final boolean cancelled;
	private final V value;

	public ReturnValue(boolean cancelled, V value) {
		this.cancelled = cancelled;
		this.value = value;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public V getValue() {
		return value;
	}

}
