package com.tf.common.abs;

import com.tf.common.dlg.UILayoutLoader;
import com.tf.showviewer.common.ShowResources;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * A panel filled from a .ui layout, as the dialogs are; its subclasses run the hooks below from
 * their own constructors. BasePanel gives the same members under its own names.
 */
@SuppressWarnings("serial")
public class UIPanel extends JPanel {

    private ClassLoader resourceLoader = getClass().getClassLoader();

    /**
     * The shared bundle serves until loadUI is given a ResourceBundle of its own.
     */
    private ResourceBundle strings = ShowResources.getBundle();

    private Map<String, Component> controls = new HashMap<String, Component>();

    protected void loadLayout() {
    }

    protected void initComponents() {
    }

    protected void configureComponents() {
    }

    public void setResourceLoader(ClassLoader loader) {
        resourceLoader = loader;
    }

    /** Loads the layout at the class-loader path; bundle is the strings bundle. */
    public void loadUI(String path, Object bundle) {
        if (bundle instanceof ResourceBundle) {
            strings = (ResourceBundle) bundle;
        }
        // Replaces the whole control map, so ids from an earlier layout no longer resolve.
        controls = UILayoutLoader.load(resourceLoader, path, strings, this);
    }

    public Object getControl(String id) {
        // Before any layout is loaded, every id gives null.
        return controls.get(id);
    }

    public String getResourceString(String key) {
        return strings.getString(key);
    }
}
