/*
 * Drives the Insert Table dialog from the application's Insert menu. An out-of-range row count is
 * reset and the dialog stays open. A valid size inserts a table as the last shape on the current
 * slide, selected with its first cell active. Edit Undo then removes that shape, and Redo puts the
 * same table object back in the same place.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.common.control.TFSpinControl;
import com.tf.drawing.IShapeList;
import com.tf.show.ShowApplication;
import com.tf.show.table.Table;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class InsertTableDialogTest {

    @Test
    void insertsATableOfTheChosenSizeThatUndoTakesAwayAndRedoBringsBack() throws Exception {
        ShowApplication app = onEdt(() -> new ShowApplication(null));
        run(() -> app.setVisible(true));
        clickMenu(app, "Insert", "Table...");
        InsertTableDialog dlg = waitFor(InsertTableDialog.class, d -> true);
        TFSpinControl columns = (TFSpinControl) dlg.getControl("IDC_DLG_TABLE_NUMBEROFCOLUMNS");
        TFSpinControl rows = (TFSpinControl) dlg.getControl("IDC_DLG_TABLE_NUMBEROFROWS");
        JButton ok = (JButton) dlg.getControl("IDC_OK");
        // The rows field opens at 2, the same value a refused entry is reset to below.
        assertEquals("2", rows.textField.getText());

        // A number out of range is put back to 2 and the dialog stays.
        run(() -> {
            columns.textField.setText("4");
            rows.textField.setText("11");
            ok.doClick();
        });
        assertTrue(dlg.isShowing());
        assertEquals("2", rows.textField.getText());

        run(() -> {
            // The columns field still holds 4 from the refused attempt, so only the rows change;
            // the table checked below is 4 columns by 3 rows.
            rows.textField.setText("3");
            ok.doClick();
        });
        assertFalse(dlg.isShowing());
        IShapeList shapes = app.getEditor().getCurrentSlide().getShapes();
        // The new table is taken as the last entry of the slide's shape list, which the Undo and
        // Redo checks below rely on.
        Table table = (Table) shapes.get(shapes.size() - 1);
        assertEquals(4, table.getColumnCount());
        assertEquals(3, table.getRowCount());
        assertSame(table, app.getEditor().getSelectedShape());
        // the first cell is the active one
        assertEquals(1, table.getCellSelection().getRowCount() * table.getCellSelection().getColumnCount());
        assertSame(table.getCell(0, 0).getShape(table), app.getEditor().getTextSelection().getShape());

        // The count is taken after insertion: Undo must shrink the list to count - 1, and Redo
        // must put back the same object, checked with assertSame, at index count - 1.
        int count = shapes.size();
        clickMenu(app, "Edit", "Undo");
        assertEquals(count - 1, onEdt(shapes::size));
        clickMenu(app, "Edit", "Redo");
        assertSame(table, onEdt(() -> shapes.get(count - 1)));
        run(app::dispose);
    }
}
