package com.tf.drawing;

import java.util.List;

/**
 * Text runs to resolve text against: the presentation's text styles.
 */
public class TextContext {

    private final List<TextRun> runs;

    public TextContext(List<TextRun> runs) {
        // The list is kept, not copied, so runs added to it later are counted.
        this.runs = runs;
    }

    public int getRunCount() {
        return runs.size();
    }

    public TextRun getRun(int index) {
        return runs.get(index);
    }
}
