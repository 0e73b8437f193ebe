package com.jgoodies.jsdl.core;

/**
 * Ratios of width to height that bound a pane's preferred height by its width.
 * Panes also take a custom positive ratio as a {@code double}.
 */
public enum AspectRatio {

	NARROW(1.0),
	DEFAULT(1.618);

	private final double ratio;

	AspectRatio(double ratio) {
		this.ratio = ratio;
	}

	/**
	 * Returns the width divided by the largest height.
	 */
	public double getRatio() {
		return ratio;
	}

}
