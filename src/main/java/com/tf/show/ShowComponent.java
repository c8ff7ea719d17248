package com.tf.show;

import com.tf.showviewer.IShowApplication;

/**
 * The application under the name some dialogs take it by.
 */
public interface ShowComponent extends IShowApplication {
}
