package com.tf.show.ui;

import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.slideview.SlideView;
import com.tf.showviewer.doc.FontTable;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The pane that shows a presentation through its editor.
 */
@SuppressWarnings("serial")
public abstract class ShowPane extends JPanel {

    protected ShowPane(LayoutManager layout) {
        super(layout);
    }

    /**
     * The other getters here go through this, so they need a non-null editor.
     */
    public abstract DocumentEditor getEditor();

    public DocumentEditor getDocumentEditor() {
        return getEditor();
    }

    /** The view the presentation is shown in: the slide view. */
    public SlideView getCurrentView() {
        return getEditor().getSlideView();
    }

    /** The presentation's font table. */
    public FontTable getFontTable() {
        // The font table belongs to the editor's document.
        return getEditor().getDocument().getFontTable();
    }
}
