/*
 * Event carrying a chosen character and its font name, both fixed at construction.
 */
package com.tf.common.event;

import java.util.EventObject;

/**
 * A symbol was chosen: a character of a font.
 */
@SuppressWarnings("serial")
public class SymbolEvent extends EventObject {

    private final String fontName;

    /**
     * A single UTF-16 unit, so supplementary characters cannot be carried.
     */
    private final char symbol;

    public SymbolEvent(Object source, String fontName, char symbol) {
        super(source);
        this.fontName = fontName;
        this.symbol = symbol;
    }

    public String getFontName() {
        return fontName;
    }

    public char getSymbol() {
        return symbol;
    }
}
