/*
 * Tests the five-step wizard under Tools > Export to iPod.... The system property show.ipod names
 * the folder the wizard treats as the device, and it is cleared after each test. The step is read
 * from the end of the dialog title, and buttons are found by their text among those showing. The
 * tests cover the pictures written and their size, the remembered format and size, a presentation
 * without slides, and a device folder that does not exist.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.show.ShowApplication;
import com.tf.showviewer.ShowOptions;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IPodExportDialogTest {

    @AfterEach
    void unplug() {
        // Clearing the property keeps one test's device path from reaching the next.
        System.clearProperty("show.ipod");
    }

    private static IPodExportDialog open(ShowApplication app) throws Exception {
        clickMenu(app, "Tools", "Export to iPod...");
        return waitFor(IPodExportDialog.class, d -> true);
    }

    private static <T extends AbstractButton> T button(IPodExportDialog dlg, Class<T> type, String text) {
        // Only a showing button is taken, so a button with the same text on a hidden step is not
        // picked.
        return find(dlg, type, b -> b.getText().equals(text) && b.isShowing());
    }

    private static void next(IPodExportDialog dlg) throws Exception {
        run(button(dlg, JButton.class, "Next >")::doClick);
    }

    private static boolean onStep(IPodExportDialog dlg, int step) throws Exception {
        return onEdt(() -> dlg.getTitle().endsWith(step + " of 5"));
    }

    @Test
    void exportWritesOnePictureASlideInTheChosenFormatAndSize() throws Exception {
        File device = Files.createTempDirectory("device").toFile();
        System.setProperty("show.ipod", device.getPath());
        // a name with a dot before its extension
        File file = new File(System.getProperty("java.io.tmpdir"), "q3." + System.nanoTime() + ".ppt");
        assertTrue(FindRepeatTest.presentation("one", "two", "three").renameTo(file));
        String album = file.getName().substring(0, file.getName().lastIndexOf('.'));
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        run(() -> app.setVisible(true));

        IPodExportDialog dlg = open(app);
        assertTrue(onStep(dlg, 1));
        // The device folder exists, so Next goes from step 1 straight to step 3.
        next(dlg);
        assertTrue(onStep(dlg, 3));
        run(() -> {
            button(dlg, JRadioButton.class, "PNG").setSelected(true);
            button(dlg, JRadioButton.class, "640 x 480").setSelected(true);
        });
        next(dlg);
        // Step 5 is reached once the export has finished, so the files can be read after it.
        waitFor(IPodExportDialog.class, d -> d.getTitle().endsWith("5 of 5"));

        File folder = new File(device, "Photos/" + album);
        String[] names = folder.list();
        Arrays.sort(names);
        // Each slide gives one picture named after the album plus a three-digit slide number.
        assertArrayEquals(new String[] {album + "001.png", album + "002.png", album + "003.png"}, names);
        BufferedImage picture = ImageIO.read(new File(folder, names[2]));
        assertEquals(640, picture.getWidth());
        assertEquals(480, picture.getHeight());
        // The choices are saved in ShowOptions, where PNG is stored as format 4 and 640 x 480 as
        // size 2.
        assertEquals(4, new ShowOptions().getExportFormat());
        assertEquals(2, new ShowOptions().getExportSize());
        run(button(dlg, JButton.class, "Finish")::doClick);
        assertFalse(dlg.isShowing());

        // The next export starts from the saved choice.
        IPodExportDialog again = open(app);
        next(again);
        assertTrue(onEdt(() -> button(again, JRadioButton.class, "PNG").isSelected()
                && button(again, JRadioButton.class, "640 x 480").isSelected()));
        run(again::cancel);
        run(app::dispose);
    }

    @Test
    void aPresentationWithoutSlidesPaintsAndClosesTheWizard() throws Exception {
        System.setProperty("show.ipod", Files.createTempDirectory("device").toString());
        File file = FindRepeatTest.presentation();
        ShowApplication app = onEdt(() -> new ShowApplication(file.getPath()));
        // shown as the start shows it, the window paints with no current slide
        run(() -> {
            app.setVisible(true);
            // Painting before the wizard opens checks that the window paints without a current
            // slide.
            app.paint(new BufferedImage(app.getWidth(), app.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics());
        });
        IPodExportDialog dlg = open(app);
        next(dlg);
        next(dlg);
        // This waits up to 50 times 100 ms for the wizard to close itself.
        for (int i = 0; i < 50 && onEdt(dlg::isShowing); i++) {
            Thread.sleep(100);
        }
        assertFalse(dlg.isShowing());
        run(app::dispose);
    }

    @Test
    void aDeviceNotConnectedKeepsTheWizardOnStepTwo() throws Exception {
        // The "unplugged" folder is not created until later, so the device is missing at first.
        File device = new File(Files.createTempDirectory("device").toFile(), "unplugged");
        System.setProperty("show.ipod", device.getPath());
        // A null path opens the application without a file, and it is never shown.
        ShowApplication app = onEdt(() -> new ShowApplication(null));

        IPodExportDialog dlg = open(app);
        next(dlg);
        assertTrue(onStep(dlg, 2));
        next(dlg);
        // While the folder is missing, each Next checks again and stays on step 2.
        assertTrue(onStep(dlg, 2));
        // Once connected, Next looks again and goes on.
        assertTrue(device.mkdir());
        next(dlg);
        assertTrue(onStep(dlg, 3));
        run(dlg::cancel);
        run(app::dispose);
    }
}
