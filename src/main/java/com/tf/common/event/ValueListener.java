package com.tf.common.event;

import java.util.EventListener;

/**
 * Told when the user changes the value of a control.
 */
public interface ValueListener extends EventListener {

    /**
     * Called with the control as the source; the new value is read from the control.
     */
    void valueUpdated(ValueEvent e);
}
