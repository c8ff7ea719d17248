/*
 * Tests the Font dialog on a presentation with one text box whose two runs differ in size and
 * weight. Each test opens the file and selects the box, then opens Format > Font... and sets
 * controls by their resource ids before clicking OK. It then reads the runs of the first paragraph
 * back from the shape's text document, and undo goes through the Edit menu. One test paints the
 * slide to an image and measures the ink to check where superscript text sits.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.common.control.TFCheckBox;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.TextRun;
import com.tf.show.ShowApplication;
import com.tf.show.slideview.SlidePainter;
import com.tf.show.text.EditableTextShape;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.TextStyle;
import com.tf.showviewer.text.TextView;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.junit.jupiter.api.Test;

class FontDialogTest {

    /** A presentation of one text box: "Plain " at 20 points, then "bold" bold at 28. */
    static ShowApplication open() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        HSLFTextBox box = show.createSlide().createTextBox();
        box.setAnchor(new Rectangle(50, 50, 500, 200));
        // "Plain " is six characters, so "bold" covers offsets 6 to 10 of the paragraph.
        box.setText("Plain ");
        box.getTextParagraphs().get(0).getTextRuns().get(0).setFontSize(20.0);
        // The false argument keeps "bold" in the same paragraph as a second run, which runs()
        // relies on when it reads paragraph 0 only.
        HSLFTextRun bold = box.appendText("bold", false);
        bold.setBold(true);
        bold.setFontSize(28.0);
        File file = File.createTempFile("text", ".ppt");
        try (OutputStream out = new FileOutputStream(file)) {
            show.write(out);
        }
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        run(() -> {
            app.setVisible(true);
            // Selecting the whole shape, not a text range, makes the dialog act on all of its
            // text.
            shape(app).setSelected(true);
        });
        return app;
    }

    static DrawingShape shape(ShowApplication app) {
        return app.getEditor().getCurrentSlide().getShapes().get(0);
    }

    static List<TextRun> runs(ShowApplication app) throws Exception {
        return onEdt(() -> ((ShowClientTextbox) shape(app).getClientTextbox()).getTextDocument().getParagraph(0).getRuns());
    }

    static void undo(ShowApplication app) throws Exception {
        clickMenu(app, "Edit", "Undo");
        // The empty task follows the menu click so the undo is done before the caller reads the
        // runs.
        run(() -> { });
    }

    @Test
    void fontChangesTheSelectedTextAndUndoTakesItBack() throws Exception {
        ShowApplication app = open();
        clickMenu(app, "Format", "Font...");
        FontDialog dlg = waitFor(FontDialog.class, d -> true);
        JTextField size = (JTextField) dlg.findComponent("IDC_DLG_FONT_SIZE");
        // Mixed runs: the smallest size with a plus, no style chosen.
        assertEquals("20+", onEdt(size::getText));
        // Enter on the mixed size leaves it.
        run(size::postActionEvent);
        assertEquals("20+", onEdt(size::getText));
        // -1 means no entry is chosen, because the two runs differ in bold.
        assertEquals(-1, onEdt(((JList<?>) dlg.findComponent("IDC_DLG_FONT_FONTSTYLELIST"))::getSelectedIndex));

        // A size below 1 is set to 1 and the dialog stays.
        run(() -> size.setText("0"));
        run(((JButton) dlg.findComponent("IDC_OK"))::doClick);
        assertTrue(dlg.isShowing());
        // The field now shows the value after it was raised to the minimum of 1.
        assertEquals("1", onEdt(size::getText));

        run(() -> {
            // Only size and underline are changed; bold is left untouched.
            size.setText("32");
            ((TFCheckBox) dlg.findComponent("IDC_DLG_FONT_UNDERLINECHECK")).doClick();
        });
        run(((JButton) dlg.findComponent("IDC_OK"))::doClick);
        assertFalse(dlg.isShowing());
        List<TextRun> runs = runs(app);
        // A change applied to the whole shape keeps the runs as they were, so two runs remain.
        assertEquals(2, runs.size());
        for (TextRun run : runs) {
            assertEquals(32, run.getAttributes().getInt(TextStyle.SIZE, 0));
            assertTrue(run.getAttributes().getBoolean(TextStyle.UNDERLINE));
        }
        // Bold was left mixed, so each run keeps its own.
        assertFalse(runs.get(0).getAttributes().getBoolean(TextStyle.BOLD));
        assertTrue(runs.get(1).getAttributes().getBoolean(TextStyle.BOLD));

        // One undo restores both the first run's size of 20 and the second run's missing
        // underline, so the whole OK is one step.
        undo(app);
        assertEquals(20, runs(app).get(0).getAttributes().getInt(TextStyle.SIZE, 0));
        assertFalse(runs(app).get(1).getAttributes().getBoolean(TextStyle.UNDERLINE));
        run(app::dispose);
    }

    @Test
    void aRangeBeingEditedChangesAloneWithTheRunsSplitAtItsEnds() throws Exception {
        ShowApplication app = open();
        run(() -> {
            TextView view = ((EditableTextShape) app.getEditor().getSlideView().getShapeView(shape(app))
                    .getTextShape()).getTextView();
            view.setEditing(true);
            // Offsets 2 to 8 cover "ain " of the first run and "bo" of the second. Each run must
            // split at the range ends, which gives "Pl", "ain ", "bo", "ld".
            view.setSelectionStart(2);
            view.setSelectionEnd(8);
        });
        clickMenu(app, "Format", "Font...");
        FontDialog dlg = waitFor(FontDialog.class, d -> true);
        run(() -> {
            ((TFCheckBox) dlg.findComponent("IDC_DLG_FONT_SHADOWCHECK")).doClick();
            ((JButton) dlg.findComponent("IDC_OK")).doClick();
        });
        StringBuilder shadowed = new StringBuilder();
        for (TextRun run : runs(app)) {
            // Shadowed runs are upper-cased, so the joined text shows which characters got the
            // shadow.
            shadowed.append(run.getAttributes().getBoolean(TextStyle.SHADOW) ? run.getText().toUpperCase() : run.getText());
        }
        assertEquals("PlAIN BOld", shadowed.toString());
        undo(app);
        // After undo the split pieces are back to the original two runs.
        assertEquals(2, runs(app).size());
        run(app::dispose);
    }

    @Test
    void superscriptRaisesTheWordOffTheBaseline() throws Exception {
        ShowApplication app = open();
        run(() -> {
            TextView view = ((EditableTextShape) app.getEditor().getSlideView().getShapeView(shape(app))
                    .getTextShape()).getTextView();
            view.setEditing(true);
            // Offsets 6 to 10 select exactly "bold".
            view.setSelectionStart(6);
            view.setSelectionEnd(10);
        });
        clickMenu(app, "Format", "Font...");
        FontDialog dlg = waitFor(FontDialog.class, d -> true);
        run(() -> {
            ((TFCheckBox) dlg.findComponent("IDC_DLG_FONT_SUPERRADIO")).doClick();
            ((JButton) dlg.findComponent("IDC_OK")).doClick();
        });
        BufferedImage image = new BufferedImage(720, 540, BufferedImage.TYPE_INT_RGB);
        run(() -> new SlidePainter(app.getDocument(), app.getEditor().getCurrentSlide(), null)
                .paint(image.createGraphics()));
        // the lowest ink of all ("Plain" stands on the baseline), and of the rightmost column ("d")
        int baseline = 0;
        int last = 0;
        for (int x = 0; x < 720; x++) {
            for (int y = 0; y < 540; y++) {
                // A blue byte below 128 counts as ink. Because x is the outer loop, last ends as
                // the lowest ink pixel of the rightmost column that has ink.
                if ((image.getRGB(x, y) & 0xFF) < 128) {
                    baseline = Math.max(baseline, y);
                    last = y;
                }
            }
        }
        // The raised "d" must end more than 4 pixels above the lowest ink, which belongs to the
        // baseline of "Plain".
        assertTrue(last < baseline - 4, last + " on the baseline " + baseline);
        run(app::dispose);
    }
}
