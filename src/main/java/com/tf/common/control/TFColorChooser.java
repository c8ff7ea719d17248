package com.tf.common.control;

import com.tf.drawing.ColorFormat;
import com.tf.drawing.FillFormat;
import com.tf.showviewer.common.ShowResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A combo of colour cells: none (when enabled), automatic (the default colour), the eight colours
 * of the colour scheme, eight standard colours, the custom colours it has been set to, and, when
 * its options say so, "More Colors...", which asks for any colour. Its fill type tells which
 * kind of cell is chosen: -1 nothing, 0 none, or the mode set for the automatic, palette and
 * custom cells. The cells show the chooser's transparency. Item listeners hear each change.
 */
@SuppressWarnings("serial")
public class TFColorChooser extends JComboBox<Object> {

    /** The options: the automatic cell, "More Colors..." and the scheme's cells, or-ed. */
    public static final int OPTION_AUTOMATIC = 2;

    public static final int OPTION_MORE_COLORS = 8;

    public static final int OPTION_SCHEME = 32;

    /**
     * These keys are compared by identity in the renderer and getters, so the list must hold these
     * exact constants.
     */
    private static final String AUTOMATIC = "IDS_COLOR_AUTOMATIC";

    private static final String NONE = "IDS_COLOR_NONE";

    private static final String MORE = "IDS_COLOR_MORE";

    /**
     * Eight standard colours as 0xRRGGBB values.
     */
    private static final int[] STANDARD = {0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00,
        0x00FFFF, 0x808080};

    /**
     * Scheme cells take their colour from this array, their value being the index.
     */
    private Color[] scheme = {Color.WHITE, Color.BLACK, Color.GRAY, Color.BLACK, Color.LIGHT_GRAY, Color.BLUE,
        Color.CYAN, Color.GREEN};

    private ColorFormat defaultColor = new ColorFormat(FillFormat.TYPE_SOLID, 0);

    private int options = OPTION_AUTOMATIC | OPTION_SCHEME;

    private int paletteMode;

    private int automaticMode;

    private int customMode;

    private boolean noneEnabled;

    /** The index of the first custom colour. */
    private int firstCustom;

    private int transparency;

    public TFColorChooser() {
        setMaximumRowCount(12);
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focus) {
                JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, selected, focus);
                // Automatic is drawn in the default colour; none and "More Colors..." get no
                // swatch.
                Color color = toColor(value == AUTOMATIC ? defaultColor
                        : value instanceof ColorFormat ? (ColorFormat) value : null);
                // String items are resource keys; colour cells show only their swatch.
                label.setText(value instanceof String ? ShowResources.getString((String) value) : " ");
                label.setIcon(color == null ? null : swatch(color));
                return label;
            }
        });
        fill();
    }

    /** Which cells the list has besides the palette: OPTION_ constants, or-ed. */
    public void setOptions(int options) {
        this.options = options;
        // Rebuilds the list, which drops custom colours and clears the selection.
        fill();
    }

    /** The look of the chooser; this one has a single look, the drop-down list. */
    public void setStyle(int style) {
    }

    /** How the chooser starts; it starts on the colour it is set to. */
    public void setInitMode(int initMode) {
    }

    public void setPaletteMode(int mode) {
        paletteMode = mode;
    }

    public void setAutomaticMode(int mode) {
        automaticMode = mode;
    }

    public void setCustomMode(int mode) {
        customMode = mode;
    }

    /** The automatic colour. */
    public void setDefaultColor(ColorFormat color) {
        defaultColor = color;
        repaint();
    }

    public void setNoneEnabled(boolean enabled) {
        noneEnabled = enabled;
        // Rebuilds the list, which drops custom colours and clears the selection.
        fill();
    }

    /** The eight colours of the colour scheme the scheme cells show. */
    public void setSchemeColors(Color[] colors) {
        // Copied, so later changes to the caller's array do not alter the cells.
        scheme = colors.clone();
        repaint();
    }

    /** The transparency, in percent, the cells show. */
    public void setTransparency(int percent) {
        transparency = percent;
        repaint();
    }

    /** The chosen colour with the chooser's transparency; null for none or nothing. */
    public Color getSelectedColor() {
        Color c = toColor(getSelectedFormat());
        return c == null ? null : withTransparency(c);
    }

    private Color withTransparency(Color c) {
        // 0 percent gives alpha 255, 50 gives 255 - 127 = 128, 100 gives 0.
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), 255 - transparency * 255 / 100);
    }

    /** The transparency of a colour in percent; 0 for none. */
    public int transparencyOf(Color color) {
        // Reverses withTransparency up to rounding: alpha 128 gives 12700 / 255, rounded to 50.
        return color == null ? 0 : Math.round((255 - color.getAlpha()) * 100f / 255);
    }

    public int getFillType() {
        Object item = getSelectedItem();
        // An index at or past firstCustom counts as custom; the none, automatic and palette cells
        // all come before it.
        return item == null ? -1 : item == NONE ? 0 : item == AUTOMATIC ? automaticMode
                : getSelectedIndex() >= firstCustom ? customMode : paletteMode;
    }

    /** The chosen colour, automatic as the default colour; null for none or nothing. */
    public ColorFormat getSelectedFormat() {
        Object item = getSelectedItem();
        // Identity test: only the AUTOMATIC constant itself reads as automatic.
        return item == AUTOMATIC ? defaultColor : item instanceof ColorFormat ? (ColorFormat) item : null;
    }

    /** The chosen colour; the automatic one when no colour is chosen. */
    public ColorFormat getColor() {
        ColorFormat color = getSelectedFormat();
        return color == null ? defaultColor : color;
    }

    /** The cell's own colour that names the same colour, or the colour itself when none does. */
    public ColorFormat findColor(ColorFormat color) {
        for (int i = 0; i < getItemCount(); i++) {
            // color must not be null; selectFormat checks that before calling here.
            if (getItemAt(i) instanceof ColorFormat && color.isSame((ColorFormat) getItemAt(i))) {
                return (ColorFormat) getItemAt(i);
            }
        }
        return color;
    }

    /** Chooses the cell of that colour, added as a custom colour when there is none. */
    public void setColor(ColorFormat color) {
        selectFormat(color);
    }

    /** Chooses the cell of that colour, added as a custom colour when there is none; null for none. */
    public void selectFormat(ColorFormat color) {
        if (color == null) {
            // Without a none cell, null clears the selection.
            setSelectedItem(noneEnabled ? NONE : null);
            return;
        }
        ColorFormat cell = findColor(color);
        // findColor returns the argument itself when no cell matches, so a negative index means a
        // new colour.
        if (((DefaultComboBoxModel<Object>) getModel()).getIndexOf(cell) < 0) {
            // Inserted before "More Colors..." when that cell is present, so it stays last.
            insertItemAt(color, getItemCount() - ((options & OPTION_MORE_COLORS) != 0 ? 1 : 0));
        }
        setSelectedItem(cell);
    }

    /** "More Colors..." asks for a colour and chooses it; it is never chosen itself. */
    public void setSelectedItem(Object item) {
        // The MORE cell never becomes the selection, so the previous choice stays when the dialog
        // is cancelled.
        if (item == MORE) {
            Color color = JColorChooser.showDialog(this, ShowResources.getString(MORE), toColor(getColor()));
            if (color != null) {
                // The dialog's alpha is dropped; the chooser's own transparency applies instead.
                setColor(new ColorFormat(FillFormat.TYPE_SOLID, color.getRGB() & 0xFFFFFF));
            }
        } else {
            super.setSelectedItem(item);
        }
    }

    private void fill() {
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
        if (noneEnabled) {
            model.addElement(NONE);
        }
        if ((options & OPTION_AUTOMATIC) != 0) {
            model.addElement(AUTOMATIC);
        }
        for (int i = 0; (options & OPTION_SCHEME) != 0 && i < scheme.length; i++) {
            model.addElement(new ColorFormat(FillFormat.TYPE_SCHEME, i));
        }
        for (int rgb : STANDARD) {
            model.addElement(new ColorFormat(FillFormat.TYPE_SOLID, rgb));
        }
        // Every item added after this point, except "More Colors...", is a custom colour.
        firstCustom = model.getSize();
        if ((options & OPTION_MORE_COLORS) != 0) {
            model.addElement(MORE);
        }
        // No cell starts chosen; DefaultComboBoxModel would otherwise select its first element.
        model.setSelectedItem(null);
        setModel(model);
    }

    private Color toColor(ColorFormat color) {
        return color == null ? null
                : color.getType() == FillFormat.TYPE_SCHEME ? scheme[color.getValue()] : new Color(color.getValue());
    }

    /** A cell of the colour, as transparent as the chooser. */
    private Icon swatch(final Color color) {
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                // White goes under the colour so a transparent swatch shows against white, not the
                // row's own background.
                g.setColor(Color.WHITE);
                g.fillRect(x, y, 40, 12);
                g.setColor(withTransparency(color));
                g.fillRect(x, y, 40, 12);
                g.setColor(Color.GRAY);
                // drawRect covers width + 1 pixels, so 39 by 11 outlines the 40 by 12 cell
                // exactly.
                g.drawRect(x, y, 39, 11);
            }

            public int getIconWidth() {
                return 40;
            }

            public int getIconHeight() {
                return 12;
            }
        };
    }
}
