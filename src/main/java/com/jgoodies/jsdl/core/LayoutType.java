package com.jgoodies.jsdl.core;

/**
 * How a task pane places its content: by default indented below the main
 * instruction; WIDE spans the pane's full width.
 */
public enum LayoutType {

	WIDE

}
