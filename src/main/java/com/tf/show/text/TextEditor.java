package com.tf.show.text;

import com.tf.showviewer.ui.BulletInfo;

/**
 * The editor of a text: the bullets and numbering of its selected paragraphs.
 */
public interface TextEditor {

    /**
     * Describes the selected paragraphs at the time of the call.
     */
    BulletInfo getBulletInfo();
}
