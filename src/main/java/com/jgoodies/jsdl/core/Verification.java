package com.jgoodies.jsdl.core;

/**
 * A yes/no option shown as a check box on a pane, for example
 * "Don't ask again". The pane shows the marked text and stores the
 * check box state back when its dialog closes.
 */
public interface Verification {

	boolean isSelected();

	void setSelected(boolean selected);

	String getMarkedText();

}
