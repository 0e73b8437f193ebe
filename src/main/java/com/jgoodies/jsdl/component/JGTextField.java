package com.jgoodies.jsdl.component;

import javax.swing.JTextField;

/**
 * A text field.
 */
public class JGTextField extends JTextField {

}
