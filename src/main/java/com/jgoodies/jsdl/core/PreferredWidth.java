package com.jgoodies.jsdl.core;

/**
 * Preferred pane widths in dialog units.
 */
public enum PreferredWidth {

	SMALL(200),
	MEDIUM(260),
	LARGE(340);

	private final int dlu;

	PreferredWidth(int dlu) {
		this.dlu = dlu;
	}

	/**
	 * Returns this width in dialog units.
	 */
	public int getDLU() {
		return dlu;
	}

}
