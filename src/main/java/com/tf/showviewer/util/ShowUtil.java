package com.tf.showviewer.util;

import com.tf.common.util.PlatformUtil;
import com.tf.showviewer.common.ShowResources;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Paths, images, messages, the log and the export picture sizes of the presentation editor.
 */
public final class ShowUtil {

    /** The font of a wizard page's header. */
    public static final Font DIALOG_HEADER_FONT = new Font(Font.DIALOG, Font.BOLD, 13);

    public static final String FILE_SEPARATOR = File.separator;

    /** The export picture sizes in pixels, by size code, for a slide wider than tall. */
    private static final Dimension[] EXPORT_SIZES = {
        new Dimension(176, 132), new Dimension(320, 240), new Dimension(640, 480), new Dimension(1024, 768)
    };

    private static final String LOG_TAG = "com.tf.show";

    private ShowUtil() {
    }

    /** The class-loader folder that holds the dialogs' resources/ folder. */
    public static String getUiBasePath() {
        return ViewerUtil.getResourceRoot();
    }

    /** The class-loader folder of the dialogs' images; one set serves every look, whatever mac says. */
    public static String getImagePath(boolean mac) {
        return getUiBasePath() + "images/";
    }

    /** The image at the class-loader path, loaded in full; null when there is none. */
    public static Image loadImage(String path, Component observer) {
        URL url = ShowUtil.class.getClassLoader().getResource(path);
        if (url == null) {
            return null;
        }
        Image image = Toolkit.getDefaultToolkit().createImage(url);
        // Waits until the image is fully loaded, so the caller gets it with its size known.
        MediaTracker tracker = new MediaTracker(observer);
        tracker.addImage(image, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the wait cleared. The image may then come back only
            // partly loaded.
            Thread.currentThread().interrupt();
        }
        // A failed load gives null, as a missing resource does.
        return tracker.isErrorID(0) ? null : image;
    }

    /**
     * The picture size of an export size code, 0 to 3 from the smallest; any other code counts
     * as 1. A ticker runs over the slide show, not over the pictures, so it leaves the size.
     */
    public static Dimension getExportImageSize(int size, boolean showTicker) {
        // Returns a copy, so callers may change it without touching the table. Code 7 or -1 gives
        // 320x240.
        return new Dimension(EXPORT_SIZES[size >= 0 && size < EXPORT_SIZES.length ? size : 1]);
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /** Logs a detail for whoever turns the program's log up to FINE. */
    public static void debug(String tag, String message) {
        // Logged at FINE, so nothing shows under the default INFO level.
        Logger.getLogger(LOG_TAG).fine(tag + ": " + message);
    }

    public static void logException(Exception e) {
        // The message may be null; the stack trace goes with the record.
        Logger.getLogger(LOG_TAG).log(Level.WARNING, e.getMessage(), e);
    }

    public static String getAppTitle() {
        return ShowResources.getString("IDS_PRODUCT_NAME");
    }

    /** A modal message; messageType and optionType as JOptionPane takes them. */
    public static void showMessage(Component parent, String title, String message, int messageType, int optionType) {
        ViewerUtil.showMessage(parent, title, message, messageType, optionType);
    }

    public static boolean isMac() {
        return PlatformUtil.isMac();
    }

    public static boolean isWindows() {
        return PlatformUtil.isWindows();
    }
}
