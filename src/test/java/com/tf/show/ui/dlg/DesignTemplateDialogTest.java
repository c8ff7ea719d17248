/*
 * Drives Format > Design Template... on an open presentation and checks what applying a template
 * does to the document's masters, title style, rendering and undo stack. Built-in templates are
 * applied by a double click in the preview pane, and template files through the Other... button's
 * file chooser. Failures come up in message boxes while the dialog stays open. Buttons that open
 * modal dialogs are clicked with invokeLater, and the test then waits for the new window with
 * waitFor.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.show.ShowApplication;
import com.tf.show.slideview.SlidePainter;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.junit.jupiter.api.Test;

class DesignTemplateDialogTest {

    private static ShowApplication open() throws Exception {
        // FindRepeatTest.presentation builds the file, here called with two slide texts.
        return open(FindRepeatTest.presentation("one", "two"));
    }

    private static ShowApplication open(File file) throws Exception {
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        run(() -> app.setVisible(true));
        clickMenu(app, "Format", "Design Template...");
        // The dialog is waited for here so callers find it already showing; dialog() then returns
        // that showing window.
        waitFor(DesignTemplateDialog.class, d -> true);
        return app;
    }

    private static DesignTemplateDialog dialog() throws Exception {
        return waitFor(DesignTemplateDialog.class, d -> true);
    }

    /** Picks the file in the Other... file dialog. */
    private static void other(DesignTemplateDialog dlg, File file) throws Exception {
        clickLater((JButton) dlg.findComponent("IDC_DESIGN_OTHERBUTTON"));
        // The file dialog is the shown JDialog that contains a JFileChooser.
        JDialog files = waitFor(JDialog.class, d -> find(d, JFileChooser.class, c -> true) != null);
        run(() -> {
            JFileChooser chooser = find(files, JFileChooser.class, c -> true);
            // Selecting and approving the file inside one event-thread task picks it as if the
            // user had confirmed it.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    /** Double-clicks the first built-in template, pot1. */
    private static void applyFirst(DesignTemplateDialog dlg) throws Exception {
        PreviewPOTPane pane = (PreviewPOTPane) dlg.findComponent("IDC_DLG_DESIGN_LIST");
        run(() -> {
            // A press and a click, both with a click count of 2 at (20, 20), make up the double
            // click on the first tile.
            pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, 20, 20, 2, false, MouseEvent.BUTTON1));
            pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, 20, 20, 2, false, MouseEvent.BUTTON1));
        });
    }

    private static void closeMessage(String text) throws Exception {
        // Disposing the message dialog closes it, so the modal call that showed it can return.
        run(waitFor(JDialog.class, d -> find(d, JOptionPane.class, p -> p.getMessage().equals(text)) != null)::dispose);
    }

    @Test
    void aDoubleClickAppliesABuiltInTemplateAndUndoTakesItBack() throws Exception {
        ShowApplication app = open();
        DesignTemplateDialog dlg = dialog();
        ShowDocument doc = app.getDocument();
        Slide oldMaster = doc.getSlideMaster();
        applyFirst(dlg);
        assertFalse(dlg.isShowing());
        Slide master = doc.getSlideMaster();
        // The new master's first scheme colour must match the template's 0xDCEBF7, and slide two
        // must now point at that master.
        assertEquals(new Color(0xDCEBF7), master.getColorScheme().getColor(0));
        assertSame(master, doc.getSlide(1).getMaster());
        // the template's title master comes in, and its title style with it
        assertSame(master, doc.getTitleMaster().getMaster());
        int style = master.getShapes().get(0).getStyleProperties().getStyleIndex();
        // The style index of the master's first shape must resolve in the style sheet to a size of
        // 40, from the template's title style.
        assertEquals(40, doc.getStyleSheet().getStyle(style).get("size"));

        clickMenu(app, "Edit", "Undo");
        // Undo is posted through the menu, so this check runs on the event thread after it; the
        // old master must return and the title master must go away.
        assertTrue(onEdt(() -> doc.getSlideMaster() == oldMaster && doc.getTitleMaster() == null));
        assertSame(oldMaster, doc.getSlide(0).getMaster());
        clickMenu(app, "Edit", "Redo");
        // Redo must restore the very same master object, both on the document and on the slides.
        assertTrue(onEdt(() -> doc.getSlideMaster() == master && doc.getSlide(0).getMaster() == master));
        run(app::dispose);
    }

    @Test
    void aTitleThatSetsNoStyleTakesTheTemplatesUntilUndo() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        // The title is given text only; the test expects its colour to come from the applied
        // template and to go away again with undo.
        show.createSlide().addTitle().setText("Quarterly report");
        File file = File.createTempFile("titled", ".ppt");
        try (OutputStream out = new FileOutputStream(file)) {
            show.write(out);
        }
        ShowApplication app = open(file);
        applyFirst(dialog());
        // More than 100 pixels in pot1's title colour mean the title now paints in the template's
        // colour.
        assertTrue(titlePixels(app) > 100);
        clickMenu(app, "Edit", "Undo");
        // After undo no pixel may match.
        assertEquals(0, titlePixels(app));
        run(app::dispose);
    }

    /** How many pixels of the first slide's title are in pot1's title colour. */
    private static int titlePixels(ShowApplication app) throws Exception {
        return onEdt(() -> {
            BufferedImage image = new BufferedImage(720, 540, BufferedImage.TYPE_INT_RGB);
            new SlidePainter(app.getDocument(), app.getDocument().getSlide(0), null).paint(image.createGraphics());
            int count = 0;
            for (int y = 20; y < 120; y++) {
                for (int x = 0; x < 720; x++) {
                    // The mask drops the alpha byte, and only exact 0x1F4E79 pixels count, over
                    // rows 20 to 119 across the full width.
                    count += (image.getRGB(x, y) & 0xFFFFFF) == 0x1F4E79 ? 1 : 0;
                }
            }
            return count;
        });
    }

    @Test
    void otherAppliesATemplateFile() throws Exception {
        ShowApplication app = open();
        HSLFSlideShow template = new HSLFSlideShow();
        template.getSlideMasters().get(0).getBackground().getFill().setForegroundColor(new Color(0x123456));
        // The template goes into its own new temporary directory so the last-directory preference
        // can be checked against that directory.
        File file = new File(Files.createTempDirectory("templates").toFile(), "mine.pot");
        try (OutputStream out = new FileOutputStream(file)) {
            template.write(out);
        }
        DesignTemplateDialog dlg = dialog();
        other(dlg, file);
        // Any showing application window matches once the dialog has closed, so this polls until
        // the dialog is gone.
        waitFor(ShowApplication.class, a -> !dlg.isShowing());
        assertEquals(0x123456, app.getDocument().getSlide(0).getMaster().getBackground().getFill().getValue());
        // The stored last directory is the template's folder with a trailing separator.
        assertEquals(file.getParent() + File.separator, app.getPreferences().getLastDirectory());
        run(app::dispose);
    }

    @Test
    void whatCannotBeAppliedIsSaidAndTheDialogStays() throws Exception {
        ShowApplication app = open();
        DesignTemplateDialog dlg = dialog();
        // OK with nothing selected is expected to show a message and not close the dialog.
        clickLater((JButton) dlg.findComponent("IDC_OK"));
        closeMessage("Select a design template first.");

        File bad = File.createTempFile("bad", ".pot");
        // A plain text file is not a presentation and must be refused.
        Files.writeString(bad.toPath(), "not a presentation");
        other(dlg, bad);
        closeMessage("The design template cannot be opened.");
        File zip = File.createTempFile("zipped", ".pot");
        // A zip that holds only an empty [Content_Types].xml entry must also be refused, with the
        // same message.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("[Content_Types].xml"));
        }
        other(dlg, zip);
        closeMessage("The design template cannot be opened.");
        // selectTemplate is posted later because it shows a modal message for pot99.pot, which the
        // test expects cannot be opened.
        javax.swing.SwingUtilities.invokeLater(() -> dlg.selectTemplate(null, "pot99.pot"));
        closeMessage("The design template cannot be opened.");
        // After all four failures the dialog is still open.
        assertTrue(dlg.isShowing());
        run(app::dispose);
    }
}
