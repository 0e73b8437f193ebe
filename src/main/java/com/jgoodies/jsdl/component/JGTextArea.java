package com.jgoodies.jsdl.component;

import javax.swing.JTextArea;

/**
 * A text area.
 */
public class JGTextArea extends JTextArea {

}
