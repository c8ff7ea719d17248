package com.tf.showviewer.doc;

import com.tf.drawing.IShapeList;
import com.tf.drawing.TextRun;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.TextDocument;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * A presentation: its slide size in points, its slide master and title master, its slides in
 * order, the slide the editor shows, its header and footer settings, its font table and its
 * style sheet.
 */
public class ShowDocument {

    /**
     * 720 by 540 points is 10 by 7.5 inches, a 4:3 slide.
     */
    private Dimension slideSize = new Dimension(720, 540);

    private Slide slideMaster;

    private Slide titleMaster;

    /**
     * The slides in show order. The masters are kept apart from this list.
     */
    private final ArrayList<Slide> slides = new ArrayList<Slide>();

    private HeaderFooterSettings headerFooterSettings = new HeaderFooterSettings();

    private boolean hiddenOnTitleSlide;

    private final FontTable fontTable = new FontTable();

    private String fileName;

    private final ViewSettings viewSettings = new ViewSettings();

    private int currentSlide;

    private boolean readOnly;

    private final StyleSheet styleSheet = new StyleSheet();

    public Dimension getSlideSize() {
        return slideSize;
    }

    public void setSlideSize(Dimension slideSize) {
        this.slideSize = slideSize;
    }

    public Slide getSlideMaster() {
        return slideMaster;
    }

    public void setSlideMaster(Slide slideMaster) {
        this.slideMaster = slideMaster;
    }

    /** The title master, or null when the presentation has none. */
    public Slide getTitleMaster() {
        return titleMaster;
    }

    public void setTitleMaster(Slide titleMaster) {
        this.titleMaster = titleMaster;
    }

    /**
     * The live list, not a copy: changes to it change the presentation.
     */
    public ArrayList<Slide> getSlides() {
        return slides;
    }

    public int getSlideCount() {
        return slides.size();
    }

    public Slide getSlide(int index) {
        return slides.get(index);
    }

    /** The slide the editor shows, or null when there is none. */
    public Slide getCurrentSlide() {
        // An index at or past the end gives null, just as with no slides at all.
        return currentSlide < slides.size() ? slides.get(currentSlide) : null;
    }

    /** The editor tells the presentation which slide it shows. */
    public void setCurrentSlideIndex(int index) {
        // Not checked against the slide count; getCurrentSlide returns null for an index past the
        // end.
        currentSlide = index;
    }

    /** The slide master a slide follows in the end, through its title master when it has one. */
    public Slide getMaster(Slide slide) {
        Slide master = slide;
        // The master chain must end. A slide with no master returns itself.
        while (master.getMaster() != null) {
            master = master.getMaster();
        }
        return master;
    }

    /** The presentation-wide header and footer settings, which slides without their own follow. */
    public HeaderFooterSettings getHeaderFooterSettings() {
        return headerFooterSettings;
    }

    public void setHeaderFooterSettings(HeaderFooterSettings settings) {
        // Slides without their own settings see the new object at once, because getSettings reads
        // it on every call.
        headerFooterSettings = settings;
    }

    /** Whether the header and footer fields are hidden on title slides. */
    public boolean isHiddenOnTitleSlide() {
        return hiddenOnTitleSlide;
    }

    public void setHiddenOnTitleSlide(boolean hidden) {
        hiddenOnTitleSlide = hidden;
    }

    /** Makes every slide follow the presentation's header and footer settings. */
    public void clearSlideSettings() {
        for (Slide slide : slides) {
            // Their fields keep their old text until FieldUpdater runs again.
            slide.setSettings(null);
        }
    }

    /** Whether the presentation was opened from a file that cannot be written. */
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public FontTable getFontTable() {
        return fontTable;
    }

    /** The name of the presentation's file, e.g. "Talk.ppt". */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The file name's extension without the dot, e.g. "ppt"; "" when it has none. */
    public String getFileExtension() {
        // Needs a file name to be set. The last dot counts: "a.b.ppt" gives "ppt", and "Talk."
        // gives "".
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public ViewSettings getViewSettings() {
        return viewSettings;
    }

    public PageSetup getPageSetup() {
        // A new PageSetup on every call, sharing the slide size Dimension.
        return new PageSetup(slideSize);
    }

    public StyleSheet getStyleSheet() {
        return styleSheet;
    }

    public int getCurrentSlideIndex() {
        return currentSlide;
    }

    /** The master of the current slide: the slide master, or the title master of a title slide. */
    public Slide getCurrentMaster() {
        // Needs a current slide; with none, getCurrentSlide returns null and this throws.
        return getCurrentSlide().getMaster();
    }

    /** The masters that every slide follows: the slide master and the title master, if any. */
    public List<Slide> getCurrentSlides() {
        List<Slide> masters = new ArrayList<Slide>();
        // The slide master always comes first, then the title master.
        masters.add(slideMaster);
        if (titleMaster != null) {
            masters.add(titleMaster);
        }
        return masters;
    }

    /** Whether a slide, a master or the title master has that id. */
    public boolean containsSlideId(int id) {
        // Needs a slide master; the title master is checked only when there is one.
        if (slideMaster.getSlideId() == id || titleMaster != null && titleMaster.getSlideId() == id) {
            return true;
        }
        for (Slide slide : slides) {
            if (slide.getSlideId() == id) {
                return true;
            }
        }
        return false;
    }

    /** The first id from id on that no slide has. */
    public int getNewSlideId(int id) {
        // Counts up until an id is free: with 256 and 257 taken, asking for 256 gives 258.
        while (containsSlideId(id)) {
            id++;
        }
        return id;
    }

    /**
     * Puts newSlide where oldSlide is (the slide master, the title master or a slide); the slides
     * that followed oldSlide as their master follow newSlide.
     */
    public void replaceSlide(Slide newSlide, Slide oldSlide) {
        // oldSlide is matched by identity, not by equals. newSlide keeps its own master and id;
        // nothing is copied from oldSlide.
        if (slideMaster == oldSlide) {
            slideMaster = newSlide;
        }
        if (titleMaster == oldSlide) {
            titleMaster = newSlide;
        }
        for (int i = 0; i < slides.size(); i++) {
            if (slides.get(i) == oldSlide) {
                slides.set(i, newSlide);
            } else if (slides.get(i).getMaster() == oldSlide) {
                slides.get(i).setMaster(newSlide);
            }
        }
    }

    /** Adds a slide at the slide number (from 1); a title master becomes the title master. */
    public void insertSlide(Slide slide, int number) {
        // A title master does not go in the slide list, its number is ignored, and it replaces any
        // earlier title master.
        if (slide.isTitleMaster()) {
            titleMaster = slide;
        } else {
            // number runs from 1 to getSlideCount()+1; outside that, the add throws
            // IndexOutOfBoundsException.
            slides.add(number - 1, slide);
        }
    }

    /** The text styles: the first run of each text of the slide master, in its order. */
    public List<TextRun> getStyles() {
        List<TextRun> styles = new ArrayList<TextRun>();
        IShapeList shapes = slideMaster.getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            // Shapes without presentation text are skipped, and so is a text whose first paragraph
            // has no runs. The style indexes therefore need not match the shape indexes.
            if (shapes.get(i).getClientTextbox() instanceof ShowClientTextbox) {
                TextDocument text = ((ShowClientTextbox) shapes.get(i).getClientTextbox()).getTextDocument();
                if (!text.getParagraph(0).getRuns().isEmpty()) {
                    styles.add(text.getParagraph(0).getRuns().get(0));
                }
            }
        }
        return styles;
    }
}
