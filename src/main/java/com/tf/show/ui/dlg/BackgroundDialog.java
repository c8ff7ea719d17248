package com.tf.show.ui.dlg;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFColorChooser;
import com.tf.common.dlg.UIResourceDialog;
import com.tf.common.swing.TFUIManager;
import com.tf.common.util.PlatformUtil;
import com.tf.drawing.BasicDrawingShape;
import com.tf.drawing.ColorSet;
import com.tf.drawing.DrawingDocument;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.Theme;
import com.tf.drawing.util.ColorChooserUtil;
import com.tf.show.ShowApplication;
import com.tf.show.ui.ShowView;
import com.tf.show.undo.ShowCompoundEdit;
import com.tf.show.undo.edit.SlideBackgroundEdit;
import com.tf.showviewer.common.ShowResources;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.filter.record.ColorScheme;
import com.tf.showviewer.util.DialogUtil;
import com.tf.showviewer.util.PathUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.undo.UndoableEdit;

/**
 * A dialog that let the user edit the background of a slide.
 */
public class BackgroundDialog extends UIResourceDialog implements ActionListener,
		KeyListener {
	/** The compound edit. */
	private ShowCompoundEdit compoundEdit;

	/** The draw document. */
	private DrawingDocument drawDocument;

	private ShowView showView;

	/** The color chooser. */
	private TFColorChooser colorChooser;

	/** The preview area. */
	private BackgroundPreviewArea previewArea;

	/** The omit background check box. */
	private TFCheckBox omitCheckBox;

	/** The apply to all button. */
	private JButton applyAllButton;

	/** The initiated flag. */
	private boolean initialized;

	/** The preview button. */
	private JButton previewButton;

	/** The preview active flag. */
	private boolean previewActive;

	/** The panel that will contain the preview. */
	private JPanel previewPanel;

	/** The preview size. */
	private static final Dimension PREVIEW_SIZE = new Dimension(110, 82);

	/** The Constant TITLE_TEXT. */
	private static final String TITLE_TEXT = ShowResources
			.getString("IDS_DLG_BACKGROUND_STRING_TITLEOFSLIDE");

	/** The Constant BULLET_TEXT. */
	private static final String BULLET_TEXT = ShowResources
			.getString("IDS_DLG_BACKGROUND_STRING_BULLETTEXT");

	/**
	 * The constructor.
	 * 
	 * @param app
	 *            the owner frame
	 */
	public BackgroundDialog(ShowApplication app) {
		// The superclass constructor calls initialize, so the view and document are fetched before
		// any control lookup needs them.
		super(app);
		initialize();
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		DialogUtil.initDialog(application, this);
	}

	/**
	 * 匹配对话框相关的东西
	 */
	protected void initialize() {
		// The dialog binds to the view that is active when it opens; later changes act on this
		// view, not on the one active at that moment.
		showView = (ShowView) application.getActiveView();
		drawDocument = showView.getDrawingDocument();

		// Called last because the superclass steps that load controls read drawDocument, which
		// must already be set here.
		super.initialize();
	}

	/**
	 * 加载 *.ui 对话框资源文件。
	 */
	protected void loadResources() {
		setResourceLoader(this.getClass().getClassLoader());
		loadDialogResource(PathUtil.getInstallPath()
				+ "resources/BackgroundDlg.ui", ShowResources.getInstance());
	}

	/**
	 * 匹配BackgroundDialog中每个需要的东西。 这些控件都是开始加载资源时产生的。
	 */
	protected void lookupControls() {
		// set preview
		previewPanel = (JPanel) findControl("IDC_DLG_BACKGROUND_PANEL_PREVIEW");
		previewArea = new BackgroundPreviewArea(this);

		// set color chooser
		colorChooser = (TFColorChooser) findControl("IDC_DLG_BACKGROUND_BGCOLOR");

		// set the check box
		omitCheckBox = (TFCheckBox) findControl("IDC_DLG_BACKGROUND_CHECK_OMIT");
		applyAllButton = (JButton) findControl("IDC_DLG_BACKGROUND_BUTTON_APPLYALL");
		previewButton = (JButton) findControl("IDC_DLG_BACKGROUND_BUTTON_PREVIEW");
	}

	/**
	 * 初始化控件
	 */
	protected void initControls() {
		// preview setting
		previewPanel.add(previewArea);
		// set border
		if (PlatformUtil.isWindows()) {
			Border border = null;
			if (TFUIManager.isWindowsLookAndFeel()) {
				border = UIManager.getBorder("ComboBox.border");
				if (border != null) {
					previewArea.setBorder(border);
				}
			} else {
				previewArea.setBorder(BorderFactory.createLoweredBevelBorder());
			}
		} else {
			previewArea.setBorder(BorderFactory.createEtchedBorder());
		}

		// color chooser font setting
		colorChooser.setOptions(42);
		colorChooser.setStyle(1);
		colorChooser.setInitMode(9);

		// color chooser set color
		colorChooser.setDefaultColor(drawDocument.getColorSet()
				.getColor(0));

		// omit button set
		omitCheckBox.setTriState(true);
	}

	/**
	 * 设置焦点顺序
	 */
	protected void initFocusOrder() {
		// set the parent dialog to focus cycle root
		this.setFocusCycleRoot(true);
		List order = new ArrayList();
		order.add(colorChooser);
		order.add(omitCheckBox);
		order.add(applyAllButton);
		order.add(okButton);
		order.add(cancelButton);
		order.add(previewButton);
		DialogUtil.setFocusOrder(this, order);
	}

	/**
	 * 相关控件添加监听器
	 */
	protected void addListeners() {
		/*
		 * 2. color selected change
		 */
		CommonDialogListener commonListener = new CommonDialogListener(this);

		colorChooser.addItemListener(new ColorChangeListener(this));

		/*
		 * 3. omit background check
		 */
		omitCheckBox.addActionListener(new OmitCheckListener(this));

		/*
		 * 4. apply all
		 */
		applyAllButton.setActionCommand(CommonDialogListener.APPLY_ALL_COMMAND);
		applyAllButton.addActionListener(commonListener);

		/*
		 * 5. preview
		 */
		previewButton.setActionCommand(CommonDialogListener.PREVIEW_COMMAND);
		previewButton.addActionListener(commonListener);
	}

	/*--------------------------------------------------------------------------*/

	/**
	 * 匹配控件及字体样式等的显示
	 * 
	 * @see com.tf.common.dlg.UIResourceDialog#resetDialog()
	 */
	public void resetDialog() {
		// Clearing the compound edit lets a reopened dialog start a fresh undo group instead of
		// adding to the one from the last session.
		compoundEdit = null;
		previewActive = false;
		// Kept false while the controls are filled so the listeners fired by these setters do not
		// turn the preview on.
		initialized = false;

		/*
		 * 1. set color chooser defaults
		 */
		syncColorChooser();

		/*
		 * 2. set omit background default
		 */
		updateOmitState();

		/*
		 * 3. display preview
		 */
		refreshPreview();

		/*
		 * 4. set preview button
		 */
		updatePreviewButton();

		/*
		 * 5. set ready
		 */
		initialized = true;

                // Focus goes to the color chooser, which is also first in the focus order.
                colorChooser.requestFocusInWindow();
	}

	/*--------------------------------------------------------------------------*/

	/**
	 * Synchronizes the color chooser with current fill properties.
	 */
	private void syncColorChooser() {
		ColorSet colorSet = drawDocument.getColorSet();
		Theme theme = drawDocument.getTheme();

		if (colorSet != null) {
			colorSet.applyTo(colorChooser, theme);
		}

		// Snaps the current color to a matching entry known to the chooser, so the display shows
		// that entry.
		colorChooser.setColor(colorChooser
				.findColor(colorChooser.getColor()));

		// The master background, when it has a fill, overrides the color set applied just above.
		DrawingShape masterShape = showView.getDrawingDocument().getMasterManager().getCurrentMaster()
				.getBackground();
		if (masterShape != null) {
			FillFormat fill = masterShape.getFill();
			if (fill != null) {
				ColorChooserUtil.updateChooser(colorChooser, fill, masterShape,
						drawDocument);
			}
		}
	}

	/**
	 * Sets the omit background check box according to the selected slides. If
	 * all slides have the "don't show background shapes" property, state 1 is
	 * set; if all slides have it false, state 0 is set; otherwise state 2 is
	 * set.
	 */
	private void updateOmitState() {
		// Master view has no slide selection, so the box is left unchecked and disabled;
		// getOmitValue then returns null.
		omitCheckBox.setState(0);

		if (showView.isMasterView()) {
			omitCheckBox.setEnabled(false);
		} else {
			omitCheckBox.setEnabled(true);
			List selectedSlides = showView.getSelectedSlides();

			if ((selectedSlides != null) && !selectedSlides.isEmpty()) {
				Slide firstSlide = (Slide) selectedSlides.get(0);
				// Holds the shared value of all selected slides; it becomes null as soon as one
				// slide differs, which sets the mixed state 2.
				Boolean omitB = new Boolean(firstSlide.isOmitMasterShapes());

				for (int i = 1; i < selectedSlides.size(); ++i) {
					if (((Slide) selectedSlides.get(i)).isOmitMasterShapes() != omitB
							.booleanValue()) {
						omitB = null;
						break;
					}
				}

				if (omitB != null) {
					if (omitB.booleanValue()) {
						omitCheckBox.setState(1);
					} else {
						omitCheckBox.setState(0);
					}
				} else {
					omitCheckBox.setState(2);
				}
			}
		}
	}

	/**
	 * Refreshes the preview according to the master's fill. (called while the
	 * slides are selected)
	 */
	private void refreshPreview() {
		ColorScheme scheme = showView.getDrawingDocument()
				.getMasterManager().getCurrentMaster().getColorScheme();
		Boolean omitB = getOmitValue();

		previewArea.setColorScheme(scheme);
		// Only true (the slides omit the master's graphics) hides the arrow shape in the preview.
		previewArea.setOmitted(Boolean.TRUE.equals(omitB));
		BackgroundPreviewArea.refreshPreview(previewArea, drawDocument, colorChooser);
	}

	/**
	 * Enables/disables the preview button according to the preview active flag.
	 */
	private void updatePreviewButton() {
		if (previewButton != null) {
			previewButton.setEnabled(previewActive);
		}
	}

	/**
	 * Returns the selected omit background property, if any.
	 * 
	 * @return null or true or false
	 */
	private Boolean getOmitValue() {
		/*
		 * Sets background omittance property.
		 */
		if (!omitCheckBox.isEnabled()) {
			return null;
		}

		// State 1 (checked) means omit, 0 means show, and any other state (mixed) leaves each slide
		// as it is.
		switch (omitCheckBox.getState()) {
		case 1:
			return Boolean.TRUE;

		case 0:
			return Boolean.FALSE;

		default:
			return null;
		}
	}

	/**
	 * Orders "apply" to all slides.
	 */
	private void applyToAll() {
		/*
		 * 1. Prepare the edits.
		 */
		SlideBackgroundEdit currentSlideEdit = buildEdit(application
				.getPresentation().getCurrentSlides());
		// Both edits are built before either is applied, so they read the same dialog settings and
		// the slides' state before any change.
		SlideBackgroundEdit allSlidesEdit = buildEditForAll();

		// Both edits go into one compound edit so a single undo reverts the current slides and the
		// master-following change together.
		addEdit(currentSlideEdit);
		addEdit(allSlidesEdit);

		currentSlideEdit.apply();
		allSlidesEdit.apply();

		/*
		 * 2. Complete edits.
		 */
		compoundEdit.end();

		/*
		 * 3. Register undo/redo support.
		 */
		showView.getEditor().getUndoSupport().registerEdit(compoundEdit);

		/*
		 * 3. Dispose the dialog.
		 */
		dispose();
	}

	/**
	 * Applies the current settings to the selected slides and registers undo
	 * information.
	 */
	private void applyToSelection() {
		// With no change since opening, nothing is applied and no undo entry is registered.
		if (previewActive) {
			/*
			 * 1. Prepare the edit.
			 */
			SlideBackgroundEdit currentEdit = buildEdit(showView.getSelectedSlides());

			addEdit(currentEdit);

			currentEdit.apply();

			/*
			 * 2. Complete the compound edit.
			 */
			compoundEdit.end();

			/*
			 * 3. Register undo/redo support.
			 */
			showView.getEditor().getUndoSupport().registerEdit(compoundEdit);
		}

		/*
		 * 3. Dispose the dialog.
		 */
		dispose();
	}

	/**
	 * Cancel any changes made in this dialog.
	 */
	private void cancelChanges() {
		// Undoes every preview already applied, then closes; with no preview the slides were never
		// touched.
		if (compoundEdit != null) {
			/*
			 * 1. Complete compound edit.
			 */
			compoundEdit.end();

			/*
			 * 2. Undo all undo-able actions.
			 */
			compoundEdit.undo();
		}

		/*
		 * 3. Discard dialog.
		 */
		dispose();
	}

	/**
	 * Applies (but does not register undo information) to the selected slides.
	 */
	private void previewChanges() {
		// Applied edits are kept in the compound edit so that Cancel can undo them, or OK can
		// register them as one undo step.
		if (previewActive) {
			/*
			 * 1. Prepare the edit.
			 */
			SlideBackgroundEdit currentEdit = buildEdit(showView.getSelectedSlides());

			addEdit(currentEdit);

			currentEdit.apply();
		}
	}

	/**
	 * Builds an edit that applies the current settings to all slides
	 * corresponding to a given list of parts.
	 */
	private SlideBackgroundEdit buildEdit(List parts) {
		SlideBackgroundEdit edit = new SlideBackgroundEdit(
				showView.getDocument(), showView.getViewPanel());

		Boolean omitB = getOmitValue();
		Iterator partIt = parts.iterator();
		FillFormat fill = previewArea.getSelectedFill();

		while (partIt.hasNext()) {
			Slide slide = (Slide) partIt.next();

			// Null entries are skipped.
			if (slide == null) {
				continue;
			}

			DrawingShape background = createShapeFor(slide);

			background.setFill(fill);
			edit.setBackground(slide, slide.getBackground(), background);

			// Non-master slides that follow the master background are switched to their own
			// background so the new fill shows.
			if (!slide.isMaster()) {
				if (slide.isFollowMasterBackground()) {
					edit.toggleFollowMaster(slide);
				}

				if (omitB != null) {
					if (slide.isOmitMasterShapes() != omitB.booleanValue()) {
						edit.toggleOmitMasterShapes(slide);
					}
				}
			}
		}

		return edit;
	}

	/**
	 * Builds an edit that removes custom background from all slides.
	 */
	private SlideBackgroundEdit buildEditForAll() {
		SlideBackgroundEdit edit = new SlideBackgroundEdit(
				showView.getDocument(), showView.getViewPanel());

		Boolean omitB = getOmitValue();

		for (Iterator slideIt = application
				.getPresentation().getSlides().iterator(); slideIt.hasNext();) {
			Slide slide = (Slide) slideIt.next();

			if (slide == null) {
				continue;
			}

			// Each slide that has its own background is switched back to follow the master.
			if (!slide.isFollowMasterBackground()) {
				edit.toggleFollowMaster(slide);
			}

			if (omitB != null) {
				if (slide.isOmitMasterShapes() != omitB.booleanValue()) {
					edit.toggleOmitMasterShapes(slide);
				}
			}
		}

		return edit;
	}

	/**
	 * Appends an edit to the underlying compound edit.
	 */
	private void addEdit(UndoableEdit edit) {
		// Created on the first edit, so a dialog closed without changes leaves compoundEdit null.
		if (compoundEdit == null) {
			compoundEdit = new ShowCompoundEdit(showView.getDocument(), showView.getViewPanel());
		}

		compoundEdit.addEdit(edit);
	}

	/*--------------------------------------------------------------------------*/

	/**
	 * Creates a theme shape of the given slide.
	 */
	private static final DrawingShape createShapeFor(Slide slide) {
		DrawingShape shape = new BasicDrawingShape();

		// Brought up to date before copying its background properties into the new shape.
		slide.update();
		shape.setProperties(slide.getBackgroundProperties());
		shape.setContainer(slide);

		return shape;
	}

	/*--------------------------------------------------------------------------*/

	/**
	 * This methos is called when the user selects the "ok" button. Overrides
	 * the corresponding method in UIResourceDialog.
	 * 
	 * @see com.tf.common.dlg.UIResourceDialog#onOk()
	 */
	protected void onOk() {
		// applyToSelection already disposes; hiding and disposing again here is harmless.
		applyToSelection();
		setVisible(false);
		dispose();
	}

	/**
	 * This method is called when the user selects the "cancel" button.
	 * Overrides the corresponding method in UIResourceDialog.
	 * 
	 * @see com.tf.common.dlg.UIResourceDialog#onCancel()
	 */
	protected void onCancel() {
		cancelChanges();
		setVisible(false);
		dispose();
	}

	/*--------------------------------------------------------------------------*/
	/*--------------------------------------------------------------------------*/

	/**
	 * Not used.
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Not used.
	 */
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * Not used.
	 */
	public void keyReleased(KeyEvent e) {
	}

	/*--------------------------------------------------------------------------*/
	/*--------------------------------------------------------------------------*/

	/**
	 * Returns the initialized flag.
	 */
	static boolean isInitialized(BackgroundDialog dialog) {
		return dialog.initialized;
	}

	/**
	 * Sets the preview flag.
	 */
	static boolean setPreviewActive(BackgroundDialog dialog, boolean b) {
		dialog.previewActive = b;
		return b;
	}

	/**
	 * Calls updatePreviewButton.
	 */
	static void refreshButtons(BackgroundDialog dialog) {
		dialog.updatePreviewButton();
	}

	/**
	 * Package accessors let the listener and preview classes reach private state.
	 */
	static DrawingDocument getDrawDocument(BackgroundDialog dialog) {
		return dialog.drawDocument;
	}

	static TFColorChooser getColorChooser(BackgroundDialog dialog) {
		return dialog.colorChooser;
	}

	static BackgroundPreviewArea getPreviewArea(BackgroundDialog dialog) {
		return dialog.previewArea;
	}

	static TFCheckBox getOmitCheckBox(BackgroundDialog dialog) {
		return dialog.omitCheckBox;
	}

	/**
	 * Calls applyToAll.
	 */
	static void doApplyToAll(BackgroundDialog dialog) {
		dialog.applyToAll();
	}

	/**
	 * Calls previewChanges.
	 */
	static void doPreview(BackgroundDialog dialog) {
		dialog.previewChanges();
	}

	static Dimension getPreviewSize() {
		return PREVIEW_SIZE;
	}

	static String getBulletText() {
		return BULLET_TEXT;
	}

	static String getTitleText() {
		return TITLE_TEXT;
	}

	/**
	 * This class implements a color change listener.
	 */
	static class ColorChangeListener implements ItemListener {

		private final BackgroundDialog dialog;

		private ColorChangeListener(BackgroundDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * Activates the preview once the dialog is initialized and refreshes the
		 * preview area.
		 */
		public void itemStateChanged(ItemEvent e) {
			// During resetDialog the chooser fires while initialized is false, so filling it does not
			// count as a user change.
			if (BackgroundDialog.isInitialized(dialog)) {
				BackgroundDialog.setPreviewActive(dialog, true);
				BackgroundDialog.refreshButtons(dialog);
			}

			// The preview is redrawn on every change, even while the dialog is being filled.
			BackgroundPreviewArea.refreshPreview(BackgroundDialog.getPreviewArea(dialog),
					BackgroundDialog.getDrawDocument(dialog),
					BackgroundDialog.getColorChooser(dialog));
		}

	}

	/**
	 * This class implements a basic common action listener for the dialog.
	 */
	static class CommonDialogListener implements ActionListener {
		/** The constant action command to apply changes in all slides. */
		public static final String APPLY_ALL_COMMAND = "AC_APPLYALL";

		/** The constant action command to toggle preview. */
		public static final String PREVIEW_COMMAND = "AC_PREVIEW";

		private final BackgroundDialog dialog;

		private CommonDialogListener(BackgroundDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * Executes the edit to all slides if "apply to all" was selected.
		 */
		public void actionPerformed(ActionEvent e) {
			String ac = e.getActionCommand();

			// Any other command is ignored.
			if (ac.equals(APPLY_ALL_COMMAND)) {
				BackgroundDialog.doApplyToAll(dialog);
			} else if (ac.equals(PREVIEW_COMMAND)) {
				// Preview applies the pending settings to the selected slides without closing the
				// dialog.
				BackgroundDialog.doPreview(dialog);
			}
		}
	}

	/**
	 * This class implements an omit background check listener.
	 */
	static class OmitCheckListener implements ActionListener {

		private final BackgroundDialog dialog;

		private OmitCheckListener(BackgroundDialog dialog) {
			this.dialog = dialog;
		}

		/**
		 * Seals the omit state and refreshes the preview.
		 */
		public void actionPerformed(ActionEvent e) {
			// Changes fired while the dialog is being filled do not turn on the preview.
			if (BackgroundDialog.isInitialized(dialog)) {
				BackgroundDialog.setPreviewActive(dialog, true);
				BackgroundDialog.refreshButtons(dialog);
			}

			// The arrow is hidden for state 1 (omit) only, as in refreshPreview.
			BackgroundDialog.getPreviewArea(dialog).setOmitted(
					BackgroundDialog.getOmitCheckBox(dialog).getState() == 1);
		}
	}
}
