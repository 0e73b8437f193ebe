package com.jgoodies.jsdl.component;

import javax.swing.JFormattedTextField;

/**
 * A formatted text field.
 */
public class JGFormattedTextField extends JFormattedTextField {

}
