package com.tf.show.text;

import com.tf.showviewer.text.AttributeBuilder;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.ParagraphFormat;
import com.tf.showviewer.text.TextAttributes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Applies bullet or numbering attributes to the selected paragraphs, as one undo step. The keys
 * are applied in their order, each with its value from the bullet attributes or else from the
 * numbering ones; a HAS_ key set to false removes its attribute. In mode 0 (no bullet) and 1
 * (bullet) numbering is switched off too; mode 2 is numbering. The event's source is the
 * application.
 */
public class BulletFormatAction implements ActionListener {

    /** The mode that numbers the paragraphs. */
    public static final int NUMBERING = 2;

    private final int mode;

    private final AttributeBuilder bullet;

    private final List<?> keys;

    private final AttributeBuilder numbering;

    public BulletFormatAction(int mode, AttributeBuilder bullet, List<?> keys, AttributeBuilder numbering) {
        this.mode = mode;
        this.bullet = bullet;
        this.keys = keys;
        this.numbering = numbering;
    }

    public void actionPerformed(ActionEvent e) {
        TextEdit edit = new TextEdit(e);
        for (Paragraph p : edit.getParagraphs()) {
            // Added before any attribute changes, so the undo step holds the old state.
            edit.add(p);
            TextAttributes a = p.getAttributes();
            for (Object o : keys) {
                String key = (String) o;
                Object value = bullet.containsKey(key) ? bullet.get(key) : numbering.get(key);
                // A HAS_ key set to true changes nothing.
                if (!key.startsWith(ParagraphFormat.HAS)) {
                    a.put(key, value);
                } else if (Boolean.FALSE.equals(value)) {
                    // Removes the attribute named by the rest of the key after the HAS prefix.
                    a.remove(key.substring(ParagraphFormat.HAS.length()));
                }
            }
            // Set after the keys, so it overrides any numbering value they carry.
            if (mode != NUMBERING) {
                a.put(ParagraphFormat.NUMBERING_ON, false);
            }
        }
        edit.post();
    }
}
