package com.tf.show.ui.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * handles the preview command
 */
class FormatTableDialog$CommonDialogListener implements ActionListener {
    public static final String PREVIEW_COMMAND = "AC_PREVIEW";
    
    private final FormatTableDialog dialog;
    
    FormatTableDialog$CommonDialogListener(FormatTableDialog dialog)
    {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Preview applies the pending edits immediately and records them for undo. The dialog
        // stays open.
        if (e.getActionCommand().equals(PREVIEW_COMMAND)) {
            FormatTableDialog.applyAndRecordAction(dialog);
        }
    }
}
