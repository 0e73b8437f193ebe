import com.jgoodies.application.Application;
import com.jgoodies.jsdl.basics.MessagePaneBuilder;
import com.jgoodies.jsdl.basics.StandardPaneBuilder;
import com.jgoodies.jsdl.basics.accessibility.ControlList;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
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
		Application.setInstance(new DraftExample());
		SwingUtilities.invokeLater(DraftExample::showFrame);
	}

	private static void showFrame() {
		ControlList.install();

		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		addField(fields, "Subject:", "Quarterly report");
		addField(fields, "Recipient:", "team@example.com");

		JButton deleteButton = new JButton("Delete Draft...");
		deleteButton.addActionListener(e -> {
			boolean deleted = StandardPaneBuilder.create().parent(e).showDeleteConfirmation("the draft");
			MessagePaneBuilder.create()
					.parent(e)
					.mainInstructionText(deleted ? "The draft has been deleted." : "The draft has been kept.")
					.showInformation();
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(deleteButton);

		JPanel content = new JPanel(new BorderLayout(0, 12));
		content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		content.add(fields, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);

		JFrame frame = new JFrame(Application.getResourceMap(DraftExample.class).getString("application.title"));
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.setContentPane(content);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	}

	private static void addField(JPanel panel, String labelText, String text) {
		JLabel label = new JLabel(labelText);
		JTextField field = new JTextField(text, 20);
		label.setLabelFor(field);
		panel.add(label);
		panel.add(field);
	}

}
