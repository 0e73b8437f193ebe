// Stand-in for the outside com.jgoodies.common library: only the members this project calls.
package com.jgoodies.common.base;

/**
 * Static helpers for strings.
 */
public final class Strings {

    private Strings() {
    }

    public static String get(String text, Object... args) {
        return text == null || args == null || args.length == 0 ? text : String.format(text, args);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isTrimmed(String str) {
        return str == null || str.equals(str.trim());
    }
}
