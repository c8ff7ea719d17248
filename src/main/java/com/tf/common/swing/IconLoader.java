package com.tf.common.swing;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads icons from class-loader paths.
 */
public final class IconLoader {

    private IconLoader() {
    }

    /** The icon at the path, found through the class's loader; null when there is none. */
    public static Icon getIcon(String path, Class<?> cls) {
        // The path is resolved from the loader's root, not relative to the class's package.
        java.net.URL url = cls.getClassLoader().getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    /**
     * The image at the path cut into count icons of width by height, laid out in rows rows, left
     * to right and then down.
     */
    public static Icon[] loadIcons(String path, Class<?> cls, int count, int rows, int width, int height) {
        BufferedImage image = read(path, cls);
        // This rounds up: 10 icons in 3 rows gives 4 per row.
        int perRow = (count + rows - 1) / rows;
        Icon[] icons = new Icon[count];
        for (int i = 0; i < count; i++) {
            // With 4 per row, icon 5 is at column 1, row 1, so x is width and y is height. A cell
            // outside the image throws RasterFormatException.
            icons[i] = new ImageIcon(image.getSubimage(i % perRow * width, i / perRow * height, width, height));
        }
        return icons;
    }

    /** The image at the path cut into as many icons of width by height as fit across it. */
    public static Icon[] loadIcons(String path, Class<?> cls, int width, int height) {
        // Only whole icons count: a strip 100 wide with icons 16 wide gives 6 icons, and the last
        // 4 pixels are unused.
        return loadIcons(path, cls, read(path, cls).getWidth() / width, 1, width, height);
    }

    private static BufferedImage read(String path, Class<?> cls) {
        try {
            // A missing resource makes ImageIO.read throw IllegalArgumentException rather than
            // IOException. An image format no reader knows returns null.
            return ImageIO.read(cls.getClassLoader().getResource(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
