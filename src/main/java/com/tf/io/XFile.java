package com.tf.io;

import java.io.File;

/**
 * A file path with the checks the dialogs make on it.
 */
@SuppressWarnings("serial")
public class XFile extends File {

    public XFile(String path) {
        super(path);
    }

    /** The folder itself, or the folder that holds the file. */
    public String getDirectoryPath() {
        // Made absolute first, so a bare file name still has the working folder as its parent.
        File dir = isDirectory() ? this : getAbsoluteFile().getParentFile();
        // A file with no parent gives its own absolute path.
        return dir == null ? getAbsolutePath() : dir.getPath();
    }

    /** A folder that exists and can be written to. */
    public boolean isValidDirectory() {
        // False for a file, and for a folder that does not exist or cannot be written to.
        return isDirectory() && canWrite();
    }
}
