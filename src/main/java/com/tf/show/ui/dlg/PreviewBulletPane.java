package com.tf.show.ui.dlg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Shows the bullet dialog's preview image, its eight tiles of 90 pixels in two rows of four
 * (from 4, 4, stepped 95 across and 94 down), with a frame round the chosen one. A click on a
 * tile chooses it.
 */
@SuppressWarnings("serial")
public class PreviewBulletPane extends JPanel {

    private static final int EDGE = 4;

    private static final int TILE = 90;

    /**
     * Set by setBulletDialog; both painting and clicks need it.
     */
    private BulletDialog dialog;

    public PreviewBulletPane() {
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                // Tiles step 95 across and 94 down. For x = 104: (100) / 95 is column 1, and 100 %
                // 95 = 5 < 90 is inside the tile. For x = 98: 94 % 95 = 94 falls in the gap.
                int column = (e.getX() - EDGE) / (TILE + 5);
                int row = (e.getY() - EDGE) / (TILE + 4);
                // Division truncates toward zero, so a click at x = 2 would give column 0 without
                // the check against EDGE.
                if (e.getX() >= EDGE && e.getY() >= EDGE && column < 4 && row < 2
                        && (e.getX() - EDGE) % (TILE + 5) < TILE && (e.getY() - EDGE) % (TILE + 4) < TILE) {
                    // Tiles are numbered 0 to 7 by row, four per row.
                    dialog.setBulletType(row * 4 + column);
                    repaint();
                }
            }
        });
    }

    public void setBulletDialog(BulletDialog dialog) {
        this.dialog = dialog;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(dialog.getPreviewImage(), 0, 0, this);
        int tile = dialog.getBulletType();
        // A negative type draws no frame.
        if (tile >= 0) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setColor(new Color(0, 90, 200));
            g2.setStroke(new BasicStroke(3));
            // The frame is 87 pixels square, one pixel inside the tile. Tile 5 is at 100,99.
            g2.drawRect(EDGE + tile % 4 * (TILE + 5) + 1, EDGE + tile / 4 * (TILE + 4) + 1, TILE - 3, TILE - 3);
        }
    }
}
