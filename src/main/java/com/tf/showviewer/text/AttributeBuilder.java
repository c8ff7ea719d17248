package com.tf.showviewer.text;

/**
 * Attributes gathered to be applied to text: values by the keys of ParagraphProperties and
 * TextStyle.
 */
@SuppressWarnings("serial")
public class AttributeBuilder extends TextAttributes {

    /** How many attributes are set. */
    public int getCount() {
        // The same as size(): one for each attribute key.
        return size();
    }
}
