package com.jgoodies.jsdl.basics.validation;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.jsdl.basics.AbstractPane;
import com.jgoodies.jsdl.common.builder.FormBuilder;
import com.jgoodies.jsdl.component.JGActionLink;
import com.jgoodies.jsdl.component.JGComponentFactory;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.MessageType;
import com.jgoodies.jsdl.core.pane.task.TaskPane;
import com.jgoodies.jsdl.core.pane.task.TaskPaneBuilder;
import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

/**
 * A pane that shows the detailed validation messages.
 * Each message is displayed with two columns:
 * An icon and a detailed message.
 * The pane can pick up resources from a resource map.
 */
public class ValidationPane extends AbstractPane {

    // Instance Creation ****************************************************

    private final ValidationResult validationResult;
    private final ValidationMessageRenderer renderer;

    /**
     * Constructs a {@link ValidationPane} that shows the messages from the
     * specified validation result.
     *
     * @param validationResult the result to show in this pane
     */
    public ValidationPane(ValidationResult validationResult) {
        this(validationResult, null, null);
    }

    /**
     * Constructs a {@link ValidationPane} that shows the messages from the
     * specified validation result with the given renderer.
     *
     * @param validationResult the result to show in this pane
     * @param renderer the renderer used to format of the result messages
     */
    public ValidationPane(ValidationResult validationResult, ValidationMessageRenderer renderer) {
        this(validationResult, renderer, null);
    }

    /**
     * Constructs a {@link ValidationPane} that shows the messages from the
     * specified validation result with the given renderer and
     * and picks up the resources (i.e. messages) from the given {@link ResourceMap}
     *
     * @param validationResult the result to show in this pane
     * @param renderer the renderer used to format of the result messages
     * @param resources used to pick up resources for icons and strings 
     */
    public ValidationPane(ValidationResult validationResult, ValidationMessageRenderer renderer, ResourceMap resources) {
        super(resources);
        // The result is required; a null renderer and null resources are accepted instead.
        this.validationResult = Preconditions.checkNotNull(validationResult, "The validation result must not be null.");
        // Falls back to the shared icon-and-text renderer.
        this.renderer = renderer != null ? renderer : IconAndTextRenderer.getInstance();
    }

    // Showing a Save Dialog ************************************************
    /**
     * Builds and shows an error or confirmation pane that is related to a save
     * Shows a modal dialog and returns {@code true} if the save shall continue;
     * returns {@code false} if it has been canceled.
     *
     * @param event the triggering event
     * @param optionalTitle a custom title for the dialog window, defaults to
     * {@code ValidationPane.save.defaultTitle} if set to {@code null}
     * @param optionalObjectName the main instruction object name
     * @return {@code true} if no messages or if the user has seen and confirmed
     * them; {@code false} if the user has canceled the save
     */
    public boolean showSaveErrorOrConfirmation(EventObject event, String optionalTitle, String optionalObjectName) {
        return showErrorOrConfirmation(event, optionalTitle, optionalObjectName, "save", CommandValue.SAVE_ANYWAY);
    }

    /**
     * Builds and shows an error or confirmation pane that relates to some
     * context, e.g. a business event, rule, process or state. Shows the
     * built pane in a dialog and returns {@code true} if the operation shall
     * continue; returns {@code false} if it has been canceled.
     *
     * @param event the triggering event
     * @param optionalTitle a custom title for the dialog window, defaults to
     * {@code ValidationPane.[context].defaultTitle} if set to {@code null}
     * @param optionalObjectName the main instruction object name
     * @param context a lower case name for the performed operation, e.g. save
     * or print
     * @param proceedCommitValue the command to commit if warnings shall not
     * inhibit the operation
     *
     * @return {@code true} if no messages or if the user wants to proceed; for
     * example after clicking Close in the error case or Save Anyway in the save
     * context.
     */
    public boolean showErrorOrConfirmation(EventObject event, String optionalTitle, String optionalObjectName, String context, Object proceedCommitValue) {
        // Show nothing when the result is empty.
        if (validationResult.isEmpty()) {
            // An empty result counts as confirmed without showing a dialog.
            return true;
        }

        // Build the pane and show the dialog.
        // Return true if the user did not cancel.
        TaskPane pane = buildErrorOrConfirmation(context, optionalObjectName, proceedCommitValue);
        // The context selects the default title key, e.g. ValidationPane.save.defaultTitle.
        pane.showDialog(event, getTitle(optionalTitle, "ValidationPane." + context + ".defaultTitle"));
        // Any non-cancel close counts as proceed, including Close in the error case.
        return !pane.isCancelled();
    }

    /**
     * Creates a task pane for the error or confirmation message.
     * It shows an error or question message type; if only warnings exist,
     * it offers the proceed command and Cancel, otherwise only Close.
     * The main instruction is based on the context, e.g. operation name,
     * and the optional object name.
     *
     * @param context the operation context, e.g. save
     * @param optionalObjectName an optional object name
     * @param proceedCommitValue the command to commit if warnings shall not
     * inhibit the operation
     * @return task pane for error or confirmation message
     */
    protected TaskPane buildErrorOrConfirmation(String context, String optionalObjectName, Object proceedCommitValue) {
        return buildPane(
                messageType(validationResult),
                mainInstruction(validationResult, context, optionalObjectName),
                supplementalInstruction(validationResult, context),
                commitValues(validationResult, proceedCommitValue));
    }

    /**
     * Builds a pane that can be used as an pane or a dialog.
     *
     * @param messageType the task pane's status, e.g. error
     * @param mainInstruction the main instruction
     * @param supplementalInstruction the supplemental instruction
     * @param commitButtons the set of command button the user can
     */
    protected TaskPane buildPane(final MessageType messageType, final String mainInstruction, final String supplementalInstruction, final Object... commitButtons) {
        return TaskPaneBuilder.create()
                .messageType(messageType)
                .mainInstructionText(mainInstruction)
                .content(buildContent(supplementalInstruction))
                .commitCommands(commitButtons)
                .preferredWidth(300)
                .marginContentBottom(7)
                .build();
    }

    /**
     * Creates and answers the dialog's main instruction based on the specified
     * context and the optional object name.
     *
     * @param result the result containing messages
     * @param context the context that determines the resources in use
     * @param optionalObjectName the name of the object shown in the message
     *
     * @return the dialog's main instruction
     */
    protected String mainInstruction(final ValidationResult result, final String context, final String optionalObjectName) {
        // A null context drops that key segment, e.g. ValidationPane.errors.mainInstruction.
        final String contextPart = (context == null) ? "" : context + '.';
        String key = "ValidationPane." + contextPart + keyType(result) + ".mainInstruction";
        // With an object name the .objectName variant is used and the name is passed as a format
        // argument.
        return optionalObjectName == null 
        	? getResources().getString(key) 
        	: getResources().getString(key + ".objectName", optionalObjectName);
    }

    /**
     * Creates an answers the dialog's supplemental instruction based on the
     * specified context. Answers {@code null} if the result has no errors.
     *
     * @param result the result containing messages
     * @param context the context that determines the resources in use
     *
     * @return the dialog's supplemental instruction
     */
    protected String supplementalInstruction(final ValidationResult result, final String context) {
        // Warnings alone get no supplemental instruction, which leaves buildContent0 without the
        // text row.
        if (!result.hasErrors()) {
            return null;
        }
        final String contextPart = (context == null) ? "" : context + '.';
        String key = "ValidationPane." + contextPart + keyType(result) + ".supplementalInstruction";
        return getResources().getString(key);
    }

    /**
     * Creates and answers the task pane's content. Includes a label with the
     * supplemental instruction in a text area if provided and the whole list of
     * validation messages.
     *
     * @param supplementalInstruction the text displayed above the list of
     * messages
     *
     * @return the task pane's content
     */
    protected JComponent buildContent(String supplementalInstruction) {
        // The 200-pixel minimum row height keeps the message area visible even when the pane is
        // small.
        return FormBuilder.create().columns("fill:default:grow")
                .rows("f:200:g")
                .add(buildContent0(supplementalInstruction)).xy(1, 1)
                .build();
    }

    /**
     * Builds the message panel, preceded by the supplemental instruction
     * if one is provided.
     *
     * @param supplementalInstruction the optional text above the messages
     * @return the built component
     */
    protected JComponent buildContent0(String supplementalInstruction) {
        if (supplementalInstruction == null) {
            return buildMessagePanel(validationResult);
        }
        JComponent supplementalInstructionComponent = createSupplementalInstructionTextComponent(supplementalInstruction);
        return FormBuilder.create()
                .columns("fill:default:grow")
                .rows("p, 3dlu, f:d:g")
                .add(supplementalInstructionComponent).xy(1, 1)
                .add(buildMessagePanel(validationResult)).xy(1, 3)
                .build();
    }

    /**
     * Answers the task pane's message type based on the specified result. Errors
     * map to error messages; warnings - and no messages at all - to
     * question messages.
     *
     * @param result the result to be checked for errors and warnings
     *
     * @return the task pane's message type
     */
    protected MessageType messageType(final ValidationResult result) {
        // Because an empty result returns earlier, QUESTION here in practice means warnings only.
        return result.hasErrors() ? MessageType.ERROR : MessageType.QUESTION;
    }

    /**
     * Build the task pane's commit values based on a check of the result: if
     * there are errors, only Close is shown. Otherwise the proceed
     * command and Cancel are shown.
     *
     * @param result the result to look for errors and warnings
     * @param proceedCommitValue the command to commit if warnings shall not
     * inhibit the operation
     *
     * @return the task pane's commit values
     */
    protected Object[] commitValues(final ValidationResult result, Object proceedCommitValue) {
        // Errors block the operation, so only Close is offered; with warnings only, the caller's
        // proceed command comes first, followed by Cancel.
        return result.hasErrors()
                ? new Object[]{CommandValue.CLOSE}
                : new Object[]{proceedCommitValue, CommandValue.CANCEL};
    }

    /**
     * Creates and configures a static text component for the supplemental
     * instruction. The component's new minimum size ensures that the layout
     * manager does not use the text's preferred width as the minimum width.
     *
     * @param text the text to use in the label text
     *
     * @return the configured text component for the supplemental instruction
     */
    protected JComponent createSupplementalInstructionTextComponent(String text) {
        JComponent c = JGComponentFactory.getCurrent().createStaticText(text);
        // A zero minimum size lets the text wrap instead of forcing its preferred width.
        c.setMinimumSize(new Dimension(0, 0));
        return c;
    }

    /**
     * Creates and answers a component to display the list of validation messages.
     * No scroll pane is used for five or less messages; more than five messages
     * are displayed in a scroll pane.
     *
     * @param result the messages to show
     *
     * @return the created component
     */
    protected JComponent buildMessagePanel(ValidationResult result) {
        JComponent listView = buildMessageList(result);
        // Five or fewer messages are shown directly; more are wrapped in a scroll pane inside the
        // 200-pixel high content row.
        if (result.size() <= 5) {
            return listView;
        }
        // Make the scroll pane transparent.
        JScrollPane scrollPane = new JScrollPane(listView);
        // Removing the border and making the viewport non-opaque lets the pane background show
        // through.
        scrollPane.setBorder(null);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        return scrollPane;
    }

    /**
     * Creates and answers a component that lists all validation messages with
     * icons and descriptive text.
     *
     * @param result the result to map into a list of validation messages
     *
     * @return the created validation list
     */
    protected JComponent buildMessageList(ValidationResult result) {
        // Sorting keeps only errors and warnings, errors first; messages of any other severity are
        // dropped.
        ValidationResult sortedResult = sort(result);
        int resultCount = sortedResult.size();
        FormBuilder builder = FormBuilder.create()
                .columns("fill:200dlu:grow")
                .rows("d, %s*(d)", resultCount);
        int row = 1;
        for (ValidationMessage message : sortedResult.getMessages()) {
            JComponent messageComponent = renderer.createMessageComponent(message, getResources());
            // Rows are filled from 1 downward, one message per row.
            builder.add(messageComponent).xy(1, row++);
        }
        return builder.build();
    }

    /**
     * Sorts the given unsorted validation result. Errors are displayed before
     * warnings.
     *
     * @param unsorted the validation result is sort
     *
     * @return the sorted validation result
     */
    protected ValidationResult sort(ValidationResult unsorted) {
        ValidationResult sorted = new ValidationResult();
        sorted.addAll(unsorted.getErrors());
        sorted.addAll(unsorted.getWarnings());
        return sorted;
    }

    /**
     * Determines the key part "errors", "messages" or "warnings"
     * used in the instruction keys.
     *
     * @param result the result that contains a set of messages
     *
     * @return a key part for the dialog's instructions
     */
    private static String keyType(ValidationResult result) {
        boolean hasErrors = result.hasErrors();
        boolean hasWarnings = result.hasWarnings();
        // Only errors give "errors", errors with warnings give "messages", and anything else,
        // warnings alone included, gives "warnings".
        if (hasErrors && !hasWarnings) {
            return "errors";
        } else if (hasErrors && hasWarnings) {
            return "messages";
        } else {
            return "warnings";
        }
    }

    // Validation Message Renderer ******************************************
    /**
     * Defines how a {@link ValidationMessage} is formated by the
     * {@link ValidationPane}.
     */
    public interface ValidationMessageRenderer {

        /**
         * Creates the label and text component for the given message.
         *
         * @param message the message to display
         * @param resources used to pick up resources for icons and strings
         *
         * @return the complex panel using a label and text component
         */
        JComponent createMessageComponent(ValidationMessage message, ResourceMap resources);
    }

    /**
     * Provides a validation message rendering that displays a label with an icon
     * and a corresponding text component.
     */
    public abstract static class AbstractValidationMessageRenderer implements ValidationMessageRenderer {

        /**
         * Creates and returns a complex component that displays an icon and
         * the formatted message in a column layout.
         */
        @Override
        public JComponent createMessageComponent(ValidationMessage message, ResourceMap resources) {
            // The accessible name combines a severity prefix with the message text so screen
            // readers announce the type.
            Preconditions.checkNotNull(message, "The message must not be null.");
            JComponent labelComponent = createLabelComponent(message, resources);
            JComponent textComponent = createTextComponent(message);
            String accessibleName = getAccessibleNamePrefix(message, resources) + ' ' + message.formattedText();
            textComponent.getAccessibleContext().setAccessibleName(accessibleName);
            return FormBuilder.create().columns(getLayoutColumnSpecification()).rows("p")
                    .add(labelComponent).xy(1, 1, "fill, top")
                    .add(textComponent).xy(3, 1)
                    .build();
        }

        /**
         * Answers the logical column specification used in the layout
         * of the created message component.
         * 
         * @return the column spec used in the layout
         */
        protected abstract String getLayoutColumnSpecification();

        /**
         * Creates and returns a component that displays a UI representation of
         * the given validation message.
         *
         * @param message the message to display in the text component
         * @return the created text component
         */
        protected abstract JComponent createTextComponent(ValidationMessage message);

        /**
         * Creates and configures a label with an icon. The icon is set to either
         * an error icon or a warning icon depending on the message severity.
         *
         * @param message the message the icon is chosen for
         * @param resources used to pick up the icon
         *
         * @return the configured label that displays an icon
         *
         * @see #getIcon(ValidationMessage, ResourceMap)
         */
        protected JComponent createLabelComponent(ValidationMessage message, ResourceMap resources) {
            Icon icon = getIcon(message, resources);
            return new JLabel(icon);
        }

        /**
         * Returns the error or warning icon depending on the message severity.
         *
         * @param message the message the icon is chosen for
         * @param resources used to pick up the icon
         * @return the icon for the message
         */
        protected Icon getIcon(ValidationMessage message, ResourceMap resources) {
            // Every severity other than ERROR uses the warning icon.
            return message.severity() == Severity.ERROR
                    ? resources.getIcon("ValidationPane.error.icon")
                    : resources.getIcon("ValidationPane.warning.icon");
        }

        /**
         * Returns a string that describes the type of the message,
         * e.g. Error or Warning.
         * The returned string will be used as prefix for the accessible name.
         *
         * @param message the message that describes the problem
         * @return returns a short label describing the message type
         */
        protected String getAccessibleNamePrefix(ValidationMessage message, ResourceMap resources) {
            return message.severity() == Severity.ERROR
                    ? resources.getString("ValidationPane.error.accessibleNamePrefix")
                    : resources.getString("ValidationPane.warning.accessibleNamePrefix");
        }
    }

    /**
     * An {@link ValidationMessageRenderer} that uses as text component a static
     * text component (like a label without border)
     */
    public static class IconAndTextRenderer extends AbstractValidationMessageRenderer {

        /**
         * Shared instance created lazily; not synchronized.
         */
        private static IconAndTextRenderer instance;

        protected IconAndTextRenderer() {
        }

        public static IconAndTextRenderer getInstance() {
            if (instance == null) {
                instance = new IconAndTextRenderer();
            }
            return instance;
        }

        @Override
        protected String getLayoutColumnSpecification() {
            // A 0px gap puts the text right next to the icon.
            return "pref, 0px, fill:pref:grow";
        }

        @Override
        protected JComponent createTextComponent(ValidationMessage message) {
            String text = message.formattedText();
            JTextComponent area = JGComponentFactory.getCurrent().createStaticText(text);
            // Zero margin and minimum size keep the text aligned with the icon and allow it to
            // shrink.
            area.setMargin(new Insets(0, 0, 0, 0));
            area.setMinimumSize(new Dimension(0, 0));
            return area;
        }
    }

    /**
     * An {@link ValidationMessageRenderer} that uses as description component a
     * ActionLink that can be used to handle the related message
     */
    public abstract static class AbstractLinkRenderer extends AbstractValidationMessageRenderer {

        @Override
        protected String getLayoutColumnSpecification() {
            // Links are left-aligned with a 200-pixel minimum width, so they do not stretch across
            // the row.
            return "pref, 2px, left:200:grow";
        }

        @Override
        protected JComponent createTextComponent(final ValidationMessage message) {
            return new JGActionLink(new LinkActivationAction(this, message));
        }

        /**
         * Handle some {@link ActionEvent} on a {@link ValidationMessage}.
         * 
         * @param event the triggering event
         * @param message the message that inhibits the interaction
         */
        protected abstract void activate(ActionEvent event, ValidationMessage message);
    }

    /**
     * Links the clicked text back to its message and hands both to the renderer's activate method.
     */
    private static final class LinkActivationAction extends AbstractAction {

        private final AbstractLinkRenderer renderer;
        private final ValidationMessage message;

        LinkActivationAction(AbstractLinkRenderer renderer, ValidationMessage message) {
            // The link text is the message's formatted text.
            super(message.formattedText());
            this.renderer = renderer;
            this.message = message;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            renderer.activate(e, message);
        }
    }
}
