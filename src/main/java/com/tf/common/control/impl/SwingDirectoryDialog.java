/*
 * Picks a folder through a JFileChooser limited to directories; setVisible shows it modally and
 * keeps the approved folder, which getDirectory and getSelectedFile read afterwards, so both
 * return null before the dialog is shown or after a cancel.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * A folder chooser on Swing's file chooser.
 */
public class SwingDirectoryDialog implements IDirectoryDialog {

    private final Component parent;

    private final JFileChooser chooser = new JFileChooser();

    private File selectedFile;

    public SwingDirectoryDialog(Component parent, String title) {
        this.parent = parent;
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(title);
    }

    public void setDirectory(String directory) {
        chooser.setCurrentDirectory(new File(directory));
    }

    public void setVisible(boolean visible) {
        if (visible) {
            // Each showing replaces the earlier choice, so cancelling clears it to null.
            selectedFile = chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION
                    ? chooser.getSelectedFile() : null;
        }
    }

    public File getSelectedFile() {
        return selectedFile;
    }

    public String getDirectory() {
        return selectedFile == null ? null : selectedFile.getAbsolutePath();
    }
}
