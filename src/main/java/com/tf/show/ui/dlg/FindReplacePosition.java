package com.tf.show.ui.dlg;

/**
 * What Find looks for (the text, match case, whole word) and where the search stands: the slide
 * (structure), the text shape (run) on it and the character in its text.
 */
public class FindReplacePosition {

    /**
     * A new position has a null search text, neither option set and every index 0: the first
     * character of the first run on the first slide.
     */
    private String searchText;

    private boolean matchCase;

    private boolean wholeWord;

    /**
     * The slide index, not a count.
     */
    private int structureIndex;

    private int runIndex;

    private int charIndex;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public boolean isMatchCase() {
        return matchCase;
    }

    public void setMatchCase(boolean matchCase) {
        this.matchCase = matchCase;
    }

    public boolean isWholeWord() {
        return wholeWord;
    }

    public void setWholeWord(boolean wholeWord) {
        this.wholeWord = wholeWord;
    }

    public int getStructureIndex() {
        return structureIndex;
    }

    public void setStructureIndex(int structureIndex) {
        this.structureIndex = structureIndex;
    }

    public int getRunIndex() {
        return runIndex;
    }

    public void setRunIndex(int runIndex) {
        this.runIndex = runIndex;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }
}
