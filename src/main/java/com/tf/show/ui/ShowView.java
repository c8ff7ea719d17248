package com.tf.show.ui;

import com.tf.showviewer.common.ShowResources;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The view of the presentation, with the slide layout pane on its right.
 */
@SuppressWarnings("serial")
public class ShowView extends JPanel {

    private final JPanel slideLayoutPane = new JPanel();

    public ShowView() {
        super(new BorderLayout());
        slideLayoutPane.setBorder(BorderFactory.createTitledBorder(ShowResources.getString("IDS_SLIDELAYOUT")));
        slideLayoutPane.setPreferredSize(new Dimension(180, 0));
        add(slideLayoutPane, BorderLayout.EAST);
    }

    public void setSlideLayoutVisible(boolean visible) {
        slideLayoutPane.setVisible(visible);
        revalidate();
    }

    public boolean isSlideLayoutVisible() {
        return slideLayoutPane.isVisible();
    }
}
