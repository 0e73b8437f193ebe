package com.jgoodies.jsdl.component;

import javax.swing.AbstractButton;

/**
 * A link that opens help.
 */
public class JGHelpLink extends AbstractButton {

}
