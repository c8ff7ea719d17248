package com.tf.showviewer.doc;

import com.tf.drawing.BasicDrawingShape;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.DrawingShape;
import com.tf.showviewer.filter.record.ColorScheme;

/**
 * A slide, a slide master or a title master: the container of its shapes, with its background,
 * its colour scheme and, for a slide, its master and its header and footer settings.
 */
public class Slide extends SlidePage implements DrawingContext {

    public static final int SLIDE = 0;

    public static final int MASTER = 1;

    public static final int TITLE_MASTER = 2;

    private final int kind;

    private Slide master;

    private DrawingShape background = new BasicDrawingShape();

    private boolean followMasterBackground = true;

    private boolean omitMasterShapes;

    private ColorScheme colorScheme;

    private HeaderFooterSettings settings;

    private boolean titleSlide;

    public Slide(int kind) {
        this.kind = kind;
    }

    public boolean isMaster() {
        return kind != SLIDE;
    }

    public boolean isTitleMaster() {
        return kind == TITLE_MASTER;
    }

    /** The master a slide follows, or the slide master a title master follows. */
    public Slide getMaster() {
        return master;
    }

    public void setMaster(Slide master) {
        this.master = master;
    }

    /** The background shape, whose fill paints the slide. */
    public DrawingShape getBackground() {
        return background;
    }

    public void setBackground(DrawingShape background) {
        this.background = background;
    }

    public boolean isFollowMasterBackground() {
        return followMasterBackground;
    }

    public void setFollowMasterBackground(boolean follow) {
        followMasterBackground = follow;
    }

    public boolean isOmitMasterShapes() {
        return omitMasterShapes;
    }

    public void setOmitMasterShapes(boolean omit) {
        omitMasterShapes = omit;
    }

    /** The slide's own scheme, or its master's. */
    public ColorScheme getColorScheme() {
        return colorScheme == null && master != null ? master.getColorScheme() : colorScheme;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    /** The slide's own header and footer settings, or null when it follows the presentation's. */
    public HeaderFooterSettings getSettings() {
        return settings;
    }

    public void setSettings(HeaderFooterSettings settings) {
        this.settings = settings;
    }

    /** A slide whose master is a title master. */
    public boolean isTitleSlide() {
        return master != null && master.isTitleMaster();
    }
}
