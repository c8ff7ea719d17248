package com.tf.show.ui.dlg;

import com.tf.common.control.TFSpinControl;
import com.tf.common.dlg.UIDialog;
import com.tf.drawing.handler.DocumentUndoHandler;
import com.tf.drawing.util.SpinnerUtil;
import com.tf.show.ShowApplication;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.slideview.SlideView;
import com.tf.show.table.CellPosition;
import com.tf.show.table.Table;
import com.tf.show.ui.MainFrame;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.Messages;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.util.ResourceUtil;
import com.tf.showviewer.util.UIUtil;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SpinnerNumberModel;

/**
 * Dialog which user can insert table with initial parameters
 */
public class InsertTableDialog extends UIDialog implements KeyListener {

    // number of columns
    protected TFSpinControl columnsSpinner;
    // rows
    protected TFSpinControl rowsSpinner;
    
    /**
     * Creates a new instance of InsertTableDialog
     */
    public InsertTableDialog(ShowApplication parent) {
        // create the dialog with the given parent
        super(parent);
        
        // create components
        initialize();
        // hide the dialog on close
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        // change to right to left
        UIUtil.applyOrientation(getApplication(), this);
    }
    
    protected void loadLayout() {
        setResourceLoader(getClass().getClassLoader());
        final String RESOURCE_FILE_NAME = "resources/TableInsertDlg.ui";
        loadUI(ResourceUtil.getBasePath() + RESOURCE_FILE_NAME, Messages.getBundle());
    }
    
    protected void initComponents() {
        // The ids must match TableInsertDlg.ui, or the casts fail at lookup.
        columnsSpinner = (TFSpinControl) getControl("IDC_DLG_TABLE_NUMBEROFCOLUMNS");
        rowsSpinner = (TFSpinControl) getControl("IDC_DLG_TABLE_NUMBEROFROWS");
    }
    
    protected void initModels() {
        int defaultNumber = 2;
        // Both spinners start at 2 and accept only whole numbers from 1 to 10 in steps of 1.
        SpinnerNumberModel columnsModel = new SpinnerNumberModel(defaultNumber, 1, 10, 1);
        SpinnerNumberModel rowsCountModel = new SpinnerNumberModel(defaultNumber, 1, 10, 1);
        
        SpinnerUtil.setFormat(columnsSpinner, 0, true);
        SpinnerUtil.setModel(columnsSpinner, columnsModel);
        SpinnerUtil.setFormat(rowsSpinner, 0, true);
        SpinnerUtil.setModel(rowsSpinner, rowsCountModel);
    }

    /**
     * @see UIDialog#loadState()
     */
    protected void loadState() {
        // Only the columns spinner is reset when the state loads.
        columnsSpinner.reset();
    }
    
    /**
     * @see UIDialog#addListeners()
     */
    protected void addListeners() {
        UIUtil.addKeyListener(columnsSpinner, this);
        UIUtil.addKeyListener(rowsSpinner, this);
    }
    
    /**
     * invoked by dialog when OK button pressed and do all of stuff.
     */
    public boolean insertTable() {
        // Get the MainFrame
        MainFrame mainFrame = ((ShowApplication) getApplication()).getMainFrame();
        
        int defaultNumber = 2;
        // On invalid input, the field is reset to 2 and focused, and false keeps the dialog open
        // so the user can retry.
        if (!columnsSpinner.isValueValid()) {
            columnsSpinner.setValue(defaultNumber);
            columnsSpinner.textField.requestFocusInWindow();
            return false;
        }
        if (!rowsSpinner.isValueValid()) {
            rowsSpinner.setValue(defaultNumber);
            rowsSpinner.textField.requestFocusInWindow();
            return false;
        }
        
        // get initial values
        int cols = Integer.parseInt(columnsSpinner.getValueText());
        int rows = Integer.parseInt(rowsSpinner.getValueText());
        
        // get SlideView
        DocumentEditor editor = mainFrame.getEditor();
        SlideView slideView = editor.getSlideView();

        // get the Slide
        Slide slide = slideView.getSlide();

        // create a table
        Table table = Table.create(cols, rows, null, slide);

        // notify the start of compound action
        editor.getActionNotifier().beginCompoundAction();

        // add the table to the Slide
        slide.getShapes().add(table);

        // update SlideView
        slideView.refresh();

        table.setSelected(true);

        // activate the view of the first cell
        slideView.getView(table.getCell(CellPosition.of(0, 0))).getEditor().setActive(true);

        // notify the end of compound action
        editor.getActionNotifier().endCompoundAction();

        // notify the end of compound action to selection
        editor.getActionNotifier().endSelectionAction();
        
        // add a undo/redo handler
        DocumentUndoHandler handler = new DocumentUndoHandler(this, slide, DocumentUndoHandler.INSERTED);
        mainFrame.getUndoManager().addHandler(handler);
        
        return true;
    }
    
    /**
     * @see UIDialog#onOk()
     */
    protected void onOk() {
        // The dialog is hidden and disposed only when insertion succeeds. Otherwise it stays open
        // on the focused field.
        if (insertTable()) {
            // hide the dialog
            setVisible(false);
            // dispose the dialog
            dispose();
        }
    }
    
    /**
     * @see UIDialog#onCancel()
     */
    protected void onCancel() {
        // hide the dialog
        setVisible(false);
        // dispose the dialog
        dispose();
    }
    
    public IShowApplication getApplication() {
        return (IShowApplication) application;
    }
    
    public ShowDocument getDocument() {
        return getApplication().getDocument();
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
