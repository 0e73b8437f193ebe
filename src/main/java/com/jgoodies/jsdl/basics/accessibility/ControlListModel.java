package com.jgoodies.jsdl.basics.accessibility;

import com.jgoodies.application.Application;
import com.jgoodies.application.listener.Listeners;
import com.jgoodies.application.listener.MouseDoubleClickedListener;
import com.jgoodies.application.listener.PropertyChangeListener;
import com.jgoodies.binding.list.IndirectListModel;
import com.jgoodies.common.bean.Bean;
import com.jgoodies.jsdl.core.util.JSDLUtils;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * A JavaBeans model that holds a list of GUI controls and provides
 * behavior to sort their names and to resolve a selected control.
 *
 * @see ControlList
 */
public final class ControlListModel extends Bean {
  static final String PROPERTY_SORT_MODE = "sortMode";

  private static final String KEY_SORT_MODE = "control_list.sort_mode"; // NON-NLS


  // Instance Fields **********************************************************/

  /**
   * Holds the list of Components in the order they have been collected.
   */
  private final List<Component> elements;


  /**
   * Holds the element names in focus order, in other words, the list ordering
   * corresponds to the order of the elements.
   */
  private final List<String> elementNamesSortedByFocus;


  /**
   * Holds the element names sorted by name.
   */
  private final List<String> elementNamesSortedByName;


  /**
   * This model lists the element names; its contents is set
   * in function of the sort mode.
   */
  private final IndirectListModel elementNamesModel;


  private final ListSelectionModel elementNamesSelectionModel;


  // Instance Creation ********************************************************/

  /**
   * Constructs a ControlListModel for the given renderer and elements.
   *
   * @param renderer the strategy to produce strings to be displayed
   *     in this list
   * @param elements the frame's elements to select from
   */
  ControlListModel(ControlList.ControlListRenderer renderer, List<Component> elements) {
    this.elements = elements;
    this.elementNamesSortedByFocus = allDisplayStrings(renderer, elements);
    this.elementNamesSortedByName = new ArrayList<String>();
    this.elementNamesSortedByName.addAll(elementNamesSortedByFocus);
    Collections.sort(elementNamesSortedByName);
    this.elementNamesModel = new IndirectListModel();
    this.elementNamesSelectionModel = new DefaultListSelectionModel();
    elementNamesSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    initEventHandling();
  }


  private void initEventHandling() {
    Listeners.addPropertyChangeListener(this, PROPERTY_SORT_MODE, this);
    onSortModeChanged(null);
  }


  // Sorting and Sort Modes ***************************************************/

  /**
   * The sort modes.
   */
  protected enum SortMode {
    /**
     * Lists in Alphabetically order.
     */
    ALPHABETICAL,

    /**
     * Lists the entries in the order they appear on the frame.
     */
    FOCUS_TRAVERSAL_ORDER
  }


  // Selection Handling *******************************************************/

  /**
   * Returns the element that corresponds to the selected name (string)
   * in the {@link #getElementNamesSelectionModel()}. Resolves the selection
   * index if the list is not sorted by component focus.
   *
   * @return the selected element, or null if the selection is empty
   */
  public Component getSelectedElement() {
    if (getElementNamesSelectionModel().isSelectionEmpty()) {
      return null;
    }
    int selectionIndex = getElementNamesSelectionModel().getMinSelectionIndex();
    int originalIndex = mapSortedToOriginalIndex(selectionIndex);
    return elements.get(originalIndex);
  }


  // Accessing Models and Cursor **********************************************/

  /**
   * Provides access to the underlying list element model, for example
   * wanted by a JList.
   *
   * @return the component name list model to be used with a JList
   */
  public ListModel getElementNamesModel() {
    return elementNamesModel;
  }


  /**
   * Provides access to the list selection model used to select the
   * items in the {@link #getElementNamesModel()}.
   *
   * @return the list selection model used with the element names list
   */
  public ListSelectionModel getElementNamesSelectionModel() {
    return elementNamesSelectionModel;
  }


  // Accessing the Sort Mode **************************************************/

  /**
   * Returns the persisted value of the component sort mode.
   *
   * @return the persisted sort mode.
   * @see #setSortMode(SortMode)
   */
  public SortMode getSortMode() {
    Preferences userRoot = Application.getInstance().getContext().getUserPreferences();
    return SortMode.valueOf(userRoot.get(KEY_SORT_MODE, SortMode.FOCUS_TRAVERSAL_ORDER.name()));
  }


  /**
   * Persists the given sort mode and fires a property change.
   *
   * @param newValue the new component list order as persisted until changed
   * @see #getSortMode()
   */
  public void setSortMode(SortMode newValue) {
    SortMode oldValue = getSortMode();
    Preferences userRoot = Application.getInstance().getContext().getUserPreferences();
    userRoot.put(KEY_SORT_MODE, newValue.name());
    firePropertyChange(PROPERTY_SORT_MODE, oldValue, newValue);
  }


  /**
   * Checks and answers whether the preferred sort mode is the focus order.
   *
   * @return true if components are to be sorted in focus traversal order,
   *     false if in alphabetical order
   */
  private boolean isFocusOrder() {
    return getSortMode() == SortMode.FOCUS_TRAVERSAL_ORDER;
  }


  // Event Handling ***********************************************************/

  /**
   * Closes the pane that contains the double-clicked component.
   */
  @MouseDoubleClickedListener
  public static void onMouseDoubleClicked(MouseEvent evt) {
    JSDLUtils.closePaneFor(evt);
  }


  /**
   * Updates the name list when the user changes the order preference.
   */
  @PropertyChangeListener
  public void onSortModeChanged(PropertyChangeEvent evt) {
    elementNamesModel.setList(isFocusOrder() ? elementNamesSortedByFocus : elementNamesSortedByName);
  }


  // Helper Code **************************************************************/

  /**
   * For each component in the given elements list, obtains a display string
   * using the given renderer.
   *
   * @param renderer the renderer to obtain a String from each component
   * @param components the components whose strings shall be returned
   * @return the transformed list of component strings created through
   *    the given renderer
   */
  protected static List<String> allDisplayStrings(ControlList.ControlListRenderer renderer, List<Component> components) {
    List<String> result = new ArrayList<String>();
    for (Component element : components) {
      result.add(renderer.displayString(element));
    }
    return result;
  }


  /**
   * Resolves the selection index if the list is not sorted by component focus
   * to the original unsorted index. For example, when the user selects the
   * second entry in the alphabetically sorted list, obtains the index
   * of this element at the unsorted list, for example 17.
   *
   * @param selectionIndex index into the selection model with the user
   *    selected index, usually the first selected one
   * @return the selected index in the original unsorted list
   */
  protected int mapSortedToOriginalIndex(int selectionIndex) {
    if (isFocusOrder()) {
      return selectionIndex;
    }
    // If multiple elements have the same name, the first one in focus order is used.
    String selectedElementName = elementNamesSortedByName.get(selectionIndex);
    return elementNamesSortedByFocus.indexOf(selectedElementName);
  }
}
