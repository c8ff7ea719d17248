/*
 * Shows the editor's slides as a scrollable list of small pictures and keeps the editor's current
 * slide in step with the list's selection. The constructor fills the model once, in document
 * order, with one SlideItem per slide. A single Thumbnail component is reused to draw every cell.
 * Selecting a row, by a click or through selectSlide, reaches the selection listener, which calls
 * editor.setCurrentSlide. getSelectedSlides maps the selected rows back to their slides.
 */
package com.tf.show.ui;

import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.slideview.SlidePainter;
import com.tf.show.slideview.SlideView;
import com.tf.showviewer.doc.Slide;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/**
 * The slides of the presentation as small pictures, in order. A click makes a slide the
 * current one; Ctrl and Shift select several.
 */
@SuppressWarnings("serial")
public class SlideList extends JScrollPane {

    /** One slide of the list. */
    public static class SlideItem {

        private final Slide slide;

        SlideItem(Slide slide) {
            this.slide = slide;
        }

        public Slide getSlide() {
            return slide;
        }
    }

    /**
     * Thumbnail width in pixels; the drawing scale, the cell height and the list's preferred width
     * all derive from it.
     */
    private static final int THUMB_WIDTH = 128;

    private final DocumentEditor editor;

    private final DefaultListModel<SlideItem> items = new DefaultListModel<SlideItem>();

    private final JList<SlideItem> list = new JList<SlideItem>(items);

    public SlideList(DocumentEditor editor) {
        this.editor = editor;
        for (Slide slide : editor.getDocument().getSlides()) {
            items.addElement(new SlideItem(slide));
        }
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setCellRenderer(new Thumbnail());
        // Set before the listener is added, so the first selection does not call setCurrentSlide;
        // with no slides JList ignores index 0.
        list.setSelectedIndex(0);
        list.addListSelectionListener(e -> {
            // The lead index is the row last clicked, so after a Ctrl or Shift click that row
            // becomes the current slide.
            int current = list.getLeadSelectionIndex();
            // Skips drag-in-progress events and the slide the editor already shows, so a selection
            // made to match the editor does not set the same slide again.
            if (!e.getValueIsAdjusting() && current >= 0 && current != editor.getCurrentSlideIndex()) {
                editor.setCurrentSlide(current);
            }
        });
        setViewportView(list);
        // 128 + 40 = 168 wide; the height of 0 is left to the parent layout.
        setPreferredSize(new Dimension(THUMB_WIDTH + 40, 0));
    }

    public SlideItem getSlideItem(int index) {
        // DefaultListModel throws ArrayIndexOutOfBoundsException for an index outside the list.
        return items.get(index);
    }

    /** The views of the current slide's shapes. */
    public SlideView getShapeViews() {
        return editor.getSlideView();
    }

    /** Makes the slide at index the only selected one, and so the current one. */
    public void selectSlide(int index) {
        // Replaces any multiple selection and goes through the listener above; JList ignores an
        // index past the end.
        list.setSelectedIndex(index);
        list.ensureIndexIsVisible(index);
    }

    public List<Slide> getSelectedSlides() {
        List<Slide> slides = new ArrayList<Slide>();
        // JList returns the selected values in row order, so the slides come back in presentation
        // order.
        for (SlideItem item : list.getSelectedValuesList()) {
            slides.add(item.getSlide());
        }
        return slides;
    }

    /** Paints a slide small, with its number. */
    private class Thumbnail extends JLabel implements ListCellRenderer<SlideItem> {

        /**
         * Set by getListCellRendererComponent just before each cell is painted, so paintComponent
         * draws that cell's slide.
         */
        private Slide slide;

        Thumbnail() {
            Dimension size = editor.getDocument().getSlideSize();
            // Keeps the slide's aspect ratio with integer division; a 720 × 540 slide gives 128 ×
            // 540 / 720 = 96, so the cell is 152 × 108.
            setPreferredSize(new Dimension(THUMB_WIDTH + 24, THUMB_WIDTH * size.height / size.width + 12));
            setVerticalAlignment(TOP);
        }

        public Component getListCellRendererComponent(JList<? extends SlideItem> l, SlideItem value, int index,
                boolean selected, boolean focused) {
            slide = value.getSlide();
            setText(String.valueOf(index + 1));
            // The 3-pixel border is drawn in the list background when unselected, so every cell
            // keeps the same inner size.
            setBorder(BorderFactory.createLineBorder(selected ? new Color(0, 90, 200) : l.getBackground(), 3));
            return this;
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Works on a copy, so the translate and scale do not carry over into the label's own
            // graphics; it is disposed after painting.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.translate(20, 6);
            // Scales both axes by the width ratio to keep proportions; 720 wide gives 128 / 720 ≈
            // 0.178.
            g2.scale((double) THUMB_WIDTH / editor.getDocument().getSlideSize().width,
                    (double) THUMB_WIDTH / editor.getDocument().getSlideSize().width);
            new SlidePainter(editor.getDocument(), slide, null).paint(g2);
            g2.dispose();
        }
    }
}
