package com.jgoodies.jsdl.component;

import javax.swing.JTextField;

/**
 * A text field used to search.
 */
public class JGSearchField extends JTextField {

}
