package com.tf.common.control;

import com.tf.showviewer.common.ShowResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A drop-down list of colour cells: the automatic (default) colour, the colours of a colour
 * scheme, a row of standard colours, the other colours it has been set to, and "More Colors...",
 * which asks for any colour. Its options say which of the automatic colour, the scheme colours
 * and "More Colors..." it lists. Item listeners hear each change of colour.
 */
@SuppressWarnings("serial")
public class TFColorChooser extends JComboBox<Object> {

    public static final int OPTION_AUTOMATIC = 2;

    public static final int OPTION_MORE_COLORS = 8;

    public static final int OPTION_SCHEME = 32;

    private static final Color[] STANDARD = {Color.BLACK, Color.WHITE, new Color(0xC00000), new Color(0xFFC000),
        new Color(0x00B050), new Color(0x0070C0), new Color(0x7030A0), new Color(0x808080)};

    private static final String MORE = ShowResources.getString("IDS_COLOR_MORE");

    private int options = OPTION_AUTOMATIC | OPTION_SCHEME | OPTION_MORE_COLORS;

    private int style;

    private int initMode;

    private Color defaultColor = Color.BLACK;

    private Color[] schemeColors = new Color[0];

    private final List<Color> otherColors = new ArrayList<Color>();

    public TFColorChooser() {
        setMaximumRowCount(12);
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focused) {
                Object text = value == defaultColor ? ShowResources.getString("IDS_COLOR_AUTOMATIC")
                        : value instanceof Color ? String.format("#%06X", ((Color) value).getRGB() & 0xFFFFFF) : value;
                super.getListCellRendererComponent(list, text, index, selected, focused);
                setIcon(value instanceof Color ? new Swatch((Color) value) : null);
                return this;
            }
        });
        rebuild();
    }

    /** Which entries the list has: OPTION_AUTOMATIC, OPTION_SCHEME and OPTION_MORE_COLORS, or-ed. */
    public void setOptions(int options) {
        this.options = options;
        rebuild();
    }

    /** The look of the chooser; there is one here, the drop-down list. */
    public void setStyle(int style) {
        this.style = style;
    }

    /** How the chooser starts; it starts on the colour it is set to. */
    public void setInitMode(int initMode) {
        this.initMode = initMode;
    }

    /** The automatic colour. */
    public void setDefaultColor(Color color) {
        defaultColor = color;
        rebuild();
    }

    /** The colours of the colour scheme, in its order. */
    public void setSchemeColors(Color[] colors) {
        schemeColors = colors.clone();
        rebuild();
    }

    /** The selected colour, the automatic one when none is. */
    public Color getColor() {
        Object selected = getSelectedItem();
        return selected instanceof Color ? (Color) selected : defaultColor;
    }

    /** The first entry the colour equals, or the colour itself when none does. */
    public Color findColor(Color color) {
        Color entry = entry(color);
        return entry == null ? color : entry;
    }

    /** Selects the colour's entry, adding the colour to the list when it has none. */
    public void setColor(Color color) {
        if (entry(color) == null) {
            otherColors.add(color);
            rebuild();
        }
        setSelectedItem(findColor(color));
    }

    private Color entry(Color color) {
        for (int i = 0; i < getItemCount(); i++) {
            if (color.equals(getItemAt(i))) {
                return (Color) getItemAt(i);
            }
        }
        return null;
    }

    /** "More Colors..." asks for a colour and selects it; it is never selected itself. */
    public void setSelectedItem(Object item) {
        if (item == MORE) {
            Color color = JColorChooser.showDialog(this, MORE, getColor());
            if (color != null) {
                setColor(color);
            }
        } else {
            super.setSelectedItem(item);
        }
    }

    private void rebuild() {
        Object selected = getSelectedItem();
        List<Object> items = new ArrayList<Object>();
        if ((options & OPTION_AUTOMATIC) != 0) {
            items.add(defaultColor);
        }
        if ((options & OPTION_SCHEME) != 0) {
            items.addAll(List.of(schemeColors));
        }
        items.addAll(List.of(STANDARD));
        items.addAll(otherColors);
        if ((options & OPTION_MORE_COLORS) != 0) {
            items.add(MORE);
        }
        setModel(new DefaultComboBoxModel<Object>(items.toArray()));
        if (selected != null && selected != MORE) {
            super.setSelectedItem(selected);
        }
    }

    /** A colour cell. */
    private static class Swatch implements Icon {

        private final Color color;

        Swatch(Color color) {
            this.color = color;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(color);
            g.fillRect(x, y, 32, 12);
            g.setColor(Color.GRAY);
            g.drawRect(x, y, 31, 11);
        }

        public int getIconWidth() {
            return 32;
        }

        public int getIconHeight() {
            return 12;
        }
    }
}
