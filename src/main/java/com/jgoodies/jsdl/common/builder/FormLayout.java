/*
 * Turns column and row spec strings into Spec arrays and records each added component's
 * Constraints. Specs must be set before components are added, because addLayoutComponent checks
 * each cell against the current column and row counts. Preferred and minimum sizes sum the
 * per-column and per-row sizes from sizes() and add the insets. layoutContainer also stretches or
 * shrinks the growing columns and rows to fit the parent, turns the sizes into cell origins, and
 * places each component by its alignment. Nothing is cached, so every call recomputes from the
 * current components.
 */
package com.jgoodies.jsdl.common.builder;

import com.jgoodies.jsdl.core.util.JSDLUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lays out components in a grid of columns and rows that are described
 * by encoded specs such as {@code "pref, 6dlu, fill:default:grow"}.
 * Each component sits in a cell set by {@link Constraints}.
 * <p>
 * Column widths and row heights are constants or the largest preferred
 * size of the components that lie only in that column or row.
 * Extra space goes evenly to the growing columns and rows; if space
 * is missing, the growing columns and rows shrink first.
 */
final class FormLayout implements LayoutManager2 {

	/**
	 * Alignment codes; -1 stands for "none" in parseAlignment and in Constraints.
	 */
	static final int FILL = 0;
	static final int START = 1;
	static final int CENTER = 2;
	static final int END = 3;

	/**
	 * CONSTANT sizes use Spec.pixels. PREF and DEFAULT take the size of their components, and
	 * DEFAULT switches to minimum sizes when the minimum layout size is computed.
	 */
	private static final int CONSTANT = 0;
	private static final int PREF = 1;
	private static final int DEFAULT = 2;

	/**
	 * The repeated spec may not contain parentheses, so "2*(p, 3dlu)" expands to "p, 3dlu, p,
	 * 3dlu".
	 */
	private static final Pattern REPEAT = Pattern.compile("(\\d+)\\s*\\*\\s*\\(([^()]*)\\)");

	/**
	 * With empty arrays every cell check fails, so columns and rows must be set first.
	 */
	private Spec[] columns = new Spec[0];
	private Spec[] rows = new Spec[0];
	/**
	 * Keyed by component, so adding a component again replaces its cell.
	 */
	private final Map<Component, Constraints> constraintsMap = new HashMap<>();


	// Specs ******************************************************************

	void setColumnSpecs(String encodedSpecs) {
		// Columns parse as horizontal: dlu converts along X, and only left and right are allowed
		// as side alignments.
		columns = parseSpecs(encodedSpecs, true);
	}

	void setRowSpecs(String encodedSpecs) {
		rows = parseSpecs(encodedSpecs, false);
	}

	private static Spec[] parseSpecs(String encodedSpecs, boolean horizontal) {
		List<Spec> specs = new ArrayList<>();
		// Repeats are expanded before splitting, because a repeated spec can itself contain
		// commas.
		for (String token : expandRepeats(encodedSpecs).split(",")) {
			// Lowercasing with a fixed locale makes keywords match regardless of case and of the
			// default locale.
			String trimmed = token.trim().toLowerCase(Locale.ENGLISH);
			// Empty tokens are left by a repeat with count 0.
			if (!trimmed.isEmpty()) {
				specs.add(parseSpec(trimmed, horizontal));
			}
		}
		return specs.toArray(new Spec[0]);
	}

	/**
	 * Replaces each {@code N*(spec)} by N comma-separated copies of spec.
	 */
	private static String expandRepeats(String encodedSpecs) {
		Matcher matcher = REPEAT.matcher(encodedSpecs);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			int count = Integer.parseInt(matcher.group(1));
			String repeated = String.join(", ", Collections.nCopies(count, matcher.group(2)));
			// quoteReplacement keeps the "$" of names such as "$rg" from being read as a group
			// reference.
			matcher.appendReplacement(buffer, Matcher.quoteReplacement(repeated));
		}
		matcher.appendTail(buffer);
		return buffer.toString();
	}

	/**
	 * Parses {@code [alignment:]size[:grow]}.
	 */
	private static Spec parseSpec(String encodedSpec, boolean horizontal) {
		// For example, "fill:default:grow" splits into "fill", "default" and "grow".
		String[] parts = encodedSpec.split(":");
		int index = 0;
		// Columns fill their cells by default and rows center.
		int alignment = horizontal ? FILL : CENTER;
		if (parts.length > 1) {
			// A first part counts as an alignment only if it names one for this axis. Otherwise it
			// is read as the size, so "pref:grow" works, and "left:pref" in a row fails as an
			// unknown size.
			int parsed = parseAlignment(parts[0].trim(), horizontal);
			if (parsed >= 0) {
				alignment = parsed;
				index++;
			}
		}
		// This is reached when the spec holds only colons, since split then returns no parts.
		if (index >= parts.length) {
			throw new IllegalArgumentException("Missing size in spec \"" + encodedSpec + "\".");
		}
		Spec spec = parseSize(parts[index++].trim(), horizontal, encodedSpec);
		// The alignment is set afterwards because parseSize creates the Spec.
		spec.alignment = alignment;
		if (index < parts.length) {
			String grow = parts[index++].trim();
			if (!grow.equals("grow") && !grow.equals("g")) {
				throw new IllegalArgumentException("Unknown grow \"" + grow + "\" in spec \"" + encodedSpec + "\".");
			}
			spec.grow = true;
		}
		// A part after the grow is rejected, for example "pref:grow:grow".
		if (index < parts.length) {
			throw new IllegalArgumentException("Too many parts in spec \"" + encodedSpec + "\".");
		}
		return spec;
	}

	private static Spec parseSize(String size, boolean horizontal, String encodedSpec) {
		switch (size) {
			case "pref":
			case "p":
				return new Spec(PREF, 0);
			case "default":
			case "d":
				return new Spec(DEFAULT, 0);
			case "$pg":
				// Named gaps are constants in dialog units converted per axis; "$rg" is 4 dlu
				// across and 3 dlu down.
				return new Spec(CONSTANT, dluToPixels(7, horizontal));
			case "$lcgap":
				return new Spec(CONSTANT, dluToPixels(3, horizontal));
			case "$rg":
				return new Spec(CONSTANT, dluToPixels(horizontal ? 4 : 3, horizontal));
			default:
				break;
		}
		try {
			// Accepted forms are "6dlu" in dialog units, "10px" in pixels, and a bare "10", also
			// in pixels.
			if (size.endsWith("dlu")) {
				return new Spec(CONSTANT, dluToPixels(Integer.parseInt(size.substring(0, size.length() - 3).trim()), horizontal));
			}
			if (size.endsWith("px")) {
				return new Spec(CONSTANT, Integer.parseInt(size.substring(0, size.length() - 2).trim()));
			}
			return new Spec(CONSTANT, Integer.parseInt(size));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Unknown size \"" + size + "\" in spec \"" + encodedSpec + "\".", e);
		}
	}

	private static int dluToPixels(int dlu, boolean horizontal) {
		return horizontal ? JSDLUtils.dluToPixelsX(dlu) : JSDLUtils.dluToPixelsY(dlu);
	}

	/**
	 * Returns the alignment for the given name, or -1 if it names none
	 * in the given orientation.
	 */
	static int parseAlignment(String name, boolean horizontal) {
		// "fill"/"f" and "center" work on both axes, while left/right work only across and
		// top/bottom only down. A name that does not fit the axis returns -1.
		switch (name) {
			case "fill":
			case "f":
				return FILL;
			case "center":
				return CENTER;
			case "left":
				return horizontal ? START : -1;
			case "right":
				return horizontal ? END : -1;
			case "top":
				return horizontal ? -1 : START;
			case "bottom":
				return horizontal ? -1 : END;
			default:
				return -1;
		}
	}


	// LayoutManager2 *********************************************************

	@Override
	public void addLayoutComponent(Component comp, Object constraints) {
		// Every component needs a Constraints object, and String names from the other overload are
		// rejected here.
		if (!(constraints instanceof Constraints)) {
			throw new IllegalArgumentException("A component must be added with its cell.");
		}
		Constraints cc = (Constraints) constraints;
		// The whole span must fit. With 3 columns, col 2 with colSpan 3 reaches column 4 and is
		// rejected.
		if (cc.col < 1 || cc.row < 1 || cc.col + cc.colSpan - 1 > columns.length || cc.row + cc.rowSpan - 1 > rows.length) {
			throw new IllegalArgumentException(String.format(
					"The cell (%d, %d, %d, %d) lies outside the %d columns and %d rows.",
					cc.col, cc.row, cc.colSpan, cc.rowSpan, columns.length, rows.length));
		}
		constraintsMap.put(comp, cc);
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		// The name is passed on as the constraints, so the check above rejects it.
		addLayoutComponent(comp, name);
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		constraintsMap.remove(comp);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
		// Nothing is cached.
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			// Layout starts from preferred sizes, not minimum ones.
			int[] widths = sizes(parent, columns, true, false);
			int[] heights = sizes(parent, rows, false, false);
			// Only growing columns and rows change. Without any, the grid keeps its preferred size
			// whatever the parent's size.
			adjust(widths, columns, parent.getWidth() - insets.left - insets.right);
			adjust(heights, rows, parent.getHeight() - insets.top - insets.bottom);
			// The origins hold one entry more than the sizes, so each cell's far edge is the next
			// origin.
			int[] xs = origins(widths, insets.left);
			int[] ys = origins(heights, insets.top);
			for (Component c : parent.getComponents()) {
				Constraints cc = constraintsMap.get(c);
				// Invisible components are skipped here and in sizes(), so they take no space.
				if (cc == null || !c.isVisible()) {
					continue;
				}
				int cellX = xs[cc.col - 1];
				int cellY = ys[cc.row - 1];
				// A cell spanning columns 2 and 3 runs from xs[1] to xs[3].
				int cellWidth = xs[cc.col - 1 + cc.colSpan] - cellX;
				int cellHeight = ys[cc.row - 1 + cc.rowSpan] - cellY;
				// The cell's own alignment wins; a spanning cell uses the alignment of its first
				// column and row.
				int hAlign = cc.hAlign >= 0 ? cc.hAlign : columns[cc.col - 1].alignment;
				int vAlign = cc.vAlign >= 0 ? cc.vAlign : rows[cc.row - 1].alignment;
				Dimension pref = c.getPreferredSize();
				// Non-fill components get their preferred size, capped at the cell size.
				int width = hAlign == FILL ? cellWidth : Math.min(pref.width, cellWidth);
				int height = vAlign == FILL ? cellHeight : Math.min(pref.height, cellHeight);
				// For example, CENTER with a cell of 100 and a width of 60 gives an offset of 20.
				c.setBounds(cellX + offset(hAlign, cellWidth, width), cellY + offset(vAlign, cellHeight, height),
						width, height);
			}
		}
	}


	// Helper Code ************************************************************

	private Dimension layoutSize(Container parent, boolean minimum) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			// These totals ignore growth, which applies only once there is a parent size to fill.
			return new Dimension(
					sum(sizes(parent, columns, true, minimum)) + insets.left + insets.right,
					sum(sizes(parent, rows, false, minimum)) + insets.top + insets.bottom);
		}
	}

	/**
	 * Computes the column widths or row heights. Minimum sizes are used
	 * for {@code default} columns/rows when {@code minimum} is set.
	 */
	private int[] sizes(Container parent, Spec[] specs, boolean horizontal, boolean minimum) {
		int[] sizes = new int[specs.length];
		for (int i = 0; i < specs.length; i++) {
			// Constant columns and rows take their pixels and ignore their components.
			if (specs[i].kind == CONSTANT) {
				sizes[i] = specs[i].pixels;
			}
		}
		Component[] components = parent.getComponents();
		// Components that lie in a single column or row.
		for (Component c : components) {
			Constraints cc = constraintsMap.get(c);
			if (cc == null || !c.isVisible() || span(cc, horizontal) != 1) {
				continue;
			}
			int index = start(cc, horizontal);
			Spec spec = specs[index];
			if (spec.kind != CONSTANT) {
				// A PREF column uses preferred sizes even when computing the minimum size; only
				// DEFAULT switches to minimum sizes.
				sizes[index] = Math.max(sizes[index], componentSize(c, horizontal, minimum && spec.kind == DEFAULT));
			}
		}
		// Components that span several columns or rows.
		for (Component c : components) {
			Constraints cc = constraintsMap.get(c);
			if (cc == null || !c.isVisible() || span(cc, horizontal) == 1) {
				continue;
			}
			int first = start(cc, horizontal);
			int last = first + span(cc, horizontal) - 1;
			// Walking down from last leaves target at the first growing column in the span, or at
			// last if none grows. For example, with columns 1 to 3 where 2 and 3 grow, target ends
			// at index 1.
			int target = last;
			int spanned = 0;
			for (int i = last; i >= first; i--) {
				spanned += sizes[i];
				if (specs[i].grow) {
					target = i;
				}
			}
			int needed = componentSize(c, horizontal, minimum);
			if (spanned < needed) {
				// For example, with 50 spanned and 80 needed, the target gets 30 more.
				sizes[target] += needed - spanned;
			}
		}
		return sizes;
	}

	/**
	 * Gives extra space evenly to the growing columns/rows, or takes
	 * missing space from them, none going below 0.
	 */
	private static void adjust(int[] sizes, Spec[] specs, int available) {
		int growing = 0;
		for (Spec spec : specs) {
			if (spec.grow) {
				growing++;
			}
		}
		// With nothing growing, sizes stay as computed.
		if (growing == 0) {
			return;
		}
		int delta = available - sum(sizes);
		if (delta > 0) {
			// For example, a delta of 10 over 3 growing columns gives a share of 3 and a rest of
			// 1, so the sizes gain 4, 3 and 3.
			int share = delta / growing;
			int rest = delta % growing;
			for (int i = 0; i < sizes.length; i++) {
				if (specs[i].grow) {
					// The rest is decremented at every growing column, so the first "rest" of them
					// get one extra pixel.
					sizes[i] += share + (rest-- > 0 ? 1 : 0);
				}
			}
			return;
		}
		int missing = -delta;
		while (missing > 0) {
			int shrinkable = 0;
			for (int i = 0; i < sizes.length; i++) {
				if (specs[i].grow && sizes[i] > 0) {
					shrinkable++;
				}
			}
			// Once every growing size is 0, the remaining deficit stays and the grid is larger
			// than the space available.
			if (shrinkable == 0) {
				return;
			}
			// The minimum of 1 ensures progress when missing is smaller than shrinkable; for
			// example, 2 missing over 3 columns cuts 1 from each of the first two.
			int share = Math.max(1, missing / shrinkable);
			for (int i = 0; i < sizes.length && missing > 0; i++) {
				if (specs[i].grow && sizes[i] > 0) {
					// Capping the cut at both the size and the missing amount keeps sizes from
					// going below 0 and the loop from cutting too much.
					int cut = Math.min(share, Math.min(sizes[i], missing));
					sizes[i] -= cut;
					missing -= cut;
				}
			}
		}
	}

	private static int[] origins(int[] sizes, int offset) {
		int[] origins = new int[sizes.length + 1];
		origins[0] = offset;
		for (int i = 0; i < sizes.length; i++) {
			origins[i + 1] = origins[i] + sizes[i];
		}
		return origins;
	}

	/**
	 * START and FILL both place the component at the cell's origin.
	 */
	private static int offset(int alignment, int cellSize, int size) {
		switch (alignment) {
			case CENTER:
				return (cellSize - size) / 2;
			case END:
				return cellSize - size;
			default:
				return 0;
		}
	}

	private static int componentSize(Component c, boolean horizontal, boolean minimum) {
		Dimension size = minimum ? c.getMinimumSize() : c.getPreferredSize();
		return horizontal ? size.width : size.height;
	}

	private static int start(Constraints cc, boolean horizontal) {
		// This converts the 1-based cell to a 0-based array index.
		return horizontal ? cc.col - 1 : cc.row - 1;
	}

	private static int span(Constraints cc, boolean horizontal) {
		return horizontal ? cc.colSpan : cc.rowSpan;
	}

	private static int sum(int[] sizes) {
		int sum = 0;
		for (int size : sizes) {
			sum += size;
		}
		return sum;
	}


	// Helper Classes *********************************************************

	/**
	 * A parsed column or row spec.
	 */
	private static final class Spec {

		final int kind;
		/**
		 * Pixels is meaningful only for CONSTANT specs.
		 */
		final int pixels;
		/**
		 * Set after construction by parseSpec.
		 */
		int alignment;
		boolean grow;

		Spec(int kind, int pixels) {
			this.kind = kind;
			this.pixels = pixels;
		}
	}

	/**
	 * The cell of a component: 1-based column and row, the spans, and
	 * optional alignments that override the column's and row's.
	 */
	static final class Constraints {

		final int col;
		final int row;
		final int colSpan;
		final int rowSpan;
		/**
		 * -1 means the column's or row's alignment applies.
		 */
		final int hAlign;
		final int vAlign;

		/**
		 * @param alignment {@code null} for the column's and row's alignment,
		 *     or horizontal and vertical alignment, e.g. {@code "fill, top"}
		 */
		Constraints(int col, int row, int colSpan, int rowSpan, String alignment) {
			this.col = col;
			this.row = row;
			this.colSpan = colSpan;
			this.rowSpan = rowSpan;
			if (alignment == null) {
				hAlign = -1;
				vAlign = -1;
				return;
			}
			// "fill, top" splits into two parts, so the alignment needs exactly one comma.
			String[] parts = alignment.toLowerCase(Locale.ENGLISH).split(",");
			if (parts.length != 2) {
				throw new IllegalArgumentException("The alignment \"" + alignment + "\" must name a horizontal and a vertical alignment.");
			}
			hAlign = parseAlignment(parts[0].trim(), true);
			vAlign = parseAlignment(parts[1].trim(), false);
			// "top, left" fails because top is not a horizontal alignment.
			if (hAlign < 0 || vAlign < 0) {
				throw new IllegalArgumentException("Unknown alignment \"" + alignment + "\".");
			}
		}
	}

}
