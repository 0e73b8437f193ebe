package com.jgoodies.jsdl.basics.accessibility;

import com.jgoodies.common.base.Strings;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

/**
 * Utility methods that support accessibility.
 */
public final class AccessibilityUtils {

  // Instance Creation ****************************************************/

  private AccessibilityUtils() {
    // Just to override the default constructor and make it private.
  }

  // Logic ****************************************************************/


  /**
   * Checks and answers if the given component is primarily an input element,
   * as opposed to explanatory and navigation elements, such as labels
   * or menus. Text components that accept focus requests, buttons other
   * than menus, sliders, spinners, combo boxes, lists, tables and trees
   * are input elements.
   * <p>
   * This method is used by the {@link ControlList} to find out
   * whether a component shall be added to the list.
   *
   * @param c the component to check
   * @return true if <code>c</code> is a input element, false otherwise.
   */
  public static boolean isInputElement(Component c) {
    return c instanceof JTextComponent && ((JTextComponent) c).isRequestFocusEnabled()
            || c instanceof AbstractButton && !(c instanceof JMenu)
            || c instanceof JSlider
            || c instanceof JSpinner
            || c instanceof JComboBox
            || c instanceof JList
            || c instanceof JTable
            || c instanceof JTree;
  }


  /**
   * Checks and answers if the given component has an accessible name
   * or a tooltip text.
   *
   * @param c the component to check
   * @return true if <code>c</code> has an accessible info, false otherwise.
   * @throws NullPointerException if <code>c</code> is null
   */
  public static boolean hasAccessibleInfo(Component c) {
    return Strings.isNotBlank(getAccessibleInfo(c));
  }

  /**
   * Answers the accessible info text of the given component;
   * prefers the accessible name over the tooltip.
   *
   * @param c the component to access
   * @return the trimmed accessible name without a trailing colon,
   *     if the accessible name is not blank;
   *     otherwise the tooltip text of a JComponent; otherwise null
   */
  public static String getAccessibleInfo(Component c) {
    String accessibleName = c.getAccessibleContext().getAccessibleName();
    if (Strings.isNotBlank(accessibleName)) {
      String trimmedName = accessibleName.trim();
      return trimmedName.endsWith(":") // NON-NLS
              ? trimmedName.substring(0, trimmedName.length() - 1)
              : trimmedName;
    }
    if (c instanceof JComponent) {
      return ((JComponent) c).getToolTipText();
    }
    return null;
  }


  /**
   * Collects all showing components for that the given filter
   * answers true. The children of the given container are visited in
   * their container order; children that are not accepted and that are
   * containers themselves are visited recursively.
   *
   * @param parent the container to visit
   * @param visitor the component filter to be used
   * @return a list of components for that the given component filter
   *     answers <code>true</code>
   */
  public static List<Component> visitAndCollectComponents(Container parent, ComponentVisitorFilter visitor) {
    List<Component> result = new ArrayList<Component>();
    for (Component child : parent.getComponents()) {
      if (child.isShowing()) { // Includes only visible components
        if (visitor.accept(child)) {
          result.add(child);
        } else if (child instanceof Container) {
          result.addAll(visitAndCollectComponents((Container) child, visitor));
        }
      }
    }
    return result;
  }
}
