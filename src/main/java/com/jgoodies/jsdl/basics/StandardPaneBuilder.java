package com.jgoodies.jsdl.basics;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.jsdl.basics.internal.BasicPreconditions;
import com.jgoodies.jsdl.core.AspectRatio;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.Verification;
import com.jgoodies.jsdl.core.internal.AbstractPaneBuilder;
import com.jgoodies.jsdl.core.pane.task.TaskPane;
import com.jgoodies.jsdl.core.pane.task.TaskPaneBuilder;
import com.jgoodies.jsdl.core.pane.task.TaskPaneWorker;

public final class StandardPaneBuilder extends AbstractPaneBuilder<TaskPane, StandardPaneBuilder>
{
	private final TaskPaneBuilder builder;
	private Integer preferredWidth;
	private Double aspectRatio;
	
	private StandardPaneBuilder() {
		this.builder = TaskPaneBuilder.create();
		this.builder.preferredWidth(PreferredWidth.MEDIUM);
		this.modal(true);
	}
	
	/**
	 * Instantiates and returns a new standard pane builder instance.
	 * 
	 * @return the new standard pane builder
	 */
	public static StandardPaneBuilder create() {
		return new StandardPaneBuilder();
	}
	
	public StandardPaneBuilder preferredWidth(int dlu) {
		builder.preferredWidth(dlu);
		this.preferredWidth = dlu;
		return this;
	}
	
	public StandardPaneBuilder preferredWidth(PreferredWidth preferredWidth) {
		builder.preferredWidth(preferredWidth);
		this.preferredWidth = preferredWidth.getDLU();
		return this;
	}
	
	/**
	 * Sets a custom aspect ratio to be used to compute the largest allowed preferred height
	 * for dialogs with variable height.
	 *
	 * @param customAspectRatio	the custom aspect ratio, must be positive
	 *
	 * @return this builder instance
	 *
	 * @throws IllegalArgumentException if the aspect ratio non-positive
	 *
	 * @see #aspectRatio(AspectRatio)
	 */
	public StandardPaneBuilder aspectRatio(double customAspectRatio) {
		builder.aspectRatio(customAspectRatio);
		this.aspectRatio = customAspectRatio;
		return this;
	}
	
	/**
	 * Sets a well-known aspect ratio to be used to compute the largest allowed preferred height
	 * for dialogs with variable height.
	 *
	 * @param aspectRatio	a golden ration aspect ratio or a well-known windows aspect ratio
	 *
	 * @return this builder instance
	 */
	public StandardPaneBuilder aspectRatio(AspectRatio aspectRatio) {
		builder.aspectRatio(aspectRatio);
		this.aspectRatio = aspectRatio.getRatio();
		return this;
	}
	
	/**
	 * Shows a modal dialog to confirm an exit and returns {@code true} if the dialog has been
	 * committed, i.e. if the user clicked <i>Exit</i> or the keyboard equivalent.
	 * This is the same as calling {@code #showExitConfirmation(BasicVerification.CONFIRM_EXIT)}.
	 *
	 * @return true if the exit has been confirmed, false otherwise
	 * @throws IllegalArgumentException if a custom title has been set
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #showExitConfirmation(Verification)
	 * @see MessagePaneBuilder#buildConfirmation()
	 */
	public boolean showExitConfirmation() {
		return showExitConfirmation(BasicVerification.CONFIRM_EXIT);
	}
	
	/**
	 * Shows a modal dialog to confirm an exit and returns {@code true} if the dialog has been
	 * committed, i.e. if the user clicked <i>Exit</i> or the keyboard equivalent.
	 * If the verification is already selected, no dialog is shown and {@code true} is returned.
	 *
	 * @param verification      a user-visible verification to perceive that
	 *                            the confirmation is regarded on second thoughts by the user,
	 *                            see {@code BasicVerification.CONFIRM_EXIT}
	 *
	 * @return true if the exit has been confirmed, false otherwise
	 * @throws IllegalArgumentException if a custom title has been set
	 * @see #titleKey(String, Object...) 
	 * @see MessagePaneBuilder#buildConfirmation()
	 */
	public boolean showExitConfirmation(Verification verification)
	{
		setTitleKeyCheckNoCustomTitle("exitConfirmation.title", "the exit confirmation.");
		if (verification.isSelected()) {
			return true;
		}
		TaskPane confirmation = buildExitConfirmation(verification);
		return showDialogReturnProceed(confirmation);
	}
	
	/**
	 * Shows a modal dialog informing the user that the application is in the process of
	 * exiting.
	 *
	 * @throws IllegalArgumentException if a custom title has been set
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #showExitingInformation(TaskPaneWorker)
	 * @see MessagePaneBuilder#buildInformation()
	 */
	public void showExitingInformation()
	{
		setTitleKeyCheckNoCustomTitle("exitingInformation.title", "the exiting information.");
		TaskPane information = buildExitingInformation();
		showDialog(information);
	}
	
	/**
	 * Shows a modal dialog informing the user that the application is in the process of
	 * exiting.<p>
	 * Hands the information pane to the specified worker, which is typically
	 * an off-the Event Dispatch Thread unit of work run in the background,
	 * and executes the worker before the dialog is shown.
	 *
	 * @param worker   the worker that controls the information pane display
	 * @throws IllegalArgumentException if a custom title has been set
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #showExitingInformation()
	 * @see MessagePaneBuilder#buildInformation()
	 */
	public void showExitingInformation(TaskPaneWorker<?, ?> worker)
	{
		setTitleKeyCheckNoCustomTitle("exitingInformation.title", "the exiting information.");
		TaskPane information = buildExitingInformation();
		worker.setTaskPane(information);
		worker.execute();
		showDialog(information);
	}
	
	/**
	 * Shows a modal dialog to confirm a delete action and returns {@code true} if the dialog has been
	 * committed, i.e. if the user clicked <i>Delete</i> or the keyboard equivalent.
	 *
	 * @param objectName		a lower-case object name; used to build the main instruction
	 * @param args				optional arguments to be used in the object name format string
	 *
	 * @return true if the delete has been confirmed, false otherwise
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #buildDeleteConfirmation(String,Object...)
	 * @see MessagePaneBuilder#buildConfirmation()
	 */
	public boolean showDeleteConfirmation(String objectName, Object... args)
	{
		setTitleKeyIfNoCustomTitle("deleteConfirmation.defaultTitle");
		TaskPane confirmation = buildDeleteConfirmation(objectName, args);
		return showDialogReturnProceed(confirmation);
	}
	
	/**
	 * Shows a modal dialog to confirm a risky delete action and returns {@code true} if the dialog has been
	 * committed, i.e. if the user clicked <i>Delete</i> or the keyboard equivalent.
	 *
	 * @param objectName		a lower-case object name; used to build the main instruction
	 * @param args				optional arguments to be used in the object name format string
	 *
	 * @return true if the delete has been confirmed, false otherwise
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #buildRiskyDeleteConfirmation(String,Object...)
	 */
	public boolean showRiskyDeleteConfirmation(String objectName, Object... args)
	{
		setTitleKeyIfNoCustomTitle("riskyDeleteConfirmation.defaultTitle");
		TaskPane confirmation = buildRiskyDeleteConfirmation(objectName, args);
		return showDialogReturnProceed(confirmation);
	}
	
	/**
	 * Shows a modal dialog to confirm the discard of pending changes and returns a special
	 * value that indicates whether the changes have been saved or not. The value can be one of:
	 * {@link CommandValue#SAVE SAVE} if the user requested to save the changes,
	 * {@link CommandValue#DONT_SAVE DONT_SAVE} if the user requested to discard the changes, or
	 * {@link CommandValue#CANCEL CANCEL}  if the user pressed <i>Cancel</i>.
	 *
	 * @return the command value that indicates user's choice
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #showSaveChangesConfirmation(String,Object...)
	 * @see #buildSaveChangesConfirmation()
	 * @see #buildSaveChangesConfirmation(String,Object...)
	 * @see MessagePaneBuilder#buildConfirmation(Object,Object,Object)
	 */
	public CommandValue showSaveChangesConfirmation()
	{
		setTitleKeyIfNoCustomTitle("saveChangesConfirmation.defaultTitle");
		TaskPane confirmation = buildSaveChangesConfirmation();
		return (CommandValue) showDialogReturnCommitValue(confirmation);
	}
	
	/**
	 * Shows a modal dialog to confirm the discard of pending changes and returns a special
	 * value that indicates whether the changes have been saved or not. The value can be one of:
	 * {@link CommandValue#SAVE SAVE} if the user requested to save the changes,
	 * {@link CommandValue#DONT_SAVE DONT_SAVE} if the user requested to discard the changes, or
	 * {@link CommandValue#CANCEL CANCEL}  if the user pressed <i>Cancel</i>.
	 *
	 * @param objectName		a lower-case object name; used to build the main instruction
	 * @param args				optional arguments to be used in the object name format string
	 *
	 * @return the command value that indicates user's choice
	 *
	 * @see #showSaveChangesConfirmation()
	 * @see #buildSaveChangesConfirmation()
	 * @see #buildSaveChangesConfirmation(String, Object...)
	 * @see MessagePaneBuilder#buildConfirmation(Object, Object, Object)
	 */
	public CommandValue showSaveChangesConfirmation(String objectName, Object... args) {
		setTitleKeyIfNoCustomTitle("saveChangesConfirmation.defaultTitle");
		TaskPane confirmation = buildSaveChangesConfirmation(objectName, args);
		return (CommandValue) showDialogReturnCommitValue(confirmation);
	}
	
	/**
	 * Shows a modal dialog that asks how to handle all pending changes.
	 *
	 * @param numberOfUnsavedDocuments		the number of unsaved documents (must be greater than 1)
	 * @return the command value that indicates user's choice
	 * @see #buildSaveAllChangesConfirmation(int)
	 *
	 * @throws IllegalArgumentException if the number of unsaved documents is less than 2
	 * @see #titleKey(String, Object...) 
	 */
	public CommandValue showSaveAllChangesConfirmation(int numberOfUnsavedDocuments) {
		setTitleKeyIfNoCustomTitle("saveAllChangesConfirmation.defaultTitle");
		TaskPane confirmation = buildSaveAllChangesConfirmation(numberOfUnsavedDocuments);
		return (CommandValue) showDialogReturnCommitValue(confirmation);
	}
	
	/**
	 * Shows a modal dialog to confirm that all pending changes should be reviewed.
	 *
	 * @param numberOfUnsavedDocuments		the number of unsaved documents (must be greater than 1)
	 * @return the command value that indicates user's choice
	 * @see #buildReviewAllChangesConfirmation(int)
	 *
	 * @throws IllegalArgumentException if the number of unsaved documents is less than 2
	 * @see #titleKey(String, Object...)
	 */
	public CommandValue showReviewAllChangesConfirmation(int numberOfUnsavedDocuments) {
		setTitleKeyIfNoCustomTitle("reviewAllChangesConfirmation.defaultTitle");
		TaskPane confirmation = buildReviewAllChangesConfirmation(numberOfUnsavedDocuments);
		return (CommandValue) showDialogReturnCommitValue(confirmation);
	}
	
	/**
	 * Shows a modal dialog that informs the user about a not yet available feature.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 *
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #showNotYetAvailable(String,String)
	 * @see #buildNotYetAvailable(String,String)
	 */
	public void showNotYetAvailable(String optionalCommandName)
	{
		showNotYetAvailable(optionalCommandName, null);
	}
	
	/**
	 * Shows a modal dialog that informs the user about a not yet available feature.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 * @param optionalDetailsText   a optional details text to be shown in the dialog content
	 *
	 * @see #buildNotYetAvailable(String, String)
	 */
	public void showNotYetAvailable(String optionalCommandName, String optionalDetailsText)
	{
		setTitleKeyIfNoCustomTitle("notYetAvailable.defaultTitle");
		TaskPane dialog = buildNotYetAvailable(optionalCommandName, optionalDetailsText);
		showDialog(dialog);
	}
	
	/**
	 * Shows a modal dialog that informs the user about a not yet implemented feature.
	 * In most cases the optional details text should point out what implementation is missing.
	 * <p>
	 * In official releases from software houses it should rarely be necessary, to show dialogs
	 * that point out not yet implemented features, but in internal releases, betas and
	 * internally used applications it may be a good idea to find what features have
	 * been implemented in the meantime and what features have not yet been implemented.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 * @param optionalDetailsText   a optional details text to be shown in the dialog content
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #buildNotYetImplemented(String,String)
	 */
	public void showNotYetImplemented(String optionalCommandName, String optionalDetailsText) {
		setTitleKeyIfNoCustomTitle("notYetImplemented.defaultTitle");
		TaskPane notYetImplemented = buildNotYetImplemented(optionalCommandName, optionalDetailsText);
		showDialog(notYetImplemented);
	}
	
	/**
	 * Shows a modal dialog that informs the user about a not yet tested feature.
	 * In most cases the optional details text should point out that tests are missing.
	 * Use this method to create software that has not yet tested features
	 * to find out what user commands are not yet tested.
	 * <p>
	 * In official releases from software houses it should not be necessary to show
	 * such "not yet tested" dialogs, but in internal releases like betas and
	 * internally used applications it may be a good idea to find what features have
	 * been tested in the mean time and what features are still under construction and test.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 * @param optionalDetailsText   a optional details text to be shown in the dialog content
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #buildNotYetTestedInformation(String,String)
	 */
	public void showNotYetTestedInformation(String optionalCommandName, String optionalDetailsText) {
		setTitleKeyIfNoCustomTitle("notYetTestedInformation.defaultTitle");
		TaskPane information = buildNotYetTestedInformation(optionalCommandName, optionalDetailsText);
		showDialog(information);
	}
	
	/**
	 * Shows a modal dialog that asks the user whether to proceed with or cancel a not yet tested feature.
	 * And that returns {@code true} to indicate that the user choose <em>Proceed</em>
	 * whereas {@code false} indicates that the user cancelled the task.
	 * In most cases the optional details text should point out that tests are missing.
	 * Use this method to create software that has not yet tested features
	 * to find out what user commands are not yet tested.
	 * <p>
	 * In official releases from software houses it should not be necessary to show
	 * such "not yet tested" dialogs, but in internal releases like betas and
	 * internally used applications it may be a good idea to find what features have
	 * been tested in the mean time and what features are still under construction and test.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 * @param optionalDetailsText   a optional details text to be shown in the dialog content
	 *
	 * @return {@code true} if the user choose <em>Proceed</em>, {@code false} indicates that the user cancelled the task
	 *
	 * @see #titleKey(String, Object...) 
	 *
	 * @see #buildNotYetTestedConfirmation(String,String)
	 */
	public boolean showNotYetTestedConfirmation(String optionalCommandName, String optionalDetailsText) {
		setTitleKeyIfNoCustomTitle("notYetTestedConfirmation.defaultTitle");
		TaskPane warning = buildNotYetTestedConfirmation(optionalCommandName, optionalDetailsText);
		return showDialogReturnProceed(warning);
	}
	
	/**
	 * Builds and returns a pane that asks to confirm and exit. If no title has been provided via
	 * {@link #titleKey(String, Object...) } a default title is used.
	 *
	 * @param verification    a user-visible verification to perceive that
	 *                        the confirmation is regarded on second thoughts by the user,
	 *                        see {@code BasicVerification.CONFIRM_EXIT}
	 *
	 * @return the built confirm exit task pane
	 * @see #showExitConfirmation(Verification) 
	 */
	public TaskPane buildExitConfirmation(Verification verification) {
		return applySize(MessagePaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("exitConfirmation.mainInstruction")
				.verification(verification)
				.buildConfirmation());
	}
	
	/**
	 * Builds and returns a pane that informs about event that the application is
	 * in the process of exiting. The pane has no visible command content and cannot be cancelled.
	 * If no title has been provided via {@link #titleKey(String, Object...) } a default title is used.
	 *
	 * @return the built information pane
	 * @see #showExitingInformation() 
	 */
	public TaskPane buildExitingInformation()
	{
		return applySize(MessagePaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("exitingInformation.mainInstruction")
				.commandContentVisible(false)
				.cancelAllowed(false)
				.buildInformation());
	}
	
	/**
	 * Builds and returns a confirm delete task pane. If no title has been provided via
	 * {@link #titleKey(String, Object...) } a default title is used.
	 *
	 * @param objectName		an unlocalized object name; used to build the main instruction
	 * @param args				optional arguments to be used in the object name format string
	 *
	 * @return the built confirm delete task pane
	 * @see #showDeleteConfirmation(String,Object...) 
	 */
	public TaskPane buildDeleteConfirmation(String objectName, Object... args)
	{
		BasicPreconditions.checkMandatoryObjectName(objectName);
		
		String formattedObjectName = Strings.get(objectName, args);
		return applySize(MessagePaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("deleteConfirmation.mainInstruction", formattedObjectName.trim())
				.buildConfirmation());
	}
	
	/**
	 * Builds and returns a confirm risky delete task pane. If no title has been provided via
	 * {@link #titleKey(String, Object...) } a default title is used.
	 *
	 * @param objectName		a lower-case object name; used to build the main instruction
	 * @param args				optional arguments to be used in the object name format string
	 *
	 * @return the built confirm delete task pane
	 * @see #showRiskyDeleteConfirmation(String,Object...) 
	 */
	public TaskPane buildRiskyDeleteConfirmation(String objectName, Object... args)
	{
		BasicPreconditions.checkMandatoryObjectName(objectName);
		
		String formattedObjectName = Strings.get(objectName, args);
		return applySize(MessagePaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("riskyDeleteConfirmation.mainInstruction", formattedObjectName.trim())
				.buildRiskyActionConfirmation());
	}
	
	/**
	 * Builds and returns a pane that asks to save pending changes or discard them.
	 * If no title has been provided via {@link #titleKey(String, Object...) } a default title is used.
	 * <p>
	 * Possible return values include {@link CommandValue#CANCEL CANCEL},
	 * {@link CommandValue#SAVE SAVE}, and
	 * {@link CommandValue#DONT_SAVE DONT_SAVE}.
	 *
	 * @return the built save changes confirmation task pane
	 * @see #showSaveChangesConfirmation() 
	 */
	public TaskPane buildSaveChangesConfirmation()
	{
		return applySize(MessagePaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("saveChangesConfirmation.mainInstruction")
				.buildConfirmation(
						CommandValue.SAVE,
						CommandValue.DONT_SAVE,
						CommandValue.CANCEL));
	}
	
	/**
	 * Builds and returns a pane that asks to save pending changes of the named object or discard them.
	 * If no title has been provided via {@link #titleKey(String, Object...) } a default title is used.
	 * <p>
	 * Possible return values include {@link CommandValue#CANCEL CANCEL},
	 * {@link CommandValue#SAVE SAVE}, and
	 * {@link CommandValue#DONT_SAVE DONT_SAVE}.
	 *
	 * @param objectName		a lower-case object name; used to build the main instruction
	 * @param args				optional arguments to be used in the object name format string
	 *
	 * @return the built save changes confirmation task pane
	 * @see #showSaveChangesConfirmation(String, Object...)
	 */
	public TaskPane buildSaveChangesConfirmation(String objectName, Object... args)
	{
		BasicPreconditions.checkMandatoryObjectName(objectName);
		String formattedObjectName = Strings.get(objectName, args);
		return applySize(MessagePaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("saveChangesConfirmation.mainInstruction.objectName", formattedObjectName.trim())
				.preferredWidth(PreferredWidth.LARGE)
				.buildConfirmation(
						CommandValue.SAVE,
						CommandValue.DONT_SAVE,
						CommandValue.CANCEL));
	}
	
	/**
	 * Builds and returns a pane that asks how to handle all pending changes:
	 * save all, discard all, or review them.
	 *
	 * @param numberOfUnsavedDocuments		the number of unsaved documents (must be greater than 1)
	 * @return the pane that asks how to handle multiple unsaved changes
	 * @see #showSaveAllChangesConfirmation(int)
	 *
	 * @throws IllegalArgumentException if the number of unsaved documents is less than 2
	 */
	public TaskPane buildSaveAllChangesConfirmation(int numberOfUnsavedDocuments) {
		Preconditions.checkArgument(numberOfUnsavedDocuments > 1, "The number of unsaved documents must be larger than 1.");
		
		TaskPane taskPane = TaskPaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("saveAllChangesConfirmation.mainInstruction", numberOfUnsavedDocuments)
				.addCommandLink(
						BasicCommandValue.SAVE_ALL_CHANGES,
						getResources().getString("saveAllChanges.description"))
				.addCommandLink(
						BasicCommandValue.DISCARD_ALL_CHANGES,
						getResources().getString("discardAllChanges.description"))
				.addCommandLink(
						BasicCommandValue.REVIEW_CHANGES,
						getResources().getString("reviewChanges.description"))
				.commitCommands(CommandValue.CANCEL)
				.preferredWidth(PreferredWidth.MEDIUM)
				.build();
		
		// Remove the vertical gaps around the header and the content.
		taskPane.setMarginHeaderBottom(0);
		taskPane.setMarginContentTop(0);
		return applySize(taskPane);
	}
	
	/**
	 * Builds and returns a pane that asks to confirm that all pending changes should be reviewed.
	 * If no title has been provided via {@link #titleKey(String, Object...) } a default title is used.
	 *
	 * @param numberOfUnsavedDocuments		the number of unsaved documents (must be greater than 1)
	 * @return the pane that asks how to handle multiple unsaved changes
	 * @see #showReviewAllChangesConfirmation(int)
	 *
	 * @throws IllegalArgumentException if the number of unsaved documents is less than 2
	 */
	public TaskPane buildReviewAllChangesConfirmation(int numberOfUnsavedDocuments) {
		Preconditions.checkArgument(numberOfUnsavedDocuments > 1, "The number of unsaved documents must be larger than 1.");
		return applySize(MessagePaneBuilder.create()
				.resources(getResources())
				.mainInstructionTextKey("reviewAllChangesConfirmation.mainInstruction", numberOfUnsavedDocuments)
				.supplementalInstructionTextKey("reviewAllChangesConfirmation.supplementalInstruction")
				.buildConfirmation(
						BasicCommandValue.REVIEW_CHANGES,
						BasicCommandValue.DISCARD_CHANGES,
						CommandValue.CANCEL));
	}
	
	/**
	 * Builds and returns a "not yet available" dialog with an optional command name and details text.
	 * If no title has been provided via {@link #titleKey(String, Object...) } a default title is used.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 * @param optionalDetailsText   a optional details text to be shown in the dialog content
	 *
	 * @return the built not-yet-available dialog
	 * @see #showNotYetAvailable(String,String) 
	 *
	 * @throws IllegalArgumentException if the command name is empty or blank
	 * @throws IllegalArgumentException if the details text is empty or blank
	 */
	public TaskPane buildNotYetAvailable(String optionalCommandName, String optionalDetailsText)
	{
		BasicPreconditions.checkCommandName(optionalCommandName);
		BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalDetailsText, "details text");
		
		String mainInstruction = (optionalCommandName == null)
				? getResources().getString("notYetAvailable.mainInstruction")
				: getResources().getString("notYetAvailable.mainInstruction.commandName", optionalCommandName);
		String detailsText = (optionalDetailsText == null)
				? getResources().getString("notYetAvailable.defaultDetailsText")
				: optionalDetailsText;
		return applySize(TaskPaneBuilder.create()
				.resources(getResources())
				.mainInstructionIconKey("notYetAvailable.mainIcon")
				.mainInstructionText(mainInstruction)
				.contentText(detailsText)
				.commitCommands(CommandValue.CLOSE)
				.preferredWidth(PreferredWidth.MEDIUM)
				.build());
	}
	
	/**
	 * Builds and returns a "not yet implemented" dialog with an optional command name and details text.
	 * In most cases the optional details text should point out what implementation is missing.
	 * If no title has been provided via {@link #titleKey(String, Object...) } a default title is used.
	 * <p>
	 * In official releases from software houses it should rarely be necessary, to show dialogs
	 * that point out not yet implemented features, but in internal releases, betas and
	 * internally used applications it may be a good idea to find what features have
	 * been implemented in the meantime and what features have not yet been implemented.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 * @param optionalDetailsText   a optional details text to be shown in the dialog content
	 *
	 * @return the built not yet implemented dialog
	 * @see #showNotYetImplemented(String,String) 
	 *
	 * @throws IllegalArgumentException if the command name is empty or blank
	 * @throws IllegalArgumentException if the details text is empty or blank
	 */
	public TaskPane buildNotYetImplemented(String optionalCommandName, String optionalDetailsText)
	{
		BasicPreconditions.checkCommandName(optionalCommandName);
		BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalDetailsText, "details text");
		
		String mainInstruction = (optionalCommandName == null)
				? getResources().getString("notYetImplemented.mainInstruction")
				: getResources().getString("notYetImplemented.mainInstruction.commandName", optionalCommandName);
		String detailsText = (optionalDetailsText == null)
				? getResources().getString("notYetImplemented.defaultDetailsText")
				: optionalDetailsText;
		
		return applySize(TaskPaneBuilder.create()
				.resources(getResources())
				.mainInstructionIconKey("notYetImplemented.mainIcon")
				.mainInstructionText(mainInstruction)
				.contentText(detailsText)
				.commitCommands(CommandValue.CLOSE)
				.preferredWidth(PreferredWidth.MEDIUM)
				.build());
	}
	
	/**
	 * Builds and returns a "not yet tested" information dialog with an optional command name and details text.
	 * In most cases the optional details text should point out that some tests are missing.
	 * If no title has been provided via {@link #titleKey(String, Object...) } a default title is used.
	 * <p>
	 * Use this method to create software that has not yet tested features
	 * to find out what user commands are not yet tested.
	 * <p>
	 * In official releases from software houses it should not be necessary to show
	 * such "not yet tested" dialogs, but in internal releases like betas and
	 * internally used applications it may be a good idea to find what features have
	 * been tested in the mean time and what features are still under construction and test.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 * @param optionalDetailsText   a optional details text to be shown in the dialog content
	 *
	 * @return the built not-yet-tested information dialog
	 * @see #showNotYetTestedInformation(String,String) 
	 *
	 * @throws IllegalArgumentException if the command name is empty or blank
	 * @throws IllegalArgumentException if the details text is empty or blank
	 */
	public TaskPane buildNotYetTestedInformation(String optionalCommandName, String optionalDetailsText)
	{
		BasicPreconditions.checkCommandName(optionalCommandName);
		BasicPreconditions.checkNullOrTrimmedNotEmpty(optionalDetailsText, "details text");
		
		String mainInstruction = (optionalCommandName == null)
				? getResources().getString("notYetTestedInformation.mainInstruction")
				: getResources().getString("notYetTestedInformation.mainInstruction.commandName", optionalCommandName);
		String detailsText = (optionalDetailsText == null)
				? getResources().getString("notYetTestedInformation.defaultDetailsText")
				: optionalDetailsText;
		
		return applySize(TaskPaneBuilder.create()
				.resources(getResources())
				.mainInstructionIconKey("notYetTestedInformation.mainIcon")
				.mainInstructionText(mainInstruction)
				.contentText(detailsText)
				.commitCommands(CommandValue.PROCEED)
				.preferredWidth(PreferredWidth.MEDIUM)
				.build());
	}
	
	/**
	 * Builds and returns a "not yet tested" dialog with an optional command name and details text.
	 * It asks whether to proceed with or cancel a not yet tested feature.
	 * In most cases the optional details text should point out that some tests are missing.
	 * If no title has been provided via {@link #titleKey(String, Object...) } a default title is used.
	 * <p>
	 * Use this method to create software that has not yet tested features
	 * to find out what user commands are not yet tested.
	 * <p>
	 * In official releases from software houses it should not be necessary to show
	 * such "not yet tested" dialogs, but in internal releases like betas and
	 * internally used applications it may be a good idea to find what features have
	 * been tested in the mean time and what features are still under construction and test.
	 *
	 * @param optionalCommandName	a optional command name to be shown in the main instruction
	 * @param optionalDetailsText   a optional details text to be shown in the dialog content
	 *
	 * @return the built not-yet-tested confirmation dialog
	 * @see #showNotYetTestedConfirmation(String,String)
	 *
	 * @throws IllegalArgumentException if the command name is empty or blank
	 * @throws IllegalArgumentException if the details text is empty or blank
	 * @see #buildNotYetTestedInformation(String,String)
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
		
		return applySize(MessagePaneBuilder.create()
				.mainInstructionText(mainInstruction)
				.supplementalInstructionText(detailsText)
				.preferredWidth(PreferredWidth.MEDIUM)
				.buildRiskyActionConfirmation());
	}
	
	/**
	 * Sets the preferred width and aspect ratio given to this builder, if any, on the pane.
	 */
	private TaskPane applySize(TaskPane pane) {
		if (preferredWidth != null) {
			pane.setPreferredWidth(preferredWidth);
		}
		if (aspectRatio != null) {
			pane.setAspectRatio(aspectRatio);
		}
		return pane;
	}
	
	/**
	 * Returns the title if provided; otherwise a default title is read from the application's resources.
	 */
	protected String getTitle()
	{
		if (title == null) {
			title = getResourceString("application.title");
		}
		return title;
	}
	
	/**
	 * Sets a "titleKey" and ensures that no custom/explicit title has been provided.
	 * @param key          the resource key of the title
	 * @param description  describes the pane in the exception message
	 * @throws IllegalArgumentException if a custom title has been set
	 */
	private void setTitleKeyCheckNoCustomTitle(final String key, final String description)
	{
		if (hasTitle()) {
			throw new IllegalArgumentException( "You must not set a title for " + description);
		} else {
			titleKey(key);
		}
	}
	
	/**
	 * Sets a "titleKey" unless a custom/explicit title has been provided.
	 * @param key   the resource key of the title
	 */
	private void setTitleKeyIfNoCustomTitle(final String key)
	{
		if (hasTitle()) {
			return;
		} else {
			titleKey(key);
		}
	}
	
}
