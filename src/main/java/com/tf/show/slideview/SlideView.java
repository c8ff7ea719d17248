package com.tf.show.slideview;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Shape;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.table.CellPosition;
import com.tf.show.table.TableCell;
import com.tf.show.table.TableSelection;
import com.tf.show.table.TableShape;
import com.tf.show.text.EditableTextShape;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.text.TextView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Shows the current slide, scaled to fit, and the views of its shapes. A click selects the
 * shape under it (the topmost) and deselects the others; a click in a selected table selects
 * the cell under it, with Shift the cells from the first one selected to it.
 */
@SuppressWarnings("serial")
public class SlideView extends JComponent {

    /**
     * Gap in pixels kept on the tighter side between the scaled slide and the component edge.
     */
    private static final int MARGIN = 20;

    private final DocumentEditor editor;

    /**
     * One view per shape, built on first request; refresh empties it so views of an earlier slide
     * do not linger.
     */
    private final Map<DrawingShape, ShapeView> shapeViews = new HashMap<DrawingShape, ShapeView>();

    public SlideView(DocumentEditor editor) {
        this.editor = editor;
        setPreferredSize(new Dimension(600, 450));
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                select(e.getX(), e.getY(), e.isShiftDown());
            }
        });
    }

    public Slide getSlide() {
        return editor.getCurrentSlide();
    }

    public ShowDocument getDocument() {
        return editor.getDocument();
    }

    /** The selection shown: its editor's. */
    public DocumentEditor getSelection() {
        return editor;
    }

    /** The slide view shows slides, not an outline. */
    public boolean isOutline() {
        return false;
    }

    /** The view of a shape of the current slide. */
    public ShapeView getShapeView(Shape shape) {
        // The shape must be a DrawingShape, or the cast throws.
        return shapeViews.computeIfAbsent((DrawingShape) shape, s -> new ShapeView(s, this));
    }

    /** The view of a cell of a table of the current slide; null when no table there has it. */
    public CellView getView(TableCell cell) {
        IShapeList shapes = getSlide().getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            // The first table holding the cell wins; every call builds a new CellView.
            if (shapes.get(i) instanceof TableShape && ((TableShape) shapes.get(i)).findCell(cell) != null) {
                CellPosition at = ((TableShape) shapes.get(i)).findCell(cell);
                return new CellView(this, (TableShape) shapes.get(i), at.getRow(), at.getColumn());
            }
        }
        return null;
    }

    /** Selects the table alone on the slide, and those cells of it (null: none, the whole table). */
    public void selectCells(TableShape table, TableSelection cells) {
        IShapeList shapes = getSlide().getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            // Identity comparison: every other shape, tables included, loses its selection.
            shapes.get(i).setSelected(shapes.get(i) == table);
        }
        // Null leaves the table selected as a whole, with no cells marked.
        table.setCellSelection(cells);
        repaint();
    }

    /** Shows the current slide anew. */
    public void refresh() {
        shapeViews.clear();
        repaint();
    }

    /** Shows the current slide anew, and the window with the pictures of all slides. */
    public void refreshAll() {
        refresh();
        // The ancestor is null while this view is not in a window.
        if (getTopLevelAncestor() != null) {
            getTopLevelAncestor().repaint();
        }
    }

    /** Shows the slide anew when it is the current one. */
    public void refreshSlide(Slide slide) {
        if (slide == getSlide()) {
            refresh();
        }
    }

    /** From slide points to this component's pixels. */
    private AffineTransform toView() {
        Dimension size = editor.getDocument().getSlideSize();
        // Worked numbers: a 640x480 component and a 720x540 slide give min(600/720, 440/540) =
        // 0.8148, so the height fills its margins and the width is centred with about 26.7 pixels
        // each side.
        double scale = Math.min((getWidth() - 2.0 * MARGIN) / size.width, (getHeight() - 2.0 * MARGIN) / size.height);
        AffineTransform t = AffineTransform.getTranslateInstance((getWidth() - size.width * scale) / 2,
                (getHeight() - size.height * scale) / 2);
        t.scale(scale, scale);
        return t;
    }

    private void select(int x, int y, boolean extend) {
        // Focus is taken even when no slide is shown.
        requestFocusInWindow();
        if (getSlide() == null) {
            return;
        }
        Point2D p;
        try {
            // A scale of zero, as with a component exactly 2 * MARGIN wide, cannot be inverted,
            // and the click is then ignored.
            p = toView().inverseTransform(new Point2D.Double(x, y), null);
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            return;
        }
        IShapeList shapes = getSlide().getShapes();
        DrawingShape hit = null;
        // Searched from the end of the list, so the later shape wins where bounds overlap, and the
        // loop stops at the first hit.
        for (int i = shapes.size() - 1; i >= 0 && hit == null; i--) {
            if (shapes.get(i).getBounds().contains(p)) {
                hit = shapes.get(i);
            }
        }
        // Only a click in a table already selected picks cells; the first click on a table selects
        // the table as a whole.
        if (hit instanceof TableShape && hit.isSelected()) {
            TableShape table = (TableShape) hit;
            CellPosition cell = table.cellAt(p);
            // With Shift and an existing cell selection its anchor is kept; otherwise the clicked
            // cell becomes the anchor.
            TableSelection from = extend && table.getCellSelection() != null ? table.getCellSelection()
                    : new TableSelection(cell.getRow(), cell.getColumn(), cell.getRow(), cell.getColumn());
            selectCells(table,
                    new TableSelection(from.getAnchorRow(), from.getAnchorColumn(), cell.getRow(), cell.getColumn()));
            return;
        }
        // A null hit deselects every shape.
        select(hit);
    }

    /** Selects the shape alone on the slide (null: none), with none of its text being edited. */
    void select(DrawingShape hit) {
        IShapeList shapes = getSlide().getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            shapes.get(i).setSelected(shapes.get(i) == hit);
            if (shapes.get(i) instanceof TableShape) {
                ((TableShape) shapes.get(i)).setCellSelection(null);
            }
            // Builds and caches a view for each shape as a side effect.
            if (getShapeView(shapes.get(i)).getTextShape() != null) {
                getShapeView(shapes.get(i)).getTextShape().setSelected(false);
            }
        }
        repaint();
    }

    protected void paintComponent(Graphics g) {
        // Drawn on a copy so the transform and stroke set here do not reach the caller's Graphics;
        // it is disposed on both return paths.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(Color.GRAY);
        g2.fillRect(0, 0, getWidth(), getHeight());
        if (getSlide() == null) {
            g2.dispose();
            return;
        }
        g2.transform(toView());
        // Only shapes that already have a view can get a text highlight.
        Map<DrawingShape, int[]> highlights = new HashMap<DrawingShape, int[]>();
        for (Map.Entry<DrawingShape, ShapeView> entry : shapeViews.entrySet()) {
            EditableTextShape text = (EditableTextShape) entry.getValue().getTextShape();
            if (text != null && text.getTextView().isEditing()) {
                TextView view = text.getTextView();
                highlights.put(entry.getKey(), new int[] {view.getSelectionStart(), view.getSelectionEnd()});
            }
        }
        new SlidePainter(editor.getDocument(), getSlide(), highlights).paint(g2);
        IShapeList shapes = getSlide().getShapes();
        g2.setColor(new Color(0, 90, 200));
        // Line width divided by the scale so outlines stay about 1.5 pixels wide; at scale 0.8
        // that is 1.875 slide points.
        g2.setStroke(new BasicStroke((float) (1.5 / g2.getTransform().getScaleX())));
        for (int i = 0; i < shapes.size(); i++) {
            if (shapes.get(i).isSelected()) {
                Rectangle2D b = shapes.get(i).getBounds();
                g2.draw(b);
                if (shapes.get(i) instanceof TableShape && ((TableShape) shapes.get(i)).getCellSelection() != null) {
                    TableShape table = (TableShape) shapes.get(i);
                    // Translucent fill, with alpha 80 of 255; the outline colour is set back for
                    // the shapes that follow.
                    g2.setColor(new Color(51, 153, 255, 80));
                    g2.fill(table.getCellBounds(table.getCellSelection().getRange()));
                    g2.setColor(new Color(0, 90, 200));
                }
            }
        }
        g2.dispose();
    }
}
