/*
 * Reads the template presentations from a zip when constructed, draws each one's slide master into
 * a small image, and lays the images out in a three-column grid. A mouse press turns the click
 * position into a cell index and stores it as the selection. A double click with a selection
 * clicks the dialog's default button, so setDialog must be called before the user can
 * double-click. The preferred size grows by whole rows as templates are added.
 */
package com.tf.show.ui.dlg;

import com.tf.common.manager.EnvironmentManager;
import com.tf.show.filter.DocumentImporter;
import com.tf.show.slideview.SlidePainter;
import com.tf.showviewer.common.StreamUtils;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.filter.PresentationFilter;
import com.tf.showviewer.filter.PresentationReader;
import com.tf.showviewer.util.ShowUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JPanel;

/**
 * The built-in design templates, pot1.pot, pot2.pot, ... of showpot.zip in the install directory,
 * as a grid of pictures of their slide masters. A click selects a template; a double click
 * applies it, as the dialog's OK does.
 */
@SuppressWarnings("serial")
public class PreviewPOTPane extends JPanel {

    /** The rows of templates the dialog shows at once. */
    public static int visibleRowCount = 3;

    private static final int COLUMNS = 3;

    /**
     * Each 120-wide picture is centred in its 140 × 111 cell, leaving room for the frame drawn
     * round it.
     */
    private static final Dimension CELL = new Dimension(140, 111);

    private static final int PICTURE_WIDTH = 120;

    /**
     * Kept in template order: the picture at index i is pot(i+1).pot.
     */
    private final List<Image> pictures = new ArrayList<Image>();

    private int selectedIndex = -1;

    private DesignTemplateDialog dialog;

    public PreviewPOTPane() {
        setBackground(Color.WHITE);
        readTemplates();
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Row times columns plus column; a press at (300, 130) gives 130 / 111 = 1 and 300
                // / 140 = 2, so index 1 × 3 + 2 = 5, pot6.pot.
                int index = e.getY() / CELL.height * COLUMNS + e.getX() / CELL.width;
                // Without the x check, a press right of the third column would count toward the
                // next row's cells; a press on an empty cell clears the selection to -1.
                selectedIndex = e.getX() < COLUMNS * CELL.width && index < pictures.size() ? index : -1;
                repaint();
            }

            public void mouseClicked(MouseEvent e) {
                // The second press has already set selectedIndex, so a double click on an empty
                // cell does nothing.
                if (e.getClickCount() == 2 && selectedIndex >= 0) {
                    dialog.getRootPane().getDefaultButton().doClick();
                }
            }
        });
    }

    public void setDialog(DesignTemplateDialog dialog) {
        this.dialog = dialog;
    }

    /** The size of one template's cell. */
    public Dimension getCellSize() {
        // Returns a copy, so callers cannot change the shared constant.
        return new Dimension(CELL);
    }

    /** The index of the selected template (0: pot1.pot), or -1. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Dimension getPreferredSize() {
        // Ceiling division: 7 templates give (7 + 2) / 3 = 3 rows; with none there is still one
        // row, 420 × 111.
        int rows = Math.max(1, (pictures.size() + COLUMNS - 1) / COLUMNS);
        return new Dimension(COLUMNS * CELL.width, rows * CELL.height);
    }

    /** Pictures the templates, in order, until an entry is missing; without the zip there are none. */
    private void readTemplates() {
        File zip = new File(EnvironmentManager.getInstance().getInstallDirectory(), "showpot.zip");
        try (ZipFile zf = new ZipFile(zip)) {
            // The names are tried in sequence and the loop stops at the first missing one; with
            // pot1, pot2 and pot4 only the first two are read.
            for (ZipEntry entry; (entry = zf.getEntry("pot" + (pictures.size() + 1) + ".pot")) != null;) {
                try (InputStream in = zf.getInputStream(entry)) {
                    pictures.add(picture(StreamUtils.readFully(in)));
                }
            }
        } catch (IOException e) {
            // Any read or import failure ends the loop, so templates after the failing one are not
            // shown; those already pictured stay.
            ShowUtils.logError(e);
        }
    }

    private static Image picture(byte[] template) throws IOException {
        PresentationFilter filter = new PresentationReader(template).getFilter();
        ShowDocument doc;
        try {
            doc = new DocumentImporter(filter, false, true).importDocument();
        } finally {
            // The filter is closed whether or not the import succeeds.
            filter.close();
        }
        Dimension size = doc.getSlideSize();
        // Keeps the slide's proportions; a 720 × 540 slide gives a 120 × 90 image.
        BufferedImage image = new BufferedImage(PICTURE_WIDTH, PICTURE_WIDTH * size.height / size.width,
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.scale((double) PICTURE_WIDTH / size.width, (double) PICTURE_WIDTH / size.width);
        // Draws the slide master rather than any slide of the template.
        new SlidePainter(doc, doc.getSlideMaster(), null).paint(g);
        g.dispose();
        return image;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        for (int i = 0; i < pictures.size(); i++) {
            Image picture = pictures.get(i);
            // A 120 × 90 picture sits (140 − 120) / 2 = 10 across and (111 − 90) / 2 = 10 down in
            // its cell; index 4 lands at 150, 121.
            int x = i % COLUMNS * CELL.width + (CELL.width - picture.getWidth(null)) / 2;
            int y = i / COLUMNS * CELL.height + (CELL.height - picture.getHeight(null)) / 2;
            g2.drawImage(picture, x, y, null);
            g2.setColor(i == selectedIndex ? new Color(0, 90, 200) : Color.LIGHT_GRAY);
            g2.setStroke(new BasicStroke(i == selectedIndex ? 3 : 1));
            // The frame sits 2 pixels outside the picture; the selected template gets a 3-pixel
            // blue frame, the others a 1-pixel grey one.
            g2.drawRect(x - 2, y - 2, picture.getWidth(null) + 3, picture.getHeight(null) + 3);
        }
    }
}
