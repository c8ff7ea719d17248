package com.tf.showviewer.text;

/**
 * Character attributes gathered to be applied to runs of text (TextStyle keys).
 */
@SuppressWarnings("serial")
public class TextAttributeSet extends AttributeBuilder {
}
