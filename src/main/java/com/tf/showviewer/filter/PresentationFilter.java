package com.tf.showviewer.filter;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;

import java.io.IOException;

/**
 * An open PowerPoint 97-2003 presentation, as Apache POI reads it. DocumentImporter turns it
 * into the document model; close it once that is done.
 */
public class PresentationFilter {

    private final HSLFSlideShow slideShow;

    /**
     * Package-private: only PresentationReader, in this package, builds one.
     */
    PresentationFilter(HSLFSlideShow slideShow) {
        this.slideShow = slideShow;
    }

    public HSLFSlideShow getSlideShow() {
        return slideShow;
    }

    /** Closes the presentation. Its callers hold no handler, so a failure is only logged. */
    public void close() {
        try {
            // Close only once the document model has been built from the presentation.
            slideShow.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
