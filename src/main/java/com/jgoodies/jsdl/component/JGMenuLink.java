package com.jgoodies.jsdl.component;

import javax.swing.AbstractButton;

/**
 * A link that opens a menu.
 */
public class JGMenuLink extends AbstractButton {

}
