package com.tf.common.abs;

/**
 * UIPanel under the names of the panels that extend this one.
 */
@SuppressWarnings("serial")
public class BasePanel extends UIPanel {

    public void setResourceClassLoader(ClassLoader loader) {
        setResourceLoader(loader);
    }

    /**
     * Loads the layout at the class-loader path; a bundle that is not a ResourceBundle keeps the
     * strings already in use.
     */
    public void loadUi(String path, Object bundle) {
        loadUI(path, bundle);
    }

    public Object findComponent(String id) {
        return getControl(id);
    }

    public String getString(String key) {
        return getResourceString(key);
    }
}
