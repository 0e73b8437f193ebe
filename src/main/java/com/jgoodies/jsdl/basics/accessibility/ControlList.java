package com.jgoodies.jsdl.basics.accessibility;

import com.jgoodies.application.Action;
import com.jgoodies.application.Application;
import com.jgoodies.application.ResourceMap;
import com.jgoodies.common.base.Strings;
import com.jgoodies.jsdl.common.action.ActionObject;
import com.jgoodies.jsdl.component.JGActionLink;
import com.jgoodies.jsdl.component.JGHelpLink;
import com.jgoodies.jsdl.component.JGMenuLink;
import com.jgoodies.jsdl.component.JGSearchField;
import com.jgoodies.jsdl.core.util.JSDLUtils;

import java.awt.AWTEvent;
import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * The ControlList shows a dialog that lists the enabled, focusable
 * input elements of the window that contains the event source,
 * and activates the element the user has selected.
 * <p>
 * The ControlList is activated through the action with the name defined by
 * the public constant {@link #ACTION_SHOW}, or through the key stroke
 * passed to one of the static install methods.<p>
 *
 * The easiest strategy is to invoke {@link #install()} and to configure your
 * key binding in the application's resource file. Here's an example:
 * <pre><code>
 * ControlList.Show.Action.accelerator = ctrl COMMA
 * </code></pre>
 *
 * The ControlList holds a {@link ComponentVisitorFilter}
 * to determine whether a component is included in the list or not. Also,
 * it holds a {@link ControlListRenderer} that produces the strings
 * displayed for the listed components.<p>
 *
 * Components can be excluded from the list via {@link #exclude(JComponent)}.
 */
public class ControlList extends ActionObject {


  // Accessible Constants ***************************************************/

  public static final String ACTION_SHOW = "ControlList.Show";


  // Client Property Constants **********************************************/

  private static final String KEY_ELEMENT_LIST_EXCLUDE        = "ControlList.exclude";
  private static final String KEY_ELEMENT_LIST_COMPONENT_TYPE = "ControlList.componentType";


  // Accessing the Singleton ************************************************/

  private static ControlList instance;


  // Fields *****************************************************************/

  /**
   * Holds the strategy used to decide if a component is included
   * in the list or not.
   */
  private final ComponentVisitorFilter filter;


  /**
   * Holds the strategy used to obtain the displayed strings for the
   * listed elements.
   */
  private final ControlListRenderer renderer;


  /**
   * Holds the resources used for the list dialog content.
   */
  private final ResourceMap resources;


  /**
   * The listener instance to be added or removed to the Toolkit.
   */
  private AWTEventListener showDialogHandler;


  // Instance Creation ******************************************************/

  /**
   * Constructs a ControlList for the given component filter, renderer
   * and resources.
   *
   * @param filter  determines which components are included in the list
   * @param renderer renders the ControlList dialog elements
   * @param resources obtains the dialog UI resources
   */
  public ControlList(ComponentVisitorFilter filter, ControlListRenderer renderer, ResourceMap resources) {
    this.filter    = filter;
    this.renderer  = renderer;
    this.resources = resources;
  }


  // Accessing the Singleton ************************************************/

  /**
   * Gives access to the current control list.
   *
   * @return the ControlList singleton instance or <code>null</code>
   *     if this class is not installed.
   * @see #install(KeyStroke)
   */
  public static ControlList getInstance() {
    return instance;
  }


  // Installation ***********************************************************/

  /**
   * Installs the ControlList with an AWT event listener.
   * The KeyStroke used to activate the control list is determined
   * by the resource key <code>ControlList.Show.Action.accelerator</code>.
   */
  public static void install() {
    ResourceMap resources = Application.getResourceMap(ControlList.class);
    KeyStroke keyStroke = resources.getKeyStroke("ControlList.Show.Action.accelerator"); // NON-NLS
    install(keyStroke);
  }


  /**
   * Installs a default ControlList with an AWT event listener
   * that reacts to the given key stroke.<p>
   *
   * To use a custom ControlList, for example a subclass that modifies
   * the behavior, use the {@link #install(KeyStroke, ControlList)} method.
   *
   * @param showDialogKey  the KeyStroke used to activate the control list
   */
  public synchronized static void install(KeyStroke showDialogKey) {
    ResourceMap resources = Application.getResourceMap(ControlList.class);
    install(
            showDialogKey,
            new ControlList(new DefaultControlListFilter(), new DefaultControlListRenderer(resources), resources));
  }


  /**
   * Installs the given ControlList instance
   * with the given KeyStroke used to activate the control list.
   * The key stroke is also set as accelerator of the show action.
   * A ControlList installed before is uninstalled first.
   *
   * @param showDialogKey  the KeyStroke used to activate the control list
   * @param controlList  the control list to be installed
   */
  public synchronized static void install(KeyStroke showDialogKey, ControlList controlList) {
    uninstall();
    instance = controlList;
    instance.showDialogHandler = new ShowDialogHandler(showDialogKey);
    Toolkit.getDefaultToolkit().addAWTEventListener(instance.showDialogHandler, AWTEvent.KEY_EVENT_MASK);

    // Set the KeyStroke as accelerator for the ShowAction
    instance.getAction(ACTION_SHOW).putValue(AbstractAction.ACCELERATOR_KEY, showDialogKey);
  }


  /**
   * Ends the key stroke recognition and removes the AWT listener registered
   * with the Toolkit.
   */
  public synchronized static void uninstall() {
    if (instance != null) {
      Toolkit.getDefaultToolkit().removeAWTEventListener(instance.showDialogHandler);
    }
    instance = null;
  }


  // Component Exclusion and Type Marking ***********************************/

  /**
   * Excludes the given component from being added to the list.
   * Useful to exclude explanatory items from the list,
   * such as "Learn more...".
   *
   * @param c the component to be excluded
   */
  public static void exclude(JComponent c) {
    c.putClientProperty(KEY_ELEMENT_LIST_EXCLUDE, Boolean.TRUE);
  }


  /**
   * Checks and answers whether the given component is excluded from being
   * added to the ControlList.
   *
   * @param c the component to be checked
   * @return true if c has been excluded, false if it is not
   * @see #exclude(JComponent)
   */
  public static boolean isExcluded(Component c) {
    if (!(c instanceof JComponent)) {
      return false;
    }
    JComponent jc = (JComponent) c;
    return jc.getClientProperty(KEY_ELEMENT_LIST_EXCLUDE) != null;
  }


  /**
   * Marks a component with a text that identifies the type
   * of the component. This type string is used by {@link ControlListRenderer}s
   * to mark controls. Example: a custom folder tree component
   * that is based on JTree can be marked with the type string "Folder Tree".
   *
   * @param c the component to be marked
   * @param type a string that identifies the component type
   * @see #getTypeString(Component)
   */
  public static void setTypeString(JComponent c, String type) {
    c.putClientProperty(KEY_ELEMENT_LIST_COMPONENT_TYPE, type);
  }


  /**
   * Retrieves and answers the type string of the given component, that
   * is used by {@link ControlListRenderer} to mark the specific component.
   *
   * @param c the component whose type string shall be obtained
   * @return the type string of the component as set by
   *     {@link #setTypeString(JComponent, String)}.
   */
  public static String getTypeString(Component c) {
    if (!(c instanceof JComponent)) {
      return null;
    }
    JComponent jc = (JComponent) c;
    Object value = jc.getClientProperty(KEY_ELEMENT_LIST_COMPONENT_TYPE);
    return value instanceof String ? (String) value : null;
  }


  // Actions ****************************************************************/

  /**
   * Used to avoid multiple simultaneous invocations of the ControlList
   * dialog.
   */
  private boolean temporarilyDisabled = false;

  /**
   * Shows the dialog and activates the selected element.
   *
   * @param e the key event whose source determines the parent window
   * @see #showDialogAndActivateSelectedComponent(EventObject)
   */
  private void onKeyTyped(KeyEvent e) {
    showDialogAndActivateSelectedComponent(e);
  }


  /**
   * Shows the dialog and activates the selected element.
   *
   * @param e the event whose source determines the parent window
   */
  @Action(id = ACTION_SHOW)
  public void onShowPerformed(ActionEvent e) {
    showDialogAndActivateSelectedComponent(e);
  }


  /**
   * Displays a dialog for the parent of the given event source, and
   * activates the selected element.
   *
   * @param e the event whose source determines the dialog's parent
   */
  public void showDialogAndActivateSelectedComponent(EventObject e) {
    if (temporarilyDisabled) {
      return;
    }
    Window window = getWindow(e);
    if (window == null || isControlListDialog(window)) {
      return;
    }
    temporarilyDisabled = true;
    List<Component> elements = AccessibilityUtils.visitAndCollectComponents(window, filter);
    ControlListModel model = new ControlListModel(renderer, elements);
    boolean proceed = new ControlListView(model, resources).showDialog(e);

    /*
     * Re-enable later, after pending events have been processed.
     */
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        temporarilyDisabled = false;
      }
    });

    if (proceed) {
      activate(model.getSelectedElement());
    }
  }


  /**
   * Activates the given component by requesting the focus in its window;
   * an AbstractButton is additionally clicked.
   *
   * @param c the component to be activated
   */
  protected void activate(Component c) {
    if (c == null) {
      return;
    }
    c.requestFocusInWindow();
    if (c instanceof AbstractButton) {
      ((AbstractButton) c).doClick();
    }
  }


  // Helper Code ************************************************************/

  /**
   * Looks up the window for the source of the given event.
   *
   * @param e the event that provides the parent window
   * @return the window of the event's source component
   */
  private static Window getWindow(EventObject e) {
    Object source = e.getSource();
    Component c = source instanceof Component ? (Component) source : null;
    return JSDLUtils.getWindowForComponent(c);
  }


  /**
   * Checks and answers if the given window is a dialog marked as
   * ControlListView.
   *
   * @param w the window to check
   * @return true if <code>w</code> is a dialog and client property
   *     ControlListView is defined, otherwise false.
   */
  private static boolean isControlListDialog(Window w) {
    if (!(w instanceof JDialog)) {
      return false;
    }
    JRootPane rootPane = ((JDialog) w).getRootPane();
    return rootPane != null && Boolean.TRUE.equals(rootPane.getClientProperty(ControlListView.DIALOG_MARKER));
  }


  // AWTEventListener *************************************************************/

  /**
   * An AWT event handler that intercepts the configured key stroke and
   * shows the ControlList dialog for the parent window of the source
   * of the key event.
   */
  private static final class ShowDialogHandler implements AWTEventListener {

    private final KeyStroke openKeyStroke;

    ShowDialogHandler(KeyStroke openKeyStroke) {
      this.openKeyStroke = openKeyStroke;
    }

    /**
     * Handles the event if it is a key event matching the open key stroke.
     *
     * @param event the key event
     */
    public void eventDispatched(AWTEvent event) {
      if ((event instanceof KeyEvent) &&
              openKeyStroke.equals(AWTKeyStroke.getAWTKeyStrokeForEvent((KeyEvent) event))) {
        ControlList.getInstance().onKeyTyped((KeyEvent) event);
      }
    }
  }


  // Default ControlListFilter and Renderer *******************************************/

  /**
   * A default implementation of ComponentVisitorFilter that decides
   * which components are listed by a ControlList.
   * It answers <code>true</code> for input elements that have an accessible
   * name or tooltip, are enabled, focusable, and not excluded.
   */
  public static final class DefaultControlListFilter implements ComponentVisitorFilter {
    public boolean accept(Component c) {
      return AccessibilityUtils.isInputElement(c)
              && AccessibilityUtils.hasAccessibleInfo(c)
              && c.isEnabled()
              && c.isFocusable()
              && !isExcluded(c);
    }
  }


  /**
   * Describes strategies used to produce strings for components in a control
   * list. Mainly used to specialize the strings for certain component types.
   *
   * @see DefaultControlListRenderer
   */
  public static interface ControlListRenderer {

    /**
     * For the given component that has been added to the control list,
     * answers the string as it will appear in the list. These strings
     * are also used for alphabetical sorting.
     *
     * @param c the component whose display string shall be returned
     * @return the display string for the component
     */
    String displayString(Component c);
  }


  /**
   * The default implementation of a {@link ControlListRenderer} for
   * a {@link ControlList}. Appends a component type string and
   * a state string to the component's accessible info.
   */
  public static class DefaultControlListRenderer implements ControlListRenderer {

    // Instance Fields ******************************************************/

    private final ResourceMap resources;
    private final JList       comboRendererList = new JList(); // Used to access a JComboBox renderer


    // Instance Creation ****************************************************/

    public DefaultControlListRenderer(ResourceMap resources) {
      this.resources = resources;
    }


    // Rendering ************************************************************/

    /**
     * Renders the given component for display in a {@link ControlList}.
     * The created string consists of the component's accessible info, optionally
     * followed by a type string and an optional state string.
     *
     * @param c the component whose string shall be rendered
     * @return the component's string for display in a ControlList
     */
    public String displayString(Component c) {
      StringBuilder builder = new StringBuilder();
      builder.append(AccessibilityUtils.getAccessibleInfo(c));
      String type = typeString(c);
      if (type != null) {
        builder.append(" ").append(type); // NON-NLS
      }
      Object state = getState(c);
      if (state != null) {
        builder.append(" ").append(state.toString()); // NON-NLS
      }
      return builder.toString();
    }


    /**
     * Answers a string that identifies the given component's type.
     * Prefers type strings set through
     * {@link ControlList#setTypeString(JComponent, String)}.
     * If no such type string has been set, we determine one in function
     * of the component class.
     *
     * @param c the component whose type string shall be computed
     * @return a string that identifies the component's type
     */
    protected String typeString(Component c) {
      String componentType = getTypeString(c); // Programmatically set component type
      if (componentType != null) {
        return componentType;
      }

      String key = typeStringResourceKey(c);
      if (key == null) {
        return null;
      }
      return resources.getString("ControlListRenderer.type." + key);
    }


    /**
     * Answers the resource key suffix for the given component's type.
     * The type string is then looked up with the key
     * <code>"ControlListRenderer.type." + suffix</code>.
     *
     * @param c the component whose type key shall be computed
     * @return the key suffix for the component's type, or null if none
     */
    protected String typeStringResourceKey(Component c) {
      if (c instanceof JGSearchField) {
        return "UIFSearchField";
      }
      if (c instanceof JTextField) {
        JTextField tf = (JTextField) c;
        return "JTextField." + (tf.isEditable() ? "editable" : "nonEditable");
      }
      if (c instanceof JTextArea) {
        JTextArea txa = (JTextArea) c;
        return "JTextArea." + (txa.isEditable() ? "editable" : "nonEditable");
      }
      if (c instanceof JTextComponent) {
        return "JTextComponent";
      }
      if (c instanceof JCheckBox) {
        return "JCheckBox";
      }
      if (c instanceof JRadioButton) {
        return "JRadioButton";
      }
      if (c instanceof JButton) {
        return "JButton";
      }
      if (c instanceof JMenu) {
        return "JMenu";
      }
      if (c instanceof JGActionLink) {
        return "ActionLink";
      }
      if (c instanceof JGHelpLink) {
        return "HelpLink";
      }
      if (c instanceof JGMenuLink) {
        return "MenuLink";
      }
      if (c instanceof AbstractButton) {
        return "AbstractButton";
      }
      if (c instanceof JComboBox) {
        JComboBox combo = (JComboBox) c;
        return "JComboBox." + (combo.isEditable() ? "editable" : "nonEditable");
      }
      if (c instanceof JSpinner) {
        return "JSpinner";
      }
      if (c instanceof JList) {
        return "JList";
      }
      if (c instanceof JTable) {
        return "JTable";
      }
      if (c instanceof JTree) {
        return "JTree";
      }
      return null;
    }


    /**
     * Answers info about a component's state. This method is called when
     * the display string is created. Cases: a selected non-push button,
     * the text of a text component, the selected item of a combo box,
     * and the value of a slider or spinner.<p>
     *
     * Never ever let a password appear in the control list.<p>
     *
     * Text might contain line breaks; we use
     * {@link #toSingleLine(String)} to replace them by spaces.
     *
     * @param c the component whose state shall be described
     * @return an object that describes the components state
     */
    protected Object getState(Component c) {
      // A JCheckBox or JRadioButton that is selected
      if (c instanceof AbstractButton && !(c instanceof JButton)) {
        AbstractButton b = (AbstractButton) c;
        if (b.isSelected()) {
          return resources.getString("ControlListRenderer.state.selected");
        }

      } else if (c instanceof JPasswordField) {
        return null;

      } else if (c instanceof JTextComponent) {   // text field, area or pane
        JTextComponent tc = (JTextComponent) c;
        return toSingleLine(tc.getText());

        // The combo box to string mapping is basic
      } else if (c instanceof JComboBox) {
        JComboBox cb = (JComboBox) c;
        // Let's check whether the list cell renderer provides an accessible name
        ListCellRenderer renderer = cb.getRenderer();
        Component rc = renderer.getListCellRendererComponent(comboRendererList, cb.getSelectedItem(), cb.getSelectedIndex(), true, false);
        String rendererAccessibleName = rc.getAccessibleContext().getAccessibleName();
        return Strings.isNotBlank(rendererAccessibleName)
                ? rendererAccessibleName
                : cb.getSelectedItem();

      } else if (c instanceof JSlider) {
        JSlider sl = (JSlider) c;
        return sl.getValue();

      } else if (c instanceof JSpinner) {
        JSpinner sp = (JSpinner) c;
        return sp.getValue();
      }
      return null; // none provided
    }


    /**
     * Transforms a multi-line string into a single line string for
     * use in a list. Replaces all LF characters with spaces;
     * CR characters are left as they are.
     *
     * @param multiLineText the multi-line text to condense
     * @return the multi-line string condensed to a one line string
     */
    protected String toSingleLine(String multiLineText) {
      return multiLineText.replace('\n', ' ');
    }

  }

}
