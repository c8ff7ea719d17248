package com.tf.common.dlg;

import com.tf.showviewer.IShowApplication;

/**
 * A dialog whose start loads the layout, sets up and lays out the controls, attaches the
 * listeners and then fills the controls; OK applies the changes.
 */
@SuppressWarnings("serial")
public class DialogBase extends UIResourceDialog {

    public DialogBase(IShowApplication app) {
        super(app);
    }

    /**
     * The values are filled after addListeners, so the listeners are already attached when
     * initValues sets the controls.
     */
    protected void initialize() {
        loadResources();
        initControls();
        layoutControls();
        addListeners();
        initValues();
    }

    protected void layoutControls() {
    }

    protected void initValues() {
    }

    /** Applies what the dialog changed; true when it may close. */
    public boolean applyChanges() {
        // The default accepts everything, so a dialog with nothing to check always closes on OK.
        return true;
    }
}
