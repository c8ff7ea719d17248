package com.tf.showviewer.common;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for streams.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /** All the bytes left in the stream. */
    public static byte[] readFully(InputStream in) throws IOException {
        // Blocks until the end of the stream and leaves the stream open for the caller.
        return in.readAllBytes();
    }
}
