package com.jgoodies.jsdl.basics.accessibility;

import com.jgoodies.application.ResourceMap;
import com.jgoodies.application.listener.Listeners;
import com.jgoodies.binding.binder.BeanBinder;
import com.jgoodies.binding.binder.Binders;
import com.jgoodies.common.base.Preconditions;
import com.jgoodies.jsdl.common.builder.FormBuilder;
import com.jgoodies.jsdl.component.JGComponentFactory;
import com.jgoodies.jsdl.core.AspectRatio;
import com.jgoodies.jsdl.core.CommandValue;
import com.jgoodies.jsdl.core.PreferredWidth;
import com.jgoodies.jsdl.core.pane.task.TaskPane;
import com.jgoodies.jsdl.core.pane.task.TaskPaneBuilder;

import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JRadioButton;

/**
 * The visual part of the ControlList; displays the dialog.
 *
 * @see ControlList
 */
final class ControlListView {

  static final String DIALOG_MARKER = "ControlListView";

  // Instance Fields **********************************************************/

  /**
   * The ControlList model that provides the list.
   */
  private final ControlListModel model;


  /**
   * The resources for this view.
   */
  private final ResourceMap resources;


  /**
   * The list with the element names to select from.
   */
  private JList elementNameList;

  /**
   * The radio buttons to select whether the components shall be sorted
   * alphabetically or in focus traversal order.
   */
  private JRadioButton sortByFocusOrderRadio;
  private JRadioButton sortByNameRadio;


  // Instance Creation ********************************************************/

  /**
   * Constructs a view for the given model and resources.
   *
   * @param model the model that provides the list model
   * @param resources the Component's resources
   */
  ControlListView(ControlListModel model, ResourceMap resources) {
    this.model = Preconditions.checkNotNull(model, "The model must not be null.");
    this.resources = Preconditions.checkNotNull(resources, "The resource map must not be null.");

    initComponents();
    initBindings();
    initEventHandling();
  }


  // Component Creation *******************************************************/

  private void initComponents() {
    JGComponentFactory factory = JGComponentFactory.getCurrent();

    elementNameList = factory.createList();
    elementNameList.getAccessibleContext().setAccessibleName(resources.getString("ControlListView.list.accessibleName"));

    sortByFocusOrderRadio = factory.createRadioButton(
            resources.getString("ControlListView.sortByFocusOrder.text"),
            resources.getString("ControlListView.sortByFocusOrder.accessibleName"));
    sortByNameRadio = factory.createRadioButton(
            resources.getString("ControlListView.sortByName.text"),
            resources.getString("ControlListView.sortByName.accessibleName"));
  }


  // Binding to the Model *****************************************************/

  /**
   * Binds this view to its model.
   */
  private void initBindings() {
    BeanBinder binder = Binders.binderFor(model);
    binder.bind(model.getElementNamesModel(), model.getElementNamesSelectionModel()).to(elementNameList);
    binder.bindProperty(ControlListModel.PROPERTY_SORT_MODE).to(sortByFocusOrderRadio, ControlListModel.SortMode.FOCUS_TRAVERSAL_ORDER);
    binder.bindProperty(ControlListModel.PROPERTY_SORT_MODE).to(sortByNameRadio, ControlListModel.SortMode.ALPHABETICAL);
  }


  private void initEventHandling() {
    Listeners.addMouseDoubleClickedListener(elementNameList, model);
  }


  // Showing the Dialog *******************************************************/

  /**
   * Configures the dialog and shows it. The dialog's root pane is marked
   * with the client property {@link #DIALOG_MARKER}.
   *
   * @param evt the event that triggered the dialog
   * @return true if the user has not cancelled the dialog, otherwise false
   */
  boolean showDialog(EventObject evt) {
    TaskPaneBuilder builder = TaskPaneBuilder.create()
            .resources(resources)
            .titleKey("ControlListView.title")
            .mainInstructionTextKey("ControlListView.mainInstruction")
            .mainInstructionLabelsContent(true)
            .content(buildContent())
            .commitCommands(CommandValue.OK, CommandValue.CLOSE)

            .preferredWidth(PreferredWidth.LARGE)
            .aspectRatio(AspectRatio.NARROW)
            .marginContentTop(0);
    TaskPane pane = builder.build();

    JDialog dialog = builder.createDialog();
    dialog.getRootPane().putClientProperty(DIALOG_MARKER, Boolean.TRUE);
    dialog.setVisible(true);
    dialog.dispose();

    return !pane.isCancelled();
  }


  private JComponent buildContent() {
    return FormBuilder.create()
            .columns("p, $lcgap, fill:pref:grow")
            .rows("f:d:g, $rg, p")
            .resources(resources)

            .add(elementNameList).xyw(1, 1, 3)

            .addI15d("ControlListView.sortBy").xy(1, 3)
            .addBar(sortByFocusOrderRadio, sortByNameRadio).xy(3, 3)
            .build();
  }

}
