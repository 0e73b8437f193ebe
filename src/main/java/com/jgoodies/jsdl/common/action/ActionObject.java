package com.jgoodies.jsdl.common.action;

import com.jgoodies.application.Application;

import javax.swing.Action;
import javax.swing.ActionMap;

/**
 * Base class for objects whose actions are their public methods
 * annotated with {@code @Action(id = ...)}.
 */
public abstract class ActionObject {

	private ActionMap actionMap;

	/**
	 * Returns the action of this object's method annotated with the given id.
	 *
	 * @param id the action's id
	 * @return the action, or {@code null} if no method has that id
	 */
	public Action getAction(String id) {
		if (actionMap == null) {
			actionMap = Application.createActionMap(this);
		}
		return actionMap.get(id);
	}

}
