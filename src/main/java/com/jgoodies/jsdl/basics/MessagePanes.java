package com.jgoodies.jsdl.basics;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.MessageType;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.jsdl.core.pane.task.TaskPane;

import java.util.Arrays;
import java.util.EventObject;

/**
 * A factory that builds and displays message panes for errors,
 * warnings, confirmations, information, and help.<p>
 *
 * The build methods return a preconfigured {@link TaskPane};
 * the show methods build such a pane and show it in a dialog.
 * If no title is given, the title falls back to the resource
 * <code>application.title</code>.
 */
@Deprecated
public class MessagePanes extends AbstractPaneFactory {

    private static MessagePanes current;


    // Instance Creation *****************************************************

    /**
     * Creates a MessagePanes instance without a ResourceMap.
     */
    protected MessagePanes() {
        // Without a ResourceMap, the fallback title lookup has no resources of its own to draw on.
        this(null);
    }

    /**
     * Creates a MessagePanes instance that uses the given
     * <code>ResourceMap</code>, for example to look up the
     * default title <code>application.title</code>.
     *
     * @param resources provides standard resource Strings
     */
    protected MessagePanes(ResourceMap resources) {
        super(resources);
    }


    // Shared Instance *******************************************************

    /**
     * Returns the shared MessagePanes instance; creates a default
     * instance if none has been set before.
     *
     * @return the shared instance
     */
    public static MessagePanes getCurrent() {
        // Created lazily on the first access. Later calls return the same instance until
        // setCurrent replaces it.
        if (current == null) {
            current = new MessagePanes();
        }
        return current;
    }

    /**
     * Replaces the shared instance for all later getCurrent calls. Passing null makes the next
     * getCurrent create a fresh default instance.
     */
    public static void setCurrent(MessagePanes newInstance) {
        current = newInstance;
    }


    // Showing Panes *********************************************************

    /**
     * Builds and shows an error dialog with the given title,
     * main instruction, and supplemental instruction.<p>
     *
     * It has only one Close command.
     *
     * <pre>
     * +---------------------------------------------------+
     * | X Title                                           |
     * +---------------------------------------------------+
     * | (X) Main Instruction                              |
     * +---------------------------------------------------+
     * |                                                   |
     * |     Supplemental Instruction                      |
     * |                                                   |
     * +---------------------------------------------------+
     * |                                          ( Close )|
     * +---------------------------------------------------+
     * </pre>
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param mainInstruction  the dialog's main instruction
     * @param supplementalInstruction  the message to be explained
     *
     */
    public void showError(EventObject evt,
                          String optionalTitle,
                          String mainInstruction,
                          String supplementalInstruction) {
        TaskPane pane = buildError(mainInstruction, supplementalInstruction);
        // A null optionalTitle is replaced by the resource application.title.
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"));
    }


    /**
     * Builds and shows an awareness warning dialog with the given title,
     * main and supplemental instruction.<p>
     *
     * It has only one Close command.
     * <pre>
     * +---------------------------------------------------+
     * | X Title                                           |
     * +---------------------------------------------------+
     * | (!) Main Instruction                              |
     * +---------------------------------------------------+
     * |                                                   |
     * |     Supplemental Instruction                      |
     * |                                                   |
     * +---------------------------------------------------+
     * |                                          ( Close )|
     * +---------------------------------------------------+
     * </pre>
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param mainInstruction  the dialog's main instruction
     * @param supplementalInstruction  the message to be explained
     */
    public void showAwarenessWarning(EventObject evt,
                             String optionalTitle,
                             String mainInstruction,
                             String supplementalInstruction) {
        TaskPane pane = buildAwarenessWarning(mainInstruction,
                supplementalInstruction);
        // A null optionalTitle is replaced by the resource application.title.
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"));
    }
    /**
     * Builds and shows an imminent problem dialog with the given title,
     * main and supplemental instruction, an OK command, and cancel
     * allowed.
     *
     * <pre>
     * +---------------------------------------------------+
     * | X Title                                           |
     * +---------------------------------------------------+
     * | (!) Main Instruction                              |
     * +---------------------------------------------------+
     * |                                                   |
     * |     Supplemental Instruction                      |
     * |                                                   |
     * +---------------------------------------------------+
     * |                                     ( OK ) Cancel |
     * +---------------------------------------------------+
     * </pre>
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param mainInstruction  the dialog's main instruction
     * @param supplementalInstruction  the message to be explained
     *
     */
    public void showImminentProblem(EventObject evt,
                                    String optionalTitle,
                                    String mainInstruction,
                                    String supplementalInstruction) {
        TaskPane pane = buildImminentProblem(
                mainInstruction,
                supplementalInstruction);
        // A null optionalTitle is replaced by the resource application.title.
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"));
    }

    /**
     * Builds and shows a risky action confirmation dialog with Yes and No
     * commands. No is the default and the cancel command.
     *
     * <pre>
     * +---------------------------------------------------+
     * | X Title                                           |
     * +---------------------------------------------------+
     * | (?) Main Instruction                              |
     * +---------------------------------------------------+
     * |                                                   |
     * |     Supplemental Instruction                      |
     * |                                                   |
     * +---------------------------------------------------+
     * |                                     Yes ( No )    |
     * +---------------------------------------------------+
     * </pre>
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param mainInstruction  the dialog's main instruction
     * @param supplementalInstruction  the message to be explained
     * @return true if the pane has not been cancelled, false otherwise
     */
    public boolean showRiskyActionConfirmation(EventObject evt,
                                               String optionalTitle,
                                               String mainInstruction,
                                               String supplementalInstruction)
    {
        TaskPane pane = buildRiskyActionConfirmation(mainInstruction,
                supplementalInstruction);
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"));

        // Reports true only when the pane was not cancelled, so declining through the cancel
        // command gives false.
        return !pane.isCancelled();
    }

    /**
     * Builds and shows a risky action confirmation dialog with optional
     * title, given main and supplemental instruction, where the user can
     * choose amongst a list of commit objects.
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param mainInstruction  the dialog's main instruction
     * @param supplementalInstruction  the message to be explained
     * @param commitObjects the commit objects, CommandValues or Strings;
     *    the last one must be Cancel or Close
     * @param defaultCommitObject the default commit object, if null the last
     *     commit object will be set as default
     *
     * @return the pane's commit value
     */
    public Object showRiskyActionConfirmation(EventObject evt,
                                              String optionalTitle,
                                              String mainInstruction,
                                              String supplementalInstruction,
                                              Object[] commitObjects,
                                              Object defaultCommitObject) {
        TaskPane pane = buildRiskyActionConfirmation(mainInstruction,
                supplementalInstruction, commitObjects, defaultCommitObject);
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"));
        // Returns whichever commit object the pane recorded, so callers compare it against the
        // entries they passed in.
        return pane.getCommitValue();
    }

    /**
     * Builds and shows a confirmation dialog with the given title, main
     * and supplemental instruction and Yes and No commands.
     * Yes is the default, No the cancel command.
     *
     * <pre>
     * +---------------------------------------------------+
     * | X Title                                           |
     * +---------------------------------------------------+
     * | (?) Main Instruction                              |
     * +---------------------------------------------------+
     * |                                                   |
     * |     Supplemental Instruction                      |
     * |                                                   |
     * +---------------------------------------------------+
     * |                                     ( Yes ) No    |
     * +---------------------------------------------------+
     * </pre>
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param mainInstruction  the dialog's main instruction
     * @param supplementalInstruction  the message to be explained
     * @return true if the pane has not been cancelled, false otherwise
     */
    public boolean showConfirmation(EventObject evt,
                                    String optionalTitle,
                                    String mainInstruction,
                                    String supplementalInstruction) {
        TaskPane pane = buildConfirmation(mainInstruction,
                supplementalInstruction);
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"));

        // Reports true only when the pane was not cancelled; choosing No, the cancel command,
        // gives false.
        return !pane.isCancelled();
    }

    /**
     * Builds and shows a confirmation dialog with optional title,
     * given main and supplemental instruction, where the user can choose
     * amongst a list of commit objects.
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param mainInstruction  the dialog's main instruction
     * @param supplementalInstruction  the message to be explained
     * @param commitObjects the commit objects, CommandValues or Strings;
     *    the last one must be Cancel or Close
     * @param defaultCommitObject the default commit object, or null
     *     for no explicit default
     *
     * @return the pane's commit value
     */
    public Object showConfirmation(EventObject evt,
                                   String optionalTitle,
                                   String mainInstruction,
                                   String supplementalInstruction,
                                   Object[] commitObjects,
                                   Object defaultCommitObject) {
        TaskPane pane = buildConfirmation(mainInstruction,
                supplementalInstruction, commitObjects, defaultCommitObject);
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"));
        // Returns the pane's recorded commit value; callers compare it against the entries they
        // passed in.
        return pane.getCommitValue();
    }

    /**
     * Builds and shows an information dialog with the given title,
     * main and supplemental instruction and a Close command.
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param mainInstruction  the dialog's main instruction
     * @param supplementalInstruction  the message to be explained
     */
    public void showInformation(EventObject evt,
                                String optionalTitle,
                                String mainInstruction,
                                String supplementalInstruction) {
        TaskPane pane = buildInformation(mainInstruction,
                supplementalInstruction);
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"));
    }

    /**
     * Builds and shows a help dialog with the given title, help topic
     * and help text.
     *
     * <pre>
     * +---------------------------------------------------+
     * | X Title                                           |
     * +---------------------------------------------------+
     * | ( ? ) HelpTopic                                   |
     * +---------------------------------------------------+
     * |                                                   |
     * |     HelpText                                      |
     * |                                                   |
     * +---------------------------------------------------+
     * |                                          ( Close )|
     * +---------------------------------------------------+
     * </pre>
     *
     * @param evt The event that triggers this operation
     * @param optionalTitle  the title or null for the default title
     * @param helpTopic the dialog's main instruction
     * @param helpText the message to be explained
     */
    public void showHelp(EventObject evt,
                         String optionalTitle,
                         String helpTopic,
                         String helpText) {
        TaskPane pane = buildHelp(helpTopic, helpText);
        pane.showDialog(evt, getStringWithFallback(optionalTitle,
                "application.title"), false);
    }

    // Building Panes ********************************************************

    /**
     * Builds an error pane with the given main and supplemental
     * instruction and a Close command.
     *
     * @param mainInstruction  the pane's main instruction
     * @param supplementalInstruction  the message to be explained
     * @return the error pane
     */
    public TaskPane buildError(String mainInstruction,
                               String supplementalInstruction) {
        TaskPane pane = new TaskPane(MessageType.ERROR,
                                     mainInstruction,
                                     supplementalInstruction,
                                     new Object[] {CommandValue.CLOSE});
        checkMainInstructionNotBlank(mainInstruction);
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
        // Every pane built by this factory uses the medium preferred width.
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }

    /**
     * Builds an awareness warning pane with the given main and
     * supplemental instruction and a Close command.
     *
     * @param mainInstruction  the pane's main instruction
     * @param supplementalInstruction  the message to be explained
     * @return the warning pane
     */
    public TaskPane buildAwarenessWarning(String mainInstruction,
                                          String supplementalInstruction) {
        checkMainInstructionNotBlank(mainInstruction);
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
        TaskPane pane = new TaskPane(MessageType.WARNING,
                                     mainInstruction,
                                     supplementalInstruction,
                                     new Object[] {CommandValue.CLOSE});
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }
    /**
     * Builds an imminent problem pane with the given main and
     * supplemental instruction, an OK command, and cancel allowed.
     *
     * @param mainInstruction  the pane's main instruction
     * @param supplementalInstruction  the message to be explained
     * @return the warning pane
     */
    public TaskPane buildImminentProblem(String mainInstruction,
                                         String supplementalInstruction) {
        checkMainInstructionNotBlank(mainInstruction);
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
        TaskPane pane = new TaskPane(MessageType.WARNING,
                                     mainInstruction,
                                     supplementalInstruction,
                                     new Object[] {CommandValue.OK});
        // OK is the only command, so allowing cancel gives the user a way to back out of the
        // imminent problem.
        pane.setCancelAllowed(true);
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }

    /**
     * Builds a risky action confirmation pane with Yes and No commands.
     * No is the default and the cancel command.
     *
     * @param mainInstruction  the pane's main instruction
     * @param supplementalInstruction  the message to be explained
     * @return the critical question pane
     */
    public TaskPane buildRiskyActionConfirmation(String mainInstruction,
                                                 String supplementalInstruction) {
        checkMainInstructionNotBlank(mainInstruction);
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
        TaskPane pane = new TaskPane(MessageType.QUESTION_CRITICAL,
                                     mainInstruction,
                                     supplementalInstruction,
                                     new Object[] {CommandValue.YES,
                                             CommandValue.NO});
        // No is both the default and the cancel command, so the default action and the cancel
        // action both decline the risky operation.
        pane.setDefaultCommand(CommandValue.NO);
        pane.setCancelCommand(CommandValue.NO);
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }

    /**
     * Builds a risky action confirmation pane where the user can choose
     * amongst the given commit objects.
     *
     * @param mainInstruction  the pane's main instruction
     * @param supplementalInstruction  the message to be explained
     * @param commitObjects the commit objects, CommandValues or Strings;
     *    the last one must be Cancel or Close
     * @param defaultCommitObject the default commit object, if null the last
     *     commit object will be set as default
     *
     * @return the critical question pane
     */
    public TaskPane buildRiskyActionConfirmation(String mainInstruction,
                                                 String supplementalInstruction,
                                                 Object[] commitObjects,
                                                 Object defaultCommitObject) {
        checkMainInstructionNotBlank(mainInstruction);
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
        // Validates the array and the default before the pane is built, so the fallback below can
        // index the last entry safely.
        checkValidCommitObjects(commitObjects, defaultCommitObject);
        TaskPane pane = new TaskPane(MessageType.QUESTION_CRITICAL,
                                     mainInstruction,
                                     supplementalInstruction,
                                     commitObjects);
        Object defaultCommand = defaultCommitObject;
        if (defaultCommand == null) {
            // Falls back to the last entry. Validation has already required it to be Cancel or
            // Close, so for {"Delete", CANCEL} with a null default, Cancel becomes the default and
            // pressing the default button never triggers the risky choice.
            defaultCommand = commitObjects[commitObjects.length - 1];
        }
        pane.setDefaultCommand(defaultCommand);
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }

    /**
     * Builds a confirmation pane with Yes and No commands.
     * Yes is the default, No the cancel command.
     *
     * @param mainInstruction  the pane's main instruction
     * @param supplementalInstruction  the message to be explained
     * @return the question pane
     */
    public TaskPane buildConfirmation(String mainInstruction,
                                      String supplementalInstruction) {
        checkMainInstructionNotBlank(mainInstruction);
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
        TaskPane pane = new TaskPane(MessageType.QUESTION,
                                     mainInstruction,
                                     supplementalInstruction,
                                     new Object[] {CommandValue.YES,CommandValue.NO});
        // Yes is the default here, while No stays the cancel command; this is the reverse of the
        // risky confirmation.
        pane.setDefaultCommand(CommandValue.YES);
        pane.setCancelCommand(CommandValue.NO);
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }


    /**
     * Builds a confirmation pane where the user can choose amongst
     * the given commit objects.
     *
     * @param mainInstruction  the pane's main instruction
     * @param supplementalInstruction  the message to be explained
     * @param commitObjects the commit objects, CommandValues or Strings;
     *    the last one must be Cancel or Close
     * @param defaultCommitObject the default commit object, or null
     *     for no explicit default
     *
     * @return the question pane
     */
    public TaskPane buildConfirmation(String mainInstruction,
                                      String supplementalInstruction,
                                      Object[] commitObjects,
                                      Object defaultCommitObject) {
        checkMainInstructionNotBlank(mainInstruction);
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
        // Validates the array and the default before construction, so the pane never receives an
        // empty or invalid command list.
        checkValidCommitObjects(commitObjects,
                defaultCommitObject);
        TaskPane pane = new TaskPane(MessageType.QUESTION,
                                     mainInstruction,
                                     supplementalInstruction,
                                     commitObjects);
        // Unlike the risky variant, a null default leaves the pane's default command untouched
        // instead of falling back to the last entry.
        if (defaultCommitObject != null)
        pane.setDefaultCommand(defaultCommitObject);
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }

    /**
     * Builds an information pane with the given main and
     * supplemental instruction and a Close command.
     *
     * @param mainInstruction  the pane's main instruction
     * @param supplementalInstruction  the message to be explained
     * @return the information pane
     */
    public TaskPane buildInformation(String mainInstruction,
                                     String supplementalInstruction) {
        checkMainInstructionNotBlank(mainInstruction);
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
        TaskPane pane = new TaskPane(MessageType.PLAIN,
                                     mainInstruction,
                                     supplementalInstruction,
                                     new Object[] {CommandValue.CLOSE});
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }

    /**
     * Builds a help pane with the given help topic and help text
     * and a Close command.
     *
     * @param helpTopic the pane's main instruction
     * @param helpText the message to be explained
     * @return the help pane
     */
    public TaskPane buildHelp(String helpTopic,
                              String helpText) {
        TaskPane pane =  new TaskPane(MessageType.HELP,
                                      helpTopic,
                                      helpText,
                                      new Object[] {CommandValue.CLOSE});
        // Unlike the message panes, a help pane requires both the topic and the text to be
        // non-blank; the text may not be null.
        Preconditions.checkNotBlank(
            helpTopic,
            "The %1$s must not be null, empty, or whitespace.", "help topic");
        Preconditions.checkNotBlank(
            helpText,
            "The %1$s must not be null, empty, or whitespace.", "help text");
        pane.setPreferredWidth(PreferredWidth.MEDIUM);
        return pane;
    }



     // Checking Arguments ***************************************************

    /**
     * Checks that the given main instruction is not null, empty, or
     * consisting of whitespace only.
     *
     * @param mainInstruction the dialog's main instruction
     */
    private static void checkMainInstructionNotBlank(String mainInstruction) {
        // Fails with an argument error naming the main instruction if it is null, empty or
        // whitespace only.
        Preconditions.checkNotBlank(
            mainInstruction,
            "The %1$s must not be null, empty, or whitespace.",
            "main instruction");
    }

    /**
     * Checks that the given supplemental instruction is either null,
     * or not empty or consisting of whitespace, and lets the style
     * checker check that it is trimmed.
     *
     * @param supplementalInstruction the message to be explained
     */
    private static void checkSupplementalInstructionNullOrNotBlank(
            String supplementalInstruction) {
        // A null supplemental instruction is permitted; a non-null one must contain at least one
        // non-whitespace character.
        if (supplementalInstruction != null)
        Preconditions.checkNotBlank(
            supplementalInstruction,
            "The supplemental instruction must not be empty,"
                + " or whitespace.");
        // Hands the value to the shared style checker even when it is null, after the blank check
        // has passed.
        JSDLCoreStyleChecker.getCurrent().checkSupplementalInstructionIsTrimmed(
                supplementalInstruction);
    }

    /**
     * Checks that the given commit objects and default commit object are valid.
     *
     * @param commitObjects the commit objects, at least two CommandValues
     *    or Strings; the last one must be Cancel or Close
     * @param defaultCommitObject the default commit object, null or
     *    contained within the array
     */
    private static void checkValidCommitObjects(Object[] commitObjects,
                                                Object defaultCommitObject) {
        // Rejects a null array up front, so the length check and the loop below can index it.
        Preconditions.checkNotNull(commitObjects,
                "The proceed commit objects must not be null.");
        // Requires at least two entries: one or more real choices, plus the closing Cancel or
        // Close entry checked below.
        Preconditions.checkArgument(commitObjects.length >= 2,
                "There must be at least two commit object.");
        // Accepts only CommandValue or String entries, because the pane's commands are built from
        // these two kinds.
        for (Object commitObject : commitObjects)
        Preconditions.checkArgument(commitObject instanceof CommandValue
                || commitObject instanceof String,
                "The commit object %s must be a CommandValue or String.",
                 commitObject.toString());
        // The last commit object must be Cancel or Close
        int last = commitObjects.length - 1;
        // Compares by identity against the two constants, so a String such as "Cancel" does not
        // satisfy this rule; the caller must pass CommandValue.CANCEL or CommandValue.CLOSE
        // itself.
        Preconditions.checkArgument(
            commitObjects[last] == CommandValue.CANCEL
                || commitObjects[last] == CommandValue.CLOSE,
            "The last commit object must be Cancel or Close.");

        // A null default is allowed and skips this check. Membership uses equals through
        // Arrays.asList, so a String equal to an entry counts as contained.
        if (defaultCommitObject != null 
                && !Arrays.asList(commitObjects).contains(defaultCommitObject)) {
            // Lists every allowed entry in the error message, for example "CommandValue(Yes),
            // Delete, CommandValue(Cancel)".
            StringBuilder builder = new StringBuilder();
            builder.append(printString(commitObjects[0]));
            for (int i = 1; i < commitObjects.length; i++) {
                builder.append(", ");
                builder.append(printString(commitObjects[i]));
            }
            throw new IllegalArgumentException(
                String.format("The default commit object %1$s must"
                        + " be one of: %2$s",
                        printString(defaultCommitObject), 
                        builder.toString()));
        }
    }


    /**
     * Renders a commit object for error messages. A CommandValue shows its display text in a
     * labelled wrapper; anything else uses toString.
     */
    private static String printString(Object commitObject) {
        if (commitObject instanceof CommandValue) {
            return "CommandValue(" + ((CommandValue) commitObject).getText() + ")";
        } else {
            return commitObject.toString();
        }
    }


}
