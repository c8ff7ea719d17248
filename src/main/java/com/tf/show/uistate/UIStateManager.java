package com.tf.show.uistate;

import com.tf.show.ui.ShowPane;

import java.util.HashMap;
import java.util.Map;

/**
 * The window's states by name, such as "RibbonCondition", the state of the selected text. Its
 * conditions are the same states.
 */
public class UIStateManager {

    private final Map<String, Object> states = new HashMap<String, Object>();

    public UIStateManager(ShowPane pane) {
        // The only name held; getState and getCondition give null for any other.
        states.put("RibbonCondition", new RibbonCondition(pane));
    }

    public Object getState(String name) {
        return states.get(name);
    }

    public Object getCondition(String name) {
        return getState(name);
    }

    /**
     * Returns this manager, so a condition is the state of the same name.
     */
    public UIStateManager getConditions() {
        return this;
    }
}
