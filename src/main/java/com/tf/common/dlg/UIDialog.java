package com.tf.common.dlg;

import com.tf.showviewer.IShowApplication;

/**
 * A dialog whose start (initialize, or buildDialog) loads the layout, finds and sets up the
 * controls and their models, attaches the listeners and then fills the controls.
 */
@SuppressWarnings("serial")
public class UIDialog extends UIResourceDialog {

    public UIDialog(IShowApplication app) {
        super(app);
    }

    /**
     * State and then settings are read after addListeners, so where both fill one control, the
     * settings win.
     */
    protected void initialize() {
        loadLayout();
        findComponents();
        initComponents();
        initModels();
        addListeners();
        loadState();
        populateFromSettings();
    }

    protected void buildDialog() {
        // This is the same start under a second name, so overriding initialize changes both.
        initialize();
    }

    protected void loadLayout() {
    }

    protected void findComponents() {
    }

    protected void initComponents() {
    }

    protected void initModels() {
    }

    protected void loadState() {
    }

    protected void populateFromSettings() {
    }
}
