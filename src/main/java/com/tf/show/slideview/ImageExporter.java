package com.tf.show.slideview;

import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Renders the slides of the application's presentation into pictures, through the painter of
 * the slide view, and writes the pictures as JPEG or PNG files.
 */
public class ImageExporter {

    /** The format code of PNG; any other code writes JPEG. */
    public static final int FORMAT_PNG = 4;

    private final IShowApplication application;

    public ImageExporter(IShowApplication application) {
        this.application = application;
    }

    /**
     * A picture of the slide, width by height pixels, turned upright for an upright page as the
     * size captions are; the slide is scaled to fit and centred on black.
     */
    public Image createImage(Slide slide, int width, int height) {
        ShowDocument document = application.getDocument();
        // An upright page given a wider-than-high size swaps the two, so the picture is upright
        // too.
        if (document.getPageSetup().isVertical() && width > height) {
            int w = width;
            width = height;
            height = w;
        }
        // RGB without alpha, which the JPEG writer can take.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, width, height);
        Dimension size = document.getSlideSize();
        // Scaled to fit and centred: a 720 by 540 slide in 800 by 800 takes scale 1.11 and a
        // 100-pixel band above and below.
        double scale = Math.min((double) width / size.width, (double) height / size.height);
        g.translate((width - size.width * scale) / 2, (height - size.height * scale) / 2);
        g.scale(scale, scale);
        // Clipped so shapes past the slide's edge stay off the black.
        g.clipRect(0, 0, size.width, size.height);
        // An exported picture has no highlights.
        new SlidePainter(document, slide, null).paint(g);
        g.dispose();
        return image;
    }

    /** Writes the picture to folder/fileName, as PNG for FORMAT_PNG, else JPEG; false when that fails. */
    public boolean saveImage(Image image, int format, String folder, String fileName) {
        try {
            // Only a BufferedImage, as createImage makes, can be written.
            return ImageIO.write((BufferedImage) image, format == FORMAT_PNG ? "png" : "jpg", new File(folder, fileName));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
