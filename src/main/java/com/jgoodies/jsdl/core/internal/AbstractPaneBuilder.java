package com.jgoodies.jsdl.core.internal;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.jsdl.core.pane.StyledPane;

import java.awt.Dialog;
import java.util.EventObject;

import javax.swing.JDialog;

/**
 * The base of fluent pane builders: title, parent, modality, resizability
 * and resources, and the methods that show a pane in a dialog. Each show
 * method opens a dialog titled {@link #getTitle()}, owned by the window of
 * the parent event's source, and returns when the dialog closes.
 *
 * @param <P> the type of the panes shown
 * @param <B> the type of the concrete builder
 */
public abstract class AbstractPaneBuilder<P extends StyledPane, B extends AbstractPaneBuilder<P, B>> {

	protected String title;

	private EventObject parentEvent;
	private boolean modal = true;
	private boolean resizable = true;
	private ResourceMap resources;

	// Configuration ********************************************************

	public B modal(boolean b) {
		this.modal = b;
		return self();
	}

	public B resizable(boolean b) {
		this.resizable = b;
		return self();
	}

	public B resources(ResourceMap resources) {
		this.resources = resources;
		return self();
	}

	public B title(String title) {
		this.title = title;
		return self();
	}

	/**
	 * Sets the title to the string that the builder's resources hold for
	 * the given key, formatted with the given arguments.
	 */
	public B titleKey(String key, Object... args) {
		return title(getResourceString(key, args));
	}

	/**
	 * Sets the event whose source's window owns the dialog.
	 */
	public B parent(EventObject evt) {
		this.parentEvent = evt;
		return self();
	}

	// Accessors ************************************************************

	protected boolean hasTitle() {
		return title != null;
	}

	protected String getTitle() {
		return title;
	}

	/**
	 * Returns the resources set, by default the builder class's own.
	 */
	protected ResourceMap getResources() {
		if (resources == null) {
			resources = Application.getResourceMap(getClass());
		}
		return resources;
	}

	protected String getResourceString(String key, Object... args) {
		return getResources().getString(key, args);
	}

	// Showing **************************************************************

	public void showDialog(P pane) {
		createDialog(pane).setVisible(true);
	}

	/**
	 * Creates a dialog for the pane, titled and parented from this builder,
	 * with its modality and resizability.
	 */
	protected JDialog createDialog(P pane) {
		return pane.createDialog(parentEvent, getTitle(),
				modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS,
				resizable);
	}

	/**
	 * Shows the pane and returns {@code true} if it was not cancelled.
	 */
	public boolean showDialogReturnProceed(P pane) {
		return !showDialogReturnCancelled(pane);
	}

	public boolean showDialogReturnCancelled(P pane) {
		showDialog(pane);
		return pane.isCancelled();
	}

	public Object showDialogReturnCommitValue(P pane) {
		showDialog(pane);
		return pane.getCommitValue();
	}

	public Object showDialogReturnCommitValueOrNullIfCancelled(P pane) {
		showDialog(pane);
		return pane.isCancelled() ? null : pane.getCommitValue();
	}

	@SuppressWarnings("unchecked")
	private B self() {
		return (B) this;
	}

}
