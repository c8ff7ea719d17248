package com.tf.show.documentview.editor;

import com.tf.drawing.ColorContext;
import com.tf.drawing.ColorSet;
import com.tf.drawing.DrawingCanvas;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShapeList;
import com.tf.drawing.PrototypeStyle;
import com.tf.drawing.SelectionInfo;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeList;
import com.tf.drawing.SheetSelection;
import com.tf.drawing.TableRange;
import com.tf.drawing.Theme;
import com.tf.drawing.ThemeContext;
import com.tf.drawing.handler.ChangeSupport;
import com.tf.drawing.undo.UndoRecorder;
import com.tf.show.slideview.SlideView;
import com.tf.show.table.TableShape;
import com.tf.show.text.TextBoxView;
import com.tf.show.text.TextSelection;
import com.tf.show.undo.ShowUndoSupport;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;

/**
 * The editor of one open presentation: the presentation, its current slide, the view of it,
 * the selection, and where its edits are posted.
 */
public class DocumentEditor extends ShowEditorDocument {

    private final ShowDocument document;

    private final SlideView slideView;

    private final ShowUndoSupport undoSupport;

    private final ActionNotifier actionNotifier;

    /**
     * The slide is looked up on each begin and end, so the slide current then is recorded; both
     * need a current slide.
     */
    private final UndoRecorder undoRecorder = new UndoRecorder(() -> getCurrentSlide().getShapes());

    private final ChangeSupport changeSupport = new ChangeSupport();

    private final DrawingCanvas canvas = new DrawingCanvas();

    public DocumentEditor(ShowDocument document, ShowUndoSupport undoSupport) {
        this.document = document;
        this.undoSupport = undoSupport;
        // The view is made before the notifier, which repaints it.
        slideView = new SlideView(this);
        actionNotifier = new ActionNotifier(slideView);
        // a change of shapes shows as an ended action: the slide and the slide list anew
        changeSupport.addChangeListener(e -> actionNotifier.endSelectionAction());
    }

    public ShowUndoSupport getUndoSupport() {
        return undoSupport;
    }

    /** The selected shape of the current slide, or null (also when there is no slide). */
    public DrawingShape getSelectedShape() {
        // With no current slide there is nothing selected.
        if (getCurrentSlide() == null) {
            return null;
        }
        IShapeList shapes = getCurrentSlide().getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            // The first selected shape in list order; any others selected are passed over.
            if (shapes.get(i).isSelected()) {
                return shapes.get(i);
            }
        }
        return null;
    }

    /**
     * The selected text: in a table with selected cells, the text of the first of them; else the
     * range being edited in the selected shape, or all its text; null when no shape with text and
     * no cell is selected.
     */
    public TextSelection getTextSelection() {
        DrawingShape shape = getSelectedShape();
        // A table's cell selection wins over any text being edited in it.
        if (shape instanceof TableShape && ((TableShape) shape).getCellSelection() != null) {
            TableShape table = (TableShape) shape;
            TableRange range = table.getCellSelection().getRange();
            // The top-left cell of the selected range.
            DrawingShape cell = table.getCell(range.getFirstRow(), range.getFirstColumn()).getShape(table);
            // A cell with no ShowClientTextbox gives an empty selection, 0 to 0.
            int end = cell.getClientTextbox() instanceof ShowClientTextbox
                    ? ((ShowClientTextbox) cell.getClientTextbox()).getTextDocument().getText().length() : 0;
            return new TextSelection(cell, 0, end, range);
        }
        // A shape without a text view gives null.
        TextBoxView text = shape == null ? null : slideView.getShapeView(shape).getTextView();
        return text == null ? null : text.getSelection();
    }

    public ShowDocument getDocument() {
        return document;
    }

    public ActionNotifier getActionNotifier() {
        return actionNotifier;
    }

    public PrototypeStyle getPrototypeStyle() {
        // A new style on each call, so nothing set on one reaches the next caller.
        return new PrototypeStyle();
    }

    /** The selected shapes of the current slide. */
    public SelectionInfo getSelectionInfo() {
        ShapeList selected = new ShapeList();
        // Needs a current slide, unlike getSelectedShape.
        IShapeList shapes = getCurrentSlide().getShapes();
        for (int i = 0; i < shapes.size(); i++) {
            if (shapes.get(i).isSelected()) {
                selected.add(shapes.get(i));
            }
        }
        return new SelectionInfo(new SheetSelection(selected), getCurrentSlide().getColorScheme());
    }

    /** Records the format changes of the current slide's shapes. */
    public UndoRecorder getUndoRecorder() {
        return undoRecorder;
    }

    public ChangeSupport getChangeSupport() {
        return changeSupport;
    }

    public ThemeContext getThemeContext() {
        // Made anew each time, for the slide current at that moment.
        return new ThemeContext(getCurrentSlide());
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public SlideView getView() {
        return slideView;
    }

    /** The colours the editor offers colour choosers. */
    public ColorContext getColorContext() {
        // The same canvas getCanvas gives.
        return canvas;
    }

    public DrawingCanvas getCanvas() {
        return canvas;
    }

    /** The container of the shapes being edited: the current slide. */
    public ShapeContainer getShapeContainer() {
        return getCurrentSlide();
    }

    public DrawingContext getDrawingContext() {
        return getCurrentSlide();
    }

    public Slide getCurrentSlide() {
        return document.getCurrentSlide();
    }

    public int getCurrentSlideIndex() {
        return document.getCurrentSlideIndex();
    }

    /** Makes the slide at index the current one; the slide view tells its "slide" listeners. */
    public void setCurrentSlide(int index) {
        // The old index is kept before the change, so the event carries both.
        int old = document.getCurrentSlideIndex();
        document.setCurrentSlideIndex(index);
        // The document changes first, so listeners that read the current slide see the new one.
        slideView.refresh();
        slideView.firePropertyChange("slide", old, index);
    }

    /** The master manager: the presentation, which knows the current master. */
    public ShowDocument getMasterManager() {
        return document;
    }

    public ColorSet getColorSet() {
        return new ColorSet(document.getCurrentMaster().getColorScheme());
    }

    public Theme getTheme() {
        Slide master = document.getCurrentMaster();
        // The master is updated before its background is read.
        master.update();
        // The background's FILL_FORMAT entry must be a FillFormat; the colour set is read from the
        // same master.
        return new Theme(getColorSet(), (FillFormat) master.getBackgroundProperties().get(DrawingShape.FILL_FORMAT));
    }
}
