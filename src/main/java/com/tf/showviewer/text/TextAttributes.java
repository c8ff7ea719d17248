package com.tf.showviewer.text;

import java.util.HashMap;

/**
 * Attributes of a paragraph or of a run of text: values by key. The keys are the constants of
 * ParagraphProperties (paragraphs) and TextStyle (runs). Two sets are equal when they hold the
 * same values.
 */
@SuppressWarnings("serial")
public class TextAttributes extends HashMap<String, Object> {

    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        // A missing key gives the default. Any stored Number is narrowed with intValue.
        return value == null ? defaultValue : ((Number) value).intValue();
    }

    public boolean getBoolean(String key) {
        // A value that is missing or not a Boolean reads as false.
        return Boolean.TRUE.equals(get(key));
    }
}
