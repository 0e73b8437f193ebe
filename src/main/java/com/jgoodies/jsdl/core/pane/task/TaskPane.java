/*
 * Extends the styled pane with a task dialog layout: a header with an icon and the main
 * instruction, then a body of content text, the content component, radio buttons and command
 * links. The constructor and setters only record settings. When StyledPane.createDialog calls
 * buildPane, the overridden buildMainArea and buildCommandArea build the components from those
 * settings. Command links go through registerCommitButton, so clicking one commits the pane like a
 * commit button. The radio selection lives in radioValue. The verification check box state is
 * written back in dialogClosing, which closeDialog runs before disposing the dialog.
 */
package com.jgoodies.jsdl.core.pane.task;

import com.jgoodies.common.base.Strings;
import com.jgoodies.jsdl.common.builder.FormBuilder;
import com.jgoodies.jsdl.component.JGComponentFactory;
import com.jgoodies.jsdl.core.LayoutType;
import com.jgoodies.jsdl.core.MessageType;
import com.jgoodies.jsdl.core.Verification;
import com.jgoodies.jsdl.core.pane.StyledPane;
import com.jgoodies.jsdl.core.util.JSDLUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog.ModalityType;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.JTextComponent;

/**
 * A styled pane with a header that shows the message type's icon and the
 * main instruction, followed by the content text, the content component,
 * radio buttons and command links; its command row holds the verification
 * check box, additional commands and the commit commands, and a footnote
 * may follow.<p>
 *
 * A command link commits the pane with its value. Additional commands
 * perform their Action and leave the dialog open. The verification's state
 * is stored when the dialog closes.
 */
public class TaskPane extends StyledPane {

	private final MessageType messageType;
	private final String mainInstructionText;
	private final String contentText;

	private Icon mainInstructionIcon;
	private boolean mainInstructionLabelsContent;
	private Verification verification;
	private String footnoteText;
	private Action[] additionalCommands = new Action[0];
	private LayoutType layoutType;
	private int marginHeaderBottom = 3;

	private final List<Choice> radioChoices = new ArrayList<>();
	private final List<Choice> commandLinks = new ArrayList<>();
	private Object radioValue;

	private JCheckBox verificationCheckBox;

	public TaskPane(MessageType messageType, String mainInstruction, String contentText, Object[] commitCommands) {
		// A null type becomes PLAIN, which has no icon, so the body then lays out wide unless a
		// main instruction icon is set.
		this.messageType = messageType != null ? messageType : MessageType.PLAIN;
		this.mainInstructionText = mainInstruction;
		this.contentText = contentText;
		setCommitCommands(commitCommands);
	}

	// Showing **************************************************************

	/**
	 * Shows this pane in a modal dialog and returns when it closes.
	 */
	public void showDialog(EventObject evt, String title) {
		showDialog(evt, title, true);
	}

	public void showDialog(EventObject evt, String title, boolean modal) {
		// APPLICATION_MODAL blocks until the dialog closes; MODELESS returns at once.
		showDialog(evt, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
	}

	// Accessors ************************************************************

	public String getMainInstructionText() {
		return mainInstructionText;
	}

	public String getContentText() {
		return contentText;
	}

	public void setMarginHeaderBottom(int dlu) {
		this.marginHeaderBottom = dlu;
	}

	/**
	 * Adds a command link that commits this pane with the given Action as
	 * commit value; its text is the Action's name, its description line the
	 * Action's short description.
	 *
	 * @param action the link's action and commit value
	 * @param defaultCommand whether the link becomes the default command
	 */
	public void addCommandLink(Action action, boolean defaultCommand) {
		// The Action itself is the commit value, so getCommitValue returns this Action after the
		// link is clicked. Its NAME and SHORT_DESCRIPTION must be Strings or the cast fails.
		commandLinks.add(new Choice(action, (String) action.getValue(Action.NAME),
				(String) action.getValue(Action.SHORT_DESCRIPTION)));
		if (defaultCommand) {
			// Command links are JButtons registered as commit buttons, so createDialog makes this
			// link the root pane's default button.
			setDefaultCommand(action);
		}
	}

	void addCommandLink(Object value, String description) {
		// The link text comes from commandText: a CommandValue's text, else String.valueOf(value).
		commandLinks.add(new Choice(value, commandText(value), description));
	}

	public void addRadioButton(Object value, String text) {
		radioChoices.add(new Choice(value, text, null));
	}

	public void setRadioValue(Object value) {
		// Read when the radio panel is built, so set it before the dialog is created to preselect
		// a button.
		this.radioValue = value;
	}

	/**
	 * Returns the value of the selected radio button.
	 */
	public Object getRadioValue() {
		// Holds the preset value until a radio button is clicked; it is not reset when the dialog
		// is cancelled.
		return radioValue;
	}

	void setMainInstructionIcon(Icon icon) {
		this.mainInstructionIcon = icon;
	}

	void setMainInstructionLabelsContent(boolean b) {
		this.mainInstructionLabelsContent = b;
	}

	void setVerification(Verification verification) {
		this.verification = verification;
	}

	void setFootnoteText(String text) {
		this.footnoteText = text;
	}

	void setAdditionalCommands(Action... actions) {
		this.additionalCommands = actions == null ? new Action[0] : actions.clone();
	}

	void setLayoutType(LayoutType layoutType) {
		this.layoutType = layoutType;
	}

	// Building *************************************************************

	@Override
	protected JComponent buildMainArea() {
		JGComponentFactory factory = JGComponentFactory.getCurrent();
		Icon icon = mainInstructionIcon != null ? mainInstructionIcon : messageType.getIcon();
		// Wide means body rows span all three columns; otherwise they sit in column 3, under the
		// main instruction and clear of the icon.
		boolean wide = layoutType == LayoutType.WIDE || icon == null;

		List<JComponent> body = new ArrayList<>();
		if (contentText != null) {
			body.add(factory.createStaticText(contentText));
		}
		JComponent content = getContent();
		if (content != null) {
			body.add(content);
			// The content is labelled only when a main instruction exists to name it.
			if (mainInstructionLabelsContent && mainInstructionText != null) {
				labelContent(content);
			}
		}
		if (!radioChoices.isEmpty()) {
			body.add(buildRadioPanel());
		}
		if (!commandLinks.isEmpty()) {
			body.add(buildCommandLinkPanel());
		}

		// Row 1 is the header and row 2 a gap of header bottom plus content top margin, 3 + 4 =
		// 7dlu by default. Content text plus content gives "p, 7dlu, p, $pg, fill:pref:grow". Only
		// the content component grows vertically.
		StringBuilder rows = new StringBuilder("p, ")
				.append(marginHeaderBottom + getMarginContentTop()).append("dlu");
		for (JComponent component : body) {
			rows.append(component == body.get(0) ? ", " : ", $pg, ")
				.append(component == content ? "fill:pref:grow" : "p");
		}
		FormBuilder builder = FormBuilder.create()
				.columns("pref, 7dlu, fill:0:grow")
				.rows(rows.toString());
		builder.add(icon != null, icon == null ? null : new JLabel(icon)).xy(1, 1, "center, top");
		if (mainInstructionText != null) {
			JTextComponent header = factory.createStaticText(mainInstructionText);
			Font font = header.getFont();
			// Bold and 15 percent larger; a 12 point font becomes 13.8 points.
			header.setFont(font.deriveFont(Font.BOLD, font.getSize2D() * 1.15f));
			// Without an icon the header spans columns 1 to 3; with one, it sits in column 3
			// beside it.
			builder.add(header).xyw(icon == null ? 1 : 3, 1, icon == null ? 3 : 1);
		}
		// Body rows start at 3 and step by 2, skipping the $pg gap rows that the spec puts between
		// them.
		int row = 3;
		for (JComponent component : body) {
			builder.add(component).xyw(wide ? 1 : 3, row, wide ? 3 : 1);
			row += 2;
		}
		return builder.build();
	}

	@Override
	protected JComponent buildCommandArea() {
		// The 7 dlu vertical gap separates the command row from the footnote below it.
		JPanel panel = new JPanel(new BorderLayout(0, JSDLUtils.dluToPixelsY(7)));
		panel.setOpaque(false);
		JPanel leading = new JPanel(new FlowLayout(FlowLayout.LEFT, JSDLUtils.dluToPixelsX(4), 0));
		leading.setOpaque(false);
		// Cleared on every build so that dialogClosing never reads a check box from an earlier
		// dialog.
		verificationCheckBox = null;
		if (verification != null) {
			// The initial state comes from the verification each time, so a reshown pane shows the
			// last stored state.
			verificationCheckBox = new JCheckBox(verification.getMarkedText(), verification.isSelected());
			verificationCheckBox.setOpaque(false);
			leading.add(verificationCheckBox);
		}
		for (Action action : additionalCommands) {
			// Plain Action buttons are not registered as commit buttons, so they leave the dialog
			// open and never become the default button.
			leading.add(new JButton(action));
		}
		panel.add(leading, BorderLayout.WEST);
		panel.add(buildCommitBar(), BorderLayout.EAST);
		if (footnoteText != null) {
			JComponent footnote = JGComponentFactory.getCurrent().createStaticText(footnoteText);
			// A one pixel line in the text colour, then 3 dlu of space, sets the footnote apart
			// from the commands.
			footnote.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createMatteBorder(1, 0, 0, 0, footnote.getForeground()),
					BorderFactory.createEmptyBorder(JSDLUtils.dluToPixelsY(3), 0, 0, 0)));
			panel.add(footnote, BorderLayout.SOUTH);
		}
		return panel;
	}

	@Override
	protected void dialogClosing() {
		// The check box is null when the command row is hidden, and then the verification keeps
		// its state. closeDialog calls this on commit and on cancel alike.
		if (verification != null && verificationCheckBox != null) {
			verification.setSelected(verificationCheckBox.isSelected());
		}
	}

	private void labelContent(JComponent content) {
		JComponent target = content;
		// For a scroll pane, the view inside it is named, since that is the component that takes
		// focus.
		if (content instanceof JScrollPane && ((JScrollPane) content).getViewport().getView() instanceof JComponent) {
			target = (JComponent) ((JScrollPane) content).getViewport().getView();
		}
		// An accessible name already set is kept; only a blank one is replaced.
		if (Strings.isBlank(target.getAccessibleContext().getAccessibleName())) {
			target.getAccessibleContext().setAccessibleName(mainInstructionText);
		}
	}

	private JComponent buildRadioPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setOpaque(false);
		// The group keeps at most one radio button selected. radioValue follows user clicks
		// through the action listener.
		ButtonGroup group = new ButtonGroup();
		for (Choice choice : radioChoices) {
			// A button starts selected when its value equals radioValue; if nothing matches, none
			// is selected.
			JRadioButton radio = new JRadioButton(choice.text, Objects.equals(choice.value, radioValue));
			radio.setOpaque(false);
			radio.addActionListener(e -> radioValue = choice.value);
			group.add(radio);
			panel.add(radio);
		}
		return panel;
	}

	private JComponent buildCommandLinkPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setOpaque(false);
		for (Choice link : commandLinks) {
			// Bold text, with the description on a second line; escaping makes both show literally
			// rather than as markup.
			StringBuilder html = new StringBuilder("<html><b>").append(escape(link.text)).append("</b>");
			if (link.description != null) {
				html.append("<br>").append(escape(link.description));
			}
			JButton button = new JButton(html.append("</html>").toString());
			// Screen readers get the plain link text instead of the HTML markup.
			button.getAccessibleContext().setAccessibleName(link.text);
			button.setHorizontalAlignment(SwingConstants.LEFT);
			button.setContentAreaFilled(false);
			button.setBorderPainted(false);
			button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			registerCommitButton(button, link.value);
			panel.add(button);
		}
		return panel;
	}

	private static String escape(String text) {
		// Ampersands are replaced first so the entities added later are not escaped again. For
		// example, "a<b" becomes "a&lt;b", and null becomes "null".
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * A radio button or command link: its value, text and optional description.
	 */
	private static final class Choice {

		/**
		 * For a command link this is the commit value; for a radio button it is what radioValue
		 * takes when the button is clicked.
		 */
		final Object value;
		final String text;
		final String description;

		Choice(Object value, String text, String description) {
			this.value = value;
			this.text = text;
			this.description = description;
		}
	}

}
