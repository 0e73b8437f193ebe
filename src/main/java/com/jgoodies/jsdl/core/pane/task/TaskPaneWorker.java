package com.jgoodies.jsdl.core.pane.task;

import javax.swing.SwingWorker;

/**
 * A SwingWorker that closes the dialog of its task pane when its work is
 * done. Subclasses that override {@link #done()} call the super method.
 *
 * @param <T> the result type
 * @param <V> the type of intermediate results
 */
public abstract class TaskPaneWorker<T, V> extends SwingWorker<T, V> {

	private TaskPane taskPane;

	public void setTaskPane(TaskPane taskPane) {
		this.taskPane = taskPane;
	}

	@Override
	protected void done() {
		if (taskPane != null) {
			taskPane.closeDialog();
		}
	}

}
