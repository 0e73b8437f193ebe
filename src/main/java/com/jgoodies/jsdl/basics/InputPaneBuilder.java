package com.jgoodies.jsdl.basics;

import com.jgoodies.common.base.Preconditions;
import com.jgoodies.common.base.Strings;
import com.jgoodies.jsdl.common.builder.FormBuilder;
import com.jgoodies.jsdl.component.JGComponentFactory;
import com.jgoodies.jsdl.component.JGFormattedTextField;
import com.jgoodies.jsdl.component.JGTextArea;
import com.jgoodies.jsdl.component.JGTextField;
import com.jgoodies.jsdl.core.AspectRatio;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.MessageType;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.Verification;
import com.jgoodies.jsdl.core.internal.AbstractPaneBuilder;
import com.jgoodies.jsdl.core.internal.JSDLCoreStyleChecker;
import com.jgoodies.jsdl.core.pane.task.TaskPane;
import com.jgoodies.jsdl.core.pane.task.TaskPaneBuilder;

import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Builds input dialogs following the JSDL style. Invoke
 * {@link #create() to create the builder}, invoke any configuration methods as
 * required, and invoke {@link #build() builds} a task pane that then would be
 * displayed in an input dialog.
 * 
 */
public final class InputPaneBuilder
        extends AbstractPaneBuilder<TaskPane, InputPaneBuilder> {

	
	// Implementation Fields ********************************************

	private final TaskPaneBuilder builder;
    private String         supplementalInstruction  = null;
    private JComponent     inputComponent           = null;
    private Boolean        contentGrowsVertically   = null;
    
    
	// Instance Creation ****************************************************

	/**
	 * Creates and returns a new builder for input dialogs. 
	 * 
	 * @return a new builder for input dialogs
	 */
	public static InputPaneBuilder create() {
		return new InputPaneBuilder();
	}

	// Instance Creation ****************************************************

	/**
	 * Constructs a builder to create modal dialogs with an input component.
	 */
	private InputPaneBuilder() {
		builder = TaskPaneBuilder.create();
		builder.preferredWidth(PreferredWidth.SMALL);
		modal(true);
	}
	
	
	// Configuration ********************************************************
	
	/**
	 * Sets the main instruction text displayed close to the top of the
	 * input dialog.
	 * 
	 * @param text a message text
     * @param args the optional text arguments
	 * @return this builder
	 */
	public InputPaneBuilder mainInstructionText(String text, Object... args) {
		builder.mainInstructionText(text, args);
		return this;
	}

	/**
	 * Sets the main instruction text specified in the resources with the
	 * given key, displayed close to the top of the input dialog.
	 * 
	 * @param key a resource bundle key. 
     * @param args the optional text arguments
	 * @return this builder
	 */
	public InputPaneBuilder mainInstructionTextKey(String key,
			Object... args) {
		builder.mainInstructionText(getResourceString(key, args));
		return this;
	}

	/**
	 * Sets the supplemental instruction text for this input dialog,
	 * which is displayed above the input component. 
	 * 
	 * The supplemental instruction text usually demands a user action;
	 * it must be written in the bold or plain style according the following 
	 * rules: Boldness helps a reader to quickly identify required user actions.
	 * <ul>
	 * <li>The supplemental instruction text must not end with a colon (":").
	 * <li>The supplemental instruction text must be short 
	 * 	(maximum max. 5 lines in the small pane size)</li>
	 * <li>The supplemental instruction text must be written in bold style 
	 * if it is an imperative sentence that demands a user action, 
	 * for example "Enter the W-CDMA code here." or "Move items up with 
	 * the Up Arrow button to order tasks."</li>
	 * <li>The supplemental instruction text must be written in plain style 
	 * if lists, supplements, or adds information,
	 * for example "The password is shown in plain text." or "Tasks are numbered from 1 
	 * to 6 in your list."</li>
	 * </ul>
	 * 
	 * @param text the text to display as supplemental instruction text
	 * @param args the (optional) arguments for the text
	 * @return this builder
	 * @throws IllegalArgumentException if the given text is empty or 
	 *    whitespace only
	 * @throws NullPointerException if the text is {@code null}
	 */
	public InputPaneBuilder supplementalInstructionText(
			String text,
			Object... args) { 
		supplementalInstruction= Strings.get(text, args);
		Preconditions.checkNotBlank(supplementalInstruction,
				"The %1$s must not be null, empty, or whitespace.",
				"supplemental instruction");
		return this;
	}


	/**
	 * Sets the supplemental instruction text specified in the resources
	 * with the given key.
	 * The supplemental instruction text may be longer than 
	 * the main instruction and must obey the following rules: 
	 * <ul>
	 * <li>The supplemental instruction text must not end with a colon (":").
	 * <li>The supplemental instruction text must be short 
	 * 	(max. 5 lines in the small pane size)</li>
	 * <li>The supplemental instruction text must be written in bold style 
	 * if it is an imperative sentence that demands a user action, 
	 * for example "Enter the W-CDMA code here." or "Move items up with 
	 * the Up Arrow button to order tasks."</li>
	 * <li>The supplemental instruction text must be written in plain style 
	 * if lists, supplements, or adds information,
	 * for example "The password is shown in plain text." or "Tasks are numbered from 1 
	 * to 6 in your list."</li>
	 * </ul>
	 * 
	 * @param key a resource bundle key
     * @param args the optional text arguments
	 * @return this builder
     * 
	 * @see #supplementalInstructionText(String, Object...)
	 */
	public InputPaneBuilder supplementalInstructionTextKey(String key,
			Object... args) {
		return supplementalInstructionText(getResourceString(key, args));
	}

	
	/**
	 * Sets the component used to input data. 
	 * 
	 * @param component the main content and input dialog component
	 * @return this builder
	 */
	protected InputPaneBuilder inputComponent(
			JComponent component) {
		this.inputComponent = component;
		return this;
	}
	
	/**
	 * Sets the message text displayed as verification on the dialog.
	 * A verification selects whether or not a certain option is true.
	 * For example: "Never show this again.", or "Close unused documents."
	 * 
	 * @param text a message text
     * @param args the optional text arguments
	 * @return this builder
     * 
     * @see #verificationTextKey(String, Object...)
	 */
	public InputPaneBuilder verificationText(String text, Object... args) {
		builder.verificationText(text, args);
		return this;
	}

	/**
	 * Sets the verification text specified in the resources with the 
	 * given key as the verification displayed on the dialog.
	 * A verification selects whether or not a certain option is true.
	 * For example: "Never show this again.", or "Close unused documents."
	 * 
	 * @param key a resource bundle key
     * @param args the optional text arguments
	 * @return this builder
     * 
	 * @see #verificationText(String, Object...)
	 */
	public InputPaneBuilder verificationTextKey(String key, Object... args) {
		builder.verificationTextKey(key, args);
		return this;
	}
	
	/**
	 * Specifies whether this verification checkbox is selected initially.
	 * 
	 * @param b {@code true} if the verification shall be set,
	 *     {@code false} if it shall be unset
	 * @return this builder
	 */
	public InputPaneBuilder verificationSelected(boolean b) {
		builder.verificationSelected(b);
		return this;
    }

	/**
	 * Sets the verification for the task pane.
	 * 
	 * @see #verificationText(String, Object...)
	 * @see #verificationSelected(boolean)
	 * 
	 * @return this builder
	 */
	public InputPaneBuilder verification(Verification verification) {
		builder.verification(verification);
		return this;
	}
	
	/**
	 * Sets the optional message text displayed as footnote on the dialog. 
	 * A footnote may contain additional information on implications regarding
	 * the further behavior of the dialog and the application.
	 * For example: "The warning was typically triggered if you select a minor version."
	 * 
	 * @param text a message text
     * @param args the optional text arguments
	 * @return this builder
     * 
     * @see #footnoteTextKey(String, Object...)
	 */
	public InputPaneBuilder footnoteText(String text, Object... args) {
		builder.footnoteText(text, args);
		return this;
	}

	/**
	 * Sets a footnote text specified in the resources with the 
	 * given key as the footnote displayed on the dialog. 
	 * A footnote may contain additional information on implications regarding
	 * the further behavior of the dialog and the application.
	 * For example: "The warning was typically triggered if you select a minor version."
	 * 
	 * @param key a resource bundle key
     * @param args the optional text arguments
	 * @return this builder
     * 
	 * @see #footnoteText(String, Object...)
	 */
	public InputPaneBuilder footnoteTextKey(String key, Object... args) {
		builder.footnoteText(getResourceString(key, args));
		return this;

	}

	/**
	 * Sets this dialog's preferred width as a number of DLUs.
	 * 
	 * @param dlu the number of DLU
	 * @return this builder
	 * @see PreferredWidth
	 */
	public InputPaneBuilder preferredWidth(int dlu) {
		builder.preferredWidth(dlu);
		return this;
	}

	/**
	 * Sets the preferred width of the dialog, for example
	 * {@link PreferredWidth#SMALL}. To specify the width in DLUs directly,
	 * use {@link #preferredWidth(int)}.
	 * 
	 * @param preferredWidth the preferred width
	 * @return this builder
	 * 
	 * @see PreferredWidth
	 */
	public InputPaneBuilder preferredWidth(PreferredWidth preferredWidth) {
		builder.preferredWidth(preferredWidth);
		return this;
	}

	/**
	 * Specifies a custom aspect ratio.
	 * 
	 * @param customAspectRatio
	 *             the custom aspect ratio
	 * @return this builder
	 */
	public InputPaneBuilder aspectRatio(double customAspectRatio) {
		builder.aspectRatio(customAspectRatio);
		return this;
	}

	/**
	 * Specifies the aspect ratio.
	 * 
	 * @param aspectRatio
	 *            the aspect ratio
	 * @return this builder
	 */
	public InputPaneBuilder aspectRatio(AspectRatio aspectRatio) {
		builder.aspectRatio(aspectRatio);
		return this;
	}

	
	/**
	 * Specifies whether or not the dialog is made resizable. 
	 * 
	 * @param resizable whether or not the dialog is made resizable
	 * @return this builder
	 * 
	 * @see Dialog#setResizable(boolean)
	 */
	@Override
	public InputPaneBuilder resizable(boolean resizable) {
		builder.resizable(resizable);
		return super.resizable(resizable);
	}
	
	/**
	 * Sets whether or not to the input compnent grows in the vertical 
	 * direction if the dialog is resized.
	 * 
	 * @param grows whether or not the component grows in the vertical direction
	 * @return this builder
	 */
	public InputPaneBuilder contentGrowsVertically(boolean grows) {
		contentGrowsVertically = grows;
		return this;
	}
	
	/**
	 * Builds and returns a {@code TaskPane} for the configuration 
	 * of this builder. 
	 * 
	 * @return the built task pane
	 * @throws NullPointerException if the input component is {@code null}
	 */
	public TaskPane build() {
		checkMainInstructionNotBlank(builder.build().getMainInstructionText());
		Preconditions.checkNotNull(inputComponent,
				"The %1$s must not be null.",
				"input component");
		builder.mainInstructionLabelsContent(true);
		builder.content(buildContent());
		builder.commitCommands(CommandValue.OK, CommandValue.CANCEL);
		checkStyle();
		return builder.build();
	}

	/**
	 * Builds the content component from the supplemental instruction and
	 * input component.
	 * 
	 * @return the content component
	 */
	private JComponent buildContent() {
		boolean hasInstruction = supplementalInstruction != null;
		String instructionGap = hasInstruction ? "$pg" : "0";
		JComponent instruction = JGComponentFactory.getCurrent()
				.createStaticText(supplementalInstruction);
		String contentRow = contentGrows() ? "fill:default:grow" : "pref, 0:grow";
		return FormBuilder.create()
				.columns("fill:default:grow")
				.rows("p, %1$s, %2$s", instructionGap, contentRow)
				.add(hasInstruction, instruction).xy(1, 1)
				.add(inputComponent).xy(1, 3)
				.build();
	}

	/**
	 * Checks and answers if the content component grows vertically,
	 * if the dialog becomes resized. This can be explicitly set,
	 * or determined by the content component type.
	 */
	private boolean contentGrows() {
		if (contentGrowsVertically != null) {
			return contentGrowsVertically;
		}
		return inputComponent instanceof JScrollPane;
	}

	public boolean showInputDialogReturnCancelled(JComponent inputComponent) {
		inputComponent(inputComponent);
		return showDialogReturnCancelled(build());
	}

	public boolean showInputDialogReturnProceed(JComponent inputComponent) {
		inputComponent(inputComponent);
		return showDialogReturnProceed(build());
	}

	
	// Showing Input Dialogs ************************************************

	/**
	 * Presents a sequence of commands to the user as dialog buttons, 
	 * together with a Cancel button, and returns the chosen option. 
	 * <p>
	 * The first command is set to be the default command.
	 * 
	 * @param options a list of objects indicating the possible choice
	 * @return the selected option or {@code null} if the dialog was canceled
	 */
	public <V> V showButtonOptionDialog(List<V> options) {
		return (V) showButtonOptionDialog(options.toArray(), null);
	}

	/**
	 * Presents a sequence of commands to the user as dialog buttons, 
	 * together with a Cancel button, and returns the chosen option. 
	 * <p>
	 * The first command is set to be the default command.
	 * 
	 * @param options an array of objects indicating the possible choice
	 * @return the selected option or {@code null} if the dialog was canceled
	 */
	public <V> V showButtonOptionDialog(V...options) {
		return showButtonOptionDialog(options, null);
	}

	/**
	 * Presents a sequence of commands to the user as dialog buttons, 
	 * together with a Cancel button, and returns the chosen option. 
	 * 
	 * @param options an array of objects indicating the possible choice
	 * @param defaultOption the default option, if {@code null}
	 *     the first option is used
	 * 
	 * @return the selected option or {@code null} if the dialog was canceled
	 */
	public <V> V showButtonOptionDialog(V[] options, V defaultOption) {
		Object[] optionsAndCancel = new Object[options.length + 1];
		System.arraycopy(options, 0, optionsAndCancel, 0, options.length);
		optionsAndCancel[options.length] = CommandValue.CANCEL;

		if (defaultOption == null) {
			defaultOption = options[0];
		}
		builder.messageType(MessageType.QUESTION)
			.contentText(supplementalInstruction)
			.commitCommands(optionsAndCancel)
			.defaultCommand(defaultOption)
			.preferredWidth(PreferredWidth.MEDIUM);
		return (V) showDialogReturnCommitValueOrNullIfCancelled(builder.build());
    }
	
	/**
	 * Presents a sequence of command links to the user,
	 * and returns the chosen option. 
	 * The first action is set to be the default command.
	 * 
	 * @param options a list of actions indicating the possible choice
	 * @return the selected option or {@code null} if the dialog was canceled
	 */
	public Object showCommandLinkOptionDialog(List<Action> options) {
		return showCommandLinkOptionDialog(options.toArray(new Action[options.size()]), null);
    }
	
	/**
	 * Presents a sequence of command links to the user,
	 * and returns the chosen option. 
	 * The first action is set to be the default command.
	 * 
	 * @param options an array of actions indicating the possible choice
     * @return the selected option or {@code null} if the dialog was canceled
	 */
	public Object showCommandLinkOptionDialog(Action...options) {
		return showCommandLinkOptionDialog(options, null);
    }
	
	/**
	 * Presents a sequence of command links to the user,
	 * and returns the chosen option. 
	 * 
	 * @param options an array of actions indicating the possible choice
     * @param defaultOption the default action, or {@code null} if the first action
	 * 			shall be the default
	 * 
     * @return the selected option or {@code null} if the dialog was canceled
	 */
	public Object showCommandLinkOptionDialog(Action[] options, Action defaultOption) {
		if (defaultOption == null) {
			defaultOption = options[0];
		}
		builder.messageType(MessageType.QUESTION)
			.contentText(supplementalInstruction)
			.commitCommands(CommandValue.CANCEL)
			.preferredWidth(PreferredWidth.MEDIUM);
		for (Action option : options) {
			builder.addCommandLink(option, false);
		}
		builder.defaultCommand(defaultOption);
		return showDialogReturnCommitValueOrNullIfCancelled(builder.build());
    }
	/**
	 * Presents a sequence of options as radio buttons together with OK and Cancel
	 * to the user. 
	 * This allows to use the dialog for assistance in getting mutually exclusive 
	 * user input.
	 * 
	 * @param options a list of objects indicating the possible choice
	 * @return the selected option or {@code null} if the dialog was
	 *         canceled (e.g. by pressing ESCAPE)
	 */
	public <V> V showRadioButtonOptionDialog(List<V> options) {
    	return (V) showRadioButtonOptionDialog(options.toArray(), null);
    }

	/**
	 * Presents a sequence of options as radio buttons together with OK and Cancel
	 * to the user. 
	 * This allows to use the dialog for assistance in getting mutually exclusive 
	 * user input.
	 * 
	 * @param options an array of objects indicating the possible choice
	 * @return the selected option or {@code null} if the dialog was
	 *         canceled (e.g. by pressing ESCAPE)
	 */
	public <V> V showRadioButtonOptionDialog(V...options) {
    	return showRadioButtonOptionDialog(options, null);
    }
	/**
	 * Presents a sequence of options as radio buttons together with OK and Cancel
	 * to the user. 
	 * This allows to use the dialog for assistance in getting mutually exclusive 
	 * user input.
	 * 
	 * @param options an array of objects indicating the possible choice
	 * @param defaultOption the default option, which is {@link JRadioButton#setSelected(boolean)
	 * 		selected} initially
	 * @return the selected option or {@code null} if the dialog was
	 *        canceled (e.g. by pressing ESCAPE)
	 */
	public <V> V showRadioButtonOptionDialog(V[] options, V defaultOption) {
		if (defaultOption == null) {
			defaultOption = options[0];
		}
		builder.messageType(MessageType.QUESTION)
			.contentText(supplementalInstruction)
			.commitCommands(CommandValue.OK, CommandValue.CANCEL)
			.preferredWidth(PreferredWidth.MEDIUM);
		for (Object option : options) {
			builder.addRadioButton(option, option.toString());
		}
		TaskPane pane = builder.build();
		pane.setRadioValue(defaultOption);
		boolean proceed = showDialogReturnProceed(pane);
		return proceed
			? (V) pane.getRadioValue() : null;
    }

    public ReturnValue<Date> showDateInputDialog(Date initialValue) {
    	JGFormattedTextField dateField = JGComponentFactory.getCurrent()
    			.createDateField();
    	dateField.setValue(initialValue);
    	boolean cancelled = showInputDialogReturnCancelled(dateField);
    	return new ReturnValue<Date>(cancelled, (Date) dateField.getValue());
    }
    
    public String showSingleLineTextInputDialog(String initialText) {
    	JGTextField textField = JGComponentFactory.getCurrent()
    			.createTextField(initialText);
    	boolean proceed = showInputDialogReturnProceed(textField);
    	return proceed
    		? textField.getText()
    		: null;
    }
    
    public String showMultiLineTextInputDialog(String initialText) {
    	JGTextArea textArea = JGComponentFactory.getCurrent()
    			.createTextArea(initialText);
      	boolean proceed = showInputDialogReturnProceed(textArea);
    	return proceed
    		? textArea.getText()
    		: null;
    }
    
	protected String getTitle() {
		if (title == null) {
			title = getResourceString("application.title");
		}
		return title;
	}

	/**
	 * Checks that the main instruction is not blank, and that the
	 * supplemental instruction is either {@code null} or not blank and trimmed.
	 */
	private void checkStyle() {
		checkMainInstructionNotBlank(builder.build().getMainInstructionText());
        checkSupplementalInstructionNullOrNotBlank(supplementalInstruction);
	}

    private static void checkMainInstructionNotBlank(String mainInstruction) {
        Preconditions.checkNotBlank(mainInstruction,
                "The %1$s must not be null, empty, or whitespace.",
                "main instruction");
    }

    private static void checkSupplementalInstructionNullOrNotBlank(String supplementalInstruction) {
        if (supplementalInstruction != null) {
            Preconditions.checkNotBlank(supplementalInstruction, "The supplemental instruction must not be empty, or whitespace.");
        }
        JSDLCoreStyleChecker.getCurrent()
				.checkSupplementalInstructionIsTrimmed(supplementalInstruction);
    }

}
