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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * A combo of colour cells: none (when enabled), automatic (the default colour), the eight colours
 * of the colour scheme, eight standard colours, then the custom colours a selection showed. Its
 * fill type tells which kind of cell is chosen: -1 nothing, 0 none, or the mode set for the
 * automatic, palette and custom cells. The cells show the chooser's transparency.
 */
@SuppressWarnings("serial")
public class TFColorChooser extends JComboBox<Object> {

    private static final String AUTOMATIC = "IDS_COLOR_AUTOMATIC";

    private static final String NONE = "IDS_COLOR_NONE";

    private static final int[] STANDARD = {0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00,
        0x00FFFF, 0x808080};

    private Color[] scheme = {Color.WHITE, Color.BLACK, Color.GRAY, Color.BLACK, Color.LIGHT_GRAY, Color.BLUE,
        Color.CYAN, Color.GREEN};

    private ColorFormat defaultColor = new ColorFormat(FillFormat.TYPE_SOLID, 0);

    private int paletteMode;

    private int automaticMode;

    private int customMode;

    private boolean noneEnabled;

    /** The index of the first custom colour. */
    private int firstCustom;

    private int transparency;

    public TFColorChooser() {
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focus) {
                JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, selected, focus);
                Color color = toColor(value == AUTOMATIC ? defaultColor
                        : value instanceof ColorFormat ? (ColorFormat) value : null);
                label.setText(value instanceof String ? ShowResources.getString((String) value) : " ");
                label.setIcon(color == null ? null : swatch(color));
                return label;
            }
        });
        fill();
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

    public void setDefaultColor(ColorFormat color) {
        defaultColor = color;
        repaint();
    }

    public void setNoneEnabled(boolean enabled) {
        noneEnabled = enabled;
        fill();
    }

    /** The eight colours of the colour scheme the scheme cells show. */
    public void setSchemeColors(Color[] colors) {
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
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), 255 - transparency * 255 / 100);
    }

    /** The transparency of a colour in percent; 0 for none. */
    public int transparencyOf(Color color) {
        return color == null ? 0 : Math.round((255 - color.getAlpha()) * 100f / 255);
    }

    public int getFillType() {
        Object item = getSelectedItem();
        return item == null ? -1 : item == NONE ? 0 : item == AUTOMATIC ? automaticMode
                : getSelectedIndex() >= firstCustom ? customMode : paletteMode;
    }

    /** The chosen colour, automatic as the default colour; null for none or nothing. */
    public ColorFormat getSelectedFormat() {
        Object item = getSelectedItem();
        return item == AUTOMATIC ? defaultColor : item instanceof ColorFormat ? (ColorFormat) item : null;
    }

    /** Chooses the cell of that colour, added as a custom colour when there is none; null for none. */
    public void selectFormat(ColorFormat color) {
        if (color == null) {
            setSelectedItem(noneEnabled ? NONE : null);
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemAt(i) instanceof ColorFormat && color.isSame((ColorFormat) getItemAt(i))) {
                setSelectedIndex(i);
                return;
            }
        }
        addItem(color);
        setSelectedItem(color);
    }

    private void fill() {
        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
        if (noneEnabled) {
            model.addElement(NONE);
        }
        model.addElement(AUTOMATIC);
        for (int i = 0; i < scheme.length; i++) {
            model.addElement(new ColorFormat(FillFormat.TYPE_SCHEME, i));
        }
        for (int rgb : STANDARD) {
            model.addElement(new ColorFormat(FillFormat.TYPE_SOLID, rgb));
        }
        firstCustom = model.getSize();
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
                g.setColor(Color.WHITE);
                g.fillRect(x, y, 40, 12);
                g.setColor(withTransparency(color));
                g.fillRect(x, y, 40, 12);
                g.setColor(Color.GRAY);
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
