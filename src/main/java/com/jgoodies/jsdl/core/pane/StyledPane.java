package com.jgoodies.jsdl.core.pane;

import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.util.JSDLUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * A pane with a content component and a row of commit commands, shown in
 * a dialog. Pressing a commit command closes the dialog with that command
 * as commit value.<p>
 *
 * The cancel command is the one set, else {@link CommandValue#CANCEL}
 * wherever it stands, else {@link CommandValue#CLOSE} when other commit
 * commands stand beside it. Escape and the window's close box choose the
 * cancel command; else a lone Close shown in the command row; else they
 * cancel without a commit value if cancel is allowed; else they do nothing.
 */
public class StyledPane extends JPanel {

	private JComponent content;
	private Object[] commitCommands = new Object[0];
	private Object defaultCommand;
	private Object cancelCommand;
	private boolean cancelAllowed;
	private boolean commandContentVisible = true;
	private boolean initialFocusVisible = true;
	private int preferredWidthDlu = PreferredWidth.MEDIUM.getDLU();
	private double aspectRatio;
	private int marginContentTop = 4;
	private int marginContentBottom = 10;

	private Object commitValue;
	private boolean cancelled;
	private JDialog dialog;
	private JComponent commandArea;

	/**
	 * The buttons and links that commit the pane, built when shown.
	 */
	private final List<AbstractButton> commitButtons = new ArrayList<>();

	public StyledPane() {
		super(new BorderLayout());
	}

	// Configuration ********************************************************

	public void setContent(JComponent content) {
		this.content = content;
	}

	public JComponent getContent() {
		return content;
	}

	public void setCommitCommands(Object... commitCommands) {
		this.commitCommands = commitCommands == null ? new Object[0] : commitCommands.clone();
	}

	public void setDefaultCommand(Object defaultCommand) {
		this.defaultCommand = defaultCommand;
	}

	public void setCancelCommand(Object cancelCommand) {
		this.cancelCommand = cancelCommand;
	}

	public void setCancelAllowed(boolean cancelAllowed) {
		this.cancelAllowed = cancelAllowed;
	}

	public void setCommandContentVisible(boolean visible) {
		this.commandContentVisible = visible;
	}

	public void setInitialFocusVisible(boolean visible) {
		this.initialFocusVisible = visible;
	}

	public void setPreferredWidth(PreferredWidth preferredWidth) {
		setPreferredWidth(preferredWidth.getDLU());
	}

	public void setPreferredWidth(int dlu) {
		this.preferredWidthDlu = dlu;
	}

	/**
	 * Sets the ratio of width to height that bounds the preferred height;
	 * 0 leaves the height unbounded.
	 */
	public void setAspectRatio(double aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public void setMarginContentTop(int dlu) {
		this.marginContentTop = dlu;
	}

	public void setMarginContentBottom(int dlu) {
		this.marginContentBottom = dlu;
	}

	protected int getMarginContentTop() {
		return marginContentTop;
	}

	// Result ***************************************************************

	/**
	 * Returns the command the pane was committed with, or {@code null}
	 * if it was cancelled without one or not committed.
	 */
	public Object getCommitValue() {
		return commitValue;
	}

	/**
	 * Returns whether the pane was closed by its cancel command or
	 * cancelled without a commit value.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	// Showing **************************************************************

	/**
	 * Shows this pane in a dialog owned by the window of the event's source
	 * and returns when the dialog closes (at once if it is modeless).
	 *
	 * @param evt the triggering event, may be {@code null}
	 * @param title the dialog title
	 * @param modalityType the dialog's modality
	 */
	public void showDialog(EventObject evt, String title, Dialog.ModalityType modalityType) {
		createDialog(evt, title, modalityType, true).setVisible(true);
	}

	/**
	 * Creates a packed dialog that shows this pane. The dialog is owned by
	 * the window of the event's source and placed relative to it.
	 *
	 * @param evt the triggering event, may be {@code null}
	 * @param title the dialog title
	 * @param modalityType the dialog's modality
	 * @param resizable whether the dialog can be resized
	 * @return the dialog, not yet visible
	 */
	public JDialog createDialog(EventObject evt, String title, Dialog.ModalityType modalityType, boolean resizable) {
		Object source = evt == null ? null : evt.getSource();
		Window owner = JSDLUtils.getWindowForComponent(source instanceof Component ? (Component) source : null);
		dialog = new JDialog(owner, title, modalityType);
		dialog.setResizable(resizable);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				performCancel();
			}
		});
		removeAll();
		commitButtons.clear();
		buildPane();
		dialog.setContentPane(this);
		dialog.getRootPane().registerKeyboardAction(e -> performCancel(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		Object defaultValue = getDefaultCommand();
		for (AbstractButton button : commitButtons) {
			if (button instanceof JButton && button.getClientProperty(StyledPane.class) == defaultValue) {
				dialog.getRootPane().setDefaultButton((JButton) button);
			}
		}
		// Wrapping texts know their height only once they have a width, so pack twice.
		dialog.pack();
		invalidateTree(this);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		return dialog;
	}

	/**
	 * Closes the dialog without setting a commit value.
	 */
	public void closeDialog() {
		dialogClosing();
		if (dialog != null) {
			dialog.dispose();
			dialog = null;
		}
	}

	/**
	 * Commits the pane as if its default command had been chosen.
	 */
	public void commitDefault() {
		commit(getDefaultCommand());
	}

	// Building *************************************************************

	/**
	 * Lays out the main area and, if visible, the command area.
	 */
	protected void buildPane() {
		setBorder(BorderFactory.createEmptyBorder(
				JSDLUtils.dluToPixelsY(7), JSDLUtils.dluToPixelsX(7),
				JSDLUtils.dluToPixelsY(7), JSDLUtils.dluToPixelsX(7)));
		JPanel mainArea = new JPanel(new BorderLayout());
		mainArea.setOpaque(false);
		mainArea.setBorder(BorderFactory.createEmptyBorder(0, 0, JSDLUtils.dluToPixelsY(marginContentBottom), 0));
		mainArea.add(buildMainArea(), BorderLayout.CENTER);
		add(mainArea, BorderLayout.CENTER);
		commandArea = commandContentVisible ? buildCommandArea() : null;
		if (commandArea != null) {
			add(commandArea, BorderLayout.SOUTH);
		}
	}

	/**
	 * Builds the area above the command row: the content below its top margin.
	 */
	protected JComponent buildMainArea() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.setBorder(BorderFactory.createEmptyBorder(JSDLUtils.dluToPixelsY(marginContentTop), 0, 0, 0));
		if (content != null) {
			panel.add(content, BorderLayout.CENTER);
		}
		return panel;
	}

	/**
	 * Builds the command row with one button per commit command.
	 */
	protected JComponent buildCommandArea() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setOpaque(false);
		panel.add(buildCommitBar(), BorderLayout.EAST);
		return panel;
	}

	protected JComponent buildCommitBar() {
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, JSDLUtils.dluToPixelsX(4), 0));
		bar.setOpaque(false);
		for (Object command : commitCommands) {
			JButton button = new JButton(commandText(command));
			registerCommitButton(button, command);
			bar.add(button);
		}
		return bar;
	}

	/**
	 * Makes the given button commit this pane with the given value.
	 */
	protected void registerCommitButton(AbstractButton button, Object value) {
		button.putClientProperty(StyledPane.class, value);
		button.addActionListener(e -> commit(value));
		button.setFocusPainted(initialFocusVisible);
		commitButtons.add(button);
	}

	/**
	 * Returns the text shown for a command: a CommandValue's text, else the
	 * command's string.
	 */
	protected static String commandText(Object command) {
		return command instanceof CommandValue ? ((CommandValue) command).getText() : String.valueOf(command);
	}

	/**
	 * Called when the dialog closes, before it is disposed.
	 */
	protected void dialogClosing() {
		// Nothing to store here.
	}

	// Committing ***********************************************************

	protected void commit(Object value) {
		commitValue = value;
		cancelled = value != null && value == getCancelCommand();
		closeDialog();
	}

	/**
	 * Handles Escape and the window's close box.
	 */
	protected void performCancel() {
		Object cancel = getCancelCommand();
		if (cancel != null) {
			commit(cancel);
		} else if (commandContentVisible && commitCommands.length == 1 && commitCommands[0] == CommandValue.CLOSE) {
			commit(CommandValue.CLOSE);
		} else if (cancelAllowed) {
			commitValue = null;
			cancelled = true;
			closeDialog();
		}
	}

	private Object getDefaultCommand() {
		if (defaultCommand != null) {
			return defaultCommand;
		}
		return commitCommands.length > 0 ? commitCommands[0] : null;
	}

	private Object getCancelCommand() {
		if (cancelCommand != null) {
			return cancelCommand;
		}
		for (Object command : commitCommands) {
			if (command == CommandValue.CANCEL) {
				return command;
			}
		}
		if (commitCommands.length > 1) {
			for (Object command : commitCommands) {
				if (command == CommandValue.CLOSE) {
					return command;
				}
			}
		}
		return null;
	}

	// Sizing ***************************************************************

	/**
	 * Answers the width of the preferred dialog units, at least the command
	 * row's width, and a height bounded by the width and the aspect ratio.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (isPreferredSizeSet()) {
			return size;
		}
		int width = JSDLUtils.dluToPixelsX(preferredWidthDlu);
		if (commandArea != null) {
			width = Math.max(width, commandArea.getPreferredSize().width + getInsets().left + getInsets().right);
		}
		int height = size.height;
		if (aspectRatio > 0) {
			height = Math.min(height, (int) (width / aspectRatio));
		}
		return new Dimension(width, height);
	}

	private static void invalidateTree(Container container) {
		container.invalidate();
		for (Component child : container.getComponents()) {
			if (child instanceof Container) {
				invalidateTree((Container) child);
			}
		}
	}

}
