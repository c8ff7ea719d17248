/*
 * Builds the main window: an empty menu bar that callers fill through addMenu, addMenuItem and
 * addCheckItem, the ShowView in the centre, and a status label at the bottom. It also owns the
 * window's undo manager, the undo support built on it, and the UI state manager built on the view.
 * Check items are stored by id so isMenuSelected and setMenuSelected can reach them later.
 */
package com.tf.show.ui;

import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.uistate.UIStateManager;
import com.tf.show.undo.ShowUndoManager;
import com.tf.show.undo.ShowUndoSupport;
import com.tf.showviewer.common.ShowResources;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The main window: the menus, the view in the middle and the status bar at the bottom.
 */
@SuppressWarnings("serial")
public class MainFrame extends JFrame {

    /**
     * Holds only items added through addCheckItem. An id that was never registered makes get
     * return null, and the caller then throws NullPointerException. Registering an id again
     * replaces the earlier item.
     */
    private final Map<Integer, JMenuItem> menuItems = new HashMap<Integer, JMenuItem>();

    private final ShowView mainPane = new ShowView();

    private final JLabel statusBar = new JLabel(ShowResources.getString("IDS_STATUS_READY"));

    private final ShowUndoManager undoManager = new ShowUndoManager();

    /**
     * Field initialisers run in declaration order, so undoManager already exists here. The same
     * holds for mainPane when uiState is built.
     */
    private final ShowUndoSupport undoSupport = new ShowUndoSupport(undoManager);

    private final UIStateManager uiState = new UIStateManager(mainPane);

    public MainFrame() {
        super(ShowResources.getString("IDS_PRODUCT_NAME"));
        // addMenu appends to getJMenuBar(), so the bar must be set before any menus are added.
        setJMenuBar(new JMenuBar());
        statusBar.setBorder(BorderFactory.createEtchedBorder());
        getContentPane().add(mainPane, BorderLayout.CENTER);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
    }

    protected JMenu addMenu(String key) {
        JMenu menu = new JMenu(ShowResources.getString(key));
        getJMenuBar().add(menu);
        return menu;
    }

    protected JMenuItem addMenuItem(JMenu menu, String key, ActionListener action) {
        JMenuItem item = new JMenuItem(ShowResources.getString(key));
        item.addActionListener(action);
        menu.add(item);
        return item;
    }

    /** A check item that isMenuSelected and setMenuSelected reach by its id. */
    protected JMenuItem addCheckItem(JMenu menu, String key, int id, ActionListener action) {
        JMenuItem item = new JCheckBoxMenuItem(ShowResources.getString(key));
        item.addActionListener(action);
        menu.add(item);
        menuItems.put(id, item);
        return item;
    }

    public boolean isMenuSelected(int id) {
        return menuItems.get(id).isSelected();
    }

    public void setMenuSelected(int id, boolean selected) {
        menuItems.get(id).setSelected(selected);
    }

    public void setStatusBarVisible(boolean visible) {
        statusBar.setVisible(visible);
        // Revalidates so the layout gives the freed space back to the centre view, or takes it
        // back, when the label is shown or hidden.
        getContentPane().revalidate();
    }

    public void setStatusText(String text) {
        statusBar.setText(text);
    }

    public ShowView getMainPane() {
        return mainPane;
    }

    /** The editor of the presentation shown. */
    public DocumentEditor getEditor() {
        return mainPane.getEditor();
    }

    public ShowUndoManager getUndoManager() {
        return undoManager;
    }

    public ShowUndoSupport getUndoSupport() {
        return undoSupport;
    }

    /** The window's states, such as that of the selected text. */
    public UIStateManager getUIState() {
        return uiState;
    }

    /**
     * Returns the same object as getUIState.
     */
    public UIStateManager getUiStateManager() {
        return uiState;
    }
}
