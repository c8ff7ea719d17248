package com.tf.common.event;

import java.util.EventObject;

/**
 * The user changed the value of a control.
 */
@SuppressWarnings("serial")
public class ValueEvent extends EventObject {

    /**
     * The event carries no value; listeners read the new value from the source control.
     */
    public ValueEvent(Object source) {
        super(source);
    }
}
