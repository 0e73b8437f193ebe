package com.jgoodies.jsdl.basics.misc;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.jsdl.basics.AbstractPaneFactory;
import com.jgoodies.jsdl.common.builder.FormBuilder;
import com.jgoodies.jsdl.component.JGComponentFactory;
import com.jgoodies.jsdl.core.AspectRatio;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.pane.StyledPane;
import com.jgoodies.jsdl.core.pane.StyledPaneBuilder;

import java.awt.Dialog;
import java.awt.Font;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Builds About panes and shows them in About dialogs.
 * <p>
 * To show an About dialog for your application, 
 * pass the application icon, name, and some details:
 * 
 * <pre>
 * ResourceMap resources = Application.getInstance().getContext().getResourceMap(getClass());
 * AboutPanes paneFactory = new AboutPanes(resources);
 * paneFactory.showDialog(event, "About", appIcon, "SampleApp", "Sample details");
 * </pre>
 * 
 * If an application name is not supplied, the key {@code application.name} 
 * will be searched in the {@link ResourceMap}. 
 */
public class AboutPanes extends AbstractPaneFactory {

	// Fields ***************************************************************

	private static AboutPanes current;


	// Instance Creation ****************************************************

	/**
	 * Constructs an {@code AboutPanes} without a specific
	 * {@link ResourceMap}.
	 */
	protected AboutPanes() {
		// A null resource map is passed on to the superclass; lookups such as the default title
		// then depend on how it handles null.
		this(null);
	}

	
	/**
	 * Constructs an {@code AboutPanes} that uses the given 
	 * {@link ResourceMap}.
	 * 
	 * @param resources		the messages and icons the About panes will use
	 */
	protected AboutPanes(ResourceMap resources) {
		super(resources);
	}

	
	/**
	 * Lazily creates a shared default instance without a resource map; not synchronized, so it is
	 * meant to be used from one thread.
	 */
	public static AboutPanes getCurrent() {
		if (current == null) {
			current = new AboutPanes();
		}
		return current;
	}

	
	/**
	 * Replaces the shared instance; passing null makes the next getCurrent call create a fresh
	 * default.
	 */
	public static void setCurrent(AboutPanes newInstance) {
		current = newInstance;
	}

	
	// Showing a Dialog *****************************************************
	
	/**
	 * Builds an About pane for the application name and details text
	 * and shows it in a document-modal dialog.
	 * Uses an optional application icon and the specified application name (or
	 * {@code application.name} if {@code null}).
	 * <p>
	 * Important! You must execute this method within the EDT!
	 * 
	 * @param evt  the triggering event
	 * @param optionalTitle  title of the dialog window, defaults to 
	 *    {@code AboutPanes.defaultTitle} if {@code null}
	 * @param optionalApplicationIcon   the icon shown in the About pane
	 * @param applicationName    the application name, used in
	 *    the bold header, defaults to {@code application.name} 
	 * @param detailsText   the text shown below the application name
	 */
	public void showDialog(EventObject evt, String optionalTitle, Icon optionalApplicationIcon, String applicationName, String detailsText) {
		StyledPane pane = buildPane(optionalApplicationIcon, applicationName, detailsText);
		// The title falls back to the AboutPanes.defaultTitle resource when none is given;
		// document modality blocks only the owning window's document.
		pane.showDialog(evt, getStringWithFallback(optionalTitle, "AboutPanes.defaultTitle"), Dialog.ModalityType.DOCUMENT_MODAL);
	}

	
	/**
	 * Builds an About pane for the application name and details text.
	 * Uses an optional application icon and the specified application name (or
	 * {@code application.name} if {@code null}).
	 * 
	 * @param optionalApplicationIcon   the icon shown in the About pane
	 * @param optionalApplicationName    the application name, used in
	 *    the bold header, defaults to {@code application.name} 
	 * @param detailsText   the text shown below the application name
	 * 
	 * @return the built pane.
	 */
	public StyledPane buildPane(Icon optionalApplicationIcon, String optionalApplicationName, String detailsText) {
		// A null name is replaced by the application.name resource, so that key must exist when no
		// name is passed.
		String applicationName = optionalApplicationName != null ? optionalApplicationName : getResources().getString("application.name");
		
		// Zero top margin lets the icon start close to the pane's top edge, with the 8px first row
		// of the content taking over that spacing.
		return StyledPaneBuilder.create()
			.content(buildContent(optionalApplicationIcon, applicationName, detailsText)) 
			.commitCommands(CommandValue.CLOSE)
			.marginContentTop(0)
			.preferredWidth(PreferredWidth.MEDIUM)
			.aspectRatio(AspectRatio.DEFAULT)
			.build();
	}
	
	
	/**
	 * Creates and returns the dialog's content area.
	 * Displays the application's icon, a bold header text
	 * with application name, and some details below them.
	 * 
	 * @param optionalApplicationIcon   the icon shown in the About pane
	 * @param applicationName   the application name, used in the bold header
	 * @param detailsText   the text shown below the application name
	 * @return the dialog's created content
	 */
	protected JComponent buildContent(Icon optionalApplicationIcon, String applicationName, String detailsText) {
		// Without an icon no label is created; the conditional add below skips it, leaving the
		// first column empty.
		boolean hasAppIcon = optionalApplicationIcon != null;
		JLabel iconLabel = hasAppIcon ? new JLabel(optionalApplicationIcon) : null;

		JGComponentFactory factory = JGComponentFactory.getCurrent();
		JLabel headerLabel = factory.createHeaderLabel(applicationName);
		// The header font is derived from the factory's font with only the style changed, so its
		// family and size stay as the factory set them.
		headerLabel.setFont(headerLabel.getFont().deriveFont(Font.BOLD));
		JComponent textComponent = factory.createStaticText(detailsText);
		
		// The icon spans all four rows in column 1, while header and details sit in column 3,
		// separated by a 6dlu gap.
		return FormBuilder.create()
			.columns("pref, 6dlu, default:grow")
			.rows("8px, pref, 1dlu, fill:pref:grow")
			.add(hasAppIcon, iconLabel)  					.xywh(1, 1, 1, 4, "center, top")
			.add(headerLabel)    							.xy  (3, 2)
			.add(textComponent)								.xy  (3, 4)
			.build();
	}

}
