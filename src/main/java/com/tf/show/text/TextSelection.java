package com.tf.show.text;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.TableRange;
import com.tf.drawing.TextRun;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.TextDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected text: a range of a shape's text (paragraphs ended by one character). A selected
 * shape counts as all its text. In a table, the shape is the first selected cell's, and the
 * range tells the selected cells.
 */
public class TextSelection {

    private final DrawingShape shape;

    /**
     * Offsets into the whole text, each paragraph's end counting one character; start is not after
     * end.
     */
    private final int start;

    private final int end;

    private final TableRange range;

    public TextSelection(DrawingShape shape, int start, int end) {
        this(shape, start, end, null);
    }

    public TextSelection(DrawingShape shape, int start, int end, TableRange range) {
        this.shape = shape;
        this.start = start;
        this.end = end;
        this.range = range;
    }

    public DrawingShape getShape() {
        return shape;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /** The selected cells of a table; null out of tables. */
    public TableRange getRange() {
        return range;
    }

    public TextDocument getTextDocument() {
        return ((ShowClientTextbox) shape.getClientTextbox()).getTextDocument();
    }

    /** The paragraphs the range touches, the ends included; a caret touches its own. */
    public List<Paragraph> getParagraphs() {
        List<Paragraph> paragraphs = new ArrayList<Paragraph>();
        TextDocument text = getTextDocument();
        int from = 0;
        for (int i = 0; i < text.getParagraphCount(); i++) {
            int to = from + text.getParagraph(i).getText().length();
            // A paragraph spans from to to, to being its end character, so a caret at a
            // paragraph's end touches it. Example: "ab" and "cd" span 0-2 and 3-5; a range 2 to 3
            // touches both.
            if (start <= to && end >= from) {
                paragraphs.add(text.getParagraph(i));
            }
            // The added 1 skips the paragraph's end character.
            from = to + 1;
        }
        return paragraphs;
    }

    /** The runs the range covers in whole or in part (see cover). */
    public List<TextRun> getRuns() {
        List<TextRun> runs = new ArrayList<TextRun>();
        TextDocument text = getTextDocument();
        int from = 0;
        for (int i = 0; i < text.getParagraphCount(); i++) {
            for (TextRun run : text.getParagraph(i).getRuns()) {
                int to = from + run.getText().length();
                if (cover(from, to) != null) {
                    runs.add(run);
                }
                from = to;
            }
            from++;
        }
        return runs;
    }

    /**
     * What the range covers of the text from `from` to `to` (a run), as {start, end}; null for
     * nothing. A caret covers the whole of a run it stands in or at an end of.
     */
    public int[] cover(int from, int to) {
        if (start == end) {
            // A caret between two runs covers both. Example: runs 0-3 and 3-5 with the caret at 3.
            return from <= start && start <= to ? new int[] {from, to} : null;
        }
        int s = Math.max(from, start);
        int e = Math.min(to, end);
        // A run that only touches an end of the range is not covered.
        return s < e ? new int[] {s, e} : null;
    }
}
