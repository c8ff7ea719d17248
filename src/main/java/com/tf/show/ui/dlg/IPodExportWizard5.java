/*
 * Final export wizard page, which shows a description built from the dialog's export path and a
 * button that calls the dialog's sync method. The description is read from the dialog once, during
 * construction. reset rebuilds it, so it reflects the path the dialog holds at that moment.
 * getButton exposes the button, so the dialog can work with it directly.
 */
package com.tf.show.ui.dlg;

import com.tf.common.abs.UIPanel;
import com.tf.showviewer.common.Messages;
import com.tf.showviewer.util.ResourceUtil;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Wizard page for the fifth step of export wizard. It shows information of
 * exported file and a button to sync it.
 * 
 */
public class IPodExportWizard5 extends UIPanel {
    // controls
    private JScrollPane scrollPane;
    private JTextArea textArea;
    private JButton button;

    // dialog
    private IPodExportDialog dialog;

    public IPodExportWizard5(IPodExportDialog dialog) {
        this.dialog = dialog;

        // create components
        loadLayout();
        initComponents();
        configureComponents();
        // At this point the export path is read from the dialog. If the path changes later, reset
        // must be called for the text to follow.
        showDescription();
        bindListeners();
    }

    @Override
    protected void loadLayout() {
        setResourceLoader(getClass().getClassLoader());
        final String RESOURCE_FILE_NAME = "resources/IPodExportWizard5.ui";
        loadUI(ResourceUtil.getBasePath() + RESOURCE_FILE_NAME, Messages.getBundle());
    }

    @Override
    protected void initComponents() {
        scrollPane = (JScrollPane) getControl("IDC_DLG_IPODEXPORT_SCROLL");
        textArea = (JTextArea) getControl("IDC_DLG_IPODEXPORT_TEXTAREA");
        button = (JButton) getControl("IDC_DLG_IPODEXPORT_BUTTON");
    }

    @Override
    protected void configureComponents() {
        // scroll pane
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.getViewport().add(textArea);

        // text area
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        textArea.setBackground(dialog.getBackground());
        Font font = textArea.getFont().deriveFont(11.0F);
        textArea.setFont(font);
    }

    protected void showDescription() {
        // add description on top of page
        String exportPath = dialog.getExportPath();
        // The path's last character is dropped before formatting, so "/out/" becomes "/out". The
        // path must be non-null and non-empty, because an empty string makes substring(0, -1)
        // throw.
        String description = Messages.format("IDS_DLG_DES_STEP5", exportPath.substring(0, exportPath.length()-1));
        textArea.append(description);
    }

    public void reset() {
        // The text is cleared first because showDescription appends. Without this, each reset
        // would add another copy of the description.
        textArea.setText("");
        showDescription();
    }

    protected void bindListeners() {
        // sync button
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.syncIPod();
            }
        });
    }
    
    /**
     * The dialog gets direct access to the sync button, and the listener bound here stays
     * attached.
     */
    public JButton getButton() {
        return button;
    }

}
