package com.tf.show.ui.dlg;

/**
 * Marker type for the package constructors of the dialog's listeners.
 */
class BackgroundDialog$1 {
}
