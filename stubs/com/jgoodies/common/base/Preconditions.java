// Stand-in for the outside com.jgoodies.common library: only the members this project calls.
package com.jgoodies.common.base;

/**
 * Static checks of arguments; messages are formatted as String.format does when args are given.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String message, Object... args) {
        if (reference == null) {
            throw new NullPointerException(Strings.get(message, args));
        }
        return reference;
    }

    public static String checkNotBlank(String str, String message, Object... args) {
        checkNotNull(str, message, args);
        checkArgument(Strings.isNotBlank(str), message, args);
        return str;
    }

    public static void checkArgument(boolean expression, String message, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(Strings.get(message, args));
        }
    }
}
