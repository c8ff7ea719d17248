/*
 * Callback a control's listeners receive when the user changes its value.
 */
package com.tf.common.event;

import java.util.EventListener;

public interface ValueChangeListener extends EventListener {

    void onValueChanged(ValueChangeEvent e);
}
