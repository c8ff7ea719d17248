package com.tf.show.ui.dlg;

import com.tf.common.dlg.BaseDialog;
import com.tf.common.filesystem.util.FileSystemUtil;
import com.tf.io.XFile;
import com.tf.io.ipod.IPodDevice;
import com.tf.show.ShowApp;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.ShowMessages;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.util.DialogUtil;
import com.tf.showviewer.util.ShowUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileWriter;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class IPodExportDialog extends BaseDialog implements ActionListener, KeyListener {

	private JPanel imagePanel;

	private JPanel logoPanel;

	private JPanel rightPanel;

	private JPanel contentPanel;

	private JPanel buttonPanel;

	private JLabel headerLabel;

	private JButton cancelButton;

	private JButton backButton;

	private JButton nextButton;

	private CardLayout cardLayout;

	private Image ipodShowImage;

	private Image ipodImage;

	private IPodExportWizard1 step1Wizard;

	private IPodExportWizard1 step2Wizard;

	private IPodExportWizard3 step3Wizard;

	private IPodExportWizard4 step4Wizard;

	private IPodExportWizard5 step5Wizard;

	private String exportDir;

	private IPodDevice iPodDevice;

	private int exportTarget;

	private int exportOption;

	private int step = 1;

	private int imageFormat;

	private int imageSize;

	private ProgressMonitor progressMonitor;

	/**
	 * Creates the iPod export wizard dialog.
	 *
	 * @param app
	 *            the application.
	 */
	public IPodExportDialog(ShowApp app) {
		super(app);
		initDialog();
		// Closing the window only hides it; cancel and close call dispose explicitly.
		this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		DialogUtil.registerDialog(application, this);
	}

	/**
	 * Loads all the UI resources.
	 */
	protected void loadUiResources() {
		setResourceClassLoader(this.getClass().getClassLoader());
		loadUi(ShowUtil.getUiBasePath() + "resources/IPodExportDlg.ui", ShowMessages.getResources());
	}

	/**
	 * Initializes all the UI components.
	 */
	protected void initComponents() {
		imagePanel = (JPanel) findComponent("IDC_DLG_IPODEXPORT_IMAGE_PANEL");
		rightPanel = (JPanel) findComponent("IDC_DLG_IPODEXPORT_RIGHT_PANEL");
		contentPanel = (JPanel) findComponent("IDC_DLG_IPODEXPORT_CONTENT_PANEL");
		headerLabel = (JLabel) findComponent("IDC_DLG_IPODEXPORT_HEADER_LABEL");

		buttonPanel = (JPanel) findComponent("IDC_DLG_IPODEXPORT_BUTTON_PANEL");
		cancelButton = (JButton) findComponent("IDC_DLG_IPODEXPORT_CANCEL");
		backButton = (JButton) findComponent("IDC_DLG_IPODEXPORT_BACK");
		nextButton = (JButton) findComponent("IDC_DLG_IPODEXPORT_NEXT");

		String showImageName = "ipod_show.png";
		String ipodImageName = "ipod.png";
		String imageDir = ShowUtil.getImagePath(false);

		ipodShowImage = ShowUtil.loadImage(imageDir + showImageName, this);
		ipodImage = ShowUtil.loadImage(imageDir + ipodImageName, this);

		if (ipodShowImage == null || ipodImage == null) {
			ShowUtil.debug(ShowUtil.getLogTag(), "Can't load logo images"); //$NON-NLS-1$
		}

		// create logo image
		logoPanel = new JPanel() {
			/*
			 * (non-Javadoc)
			 *
			 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
			 */
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				// Steps 1, 3 and 4 paint ipod_show.png, the others paint ipod.png.
				if (step == 1 || step == 3 || step == 4) {
					g.drawImage(ipodShowImage, 0, 0, ipodShowImage.getWidth(this),
							ipodShowImage.getHeight(this), this);
				} else {
					g.drawImage(ipodImage, 0, 0, ipodImage.getWidth(this),
							ipodImage.getHeight(this), this);
				}
			}
		};

		// The image panel's size comes from the logo image's dimensions plus the 8-pixel top and
		// bottom border.
		Dimension iPodBackgroundImageDimension = new Dimension(158, 256);
		imagePanel.setPreferredSize(new Dimension(iPodBackgroundImageDimension.width,
				iPodBackgroundImageDimension.height + 16));

		imagePanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 8, 0));
		imagePanel.setLayout(new BorderLayout());
		imagePanel.add(logoPanel, BorderLayout.CENTER);

		rightPanel.setPreferredSize(new Dimension(310, iPodBackgroundImageDimension.height + 35));

		// Set content panel's layout manager.
		cardLayout = new CardLayout();
		contentPanel.setLayout(cardLayout);

		// Steps 1 and 2 share the text-only panel class; the step number picks its description
		// text.
		step1Wizard = new IPodExportWizard1(this, 1);
		contentPanel.add(step1Wizard, "step1"); //$NON-NLS-1$

		step2Wizard = new IPodExportWizard1(this, 2);
		contentPanel.add(step2Wizard, "step2"); //$NON-NLS-1$

		step3Wizard = new IPodExportWizard3(this);
		contentPanel.add(step3Wizard, "step3"); //$NON-NLS-1$

		step4Wizard = new IPodExportWizard4(this);
		contentPanel.add(step4Wizard, "step4"); //$NON-NLS-1$

		step5Wizard = new IPodExportWizard5(this);
		contentPanel.add(step5Wizard, "step5"); //$NON-NLS-1$
	}

	/**
	 * Initializes fonts for all the components.
	 */
	protected void initFonts() {
		headerLabel.setFont(ShowUtil.DIALOG_HEADER_FONT);
	}

	/**
	 * Starts the dialog box.
	 */
	protected void start() {
		showStep(1);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.tf.common.dlg.BaseDialog#addListeners()
	 */
	protected void addListeners() {
		cancelButton.addActionListener(this);
		backButton.addActionListener(this);
		nextButton.addActionListener(this);
	}

	/**
	 * Shows a step for wizard.
	 *
	 * @param step
	 *            the step number.
	 */
	public void showStep(int step) {
		this.step = step;

		String stepStr = "step" + this.step; //$NON-NLS-1$
		cardLayout.show(contentPanel, stepStr);

		// Entering step 3 launches iTunes (or asks it to update the iPod on Windows); entering
		// step 4 quits it before slides are written.
		if (this.step == 3) {
			launchITunes();
		} else if (this.step == 4) {
			quitITunes();
		}

		// Set the title.
		setTitle(getString("IDS_DLG_IPODEXPORT_WIZARDPANE" + step)); //$NON-NLS-1$

		// Set the header.
		String headerStr = getString("IDS_DLG_IPODEXPORT_HEADER" + step); //$NON-NLS-1$
		headerLabel.setText(headerStr);

		// Set back button's visible.
		if (step == 1) {
			backButton.setVisible(false);
		} else {
			backButton.setVisible(true);
		}

		// Steps 4 and 5 hide Cancel, Back and Next: step 4 is driven by the export thread and step
		// 5 has its own button.
		if (step == 4 || step == 5) {
			// hide button panel.
			buttonPanel.setVisible(false);
		} else {
			// restore button panel.
			buttonPanel.setVisible(true);
		}

		// The default button follows the visible step so Enter triggers step 5's own button rather
		// than the hidden Next.
		if (step == 5) {
			step5Wizard.reset();
			step5Wizard.getButton().requestFocus();
			setDefaultButton(step5Wizard.getButton());
		} else {
			nextButton.requestFocus();
			setDefaultButton(nextButton);
		}

		// repaint logo panel.
		logoPanel.repaint();
	}

	/**
	 * Sets default button.
	 *
	 * @param button
	 */
	protected void setDefaultButton(JButton button) {
		this.getRootPane().setDefaultButton(button);
	}

/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		Object source = ae.getSource();

		// handles the "Cancel" button.
		if (source == cancelButton) {
			cancel();
		} else if (source == backButton) {

			// handles the "Back" button.
			int nextStep = step - 1;
			// From step 2 or 3 Back goes to step 1, so step 3 never returns to the "connect
			// device" page and step 2 returns to the start.
			if (step == 3 || step == 2) {
				nextStep = 1;
			}

			if (nextStep <= 0 || nextStep > 5) {
				return;
			}

			showStep(nextStep);
		} else if (source == nextButton) {

			// handles the "Next" button.
			int nextStep = step + 1;
			switch (step) {
			case 1 :
				try {
					iPodDevice = new IPodDevice();
				} catch (Exception e) {
					ShowUtil.logException(e);
					ShowUtil.showMessage((Component) application, ShowUtil.getAppTitle(), e.getMessage(),
							JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
					cancel();
					return;
				}

				if (iPodDevice.isConnected()) {
					if (!prepareExport()) {
						// A failed preparation closes the dialog, and no step is shown.
						cancel();
						return;
					}

					// A connected device skips the "connect your iPod" page (step 2) and goes
					// straight to the options page, step 3.
					nextStep = step + 2;
				} else {
					nextStep = step + 1;
				}
				break;
			case 2 :
				// Re-detection happens only when the device found in step 1 was not connected;
				// staying disconnected returns without advancing, so step 2 stays on screen.
				if (!iPodDevice.isConnected()) {
					try {
						iPodDevice = new IPodDevice();
					} catch (Exception e) {
						ShowUtil.showMessage((Component) application, ShowUtil.getAppTitle(), e.getMessage(),
								JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
						cancel();
						return;
					}

					if (iPodDevice.isConnected()) {
						if (!prepareExport()) {
							cancel();
							return;
						}
					} else {
						return;
					}
				}
				break;
			case 3 :
				setImageFormat(step3Wizard.getExportFormat());
				setImageSize(step3Wizard.getExportSize());

				// Any earlier export still running is told to stop before a new one starts, so two
				// threads do not write the same album folder.
				if (progressMonitor != null && progressMonitor.isRunning()) {
					progressMonitor.stopMonitor();
					progressMonitor = null;
				}

				// The export runs on its own thread; the Next handler ends with showStep(4), which
				// hides the buttons while the thread fills the progress bar and later moves to
				// step 5.
				progressMonitor = new ProgressMonitor();
				progressMonitor.start();

				break;
			}

			if (nextStep <= 0 || nextStep > 5) {
				return;
			}

			showStep(nextStep);
		}
	}

	/**
	 * Checks iPod device status.
	 *
	 * @return true if check succeed, otherwise false
	 */
	private boolean checkDeviceStatus() {
		boolean valid = true;
		String error = iPodDevice.checkStatus();

		// Any status text other than exactly "OK" is shown to the user as the error message.
		if (!error.equals("OK")) {
			ShowUtil.showMessage(this, ShowUtil.getAppTitle(), error, JOptionPane.WARNING_MESSAGE,
					JOptionPane.DEFAULT_OPTION);
			valid = false;
		}

		return valid;
	}

	/**
	 * Prepare for export, retrieve iPod device information.
	 *
	 * @return true if prepare successful, otherwise false
	 */
	private boolean prepareExport() {
		boolean valid = true;

		if (!checkDeviceStatus()) {
			return false;
		}

		exportTarget = iPodDevice.getExportTarget();
		exportOption = iPodDevice.getExportOption();

		// Target 1 writes images to the temp directory for a later iPhoto import; target 2 writes
		// into the iPod's export folder. Any other target leaves exportDir unset.
		switch (exportTarget) {
		case 1 : // photo album
			exportDir = FileSystemUtil.getTempDirectory();
			XFile photoAlbumDir = new XFile(exportDir);
			if (!photoAlbumDir.exists()) {
				photoAlbumDir.mkdirs();
			}
			ShowUtil.debug("PHOTO Album", exportDir);
			break;
		case 2 : // folder on the iPod
			File contentDir = new File(iPodDevice.getExportFolder() + ShowUtil.FILE_SEPARATOR + getAlbumName());
			// mkdir creates only the last level and its result is ignored; with option 1 the album
			// folder is then cleared by name on the device.
			contentDir.mkdir();

			try {
				if (exportOption == 1) {
					iPodDevice.clearFolder(contentDir.getName());
				}
				exportDir = iPodDevice.getExportFolder();
				ShowUtil.debug("FOLDER", "saveDir"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Exception e) {
				ShowUtil.logException(e);
				valid = false;
			}

			break;
		}

		return valid;
	}

	/**
	 * Hides and disposes the dialog.
	 */
	private void close() {
		setVisible(false);
		dispose();
	}

	/**
	 * Sets image format.
	 *
	 * @param format
	 */
	public void setImageFormat(int format) {
		this.imageFormat = format;
	}

	/**
	 * Gets image format, falling back to 1 unless it is 4 or 1.
	 *
	 * @return the image format
	 */
	public int getImageFormat() {
		if (imageFormat != 4
				&& imageFormat != 1) {
			imageFormat = 1;
		}

		return this.imageFormat;
	}

	/**
	 * Sets image size.
	 *
	 * @param size
	 */
	public void setImageSize(int size) {
		this.imageSize = size;
	}

	/**
	 * Gets image size.
	 *
	 * @return image size.
	 */
	public int getImageSize() {
		return this.imageSize;
	}

	/**
	 * Gets the full path of exported photos.
	 *
	 * @return the export path
	 */
	public String getExportPath() {
		// Path ends with a separator, e.g. exportDir "/tmp" and document "Demo.show" give
		// "/tmp/Demo/".
		return this.exportDir + ShowUtil.FILE_SEPARATOR + getAlbumName() + ShowUtil.FILE_SEPARATOR;
	}

	/**
	 * Gets the current album name.
	 *
	 * @return the current album name
	 */
	private String getAlbumName() {
		String albumName = application.getDocument().getFileName();
		// The name is cut at the last '.': "my.talk.show" becomes "my.talk".
		if (!application.getDocument().getFileExtension().equals("")) { //$NON-NLS-1$
			albumName = albumName.substring(0, albumName.lastIndexOf('.'));
		}

		return albumName;
	}

	/**
	 * Cleans up.
	 */
	public void cancel() {
		if (progressMonitor != null) {
			// stop progress monitor.
			progressMonitor.stopMonitor();
		}

		close();
	}

	/**
	 * Inner class, for progress thread control.
	 *
	 *
	 */
	class ProgressMonitor extends Thread {
		/**
		 * Written from the dialog thread via stopMonitor and read in the loop; it is not volatile,
		 * so a stop may be seen late.
		 */
		boolean running;

		/* (non-Javadoc)
		 * @see java.lang.Thread#run()
		 */
		public void run() {
			int total = application.getDocument().getSlideCount();

			// An empty document closes the wizard at once, as a failed export does.
			if (total == 0) {
				// No slides.
				running = false;
				SwingUtilities.invokeLater(() -> close());
				return;
			}

			running = true;

			step4Wizard.setProgressMax(total);

			boolean isShowTicker = application.getDocument().getViewSettings().isShowTicker();
			Dimension photoDim = ShowUtil.getExportImageSize(getImageSize(), isShowTicker);

			Image image = null;
			Slide slide = null;
			String exportPath = getExportPath();
			String exportName = getAlbumName();

			// create output directory if not exist
			File destDir = new File(exportPath);

			// delete only succeeds on a file or empty folder; otherwise the folder's direct
			// entries are deleted one by one, and subfolders stay.
			if (destDir.exists()) {
				if (!destDir.delete()) {

					if (destDir.isDirectory()) {
						// if the file is a directory, clean contents
						File[] destFiles = destDir.listFiles();

						if (destFiles.length > 0) {
							for (int i = 0; i < destFiles.length; i++) {
								destFiles[i].delete();
							}
						}
					}
				}
			}

			destDir.mkdir();

			NumberFormat nf = NumberFormat.getInstance();
			// Slide numbers are zero-padded to exactly three digits: slide 7 becomes "007", and
			// slide 1000 wraps to "000".
			nf.setMaximumIntegerDigits(3);
			nf.setMinimumIntegerDigits(3);

			String ext = ".jpg"; //$NON-NLS-1$
			if (getImageFormat() == 4) {
				ext = ".png"; //$NON-NLS-1$
			}

			boolean failed = false;

			// Small exports on Windows wait 3 seconds first, giving iTunes time to finish quitting
			// from step 4's entry.
			if (total <= 5 && ShowUtil.isWindows()) {
				try {
					// sleep for 3 seconds
					Thread.sleep(3000);
				} catch (Exception e) {
					ShowUtil.logException(e);
				}
			}

			for (int index = 0; index < total; index++) {
				// Stop is checked before and after rendering each slide, since rendering can be
				// slow; a stop counts as failure and closes the dialog.
				if (!running || interrupted()) {
					failed = true;
					break;
				}

				slide = application.getDocument().getSlide(index);
				image = application.getImageExporter().createImage(
						slide, photoDim.width, photoDim.height);

				if (!running || interrupted()) {
					failed = true;
					break;
				}

				String num = nf.format(index + 1.0);
				String fileName = exportName + num + ext;

				if (!application.getImageExporter().saveImage(image,
						getImageFormat(), exportPath, fileName)) {
					failed = true;
					break;
				}

				int progress = index + 1;
				SwingUtilities.invokeLater(() -> step4Wizard.setProgress(progress));
			}

			// Preferences are saved and step 5 is shown only when every slide was written; the
			// wizard is changed on the event thread.
			boolean stopped = failed;
			SwingUtilities.invokeLater(() -> {
				if (stopped) {
					close();
				} else {
					application.getPreferences().setExportImageFormat(getImageFormat());
					application.getPreferences().setExportImageSize(getImageSize());

					step = step + 1;
					showStep(step);
				}
			});

			running = false;
		}

		public void stopMonitor() {
			running = false;
		}

		public boolean isRunning() {
			return this.running;
		}
	}

	public IShowApplication getApplication() {
		return application;
	}

	private void launchITunes() {
		StringBuffer script = new StringBuffer();

		if (ShowUtil.isMac()) {
			// launch iTunes on Mac OS
			script.append("osascript "); //$NON-NLS-1$
			script.append("-e 'tell application \"iTunes\" to activate'"); //$NON-NLS-1$
		} else if (ShowUtil.isWindows()) {
			// update iPod on Windows
			script.append("var iTunesApp = WScript.CreateObject(\"iTunes.Application\");\n"); //$NON-NLS-1$
			script.append("iTunesApp.UpdateIPod ();"); //$NON-NLS-1$
		}

		if (script.length() > 0) {
			runScript(script);
		}
	}

	private void quitITunes() {
		StringBuffer script = new StringBuffer();

		if (ShowUtil.isMac()) {
			// quit iTunes on Mac OS
			script.append("osascript "); //$NON-NLS-1$
			script.append("-e 'tell application \"iTunes\" to quit'"); //$NON-NLS-1$
		} else if (ShowUtil.isWindows()) {
			// quit iTunes on Windows
			script.append("var iTunesApp = WScript.CreateObject(\"iTunes.Application\");\n"); //$NON-NLS-1$
			script.append("iTunesApp.Quit ();"); //$NON-NLS-1$
		}

		if (script.length() > 0) {
			runScript(script);
		}
	}

	/**
	 * Builds and runs script to sync iPod.
	 */
	public void syncIPod() {
		// Get export path and album name.
		String dir = getExportPath();
		String albumName = getAlbumName();

		ShowUtil.debug("sync dir", dir); //$NON-NLS-1$
		ShowUtil.debug("sync file", albumName); //$NON-NLS-1$

		// Names are escaped before they go into the script.
		String scriptFile = escapeScriptText(albumName);
		String scriptDir = escapeScriptText(dir);

		StringBuffer script = new StringBuffer();

		// Replace the album in iPhoto when exporting to the photo album with the replace option.
		if (exportTarget == 1
				&& exportOption == 1) {

			String msg = ShowMessages
					.format("IDS_DLG_STEP5_MSG1", albumName); //$NON-NLS-1$
			ShowUtil.showMessage(this, ShowUtil.getAppTitle(), msg,
					JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);

			script.delete(0, script.length());

			// replace old content with new one.
			script.append("osascript "); //$NON-NLS-1$
			// delete the album and move all photos in this album to trash album
			script.append("-e 'try' -e 'tell application \"iPhoto\"' "); //$NON-NLS-1$
			script.append("-e 'set theAlbums to (get every album where name is \"" + scriptFile //$NON-NLS-1$
					+ "\")' "); //$NON-NLS-1$
			// Script text is written exactly as it will be passed to osascript; the condition's
			// operator is the not-equal sign.
			script.append("-e 'if theAlbums \u2260 {} then' "); //$NON-NLS-1$
			script.append("-e 'set photo_count to the count of photos of albums \"" + scriptFile //$NON-NLS-1$
					+ "\"' "); //$NON-NLS-1$
			script.append("-e 'repeat with i from the photo_count to 1 by -1' "); //$NON-NLS-1$
			script.append("-e 'add photo i of album \"" + scriptFile + "\" to trash album' ");  //$NON-NLS-1$//$NON-NLS-2$
			script.append("-e 'end repeat' "); //$NON-NLS-1$
			script.append("-e 'remove album \"" + scriptFile + "\"' "); //$NON-NLS-1$ //$NON-NLS-2$
			script.append("-e 'end if' "); //$NON-NLS-1$
			script.append("-e 'end tell' "); //$NON-NLS-1$
			script.append("-e 'on error msg' "); //$NON-NLS-1$
			script.append("-e 'log msg' "); //$NON-NLS-1$
			script.append("-e 'end try' "); //$NON-NLS-1$

			// create new album and import the photos to this album
			script.append("-e 'tell application \"iPhoto\"' "); //$NON-NLS-1$
			script.append("-e 'new album name \"" + scriptFile + "\"' "); //$NON-NLS-1$ //$NON-NLS-2$
			script.append("-e 'import album \"" + scriptFile + "\" from \"" + scriptDir + "\"' "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			script.append("-e 'end tell' "); //$NON-NLS-1$

			runScript(script);
			close();
			return;
		}

		if (ShowUtil.isMac()) {
			// update iPod photo album on Mac OS.
			script.delete(0, script.length());

			script.append("osascript "); //$NON-NLS-1$

			// On Mac, target 1 rebuilds the iPhoto album before iTunes updates the iPod; target 2
			// already has the files on the iPod.
			if (iPodDevice.getExportTarget() == 1) {
				// Change photo album in iPhoto - Begin

				// delete the album and move all photos in this album to trash album
				script.append("-e 'try' -e 'tell application \"iPhoto\"' "); //$NON-NLS-1$
				script.append("-e 'set theAlbums to (get every album where name is \"" + scriptFile //$NON-NLS-1$
						+ "\")' "); //$NON-NLS-1$
				script.append("-e 'if theAlbums \u2260 {} then' "); //$NON-NLS-1$
				script.append("-e 'set photo_count to the count of photos of albums \"" + scriptFile //$NON-NLS-1$
						+ "\"' "); //$NON-NLS-1$
				script.append("-e 'repeat with i from the photo_count to 1 by -1' "); //$NON-NLS-1$
				script.append("-e 'add photo i of album \"" + scriptFile + "\" to trash album' ");  //$NON-NLS-1$//$NON-NLS-2$
				script.append("-e 'end repeat' "); //$NON-NLS-1$
				script.append("-e 'remove album \"" + scriptFile + "\"' "); //$NON-NLS-1$ //$NON-NLS-2$
				script.append("-e 'end if' "); //$NON-NLS-1$
				script.append("-e 'end tell' "); //$NON-NLS-1$
				script.append("-e 'on error msg' "); //$NON-NLS-1$
				script.append("-e 'log msg' "); //$NON-NLS-1$
				script.append("-e 'end try' "); //$NON-NLS-1$

				// create new album and import the photos to this album
				script.append("-e 'tell application \"iPhoto\"' "); //$NON-NLS-1$
				script.append("-e 'new album name \"" + scriptFile + "\"' "); //$NON-NLS-1$ //$NON-NLS-2$
				script.append("-e 'import album \"" + scriptFile + "\" from \"" + scriptDir + "\"' "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				script.append("-e 'end tell' "); //$NON-NLS-1$
				// Change photo album in iPhoto - End
			} else if (iPodDevice.getExportTarget() == 2) {
				// do nothing, the folder is prepared when the export options are chosen
			}

			// update iPod - Begin
			script.append("-e 'tell application \"iTunes\"' "); //$NON-NLS-1$
			script.append("-e 'activate' "); //$NON-NLS-1$
			script.append("-e 'update \"iPod\"' "); //$NON-NLS-1$
			script.append("-e 'end tell' "); //$NON-NLS-1$
			// update iPod - End

			runScript(script);
		} else if (ShowUtil.isWindows()) {
			// update iPod on Windows
			script.delete(0, script.length());

			script.append("var iTunesApp = WScript.CreateObject(\"iTunes.Application\");\n"); //$NON-NLS-1$
			script.append("iTunesApp.UpdateIPod ();"); //$NON-NLS-1$

			runScript(script);
		}

		close();
	}

	/**
	 * Escapes text for an AppleScript string inside a single-quoted shell argument.
	 *
	 * @param text
	 * @return the escaped text
	 */
	private static String escapeScriptText(String text) {
		if (text == null) {
			return null;
		}

		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			// Backslash and double quote are escaped for the AppleScript string; a single quote
			// closes the shell quote, adds an escaped quote and reopens it, so "it's" becomes
			// it'\''s.
			if (ch == '\\' || ch == '"') {
				escaped.append('\\').append(ch);
			} else if (ch == '\'') {
				escaped.append("'\\''"); //$NON-NLS-1$
			} else {
				escaped.append(ch);
			}
		}
		return escaped.toString();
	}

	/**
	 * Executes the script.
	 *
	 * @param script
	 */
	private void runScript(StringBuffer script) {
		// Every script uses the same temp file name, so runs must not overlap; each call waits for
		// its process before deleting the file.
		String scriptDir = FileSystemUtil.getTempDirectory() + ShowUtil.FILE_SEPARATOR;
		String scriptPath = "tempScript"; //$NON-NLS-1$
		File f = null;

		if (ShowUtil.isMac()) {
			// The extension decides the interpreter: .sh runs with /bin/sh on Mac, .js with
			// cscript on Windows. Other systems write the file but run nothing.
			scriptPath += ".sh"; //$NON-NLS-1$
		} else if (ShowUtil.isWindows()) {
			scriptPath += ".js"; //$NON-NLS-1$
		}

		try {
			f = new File(scriptDir + scriptPath);
			FileWriter fw = new FileWriter(f);
			fw.write(script.toString());
			fw.close();
		} catch (Exception e) {
			ShowUtil.logException(e);
		}

		if (f == null) {
			return;
		}

		String path = f.getAbsolutePath();

		ShowUtil.debug("script path", path); //$NON-NLS-1$

		// Run the process.
		if (ShowUtil.isMac()) {
			// shell command on Mac OS.
			String[] command = {"/bin/sh", path}; //$NON-NLS-1$

			try {
				Process p = Runtime.getRuntime().exec(command);
				// Blocks the calling thread until the script exits, so iTunes actions on the UI
				// thread freeze the dialog meanwhile.
				p.waitFor();
				p.exitValue(); // check process is finished or not
			} catch (Exception e) {
				ShowUtil.logException(e);
			}
		} else if (ShowUtil.isWindows()) {
			// JavaScript command on Windows.
			String command = "cscript \"" + path + "\""; //$NON-NLS-1$ //$NON-NLS-2$

			try {
				Process p = Runtime.getRuntime().exec(command);
				p.waitFor();
				p.exitValue(); // check process is finished or not
			} catch (Exception e) {
				ShowUtil.logException(e);
			}
		}

		if (f != null) {
			// delete the file.
			f.delete();
		}
	}
}
