package com.tf.common.filesystem.util;

/**
 * Folders of the file system the program works in.
 */
public final class FileSystemUtil {

    private FileSystemUtil() {
    }

    /** The system's folder for temporary files. */
    public static String getTempDirectory() {
        // This is the JVM's java.io.tmpdir, which may or may not end with a separator.
        return System.getProperty("java.io.tmpdir");
    }
}
