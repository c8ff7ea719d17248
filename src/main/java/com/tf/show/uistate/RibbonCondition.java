package com.tf.show.uistate;

import com.tf.drawing.TextRun;
import com.tf.show.text.TextSelection;
import com.tf.show.ui.ShowPane;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.ui.FontState;
import com.tf.showviewer.ui.ParagraphState;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the selected text, computed from the selection when asked.
 */
public class RibbonCondition {

    private final ShowPane pane;

    public RibbonCondition(ShowPane pane) {
        this.pane = pane;
    }

    public FontState getFontState() {
        TextSelection selection = pane.getDocumentEditor().getTextSelection();
        FontState state = new FontState();
        state.loadFromRuns(selection == null ? new ArrayList<TextRun>() : selection.getRuns());
        return state;
    }

    public ParagraphState getParagraphState() {
        TextSelection selection = pane.getDocumentEditor().getTextSelection();
        ParagraphState state = new ParagraphState();
        state.loadFromParagraphs(selection == null ? new ArrayList<Paragraph>() : selection.getParagraphs());
        return state;
    }
}
