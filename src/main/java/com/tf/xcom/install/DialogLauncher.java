package com.tf.xcom.install;

/**
 * Something that opens a dialog, and lets go of it when done.
 */
public interface DialogLauncher {

    void showDialog();

    /**
     * Call once the dialog is done with, so the launcher can drop it.
     */
    void release();
}
