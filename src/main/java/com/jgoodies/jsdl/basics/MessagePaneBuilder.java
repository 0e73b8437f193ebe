package com.jgoodies.jsdl.basics;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.jsdl.core.AspectRatio;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.MessageType;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.Verification;
import com.jgoodies.jsdl.core.internal.AbstractPaneBuilder;
import com.jgoodies.jsdl.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.jsdl.core.pane.task.TaskPane;
import com.jgoodies.jsdl.core.pane.task.TaskPaneBuilder;

import java.util.Arrays;

/**
 * Builds and presents message related TaskPanes, such as error, warning and awareness
 * dialogs or help dialogs.
 * 
 * 
 * <strong>Note:</strong> You should build your own UI using the {@link TaskPaneBuilder}
 * to better fit your specific requirements.
 * 
 */
public final class MessagePaneBuilder extends AbstractPaneBuilder<TaskPane, MessagePaneBuilder> {

	/**
	 * One TaskPaneBuilder is reused for every build and show call. Each build sets the message
	 * type, commit commands, default and cancel command anew; cancelAllowed, once set by an
	 * earlier build, stays for later calls on the same instance.
	 */
	private final TaskPaneBuilder builder = TaskPaneBuilder.create();

	/**
	 * The defaults are a medium width and a modal dialog. Setters called later override them.
	 */
	private MessagePaneBuilder() {
		builder.preferredWidth(PreferredWidth.MEDIUM);
		modal(true);
	}
	
	/**
	 * Creates a new instance that is used to build a MessagePane.
	 */
	public static MessagePaneBuilder create() {
		return new MessagePaneBuilder();
	}	
	
	public MessagePaneBuilder mainInstructionText(String text, Object... args) {
		builder.mainInstructionText(text, args);
		return this;
	}
	
	public MessagePaneBuilder mainInstructionTextKey(String key, Object... args) {
		// The key is resolved and formatted with args right away, so the text is fixed at call
		// time.
		builder.mainInstructionText(getResourceString(key, args));
		return this;
	}

	public MessagePaneBuilder supplementalInstructionText(String text, Object... args) {
		builder.contentText(text, args);
		return this;
	}
	
	public MessagePaneBuilder supplementalInstructionTextKey(String key, Object... args) {
		builder.contentText(getResourceString(key, args));
		return this;
	}
	
	public MessagePaneBuilder verificationText(String text, Object... args) {
		builder.verificationText(text, args);
		return this;
	}
	
	public MessagePaneBuilder verificationTextKey(String key, Object... args) {
		// Unlike the other key methods, this passes the key and args through for the
		// TaskPaneBuilder to resolve.
		builder.verificationTextKey(key, args);
		return this;
	}

	public MessagePaneBuilder verificationSelected(boolean b) {
		builder.verificationSelected(b);
		return this;
	}
	
	public MessagePaneBuilder verification(Verification verification) {
		builder.verification(verification);
		return this;
	}

	public MessagePaneBuilder footnoteText(String text, Object... args) {
		builder.footnoteText(text, args);
		return this;
	}

	public MessagePaneBuilder footnoteTextKey(String key, Object... args) {
		builder.footnoteText(getResourceString(key, args));
		return this;
	}
	
	public MessagePaneBuilder preferredWidth(int dlu) {
		builder.preferredWidth(dlu);
		return this;
	}
	
	public MessagePaneBuilder preferredWidth(PreferredWidth preferredWidth) {
		builder.preferredWidth(preferredWidth);
		return this;
	}
	
	public MessagePaneBuilder aspectRatio(double customAspectRatio) {
		builder.aspectRatio(customAspectRatio);
		return this;
	}

	public MessagePaneBuilder aspectRatio(AspectRatio aspectRatio) {
		builder.aspectRatio(aspectRatio);
		return this;
	}
	
	public MessagePaneBuilder cancelAllowed(boolean b) {
		builder.cancelAllowed(b);
		return this;
	}
	
	public MessagePaneBuilder commandContentVisible(boolean b) {
		builder.commandContentVisible(b);
		return this;
	}

	/**
	 * Creates and returns a TaskPane in order show an error to the user.
	 *
	 * @return the created TaskPane
	 * @see #showError()
	 */
	public TaskPane buildError() {
		builder.messageType(MessageType.ERROR);
		builder.commitCommands(CommandValue.CLOSE).defaultCommand(null).cancelCommand(null);
		checkStyle();
		return builder.build();
	}

	/**
	 * Creates and returns a TaskPane in order show an awareness warning.
	 *
	 * @return the created TaskPane
	 * @see #showAwarenessWarning()
	 */
	public TaskPane buildAwarenessWarning() {
		builder.messageType(MessageType.WARNING);
		builder.commitCommands(CommandValue.CLOSE).defaultCommand(null).cancelCommand(null);
		checkStyle();
		return builder.build();
	}


	/**
	 * Creates and returns a TaskPane in order show an warning about an imminent problem
	 * that could be ignored (but then might produce errors).
	 *
	 * @return the created TaskPane
	 * @see #showImminentProblem()
	 */
	public TaskPane buildImminentProblem() {
		builder.messageType(MessageType.WARNING);
		builder.commitCommands(CommandValue.OK).defaultCommand(null).cancelCommand(null);
		builder.cancelAllowed(true);
		checkStyle();
		return builder.build();
	}

	/**
	 * Creates and returns a TaskPane in order show a Yes/No confirmation
	 * where 'Yes' is proceed, 'No' is cancel. No is the default.
	 *
	 * @return the created TaskPane
	 * @see MessagePaneBuilder#showRiskyActionConfirmation()
	 */
	public TaskPane buildRiskyActionConfirmation() {
		// This bypasses checkValidCommitObjects. YES, NO would fail that check, because its last
		// object is neither Cancel nor Close. With a null default, the last entry, NO, becomes the
		// default.
		buildRiskyActionConfirmationImpl(new CommandValue[]{CommandValue.YES, CommandValue.NO}, null);
		// The cancel command is set after the inner build, so the pane built inside the helper is
		// discarded. Only the build below returns a pane with NO as cancel.
		builder.cancelCommand(CommandValue.NO);

		return builder.build();
	}

	/**
	 * Creates and returns a TaskPane in order show a risky action confirmation
	 * with the specified commit objects. The last object is the default.
	 *
	 * @param commitObjects the commit objects to show, must have at least 2 elements,
	 *                      must all be CommandValues or Strings
	 * @return the created TaskPane
	 * @see MessagePaneBuilder#showRiskyActionConfirmation(Object...)
	 *
	 * @throws NullPointerException if commit objects is null
	 * @throws IllegalArgumentException if commit objects has less than two elements
	 */
	public TaskPane buildRiskyActionConfirmation(Object... commitObjects) {
		// The pane returned here is discarded. The builder has already been configured, and a
		// fresh pane is built from it.
		this.buildRiskyActionConfirmation(commitObjects, null);
		return builder.build();
	}

	/**
	 * Creates and returns a TaskPane in order show a risky action confirmation
	 * with the specified commit objects.
	 *
	 * @param commitObjects the commit objects to show, must have at least 2 elements
	 * @param defaultCommitObject the default commit object,
	 *                            if null then the last commit object entry is the default entry
	 * @return the build TaskPane
	 * @see MessagePaneBuilder#showRiskyActionConfirmation(Object[], Object)
	 *
	 * @throws NullPointerException if commit objects is null
	 * @throws IllegalArgumentException if commit objects has less than two elements
	 *         or the default commit object is not in the commit objects
	 */
	public <V> TaskPane buildRiskyActionConfirmation(V[] commitObjects, V defaultCommitObject) {
		checkValidCommitObjects(commitObjects, defaultCommitObject);
		return buildRiskyActionConfirmationImpl(commitObjects, defaultCommitObject);
	}

	private <V> TaskPane buildRiskyActionConfirmationImpl(V[] commitObjects, V defaultCommitObject) {
		builder.messageType(MessageType.QUESTION_CRITICAL);
		// Risky confirmations always have a default. A null default falls back to the last entry,
		// which validation forces to be Cancel or Close. For example, {"Delete", CANCEL} defaults
		// to CANCEL.
		Object defaultCommand = defaultCommitObject;
		// use the last entry as default
		if (defaultCommand == null) {
			defaultCommand = commitObjects[commitObjects.length - 1];
		}
		builder.commitCommands(commitObjects).cancelCommand(null);
		builder.defaultCommand(defaultCommand);
		checkStyle();

		return builder.build();
	}

	/**
	 * Creates and returns a TaskPane in order show a nonrisky Yes/No confirmation
	 * where 'Yes' is proceed, 'No' is cancel.
	 *
	 * @return the created TaskPane
	 * @see MessagePaneBuilder#showConfirmationReturnProceed()
	 */
	public TaskPane buildConfirmation() {
		// Unlike the risky variant, this sets no default command when the default is null.
		buildConfirmationImpl(new CommandValue[]{CommandValue.YES, CommandValue.NO}, null);
		builder.cancelCommand(CommandValue.NO);

		return builder.build();
	}

	/**
	 * Creates and returns a TaskPane in order show a nonrisky Yes/No confirmation
	 * where 'Yes' is proceed, 'No' is cancel. No is the default.
	 *
	 * @return the created TaskPane
	 * @see MessagePaneBuilder#showConfirmationDefaultNoReturnProceed()
	 */
	public TaskPane buildConfirmationDefaultNo() {
		buildConfirmationImpl(new CommandValue[]{CommandValue.YES, CommandValue.NO}, CommandValue.NO);
		builder.cancelCommand(CommandValue.NO);

		return builder.build();
	}

	/**
	 * Creates and returns a TaskPane in order show a confirmation
	 * with the specified commit objects.
	 *
	 * @param commitObjects the commit objects to show, must have at least 2 elements,
	 *                      must all be CommandValues or Strings
	 * @return the created TaskPane
	 * @see MessagePaneBuilder#showConfirmation(Object...)
	 *
	 * @throws NullPointerException if commit objects is null
	 * @throws IllegalArgumentException if commit objects has less than two elements
	 */
	public TaskPane buildConfirmation(Object... commitObjects) {
		// The inner pane is discarded and rebuilt from the configured builder, as in the risky
		// variant.
		this.buildConfirmation(commitObjects, null);
		return builder.build();
	}

	/**
	 * Creates and returns a TaskPane in order show a confirmation
	 * with the specified commit objects.
	 *
	 * @param commitObjects the commit objects to show, must have at least 2 elements
	 * @param defaultCommitObject the default commit object, may be null
	 * @return the build TaskPane
	 * @see MessagePaneBuilder#showConfirmation(Object[], Object)
	 *
	 * @throws NullPointerException if commit objects is null
	 * @throws IllegalArgumentException if commit objects has less than two elements
	 *         or the default commit object is not in the commit objects
	 */
	public <V> TaskPane buildConfirmation(V[] commitObjects, V defaultCommitObject) {
		checkValidCommitObjects(commitObjects, defaultCommitObject);
		return buildConfirmationImpl(commitObjects, defaultCommitObject);
	}

	private <V> TaskPane buildConfirmationImpl(V[] commitObjects, V defaultCommitObject) {
		builder.messageType(MessageType.QUESTION);
		builder.commitCommands(commitObjects).defaultCommand(null).cancelCommand(null);
		// A null default sets no default command.
		if (defaultCommitObject != null) {
			builder.defaultCommand(defaultCommitObject);
		}
		checkStyle();

		return builder.build();
	}
	
	/**
	 * Creates a TaskPane in order to show an information to the user.
	 * @return the created TaskPane
	 * @see #showInformation()
	 */
	public TaskPane buildInformation() {
		builder.messageType(MessageType.PLAIN);
		builder.commitCommands(CommandValue.CLOSE).defaultCommand(null).cancelCommand(null);
		checkStyle();
		return builder.build();
	}
	
	/**
	 * Creates and returns a TaskPane in order to show some context-sensitive help
	 * to the user.
	 * 
	 * @return the created TaskPane
	 */
	public TaskPane buildHelp() {
		builder.messageType(MessageType.HELP);
		builder.commitCommands(CommandValue.CLOSE).defaultCommand(null).cancelCommand(null);
		checkStyle();
		return builder.build();
	}
	
	/**
	 * Shows an error to the user.
	 *
	 * @see #buildError()
	 */
	public void showError() {
		showDialog(buildError());
	}
	
	/**
	 * Shows an awareness warning.
	 * 
	 * @see #buildAwarenessWarning()
	 */
	public void showAwarenessWarning() {
		showDialog(buildAwarenessWarning());
	}

	/**
	 * Shows a waring about an imminent problem that could be ignored (but 
	 * then maybe provoke subsequent errors).
	 * 
	 * @see #buildImminentProblem()
	 */
	public void showImminentProblem() {
		showDialog(buildImminentProblem());
	}
	
	/**
	 * Shows a Yes/No confirmation where 'Yes' is proceed and 'No' is cancel.
	 *
	 * @return true if the user proceeds, false if the user cancelled
	 * @see MessagePaneBuilder#buildRiskyActionConfirmation()
	 */
	public boolean showRiskyActionConfirmation() {
		return showDialogReturnProceed(buildRiskyActionConfirmation());
	}

	/**
	 * Shows a risky action confirmation with the specified commit objects. The last is the default.
	 *
	 * @param commitObjects commit objects to show, must have at least 2 elements
	 * @return the pressed commit object
	 * @see MessagePaneBuilder#buildRiskyActionConfirmation(Object...)
	 *
	 * @throws NullPointerException if commit objects is null
	 * @throws IllegalArgumentException if commit objects has less than two elements
	 */
	@SuppressWarnings("unchecked")
	public <V> V showRiskyActionConfirmation(V... commitObjects) {
		return (V) showDialogReturnCommitValue(buildRiskyActionConfirmation(commitObjects));
	}

	/**
	 * Shows a risky action confirmation with the specified commit objects.
	 *
	 * @param commitObjects the commit objects to show, must have at least 2 elements
	 * @param defaultCommitObject the default commit object,
	 *                            if null then the last commit object entry is the default entry
	 * @return the pressed commit object
	 * @see MessagePaneBuilder#buildRiskyActionConfirmation(Object[], Object)
	 *
	 * @throws NullPointerException if commit objects is null
	 * @throws IllegalArgumentException if commit objects has less than two elements
	 *         or the default commit object is not in the commit objects
	 */
	public <V> V showRiskyActionConfirmation(V[] commitObjects, V defaultCommitObject) {
		return (V) showDialogReturnCommitValue(buildRiskyActionConfirmation(commitObjects, defaultCommitObject));
	}

	/**
	 * Shows a Yes/No confirmation where 'Yes' is proceed and 'No' is cancel.
	 *
	 * @return true if the user proceeds, false if the user cancelled
	 * @see MessagePaneBuilder#buildConfirmation()
	 */
	public boolean showConfirmationReturnProceed() {
		return showDialogReturnProceed(buildConfirmation());
	}

	/**
	 * Shows a Yes/No confirmation where 'Yes' is proceed and 'No' is cancel.
	 * No is the default.
	 *
	 * @return true if the user proceeds, false if the user cancelled
	 * @see MessagePaneBuilder#buildConfirmationDefaultNo()
	 */
	public boolean showConfirmationDefaultNoReturnProceed() {
		return showDialogReturnProceed(buildConfirmationDefaultNo());
	}

	/**
	 * Shows a confirmation with the specified commit objects.
	 *
	 * @param commitObjects commit objects to show, must have at least 2 elements
	 * @return the pressed commit object
	 * @see MessagePaneBuilder#buildConfirmation(Object...)
	 *
	 * @throws NullPointerException if commit objects is null
	 * @throws IllegalArgumentException if commit objects has less than two elements
	 */
	@SuppressWarnings("unchecked")
	public <V> V showConfirmation(V... commitObjects) {
		return (V) showDialogReturnCommitValue(buildConfirmation(commitObjects));
	}

	/**
	 * Shows a confirmation with the specified commit objects.
	 *
	 * @param commitObjects the commit objects to show, must have at least 2 elements
	 * @param defaultCommitObject the default commit object, may be null
	 * @return the pressed commit object
	 * @see MessagePaneBuilder#buildConfirmation(Object[], Object)
	 *
	 * @throws NullPointerException if commit objects is null
	 * @throws IllegalArgumentException if commit objects has less than two elements
	 *         or the default commit object is not in the commit objects
	 */
	public <V> V showConfirmation(V[] commitObjects, V defaultCommitObject) {
		return (V) showDialogReturnCommitValue(buildConfirmation(commitObjects, defaultCommitObject));
	}

	/**
	 * Shows an information to the user.
	 * 
	 * @see #buildInformation()
	 */
	public void showInformation() {
		showDialog(buildInformation());
	}
	
	/**
	 * Shows some context-sensitive help to the user.
	 * 
	 * @see #buildHelp()
	 */
	public void showHelp() {
		// This turns modality off for this builder permanently, so later show calls on the same
		// instance are also non-modal.
		modal(false);
		showDialog(buildHelp());
	}
	
	protected String getTitle() {
		// The resolved application title is stored in the title field, so it is looked up only
		// once per builder.
		if(title == null) {
			title = getResourceString("application.title");
		}
		return title;
	}

	private void checkStyle() {
		// The checks need the texts only as the builder currently holds them, so each call builds
		// a throwaway pane. The main instruction must not be blank.
		checkMainInstructionNotBlank(builder.build().getMainInstructionText());
		checkSupplementalInstructionNullOrNotBlank(builder.build().getContentText());
	}

	private static void checkMainInstructionNotBlank(String mainInstruction) {
		Preconditions.checkNotBlank(
				mainInstruction,
				"The %1$s must not be null, empty, or whitespace.",
				"main instruction");
	}

	private static void checkSupplementalInstructionNullOrNotBlank(String supplementalInstruction) {
		// A null supplemental instruction is allowed. Only empty or whitespace-only text is
		// rejected.
		if (supplementalInstruction != null) {
			Preconditions.checkNotBlank(
					supplementalInstruction,
					"The supplemental instruction must not be empty, or whitespace.");
		}
		// This runs for null too, so the style checker receives null when no supplemental text is
		// set.
		JSDLCoreStyleChecker.getCurrent().checkSupplementalInstructionIsTrimmed(supplementalInstruction);
	}

	private static void checkValidCommitObjects(Object[] commitObjects, Object defaultCommitObject) {
		Preconditions.checkNotNull(commitObjects,
				"The proceed commit objects must not be null.");
		Preconditions.checkArgument(commitObjects.length >= 2,
				"There must be at least two commit objects.");
		for (Object commitObject : commitObjects) {
			// The message argument calls toString() before the check runs, so a null element
			// throws a NullPointerException instead of an IllegalArgumentException.
			Preconditions.checkArgument(commitObject instanceof CommandValue ||
					commitObject instanceof String,
					"The commit object %s must be a CommandValue or String.",
					commitObject.toString());
		}
		int last = commitObjects.length - 1;
		// The check uses identity, so only the CommandValue.CANCEL and CommandValue.CLOSE
		// constants qualify as the last entry. A String such as "Cancel" is rejected.
		Preconditions.checkArgument(commitObjects[last] == CommandValue.CANCEL ||
				commitObjects[last] == CommandValue.CLOSE,
				"The last commit object must be Cancel or Close.");
		// Membership uses equals. A null default skips this check.
		if ((defaultCommitObject != null) && !Arrays.asList(commitObjects).contains(defaultCommitObject)) {
			// This lists every allowed object for the error message. For example, {YES, CANCEL}
			// prints as "CommandValue(Yes), CommandValue(Cancel)" if those are the texts of those
			// values.
			StringBuilder builder = new StringBuilder();
			builder.append(printString(commitObjects[0]));
			for (int i = 1; i < commitObjects.length; i++) {
				builder.append(", ");
				builder.append(printString(commitObjects[i]));
			}
			throw new IllegalArgumentException(
					String.format(
							"The default commit object %1$s must be one of: %2$s",
							printString(defaultCommitObject), builder.toString()));
		}
	}

	private static String printString(Object commitObject) {
		// A CommandValue is shown through its text, and anything else through toString().
		if (commitObject instanceof CommandValue) {
			return "CommandValue(" + ((CommandValue) commitObject).getText() + ")";
		} else {
			return commitObject.toString();
		}
	}

	
}
