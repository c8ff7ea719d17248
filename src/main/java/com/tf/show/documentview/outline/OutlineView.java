package com.tf.show.documentview.outline;

import com.tf.show.text.TextEditor;

/**
 * A view of the presentation as an outline, with the editor of its text. The window shows the
 * slide view only, which is no outline view.
 */
public interface OutlineView {

    /**
     * The editor that holds and edits the outline's text.
     */
    TextEditor getOutlineEditor();
}
