/*
 * Tests the Line Spacing dialog against the text shape of the document that FontDialogTest.open
 * sets up, reading paragraph attributes back through FontDialogTest.shape. One test sets line
 * spacing and space before, then undoes them. One converts the space after between units and
 * refuses an empty line spacing. One gives two paragraphs different spacings so that an empty
 * field keeps each one's own value.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.common.control.TFSpinControl;
import com.tf.show.ShowApplication;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.ParagraphProperties;
import com.tf.showviewer.text.TextAttributes;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class LineSpacingDialogTest {

    /**
     * Looks up paragraph 0 of the shape's text document again on each call, so checks made after
     * an undo read the document as it then is.
     */
    private static TextAttributes paragraph(ShowApplication app) throws Exception {
        return onEdt(() -> ((ShowClientTextbox) FontDialogTest.shape(app).getClientTextbox()).getTextDocument()
                .getParagraph(0).getAttributes());
    }

    private static LineSpacingDialog openDialog(ShowApplication app) throws Exception {
        clickMenu(app, "Format", "Line Spacing...");
        return waitFor(LineSpacingDialog.class, d -> true);
    }

    /**
     * Every spin control's id shares the IDC_DLG_LINESPACING_ prefix, so callers pass only the
     * suffix, such as LINEPANEL or AFTERPANEL.
     */
    private static TFSpinControl spin(LineSpacingDialog dlg, String id) {
        return (TFSpinControl) dlg.getControl("IDC_DLG_LINESPACING_" + id);
    }

    @Test
    void spacingsApplyToTheSelectedParagraphsAndUndo() throws Exception {
        ShowApplication app = FontDialogTest.open();
        LineSpacingDialog dlg = openDialog(app);
        // The line field opens at 1, matching the stored LINE_SPACING of 100 that the undo
        // restores.
        assertEquals("1", onEdt(spin(dlg, "LINEPANEL").textField::getText));
        run(() -> {
            spin(dlg, "LINEPANEL").textField.setText("1.5");
            ((JComboBox<?>) dlg.getControl("IDC_DLG_LINESPACING_COMBO2")).setSelectedIndex(1);
            // The 12 entered here is stored as -96 below, 12 times 8 being 96.
            spin(dlg, "BEFOREPANEL").textField.setText("12");
            ((JButton) dlg.getControl("IDC_OK")).doClick();
        });
        // Line spacing is stored in hundredths of a line: 1.5 becomes 150.
        assertEquals(150, paragraph(app).getInt(ParagraphProperties.LINE_SPACING, 0));
        // points are kept as eighths, negated
        assertEquals(-96, paragraph(app).getInt(ParagraphProperties.SPACE_BEFORE, 0));
        // One undo takes back both values, line spacing to 100 and space before to 0.
        FontDialogTest.undo(app);
        assertEquals(100, paragraph(app).getInt(ParagraphProperties.LINE_SPACING, 0));
        assertEquals(0, paragraph(app).getInt(ParagraphProperties.SPACE_BEFORE, 0));
        run(app::dispose);
    }

    @Test
    void unitsConvertByTheTextSizeAndAnEmptySpacingKeepsTheDialog() throws Exception {
        ShowApplication app = FontDialogTest.open();
        LineSpacingDialog dlg = openDialog(app);
        TFSpinControl after = spin(dlg, "AFTERPANEL");
        JComboBox<?> unit = (JComboBox<?>) dlg.getControl("IDC_DLG_LINESPACING_COMBO3");
        // the first text is 20 points, so a line is 24 points
        run(() -> {
            after.textField.setText("1.5");
            unit.setSelectedIndex(1);
        });
        // At 24 points a line, 1.5 lines becomes 1.5 × 24 = 36 points.
        assertEquals("36", onEdt(after.textField::getText));
        run(() -> unit.setSelectedIndex(0));
        // Switching back divides by 24: 36 / 24 = 1.5.
        assertEquals("1.5", onEdt(after.textField::getText));
        run(() -> {
            unit.setSelectedIndex(1);
            after.textField.setText("386");
            unit.setSelectedIndex(0);
        });
        // 386 / 24 is about 16.08, yet the field shows 9.99, so the converted value is capped at
        // 9.99 in this unit.
        assertEquals("9.99", onEdt(after.textField::getText));

        run(() -> {
            spin(dlg, "LINEPANEL").textField.setText("");
            ((JButton) dlg.getControl("IDC_OK")).doClick();
        });
        // OK with an empty line spacing is refused: the dialog is still showing and LINE_SPACING
        // is still 100.
        assertTrue(dlg.isShowing());
        assertEquals(100, paragraph(app).getInt(ParagraphProperties.LINE_SPACING, 0));
        // The refused OK leaves the dialog open, so it is disposed here before the application.
        run(dlg::dispose);
        run(app::dispose);
    }

    @Test
    void aMixedSpacingLeftEmptyStaysAsItWasAfterAUnitSwitch() throws Exception {
        ShowApplication app = FontDialogTest.open();
        // The second paragraph gets 150 while the first holds 100, so the two paragraphs differ in
        // line spacing.
        Paragraph second = new Paragraph();
        second.getAttributes().put(ParagraphProperties.LINE_SPACING, 150);
        run(() -> ((ShowClientTextbox) FontDialogTest.shape(app).getClientTextbox()).getTextDocument()
                .addParagraph(second));
        LineSpacingDialog dlg = openDialog(app);
        run(() -> ((JComboBox<?>) dlg.getControl("IDC_DLG_LINESPACING_COMBO1")).setSelectedIndex(1));
        // The line field is empty, and switching its unit with COMBO1 leaves it empty rather than
        // converting it.
        assertEquals("", onEdt(spin(dlg, "LINEPANEL").textField::getText));
        run(((JButton) dlg.getControl("IDC_OK"))::doClick);
        assertEquals(100, paragraph(app).getInt(ParagraphProperties.LINE_SPACING, 0));
        // OK with the field still empty leaves each paragraph as it was: 100 for the first, 150
        // for the second, read straight from the added object.
        assertEquals(150, second.getAttributes().getInt(ParagraphProperties.LINE_SPACING, 0));
        run(app::dispose);
    }
}
