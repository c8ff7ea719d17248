package com.tf.common.event;

import java.util.EventListener;

/**
 * Told when the user chooses a symbol, or clears the choice.
 */
public interface SymbolListener extends EventListener {

    void onSymbolChosen(SymbolEvent e);

    /**
     * Both calls take the same event type, so a listener tells choosing from clearing by the
     * method, not by the event.
     */
    void onSymbolCleared(SymbolEvent e);
}
