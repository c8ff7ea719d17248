/*
 * A read-only description page for the iPod export wizard. The constructor loads its layout, binds
 * the scroll pane and text area, styles the area, and appends the description string for its step
 * number. The dialog builds two of these pages, for steps 1 and 2, so the step number alone
 * decides which text appears.
 */
package com.tf.show.ui.dlg;

import com.tf.common.abs.BasePanel;
import com.tf.showviewer.common.ShowMessages;
import com.tf.showviewer.util.ShowUtil;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class IPodExportWizard1 extends BasePanel {

	private JScrollPane scrollPane;

	private JTextArea textArea;

	private IPodExportDialog dialog;

	private int stepNumber;

	/**
	 * Constructor.
	 *
	 * @param dialog
	 *            the dialog.
	 * @param step
	 *            the wizard step.
	 */
	public IPodExportWizard1(IPodExportDialog dialog, int step) {
		// Both fields are set first because setupTextArea reads the dialog's background and
		// appendDescription reads the step number.
		this.dialog = dialog;
		this.stepNumber = step;

		// setupTextArea uses the components bound here, so these calls must keep this order.
		loadLayout();
		bindComponents();

		setupTextArea();
		appendDescription();

		// Init and layout.
		onInit();
	}

	/**
	 * Loads all UI resources.
	 */
	protected void loadLayout() {
		setResourceClassLoader(this.getClass().getClassLoader());
		loadUi(ShowUtil.getUiBasePath() + "resources/IPodExportWizard1.ui", //$NON-NLS-1$
				ShowMessages
						.getResources());
	}

	/**
	 * Binds UI components to Java objects.
	 */
	protected void bindComponents() {
		scrollPane = (JScrollPane) findComponent("IDC_DLG_IPODEXPORT_SCROLL"); //$NON-NLS-1$
		textArea = (JTextArea) findComponent("IDC_DLG_IPODEXPORT_TEXTAREA"); //$NON-NLS-1$
	}

	/**
	 * Sets text area.
	 */
	protected void setupTextArea() {
		// Both scroll bars are off and lines wrap at words, so the text has to fit the visible
		// area.
		scrollPane.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane
				.setVerticalScrollBarPolicy(
						JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.getViewport().add(textArea);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(false);
		textArea.setBackground(dialog.getBackground());

		Font font = textArea.getFont().deriveFont(11F);
		textArea.setFont(font);
	}

	/**
	 * Append the text.
	 */
	protected void appendDescription() {
		// For example, step 2 reads the key IDS_DLG_DES_STEP2.
		String description = getString("IDS_DLG_DES_STEP" + stepNumber); //$NON-NLS-1$
		textArea.append(description);
	}

	/**
	 * Initializes.
	 */
	protected void onInit() {
	}
}
