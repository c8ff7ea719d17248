package com.tf.drawing.ui.dlg;

/**
 * Turns lengths of the document, in eighths of a point, into the unit the editor shows them in
 * and back. The editor shows inches.
 */
public class UnitConverter {

    public static final int INCH = 0;

    private static final String[] NAMES = {"\""};

    /**
     * One inch is 72 points of 8 eighths, so 576 eighths; 288 eighths shows as 0.5.
     */
    private static final double[] EIGHTHS_PER_UNIT = {72 * 8};

    private final int unit;

    public UnitConverter(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }

    /** The sign shown after a length in the unit. */
    public static String getUnitName(int unit) {
        // unit indexes NAMES and EIGHTHS_PER_UNIT; only INCH, 0, has an entry.
        return NAMES[unit];
    }

    public double toUnit(int eighths) {
        return eighths / EIGHTHS_PER_UNIT[unit];
    }

    public int fromUnit(double value) {
        // Rounds to the nearest eighth: 1.001 inches gives 576.576, stored as 577.
        return (int) Math.round(value * EIGHTHS_PER_UNIT[unit]);
    }
}
