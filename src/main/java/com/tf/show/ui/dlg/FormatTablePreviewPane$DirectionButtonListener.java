package com.tf.show.ui.dlg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 인접한 셀과의 경계선을 정의하는 버튼들이 선택되었을 때 실행될 리스너 
 */
class FormatTablePreviewPane$DirectionButtonListener implements ActionListener {
    
    private final FormatTablePreviewPane pane;
    
    FormatTablePreviewPane$DirectionButtonListener(FormatTablePreviewPane pane) {
        this.pane = pane;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The action command holds the button index.
        String action = e.getActionCommand();
        // A command that is not a number leaves the index at -1, which is ignored. So is any value
        // outside 0 to 7.
        int index = -1;
        try {
            index = Integer.parseInt(action);
        } catch (NumberFormatException nError) {
        }
        
        if (index < 0 || index >= 8) {
            return;
        }
        
        // Controls the border shown on the inner area.
        if (FormatTablePreviewPane.getButtons(pane)[index].isSelected()) {
            // A selected button takes the format the dialog currently builds, and an unselected
            // one takes the empty border.
            FormatTablePreviewPane.getBorders(pane)[index] = FormatTablePreviewPane.getDialog(pane).buildFormat();
        } else {
            FormatTablePreviewPane.getBorders(pane)[index] = FormatTablePreviewPane.getEmptyBorder();
        }
        
        // The preview shares this array, so a repaint shows the change.
        FormatTablePreviewPane.getPreviewArea(pane).repaint();
        
        if (FormatTablePreviewPane.isReady(pane)) {
            // Records the change once the pane has been initialized.
            FormatTablePreviewPane.recordBorder(pane, index, FormatTablePreviewPane.getBorders(pane)[index]);
        }
    }
}
