// Stand-in for the outside com.jgoodies.application library: only the members this project calls.
package com.jgoodies.application.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks public methods that {@link Listeners#addMouseDoubleClickedListener} calls with the MouseEvent.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MouseDoubleClickedListener {
}
