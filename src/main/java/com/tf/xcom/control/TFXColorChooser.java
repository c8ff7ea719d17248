/*
 * A swatch component that opens a popup of colour cells and keeps one of them as its selection.
 * cells() builds the full cell list on each call from the display mode, the automatic colour, the
 * grid size and the recent colours, so an index passed to setSelectedIndex is only valid for the
 * settings in place at that moment. Both a click on a cell and the popup buttons go through
 * choose, which selects the colour and then tells the item listeners. selectColor and
 * setSelectedIndex change the selection without telling them.
 */
package com.tf.xcom.control;

import com.tf.showviewer.common.ShowResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A colour picker: a swatch of the chosen colour that opens its cells: Automatic (but in display
 * mode 2), a grid of columns by rows (greys, then hues from light to dark), the recent colours,
 * and More Colors... when custom colours are on. A colour the user picks tells the item
 * listeners; one the program selects tells none.
 */
@SuppressWarnings("serial")
public class TFXColorChooser extends JComponent implements ItemSelectable {

    private int cellSize = 12;

    private int columns = 8;

    private int rows = 5;

    /**
     * At least 1; the recent colours are kept newest first and trimmed to this count.
     */
    private int recentCount = 1;

    /**
     * In mode 2 the Automatic cell is left out of the cell list, which also keeps the Automatic
     * button out of the popup.
     */
    private int displayMode;

    private boolean customColorEnabled = true;

    private Color automaticColor;

    private Color defaultColor;

    private Color selected;

    private final List<Color> recent = new ArrayList<Color>();

    public TFXColorChooser() {
        setPreferredSize(new Dimension(64, 22));
        setBorder(BorderFactory.createEtchedBorder());
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (isEnabled()) {
                    showCells();
                }
            }
        });
    }

    public void setCellSize(int size) {
        cellSize = size;
    }

    public void setColumnCount(int count) {
        columns = count;
    }

    public void setRowCount(int count) {
        rows = count;
    }

    public void setRecentColorCount(int count) {
        recentCount = Math.max(1, count);
    }

    public void setCustomColorEnabled(boolean enabled) {
        customColorEnabled = enabled;
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public Color getAutomaticColor() {
        return automaticColor;
    }

    public void setAutomaticColor(Color color) {
        automaticColor = color;
    }

    public Color getDefaultColor() {
        return defaultColor;
    }

    public void setDefaultColor(Color color) {
        defaultColor = color;
    }

    /** The cells in order: Automatic, the grid row by row, the recent colours. */
    private List<Color> cells() {
        List<Color> cells = new ArrayList<Color>();
        if (displayMode != 2 && automaticColor != null) {
            cells.add(automaticColor);
        }
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // Math.max guards a single column against division by zero. With 8 columns the
                // grey runs from 255 at c = 0 to 0 at c = 7; c = 3 gives 255 - 765 / 7 = 146.
                int grey = 255 - 255 * c / Math.max(1, columns - 1);
                // Hue follows the column; k sets saturation and brightness. With 5 rows, r = 1
                // gives k = 0.2, so saturation 0.4 and brightness 1, a light tint, while r = 4
                // gives k = 0.8, so saturation 1 and brightness 0.4, a dark shade.
                float k = (float) r / rows;
                cells.add(r == 0 ? new Color(grey, grey, grey) : Color.getHSBColor((float) c / columns,
                        Math.min(1f, 2 * k), Math.min(1f, 2 * (1 - k))));
            }
        }
        cells.addAll(recent);
        return cells;
    }

    /** The index of the first cell of that colour, or -1. */
    public int indexOfColor(Color color) {
        List<Color> cells = cells();
        for (int i = 0; color != null && i < cells.size(); i++) {
            // getRGB compares the alpha as well, so a colour differing only in transparency finds
            // no cell.
            if (cells.get(i).getRGB() == color.getRGB()) {
                return i;
            }
        }
        return -1;
    }

    /** The cell of that colour, or the colour itself when no cell has it. */
    public Color findColor(Color color) {
        int index = indexOfColor(color);
        return index < 0 ? color : cells().get(index);
    }

    /** Selects the cell at index; -1 selects none. */
    public void setSelectedIndex(int index) {
        // An index must be -1 or fall within the current cell list, or the list lookup throws.
        selected = index < 0 ? null : cells().get(index);
        repaint();
    }

    public void setSelectedColorIndex(int index) {
        setSelectedIndex(index);
    }

    /** Selects the colour's cell, first adding the colour to the recent ones when no cell has it. */
    public void selectColor(Color color) {
        if (indexOfColor(color) < 0) {
            recent.add(0, color);
            // New colours go to the front and the list is cut back to recentCount. With a count of
            // 1, picking blue while red is recent leaves just blue.
            recent.subList(Math.min(recentCount, recent.size()), recent.size()).clear();
        }
        setSelectedIndex(indexOfColor(color));
    }

    /** The selected colour, or null. */
    public Color getSelectedColor() {
        return selected;
    }

    public Object[] getSelectedObjects() {
        return selected == null ? null : new Object[] {selected};
    }

    public void addItemListener(ItemListener listener) {
        listenerList.add(ItemListener.class, listener);
    }

    public void removeItemListener(ItemListener listener) {
        listenerList.remove(ItemListener.class, listener);
    }

    private void choose(Color color) {
        selectColor(color);
        // The event's item is the chosen colour, so a listener can read it from getItem.
        ItemEvent e = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, color, ItemEvent.SELECTED);
        for (ItemListener listener : listenerList.getListeners(ItemListener.class)) {
            listener.itemStateChanged(e);
        }
    }

    private void showCells() {
        final JPopupMenu popup = new JPopupMenu();
        JPanel panel = new JPanel(new BorderLayout(2, 2));
        JPanel grid = new JPanel(new GridLayout(0, columns, 2, 2));
        List<Color> cells = cells();
        // first is the number of cells ahead of the grid: 1 when the Automatic cell is present,
        // otherwise 0. The popup shows the grid and the recent colours and puts Automatic on a
        // button instead.
        int first = cells.size() - recent.size() - rows * columns;
        for (final Color color : cells.subList(first, cells.size())) {
            JComponent cell = new JComponent() {
                protected void paintComponent(Graphics g) {
                    g.setColor(color);
                    g.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
                    // equals compares the RGB values, so the selected colour's cell gets a blue
                    // outline and every other cell a grey one.
                    g.setColor(color.equals(selected) ? Color.BLUE : Color.GRAY);
                    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
                }
            };
            cell.setPreferredSize(new Dimension(cellSize + 4, cellSize + 4));
            cell.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent e) {
                    // The popup is hidden before choose so the listeners run with it already
                    // closed.
                    popup.setVisible(false);
                    choose(color);
                }
            });
            grid.add(cell);
        }
        panel.add(grid, BorderLayout.CENTER);
        // first is above 0 only when automaticColor is set, so the Automatic button never picks a
        // null colour.
        if (first > 0) {
            panel.add(button("IDS_COLOR_AUTOMATIC", popup), BorderLayout.NORTH);
        }
        if (customColorEnabled) {
            panel.add(button("IDS_COLOR_MORE", popup), BorderLayout.SOUTH);
        }
        popup.add(panel);
        popup.show(this, 0, getHeight());
    }

    /** Automatic, or More Colors... which asks for any colour. */
    private JButton button(final String key, final JPopupMenu popup) {
        final JButton button = new JButton(ShowResources.getString(key));
        button.addActionListener(e -> {
            popup.setVisible(false);
            // The colour dialog starts at the current selection; Cancel returns null and leaves
            // the selection alone.
            Color color = key.equals("IDS_COLOR_AUTOMATIC") ? automaticColor
                    : JColorChooser.showDialog(this, button.getText(), selected);
            if (color != null) {
                choose(color);
            }
        });
        return button;
    }

    protected void paintComponent(Graphics g) {
        // 22 pixels on the right are kept for the arrow. At a width of 64, w is 42, so the swatch
        // spans x 4 to 46 and the downward triangle spans 51 to 59 with its tip at 55.
        int w = getWidth() - 22;
        int h = getHeight();
        if (selected != null) {
            // When the component is disabled the swatch is drawn lighter and the outline and arrow
            // grey.
            g.setColor(isEnabled() ? selected : selected.brighter());
            g.fillRect(4, 4, w, h - 8);
        }
        g.setColor(isEnabled() ? Color.BLACK : Color.GRAY);
        g.drawRect(4, 4, w, h - 8);
        g.fillPolygon(new int[] {w + 9, w + 17, w + 13}, new int[] {h / 2 - 2, h / 2 - 2, h / 2 + 2}, 3);
    }
}
