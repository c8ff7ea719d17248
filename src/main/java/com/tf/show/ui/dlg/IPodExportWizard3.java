/*
 * Builds the export wizard page where the user picks an image format and an output size, taking
 * its controls from a UI resource and putting them into two radio-button groups. The constructor
 * runs five setup steps in a fixed order, because the later steps use the control fields that
 * initComponents fills. initValues preselects buttons from the application's export settings.
 * getExportFormat and getExportSize turn the current selection back into the same numeric codes
 * (format 1 or 4, size 0 to 3), so an in-range stored value that the user does not change comes
 * back unchanged.
 */
package com.tf.show.ui.dlg;

import com.tf.common.abs.UIPanel;
import com.tf.showviewer.common.Messages;
import com.tf.showviewer.util.ResourceUtil;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

/**
 * Wizard page for the third step of export wizard. 
 * It provides format choices and size choices.
 * 
 */
public class IPodExportWizard3 extends UIPanel {
    // dialog
    private IPodExportDialog dialog;
    
    // controls
    private JScrollPane scrollPane;
    private JTextArea textArea;
    private JSeparator separator;
    private JLabel formatLabel;
    private JLabel sizeLabel;
    private JRadioButton jpgButton;
    private JRadioButton pngButton;
    
    private JRadioButton size1Button;
    private JRadioButton size2Button;
    private JRadioButton size3Button;
    private JRadioButton size4Button;
    
    // the groups of radio button
    private ButtonGroup formatGroup;
    private ButtonGroup sizeGroup;

    public IPodExportWizard3(IPodExportDialog dialog) {
        this.dialog = dialog;
        
        // create components
        loadLayout();
        initComponents();
        configureComponents();
        initValues();
        bindListeners();
    }
    
    @Override
    protected void loadLayout() {
        // The class loader is set before loadUI so the layout file is looked up through this
        // class's loader, with the message bundle supplying the localized text.
        setResourceLoader(getClass().getClassLoader());
        final String RESOURCE_FILE_NAME = "resources/IPodExportWizard3.ui";
        loadUI(ResourceUtil.getBasePath() + RESOURCE_FILE_NAME, Messages.getBundle());
    }
    
    @Override
    protected void initComponents() {
        scrollPane = (JScrollPane) getControl("IDC_DLG_IPODEXPORT_SCROLL");
        textArea = (JTextArea) getControl("IDC_DLG_IPODEXPORT_TEXTAREA");
        separator = (JSeparator) getControl("IDC_DLG_IPODEXPORT_SEPARATOR");
        // The separator is made vertical here whatever orientation the layout file gives it.
        separator.setOrientation(JSeparator.VERTICAL);
        formatLabel = (JLabel) getControl("IDC_DLG_IPODEXPORT_FORMATLABEL");
        sizeLabel = (JLabel) getControl("IDC_DLG_IPODEXPORT_SIZELABEL");
        
        // All six radio buttons get this same 100x20 preferred size.
        final Dimension LABEL_SIZE = new Dimension(100, 20);
        // Adding buttons to a ButtonGroup makes them mutually exclusive, so at most one format
        // button is selected at a time.
        formatGroup = new ButtonGroup();
        jpgButton = (JRadioButton) getControl("IDC_DLG_IPODEXPORT_JPG");
        pngButton = (JRadioButton) getControl("IDC_DLG_IPODEXPORT_PNG");
        jpgButton.setPreferredSize(LABEL_SIZE);
        pngButton.setPreferredSize(LABEL_SIZE);
        formatGroup.add(jpgButton);
        formatGroup.add(pngButton);
        
        sizeGroup = new ButtonGroup();
        size1Button = (JRadioButton) getControl("IDC_DLG_IPODEXPORT_SIZE1");
        size2Button = (JRadioButton) getControl("IDC_DLG_IPODEXPORT_SIZE2");
        size3Button = (JRadioButton) getControl("IDC_DLG_IPODEXPORT_SIZE3");
        size4Button = (JRadioButton) getControl("IDC_DLG_IPODEXPORT_SIZE4");
        
        // For a vertical page setup, only the button captions change to the _V strings. Group
        // membership and button order stay the same, so size1 to size4 still map to codes 0 to 3
        // in getExportSize.
        if (dialog.getApplication().getDocument().getPageSetup().isVertical()) {
            size1Button.setText(getResourceString("IDS_DLG_STEP3_SIZE1_V")); 
            size2Button.setText(getResourceString("IDS_DLG_STEP3_SIZE2_V"));
            size3Button.setText(getResourceString("IDS_DLG_STEP3_SIZE3_V")); 
            size4Button.setText(getResourceString("IDS_DLG_STEP3_SIZE4_V"));
        }
        size1Button.setPreferredSize(LABEL_SIZE);
        size2Button.setPreferredSize(LABEL_SIZE);
        size3Button.setPreferredSize(LABEL_SIZE);
        size4Button.setPreferredSize(LABEL_SIZE);
        sizeGroup.add(size1Button);
        sizeGroup.add(size2Button);
        sizeGroup.add(size3Button);
        sizeGroup.add(size4Button);
    }
    
    @Override
    protected void configureComponents() {
        // scroll pane
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        // The text area becomes the scroll pane's view. With both scroll bars off and word wrap
        // on, any text longer than the visible area cannot be scrolled to.
        scrollPane.getViewport().add(textArea);
        
        // text area
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        // Matching the dialog background and turning off editing make the description blend with
        // the dialog.
        textArea.setBackground(dialog.getBackground());
        // deriveFont(float) keeps the family and style and changes only the size to 11 points. The
        // one Font object is then shared by the text, the labels and every radio button.
        Font font = textArea.getFont().deriveFont(11.0F);
        textArea.setFont(font);
        formatLabel.setFont(font);
        sizeLabel.setFont(font);
        jpgButton.setFont(font);
        pngButton.setFont(font);
        size1Button.setFont(font);
        size2Button.setFont(font);
        size3Button.setFont(font);
        size4Button.setFont(font);
    }
    
    protected void initValues() {
        // add description on top of the page
        String description = getResourceString("IDS_DLG_DES_STEP3");
        textArea.append(description);
        
        // set initial button selection according to document 
        if (dialog.getApplication().getExportSettings().getExportFormat() == 4) {
            pngButton.setSelected(true);
        } else {
            jpgButton.setSelected(true);
        }
        
        // A stored size outside 0 to 3, for example 7, selects size2, so getExportSize then
        // returns 1 instead of 7.
        switch (dialog.getApplication().getExportSettings().getExportSize()) {
        case 0:
            size1Button.setSelected(true);
            break;
        case 1:
            size2Button.setSelected(true);
            break;
        case 2:
            size3Button.setSelected(true);
            break;
        case 3:
            size4Button.setSelected(true);
            break;
        default:
            size2Button.setSelected(true);
            break;
        }
    }
    
    protected void bindListeners() {
    }
    
    /**
     * Get selected export format selected by user
     */
    public int getExportFormat() {
        // Starts at 1, so a JPG selection, or no selection at all, reports 1.
        int format = 1;
        if (pngButton.isSelected()) {
            format = 4;
        }
        return format;
    }
    
    /**
     * Get selected export size selected by user
     */
    public int getExportSize() {
        // Starts at 0, so size1 or no selection reports 0. For example, size3 selected gives 2.
        int size = 0;
        if (size2Button.isSelected()) {
            size = 1;
        } else if (size3Button.isSelected()) {
            size = 2;
        } else if (size4Button.isSelected()) {
            size = 3;
        } 
        return size;
    }

}
