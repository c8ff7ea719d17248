/*
 * Builds the presentation editor window. The constructor reads a PowerPoint file, or a blank
 * one-slide presentation written to bytes, imports it into a DocumentEditor and installs that
 * editor in the main pane. Menu items are registered as lambdas; the Insert and Format commands
 * open their dialog only when there is a current slide, a text selection or a selected table. One
 * ShowOptions object is shared by the status-bar menu, the auto-save check and several getters
 * that return it under different names. Find state lives in findPosition, which find() fills in
 * and FindRepeat.find reads for both Find and Find Again.
 */
package com.tf.show;

import com.tf.common.manager.EditionManager;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.filter.DocumentImporter;
import com.tf.show.slideview.ImageExporter;
import com.tf.show.table.TableShape;
import com.tf.show.ui.MainFrame;
import com.tf.show.ui.ShowController;
import com.tf.show.ui.ShowView;
import com.tf.show.ui.dlg.AutoCorrectorDialog;
import com.tf.show.ui.dlg.BackgroundDialog;
import com.tf.show.ui.dlg.BulletDialog;
import com.tf.show.ui.dlg.DesignTemplateDialog;
import com.tf.show.ui.dlg.FindRepeat;
import com.tf.show.ui.dlg.FindReplacePosition;
import com.tf.show.ui.dlg.FontDialog;
import com.tf.show.ui.dlg.FormatTableDialog;
import com.tf.show.ui.dlg.HeaderFooterDialog;
import com.tf.show.ui.dlg.IPodExportDialog;
import com.tf.show.ui.dlg.InsertTableDialog;
import com.tf.show.ui.dlg.LineSpacingDialog;
import com.tf.show.ui.dlg.OptionDialog;
import com.tf.showviewer.ShowOptions;
import com.tf.showviewer.common.ShowResources;
import com.tf.showviewer.doc.FontTable;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.filter.PresentationFilter;
import com.tf.showviewer.filter.PresentationReader;
import com.tf.xcom.autocorrect.AutoCorrectManager;

import java.awt.GridLayout;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;

/**
 * The presentation editor: its window, the presentation it shows, and its menus, each of which
 * opens a dialog.
 */
@SuppressWarnings("serial")
public class ShowApplication extends MainFrame implements ShowApp, ShowFrame, ShowComponent {

    /** The id of View > Status Bar. */
    public static final int MENU_STATUSBAR = 52;

    /**
     * This one object is what getOptions, getPreferences and getExportSettings return, so a change
     * made through any of them is seen by all.
     */
    private final ShowOptions options = new ShowOptions();

    private final DocumentEditor editor;

    /**
     * Field initializers run after the MainFrame constructor, so getMainPane() here sees the pane
     * that constructor set up.
     */
    private final ShowController controller = new ShowController(getMainPane());

    private final ImageExporter imageExporter = new ImageExporter(this);

    /** What Find looks for, and where Find Again goes on from. */
    private final FindReplacePosition findPosition = new FindReplacePosition();

    /**
     * Opens the presentation at path (a PowerPoint 97-2003 file), or a new one of one blank slide
     * when path is null.
     */
    public ShowApplication(String path) throws IOException {
        AutoCorrectManager.getInstance().setDictionaryPath(AutoCorrectorDialog.dictionaryPath);
        PresentationReader reader;
        // A new presentation takes the same path as a file: HSLFSlideShow makes one blank slide
        // and writes it to bytes, and PresentationReader parses those bytes, so the import below
        // sees no difference.
        if (path == null) {
            HSLFSlideShow blank = new HSLFSlideShow();
            blank.createSlide();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            blank.write(out);
            reader = new PresentationReader(out.toByteArray());
        } else {
            reader = new PresentationReader();
            reader.open(path);
        }
        PresentationFilter filter = reader.getFilter();
        // The filter is closed in finally whether importDocument succeeds or throws; since editor
        // is final, a throw here ends the constructor.
        try {
            editor = new DocumentEditor(new DocumentImporter(filter, false, true).importDocument(), getUndoSupport());
        } finally {
            filter.close();
        }
        // A file shows only its name without folders, e.g. /tmp/a.ppt shows as a.ppt; a new
        // presentation gets the untitled name from the resources.
        getDocument().setFileName(path == null ? ShowResources.getString("IDS_UNTITLED") : new File(path).getName());
        // Only an opened file that can't be written makes the document read-only; a new
        // presentation never is.
        getDocument().setReadOnly(path != null && !new File(path).canWrite());
        getMainPane().setEditor(editor);
        // Each "slide" change fired by DocumentEditor.setCurrentSlide updates the status text; the
        // direct call after it shows the number before any change happens.
        editor.getSlideView().addPropertyChangeListener("slide", e -> showSlideNumber());
        showSlideNumber();

        JMenu edit = addMenu("IDS_MENU_EDIT");
        // Undo runs only when canUndo allows it; the repaint runs in either case, and redo below
        // follows the same pattern.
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
        addMenuItem(edit, "IDS_MENU_FIND", e -> find());
        // Passes findPosition as the last search left it, unlike find(), which first resets its
        // slide, run and character indices.
        addMenuItem(edit, "IDS_MENU_FINDAGAIN", e -> FindRepeat.find(this, findPosition));
        JMenu view = addMenu("IDS_MENU_VIEW");
        // The check state is read back after the toggle, then both stored in options and applied
        // to the status bar.
        addCheckItem(view, "IDS_MENU_STATUSBAR", MENU_STATUSBAR, e -> {
            options.setShowStatusBar(isMenuSelected(MENU_STATUSBAR));
            setStatusBarVisible(isMenuSelected(MENU_STATUSBAR));
        });
        JMenu insert = addMenu("IDS_MENU_INSERT");
        JMenu format = addMenu("IDS_MENU_FORMAT");
        addMenuItem(insert, "IDS_MENU_INSERTTABLE", e -> onSlide(() -> new InsertTableDialog(this).setVisible(true)));
        addMenuItem(format, "IDS_MENU_FONT", e -> {
            // getTextSelection is non-null only with selected table cells or a selected shape that
            // has text, so Font, Bullets and Line Spacing do nothing otherwise.
            if (editor.getTextSelection() != null) {
                new FontDialog(this).setVisible(true);
            }
        });
        addMenuItem(format, "IDS_MENU_BULLETS", e -> {
            if (editor.getTextSelection() != null) {
                new BulletDialog(this).setVisible(true);
            }
        });
        addMenuItem(format, "IDS_MENU_LINESPACING", e -> {
            if (editor.getTextSelection() != null) {
                new LineSpacingDialog(this).setVisible(true);
            }
        });
        addMenuItem(format, "IDS_MENU_BACKGROUND", e -> onSlide(() -> new BackgroundDialog(this).setVisible(true)));
        addMenuItem(format, "IDS_MENU_DESIGNTEMPLATE", e -> onSlide(() -> new DesignTemplateDialog(this).setVisible(true)));
        addMenuItem(format, "IDS_MENU_HEADERFOOTER", e -> onSlide(() -> new HeaderFooterDialog(this).setVisible(true)));
        addMenuItem(format, "IDS_MENU_FORMATTABLE", e -> {
            // Format Table opens only for a selected TableShape, and loadFromSelection fills the
            // dialog from it before it is shown.
            if (editor.getSelectedShape() instanceof TableShape) {
                FormatTableDialog dialog = new FormatTableDialog(this);
                dialog.loadFromSelection();
                dialog.setVisible(true);
            }
        });
        JMenu tools = addMenu("IDS_MENU_TOOLS");
        // The Tools dialogs open without any check on slide or selection.
        addMenuItem(tools, "IDS_MENU_OPTIONS", e -> new OptionDialog(this).setVisible(true));
        addMenuItem(tools, "IDS_MENU_AUTOCORRECT", e -> new AutoCorrectorDialog(this).showDialog());
        addMenuItem(tools, "IDS_MENU_IPODEXPORT", e -> new IPodExportDialog(this).setVisible(true));

        // Done after addCheckItem has created the Status Bar item, so setMenuSelected has an item
        // to set; the status bar and slide layout then follow the stored options.
        setMenuSelected(MENU_STATUSBAR, options.isShowStatusBar());
        setStatusBarVisible(options.isShowStatusBar());
        getMainPane().setSlideLayoutVisible(options.isShowSlideLayout());
        resetAutoSaver();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1000, 700);
    }

    /**
     * Asks for the text to find, match case and whole word, and goes to the first match.
     */
    private void find() {
        // The fields start with the previous search's text, match case and whole word, so
        // repeating a search needs only OK.
        JTextField text = new JTextField(findPosition.getSearchText(), 24);
        JCheckBox matchCase = new JCheckBox(ShowResources.getString("IDS_DLG_FIND_MATCHCASE"), findPosition.isMatchCase());
        JCheckBox wholeWord = new JCheckBox(ShowResources.getString("IDS_DLG_FIND_WHOLEWORD"), findPosition.isWholeWord());
        JPanel panel = new JPanel(new GridLayout(4, 1));
        panel.add(new javax.swing.JLabel(ShowResources.getString("IDS_DLG_FIND_WHAT")));
        panel.add(text);
        panel.add(matchCase);
        panel.add(wholeWord);
        // Cancel, closing the dialog or an empty text leaves findPosition as it was.
        if (JOptionPane.showConfirmDialog(this, panel, ShowResources.getString("IDS_DLG_FIND_TITLE"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION
                && !text.getText().isEmpty()) {
            // with no slides there is nothing to search: FindRepeat then says the text is not found
            findPosition.setSearchText(getDocument().getSlideCount() == 0 ? null : text.getText());
            findPosition.setMatchCase(matchCase.isSelected());
            findPosition.setWholeWord(wholeWord.isSelected());
            // The search starts at the first character of the first run of the current slide.
            findPosition.setStructureIndex(editor.getCurrentSlideIndex());
            findPosition.setRunIndex(0);
            findPosition.setCharIndex(0);
            FindRepeat.find(this, findPosition);
        }
    }

    /** Runs a command that works on the current slide; without slides it does nothing. */
    private void onSlide(Runnable command) {
        // getCurrentSlide() is null when the presentation has no slides.
        if (editor.getCurrentSlide() != null) {
            command.run();
        }
    }

    private void showSlideNumber() {
        // The number is 1-based and 0 without a current slide: slide index 2 of 5 slides shows 3
        // and 5.
        setStatusText(java.text.MessageFormat.format(ShowResources.getString("IDS_STATUS_SLIDE"),
                editor.getCurrentSlide() == null ? 0 : editor.getCurrentSlideIndex() + 1, getDocument().getSlideCount()));
    }

    public ShowOptions getOptions() {
        return options;
    }

    /**
     * Same ShowOptions as getOptions; getExportSettings below returns it too.
     */
    public ShowOptions getPreferences() {
        return options;
    }

    public ShowOptions getExportSettings() {
        return options;
    }

    public ImageExporter getImageExporter() {
        return imageExporter;
    }

    public ShowView getActiveView() {
        return getMainPane();
    }

    /**
     * getActiveView, getActiveEditor and getShowView all return the same main pane.
     */
    public ShowView getActiveEditor() {
        return getMainPane();
    }

    public ShowApplication getMainFrame() {
        return this;
    }

    public ShowDocument getDocument() {
        return editor.getDocument();
    }

    public ShowDocument getPresentation() {
        return getDocument();
    }

    public DocumentEditor getEditor() {
        return editor;
    }

    public ShowView getShowView() {
        return getMainPane();
    }

    public ShowController getController() {
        return controller;
    }

    public MainFrame getFrame() {
        return this;
    }

    /**
     * Read from the current document on each call; getDefaultFontTable returns this same table.
     */
    public FontTable getFontTable() {
        return getDocument().getFontTable();
    }

    public FontTable getDefaultFontTable() {
        return getFontTable();
    }

    /**
     * Follows the auto-save option. The limited edition keeps auto-save off, so no saver runs.
     */
    public void resetAutoSaver() {
        // In a full edition, or with auto-save already off, the options are left untouched.
        if (EditionManager.isLimitedEdition() && options.isAutoSave()) {
            options.setAutoSave(false);
        }
    }

    public static void main(String[] args) {
        // The window is built on the Swing event thread; the first argument, if any, is the path
        // to open, otherwise a blank presentation is made.
        SwingUtilities.invokeLater(() -> {
            try {
                new ShowApplication(args.length > 0 ? args[0] : null).setVisible(true);
            } catch (IOException | java.io.UncheckedIOException e) {
                // A read failure shows an error dialog and exits with status 1 instead of leaving
                // the application without a window.
                JOptionPane.showMessageDialog(null, args[0] + ": " + e.getMessage(),
                        ShowResources.getString("IDS_PRODUCT_NAME"), JOptionPane.ERROR_MESSAGE);
                System.exit(1);
            }
        });
    }
}
