// Stand-in for the outside com.jgoodies.binding library: only the members this project calls.
package com.jgoodies.binding.binder;

/**
 * Entry point to bind beans to Swing components.
 */
public final class Binders {

    private Binders() {
    }

    public static BeanBinder binderFor(Object bean) {
        return new BeanBinder(bean);
    }
}
