/*
 * A button styled as a link: clicking runs its Action. It paints blue text with no border, fill or
 * opaque background, shows a hand cursor, and reports the hyperlink role to assistive technology.
 */
package com.jgoodies.jsdl.component;

import java.awt.Color;
import java.awt.Cursor;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultButtonModel;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * A button that looks like a link: blue text without border and
 * background. Clicking it performs its Action.
 */
public class JGActionLink extends AbstractButton {

	private static final Color LINK_FOREGROUND = new Color(0, 0, 204);

	public JGActionLink(Action action) {
		// AbstractButton has no model of its own, so one is set before init and setAction use it.
		setModel(new DefaultButtonModel());
		init(null, null);
		setAction(action);
		setForeground(LINK_FOREGROUND);
		setBorder(BorderFactory.createEmptyBorder());
		setContentAreaFilled(false);
		setOpaque(false);
		setHorizontalAlignment(LEFT);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void updateUI() {
		// A fixed basic UI keeps the look and feel from painting it as a normal button.
		setUI(new BasicButtonUI());
	}

	@Override
	public AccessibleContext getAccessibleContext() {
		// The accessible context is created on first request and then reused.
		if (accessibleContext == null) {
			accessibleContext = new AccessibleJGActionLink();
		}
		return accessibleContext;
	}

	private final class AccessibleJGActionLink extends AccessibleAbstractButton {

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.HYPERLINK;
		}
	}

}
