/*
 * Picks a file through a JFileChooser, showing a save dialog when mode is FileDialog.SAVE and an
 * open dialog otherwise. setFilters adds the extension filters before the dialog is shown;
 * setVisible blocks until the user answers and keeps the approved file, which getDirectory and
 * getFile then split into its folder and its name.
 */
package com.tf.common.control.impl;

import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A file chooser on Swing's file chooser.
 */
public class SwingFileDialog implements IFileDialog {

    private final Component parent;

    private final int mode;

    private final JFileChooser chooser = new JFileChooser();

    private File selectedFile;

    public SwingFileDialog(Component parent, String title, int mode) {
        this.parent = parent;
        this.mode = mode;
        chooser.setDialogTitle(title);
    }

    public void setDirectory(String directory) {
        chooser.setCurrentDirectory(new File(directory));
    }

    public void setFilters(String[][] filters, int index) {
        FileNameExtensionFilter first = null;
        for (int i = 0; i < filters.length; i++) {
            // Element 0 is the description and the rest are the extensions, so {"Text", "txt",
            // "log"} shows files ending in .txt or .log.
            FileNameExtensionFilter filter = new FileNameExtensionFilter(filters[i][0],
                    Arrays.copyOfRange(filters[i], 1, filters[i].length));
            chooser.addChoosableFileFilter(filter);
            // When index matches no row, first stays null.
            first = i == index ? filter : first;
        }
        chooser.setFileFilter(first);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            int answer = mode == FileDialog.SAVE ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
            selectedFile = answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
        }
    }

    public String getDirectory() {
        // The parent path gets a separator added, so a chosen /home/u/a.txt gives "/home/u/".
        return selectedFile == null ? null : selectedFile.getParent() + File.separator;
    }

    public String getFile() {
        return selectedFile == null ? null : selectedFile.getName();
    }
}
