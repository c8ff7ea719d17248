package com.tf.show.ui.dlg;

/**
 * The preview pane of the numbering tab: the same pane, over the numbering tiles.
 */
@SuppressWarnings("serial")
public class PreviewNumberPane extends PreviewBulletPane {
}
