package com.tf.show.text;

import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.ParagraphFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Applies paragraph attributes, such as the spacings, to the selected paragraphs, as one undo
 * step. The event's source is the application.
 */
public class ParagraphFormatAction implements ActionListener {

    private final ParagraphFormat format;

    private final List<?> keys;

    /** @param keys the keys of the attributes to apply */
    public ParagraphFormatAction(ParagraphFormat format, List<?> keys) {
        this.format = format;
        this.keys = keys;
    }

    public void actionPerformed(ActionEvent e) {
        TextEdit edit = new TextEdit(e);
        for (Paragraph p : edit.getParagraphs()) {
            // Added before the attributes change, so undo gets the old ones back. If no value
            // differs, post restores the paragraphs and posts nothing.
            edit.add(p);
            for (Object key : keys) {
                p.getAttributes().put((String) key, format.get(key));
            }
        }
        edit.post();
    }
}
