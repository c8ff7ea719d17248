package com.tf.common.dlg;

import com.tf.showviewer.IShowApplication;

/**
 * A dialog with two starts: init (layout, controls, their set-up, listeners, then the values)
 * and initDialog (resources, the steps after them, controls, listeners). OK goes to confirm()
 * and Cancel to cancel().
 */
@SuppressWarnings("serial")
public class ResourceDialog extends UIResourceDialog {

    /** The application, under the name these dialogs use. */
    protected final IShowApplication owner;

    public ResourceDialog(IShowApplication app) {
        super(app);
        // This is the same object as application, held under a second field name.
        owner = app;
    }

    /**
     * Values load after addListeners, so the listeners are in place when the controls are filled.
     */
    protected void init() {
        loadUI();
        bindComponents();
        initComponents();
        addListeners();
        loadValues();
    }

    /**
     * This start has no step that loads values, so a dialog using it must fill its controls in one
     * of these hooks.
     */
    protected void initDialog() {
        loadResources();
        afterResources();
        beforeComponents();
        initComponents();
        addListeners();
    }

    protected void loadUI() {
    }

    protected void bindComponents() {
    }

    protected void initComponents() {
    }

    protected void loadValues() {
    }

    protected void afterResources() {
    }

    protected void beforeComponents() {
    }

    /**
     * OK and Cancel reach the closing code only through confirm and cancel. An override that skips
     * them leaves the dialog open.
     */
    protected void onOk() {
        confirm();
    }

    protected void onCancel() {
        cancel();
    }

    protected void confirm() {
        setVisible(false);
        dispose();
    }

    protected void cancel() {
        setVisible(false);
        dispose();
    }
}
