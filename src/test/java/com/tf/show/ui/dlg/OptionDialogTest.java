/*
 * Opens Tools Options and checks the tab count, the disabled auto-save box, and that the status
 * bar box mirrors the application's options. It then changes the status bar, slide layout, screen
 * size and default folder. A folder that does not exist brings up a warning while the dialog stays
 * open. A real folder closes the dialog, updates the menu and main pane, and is read back by a
 * fresh ShowOptions, so the values were stored.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.show.ShowApplication;
import com.tf.showviewer.ShowOptions;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class OptionDialogTest {

    @Test
    void optionsAreShownAppliedToTheWindowAndKept() throws Exception {
        ShowApplication app = onEdt(() -> new ShowApplication(null));
        run(() -> app.setVisible(true));
        clickMenu(app, "Tools", "Options...");
        OptionDialog dlg = waitFor(OptionDialog.class, d -> true);

        // The limited edition drops the third tab and locks auto-save.
        assertEquals(2, ((JTabbedPane) dlg.findControl("IDC_OPTIONS_TABPANEL")).getTabCount());
        assertFalse(((JCheckBox) dlg.findControl("IDC_DLG_OPTIONS_SAVEINTERNAL")).isEnabled());
        JCheckBox statusBar = (JCheckBox) dlg.findControl("IDC_DLG_OPTIONS_STATUSBAR");
        assertEquals(app.getOptions().isShowStatusBar(), statusBar.isSelected());

        // A new temporary folder; the child "none" under it is never created, giving a path that
        // does not exist.
        File folder = Files.createTempDirectory("options").toFile();
        run(() -> {
            statusBar.setSelected(false);
            ((JCheckBox) dlg.findControl("IDC_DLG_OPTIONS_SLIDELAYOUT")).setSelected(false);
            ((JComboBox<?>) dlg.findControl("IDC_DLG_OPTIONS_SCREENSIZE")).setSelectedIndex(3);
            ((JTextField) dlg.findControl("IDC_OPTION_DEFAULT_TXT")).setText(new File(folder, "none").getPath());
        });
        JButton ok = (JButton) dlg.findControl("IDC_OK");

        // A folder that does not exist is refused with a warning, and the dialog stays.
        clickLater(ok);
        // The warning is found as any JDialog that contains a JOptionPane, and disposing it leaves
        // the Options dialog still showing.
        JDialog warning = waitFor(JDialog.class, d -> find(d, JOptionPane.class, p -> true) != null);
        run(warning::dispose);
        assertTrue(dlg.isShowing());

        run(() -> ((JTextField) dlg.findControl("IDC_OPTION_DEFAULT_TXT")).setText(folder.getPath()));
        // No warning is expected for an existing folder, so the click goes through run rather than
        // clickLater.
        run(ok::doClick);
        assertFalse(dlg.isShowing());
        assertFalse(app.isMenuSelected(ShowApplication.MENU_STATUSBAR));
        assertFalse(app.getMainPane().isSlideLayoutVisible());

        // A new ShowOptions rather than app.getOptions() shows the changes outlast this window:
        // status bar and slide layout off, screen size 3, and the folder path.
        ShowOptions kept = new ShowOptions();
        assertFalse(kept.isShowStatusBar());
        assertFalse(kept.isShowSlideLayout());
        assertEquals(3, kept.getScreenSize());
        assertEquals(folder.getPath(), kept.getDefaultPath());
        run(app::dispose);
    }
}
