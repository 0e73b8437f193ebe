package com.jgoodies.jsdl.basics;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.jsdl.basics.internal.BasicPreconditions;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.Verification;
import com.jgoodies.jsdl.core.pane.task.TaskPane;
import com.jgoodies.jsdl.core.pane.task.TaskPaneBuilder;

import java.util.EventObject;

/**
 * Builds and displays {@link TaskPane}s for common tasks
 * such as informations, warnings or errors.
 * <p>
 * Each "build" method creates a new {@code TaskPane} based
 * on the specific information cues, such as text, size etc.
 * The corresponding <em>show</em> method builds the pane then
 * makes it visible and, if applicable, selects an option.
 */
@Deprecated
public class StandardPanes extends AbstractPaneFactory {

	private static StandardPanes current;


	// Construction ***********************************************************

	protected StandardPanes() {
		this(null);
	}


	protected StandardPanes(ResourceMap resources) {
		super(resources);
	}


	// Singleton accessing ****************************************************

	/**
	 * Answers the default instance.
	 *
	 * @return the default instance
	 */
	public static StandardPanes getCurrent() {
		if (current == null) {
			current = new StandardPanes();
		}
		return current;
	}


	/**
	 * Sets the current StandardPanes instance.
	 *
	 * @param newInstance the instance to set as the current one
	 */
	public static void setCurrent(StandardPanes newInstance) {
		current = newInstance;
	}


	// Showing ****************************************************************

	/**
	 * Builds a verified confirmation
	 * and makes it visible. Does not show the confirmation,
	 * if it has already been verified.
	 * <p>
	 * Answers {@code true} if and only if the user confirmed 
	 * to exit, or if the user has already agreed in the past 
	 * to exit.
	 *
	 * @param evt       the event that caused the exit
	 * @param verification a verification that, if selected, skips the confirmation
	 * @return can we exit the application
	 */
	public boolean showExitConfirmation(EventObject evt,
			                            Verification verification) {
		if (verification.isSelected()) return true; // Exit if already verified

		TaskPane pane = buildExitConfirmation(verification);
		pane.showDialog(evt, getResources().getString("exitConfirmation.title"));
		return !pane.isCancelled();
	}


	/**
	 * Builds a exiting information
	 * and makes it visible.
	 *
	 * @param evt       the event that caused the exit
	 */
	public void showExitingInformation(EventObject evt) {
		TaskPane pane = buildExitingInformation();
		pane.showDialog(evt, getResources().getString("exitingInformation.title"));
	}


	/**
	 * Builds a confirmation regarding the deletion of the specified
	 * object name, makes it visible and answers whether or not the user
	 * has confirmed deletion.
	 * <p>
	 * For instance, it may show a confirmation regarding the deletion of 
	 * the file "log.txt" if called with "log.txt".
	 *
	 * @param evt            the event that triggered the confirmation
	 * @param optionalTitle  an optional title to be shown; usually in the dialog title bar
	 * @param objectName     a short name of the object that is going to be deleted
	 * @return does the user agree with the deletion of the specified object;
	 *      cancel of the confirmation answers <code>false</code> as well
	 * @throws NullPointerException  if <code>objectName</code> is null
	 * @throws IllegalArgumentException  if <code>objectName</code> is blank 
	 */
	public boolean showDeleteConfirmation(EventObject evt, String optionalTitle, String objectName) {
		TaskPane pane = buildDeleteConfirmation(objectName);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "deleteConfirmation.defaultTitle"));
		return !pane.isCancelled(); 
	}


	public boolean showRiskyDeleteConfirmation(EventObject evt, String optionalTitle, String objectName) {
		TaskPane pane = buildRiskyDeleteConfirmation(objectName);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "riskyDeleteConfirmation.defaultTitle"));
		return !pane.isCancelled(); 
	}


	public CommandValue showSaveChangesConfirmation(EventObject evt, String optionalTitle, String objectName) {
		TaskPane pane = buildSaveChangesConfirmation(objectName);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "saveChangesConfirmation.defaultTitle"));
		return (CommandValue) pane.getCommitValue();
	}


	public CommandValue showSaveAllChangesConfirmation(EventObject evt, String optionalTitle, int numberOfUnsavedDocuments) {
		TaskPane pane = buildSaveAllChangesConfirmation(numberOfUnsavedDocuments);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "saveAllChangesConfirmation.defaultTitle"));
		return (CommandValue) pane.getCommitValue();
	}


	public CommandValue showReviewAllChangesConfirmation(EventObject evt, String optionalTitle, int numberOfUnsavedDocuments) {
		TaskPane pane = buildReviewAllChangesConfirmation(numberOfUnsavedDocuments);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "reviewAllChangesConfirmation.defaultTitle"));
		return (CommandValue) pane.getCommitValue();
	}


	public void showNotYetAvailable(EventObject evt, String optionalTitle, String optionalCommandName, String optionalDetailsText) {
		TaskPane pane = buildNotYetAvailable(optionalCommandName, optionalDetailsText);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "notYetAvailable.defaultTitle"));
	}


	public void showNotYetImplemented(EventObject evt, String optionalTitle, String optionalCommandName, String optionalDetailsText) {
		TaskPane pane = buildNotYetImplemented(optionalCommandName, optionalDetailsText);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "notYetImplemented.defaultTitle"));
	}


	public void showNotYetTestedInformation(EventObject evt, String optionalTitle, String optionalCommandName, String optionalDetailsText) {
		TaskPane pane = buildNotYetTestedInformation(optionalCommandName, optionalDetailsText);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "notYetTestedInformation.defaultTitle"));
	}


	public boolean showNotYetTestedConfirmation(EventObject evt, String optionalTitle, String optionalCommandName, String optionalDetailsText) {
		TaskPane pane = buildNotYetTestedConfirmation(optionalCommandName, optionalDetailsText);
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "notYetTestedConfirmation.defaultTitle"));
		return !pane.isCancelled();
	}


	// Building ***************************************************************
	
	
	/**
	 * Builds and answers a verified confirmation that lists the consequences
	 * of exiting an application.
	 * 
	 * @param verification  an optional verification
	 * @return the built exit confirmation
	 */
	public TaskPane buildExitConfirmation(Verification verification) {
		return MessagePaneBuilder.create().resources(getResources())
				.mainInstructionTextKey("exitConfirmation.mainInstruction")
				.verification(verification)
				.buildConfirmation();
	}


	public TaskPane buildExitingInformation() {
		return MessagePaneBuilder.create().resources(getResources())
				.mainInstructionTextKey("exitingInformation.mainInstruction")
				.commandContentVisible(false)
				.cancelAllowed(false)
				.buildInformation();
	}

	
	/**
	 * Builds and answers a confirmation to delete the specified object name.
	 * <p>
	 * For instance, it may build a confirmation regarding the deletion of 
	 * the file "log.txt" if called with "log.txt".
	 *
	 * @param objectName     a short name of the object that is going to be deleted
	 * @return the built delete confirmation pane
	 * @throws NullPointerException  if <code>objectName</code> is null
	 * @throws IllegalArgumentException  if <code>objectName</code> is blank 
	 */
	public TaskPane buildDeleteConfirmation(String objectName) {
		BasicPreconditions.checkMandatoryObjectName(objectName);
		return MessagePaneBuilder.create().resources(getResources())
				.mainInstructionTextKey("deleteConfirmation.mainInstruction", objectName.trim())
				.buildConfirmation();
	}


	public TaskPane buildRiskyDeleteConfirmation(String objectName) {
		BasicPreconditions.checkMandatoryObjectName(objectName);
		return MessagePaneBuilder.create().resources(getResources())
				.mainInstructionTextKey("riskyDeleteConfirmation.mainInstruction", objectName.trim())
				.buildRiskyActionConfirmation();
	}


	public TaskPane buildSaveChangesConfirmation(String objectName) {
		String mainInstruction = Strings.isBlank(objectName)
				? getResources().getString("saveChangesConfirmation.mainInstruction")
				: getResources().getString("saveChangesConfirmation.mainInstruction.objectName",
					objectName.trim());
		return MessagePaneBuilder.create()
				.mainInstructionText(mainInstruction)
				.buildConfirmation(CommandValue.SAVE, CommandValue.DONT_SAVE, CommandValue.CANCEL);
	}
	
	
	/**
	 * Builds a save-all-yes-no confirmation for multiple unsaved files.
	 * <pre>
	 * +------+-----------------------------------------------------+
	 * | dnd  | main instruction                                    |
	 * |      +-----------------------------------------------------+
	 * |      | o Save all open files                               |
	 * |      | o Discard all open files                            |
	 * |      | o Review the changes of the open files individually |
	 * |      | ------------------------------------------------    |
	 * |      |                                     ( Cancel )      |
	 * +------+-----------------------------------------------------+
	 * </pre>
     *
	 * @param numberOfUnsavedDocuments  the number of documents with unsaved changes
	 * @return the built save multiple changes confirmation pane
	 * @throws IllegalArgumentException  if the given number of unsaved documents is smaller than 2
	 */
	public TaskPane buildSaveAllChangesConfirmation(int numberOfUnsavedDocuments) {
		Preconditions.checkArgument(numberOfUnsavedDocuments > 1, "The number of unsaved documents must be larger than 1.");
		TaskPane pane = TaskPaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("saveAllChangesConfirmation.mainInstruction", numberOfUnsavedDocuments)
				.addCommandLink(BasicCommandValue.SAVE_ALL_CHANGES, getResources().getString("saveAllChanges.description"))
				.addCommandLink(BasicCommandValue.DISCARD_ALL_CHANGES, getResources().getString("discardAllChanges.description"))
				.addCommandLink(BasicCommandValue.REVIEW_CHANGES, getResources().getString("reviewChanges.description"))
				.commitCommands(CommandValue.CANCEL)
				.preferredWidth(PreferredWidth.MEDIUM)
				.build();
		pane.setMarginHeaderBottom(0);
		pane.setMarginContentTop(0);
		return pane;
	}
	

	/**
	 * Builds a Review-yes-no confirmation for multiple unsaved files.
	 * <pre>
	 * +------+-----------------------------------------------------+
	 * | dnd  | main instruction                                    |
	 * |      | supplemental instruction                            |
	 * |      +-----------------------------------------------------+
	 * |      |           ( Review )  ( Discard )  ( Cancel )       |
	 * +------+-----------------------------------------------------+
	 * </pre>
     *
	 * @param numberOfUnsavedDocuments  the number of documents with unsaved changes
	 * @return the built review multiple changes confirmation pane
	 * @throws IllegalArgumentException  if the given number of unsaved documents is smaller than 2
	 */
	public TaskPane buildReviewAllChangesConfirmation(int numberOfUnsavedDocuments) {
		Preconditions.checkArgument(numberOfUnsavedDocuments > 1, "The number of unsaved documents must be larger than 1.");
		return MessagePaneBuilder.create().resources(getResources())
				.mainInstructionTextKey("reviewAllChangesConfirmation.mainInstruction", numberOfUnsavedDocuments)
				.supplementalInstructionTextKey("reviewAllChangesConfirmation.supplementalInstruction")
				.buildConfirmation(BasicCommandValue.REVIEW_CHANGES, BasicCommandValue.DISCARD_CHANGES, CommandValue.CANCEL);
	}
	

	/**
	 * Builds and answers a message pane to show infos about a deferred feature.
	 * 
	 * @param optionalCommandName  an optional name to be mentioned as not yet
	 *     available command
	 * @param optionalDetailsText  an optional text to be shown instead of
	 *     the default details text
	 * @return the built information message pane
	 * @throws IllegalArgumentException  if the given command name is blank
	 *     or the given details text is empty
	 */
	public TaskPane buildNotYetAvailable(String optionalCommandName, String optionalDetailsText) {
		BasicPreconditions.checkCommandName(optionalCommandName);
		BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalDetailsText, "details text");
		String mainInstruction = (optionalCommandName == null)
				? getResources().getString("notYetAvailable.mainInstruction")
				: getResources().getString("notYetAvailable.mainInstruction.commandName", optionalCommandName);
		String detailsText = (optionalDetailsText == null)
				? getResources().getString("notYetAvailable.defaultDetailsText")
				: optionalDetailsText;
		return TaskPaneBuilder.create()
				.resources(getResources())
				.mainInstructionIconKey("notYetAvailable.mainIcon")
				.mainInstructionText(mainInstruction)
				.contentText(detailsText)
				.commitCommands(CommandValue.CLOSE)
				.preferredWidth(PreferredWidth.MEDIUM)
				.build();
	}


	/**
	 * Builds and answers a message pane to show infos about a permanently
	 * deferred feature.
	 * 
	 * @param optionalCommandName  an optional name to be mentioned as not yet
	 *     implemented command
	 * @param optionalDetailsText  an optional text to be shown instead of
	 *     the default details text
	 * @return the built information message pane
	 * @throws IllegalArgumentException  if the given command name is blank
	 *     or the given details text is empty
	 */
	public TaskPane buildNotYetImplemented(String optionalCommandName, String optionalDetailsText) {
		BasicPreconditions.checkCommandName(optionalCommandName);
		BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalDetailsText, "details text");
		String mainInstruction = (optionalCommandName == null)
				? getResources().getString("notYetImplemented.mainInstruction")
				: getResources().getString("notYetImplemented.mainInstruction.commandName", optionalCommandName);
		String detailsText = (optionalDetailsText == null)
				? getResources().getString("notYetImplemented.defaultDetailsText")
				: optionalDetailsText;
		return TaskPaneBuilder.create()
				.resources(getResources())
				.mainInstructionIconKey("notYetImplemented.mainIcon")
				.mainInstructionText(mainInstruction)
				.contentText(detailsText)
				.commitCommands(CommandValue.CLOSE)
				.preferredWidth(PreferredWidth.MEDIUM)
				.build();
	}


	/**
	 * Builds and answers a message pane to show infos about a feature
	 * that hasn't been systematically tested yet.
	 * 
	 * @param optionalCommandName  an optional name to be mentioned as not yet
	 *     tested command
	 * @param optionalDetailsText  an optional text to be shown instead of
	 *     the default details text
	 * @return the built warning message pane
	 * @throws IllegalArgumentException  if the given command name is blank
	 *     or the given details text is empty
	 */
	public TaskPane buildNotYetTestedInformation(String optionalCommandName, String optionalDetailsText) {
		BasicPreconditions.checkCommandName(optionalCommandName);
		BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalDetailsText, "details text");
		String mainInstruction = (optionalCommandName == null)
				? getResources().getString("notYetTestedInformation.mainInstruction")
				: getResources().getString("notYetTestedInformation.mainInstruction.commandName", optionalCommandName);
		String detailsText = (optionalDetailsText == null)
				? getResources().getString("notYetTestedInformation.defaultDetailsText")
				: optionalDetailsText;
		return TaskPaneBuilder.create()
				.resources(getResources())
				.mainInstructionIconKey("notYetTestedInformation.mainIcon")
				.mainInstructionText(mainInstruction)
				.contentText(detailsText)
				.commitCommands(CommandValue.PROCEED)
				.preferredWidth(PreferredWidth.MEDIUM)
				.build();
	}


	/**
	 * Builds and answers a confirmation to proceed after a warning of not
	 * yet systematically tested functionality.
	 * <p>
	 * Shows warnings and risk details and lets the user choose between a
	 * confirming action (Continue) and a cancelling action (Stop).
	 * 
	 * @param optionalCommandName  an optional name to be mentioned as not yet
	 *     tested command
	 * @param optionalDetailsText  an optional text to be shown instead of
	 *     the default details text
	 * @return the built warning message pane
	 * @throws IllegalArgumentException  if the given command name is blank
	 *     or the given details text is empty
	 */
	public TaskPane buildNotYetTestedConfirmation(String optionalCommandName, String optionalDetailsText) {
		BasicPreconditions.checkCommandName(optionalCommandName);
		BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalDetailsText, "details text");
		String mainInstruction = (optionalCommandName == null)
				? getResources().getString("notYetTestedConfirmation.mainInstruction")
				: getResources().getString("notYetTestedConfirmation.mainInstruction.commandName", optionalCommandName);
		String detailsText = (optionalDetailsText == null)
				? getResources().getString("notYetTestedConfirmation.defaultDetailsText")
				: optionalDetailsText;
		return MessagePaneBuilder.create()
				.mainInstructionText(mainInstruction)
				.supplementalInstructionText(detailsText)
				.preferredWidth(PreferredWidth.MEDIUM)
				.buildRiskyActionConfirmation();
	}
	
	

}
