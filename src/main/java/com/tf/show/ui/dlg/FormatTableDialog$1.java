package com.tf.show.ui.dlg;

/**
 * Marker type used only as the extra parameter of the listeners' package-level constructors. It is
 * always passed as null.
 */
class FormatTableDialog$1 {
}
