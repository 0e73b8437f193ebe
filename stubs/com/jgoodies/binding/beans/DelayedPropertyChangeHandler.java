// Stand-in for the outside com.jgoodies.binding library: only the members this project calls.
package com.jgoodies.binding.beans;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Timer;

/**
 * Calls {@link #delayedPropertyChange(PropertyChangeEvent)} on the event dispatch thread
 * once the delay has passed after a change; when coalescing, after the last change of a burst.
 */
public abstract class DelayedPropertyChangeHandler implements PropertyChangeListener {

    private final boolean coalesce;

    private final Timer timer;

    private volatile PropertyChangeEvent pendingEvent;

    public DelayedPropertyChangeHandler(int delayMillis, boolean coalesce) {
        this.coalesce = coalesce;
        this.timer = new Timer(delayMillis, e -> delayedPropertyChange(pendingEvent));
        timer.setRepeats(false);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        pendingEvent = evt;
        if (coalesce) {
            timer.restart();
        } else if (!timer.isRunning()) {
            timer.start();
        }
    }

    public abstract void delayedPropertyChange(PropertyChangeEvent evt);

    public void stop() {
        timer.stop();
    }
}
