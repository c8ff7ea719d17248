/*
 * Tests the Format Table dialog on a 2 by 3 table built with POI. Helpers select cells through the
 * slide view, open the dialog from the Format menu and set controls by id. describe folds a cell's
 * top border width, fill colour, opacity, text anchor and left inset into one string for
 * comparison. The tests cover preview, cancel, OK as a single undo step, how mixed values are
 * shown and kept, and which direction buttons a cell, row or column selection enables.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static com.tf.show.ui.dlg.FormatTablePreviewPane.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFColorChooser;
import com.tf.common.control.TFSpinControl;
import com.tf.drawing.ColorFormat;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ui.StyleComboBox;
import com.tf.show.ShowApplication;
import com.tf.show.table.Table;
import com.tf.show.table.TableCell;
import com.tf.show.table.TableSelection;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToggleButton;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTable;
import org.junit.jupiter.api.Test;

class FormatTableDialogTest {

    /** A table of 2 rows and 3 columns, without borders; its first cell yellow, with a wider left margin. */
    private static ShowApplication open() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        // The arguments are rows, then columns.
        HSLFTable poi = show.createSlide().createTable(2, 3);
        poi.setAnchor(new Rectangle(100, 100, 450, 100));
        poi.getCell(0, 0).setFillColor(Color.YELLOW);
        // Because only this cell is yellow and has a 20 point left inset, fill and left margin are
        // mixed for the whole table.
        poi.getCell(0, 0).setLeftInset(20);
        File file = File.createTempFile("table", ".ppt");
        try (OutputStream out = new FileOutputStream(file)) {
            show.write(out);
        }
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        run(() -> app.setVisible(true));
        return app;
    }

    private static Table table(ShowApplication app) {
        return (Table) app.getEditor().getCurrentSlide().getShapes().get(0);
    }

    /** Selects those cells of the table (null: the whole table) and opens Format > Table.... */
    private static FormatTableDialog format(ShowApplication app, TableSelection cells) throws Exception {
        run(() -> app.getEditor().getSlideView().selectCells(table(app), cells));
        clickMenu(app, "Format", "Table...");
        return waitFor(FormatTableDialog.class, d -> true);
    }

    private static AbstractButton direction(FormatTableDialog dlg, int index) {
        // The direction buttons are toggle buttons whose action command is an index constant from
        // FormatTablePreviewPane.
        return find(dlg, JToggleButton.class, b -> b.getActionCommand().equals(String.valueOf(index)));
    }

    private static void click(FormatTableDialog dlg, String id) throws Exception {
        run(((JButton) dlg.getControl(id))::doClick);
    }

    private static void type(TFSpinControl spin, String text) {
        spin.textField.setText(text);
        // Posting the action event commits the typed text as pressing Enter would.
        spin.textField.postActionEvent();
    }

    /** A 3 point top border, a half transparent red fill, bottom anchor, a left margin of half an inch. */
    private static void change(FormatTableDialog dlg) throws Exception {
        TFColorChooser fill = (TFColorChooser) dlg.getControl("IDC_DLG_FORMATTABLE_FILLCOLOR");
        run(() -> {
            ((StyleComboBox) dlg.getControl("IDC_DLG_FORMATTABLE_BORDERSWIDTH")).selectStyle(6);
            direction(dlg, BUTTON_VERTICAL_TOP).doClick();
            for (int i = 0; i < fill.getItemCount(); i++) {
                Object cell = fill.getItemAt(i);
                // The entry whose value is pure red is chosen, which describe prints as "ff0000".
                if (cell instanceof ColorFormat && ((ColorFormat) cell).getValue() == 0xFF0000) {
                    fill.setSelectedIndex(i);
                }
            }
            ((TFCheckBox) dlg.getControl("IDC_DLG_FORMATTABLE_FILLCHECK_SEMITRANSPARENT")).doClick();
            ((JComboBox<?>) dlg.getControl("IDC_DLG_FORMATTABLE_TEXTALIGNMENT")).setSelectedIndex(2);
            // Half an inch reads back as 288, so the insets count 576 units an inch. By the same
            // rule 20 points become 160 and 0.1 inch becomes 58.
            type((TFSpinControl) dlg.getControl("IDC_DLG_FORMATTABLE_MARGINLEFT"), "0.5");
        });
    }

    /** The top border, fill, opacity, anchor and left margin of the cell. */
    private static String describe(Table table, int row, int column) throws Exception {
        return onEdt(() -> {
            LineFormat top = table.getCell(row, column).getBorder(TableCell.TOP);
            DrawingShape cell = table.getCell(row, column).getShape(table);
            // "-" stands for a hidden border or an absent fill, so a result looks like "3.0 ff0000
            // 0.5 2 288".
            return (top.isVisible() ? top.getWidth() : "-") + " "
                    + (cell.getFill().isFilled() ? Integer.toHexString(cell.getFill().getValue()) : "-") + " "
                    + cell.getFill().getOpacity() + " " + cell.getTextBoxFormat().getAnchor() + " "
                    + cell.getTextBoxFormat().getInsets().left;
        });
    }

    @Test
    void previewShowsTheChangesCancelTakesThemBackAndOkIsOneUndoStep() throws Exception {
        ShowApplication app = open();
        Table table = table(app);
        // Cell 0,1 has neither the yellow fill nor the wider margin, so every value it shows is
        // the value the dialog changes.
        String before = describe(table, 0, 1);
        String after = "3.0 ff0000 0.5 2 288";

        FormatTableDialog dlg = format(app, null);
        change(dlg);
        // Preview applies the values to the table while the dialog stays open, and Cancel must
        // restore them.
        click(dlg, "IDC_PREVIEWBUTTON");
        assertEquals(after, describe(table, 0, 1));
        click(dlg, "IDC_CANCEL");
        assertFalse(dlg.isShowing());
        assertEquals(before, describe(table, 0, 1));

        FormatTableDialog again = format(app, null);
        change(again);
        click(again, "IDC_OK");
        assertEquals(after, describe(table, 0, 1));
        // One Undo reverts all five changes at once, and one Redo brings them all back.
        clickMenu(app, "Edit", "Undo");
        assertEquals(before, describe(table, 0, 1));
        clickMenu(app, "Edit", "Redo");
        assertEquals(after, describe(table, 0, 1));
        run(app::dispose);
    }

    @Test
    void mixedValuesShowBlankAndStayEachCellsOwn() throws Exception {
        ShowApplication app = open();
        Table table = table(app);
        FormatTableDialog dlg = format(app, null);
        TFSpinControl left = (TFSpinControl) dlg.getControl("IDC_DLG_FORMATTABLE_MARGINLEFT");
        TFSpinControl top = (TFSpinControl) dlg.getControl("IDC_DLG_FORMATTABLE_MARGINTOP");
        // The fill differs between cells, so the colour chooser has no selection and the
        // transparency box is disabled.
        assertEquals(-1, ((TFColorChooser) dlg.getControl("IDC_DLG_FORMATTABLE_FILLCOLOR")).getSelectedIndex());
        assertFalse(((TFCheckBox) dlg.getControl("IDC_DLG_FORMATTABLE_FILLCHECK_SEMITRANSPARENT")).isEnabled());
        // The left margin differs and shows blank. The top margin is the same in every cell and
        // shows as 0.05".
        assertEquals("", left.textField.getText());
        assertEquals("0.05\"", top.textField.getText());

        run(() -> type(top, "0.25"));
        click(dlg, "IDC_OK");
        // Only the typed top margin is applied. Cell 0,0 keeps its yellow fill and 160 left inset,
        // and cell 1,1 keeps no fill and 58.
        assertEquals("- ffff00 1.0 1 160", describe(table, 0, 0));
        assertEquals("- - 1.0 1 58", describe(table, 1, 1));
        assertEquals(144, table.getCell(0, 0).getShape(table).getTextBoxFormat().getInsets().top);
        assertEquals(144, table.getCell(1, 1).getShape(table).getTextBoxFormat().getInsets().top);
        run(app::dispose);
    }

    @Test
    void aCellRowOrColumnHasNoInsideLinesAndItsEdgesAreTheNeighboursToo() throws Exception {
        ShowApplication app = open();
        Table table = table(app);
        // A single cell has no inside lines, so the middle and center buttons are disabled.
        FormatTableDialog cell = format(app, new TableSelection(0, 0, 0, 0));
        assertFalse(direction(cell, BUTTON_VERTICAL_MIDDLE).isEnabled());
        assertFalse(direction(cell, BUTTON_HORIZONTAL_CENTER).isEnabled());
        click(cell, "IDC_CANCEL");

        // One row has inside vertical lines but no inside horizontal line, so center is enabled
        // and middle is not.
        FormatTableDialog row = format(app, new TableSelection(1, 0, 1, 2));
        assertFalse(direction(row, BUTTON_VERTICAL_MIDDLE).isEnabled());
        assertTrue(direction(row, BUTTON_HORIZONTAL_CENTER).isEnabled());
        run(() -> direction(row, BUTTON_VERTICAL_TOP).doClick());
        click(row, "IDC_OK");
        // Row 1's top edge is the same line as row 0's bottom edge, so each column shows it on
        // both cells.
        for (int c = 0; c < 3; c++) {
            assertTrue(table.getCell(1, c).getBorder(TableCell.TOP).isVisible());
            assertTrue(table.getCell(0, c).getBorder(TableCell.BOTTOM).isVisible());
        }

        FormatTableDialog column = format(app, new TableSelection(0, 1, 1, 1));
        assertTrue(direction(column, BUTTON_VERTICAL_MIDDLE).isEnabled());
        assertFalse(direction(column, BUTTON_HORIZONTAL_CENTER).isEnabled());
        run(() -> direction(column, BUTTON_HORIZONTAL_RIGHT).doClick());
        click(column, "IDC_OK");
        // Column 1's right edge is also the left border of column 2 in the same row. Column 1's
        // own left edge stays hidden.
        assertTrue(table.getCell(1, 2).getBorder(TableCell.LEFT).isVisible());
        assertFalse(table.getCell(1, 1).getBorder(TableCell.LEFT).isVisible());
        // the inside lines of the whole table now differ: mixed, shown as the grey default line
        assertNull(table.getInsideVerticalBorder(null));
        FormatTableDialog whole = format(app, null);
        // Top is off because the table's outer top edge was never set.
        assertTrue(direction(whole, BUTTON_HORIZONTAL_CENTER).isSelected());
        assertTrue(direction(whole, BUTTON_VERTICAL_MIDDLE).isSelected());
        assertFalse(direction(whole, BUTTON_VERTICAL_TOP).isSelected());
        click(whole, "IDC_CANCEL");
        run(app::dispose);
    }
}
