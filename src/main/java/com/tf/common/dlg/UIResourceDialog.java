package com.tf.common.dlg;

import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.ShowResources;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * The root of the dialogs: a modal dialog owned by the application frame. It loads its controls
 * from a .ui layout, finds them by id, reads the strings bundle, and sends OK (IDC_OK) to onOk()
 * and Cancel (IDC_CANCEL, Escape, closing the window) to onCancel(). Its start, initialize(),
 * runs the hooks below in order; BaseDialog, UIDialog, DialogBase and ResourceDialog are thin
 * subclasses with their own names for the same steps. The load, lookup and string methods also
 * go under each name a dialog uses.
 */
@SuppressWarnings("serial")
public class UIResourceDialog extends JDialog implements ActionListener {

    /** The application that opened the dialog. */
    protected IShowApplication application;

    /** The strings the layout and the dialog read. */
    protected ResourceBundle strings = ShowResources.getBundle();

    protected JButton okButton;

    protected JButton cancelButton;

    /**
     * This defaults to the loader of the concrete dialog class, so layouts are found next to the
     * subclass.
     */
    private ClassLoader resourceLoader = getClass().getClassLoader();

    /**
     * The map is empty until a layout loads, so lookups before then return null.
     */
    private Map<String, Component> controls = new HashMap<String, Component>();

    public UIResourceDialog(IShowApplication app) {
        // The dialog is always modal. An application that is not a Frame gives a dialog with no
        // owner.
        super(app instanceof Frame ? (Frame) app : null, true);
        application = app;
        // Escape anywhere in the window acts as Cancel.
        getRootPane().registerKeyboardAction(e -> onCancel(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window goes through the same path as Cancel.
                onCancel();
            }
        });
    }

    /**
     * Controls are looked up after loadResources, because ids resolve only once loadUI has loaded
     * a layout.
     */
    protected void initialize() {
        loadResources();
        lookupControls();
        initControls();
        initFocusOrder();
        addListeners();
        resetDialog();
    }

    protected void loadResources() {
    }

    protected void lookupControls() {
    }

    protected void initControls() {
    }

    protected void initFocusOrder() {
    }

    protected void addListeners() {
    }

    /** Fills the controls; runs last, after the listeners are attached. */
    public void resetDialog() {
    }

    protected void onOk() {
        setVisible(false);
        dispose();
    }

    protected void onCancel() {
        setVisible(false);
        dispose();
    }

    public void actionPerformed(ActionEvent e) {
        // Only the OK and Cancel buttons found in the layout are routed; any other source is
        // ignored.
        if (okButton != null && e.getSource() == okButton) {
            onOk();
        } else if (cancelButton != null && e.getSource() == cancelButton) {
            onCancel();
        }
    }

    /** Packs and centres the dialog over its owner each time it is shown. */
    public void setVisible(boolean visible) {
        // The dialog packs and centres only when going from hidden to shown, so showing an open
        // dialog again keeps its size and place.
        if (visible && !isVisible()) {
            pack();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    public void setResourceLoader(ClassLoader loader) {
        // This affects only layouts loaded afterwards.
        resourceLoader = loader;
    }

    public void setResourceClassLoader(ClassLoader loader) {
        setResourceLoader(loader);
    }

    /**
     * Loads the layout at the class-loader path; resources is the strings bundle, or anything
     * else (a locale, a context) for the one default bundle.
     */
    public void loadUI(String path, Object resources) {
        // Any argument that is not a bundle, null included, keeps the current bundle.
        if (resources instanceof ResourceBundle) {
            strings = (ResourceBundle) resources;
        }
        // This replaces the whole id map, so a second load drops the first layout's ids while its
        // components stay in the dialog.
        controls = UILayoutLoader.load(resourceLoader, path, strings, this);
        // If IDC_OK or IDC_CANCEL is present, it must be a JButton; any other type throws
        // ClassCastException.
        okButton = (JButton) controls.get("IDC_OK");
        cancelButton = (JButton) controls.get("IDC_CANCEL");
        if (okButton != null) {
            okButton.addActionListener(this);
            // Pressing Enter in the dialog presses OK.
            getRootPane().setDefaultButton(okButton);
        }
        if (cancelButton != null) {
            cancelButton.addActionListener(this);
        }
    }

    public void loadUi(String path, Object resources) {
        loadUI(path, resources);
    }

    public void loadLayout(String path, Object resources) {
        loadUI(path, resources);
    }

    public void loadUiResource(String path, Object resources) {
        loadUI(path, resources);
    }

    public void loadDialogResource(String path, Object resources) {
        loadUI(path, resources);
    }

    public Object getControl(String id) {
        // Returns null for an id that is not in the loaded layout.
        return controls.get(id);
    }

    public Object findControl(String id) {
        return getControl(id);
    }

    public Object findComponent(String id) {
        return getControl(id);
    }

    public String getString(String key) {
        // Throws MissingResourceException for a key that is not in the bundle.
        return strings.getString(key);
    }

    public String getResourceString(String key) {
        return getString(key);
    }
}
