package com.tf.common.event;

import java.util.EventObject;

/**
 * The user changed the value of a control.
 */
@SuppressWarnings("serial")
public class ValueChangeEvent extends EventObject {

    /**
     * The event carries no value; listeners read the new value from the source control.
     */
    public ValueChangeEvent(Object source) {
        super(source);
    }
}
