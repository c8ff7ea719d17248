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
 * The state of the selected text, computed from the selection when asked, with the attributes
 * that its runs take from the style their text starts from.
 */
public class RibbonCondition {

    private final ShowPane pane;

    public RibbonCondition(ShowPane pane) {
        this.pane = pane;
    }

    public FontState getFontState() {
        // Computed anew on each call; nothing is kept between calls.
        TextSelection selection = pane.getDocumentEditor().getTextSelection();
        FontState state = new FontState();
        // No selection gives a state loaded from no runs.
        state.loadFromRuns(selection == null ? new ArrayList<TextRun>() : resolved(selection, selection.getRuns()));
        return state;
    }

    public ParagraphState getParagraphState() {
        TextSelection selection = pane.getDocumentEditor().getTextSelection();
        List<Paragraph> paragraphs = new ArrayList<Paragraph>();
        for (Paragraph p : selection == null ? new ArrayList<Paragraph>() : selection.getParagraphs()) {
            // New paragraphs and runs are filled, so the state reads the resolved attributes and
            // only the copies are written to.
            Paragraph copy = new Paragraph();
            copy.getAttributes().putAll(p.getAttributes());
            copy.getRuns().addAll(resolved(selection, p.getRuns()));
            paragraphs.add(copy);
        }
        ParagraphState state = new ParagraphState();
        state.loadFromParagraphs(paragraphs);
        return state;
    }

    /** Copies of the runs of the selected text, with their attributes as its slide shows them. */
    private List<TextRun> resolved(TextSelection selection, List<TextRun> runs) {
        List<TextRun> copies = new ArrayList<TextRun>();
        for (TextRun run : runs) {
            // Each copy keeps the run's text, with the attributes the current slide gives for the
            // run's own attributes in the selection's text document.
            TextRun copy = new TextRun(run.getText());
            copy.getAttributes().putAll(pane.getDocumentEditor().getCurrentSlide()
                    .getRunAttributes(selection.getTextDocument(), run.getAttributes()));
            copies.add(copy);
        }
        return copies;
    }
}
