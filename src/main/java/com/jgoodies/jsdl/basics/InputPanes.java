package com.jgoodies.jsdl.basics;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.jsdl.component.JGComponentFactory;
import com.jgoodies.jsdl.component.JGFormattedTextField;
import com.jgoodies.jsdl.component.JGTextArea;
import com.jgoodies.jsdl.component.JGTextField;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.MessageType;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.pane.task.TaskPane;
import com.jgoodies.jsdl.core.pane.task.TaskPaneBuilder;
import com.jgoodies.jsdl.core.util.JSDLUtils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.EventObject;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * Can be used to create input dialogs. 
 * Returns the value(s) that are picked by the user or null if cancelled. 
 * 
 * <p>
 * <strong>Note:</strong> You should build your own UI using the {@link TaskPaneBuilder}
 * to better fit your specific requirements.
 */
@Deprecated
public class InputPanes extends AbstractPaneFactory {

	/**
	 * Shared instance, created lazily by getCurrent and replaceable through setCurrent. Access is
	 * not synchronized, so it should be read and set from one thread, such as the event dispatch
	 * thread.
	 */
	private static InputPanes current;

	protected InputPanes() {
		this(null);
	}
	
	protected InputPanes(ResourceMap resources) {
		super(resources);
	}
	
	/**
	 * Returns the current InputPanes. Creates an InputPanes
	 * if neccessary.
	 * 
	 * @return the current InputPanes
	 */
	public static InputPanes getCurrent() {
		// The lazily created default is built with no ResourceMap, because the no-argument
		// constructor passes null.
		if(current == null) {
			current = new InputPanes();
		}
		return current;
	}
	
	/**
	 * Sets the InputPanes that is used by the JSDL framework
	 * 
	 * @param newInstance
	 */
	public static void setCurrent(InputPanes newInstance) {
		current = newInstance;
	}
	
	/**
	 * Can be used to create a new InputPane with a custom InputComponent.
	 * 
	 * @param evt
	 * @param optionalTitle
	 * @param mainInstruction
	 * @param inputComponent
	 * @return true if the user proceeds, false if cancelled
	 */
	public boolean showInputDialog(EventObject evt, String optionalTitle, String mainInstruction, JComponent inputComponent) {		
		// Every input dialog is built here, so all of them share the OK/Cancel commands and the
		// small preferred width.
		TaskPane pane = buildInputPane(mainInstruction, inputComponent);
		// A null or missing title falls back to the "application.title" resource.
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "application.title"));
		// Only the cancelled state is reported. The caller reads the entered value from its own
		// input component, which stays usable after the dialog closes.
		return !pane.isCancelled();
	}
	
		
	/**
	 * Can be used to create an 'InputDialog' for a Date value.
	 * 
	 * @param evt
	 * @param title
	 * @param mainInstruction
	 * @param initialValue value that is initially displayed
	 * @return value that is picked from user or null if cancelled.
	 */
	public Date showDateInputDialog(EventObject evt, String title, String mainInstruction, Date initialValue) {
		JGFormattedTextField dateField = JGComponentFactory.getCurrent().createDateField();
		dateField.setValue(initialValue);
		
		// This goes through getCurrent() instead of this, so an instance installed with setCurrent
		// decides how the date dialog is shown, even when this method was called on another
		// instance.
		boolean proceed = getCurrent().showInputDialog(evt, title, mainInstruction, dateField);
		// The value comes back as whatever the date field holds when OK is pressed, so it can
		// still be null if the field was left empty.
		return proceed ? (Date) dateField.getValue() : null;
	}
			
	/**
	 * Can be used to request a singleline text value. 
	 * 
	 * @param evt
	 * @param title
	 * @param mainInstruction
	 * @param initialValue
	 * @return value that is picked from user or null if cancelled
	 */
	public String showSingleLineTextInputDialog(EventObject evt, String title, String mainInstruction, String initialValue) {
		JGTextField textField = JGComponentFactory.getCurrent().createTextField(initialValue);
		boolean proceed = showInputDialog(evt, title, mainInstruction, textField);
		return proceed ? textField.getText() : null;		
	}
	
	/**
	 * Can be used to request a multiline text value. 
	 * 
	 * @param evt
	 * @param title
	 * @param mainInstruction
	 * @param initialValue
	 * @return value that is picked from user or null if cancelled
	 */
	public String showMultiLineTextInputDialog(EventObject evt, String title, String mainInstruction, String initialValue) {
		JGTextArea textArea = JGComponentFactory.getCurrent().createTextArea(initialValue);
		boolean proceed = showInputDialog(evt, title, mainInstruction, textArea);		
		return proceed ? textArea.getText() : null;
	}

	/**
	 * Creates a typical option dialog where the options are displayed as a set of
	 * buttons in a Tasks pane.
	 * 
	 * @param evt
	 * @param optionalTitle
	 * @param mainInstruction
	 * @param supplementalInstruction
	 * @param options the options that the user can select
	 * @param defaultOption default option
	 * 
	 * @return <code>null</code> if the dialog is cancelled, otherwise returns the selected option
	 */
	public <E> E showButtonOptionDialog(EventObject evt, String optionalTitle,  String mainInstruction, String supplementalInstruction, E[] options, E defaultOption) {
		// The array is one slot longer than options so Cancel can be appended as the last command.
		// For example, 3 options give a 4-element array with Cancel at index 3. A null options
		// array fails here with a NullPointerException.
		Object[] optionsAndCancel = new Object[options.length+1];
		System.arraycopy(options, 0, optionsAndCancel, 0, options.length);

		// Cancel always comes last, after every caller option, so it sits at the end of the
		// command row.
		optionsAndCancel[options.length] = CommandValue.CANCEL;
		
		// The cast is unchecked. Any non-null result is one of the caller's options, because the
		// builder returns null for Cancel.
		return (E) TaskPaneBuilder.create()
				       .parent(evt)
				       .title(getStringWithFallback(optionalTitle,"application.title"))
				       .messageType(MessageType.QUESTION)
				       .mainInstructionText(mainInstruction)
				       .contentText(supplementalInstruction)
				       .commitCommands(optionsAndCancel)
				       .defaultCommand(defaultOption)
				       .preferredWidth(PreferredWidth.MEDIUM)
				       .showDialogReturnCommitValueOrNullIfCancelled();
	}
	
	
	/**
	 * Creates a typical option dialog where the options are displayed as Actions using the 
	 * "commandLink" buttons in a Tasks pane.
	 * 
	 * @param evt
	 * @param optionalTitle
	 * @param mainInstruction
	 * @param supplementalInstruction
	 * @param options the options actions to display
	 * @param defaultOption default action
	 * 
	 * @return <code>null</code> if the dialog is cancelled, otherwise returns the commit value
	 */
	public Object showCommandLinkOptionDialog(EventObject evt, String optionalTitle, String  mainInstruction, String  supplementalInstruction, Action[] options, Action defaultOption) {
		// Cancel is the only regular commit command. The options are added afterwards as command
		// links.
		TaskPane taskPane = new TaskPane(MessageType.QUESTION, mainInstruction, supplementalInstruction, new Object[] {CommandValue.CANCEL});
		for (Action option : options) {
			// The links are added in array order. The commit value comes from the chosen Action.
			taskPane.addCommandLink(option, false);
		}
		
		taskPane.setDefaultCommand(defaultOption);
		taskPane.setPreferredWidth(PreferredWidth.MEDIUM);
		taskPane.showDialog(evt, getStringWithFallback(optionalTitle, "application.title"));
		
		// The commit value is read only when the pane was not cancelled, so a Cancel press never
		// leaks through as a value.
		return taskPane.isCancelled() ? null : taskPane.getCommitValue();
	}

	/**
	 * Creates a typical option dialog where the options area displayed as radio buttons. 
	 * An ok and a cancel button are provided.
	 * 
	 * @param evt
	 * @param optionalTitle
	 * @param mainInstruction
	 * @param supplementalInstruction
	 * @param options the options that the user can select
	 * @param defaultOption default option
	 * 
	 * @return null if cancelled, otherwise returns the selected option
	 */
	public <E> E showRadioButtonOptionDialog(EventObject evt, String optionalTitle, String  mainInstruction, String  supplementalInstruction, E[] options, E defaultOption) {		
		TaskPane taskPane = TaskPaneBuilder.create()
				                .messageType(MessageType.QUESTION)
				                .mainInstructionText(mainInstruction)
				                .contentText(supplementalInstruction)
				                .commitCommands(CommandValue.OK, CommandValue.CANCEL)
				                .preferredWidth(PreferredWidth.MEDIUM)
				                .build();
		
		// Each option's toString() becomes its radio button label, so a null element throws a
		// NullPointerException here.
		for(Object option : options){
			taskPane.addRadioButton(option, option.toString());
		}
		
		// The default is selected before the dialog opens. If it is not among the options, no
		// matching button exists for it.
		taskPane.setRadioValue(defaultOption);
		taskPane.showDialog(evt, getStringWithFallback(optionalTitle, "application.title"));
		
		// The radio value is read after the dialog closes and cast unchecked to E.
		return taskPane.isCancelled() ? null : (E) taskPane.getRadioValue();		
	}
		
	/**
	 * Displays a typical option dialog in an input pane where the options are represented by a Combobox.
	 * 
	 * @param evt
	 * @param optionalTitle
	 * @param mainInstruction
	 * @param options
	 * @param defaultOption
	 * @return Returns <code>null</code> if the dialog is canceled, otherwise returns the selected 
	 *         object of the combo box
	 */
	public <E> E showComboOptionDialog(EventObject evt, String optionalTitle, String mainInstruction, E[] options, E defaultOption) {
		return showComboOptionDialog(evt, optionalTitle, mainInstruction, options, defaultOption, null);
	}
	
	/**
	 * Displays a typical option dialog in an input pane where the options are represented by a Combobox.
	 * 
	 * @param evt
	 * @param optionalTitle
	 * @param mainInstruction
	 * @param options
	 * @param defaultOption
	 * @param cellRenderer
	 * @return Returns <code>null</code> if the dialog is canceled, otherwise returns the selected
	 *         object of the combo box
	 */
	public <E> E showComboOptionDialog(EventObject evt, String optionalTitle, String  mainInstruction, E[] options, E defaultOption, ListCellRenderer cellRenderer) {
		// The combo is not editable. If defaultOption is not one of the items, setSelectedItem
		// keeps the current selection, which is the first item.
		JComboBox combo = new JComboBox(options);
		// A null renderer keeps the combo's default renderer.
		if(cellRenderer != null)
			combo.setRenderer(cellRenderer);
		
		combo.setSelectedItem(defaultOption);
		
		TaskPane taskPane = buildInputPane(mainInstruction, combo);
		taskPane.showDialog(evt, getStringWithFallback(optionalTitle, "application.title"));
		
		// The selected item is read directly from the combo, which stays alive after the pane
		// closes.
		return taskPane.isCancelled() ? null : (E) combo.getSelectedItem();
	}	
	

	/**
	 * Displays a typical option dialog in an input pane where the options are represented by a List.
	 * 
	 * @param evt
	 * @param optionalTitle
	 * @param mainInstruction
	 * @param options
	 * @param defaultOption
	 * @return Returns <code>null</code> if the dialog is canceled, otherwise returns the selected 
	 *         object of the list
	 */
	public <E> E showListOptionDialog(EventObject evt, String optionalTitle, String  mainInstruction, E[] options, E defaultOption) {
		return showListOptionDialog(evt, optionalTitle, mainInstruction, options, defaultOption, null);
	}
	

	/**
	 * Displays a typical option dialog in an input pane where the options are displayed by 
	 * a List.
	 * 
	 * @param evt
	 * @param optionalTitle
	 * @param mainInstruction
	 * @param options
	 * @param defaultOption
	 * @param cellRenderer
	 * @return Returns <code>null</code> if the dialog is canceled, otherwise returns the selected
	 *         object of the list
	 */
	public <E> E showListOptionDialog(EventObject evt, String optionalTitle, String  mainInstruction, E[] options, E defaultOption, ListCellRenderer cellRenderer) {
		JList list = new JList(options);
		if(cellRenderer != null)
			list.setCellRenderer(cellRenderer);
		
		// Single selection makes getSelectedValue correspond to the user's one choice.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A null defaultOption, or one missing from the list, clears the selection. Pressing OK
		// without choosing then returns null, the same as a cancel.
		list.setSelectedValue(defaultOption, true);
		// The static listener is shared by every list. It holds no state, so sharing it is
		// harmless.
		list.addMouseListener(MOUSE_DOUBLE_CLICK_CLOSES_PANE_LISTENER);
		
		// The scroll pane lets long option arrays scroll instead of growing the dialog.
		JScrollPane scrollPane = new JScrollPane(list);
		
		TaskPane taskPane = buildInputPane(mainInstruction, scrollPane);
		taskPane.showDialog(evt, getStringWithFallback(optionalTitle, "application.title"));
		
		return taskPane.isCancelled() ? null : (E) list.getSelectedValue();
	}	

	/**
	 * The main instruction labels the input component, and the content's top margin is zeroed so
	 * the component sits right below the instruction.
	 */
	public TaskPane buildInputPane(String mainInstruction, JComponent inputComponent) {
		return TaskPaneBuilder.create()
				.mainInstructionText(mainInstruction)
				.mainInstructionLabelsContent(true)
				.content(inputComponent)
				.commitCommands(CommandValue.OK, CommandValue.CANCEL)
				.preferredWidth(PreferredWidth.SMALL)
				.marginContentTop(0)
				.build();
	}
	
	
	private static MouseListener MOUSE_DOUBLE_CLICK_CLOSES_PANE_LISTENER = new MouseDoubleClickClosesPaneListener();
	
	public static final class MouseDoubleClickClosesPaneListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent evt) {
			// Only an exact count of 2 closes the pane, so a third rapid click does not fire
			// again. Closing by double-click is treated like a commit by the callers, which read
			// the selection afterwards.
			if(evt.getClickCount() == 2)
				JSDLUtils.closePaneFor(evt);
		}
	}
	
}
