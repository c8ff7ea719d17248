/*
 * Supplies the Latin font combo's items: an entry from the dialog's resources meaning "use the
 * Asian text font" at index 0, followed by the Latin font names.
 */
package com.tf.show.ui.dlg;

import com.tf.common.control.ListComboBoxModel;
import com.tf.common.font.FontList;

import java.util.ArrayList;
import java.util.Arrays;

class LatinFontNameModel extends ListComboBoxModel {
    private final FontDialog dialog;
    LatinFontNameModel(FontDialog dialog) {
        // The dialog is stored before populate() because populate reads the resource string
        // through it.
        this.dialog = dialog;
        
        populate();
    }
    
    @Override
    protected void populate() {
        String[] fontNames = FontList.getLatinFontNames();
              
        items = new ArrayList(fontNames.length);

        // The first entry selects the Asian text font for Latin text.
        items.add(0, dialog.getDialogString("IDS_DLG_FONT_USEASIANTEXTFONT"));
        items.addAll(Arrays.asList(fontNames));

        populated = true;        
    }
    
    /**
     * Appends only names not already present.
     */
    public void addFontName(String fontName) {
        if ( !items.contains(fontName) ) {
            items.add(fontName);
        }
    }
}
