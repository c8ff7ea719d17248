package com.tf.io.ipod;

import java.io.File;

/**
 * Stand-in: the mounted iPod. No device can be reached from here, so the folder that the system
 * property show.ipod names plays the mounted device: a device found while that folder exists is
 * connected, and the pictures go into its Photos folder, one album folder a presentation.
 */
public class IPodDevice {

    /** The system property that names the folder playing the device. */
    public static final String FOLDER_PROPERTY = "show.ipod";

    private final File root;

    private final boolean connected;

    /** Looks for the device; one found stays as it was found, so look again to see a change. */
    public IPodDevice() {
        String path = System.getProperty(FOLDER_PROPERTY);
        root = path == null ? null : new File(path);
        connected = root != null && root.isDirectory();
    }

    public boolean isConnected() {
        return connected;
    }

    /** "OK" when the device can be written to; otherwise what is wrong. */
    public String checkStatus() {
        if (!isConnected()) {
            return "The device is not connected.";
        }
        return root.canWrite() ? "OK" : "The device " + root + " cannot be written to.";
    }

    /** Where the pictures go: 2, a folder on the device (1 would be a photo album). */
    public int getExportTarget() {
        return 2;
    }

    /** What happens to an album that is there already: 1, it is replaced. */
    public int getExportOption() {
        return 1;
    }

    /** The device's picture folder, made when it is missing. */
    public String getExportFolder() {
        File folder = new File(root, "Photos");
        folder.mkdirs();
        return folder.getPath();
    }

    /** Empties the album folder of that name in the picture folder. */
    public void clearFolder(String name) {
        clear(new File(getExportFolder(), name));
    }

    private static void clear(File folder) {
        File[] entries = folder.listFiles();
        if (entries != null) {
            for (File entry : entries) {
                clear(entry);
                entry.delete();
            }
        }
    }
}
