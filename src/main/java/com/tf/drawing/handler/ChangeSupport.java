/*
 * Keeps the listeners of shape changes and passes each change event to all of them, in the order
 * they were added.
 */
package com.tf.drawing.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Tells the listeners (the views) that shapes changed.
 */
public class ChangeSupport {

    private final List<Consumer<ShapeChangeEvent>> listeners = new ArrayList<Consumer<ShapeChangeEvent>>();

    public void addChangeListener(Consumer<ShapeChangeEvent> listener) {
        // The same listener added twice is kept twice and called twice for each event.
        listeners.add(listener);
    }

    public void fireChange(ShapeChangeEvent event) {
        for (Consumer<ShapeChangeEvent> listener : listeners) {
            listener.accept(event);
        }
    }
}
