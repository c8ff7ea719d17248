package com.tf.show.ui.dlg;

import com.tf.common.event.ValueChangeEvent;
import com.tf.common.event.ValueChangeListener;

class OptionDialog$1
    implements ValueChangeListener
{

    public void onValueChanged(ValueChangeEvent e)
    {
        // Anything under one minute switches auto-save off and blanks the spinner; the stored
        // interval becomes 1, so re-checking shows 1.
        if(OptionDialog.getAutoSaveSpinner(dialog).getNumber() < 1.0D)
        {
            OptionDialog.setAutoSaveMinutes(dialog, 1);
            OptionDialog.getAutoSaveSpinner(dialog).setEmpty(true);
            OptionDialog.getSaveInternalBox(dialog).setSelected(false);
        } else
        {
            OptionDialog.setAutoSaveMinutes(dialog, (int)OptionDialog.getAutoSaveSpinner(dialog).getNumber());
            // Any valid number of minutes, such as 5, turns auto-save on.
            OptionDialog.getSaveInternalBox(dialog).setSelected(true);
        }
    }

    private final OptionDialog dialog;

    OptionDialog$1(OptionDialog optiondialog)
    {
        dialog = optiondialog;
    }
}
