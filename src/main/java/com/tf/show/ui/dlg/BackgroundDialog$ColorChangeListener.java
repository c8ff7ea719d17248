package com.tf.show.ui.dlg;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class implements a color change listener.
 */
class BackgroundDialog$ColorChangeListener implements ItemListener {

	private final BackgroundDialog dialog;

	/**
	 * Built only through the package constructor that takes the marker parameter.
	 */
	private BackgroundDialog$ColorChangeListener(BackgroundDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Activates the preview once the dialog is initialized and refreshes the
	 * preview area.
	 */
	public void itemStateChanged(ItemEvent e) {
		// During resetDialog the chooser fires while initialized is false, so filling it does not
		// count as a user change.
		if (BackgroundDialog.isInitialized(dialog)) {
			BackgroundDialog.setPreviewActive(dialog, true);
			BackgroundDialog.refreshButtons(dialog);
		}

		// The preview is redrawn on every change, even while the dialog is being filled.
		BackgroundDialog$PreviewArea.refreshPreview(BackgroundDialog.getPreviewArea(dialog),
				BackgroundDialog.getDrawDocument(dialog),
				BackgroundDialog.getColorChooser(dialog));
	}

	BackgroundDialog$ColorChangeListener(BackgroundDialog dialog, BackgroundDialog$1 ignored) {
		this(dialog);
	}

}
