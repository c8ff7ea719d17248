/*
 * Turns edits on the dialog's text-box tab into a pending partial TextBoxFormat under
 * TEXTBOX_FORMAT in the dialog's properties map. The alignment combo sets the anchor directly.
 * Margin spins write converted values into the dialog's margins and then only mark the insets as
 * changed. applyMargins later merges those margins with each shape's own insets.
 */
package com.tf.show.ui.dlg;

import com.tf.common.event.SpinEvent;
import com.tf.common.event.SpinListener;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.TextBoxFormat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Handles the events of the text box tab of {@link FormatTableDialog}.
 * 
 * @see java.awt.event.ItemListener
 */
class FormatTableTextBoxPaneListener implements ItemListener, SpinListener
{

    private final FormatTableDialog dialog;

    FormatTableTextBoxPaneListener(FormatTableDialog dialog)
    {
        this.dialog = dialog;
    }


    public void itemStateChanged(ItemEvent e) {
        // Acting only on SELECTED skips the DESELECTED event that a combo also fires for the
        // previously chosen item.
        if (FormatTableDialog.isReady(dialog) && e.getStateChange() == ItemEvent.SELECTED)
        {
            // The combo index is the anchor value, following the item order set in setupTextBox.
            int anchor = FormatTableDialog.getTextAlignmentCombo(dialog).getSelectedIndex();
            // txbx: properties
            TextBoxFormat txbxProps = (TextBoxFormat) FormatTableDialog.propertyOf(dialog, DrawingShape.TEXTBOX_FORMAT);
            if (txbxProps == null) {
                txbxProps = new TextBoxFormat();
                txbxProps.setPartial(true);
            }
            txbxProps.setAnchor(anchor);
            // set txbx props
            FormatTableDialog.putProperty(dialog, DrawingShape.TEXTBOX_FORMAT, txbxProps);
        }
    }


    public void onMarginChanged(SpinEvent evt) {
        // set margins
        if (FormatTableDialog.isReady(dialog)) {
            // Only the side whose spin fired is updated, converted from the displayed unit to
            // internal units, so the other sides keep their loaded value or UNSET.
            if (evt.getSource().equals(FormatTableDialog.getMarginLeftSpin(dialog))) {
                double pl = FormatTableDialog.getMarginLeftSpin(dialog).getDoubleValue();
                FormatTableDialog.getMargins(dialog).left = FormatTableDialog.unitConverterOf(dialog).fromUnit(pl);
            } else if (evt.getSource().equals(FormatTableDialog.getMarginTopSpin(dialog))) {
                double pt = FormatTableDialog.getMarginTopSpin(dialog).getDoubleValue();
                FormatTableDialog.getMargins(dialog).top = FormatTableDialog.unitConverterOf(dialog).fromUnit(pt);
            } else if (evt.getSource().equals(FormatTableDialog.getMarginRightSpin(dialog))) {
                double pr = FormatTableDialog.getMarginRightSpin(dialog).getDoubleValue();
                FormatTableDialog.getMargins(dialog).right = FormatTableDialog.unitConverterOf(dialog).fromUnit(pr);
            } else if (evt.getSource().equals(FormatTableDialog.getMarginBottomSpin(dialog))) {
                double pb = FormatTableDialog.getMarginBottomSpin(dialog).getDoubleValue();
                FormatTableDialog.getMargins(dialog).bottom = FormatTableDialog.unitConverterOf(dialog).fromUnit(pb);
            }
            // push margins
            pushMargins();
        }
    }

    private void pushMargins() {
        // set pass
        TextBoxFormat txbxProps = (TextBoxFormat) FormatTableDialog.propertyOf(dialog, DrawingShape.TEXTBOX_FORMAT);
        if (txbxProps == null) {
            txbxProps = new TextBoxFormat();
            txbxProps.setPartial(true);
        }
        // The empty insets only mark that margins changed; applyMargins replaces them per shape
        // with the shape's insets overlaid by the dialog's margins.
        txbxProps.setInsets(FormatTableDialog.getEmptyInsets());
        // set txbx props
        FormatTableDialog.putProperty(dialog, DrawingShape.TEXTBOX_FORMAT, txbxProps);
    }

}
