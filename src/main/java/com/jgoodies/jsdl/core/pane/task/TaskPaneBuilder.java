package com.jgoodies.jsdl.core.pane.task;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.jsdl.core.AspectRatio;
import com.jgoodies.jsdl.core.LayoutType;
import com.jgoodies.jsdl.core.MessageType;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.Verification;
import com.jgoodies.jsdl.core.internal.AbstractPaneBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Builds {@link TaskPane}s. Each {@link #build()} creates a new pane from
 * the current settings; a builder made with {@link #on(TaskPane)} returns
 * the given pane instead.
 */
public final class TaskPaneBuilder extends AbstractPaneBuilder<TaskPane, TaskPaneBuilder> {

	private TaskPane existingPane;
	private TaskPane lastBuilt;

	private MessageType messageType;
	private String mainInstructionText;
	private Icon mainInstructionIcon;
	private boolean mainInstructionLabelsContent;
	private String contentText;
	private JComponent content;
	private String verificationText;
	private boolean verificationSelected;
	private Verification verification;
	private String footnoteText;
	private Object[] commitCommands;
	private Action[] additionalCommands;
	private Object defaultCommand;
	private Object cancelCommand;
	private boolean cancelAllowed;
	private boolean commandContentVisible = true;
	/**
	 * Adds the command links and radio buttons, in order, to each new pane.
	 */
	private final List<Consumer<TaskPane>> choices = new ArrayList<>();
	private int preferredWidth = PreferredWidth.MEDIUM.getDLU();
	private double aspectRatio;
	private Integer marginContentTop;
	private Integer marginContentBottom;
	private boolean initialFocusVisible = true;
	private LayoutType layoutType;

	private TaskPaneBuilder() {
		// Use create() or on(TaskPane).
	}

	public static TaskPaneBuilder create() {
		return new TaskPaneBuilder();
	}

	/**
	 * Returns a builder that shows the given pane.
	 */
	public static TaskPaneBuilder on(TaskPane pane) {
		TaskPaneBuilder builder = new TaskPaneBuilder();
		builder.existingPane = pane;
		return builder;
	}

	// Configuration ********************************************************

	public TaskPaneBuilder messageType(MessageType messageType) {
		this.messageType = messageType;
		return this;
	}

	public TaskPaneBuilder mainInstructionText(String text, Object... args) {
		this.mainInstructionText = Strings.get(text, args);
		return this;
	}

	public TaskPaneBuilder mainInstructionTextKey(String key, Object... args) {
		return mainInstructionText(getResourceString(key, args));
	}

	public TaskPaneBuilder mainInstructionIcon(Icon icon) {
		this.mainInstructionIcon = icon;
		return this;
	}

	public TaskPaneBuilder mainInstructionIconKey(String key) {
		return mainInstructionIcon(getResources().getIcon(key));
	}

	/**
	 * Specifies whether the main instruction becomes the content's label.
	 */
	public TaskPaneBuilder mainInstructionLabelsContent(boolean b) {
		this.mainInstructionLabelsContent = b;
		return this;
	}

	/**
	 * Sets the content text; {@code null} shows no text.
	 */
	public TaskPaneBuilder contentText(String text, Object... args) {
		this.contentText = Strings.get(text, args);
		return this;
	}

	public TaskPaneBuilder content(JComponent content) {
		this.content = content;
		return this;
	}

	public TaskPaneBuilder verificationText(String text, Object... args) {
		this.verificationText = Strings.get(text, args);
		return this;
	}

	public TaskPaneBuilder verificationTextKey(String key, Object... args) {
		return verificationText(getResourceString(key, args));
	}

	public TaskPaneBuilder verificationSelected(boolean b) {
		this.verificationSelected = b;
		return this;
	}

	public TaskPaneBuilder verification(Verification verification) {
		this.verification = verification;
		return this;
	}

	public TaskPaneBuilder footnoteText(String text, Object... args) {
		this.footnoteText = Strings.get(text, args);
		return this;
	}

	public TaskPaneBuilder commitCommands(Object... commitCommands) {
		this.commitCommands = commitCommands;
		return this;
	}

	public TaskPaneBuilder additionalCommands(Action... actions) {
		this.additionalCommands = actions;
		return this;
	}

	public TaskPaneBuilder defaultCommand(Object command) {
		this.defaultCommand = command;
		return this;
	}

	public TaskPaneBuilder cancelCommand(Object command) {
		this.cancelCommand = command;
		return this;
	}

	public TaskPaneBuilder cancelAllowed(boolean b) {
		this.cancelAllowed = b;
		return this;
	}

	/**
	 * Specifies whether the command row is shown.
	 */
	public TaskPaneBuilder commandContentVisible(boolean b) {
		this.commandContentVisible = b;
		return this;
	}

	/**
	 * Adds a command link that commits the pane with the given Action.
	 *
	 * @see TaskPane#addCommandLink(Action, boolean)
	 */
	public TaskPaneBuilder addCommandLink(Action action, boolean defaultCommand) {
		choices.add(pane -> pane.addCommandLink(action, defaultCommand));
		return this;
	}

	/**
	 * Adds a command link that shows the value's text with a description
	 * line and commits the pane with the value.
	 */
	public TaskPaneBuilder addCommandLink(Object value, String description) {
		choices.add(pane -> pane.addCommandLink(value, description));
		return this;
	}

	public TaskPaneBuilder addRadioButton(Object value, String text) {
		choices.add(pane -> pane.addRadioButton(value, text));
		return this;
	}

	public TaskPaneBuilder preferredWidth(PreferredWidth preferredWidth) {
		return preferredWidth(preferredWidth.getDLU());
	}

	public TaskPaneBuilder preferredWidth(int dlu) {
		this.preferredWidth = dlu;
		return this;
	}

	public TaskPaneBuilder aspectRatio(AspectRatio aspectRatio) {
		return aspectRatio(aspectRatio.getRatio());
	}

	/**
	 * Sets a custom aspect ratio.
	 *
	 * @throws IllegalArgumentException if the ratio is not positive
	 */
	public TaskPaneBuilder aspectRatio(double customAspectRatio) {
		Preconditions.checkArgument(customAspectRatio > 0, "The aspect ratio must be positive.");
		this.aspectRatio = customAspectRatio;
		return this;
	}

	public TaskPaneBuilder marginContentTop(int dlu) {
		this.marginContentTop = dlu;
		return this;
	}

	public TaskPaneBuilder marginContentBottom(int dlu) {
		this.marginContentBottom = dlu;
		return this;
	}

	public TaskPaneBuilder initialFocusVisible(boolean b) {
		this.initialFocusVisible = b;
		return this;
	}

	public TaskPaneBuilder layoutType(LayoutType layoutType) {
		this.layoutType = layoutType;
		return this;
	}

	// Building and Showing *************************************************

	public TaskPane build() {
		lastBuilt = existingPane != null ? existingPane : newPane();
		return lastBuilt;
	}

	/**
	 * Creates a dialog for the pane that the last {@link #build()} returned,
	 * titled and parented from this builder; modal unless set otherwise.
	 */
	public JDialog createDialog() {
		return createDialog(lastBuilt != null ? lastBuilt : build());
	}

	public void showDialog() {
		showDialog(build());
	}

	public Object showDialogReturnCommitValueOrNullIfCancelled() {
		return showDialogReturnCommitValueOrNullIfCancelled(build());
	}

	private TaskPane newPane() {
		TaskPane pane = new TaskPane(messageType, mainInstructionText, contentText, commitCommands);
		pane.setMainInstructionIcon(mainInstructionIcon);
		pane.setMainInstructionLabelsContent(mainInstructionLabelsContent);
		pane.setContent(content);
		if (verification != null) {
			pane.setVerification(verification);
		} else if (verificationText != null) {
			pane.setVerification(new SimpleVerification(verificationText, verificationSelected));
		}
		pane.setFootnoteText(footnoteText);
		pane.setAdditionalCommands(additionalCommands);
		pane.setDefaultCommand(defaultCommand);
		pane.setCancelCommand(cancelCommand);
		pane.setCancelAllowed(cancelAllowed);
		pane.setCommandContentVisible(commandContentVisible);
		choices.forEach(choice -> choice.accept(pane));
		pane.setPreferredWidth(preferredWidth);
		pane.setAspectRatio(aspectRatio);
		if (marginContentTop != null) {
			pane.setMarginContentTop(marginContentTop);
		}
		if (marginContentBottom != null) {
			pane.setMarginContentBottom(marginContentBottom);
		}
		pane.setInitialFocusVisible(initialFocusVisible);
		pane.setLayoutType(layoutType);
		return pane;
	}

	/**
	 * The verification made from a text and an initial state; it holds the
	 * check box state after the dialog has closed.
	 */
	private static final class SimpleVerification implements Verification {

		private final String text;
		private boolean selected;

		SimpleVerification(String text, boolean selected) {
			this.text = text;
			this.selected = selected;
		}

		@Override
		public boolean isSelected() {
			return selected;
		}

		@Override
		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		@Override
		public String getMarkedText() {
			return text;
		}
	}

}
