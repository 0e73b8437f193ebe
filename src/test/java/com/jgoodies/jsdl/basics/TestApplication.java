package com.jgoodies.jsdl.basics;

import com.jgoodies.application.Application;

/**
 * The application the tests run in; its resources give the application
 * title and name and the texts that tests read by key.
 */
public final class TestApplication extends Application {

	static {
		Application.setInstance(new TestApplication());
	}

	/**
	 * Makes sure the test application is the instance.
	 */
	public static void install() {
		// The static initializer did the work.
	}

}
