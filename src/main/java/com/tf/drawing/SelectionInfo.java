package com.tf.drawing;

import com.tf.showviewer.filter.record.ColorScheme;

/**
 * What is selected: the shapes of the sheet, and the colour scheme of that sheet. The shapes of
 * this file format have no shape styles, so getStyleInfo is null.
 */
public class SelectionInfo {

    private final SheetSelection sheetSelection;

    private final ColorScheme colorScheme;

    /**
     * Both values are kept as given, not copied.
     */
    public SelectionInfo(SheetSelection sheetSelection, ColorScheme colorScheme) {
        this.sheetSelection = sheetSelection;
        this.colorScheme = colorScheme;
    }

    public SheetSelection getSheetSelection() {
        return sheetSelection;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    /**
     * This is always null, so callers must check it before reading a fill style.
     */
    public StyleInfo getStyleInfo() {
        return null;
    }
}
