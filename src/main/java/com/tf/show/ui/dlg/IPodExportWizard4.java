/*
 * Shows export progress with a progress bar, a label and a cancel button loaded from a UI
 * resource. The constructor runs the same fixed setup order as the other wizard pages. The owning
 * dialog drives the bar through setProgressMax and setProgress, and the cancel button only
 * forwards to the dialog's cancel method.
 */
package com.tf.show.ui.dlg;

import com.tf.common.abs.UIPanel;
import com.tf.showviewer.action.ShowActionCreater;
import com.tf.showviewer.common.Messages;
import com.tf.showviewer.util.ResourceUtil;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Wizard page for the fourth step of export wizard. 
 * It shows the progress of the export and a button to cancel it.
 * 
 */
public class IPodExportWizard4 extends UIPanel {
    // dialog
    private IPodExportDialog dialog;
    
    private JProgressBar progressBar;
    private JLabel label;
    private JButton cancelButton;
    
    public IPodExportWizard4(IPodExportDialog dialog) {
        this.dialog = dialog;
        
        loadLayout();
        initComponents();
        configureComponents();
        initValues();
        bindListeners();
    }
    
    @Override
    protected void loadLayout() {
        setResourceLoader(getClass().getClassLoader());
        final String RESOURCE_FILE_NAME = "resources/IPodExportWizard4.ui";
        loadUI(ResourceUtil.getBasePath() + RESOURCE_FILE_NAME, Messages.getBundle());
    }
    
    @Override
    protected void initComponents() {
        progressBar = (JProgressBar) getControl("IDC_DLG_IPODEXPORT_PRGOGRESSBAR");
        label = (JLabel) getControl("IDC_DLG_IPODEXPORT_LABEL");
        // The label's layout text is passed through convertText once, at construction. Text set on
        // the label later does not go through it.
        label.setText(ShowActionCreater.convertText(label.getText()));
        cancelButton = (JButton) getControl("IDC_DLG_IPODEXPORT_CANCEL");
    }
    
    @Override
    protected void configureComponents() {
        // label
        Font font = label.getFont().deriveFont(11.0F);
        label.setFont(font);
    }
    
    protected void initValues() {
    }
    
    protected void bindListeners() {
        // cancel button
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.cancel();
            }
        });
    }
    
    /**
     * JProgressBar's default model clamps a value into the current range, so the maximum should be
     * set before progress values beyond the old maximum are applied.
     */
    public void setProgressMax(int max) {
        progressBar.setMaximum(max);
    }
    
    public void setProgress(int p) {
        progressBar.setValue(p);
    }

}
