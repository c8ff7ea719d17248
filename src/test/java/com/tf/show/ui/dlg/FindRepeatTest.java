/*
 * Tests the editor's Find and Find Again commands through its menus and dialogs, and tests the
 * match rules of TokenStringVector directly. Presentations are written to temporary PPT files with
 * Apache POI and opened in a ShowApplication on the event dispatch thread. The Find dialog is
 * answered, and the test then reads back the current slide and the range that the first shape's
 * text view highlights. The presentation helper is also used by the header and footer tests and
 * the iPod export tests.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.drawing.DrawingShape;
import com.tf.show.ShowApplication;
import com.tf.show.text.EditableTextShape;
import com.tf.show.text.TextSelection;
import com.tf.showviewer.text.TextView;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.junit.jupiter.api.Test;

class FindRepeatTest {

    /**
     * Each argument becomes one slide holding one text box anchored at 50,50 with size 500 by 100.
     * With no arguments the file has no slides.
     */
    static File presentation(String... texts) throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        for (String text : texts) {
            // A null argument still adds a slide, so it counts in the slide indices but holds no
            // shape.
            if (text == null) {
                show.createSlide();
                continue;
            }
            HSLFTextBox box = show.createSlide().createTextBox();
            box.setText(text);
            box.setAnchor(new Rectangle(50, 50, 500, 100));
        }
        File file = File.createTempFile("find", ".ppt");
        try (OutputStream out = new FileOutputStream(file)) {
            show.write(out);
        }
        return file;
    }

    /** The slide shown and the range highlighted in its first shape. */
    private static String where(ShowApplication app) throws Exception {
        return onEdt(() -> {
            // Only the first shape is read, so this must be called only while a slide with a text
            // box is current.
            DrawingShape shape = app.getEditor().getCurrentSlide().getShapes().get(0);
            TextView view = ((EditableTextShape) app.getEditor().getSlideView().getShapeView(shape)
                    .getTextShape()).getTextView();
            // Gives strings such as "0:13-18": the slide index, then the selection start and end.
            // " not shown" is appended unless the shape is selected and its view is editing, so a
            // match that is found but not displayed fails the compare.
            return app.getEditor().getCurrentSlideIndex() + ":" + view.getSelectionStart() + "-"
                    + view.getSelectionEnd() + (shape.isSelected() && view.isEditing() ? "" : " not shown");
        });
    }

    private static void closeEndOfSearch() throws Exception {
        // Waits for any dialog whose option pane message begins with the end-of-search text.
        // Disposing it lets the next Find Again run.
        JDialog message = waitFor(JDialog.class, d -> find(d, JOptionPane.class,
                p -> p.getMessage().toString().startsWith("The search has reached the end")) != null);
        run(message::dispose);
    }

    @Test
    void findAgainWalksTheMatchesAcrossSlidesThenStartsOver() throws Exception {
        // Slide 0 matches at 0-5 and at 13-18 ("Apple", so case is ignored by default). Slide 1 is
        // empty. Slide 2 matches at 4-9 inside "pineapple" and at 10-15, so whole words are not
        // required.
        File file = presentation("apple banana Apple", null, "pineapple apple");
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        run(() -> app.setVisible(true));

        clickMenu(app, "Edit", "Find...");
        JDialog ask = waitFor(JDialog.class, d -> d.getTitle().equals("Find"));
        run(() -> {
            find(ask, JTextField.class, f -> true).setText("apple");
            // Setting the option pane's value to OK answers the dialog without clicking a button.
            find(ask, JOptionPane.class, p -> true).setValue(JOptionPane.OK_OPTION);
        });
        assertEquals("0:0-5", where(app));
        clickMenu(app, "Edit", "Find Again");
        // The pause gives the menu action time to move the selection before it is read.
        Thread.sleep(300);
        assertEquals("0:13-18", where(app));
        clickMenu(app, "Edit", "Find Again");
        Thread.sleep(300);
        assertEquals("2:4-9", where(app));
        clickMenu(app, "Edit", "Find Again");
        Thread.sleep(300);
        assertEquals("2:10-15", where(app));
        clickMenu(app, "Edit", "Find Again");
        // The fifth Find Again passes the last match, so the end message appears instead of a new
        // selection. After it is closed, the next Find Again starts over at 0:0-5.
        closeEndOfSearch();
        clickMenu(app, "Edit", "Find Again");
        Thread.sleep(300);
        assertEquals("0:0-5", where(app));
        run(app::dispose);
    }

    @Test
    void findAfterAClickOnAnotherShapeLeavesTheMatchTheOneSelection() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        HSLFSlide slide = show.createSlide();
        slide.createTextBox().setText("Title");
        slide.createTextBox().setText("apple pie");
        File file = File.createTempFile("find", ".ppt");
        try (OutputStream out = new FileOutputStream(file)) {
            show.write(out);
        }
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        run(() -> {
            app.setVisible(true);
            // Selecting the "Title" box first checks that the found match replaces that selection
            // rather than adding to it.
            app.getEditor().getCurrentSlide().getShapes().get(0).setSelected(true);
        });
        clickMenu(app, "Edit", "Find...");
        JDialog ask = waitFor(JDialog.class, d -> d.getTitle().equals("Find"));
        run(() -> {
            find(ask, JTextField.class, f -> true).setText("pie");
            find(ask, JOptionPane.class, p -> true).setValue(JOptionPane.OK_OPTION);
        });
        // the range that the Format dialogs act on
        assertEquals("apple pie 6-9", onEdt(() -> {
            // "pie" lies at 6-9 in "apple pie". The editor's text selection must point at the
            // second box's document, not at the clicked title.
            TextSelection selection = app.getEditor().getTextSelection();
            return selection.getTextDocument().getText() + " " + selection.getStart() + "-" + selection.getEnd();
        }));
        run(app::dispose);
    }

    @Test
    void matchCaseAndWholeWordNarrowTheMatches() {
        // "Apple" is at 0, "pineapple" at 6 with "apple" inside it at 10, and the last "apple" at
        // 16. The second argument of findNext turns on matching case and the third turns on whole
        // words.
        TokenStringVector text = new TokenStringVector("Apple pineapple apple");
        // With both on, "Apple" fails on case and the "apple" at 10 fails as part of a word, so 16
        // is found.
        assertTrue(text.findNext("apple", true, true));
        assertEquals(16, text.getNormalizedSelectionStart());
        // Moving the selection end back to 0 makes the next search begin from the start of the
        // text.
        text.setNormalizedSelectionEnd(0);
        assertTrue(text.findNext("apple", false, true));
        assertEquals(0, text.getNormalizedSelectionStart());
        // Searching from after 0-5 with case on and whole words off finds the "apple" inside
        // "pineapple" at 10.
        assertTrue(text.findNext("apple", true, false));
        assertEquals(10, text.getNormalizedSelectionStart());
        // The only "pine" is the start of "pineapple", which is not a whole word.
        assertFalse(text.findNext("pine", false, true));
    }
}
