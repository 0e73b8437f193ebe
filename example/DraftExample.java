/*
 * Starts a Swing application that shows a two-field form above a right-aligned delete button. main
 * registers the application instance, then queues showFrame on the event dispatch thread.
 * showFrame installs the Control List and lays out the labeled fields with FormBuilder. The button
 * asks for confirmation and then reports whether the draft was deleted or kept.
 */
import com.jgoodies.application.Application;
import com.jgoodies.jsdl.basics.MessagePaneBuilder;
import com.jgoodies.jsdl.basics.StandardPaneBuilder;
import com.jgoodies.jsdl.basics.accessibility.ControlList;
import com.jgoodies.jsdl.common.builder.FormBuilder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A small Swing application that uses the library: it makes itself the
 * application, installs the Control List (Ctrl+Comma), and asks before it
 * deletes a draft.
 */
public class DraftExample extends Application {

	public static void main(String[] args) {
		// The instance is set on the main thread before invokeLater queues showFrame, so it is
		// already in place when the frame reads its resource map.
		Application.setInstance(new DraftExample());
		// Swing components must be created and shown on the event dispatch thread.
		SwingUtilities.invokeLater(DraftExample::showFrame);
	}

	private static void showFrame() {
		ControlList.install();

		JTextField subjectField = new JTextField("Quarterly report", 20);
		JTextField recipientField = new JTextField("team@example.com", 20);
		// Columns 1 and 3 hold the labels and fields, and rows 1 and 3 hold the two lines; column
		// 2 and row 2 are gaps. Only column 3 grows, so extra frame width goes to the fields.
		JComponent fields = FormBuilder.create()
				.columns("pref, $lcgap, fill:pref:grow")
				.rows("p, $rg, p")
				.add(label("Subject:", subjectField)).xy(1, 1)
				.add(subjectField).xy(3, 1)
				.add(label("Recipient:", recipientField)).xy(1, 3)
				.add(recipientField).xy(3, 3)
				.build();

		JButton deleteButton = new JButton("Delete Draft...");
		deleteButton.addActionListener(e -> {
			// The boolean from the confirmation picks which of the two messages the following
			// information pane shows. Both panes use the event as their parent.
			boolean deleted = StandardPaneBuilder.create().parent(e).showDeleteConfirmation("the draft");
			MessagePaneBuilder.create()
					.parent(e)
					.mainInstructionText(deleted ? "The draft has been deleted." : "The draft has been kept.")
					.showInformation();
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(deleteButton);

		// The 12-pixel vertical gap separates the form from the button row.
		JPanel content = new JPanel(new BorderLayout(0, 12));
		content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		content.add(fields, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);

		// The title comes from the "application.title" key of this class's resources.
		JFrame frame = new JFrame(Application.getResourceMap(DraftExample.class).getString("application.title"));
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setContentPane(content);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	private static JLabel label(String text, JComponent field) {
		JLabel label = new JLabel(text);
		// Linking the label to the field lets assistive technology name the field by the label's
		// text.
		label.setLabelFor(field);
		return label;
	}

}
