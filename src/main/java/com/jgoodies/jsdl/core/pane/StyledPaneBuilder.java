/*
 * Holds one StyledPane and writes each setting straight into it through the pane's setters, so the
 * builder keeps no state of its own. build() hands that same pane back, and setters called after
 * build() still change it.
 */
package com.jgoodies.jsdl.core.pane;

import com.jgoodies.jsdl.core.AspectRatio;
import com.jgoodies.jsdl.core.PreferredWidth;

import javax.swing.JComponent;

/**
 * Builds {@link StyledPane}s: a content component and commit commands.
 */
public final class StyledPaneBuilder {

	/**
	 * Created with the builder, so every call to build() returns this one instance and never a
	 * fresh pane.
	 */
	private final StyledPane pane = new StyledPane();

	private StyledPaneBuilder() {
		// Use create().
	}

	public static StyledPaneBuilder create() {
		return new StyledPaneBuilder();
	}

	public StyledPaneBuilder content(JComponent content) {
		pane.setContent(content);
		return this;
	}

	public StyledPaneBuilder commitCommands(Object... commitCommands) {
		pane.setCommitCommands(commitCommands);
		return this;
	}

	public StyledPaneBuilder marginContentTop(int dlu) {
		pane.setMarginContentTop(dlu);
		return this;
	}

	public StyledPaneBuilder preferredWidth(PreferredWidth preferredWidth) {
		pane.setPreferredWidth(preferredWidth);
		return this;
	}

	public StyledPaneBuilder aspectRatio(AspectRatio aspectRatio) {
		pane.setAspectRatio(aspectRatio.getRatio());
		return this;
	}

	public StyledPane build() {
		return pane;
	}

}
