package com.tf.show.ui;

import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.undo.ShowUndoSupport;
import com.tf.showviewer.common.ShowResources;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The view of the presentation: the slide list on the left, the current slide in the middle
 * and the slide layout pane on the right.
 */
@SuppressWarnings("serial")
public class ShowView extends ShowPane implements ShowEditor {

    /**
     * The layout pane is in place from construction, before any editor is set.
     */
    private final JPanel slideLayoutPane = new JPanel();

    private DocumentEditor editor;

    private SlideList slideList;

    private final ShowNotifier notifier = new ShowNotifier(this);

    public ShowView() {
        super(new BorderLayout());
        slideLayoutPane.setBorder(BorderFactory.createTitledBorder(ShowResources.getString("IDS_SLIDELAYOUT")));
        // Height 0 leaves the height to BorderLayout, which stretches the east pane over the whole
        // view.
        slideLayoutPane.setPreferredSize(new Dimension(180, 0));
        add(slideLayoutPane, BorderLayout.EAST);
    }

    /** Shows the presentation of this editor. */
    public void setEditor(DocumentEditor editor) {
        // Until this runs, editor and slideList are null, and every getter that goes through them
        // throws.
        this.editor = editor;
        slideList = new SlideList(editor);
        add(slideList, BorderLayout.WEST);
        add(editor.getSlideView(), BorderLayout.CENTER);
        // Components added to a view that is already shown need a new layout pass to appear.
        revalidate();
    }

    public DocumentEditor getEditor() {
        return editor;
    }

    /**
     * Returns the editor as the drawing document that ShowEditor asks for.
     */
    public DocumentEditor getDocument() {
        return editor;
    }

    public ShowUndoSupport getUndoSupport() {
        return editor.getUndoSupport();
    }

    public ShowDocument getPresentation() {
        return editor.getDocument();
    }

    public SlideList getSlideList() {
        return slideList;
    }

    public void setSlideLayoutVisible(boolean visible) {
        slideLayoutPane.setVisible(visible);
        // The layout is redone so the width the pane frees or takes goes to the center.
        revalidate();
    }

    public boolean isSlideLayoutVisible() {
        return slideLayoutPane.isVisible();
    }

    /** The editor, as the drawing dialogs and the edits see it. */
    public DocumentEditor getDrawingDocument() {
        return editor;
    }

    /** The component that shows the slides; painting it anew shows a change. */
    public Component getViewPanel() {
        // The whole view is returned, so repainting it redraws the list and the slide together.
        return this;
    }

    /** The view always shows the slides; there is no master view. */
    public boolean isMasterView() {
        return false;
    }

    /** The view mode: the slide view, 0, the only one. */
    public int getViewMode() {
        return 0;
    }

    /** The index of the slide shown. */
    public int getViewIndex() {
        return editor.getCurrentSlideIndex();
    }

    public List<Slide> getSelectedSlides() {
        return slideList.getSelectedSlides();
    }

    public ShowNotifier getNotifier() {
        return notifier;
    }

    /** Makes the slide the current one, when it is one of the slides. */
    public void selectSlide(Object source, Slide slide) {
        // indexOf is -1 for a slide that is not in the presentation, and such a slide is ignored.
        int index = editor.getDocument().getSlides().indexOf(slide);
        if (index >= 0) {
            // The list mirrors the document's slide order as it was when the list was built, so
            // the index carries over.
            slideList.selectSlide(index);
        }
    }

    /** Shows the current slide and the slide list anew. */
    void refresh() {
        editor.getSlideView().refresh();
        // The list only repaints its cells, each from the slide it holds.
        slideList.repaint();
    }
}
