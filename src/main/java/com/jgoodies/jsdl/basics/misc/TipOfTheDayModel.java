package com.jgoodies.jsdl.basics.misc;

import java.net.URL;

/**
 * Provides the tips that a {@link TipOfTheDayPane} shows, one after another.
 */
public interface TipOfTheDayModel {

	/**
	 * Advances to the next tip and returns its URL.
	 *
	 * @return the URL of the next tip
	 */
	URL nextTip();

}
