package com.jgoodies.jsdl.basics.misc;

import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.jsdl.basics.AbstractPane;
import com.jgoodies.jsdl.common.util.HTMLUtils;
import com.jgoodies.jsdl.component.JGComponentFactory;
import com.jgoodies.jsdl.core.AspectRatio;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.LayoutType;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.Verification;
import com.jgoodies.jsdl.core.pane.task.TaskPane;
import com.jgoodies.jsdl.core.pane.task.TaskPaneBuilder;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.UIManager;

/**
 * A pane that shows Tip of the Day. Typically formated as pane,
 * though can also be shown in a dialog.
 * 
 * <strong>Instructions:</strong>
 * 
 * <ul>
 *   <li>Prepare {@link ResourceMap} to show the Tips
 * </ul>
 */
public final class TipOfTheDayPane extends AbstractPane {
	
	/**
	 * The id of the action that shows the next tip.
	 */
	private static final String ACTION_NEXT = "TipOfTheDayPane.next";

	/**
	 * Owns the tip sequence and persists the last index; every goNext advances it.
	 */
	private final TipOfTheDayModel model;
	private JEditorPane contentPane;	

	
	// Instance Creation ****************************************************
	
	/**
	 * Constructs a {@link TipOfTheDayPane} using the given list of URLS
	 * and storing the last-shown tip index in the specified
	 * preferences node.
	 * 
	 * @param tipIndexPrefs the preferences node used to store the tip index
	 * @param tips   the list of the URLs of the tips to show
	 */
	public TipOfTheDayPane(Preferences tipIndexPrefs, List<URL> tips) {
		this(new ListTipOfTheDayModel(tipIndexPrefs, tips));
	}
	
	
	/**
	 * Constructs a {@link TipOfTheDayPane} using a {@link ResourceMap} 
	 * that specifies the tip count and each tip URL, and storing the
	 * last-shown tip index in the specified preferences node.
	 * <p>
	 * For example, the {@code ResourceMap} must specify:<pre>
	 * sampleKeyPrefix.tipCount            = 10
	 * sampleKeyPrefix.[0] = path/to/tip-0.html
	 * sampleKeyPrefix.[1] = path/to/tip-1.html
	 * sampleKeyPrefix.[2] = path/to/tip-2.html
	 * # ...
	 * </pre>
	 * 
	 * @param tipIndexPrefs     the preferences node used to store the tip index
	 * @param tipResources      the resources that include the URLs of the tips
	 * @param tipResourceKeyPrefix    the key prefix for tips specific resources,
	 *     for example: "tipCreateNewPage"
	 */
	public TipOfTheDayPane(Preferences tipIndexPrefs, ResourceMap tipResources, String tipResourceKeyPrefix) {
		this(new ResourceTipOfTheDayModel(tipIndexPrefs, tipResources, tipResourceKeyPrefix), null);
	}
	
	
	/**
	 * Constructs a {@link TipOfTheDayPane} using a {@link ResourceMap} 
	 * that specifies the tip count and each tip URL, and storing the
	 * last-shown tip index in the specified preferences node.
	 * <p>
	 * For example, the {@code ResourceMap} must specify:
	 * 	sampleKeyPrefix.tipCount            = 10
	 * 	sampleKeyPrefix.[0] = path/to/tip-0.html
	 * 	sampleKeyPrefix.[1] = path/to/tip-1.html
	 * 	sampleKeyPrefix.[2] = path/to/tip-2.html
	 * 	# ...
	 * 
	 * @param tipIndexPrefs     the preferences node used to store the tip index
	 * @param tipResources      the resources that include the URLs of the tips
	 * @param tipResourceKeyPrefix    the key prefix for tips specific resources,
	 *     for example: "tipCreateNewPage"
	 * @param paneResources    the resources that includes all resources required
	 *      for this {@link TipOfTheDayPane}.
	 */
	public TipOfTheDayPane(Preferences tipIndexPrefs, ResourceMap tipResources, String tipResourceKeyPrefix, ResourceMap paneResources) {
		this(new ResourceTipOfTheDayModel(tipIndexPrefs, tipResources, tipResourceKeyPrefix), paneResources);
	}
	
	
	/**
	 * Constructs a {@link TipOfTheDayPane} using the given model.
	 * 
	 * @param model  the model that provides the tips and stores the viewed index
	 */
	public TipOfTheDayPane(TipOfTheDayModel model) {
		this(model, null);
	}
	
	/**
	 * Constructs a {@link TipOfTheDayPane} using the given model.
	 * 
	 * @param model  the model that provides the tips and stores the viewed index
	 * @param paneResources    the resources that includes all resources required
	 *      for this {@link TipOfTheDayPane}.
	 */
	public TipOfTheDayPane(TipOfTheDayModel model, ResourceMap paneResources) {
		super(paneResources);
		this.model = model;
		initComponents();
	}

	
	/**
	 * Initializes all content components.
	 */
	protected void initComponents() {
		JGComponentFactory factory = JGComponentFactory.getCurrent();
		// The cast relies on the factory returning a JEditorPane for static text, since setPage is
		// needed to load tip URLs.
		contentPane = (JEditorPane) factory.createStaticText("<html>Initial content</html>");

		// Loads a tip at construction time, which also advances and stores the index, so each new
		// pane shows the tip after the one shown last.
		goNext();
	}
	
	
	// Show Dialog **************************************************************
	
	/**
	 * Shows a modal dialog that contains the {@link TipOfTheDayPane}.
	 * <p>
	 * Important! You must execute this method in the EDT!
	 * 
	 * @param evt  the triggering event
	 * @param verification    method used to check the input before commit
	 */
	public void showDialog(EventObject evt, Verification verification) {
		TaskPaneBuilder.on(buildPane(verification))
			.resources(getResources())
			.parent(evt)
			.titleKey("TipOfTheDayPane.title")
			.showDialog();
	}
	
	
	/**
	 * Builds, configures, and returns the tip of the day pane.
	 * 
	 * @param verification    method used to check the input before commit
	 * 
	 * @return the {@link TaskPane} as defined above
	 */
	public TaskPane buildPane(Verification verification) {
		// Builds the actions from this object's annotated methods, so the next command is bound to
		// onNextPerformed.
		ActionMap map = Application.createActionMap(this);
		return TaskPaneBuilder.create()
			.resources(getResources())
			.mainInstructionIcon(UIManager.getIcon("OptionPane.informationIcon"))
			.mainInstructionTextKey("TipOfTheDayPane.mainInstruction")
			.content(buildContent())
			.commitCommands(CommandValue.CLOSE)
			.additionalCommands(map.get(ACTION_NEXT))
			.verification(verification)
			.initialFocusVisible(false)
			.preferredWidth(PreferredWidth.MEDIUM)
			.aspectRatio(AspectRatio.NARROW)
			.layoutType(LayoutType.WIDE)
			.build();
	}
	

	/**
	 * Always returns the same editor pane, so building several panes shares one component.
	 */
	protected JComponent buildContent() {
		return contentPane;
	}
	
	
	
	// Actions **********************************************************************
	
	@com.jgoodies.application.Action(id = ACTION_NEXT)
	public void onNextPerformed(ActionEvent e) {
		goNext();
	}
	
	
	/**
	 * Show the next tip.
	 */
	private void goNext() {
		// The index is advanced and persisted before loading, so a failing URL is still counted as
		// shown.
		URL nextTip = model.nextTip();
		try {
			contentPane.setPage(nextTip);
			// Reapplied after each page load, since setPage replaces the document and its style
			// sheet.
			HTMLUtils.addDefaultStyleSheetRule(contentPane);
		} catch (IOException ex) {
			// A tip that cannot be loaded is only logged; the pane keeps showing the previous
			// content.
			Logger.getLogger(getClass().getName()).warning("Can't show tip URL: " + nextTip);
		}
	}


	// Model *************************************************

	/**
	 * Abstract model of a {@link TipOfTheDayPane}.
	 */
	public static abstract class AbstractTipOfTheDayModel implements TipOfTheDayModel {
		private static final String TIP_INDEX_KEY = "tipIndex";
		private static final int TIP_INDEX_DEFAULT = 0;
		private final Preferences preferences;
		
		
		/**
		 * Creates a abstract tip-of-the-day model and stores
		 * the current index in the specified preference node.
		 * 
		 * @param tipIndexPrefs  the preferences node that stores the current index
		 */
		public AbstractTipOfTheDayModel(Preferences tipIndexPrefs) {
			preferences = tipIndexPrefs;
		}

		
		/**
		 * Wraps to 0 at the end; e.g. with 3 tips and a stored index of 2, the next tip is index
		 * 0. With no stored value the first tip shown is index 1, because the default 0 is
		 * incremented first.
		 */
		@Override
		public URL nextTip() {
			int index = getTipIndex();
			index++;
			// The check uses >=, so an index stored before the tip count shrank also wraps to 0.
			// With zero tips the index becomes 0 and getTip(0) is still called.
			if (index >= tipCount()) {
				index = 0;
			}
			setTipIndex(index);
			return getTip(index);
		}


		/**
		 * Returns the tip under the specified index.
		 * 
		 * @param index   the index of the requested tip
		 *    
		 * @return the tip found
		 */
		protected abstract URL getTip(int index);

		
		/**
		 * Returns the number of tips.
		 * 
		 * @return tip count.
		 */
		protected abstract int tipCount();
		
		
		private int getTipIndex() {
			// Stored per preferences node, so panes sharing a node share the rotation.
			return preferences.getInt(TIP_INDEX_KEY, TIP_INDEX_DEFAULT);
		}
		
		
		private void setTipIndex(int index) {
			preferences.putInt(TIP_INDEX_KEY, index);
		}
	}
	
	
	/**
	 * Tip of the day model that gets its tips from a List.
	 */
	public static class ListTipOfTheDayModel extends AbstractTipOfTheDayModel {
		private final List<URL> tips;
		
		
		/**
		 * Constructs a ListTipOfTheDayModel using the given list of tips and
		 * storing the last shown tip index in the specified
		 * preferences node.
		 * 
		 * @param tipIndexPrefs the preferences node used to store the tip index
		 * @param tips   the list of tips to be shown
		 */
		public ListTipOfTheDayModel(Preferences tipIndexPrefs, List<URL> tips) {
			super(tipIndexPrefs);
			this.tips = tips;
		}
		
		
		@Override
		protected URL getTip(int index) {
			// An empty list makes this throw, since nextTip still asks for index 0.
			return tips.get(index);
		}

		@Override
		protected int tipCount() {
			return tips.size();
		}

	}
	
	
	/**
	 * Tip of the day model that gets its tips from a resource map.
	 */
	public static class ResourceTipOfTheDayModel extends AbstractTipOfTheDayModel {
		private final ResourceMap resources;
		private final String resourceKeyPrefix;


		/**
		 * Creates a resource-based tip-of-the-day model.
		 * The tip count is specified under the {@code .tipCount} key and each
		 * tips' URL is specified under 0-indexed keys:
		 * <code><pre>
		 * tipKeyPrefix.tipCount = 20         | String = "20"
		 * tipKeyPrefix.[0] = .../tips/TipA.html  | A valid URL
		 * tipKeyPrefix.[1] = .../tips/TipB.html  | A valid URL
		 * ...
		 * </pre></code>
		 * 
		 * @param tipIndexPrefs        the preferences node that stores the current index
		 * @param resources        the resources that contain the tips and the tip count   
		 * @param resourceKeyPrefix     the key prefix for the tip count and the tip URLs
		 */
		public ResourceTipOfTheDayModel(Preferences tipIndexPrefs, ResourceMap resources, String resourceKeyPrefix) {
			super(tipIndexPrefs);
			this.resources = resources;
			this.resourceKeyPrefix = resourceKeyPrefix;
		}


		@Override
		protected URL getTip(int index) {
			// Builds keys such as prefix.[3], matching the documented resource layout.
			String tipPathKey = resourceKeyPrefix + ".[" + index + ']';
			return resources.getURL(tipPathKey);
		}


		@Override
		protected int tipCount() {
			String tipCountKey = resourceKeyPrefix + ".tipCount";
			// Read on every nextTip call, so the count must be present in the resource map.
			return resources.getInt(tipCountKey);
		}

	}

}
