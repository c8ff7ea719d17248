package com.tf.showviewer.doc;

import com.tf.drawing.BasicDrawingShape;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.filter.record.ColorScheme;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.util.Hashtable;

/**
 * A slide, a slide master or a title master: the container of its shapes, with its id, its
 * presentation, its background, its colour scheme and, for a slide, its master, its header and
 * footer settings and the texts of its date, footer and slide number fields. A master holds the
 * placeholders that place those fields on its slides.
 */
public class Slide extends SlidePage implements DrawingContext {

    /**
     * The kinds passed to the constructor. Any value other than SLIDE counts as a master.
     */
    public static final int SLIDE = 0;

    public static final int MASTER = 1;

    public static final int TITLE_MASTER = 2;

    /** The header and footer fields. */
    public static final int DATE_FIELD = 0;

    public static final int FOOTER_FIELD = 1;

    public static final int SLIDE_NUMBER_FIELD = 2;

    private final int kind;

    private Slide master;

    /**
     * Every slide starts with its own background shape; followMasterBackground decides whether the
     * slide shows it.
     */
    private DrawingShape background = new BasicDrawingShape();

    private final DrawingShape slideShape = new BasicDrawingShape();

    /**
     * New slides show their master's background until told otherwise.
     */
    private boolean followMasterBackground = true;

    private boolean omitMasterShapes;

    private ColorScheme colorScheme;

    private HeaderFooterSettings settings;

    private boolean titleSlide;

    private ShowDocument document;

    /**
     * Indexed by DATE_FIELD, FOOTER_FIELD and SLIDE_NUMBER_FIELD; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] fields = new String[3];

    private final DrawingShape[] fieldShapes = new DrawingShape[3];

    private Dimension pageSize;

    private int slideId;

    private Hashtable<String, Object> backgroundProperties = new Hashtable<String, Object>();

    /**
     * The kind is fixed for good: it decides whether this is a slide, a master or a title master.
     */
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
        // Walks up the master chain until a scheme is found; null when none has one.
        return colorScheme == null && master != null ? master.getColorScheme() : colorScheme;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    /** The presentation the slide belongs to. */
    public ShowDocument getDocument() {
        return document;
    }

    public void setDocument(ShowDocument document) {
        this.document = document;
    }

    /** The header and footer settings the slide shows: its own, else the presentation's. */
    public HeaderFooterSettings getSettings() {
        // Null only when the slide has neither its own settings nor a document.
        return settings != null || document == null ? settings : document.getHeaderFooterSettings();
    }

    /** The slide's own header and footer settings, or null when it follows the presentation's. */
    public HeaderFooterSettings getHeaderFooterSettings() {
        return settings;
    }

    /** Gives the slide its own settings; null makes it follow the presentation's. */
    public void setSettings(HeaderFooterSettings settings) {
        this.settings = settings;
    }

    /** The text a header or footer field shows on the slide, or null when it shows none. */
    public String getField(int field) {
        return fields[field];
    }

    public void setField(int field, String text) {
        fields[field] = text;
    }

    /** A master's placeholder that places the field on its slides, or null. */
    public DrawingShape getFieldShape(int field) {
        return fieldShapes[field];
    }

    public void setFieldShape(int field, DrawingShape placeholder) {
        fieldShapes[field] = placeholder;
    }

    /** A slide whose master is a title master. */
    public boolean isTitleSlide() {
        // Depends only on the master, so a slide with no master is never a title slide.
        return master != null && master.isTitleMaster();
    }

    /** The size of the page in points: its own, or its master's. */
    public Dimension getPageSize() {
        // Walks up the master chain; null when none has a size.
        return pageSize == null && master != null ? master.getPageSize() : pageSize;
    }

    public void setPageSize(Dimension pageSize) {
        this.pageSize = pageSize;
    }

    /** The title master that follows this slide master in its presentation, or null. */
    public Slide getTitleMaster() {
        Slide title = document == null ? null : document.getTitleMaster();
        // Only the presentation's one title master can match, and only when it follows this
        // master.
        return title != null && title.getMaster() == this ? title : null;
    }

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }

    /** The shape that stands for the slide itself: it holds the style of the slide's other text. */
    public DrawingShape getSlideShape() {
        return slideShape;
    }

    /**
     * The attributes of a run of the text here: its own, and what it lacks of the style the text
     * starts from. That is the style of the master's first text of the same type (a master's own,
     * for a master), or the style of the master's other text when it has none or the text is of
     * another type.
     */
    public TextAttributes getRunAttributes(TextDocument text, TextAttributes own) {
        // A master reads its own styles and a slide reads its master's. A slide with no master
        // gets only its own attributes.
        Slide sheet = isMaster() ? this : master;
        int style = -1;
        if (sheet != null) {
            // This starts as the style of the sheet's other text; a negative index means no style
            // at all.
            style = sheet.slideShape.getStyleProperties().getStyleIndex();
            // OTHER text skips the search and keeps the other-text style.
            for (int i = 0; i < sheet.getShapes().size() && text.getType() != TextDocument.OTHER; i++) {
                DrawingShape shape = sheet.getShapes().get(i);
                // The first matching shape, in back-to-front order, that has a style and a text of
                // the same type wins.
                if (shape.getStyleProperties().getStyleIndex() >= 0 && shape.getClientTextbox() instanceof ShowClientTextbox
                        && ((ShowClientTextbox) shape.getClientTextbox()).getTextDocument().getType() == text.getType()) {
                    style = shape.getStyleProperties().getStyleIndex();
                    break;
                }
            }
        }
        TextAttributes attributes = new TextAttributes();
        if (style >= 0) {
            // Needs a document once a style has been found.
            attributes.putAll(document.getStyleSheet().getStyle(style));
        }
        // Put in after the style, so the run's own values win.
        attributes.putAll(own);
        return attributes;
    }

    /** Moves and sizes the shapes from a slide of one size to a slide of another (points). */
    public void scale(Dimension from, Dimension to) {
        // Example: going from 720x540 to 960x540 gives an sx of 4/3 and an sy of 1, so a shape at
        // x 90 moves to 120. A zero source size gives infinite or NaN bounds.
        double sx = to.getWidth() / from.getWidth();
        double sy = to.getHeight() / from.getHeight();
        IShapeList shapes = getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            Rectangle2D b = shapes.get(i).getBounds();
            shapes.get(i).setBounds(b.getX() * sx, b.getY() * sy, b.getWidth() * sx, b.getHeight() * sy);
        }
    }

    /** Brings the background properties up to date with the background the slide shows. */
    public void update() {
        Slide source = this;
        // Follows masters as long as each one asks to; stops at the first that does not, or at the
        // top of the chain.
        while (source.followMasterBackground && source.master != null) {
            source = source.master;
        }
        // A new table, so maps handed out earlier keep the old background.
        backgroundProperties = new Hashtable<String, Object>();
        // Only the fill is carried over; the table holds no other background property.
        backgroundProperties.put(DrawingShape.FILL_FORMAT, source.background.getFill().duplicate());
    }

    /** The properties of the background the slide shows, as of the last update(). */
    public Hashtable<String, Object> getBackgroundProperties() {
        // Empty until update() runs for the first time.
        return backgroundProperties;
    }
}
