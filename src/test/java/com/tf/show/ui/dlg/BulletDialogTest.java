/*
 * Exercises the Bullets and Numbering dialog on the text shape that FontDialogTest opens, reading
 * paragraph attributes back on the event thread after each OK. The tests cover a numbering tile
 * with a start number, a custom symbol bullet, two paragraphs whose custom bullets use different
 * fonts, and a start below one followed by painting the slide. In the first test two undos reverse
 * the two OKs one at a time.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.common.control.TFSpinControl;
import com.tf.show.ShowApplication;
import com.tf.show.slideview.SlidePainter;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.ParagraphProperties;
import com.tf.showviewer.text.TextAttributes;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class BulletDialogTest {

    private static TextAttributes paragraph(ShowApplication app, int index) throws Exception {
        return onEdt(() -> ((ShowClientTextbox) FontDialogTest.shape(app).getClientTextbox()).getTextDocument()
                .getParagraph(index).getAttributes());
    }

    private static BulletDialog openDialog(ShowApplication app) throws Exception {
        clickMenu(app, "Format", "Bullets and Numbering...");
        return waitFor(BulletDialog.class, d -> true);
    }

    @Test
    void numberingAndCustomBulletsApplyAndUndo() throws Exception {
        ShowApplication app = FontDialogTest.open();
        // A second, empty paragraph is added so the dialog's choice has to reach both paragraphs.
        run(() -> ((ShowClientTextbox) FontDialogTest.shape(app).getClientTextbox()).getTextDocument()
                .addParagraph(new Paragraph()));
        BulletDialog dlg = openDialog(app);
        // The dialog reports type 0 before anything is chosen, and type 3 after the numbering tile
        // is applied.
        assertEquals(0, dlg.getBulletType());
        PreviewNumberPane pane = (PreviewNumberPane) dlg.findComponent("IDC_DLG_BULLET_PREVIEWBPANEL2");
        // Every step runs in one event-thread task: pick the numbering tab, press at x = 4 + 3 ×
        // 95 + 40 = 329, which is 40 px into the fourth tile when tiles are 95 px apart after a 4
        // px offset, set the start to 3 and press OK.
        run(() -> {
            ((JTabbedPane) dlg.findComponent("IDC_DLG_BULLET_TABBEDPANE")).setSelectedIndex(1);
            // the fourth tile: I. II. III.
            pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, 4 + 3 * 95 + 40, 50, 1, false));
            ((TFSpinControl) dlg.findComponent("IDC_DLG_BULLET_STARTNUM")).textField.setText("3");
            ((JButton) dlg.findComponent("IDC_OK")).doClick();
        });
        assertEquals(3, dlg.getBulletType());
        for (int i = 0; i < 2; i++) {
            assertTrue(paragraph(app, i).getBoolean(ParagraphProperties.NUMBERING_ON));
            // Both paragraphs must carry numbering on, scheme 7 and start 3; the default of -1
            // makes a missing value fail.
            assertEquals(7, paragraph(app, i).getInt(ParagraphProperties.NUMBERING_SCHEME, -1));
            assertEquals(3, paragraph(app, i).getInt(ParagraphProperties.START_NUMBER, -1));
        }

        // Customize: the symbol dialog starts on a round bullet in the presentation's first font.
        BulletDialog again = openDialog(app);
        assertEquals(3, again.getBulletType());
        run(() -> ((JTabbedPane) again.findComponent("IDC_DLG_BULLET_TABBEDPANE")).setSelectedIndex(0));
        // Customize opens a modal symbol dialog, so it is clicked later and the test waits for
        // that dialog to show.
        clickLater((JButton) again.findComponent("IDC_DLG_BULLET_CUSTOMIZEBUTTON"));
        SymbolDialog symbols = waitFor(SymbolDialog.class, d -> true);
        // Accepting the symbol dialog unchanged keeps its starting round bullet and makes the
        // bullet type custom.
        run(((JButton) symbols.getControl("IDC_OK"))::doClick);
        assertEquals(BulletDialog.INDEX_CUSTOM, again.getBulletType());
        run(((JButton) again.findComponent("IDC_OK"))::doClick);
        assertFalse(paragraph(app, 1).getBoolean(ParagraphProperties.NUMBERING_ON));
        // The round bullet is stored as character 0x2022, and numbering is turned off.
        assertEquals(0x2022, paragraph(app, 1).getInt(ParagraphProperties.BULLET_CHAR, -1));
        // Fonts are compared by name: the bullet's font index must name the same font as entry 0
        // of the table.
        assertEquals(app.getFontTable().getFontName(0),
                app.getFontTable().getFontName(paragraph(app, 1).getInt(ParagraphProperties.BULLET_FONT, -1)));

        // The first undo brings back the numbering; the second removes numbering and bullet alike.
        FontDialogTest.undo(app);
        assertTrue(paragraph(app, 0).getBoolean(ParagraphProperties.NUMBERING_ON));
        FontDialogTest.undo(app);
        assertFalse(paragraph(app, 0).getBoolean(ParagraphProperties.NUMBERING_ON));
        assertFalse(paragraph(app, 0).getBoolean(ParagraphProperties.BULLET_ON));
        run(app::dispose);
    }

    @Test
    void aCustomBulletInTwoFontsKeepsEachFont() throws Exception {
        ShowApplication app = FontDialogTest.open();
        Paragraph second = new Paragraph();
        run(() -> {
            var text = ((ShowClientTextbox) FontDialogTest.shape(app).getClientTextbox()).getTextDocument();
            text.addParagraph(second);
            // Both paragraphs get the same custom bullet character 0xBB, and only the second gets
            // its own bullet font, a Serif entry added to the font table.
            for (TextAttributes a : new TextAttributes[] {text.getParagraph(0).getAttributes(), second.getAttributes()}) {
                a.put(ParagraphProperties.BULLET_ON, true);
                a.put(ParagraphProperties.BULLET_CHAR, 0xBB);
            }
            second.getAttributes().put(ParagraphProperties.BULLET_FONT, app.getFontTable().addFont("Serif"));
        });
        // The first paragraph's font index is recorded before the dialog opens, or -1 if none is
        // set.
        int first = paragraph(app, 0).getInt(ParagraphProperties.BULLET_FONT, -1);
        BulletDialog dlg = openDialog(app);
        // Because both paragraphs share the same custom character, the dialog opens on the custom
        // type.
        assertEquals(BulletDialog.INDEX_CUSTOM, dlg.getBulletType());
        run(((JButton) dlg.findComponent("IDC_OK"))::doClick);
        // OK with no change must leave each paragraph with its own bullet font instead of giving
        // both the same one.
        assertEquals(first, paragraph(app, 0).getInt(ParagraphProperties.BULLET_FONT, -1));
        assertEquals("Serif", app.getFontTable().getFontName(paragraph(app, 1).getInt(ParagraphProperties.BULLET_FONT, -1)));
        run(app::dispose);
    }

    @Test
    void aStartBelowOneStillPaints() throws Exception {
        ShowApplication app = FontDialogTest.open();
        BulletDialog dlg = openDialog(app);
        PreviewNumberPane pane = (PreviewNumberPane) dlg.findComponent("IDC_DLG_BULLET_PREVIEWBPANEL2");
        // x = 4 + 95 + 40 = 139 presses inside the second tile, and -5 is then entered as the
        // start number.
        run(() -> {
            ((JTabbedPane) dlg.findComponent("IDC_DLG_BULLET_TABBEDPANE")).setSelectedIndex(1);
            // the second tile: 1. 2. 3.
            pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, 4 + 95 + 40, 50, 1, false));
            ((TFSpinControl) dlg.findComponent("IDC_DLG_BULLET_STARTNUM")).textField.setText("-5");
            ((JButton) dlg.findComponent("IDC_OK")).doClick();
        });
        // The default of 1 makes sure the value read is the -5 that was typed and not a fallback.
        assertEquals(-5, paragraph(app, 0).getInt(ParagraphProperties.START_NUMBER, 1));
        // Painting the current slide into a 720 by 540 image is the check: the test passes if
        // painting with a start of -5 throws nothing.
        run(() -> new SlidePainter(app.getDocument(), app.getEditor().getCurrentSlide(), null)
                .paint(new BufferedImage(720, 540, BufferedImage.TYPE_INT_RGB).createGraphics()));
        run(app::dispose);
    }
}
