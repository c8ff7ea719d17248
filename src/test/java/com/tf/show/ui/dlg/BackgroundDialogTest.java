/*
 * Opens a saved two-slide presentation in the full application, drives Format > Slide Background,
 * and checks each slide's effective background colour and omit-master-shapes flag after OK, after
 * Preview followed by Cancel, and after Apply to All, along with the undo stack. The shown helper
 * works out what a slide displays by reading its master's fill when the slide follows the master
 * background. Menu clicks are posted with invokeLater, so an onEdt check made afterwards runs only
 * after the menu action.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFColorChooser;
import com.tf.drawing.ColorFormat;
import com.tf.drawing.FillFormat;
import com.tf.show.ShowApplication;
import com.tf.showviewer.doc.Slide;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.JList;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.junit.jupiter.api.Test;

class BackgroundDialogTest {

    /** A pale blue master; the second slide has its own pink background and omits the master's shapes. */
    private static ShowApplication open() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        show.getSlideMasters().get(0).getBackground().getFill().setForegroundColor(new Color(0xDDEEFF));
        show.createSlide();
        HSLFSlide second = show.createSlide();
        second.setFollowMasterBackground(false);
        second.getBackground().getFill().setForegroundColor(new Color(0xFFE0E0));
        second.setFollowMasterObjects(false);
        File file = File.createTempFile("background", ".ppt");
        try (OutputStream out = new FileOutputStream(file)) {
            show.write(out);
        }
        // The file is opened by path in a new application, and the window is shown before any menu
        // is used.
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        run(() -> app.setVisible(true));
        return app;
    }

    private static BackgroundDialog dialog(ShowApplication app) throws Exception {
        clickMenu(app, "Format", "Slide Background...");
        return waitFor(BackgroundDialog.class, d -> true);
    }

    private static void pick(BackgroundDialog dlg, int rgb) throws Exception {
        TFColorChooser chooser = (TFColorChooser) dlg.findControl("IDC_DLG_BACKGROUND_BGCOLOR");
        // The colour is set on the event thread through invokeAndWait, so it is in place before
        // the next button click.
        run(() -> chooser.setColor(new ColorFormat(FillFormat.TYPE_SOLID, rgb)));
    }

    private static void click(BackgroundDialog dlg, String id) throws Exception {
        run(((JButton) dlg.findControl(id))::doClick);
    }

    private static int shown(Slide slide) {
        Slide source = slide.isFollowMasterBackground() ? slide.getMaster() : slide;
        return source.getBackground().getFill().getValue();
    }

    @Test
    void applyColoursTheSelectedSlideInOneUndoStep() throws Exception {
        ShowApplication app = open();
        BackgroundDialog dlg = dialog(app);
        TFColorChooser chooser = (TFColorChooser) dlg.findControl("IDC_DLG_BACKGROUND_BGCOLOR");
        assertEquals(0xDDEEFF, chooser.getColor().getValue());
        // The chooser must start on the master colour and list it exactly once among its items;
        // items that are not colours are compared against null.
        assertEquals(1L, (long) onEdt(() -> IntStream.range(0, chooser.getItemCount()).filter(i -> chooser.getColor()
                .isSame(chooser.getItemAt(i) instanceof ColorFormat ? (ColorFormat) chooser.getItemAt(i) : null)).count()));
        // State 0 means the box starts unchecked, since the first slide keeps the master's shapes.
        assertEquals(0, ((TFCheckBox) dlg.findControl("IDC_DLG_BACKGROUND_CHECK_OMIT")).getState());
        pick(dlg, 0xC00000);
        click(dlg, "IDC_OK");
        assertFalse(dlg.isShowing());
        Slide one = app.getDocument().getSlide(0);
        assertEquals(0xC00000, shown(one));
        // OK applies only to the selected slide, so the second slide keeps its own pink.
        assertEquals(0xFFE0E0, shown(app.getDocument().getSlide(1)));

        clickMenu(app, "Edit", "Undo");
        // Undo must return slide one to following the master and leave nothing more to undo, which
        // shows that OK made a single undo step.
        assertTrue(onEdt(() -> one.isFollowMasterBackground() && !app.getUndoManager().canUndo()));
        run(app::dispose);
    }

    @Test
    void cancelAfterPreviewRestoresTheSlides() throws Exception {
        ShowApplication app = open();
        // Selecting both slides in the slide list makes the dialog act on the two of them.
        run(() -> find(app.getMainPane().getSlideList(), JList.class, l -> true).setSelectionInterval(0, 1));
        BackgroundDialog dlg = dialog(app);
        TFCheckBox omit = (TFCheckBox) dlg.findControl("IDC_DLG_BACKGROUND_CHECK_OMIT");
        // one slide omits the master's shapes, the other not
        assertEquals(2, omit.getState());
        pick(dlg, 0x00B050);
        // Clicking the mixed box is expected to clear omit on both slides, as the assertion after
        // Preview shows.
        run(omit::doClick);
        click(dlg, "IDC_DLG_BACKGROUND_BUTTON_PREVIEW");
        Slide one = app.getDocument().getSlide(0);
        Slide two = app.getDocument().getSlide(1);
        assertEquals(0x00B050, shown(one));
        assertEquals(0x00B050, shown(two));
        assertFalse(two.isOmitMasterShapes());

        // Cancel must reverse the preview: both colours and the omit flag return, and no undo
        // entry is left behind.
        click(dlg, "IDC_CANCEL");
        assertEquals(0xDDEEFF, shown(one));
        assertEquals(0xFFE0E0, shown(two));
        assertTrue(two.isOmitMasterShapes());
        assertFalse(app.getUndoManager().canUndo());
        run(app::dispose);
    }

    @Test
    void applyToAllSetsTheMasterThatEverySlideFollows() throws Exception {
        ShowApplication app = open();
        BackgroundDialog dlg = dialog(app);
        pick(dlg, 0xFFC000);
        TFCheckBox omit = (TFCheckBox) dlg.findControl("IDC_DLG_BACKGROUND_CHECK_OMIT");
        run(omit::doClick);
        // One click from unchecked gives state 1, checked.
        assertEquals(1, omit.getState());
        click(dlg, "IDC_DLG_BACKGROUND_BUTTON_APPLYALL");
        assertFalse(dlg.isShowing());
        for (Slide slide : app.getDocument().getSlides()) {
            assertEquals(0xFFC000, shown(slide));
            assertTrue(slide.isOmitMasterShapes());
        }

        clickMenu(app, "Edit", "Undo");
        Slide two = app.getDocument().getSlide(1);
        // A single undo restores slide two's pink and slide one's omit flag, so Apply to All is
        // also one undo step, and the master goes back to pale blue.
        assertTrue(onEdt(() -> shown(two) == 0xFFE0E0 && !app.getDocument().getSlide(0).isOmitMasterShapes()));
        assertEquals(0xDDEEFF, shown(app.getDocument().getSlide(0)));
        run(app::dispose);
    }
}
