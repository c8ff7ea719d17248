package com.tf.show;

import com.tf.common.manager.EditionManager;
import com.tf.show.ui.MainFrame;
import com.tf.show.ui.dlg.AutoCorrectorDialog;
import com.tf.show.ui.dlg.OptionDialog;
import com.tf.showviewer.ShowOptions;
import com.tf.xcom.autocorrect.AutoCorrectManager;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/**
 * The presentation editor: its window and its menus, each of which opens a dialog.
 */
@SuppressWarnings("serial")
public class ShowApplication extends MainFrame implements ShowApp, ShowFrame, ShowComponent {

    /** The id of View > Status Bar. */
    public static final int MENU_STATUSBAR = 52;

    private final ShowOptions options = new ShowOptions();

    public ShowApplication() {
        AutoCorrectManager.getInstance().setDictionaryPath(AutoCorrectorDialog.dictionaryPath);

        JMenu edit = addMenu("IDS_MENU_EDIT");
        addMenuItem(edit, "IDS_MENU_UNDO", e -> {
            if (getUndoManager().canUndo()) {
                getUndoManager().undo();
            }
            repaint();
        });
        addMenuItem(edit, "IDS_MENU_REDO", e -> {
            if (getUndoManager().canRedo()) {
                getUndoManager().redo();
            }
            repaint();
        });
        JMenu view = addMenu("IDS_MENU_VIEW");
        addCheckItem(view, "IDS_MENU_STATUSBAR", MENU_STATUSBAR, e -> {
            options.setShowStatusBar(isMenuSelected(MENU_STATUSBAR));
            setStatusBarVisible(isMenuSelected(MENU_STATUSBAR));
        });
        JMenu tools = addMenu("IDS_MENU_TOOLS");
        addMenuItem(tools, "IDS_MENU_OPTIONS", e -> new OptionDialog(this).setVisible(true));
        addMenuItem(tools, "IDS_MENU_AUTOCORRECT", e -> new AutoCorrectorDialog(this).showDialog());

        setMenuSelected(MENU_STATUSBAR, options.isShowStatusBar());
        setStatusBarVisible(options.isShowStatusBar());
        getMainPane().setSlideLayoutVisible(options.isShowSlideLayout());
        resetAutoSaver();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1000, 700);
    }

    public ShowOptions getOptions() {
        return options;
    }

    /**
     * Follows the auto-save option. The limited edition keeps auto-save off, so no saver runs.
     */
    public void resetAutoSaver() {
        if (EditionManager.isLimitedEdition() && options.isAutoSave()) {
            options.setAutoSave(false);
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new ShowApplication().setVisible(true));
    }
}
