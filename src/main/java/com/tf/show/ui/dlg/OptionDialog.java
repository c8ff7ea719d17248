/*
 * Shows an options dialog that copies the application's option values into check boxes, an
 * auto-save spinner, a default-path field and two combo boxes, and writes them back when OK is
 * pressed. The field autoSaveMinutes is shared by three parts: the spinner listener records the
 * spinner's last usable value there, the auto-save check box handler restores the spinner from it,
 * and saveOptions stores it as the interval. colorIndex and screenSizeIndex hold the combo
 * selections taken at load time, so saveOptions writes only the choices the user changed.
 * saveOptions stops and returns false, leaving the dialog open, when the spinner value is invalid
 * or the path is not a valid directory; options it stored before that point stay stored.
 */
package com.tf.show.ui.dlg;

import com.tf.common.control.TFSpinControl;
import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IDirectoryDialog;
import com.tf.common.control.impl.SwingDirectoryDialog;
import com.tf.common.dlg.UIDialog;
import com.tf.common.event.ValueChangeEvent;
import com.tf.common.event.ValueChangeListener;
import com.tf.common.manager.EditionManager;
import com.tf.common.swing.IconLoader;
import com.tf.common.util.PlatformUtil;
import com.tf.drawing.util.SpinControlUtil;
import com.tf.io.XFile;
import com.tf.show.ShowApplication;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.util.TranslateUtil;
import com.tf.showviewer.util.ViewerUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

/**
 * Handles the auto-save check box through ItemListener and the browse button through
 * actionPerformed; the KeyListener methods do nothing.
 */
public class OptionDialog extends UIDialog implements KeyListener, ItemListener {

    String title = "";
    private JCheckBox startupTaskPaneBox;
    private JCheckBox slideLayoutBox;
    private JCheckBox statusBarBox;
    private JCheckBox saveInternalBox;
    private TFSpinControl autoSaveSpinner;
    private JTextField defaultPathField;
    private JButton browseButton;
    private JComboBox colorCombo;
    private JComboBox screenSizeCombo;
    /**
     * Combo selection index recorded in populateFromSettings, compared with the current index in
     * saveOptions.
     */
    private int colorIndex;
    private int screenSizeIndex;
    /**
     * Last auto-save interval in minutes, kept at 1 or more by the spinner listener, even while
     * the spinner itself is blank.
     */
    private int autoSaveMinutes;

    public OptionDialog(IShowApplication mp) {
        super(mp);
        buildDialog();

        if (EditionManager.isLimitedEdition()) {
            // This edition drops the third options tab.
            ((JTabbedPane)findControl("IDC_OPTIONS_TABPANEL")).removeTabAt(2);
        }
        // Closing the window only hides it; onOk and onCancel call dispose themselves.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

        // Translates GUI texts.
        TranslateUtil.translateComponent(application, this);
        TranslateUtil.translateContainer(this, this);
    }

    protected void loadLayout() {
        setResourceLoader(getClass().getClassLoader());
        // The resource loader is set before loadUI reads the layout file under the viewer resource
        // root.
        loadUI(ViewerUtil.getResourceRoot() + "resources/OptionsDlg.ui", com.tf.showviewer.common.ShowResources.getBundle());
    }

    protected void findComponents() {
        // Each ID must name a control of the cast type in the layout file, or the cast throws
        // ClassCastException.
        startupTaskPaneBox     = (JCheckBox)     findControl("IDC_DLG_OPTIONS_STARTUPTASKPANE");
        slideLayoutBox         = (JCheckBox)     findControl("IDC_DLG_OPTIONS_SLIDELAYOUT");
        statusBarBox           = (JCheckBox)     findControl("IDC_DLG_OPTIONS_STATUSBAR");
        saveInternalBox        = (JCheckBox)     findControl("IDC_DLG_OPTIONS_SAVEINTERNAL");
        autoSaveSpinner        = (TFSpinControl) findControl("IDC_DLG_OPTIONS_ARREGULAR");
        defaultPathField       = (JTextField)    findControl("IDC_OPTION_DEFAULT_TXT");
        browseButton           = (JButton)       findControl("IDC_OPTION_DEFAULT_BTN");
        colorCombo             = (JComboBox)     findControl("IDC_DLG_OPTIONS_APPEARCOLOR");
        screenSizeCombo        = (JComboBox)     findControl("IDC_DLG_OPTIONS_SCREENSIZE");
    }

    protected void initComponents() {
        // The model allows 0, but the spinner listener turns any value below 1 into "auto-save
        // off", so 1 to 120 are the usable intervals.
        SpinnerNumberModel spinnerModel = new SpinnerNumberModel(0, 0, 120, 1); // current, min, max, step
        SpinControlUtil.configure(autoSaveSpinner, 0, true);
        SpinControlUtil.setModel(autoSaveSpinner, spinnerModel);

        // Entries are added in index order, so a combo position equals the color index that
        // parseColorIndex returns for that entry.
        colorCombo.addItem(getColorName(0));
        colorCombo.addItem(getColorName(1));
        colorCombo.addItem(getColorName(2));
        colorCombo.addItem(getColorName(3));
        colorCombo.addItem(getColorName(4));

        // Ten entries, positions 0 to 9, matching getScreenSizeName and parseScreenSizeIndex.
        screenSizeCombo.addItem(getScreenSizeName(0));
        screenSizeCombo.addItem(getScreenSizeName(1));
        screenSizeCombo.addItem(getScreenSizeName(2));
        screenSizeCombo.addItem(getScreenSizeName(3));
        screenSizeCombo.addItem(getScreenSizeName(4));
        screenSizeCombo.addItem(getScreenSizeName(5));
        screenSizeCombo.addItem(getScreenSizeName(6));
        screenSizeCombo.addItem(getScreenSizeName(7));
        screenSizeCombo.addItem(getScreenSizeName(8));
        screenSizeCombo.addItem(getScreenSizeName(9));

        if (EditionManager.isLimitedEdition() && PlatformUtil.isMac()) {
            // Disables the auto-save and default path controls.
            saveInternalBox.setEnabled(false);
            autoSaveSpinner.setEnabled(false);
            defaultPathField.setEnabled(false);
            browseButton.setEnabled(false);
        } else if (EditionManager.isLimitedEdition() && !PlatformUtil.isMac()) {
            saveInternalBox.setEnabled(false);
            autoSaveSpinner.setEnabled(false);
        }

        if (PlatformUtil.isMacLookAndFeel()) {
            // Uses a Mac-specific browse icon.
            browseButton.setIcon(IconLoader.getIcon("com/tf/common/images/browse_mac.gif", getClass()));
        } else {
            browseButton.setIcon(IconLoader.getIcon("com/tf/common/images/browse.gif", getClass()));
        }

        // The path can change only through the browse button, whose clicks reach actionPerformed.
        defaultPathField.setEditable(false);
        browseButton.addActionListener(this);
    }

    /**
     * When auto-save is off, the spinner is shown blank but autoSaveMinutes still holds the stored
     * interval; for example, interval 10 with auto-save off shows an empty spinner, and ticking
     * the box later displays 10.
     */
    protected void populateFromSettings() {
        startupTaskPaneBox.setSelected(application.getOptions().isShowStartupTaskPane());
        slideLayoutBox.setSelected(application.getOptions().isShowSlideLayout());
        statusBarBox.setSelected(application.getOptions().isShowStatusBar());
        saveInternalBox.setSelected(application.getOptions().isAutoSave());
        autoSaveMinutes = application.getOptions().getAutoSaveInterval();
        if (saveInternalBox.isSelected()) {
            autoSaveSpinner.setNumber(autoSaveMinutes);
        } else {
            autoSaveSpinner.setEmpty(true);
        }
        defaultPathField.setText(application.getOptions().getDefaultPath());
        // Selection is made by display name, so a stored index i selects the entry built from
        // getColorName(i).
        colorCombo.setSelectedItem(getColorName(application.getOptions().getAppearanceColor()));
        screenSizeCombo.setSelectedItem(getScreenSizeName(application.getOptions().getScreenSize()));

        // These indexes are recorded after the selections above, so they reflect the stored
        // options.
        colorIndex = colorCombo.getSelectedIndex();
        screenSizeIndex = screenSizeCombo.getSelectedIndex();
    }

    protected void addListeners() {
        saveInternalBox.addItemListener(this);
        // The listener gets this dialog so it can reach the spinner, the check box and
        // autoSaveMinutes through the static accessors.
        autoSaveSpinner.addValueChangeListener(new AutoSaveSpinnerListener(this));
    }

    /**
     * Ticking the box refills the spinner from autoSaveMinutes; unticking blanks it. The spinner
     * listener also ticks and unticks this box, which brings control back here.
     */
    public void itemStateChanged(ItemEvent e) {

        if (e.getSource().equals(saveInternalBox)) {
            if (saveInternalBox.isSelected()) {
                autoSaveSpinner.setNumber(autoSaveMinutes);
            } else {
                autoSaveSpinner.setEmpty(true);
            }
        }
    }

    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == browseButton) {
            IDirectoryDialog dlg = FileDialogFactory.createDirectoryDialog(this, null);
            // The chooser opens at the directory part of the current path text.
            dlg.setDirectory(new XFile(defaultPathField.getText()).getDirectoryPath());
            dlg.setVisible(true);
            String newSaveDir = null;
            // The Swing chooser reports its choice as a selected file; other chooser types report
            // it through getDirectory.
            if (dlg instanceof SwingDirectoryDialog) {
                File file = ((SwingDirectoryDialog)dlg).getSelectedFile();
                if (file != null) {
                    newSaveDir = file.getAbsolutePath();
                }
            } else {
                newSaveDir = dlg.getDirectory();
            }
            // A null result leaves the current path as it was.
            if (newSaveDir != null) {
                defaultPathField.setText(newSaveDir);
            }
        } else {
            // Other actions are passed to UIDialog.
            super.actionPerformed(evt);
        }
    }

    /**
     * Writes each control to the options in order. The two early returns leave earlier values
     * stored and later ones untouched; for example, a bad path keeps the new check box and
     * auto-save values but skips the color and screen size.
     */
    public boolean saveOptions() {
        boolean setting = true;

        boolean state = startupTaskPaneBox.isSelected();
        application.getOptions().setShowStartupTaskPane(state);

        state = slideLayoutBox.isSelected();
        application.getOptions().setShowSlideLayout(state);

        // Slide layout visibility is applied to the main pane only when the application is a
        // ShowApplication.
        if (application instanceof ShowApplication) {
        	ShowApplication sapp = (ShowApplication)application;
            sapp.getMainPane().setSlideLayoutVisible(state);
    	}
        
        state = statusBarBox.isSelected();
        application.getOptions().setShowStatusBar(state);

        // The status bar menu item and the bar are changed only when the new state differs from
        // the menu's check, keeping the two in step.
        if (state != application.isMenuSelected(ShowApplication.MENU_STATUSBAR)) {
            application.setMenuSelected(ShowApplication.MENU_STATUSBAR, state);
            application.setStatusBarVisible(state);
        }

        state = saveInternalBox.isSelected();
        application.getOptions().setAutoSave(state);

        // On an invalid spinner value, the spinner is reset to the stored interval and the dialog
        // stays open; the auto-save flag stored above remains.
        if (autoSaveSpinner.isValueValid() == false) {
            autoSaveSpinner.setNumber(application.getOptions().getAutoSaveInterval());
            return false;
        }
        // Stores autoSaveMinutes, not the spinner text, so an unticked box still stores the last
        // usable interval; the auto-saver is then reset to use it.
        application.getOptions().setAutoSaveInterval(autoSaveMinutes);
        if (application instanceof ShowApplication) {
            ((ShowApplication)application).resetAutoSaver();
        }

        String savedDirName = defaultPathField.getText();
        if (new XFile(savedDirName).isValidDirectory()) {
            application.getOptions().setDefaultPath(savedDirName);
            application.getOptions().setCurrentDirectory(savedDirName);
        } else {
            // The warning names the rejected path followed by the localized message, and focus
            // returns to the path field.
            String errmsg = savedDirName + " " + com.tf.showviewer.common.ShowResources.getString("IDS_WARNING_INVALIDPATH");
            ViewerUtil.showMessage((Component)application, ViewerUtil.getProductName(), errmsg, JOptionPane.WARNING_MESSAGE, -1);
            defaultPathField.requestFocus();
            return false;
        }

        // Written only when the index differs from the load-time snapshot; for example, snapshot 2
        // and the fourth entry picked gives index 3, whose name parseColorIndex maps back to 3.
        if (isComboChanged("IDC_DLG_OPTIONS_APPEARCOLOR", colorIndex)) {
            application.getOptions().setAppearanceColor(parseColorIndex(colorCombo.getSelectedItem().toString()));
        }

        if (isComboChanged("IDC_DLG_OPTIONS_SCREENSIZE", screenSizeIndex)) {
            application.getOptions().setScreenSize(parseScreenSizeIndex(screenSizeCombo.getSelectedItem().toString()));
        }

        return setting;

    }

    /**
     * Looks the combo up again by control ID and compares its index with the cached one.
     */
    private boolean isComboChanged(String key, int cachedIndex) {
        if (getComboIndex(key) == cachedIndex) {
            return false;
        }
        return true;
    }

    public int getComboIndex(String key) {
        return ((JComboBox)getComponent(key)).getSelectedIndex();
    }

    public Object getComponent(String key) {
        return findControl(key);
    }

    /**
     * Indexes outside 0 to 4 give an empty string.
     */
    public String getColorName(int index) {
        String string = "";
        switch (index) {
        case 0:
            string = getResourceString("IDS_DLG_OPTIONS_COLOR1");
            break;
        case 1:
            string = getResourceString("IDS_DLG_OPTIONS_COLOR2");
            break;
        case 2:
            string = getResourceString("IDS_DLG_OPTIONS_COLOR3");
            break;
        case 3:
            string = getResourceString("IDS_DLG_OPTIONS_COLOR4");
            break;
        case 4:
            string = getResourceString("IDS_DLG_OPTIONS_COLOR5");
            break;
        }
        return string;
    }

    /**
     * Reverses getColorName by comparing names in order; a string matching no name gives 0, and if
     * two names were equal the lower index would win.
     */
    public int parseColorIndex(String string) {
        int index = 0;
        if (string.equals(getColorName(0))) {
            index = 0;
        } else if (string.equals(getColorName(1))) {
            index = 1;
        } else if (string.equals(getColorName(2))) {
            index = 2;
        } else if (string.equals(getColorName(3))) {
            index = 3;
        } else if (string.equals(getColorName(4))) {
            index = 4;
        }
        return index;
    }

    /**
     * Indexes outside 0 to 9 give an empty string.
     */
    public String getScreenSizeName(int index) {
        String string = "";
        switch (index) {
        case 0:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE1");
            break;
        case 1:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE2");
            break;
        case 2:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE3");
            break;
        case 3:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE4");
            break;
        case 4:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE5");
            break;
        case 5:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE6");
            break;
        case 6:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE7");
            break;
        case 7:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE8");
            break;
        case 8:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE9");
            break;
        case 9:
            string = getResourceString("IDS_DLG_OPTIONS_SIZE10");
            break;
        }
        return string;
    }

    /**
     * Reverses getScreenSizeName the same way; an unmatched string gives 0.
     */
    public int parseScreenSizeIndex(String string) {
        int index = 0;
        if (string.equals(getScreenSizeName(0))) {
            index = 0;
        } else if (string.equals(getScreenSizeName(1))) {
            index = 1;
        } else if (string.equals(getScreenSizeName(2))) {
            index = 2;
        } else if (string.equals(getScreenSizeName(3))) {
            index = 3;
        } else if (string.equals(getScreenSizeName(4))) {
            index = 4;
        } else if (string.equals(getScreenSizeName(5))) {
            index = 5;
        } else if (string.equals(getScreenSizeName(6))) {
            index = 6;
        } else if (string.equals(getScreenSizeName(7))) {
            index = 7;
        } else if (string.equals(getScreenSizeName(8))) {
            index = 8;
        } else if (string.equals(getScreenSizeName(9))) {
            index = 9;
        }
        return index;
    }

    /**
     * When saveOptions returns false the dialog stays visible so the user can correct the value.
     */
    protected void onOk() {
        if (saveOptions()) {
            setVisible(false);
            dispose();
        }
    }

    /**
     * Nothing has been written to the options before saveOptions, so closing here keeps them
     * unchanged.
     */
    protected void onCancel() {
        setVisible(false);
        dispose();
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    // Accessors used by the auto-save spinner listener.
    static TFSpinControl getAutoSaveSpinner(OptionDialog dialog) {
        return dialog.autoSaveSpinner;
    }

    /**
     * Returns the value it stored.
     */
    static int setAutoSaveMinutes(OptionDialog dialog, int minutes) {
        dialog.autoSaveMinutes = minutes;
        return minutes;
    }

    static JCheckBox getSaveInternalBox(OptionDialog dialog) {
        return dialog.saveInternalBox;
    }

    /**
     * Keeps autoSaveMinutes and the auto-save box in step with the auto-save spinner.
     */
    static class AutoSaveSpinnerListener
        implements ValueChangeListener
    {

        /**
         * Keeps the check box and autoSaveMinutes in step with each spinner change.
         */
        public void onValueChanged(ValueChangeEvent e)
        {
            // A value below 1 means auto-save off: minutes become 1, the spinner is blanked and
            // the box is unticked, so ticking it again shows 1.
            if(OptionDialog.getAutoSaveSpinner(dialog).getNumber() < 1.0D)
            {
                OptionDialog.setAutoSaveMinutes(dialog, 1);
                OptionDialog.getAutoSaveSpinner(dialog).setEmpty(true);
                OptionDialog.getSaveInternalBox(dialog).setSelected(false);
            } else
            {
                // The int cast drops any fraction, so 15.7 becomes 15; any usable value also ticks
                // the box.
                OptionDialog.setAutoSaveMinutes(dialog, (int)OptionDialog.getAutoSaveSpinner(dialog).getNumber());
                OptionDialog.getSaveInternalBox(dialog).setSelected(true);
            }
        }

        /**
         * Set once by the constructor; the dialog this listener reads and updates.
         */
        private final OptionDialog dialog;

        AutoSaveSpinnerListener(OptionDialog dialog)
        {
            this.dialog = dialog;
        }
    }
}
