// Stand-in for the outside com.jgoodies.application library: only the members this project calls.
package com.jgoodies.application;

import java.util.prefs.Preferences;

/**
 * Gives access to an application's environment.
 */
public class ApplicationContext {

    private final Application application;

    ApplicationContext(Application application) {
        this.application = application;
    }

    public Preferences getUserPreferences() {
        return Preferences.userNodeForPackage(application.getClass());
    }
}
