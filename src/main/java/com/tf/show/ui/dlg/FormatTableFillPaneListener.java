/*
 * Turns edits on the dialog's fill tab into a pending FILL_FORMAT entry in the dialog's properties
 * map. Both handlers reuse the partial FillFormat already stored there, or create a new partial
 * one, so colour and opacity choices build up in one object. Shapes change only when the dialog
 * later applies its properties.
 */
package com.tf.show.ui.dlg;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.FillStyle;
import com.tf.drawing.SelectionInfo;
import com.tf.drawing.StyleInfo;
import com.tf.drawing.util.ColorChooserUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles the events of the fill tab of {@link FormatTableDialog}.
 * 
 * @see java.awt.event.ItemListener
 */
class FormatTableFillPaneListener implements ItemListener, ActionListener
{

    private final FormatTableDialog dialog;

    FormatTableFillPaneListener(FormatTableDialog dialog)
    {
        this.dialog = dialog;
    }


    public void itemStateChanged(ItemEvent e) {
        // While the dialog is loading, nothing is stored, but the enabled state of the
        // semi-transparent check is still refreshed below.
        if (FormatTableDialog.isReady(dialog))
        {
            // plane: properties
            FillFormat planeFillProps = (FillFormat) FormatTableDialog.propertyOf(dialog, DrawingShape.FILL_FORMAT);
            if (planeFillProps == null) {
                planeFillProps = new FillFormat();
                planeFillProps.setPartial(true);
            }
            // deduce plane props
            StyleInfo styleInfo = null;
            FillStyle planeFillFormat = null;

            SelectionInfo selectionInfo;
            selectionInfo = FormatTableDialog.documentOf(dialog).getSelectionInfo();
            if (selectionInfo != null) {
                styleInfo = selectionInfo.getStyleInfo();
            }
            if (styleInfo != null) {
                planeFillFormat = styleInfo.getFillStyle();
            }

            // composite first
            ColorChooserUtil.storeFill(planeFillProps, FormatTableDialog.getFillColorChooser(dialog), planeFillFormat, FormatTableDialog.documentOf(dialog));
            // set plane props
            FormatTableDialog.putProperty(dialog, DrawingShape.FILL_FORMAT, planeFillProps);
        }
        FormatTableDialog.refreshFillEnabled(dialog);
    }


    public void actionPerformed(ActionEvent e) {
        // The chooser's transparency follows the check even during loading: state 1 gives 50, any
        // other state gives 0.
        int state = FormatTableDialog.getSemiTransparentCheck(dialog).getState();
        FormatTableDialog.getFillColorChooser(dialog).setTransparency(state == 1 ? 50 : 0);
        if (FormatTableDialog.isReady(dialog))
        {
            // The mixed state leaves the stored opacity as it was.
            if (state == 2) {
                return;
            }
            // plane: properties
            FillFormat planeFillProps = (FillFormat) FormatTableDialog.propertyOf(dialog, DrawingShape.FILL_FORMAT);
            if (planeFillProps == null) {
                planeFillProps = new FillFormat();
                planeFillProps.setPartial(true);
            }
            // Checked means opacity 0.5; unchecked restores full opacity, 1.0.
            planeFillProps.setOpacity(state == 1 ? 0.5 : 1.0);
            // set plane props
            FormatTableDialog.putProperty(dialog, DrawingShape.FILL_FORMAT, planeFillProps);
        }
    }
}
