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
 * order, its header and footer settings and its font table.
 */
public class ShowDocument {

    private Dimension slideSize = new Dimension(720, 540);

    private Slide slideMaster;

    private Slide titleMaster;

    private final ArrayList<Slide> slides = new ArrayList<Slide>();

    private HeaderFooterSettings headerFooterSettings = new HeaderFooterSettings();

    private boolean hiddenOnTitleSlide;

    private final FontTable fontTable = new FontTable();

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

    public ArrayList<Slide> getSlides() {
        return slides;
    }

    public int getSlideCount() {
        return slides.size();
    }

    public Slide getSlide(int index) {
        return slides.get(index);
    }

    public HeaderFooterSettings getHeaderFooterSettings() {
        return headerFooterSettings;
    }

    public void setHeaderFooterSettings(HeaderFooterSettings settings) {
        headerFooterSettings = settings;
    }

    /** Whether the header and footer fields are hidden on title slides. */
    public boolean isHiddenOnTitleSlide() {
        return hiddenOnTitleSlide;
    }

    public void setHiddenOnTitleSlide(boolean hidden) {
        hiddenOnTitleSlide = hidden;
    }

    public FontTable getFontTable() {
        return fontTable;
    }

    /** The text styles: the first run of each text of the slide master, in its order. */
    public List<TextRun> getStyles() {
        List<TextRun> styles = new ArrayList<TextRun>();
        IShapeList shapes = slideMaster.getShapes();
        for (int i = 0; i < shapes.size(); i++) {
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
