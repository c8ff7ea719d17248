package com.tf.show.ui.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class implements an omit background check listener.
 */
class BackgroundDialog$OmitCheckListener implements ActionListener {

	private final BackgroundDialog dialog;

	private BackgroundDialog$OmitCheckListener(BackgroundDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Seals the omit state and refreshes the preview.
	 */
	public void actionPerformed(ActionEvent e) {
		// Changes fired while the dialog is being filled do not turn on the preview.
		if (BackgroundDialog.isInitialized(dialog)) {
			BackgroundDialog.setPreviewActive(dialog, true);
			BackgroundDialog.refreshButtons(dialog);
		}

		// The arrow is hidden for state 1 (omit) only, as in refreshPreview.
		BackgroundDialog.getPreviewArea(dialog).setOmitted(
				BackgroundDialog.getOmitCheckBox(dialog).getState() == 1);
	}

	BackgroundDialog$OmitCheckListener(BackgroundDialog dialog, BackgroundDialog$1 ignored) {
		this(dialog);
	}
}
