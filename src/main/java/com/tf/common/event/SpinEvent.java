package com.tf.common.event;

import java.util.EventObject;

/**
 * The number of a spin control changed; the source is the control.
 */
@SuppressWarnings("serial")
public class SpinEvent extends EventObject {

    /**
     * The event carries no number; listeners read it from the source control.
     */
    public SpinEvent(Object source) {
        super(source);
    }
}
