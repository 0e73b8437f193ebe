package com.jgoodies.jsdl.common.builder;

import com.jgoodies.application.ResourceMap;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a non-opaque panel that lays out components in a grid of
 * columns and rows. Columns and rows are described by comma-separated
 * specs {@code [alignment:]size[:grow]}, for example
 * {@code "pref, 6dlu, fill:default:grow"}; {@code N*(spec)} repeats a spec.
 * Each {@code add} is followed by the component's cell:
 * <pre>
 * FormBuilder.create()
 *     .columns("pref, $lcgap, fill:pref:grow")
 *     .rows("p, $rg, p")
 *     .add(label).xy(1, 1)
 *     .add(field).xy(3, 1)
 *     .add(list).xyw(1, 3, 3)
 *     .build();
 * </pre>
 */
public final class FormBuilder {

	private final FormLayout layout = new FormLayout();
	private final JPanel panel = new JPanel(layout);
	private ResourceMap resources;

	private FormBuilder() {
		panel.setOpaque(false);
	}

	public static FormBuilder create() {
		return new FormBuilder();
	}


	// Configuration **********************************************************

	/**
	 * Sets the column specs; the args are formatted into the spec
	 * as {@link String#format} does.
	 */
	public FormBuilder columns(String encodedColumnSpecs, Object... args) {
		layout.setColumnSpecs(format(encodedColumnSpecs, args));
		return this;
	}

	/**
	 * Sets the row specs; the args are formatted into the spec
	 * as {@link String#format} does.
	 */
	public FormBuilder rows(String encodedRowSpecs, Object... args) {
		layout.setRowSpecs(format(encodedRowSpecs, args));
		return this;
	}

	/**
	 * Sets the resources used by {@link #addI15d(String)}.
	 */
	public FormBuilder resources(ResourceMap resources) {
		this.resources = resources;
		return this;
	}


	// Adding Components ******************************************************

	public Cell add(Component component) {
		return new Cell(true, component);
	}

	/**
	 * Adds the component only if {@code expression} is true;
	 * otherwise the component may be {@code null}.
	 */
	public Cell add(boolean expression, Component component) {
		return new Cell(expression, component);
	}

	/**
	 * Adds a label whose text is the key's string in this builder's resources.
	 */
	public Cell addI15d(String resourceKey) {
		return add(new JLabel(resources.getString(resourceKey)));
	}

	/**
	 * Adds the given components side by side in one cell.
	 */
	public Cell addBar(JComponent... components) {
		StringBuilder columnSpecs = new StringBuilder();
		for (int i = 0; i < components.length; i++) {
			columnSpecs.append(i == 0 ? "pref" : ", $rg, pref");
		}
		FormBuilder bar = create().columns(columnSpecs.toString()).rows("pref");
		for (int i = 0; i < components.length; i++) {
			bar.add(components[i]).xy(2 * i + 1, 1);
		}
		return add(bar.build());
	}


	// Building ***************************************************************

	public JPanel build() {
		return panel;
	}


	// Helper Code ************************************************************

	private static String format(String encodedSpecs, Object... args) {
		return args.length > 0 ? String.format(encodedSpecs, args) : encodedSpecs;
	}


	/**
	 * Places a just added component in its cell; columns and rows start at 1.
	 */
	public final class Cell {

		private final boolean expression;
		private final Component component;

		private Cell(boolean expression, Component component) {
			this.expression = expression;
			this.component = component;
		}

		public FormBuilder xy(int col, int row) {
			return place(col, row, 1, 1, null);
		}

		/**
		 * @param alignment horizontal and vertical alignment, e.g. {@code "fill, top"}
		 */
		public FormBuilder xy(int col, int row, String alignment) {
			return place(col, row, 1, 1, alignment);
		}

		public FormBuilder xyw(int col, int row, int colSpan) {
			return place(col, row, colSpan, 1, null);
		}

		/**
		 * @param alignment horizontal and vertical alignment, e.g. {@code "center, top"}
		 */
		public FormBuilder xywh(int col, int row, int colSpan, int rowSpan, String alignment) {
			return place(col, row, colSpan, rowSpan, alignment);
		}

		private FormBuilder place(int col, int row, int colSpan, int rowSpan, String alignment) {
			if (expression) {
				panel.add(component, new FormLayout.Constraints(col, row, colSpan, rowSpan, alignment));
			}
			return FormBuilder.this;
		}
	}

}
