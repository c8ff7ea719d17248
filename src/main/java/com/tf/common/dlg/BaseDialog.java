package com.tf.common.dlg;

import com.tf.showviewer.IShowApplication;

/**
 * A dialog with two starts: initialize (layout, controls, their set-up and properties,
 * listeners, then the data) and initDialog (layout, controls, fonts, listeners, then start).
 */
@SuppressWarnings("serial")
public class BaseDialog extends UIResourceDialog {

    public BaseDialog(IShowApplication app) {
        super(app);
    }

    /**
     * Runs the hooks in this fixed order; each is empty here, so a subclass overrides only those
     * it needs.
     */
    protected void initialize() {
        loadUi();
        loadResources();
        initComponents();
        bindControls();
        configureComponents();
        setupComponents();
        initProperties();
        addListeners();
        initData();
    }

    /**
     * The second start, in its own order; it shares initComponents and addListeners with
     * initialize.
     */
    protected void initDialog() {
        loadUiResources();
        initComponents();
        initFonts();
        addListeners();
        start();
    }

    protected void loadUi() {
    }

    protected void loadUiResources() {
    }

    protected void initComponents() {
    }

    protected void bindControls() {
    }

    protected void configureComponents() {
    }

    protected void setupComponents() {
    }

    protected void initProperties() {
    }

    protected void initFonts() {
    }

    protected void initData() {
    }

    protected void start() {
    }
}
