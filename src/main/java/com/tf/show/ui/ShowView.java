package com.tf.show.ui;

import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.showviewer.common.ShowResources;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The view of the presentation: the slide list on the left, the current slide in the middle
 * and the slide layout pane on the right.
 */
@SuppressWarnings("serial")
public class ShowView extends ShowPane {

    private final JPanel slideLayoutPane = new JPanel();

    private DocumentEditor editor;

    private SlideList slideList;

    public ShowView() {
        super(new BorderLayout());
        slideLayoutPane.setBorder(BorderFactory.createTitledBorder(ShowResources.getString("IDS_SLIDELAYOUT")));
        slideLayoutPane.setPreferredSize(new Dimension(180, 0));
        add(slideLayoutPane, BorderLayout.EAST);
    }

    /** Shows the presentation of this editor. */
    public void setEditor(DocumentEditor editor) {
        this.editor = editor;
        slideList = new SlideList(editor);
        add(slideList, BorderLayout.WEST);
        add(editor.getSlideView(), BorderLayout.CENTER);
        revalidate();
    }

    public DocumentEditor getEditor() {
        return editor;
    }

    public SlideList getSlideList() {
        return slideList;
    }

    public void setSlideLayoutVisible(boolean visible) {
        slideLayoutPane.setVisible(visible);
        revalidate();
    }

    public boolean isSlideLayoutVisible() {
        return slideLayoutPane.isVisible();
    }
}
