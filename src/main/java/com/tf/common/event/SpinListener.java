package com.tf.common.event;

/**
 * Is told when the number of a spin control changes.
 */
public interface SpinListener {

    /**
     * Called on every change of the number, with only the control as the event's source.
     */
    void onMarginChanged(SpinEvent event);
}
