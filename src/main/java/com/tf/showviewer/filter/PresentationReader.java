package com.tf.showviewer.filter;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads a PowerPoint 97-2003 presentation (.ppt, .pot) from bytes or from a file and hands it on
 * as a PresentationFilter.
 */
public class PresentationReader {

    private PresentationFilter filter;

    /**
     * Reads nothing; getFilter gives null until open succeeds.
     */
    public PresentationReader() {
    }

    /** Reads the presentation held in data. */
    public PresentationReader(byte[] data) throws IOException {
        filter = read(new ByteArrayInputStream(data));
    }

    /**
     * Reads the presentation at path. A failure is thrown as an UncheckedIOException, which the
     * design template dialog catches.
     */
    public void open(String path) {
        // The file is closed after reading, whether or not the read succeeds.
        try (InputStream in = new FileInputStream(path)) {
            // A failed open leaves any filter read earlier in place.
            filter = read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The presentation read, or null when none was. */
    public PresentationFilter getFilter() {
        return filter;
    }

    /** POI reports damaged and new-format files with runtime exceptions; they are IOExceptions here. */
    private static PresentationFilter read(InputStream in) throws IOException {
        try {
            return new PresentationFilter(new HSLFSlideShow(in));
        } catch (RuntimeException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
