package com.tf.show.ui.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements a basic common action listener for the dialog.
 */
class BackgroundDialog$CommonDialogListener implements ActionListener {
	/** The constant action command to apply changes in all slides. */
	public static final String APPLY_ALL_COMMAND = "AC_APPLYALL";

	/** The constant action command to toggle preview. */
	public static final String PREVIEW_COMMAND = "AC_PREVIEW";

	private final BackgroundDialog dialog;

	private BackgroundDialog$CommonDialogListener(BackgroundDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Executes the edit to all slides if "apply to all" was selected.
	 */
	public void actionPerformed(ActionEvent e) {
		String ac = e.getActionCommand();

		// Any other command is ignored.
		if (ac.equals(APPLY_ALL_COMMAND)) {
			BackgroundDialog.doApplyToAll(dialog);
		} else if (ac.equals(PREVIEW_COMMAND)) {
			// Preview applies the pending settings to the selected slides without closing the
			// dialog.
			BackgroundDialog.doPreview(dialog);
		}
	}

	BackgroundDialog$CommonDialogListener(BackgroundDialog dialog, BackgroundDialog$1 ignored) {
		this(dialog);
	}
}
