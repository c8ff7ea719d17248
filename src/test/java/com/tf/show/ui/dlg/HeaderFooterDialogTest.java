/*
 * Tests the Header and Footer dialog: date, footer and slide number fields applied to one slide or
 * to all, undo and redo of those applies, an apply that records no edit, and fields hidden on
 * title slides. apply selects a slide in the slide list, opens the dialog from the Format menu,
 * sets controls through a callback and clicks the named button. fields joins a slide's three field
 * values with "|", and fieldInk paints a slide and counts dark pixels along its bottom.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.show.ShowApplication;
import com.tf.show.slideview.SlidePainter;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class HeaderFooterDialogTest {

    /** Opens Format > Header and Footer... on a slide, sets its controls and clicks a button. */
    private static void apply(ShowApplication app, int slide, Consumer<HeaderFooterDialog> set, String button)
            throws Exception {
        // The slide selected in the slide list is the one that OK applies to.
        run(() -> app.getShowView().getSlideList().selectSlide(slide));
        clickMenu(app, "Format", "Header and Footer...");
        HeaderFooterDialog dlg = waitFor(HeaderFooterDialog.class, d -> true);
        run(() -> {
            set.accept(dlg);
            ((AbstractButton) dlg.getControl(button)).doClick();
        });
        // Each button these tests pass to apply closes the dialog.
        assertFalse(dlg.isShowing());
    }

    private static void check(HeaderFooterDialog dlg, String id) {
        ((AbstractButton) dlg.getControl(id)).setSelected(true);
    }

    /** The date, footer and slide number fields of a slide. */
    private static String fields(ShowApplication app, int slide) throws Exception {
        return onEdt(() -> {
            Slide s = app.getDocument().getSlide(slide);
            // An unset field prints as "null", while an empty footer prints as nothing, so
            // "null||null" means the footer is on with no text.
            return s.getField(Slide.DATE_FIELD) + "|" + s.getField(Slide.FOOTER_FIELD) + "|"
                    + s.getField(Slide.SLIDE_NUMBER_FIELD);
        });
    }

    private static ShowApplication open(String... texts) throws Exception {
        File file = FindRepeatTest.presentation(texts);
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        run(() -> app.setVisible(true));
        return app;
    }

    @Test
    void applyShowsTheFieldsOnOneSlideAndApplyToAllOnEverySlide() throws Exception {
        ShowApplication app = open("one", "two", "three");
        // The one-element array lets the callback hand the chosen format's text back out.
        String[] date = new String[1];
        apply(app, 0, d -> {
            check(d, "IDC_DLG_DATEANDTIME");
            JComboBox<?> formats = (JComboBox<?>) d.getControl("IDC_DLG_TODAYDATE_COMBO");
            formats.setSelectedIndex(3);
            // The combo item's text is the date string that the field is expected to hold.
            date[0] = (String) formats.getSelectedItem();
            check(d, "IDC_DLG_FOOTER");
            ((JTextField) d.getControl("IDC_DLG_FOOTER_STRING")).setText("Q3");
        }, "IDC_OK");
        assertEquals(date[0] + "|Q3|null", fields(app, 0));
        // OK changed only slide 0.
        assertEquals("null|null|null", fields(app, 1));

        apply(app, 1, d -> {
            check(d, "IDC_DLG_DATEANDTIME");
            check(d, "IDC_DLG_DATE_FIXED");
            ((JTextField) d.getControl("IDC_DLG_FIXED_STRING")).setText("1 May");
            check(d, "IDC_DLG_SLIDE_NUMBER");
        }, "IDC_DLG_APPLY_ALL_BUTTON");
        for (int i = 0; i < 3; i++) {
            // Apply to All gives each slide the fixed date and its own number, and it drops slide
            // 0's footer from the earlier OK.
            assertEquals("1 May|null|" + (i + 1), fields(app, i));
        }
        // After Apply to All, slide 0 has no settings of its own, although OK had given it some.
        assertNull(app.getDocument().getSlide(0).getHeaderFooterSettings());
        run(app::dispose);
    }

    @Test
    void undoTakesBackApplyToAllInOneStepThenApply() throws Exception {
        ShowApplication app = open("one", "two");
        apply(app, 0, d -> check(d, "IDC_DLG_SLIDE_NUMBER"), "IDC_OK");
        apply(app, 1, d -> check(d, "IDC_DLG_FOOTER"), "IDC_DLG_APPLY_ALL_BUTTON");
        // Apply to All replaced slide 0's slide number with an empty footer.
        assertEquals("null||null", fields(app, 0));

        // The first undo reverts Apply to All on both slides in one step, so slide 0 is back to
        // the number given by OK.
        clickMenu(app, "Edit", "Undo");
        assertEquals("null|null|1", fields(app, 0));
        assertEquals("null|null|null", fields(app, 1));
        clickMenu(app, "Edit", "Undo");
        assertEquals("null|null|null", fields(app, 0));
        clickMenu(app, "Edit", "Redo");
        // Two redos reapply both edits in order.
        clickMenu(app, "Edit", "Redo");
        assertEquals("null||null", fields(app, 0));
        assertEquals("null||null", fields(app, 1));
        run(app::dispose);
    }

    @Test
    void applyWithoutChangeRecordsNoEdit() throws Exception {
        ShowApplication app = open("one");
        apply(app, 0, d -> {
            check(d, "IDC_DLG_DATEANDTIME");
            ((JComboBox<?>) d.getControl("IDC_DLG_TODAYDATE_COMBO")).setSelectedIndex(5);
        }, "IDC_OK");
        // Reopened on the stored format, the settings read back equal: nothing to apply.
        apply(app, 0, d -> { }, "IDC_OK");
        // After one undo, a second recorded edit would still leave something to undo.
        run(() -> app.getUndoManager().undo());
        assertFalse(onEdt(() -> app.getUndoManager().canUndo()));
        run(app::dispose);
    }

    /** Dark pixels along the bottom of a slide, where the fields are. */
    private static int fieldInk(ShowApplication app, int slide) throws Exception {
        return onEdt(() -> {
            BufferedImage image = new BufferedImage(720, 540, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            new SlidePainter(app.getDocument(), app.getDocument().getSlide(slide), null).paint(g);
            g.dispose();
            int ink = 0;
            // The band from y 480 to 539 is the bottom 60 rows of the 720 by 540 picture.
            for (int y = 480; y < 540; y++) {
                for (int x = 0; x < 720; x++) {
                    ink += (image.getRGB(x, y) & 0xFF) < 128 ? 1 : 0;
                }
            }
            return ink;
        });
    }

    @Test
    void titleSlidesHideTheFieldsWhenAsked() throws Exception {
        ShowApplication app = open("title", "body");
        run(() -> {
            ShowDocument doc = app.getDocument();
            // A new title master is placed over the document's slide master and given to slide 0,
            // which makes slide 0 a title slide.
            Slide titleMaster = new Slide(Slide.TITLE_MASTER);
            titleMaster.setMaster(doc.getSlideMaster());
            doc.getSlide(0).setMaster(titleMaster);
        });
        apply(app, 0, d -> check(d, "IDC_DLG_SLIDE_NUMBER"), "IDC_DLG_APPLY_ALL_BUTTON");
        assertTrue(fieldInk(app, 0) > 0);
        apply(app, 0, d -> check(d, "IDC_DONT_SHOW_TITLESLIDE"), "IDC_DLG_APPLY_ALL_BUTTON");
        // Hiding on title slides clears slide 0's fields only, and undo brings them back.
        assertEquals(0, fieldInk(app, 0));
        assertTrue(fieldInk(app, 1) > 0);
        clickMenu(app, "Edit", "Undo");
        assertTrue(fieldInk(app, 0) > 0);
        run(app::dispose);
    }
}
