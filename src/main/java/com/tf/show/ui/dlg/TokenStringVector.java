package com.tf.show.ui.dlg;

import java.util.Vector;

/**
 * A shape's text as its tokens, the words and what stands between them, with a selection that
 * Find moves from match to match. Offsets count the text's characters, a paragraph break as one,
 * as the text view does; so the offsets and the normalized ones are the same here.
 */
@SuppressWarnings("serial")
public class TokenStringVector extends Vector<String> {

    private final String text;

    private int selectionStart;

    private int selectionEnd;

    public TokenStringVector(String text) {
        this.text = text;
        int start = 0;
        // Cuts where word and non-word characters meet and after every non-word character: "ab, c"
        // gives "ab", ",", " ", "c". Empty text gives no tokens. The tokens always join back to
        // the text, which isBoundary relies on.
        for (int i = 1; i <= text.length(); i++) {
            if (i == text.length() || isWordChar(text.charAt(i)) != isWordChar(text.charAt(i - 1))
                    || !isWordChar(text.charAt(i))) {
                addElement(text.substring(start, i));
                start = i;
            }
        }
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    public void setSelectionEnd(int end) {
        selectionEnd = end;
    }

    public void setNormalizedSelectionEnd(int end) {
        selectionEnd = end;
    }

    public int getNormalizedSelectionStart() {
        return selectionStart;
    }

    /** The offset just past the selection. */
    public int getNormalizedSelectionEndIndex() {
        return selectionEnd;
    }

    /**
     * Looks for the text from the end of the selection on; a match becomes the selection.
     * A whole word match starts and ends at token boundaries.
     */
    public boolean findNext(String search, boolean matchCase, boolean wholeWord) {
        if (search == null || search.isEmpty()) {
            return false;
        }
        // Starting at the selection's end, a match is never found twice; none that fits after it
        // leaves the selection as it is.
        for (int i = selectionEnd; i + search.length() <= text.length(); i++) {
            if (text.regionMatches(!matchCase, i, search, 0, search.length())
                    && (!wholeWord || isBoundary(i) && isBoundary(i + search.length()))) {
                selectionStart = i;
                selectionEnd = i + search.length();
                return true;
            }
        }
        return false;
    }

    /** Whether a token starts or ends at the offset. */
    private boolean isBoundary(int offset) {
        int at = 0;
        // Adds up token lengths; offset 0 and the text's length are always boundaries.
        for (String token : this) {
            if (at == offset) {
                return true;
            }
            at += token.length();
        }
        return at == offset;
    }
}
