package com.tf.show.text;

import com.tf.drawing.TextRun;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.TextAttributeSet;
import com.tf.showviewer.text.TextDocument;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies character attributes to the selected text, as one undo step: the runs the selection
 * covers in part are split at its ends. The event's source is the application.
 */
public class ApplyTextAttributesAction implements ActionListener {

    private final TextAttributeSet attributes;

    private final List<?> keys;

    /** @param keys the keys of the attributes to apply */
    public ApplyTextAttributesAction(TextAttributeSet attributes, List<?> keys) {
        this.attributes = attributes;
        this.keys = keys;
    }

    public void actionPerformed(ActionEvent e) {
        TextEdit edit = new TextEdit(e);
        TextSelection selection = edit.getSelection();
        if (selection == null) {
            return;
        }
        TextDocument text = selection.getTextDocument();
        // The offset in the whole text where the run starts; the increment after each paragraph
        // counts its end character, matching TextSelection's offsets.
        int from = 0;
        for (int i = 0; i < text.getParagraphCount(); i++) {
            Paragraph p = text.getParagraph(i);
            List<TextRun> runs = new ArrayList<TextRun>();
            for (TextRun run : p.getRuns()) {
                int to = from + run.getText().length();
                int[] covered = selection.cover(from, to);
                if (covered == null) {
                    runs.add(run);
                } else {
                    // The run becomes up to three parts: before the range, the covered part
                    // changed, and after it. Example: run 0 to 10, selection 3 to 7 gives 0-3, 3-7
                    // changed, 7-10.
                    piece(runs, run, from, from, covered[0], false);
                    piece(runs, run, from, covered[0], covered[1], true);
                    piece(runs, run, from, covered[1], to, false);
                }
                from = to;
            }
            // Paragraphs whose runs were all kept are left alone. add runs before the runs are
            // replaced, so the undo step keeps the old list.
            if (!runs.equals(p.getRuns())) {
                edit.add(p);
                p.getRuns().clear();
                p.getRuns().addAll(runs);
            }
            from++;
        }
        edit.post();
    }

    /** Adds the part of run from s to e (run starts at base) as a new run, changed or not. */
    private void piece(List<TextRun> runs, TextRun run, int base, int s, int e, boolean changed) {
        // A changed part is kept even when empty, so a caret in an empty run still gets the new
        // attributes.
        if (s == e && !changed) {
            return;
        }
        TextRun part = new TextRun(run.getText().substring(s - base, e - base));
        part.getAttributes().putAll(run.getAttributes());
        if (changed) {
            for (Object key : keys) {
                part.getAttributes().put((String) key, attributes.get(key));
            }
        }
        runs.add(part);
    }
}
