/*
 * Edits the header and footer settings (date, slide number, footer text, hiding on the title
 * slide) of either the current slide or every slide of a show document. initValues fills the
 * controls from the current slide's settings, or the document's when there is no current slide,
 * and keeps that object in headerFooterSettings as the baseline. Item events enable or disable
 * dependent controls and feed the nested preview pane, and combo events refresh calendar types and
 * date formats through calendarHelper. OK builds a new settings object from the controls and, if
 * it differs from the baseline, posts an undoable edit for the current slide. Apply All writes the
 * settings to the document, clears per-slide settings and records one compound edit.
 */
package com.tf.show.ui.dlg;

import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFComboBox;
import com.tf.common.dlg.CalendarHelper;
import com.tf.common.dlg.DateFormatUtil;
import com.tf.common.dlg.DialogBase;
import com.tf.common.dlg.LanguageItem;
import com.tf.common.dlg.LanguageList;
import com.tf.common.i18n.LocaleManager;
import com.tf.common.i18n.LocaleUtil;
import com.tf.show.ShowApplication;
import com.tf.show.undo.ShowCompoundEdit;
import com.tf.show.undo.edit.HeaderFooterEdit;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.ShowResources;
import com.tf.showviewer.doc.HeaderFooterSettings;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.text.FieldUpdater;
import com.tf.showviewer.util.ComponentUtil;
import com.tf.showviewer.util.ShowUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Acts as the item listener for its own controls and overrides actionPerformed to handle the Apply
 * All button.
 */
@SuppressWarnings("serial")
public class HeaderFooterDialog extends DialogBase implements ItemListener
{
	/** The date and time check box */
	TFCheckBox dateCheckBox;
	/** The slide number check box */
	TFCheckBox slideNumberCheckBox;
	/** The footer check box */
	TFCheckBox footerCheckBox;
	/** The don'tshow check box */
	TFCheckBox dontShowTitleSlideCheckBox;
	/** The today date combo box */
	TFComboBox todayDateCombo;
	/** The language combo box */
	TFComboBox languageCombo;
	/** The calendar type combo box */
	TFComboBox calendarTypeCombo;
	/** The auto-update radio button */
	JRadioButton autoUpdateRadio;
	/** The fixed date radio button */
	JRadioButton fixedDateRadio;
	/** The fixed text field */
	JTextField fixedTextField;
	/** The footer text field */
	JTextField footerTextField;
	/** The apply all button */
	JButton applyAllButton;
	/** The preview pane */
	HeaderFooterPreviewPane previewPane;
	/** The header footer settings */
	HeaderFooterSettings headerFooterSettings;
	/** The calendar helper */
	CalendarHelper calendarHelper;
	
	/**
	 * Both fields are assigned only in initialize(), and only when the application is a
	 * ShowApplication.
	 */
	ShowApplication showApplication;
	ShowDocument document;
	
	/**
	 * Set by initValues when the baseline came from the current slide; it makes Apply All proceed
	 * even when the controls still match that baseline.
	 */
	boolean fromExistingSettings = false;
	
	public HeaderFooterDialog(IShowApplication owner)
	{
		super(owner);
		initialize();
	}
	@Override
	protected void initialize()
	{
		// Only a ShowApplication gets its document cached and the base initialization run; the
		// default-button lookup below runs in either case.
		if (application instanceof ShowApplication)
		{
			showApplication = (ShowApplication) application;
			document = showApplication.getDocument();
			super.initialize();
		}
	    // With Apply All as the root pane's default button, pressing Enter applies the settings to
	    // every slide, not just the current one.
	    getRootPane().setDefaultButton((JButton)getControl("IDC_DLG_APPLY_ALL_BUTTON"));
	}
		
	/**
	 * Apply changes if header/footer settings are changed.
	 */
	@Override
	public boolean applyChanges()
	{
		if (application instanceof ShowApplication)
		{
			ShowApplication app = (ShowApplication) application;
			
			// If nothing differs from the baseline, no edit is posted, but the method still
			// returns true so OK closes the dialog.
			HeaderFooterSettings newSettings = createSettingsFromControls();
			if(isChanged(headerFooterSettings, newSettings)) {
				// Captured before the document flag is updated below; after that update the flag
				// and check box would always match.
				boolean dontShowChanged = isDontShowTitleChanged();
				
				// beginUpdate and endUpdate bracket the edit, the settings change and the refresh
				// as one undo update.
				app.getUndoSupport().beginUpdate();
				
				// The edit records the baseline, the new settings, the current slide and both the
				// old and new title-slide flags, so undo can restore all of them.
				HeaderFooterEdit undoEdit = new HeaderFooterEdit(app, headerFooterSettings, newSettings,
					app.getDocument().getCurrentSlide(), document.isHiddenOnTitleSlide(), dontShowTitleSlideCheckBox.isSelected());
				app.getUndoSupport().postEdit(undoEdit);
				
				app.getDocument().getCurrentSlide().setSettings(newSettings);
					
				// Runs after setSettings, so the field update works from the new settings.
				FieldUpdater.update(app.getDocument().getCurrentSlide());
			
				if(document.isHiddenOnTitleSlide() != dontShowTitleSlideCheckBox.isSelected()) {
					document.setHiddenOnTitleSlide(dontShowTitleSlideCheckBox.isSelected());
				}
				
				// A changed title-slide flag refreshes every slide in the view; otherwise only the
				// current slide is refreshed.
				if(dontShowChanged) {
					app.getEditor().getSlideView().refreshAll();
					
				} else {
					app.getEditor().getSlideView().refreshSlide(app.getEditor().getCurrentSlide());
				}
				
				app.getUndoSupport().endUpdate();

				app.repaint();
			}
			return true;
		} else {
			// Returning false keeps onOk from closing the dialog.
			return false;
		}
	}
	@Override
	protected void onCancel()
	{
		setVisible(false);
		dispose();
	}
	@Override
	protected void onOk()
	{
		// The dialog closes only when applyChanges reports success.
		if (applyChanges()) {
			setVisible(false);
			dispose();
		}
	}
	
	/**
	 * Registers a listener for the check boxes, radio buttons, button
	 * and combo boxes.
	 */
	protected void addListeners()
	{
		// The three visibility check boxes go to both this dialog and the preview pane; the
		// title-slide box, radio buttons and combos go only to the dialog, and todayDateCombo gets
		// no listener.
		dateCheckBox.addItemListener(this);
		dateCheckBox.addItemListener(previewPane);
		slideNumberCheckBox.addItemListener(this);
		slideNumberCheckBox.addItemListener(previewPane);
		footerCheckBox.addItemListener(this);
		footerCheckBox.addItemListener(previewPane);
		dontShowTitleSlideCheckBox.addItemListener(this);
		autoUpdateRadio.addItemListener(this);
		fixedDateRadio.addItemListener(this);
		applyAllButton.addActionListener(this);
		
		languageCombo.addItemListener(this);
		calendarTypeCombo.addItemListener(this);
	}

	/**
	 * Looks up the dialog's controls and creates the preview pane.
	 */
	protected void initControls()
	{
		// The identifiers name controls in the layout loaded by loadResources.
		dateCheckBox = (TFCheckBox) getControl("IDC_DLG_DATEANDTIME");
		slideNumberCheckBox = (TFCheckBox) getControl("IDC_DLG_SLIDE_NUMBER");
		footerCheckBox = (TFCheckBox) getControl("IDC_DLG_FOOTER");
		dontShowTitleSlideCheckBox = (TFCheckBox) getControl("IDC_DONT_SHOW_TITLESLIDE");
		
		todayDateCombo = (TFComboBox) getControl("IDC_DLG_TODAYDATE_COMBO");
		
		initLanguageCombo();
		
		calendarTypeCombo = (TFComboBox) getControl("IDC_DLG_TODAYDATE_CALENDARTYPE");
		
		autoUpdateRadio = (JRadioButton) getControl("IDC_DLG_UPDATE_AUTO");
		fixedDateRadio = (JRadioButton) getControl("IDC_DLG_DATE_FIXED");
		
		fixedTextField = (JTextField) getControl("IDC_DLG_FIXED_STRING");
		footerTextField = (JTextField) getControl("IDC_DLG_FOOTER_STRING");
		
		applyAllButton = (JButton) getControl("IDC_DLG_APPLY_ALL_BUTTON");
		
		// The preview pane is placed inside the panel the layout reserves for it.
		JPanel previewPanel = (JPanel) getControl("IDC_DLG_H_F_PREVIEW");
		previewPane = new HeaderFooterPreviewPane();
		previewPanel.add(previewPane);
		
		calendarHelper = new CalendarHelper(2);
		
		
		// Reads showApplication, which initialize() assigns only when the application is a
		// ShowApplication.
		if (showApplication.getDocument().isReadOnly())
		{
			// Only OK is disabled for a read-only document; Apply All stays enabled.
			okButton.setEnabled(false);
		}
		
		hideLocalePanel();
	}
	protected void layoutControls()
	{
		
	}
	
	/**
	 * When new settings are applied, then apply it to the all slides of
	 * document.
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Base handling runs for every action event; the code below acts only on applyAllButton.
		super.actionPerformed(event);
		
		if(! (application instanceof ShowApplication)) {
			return;
		}
		
		ShowApplication app = (ShowApplication)application;
		
		ShowDocument doc = app.getDocument();
		
		if(event.getSource() == applyAllButton) {
			
			HeaderFooterSettings newSettings = createSettingsFromControls();
			// With a slide baseline, the settings are written to all slides even when the controls
			// are unchanged.
			if (isChanged(headerFooterSettings, newSettings) || fromExistingSettings) {
				app.getUndoSupport().beginUpdate();
				
				ShowCompoundEdit compound = new ShowCompoundEdit(app);
				
				// The document-level edit records the document's own settings as the old value,
				// not the slide baseline held in headerFooterSettings.
				compound.addEdit(new HeaderFooterEdit(app,
					doc.getHeaderFooterSettings(), //old
					newSettings,
					doc.isHiddenOnTitleSlide(),
					dontShowTitleSlideCheckBox.isSelected()));
				
				doc.setHeaderFooterSettings(newSettings);
				
				// Each slide gets an edit with its current settings as the old value and null as
				// the new one; these are recorded before clearSlideSettings below drops them, so
				// undo can bring them back.
				ArrayList list = doc.getSlides();
				for(int i=0;i<list.size();i++){
					Slide slide = (Slide) list.get(i);
					compound.addEdit(new HeaderFooterEdit(app, slide.getHeaderFooterSettings(), null, slide));
				}
				// The compound edit is closed before it is posted to the undo support.
				compound.end();
				
				doc.clearSlideSettings();
				
				app.getUndoSupport().postEdit(compound);
				
				// Fields are updated on the master of the current slide, since the settings now
				// live at document level.
				FieldUpdater.update(doc.getMaster(doc.getCurrentSlide()));
				
				if(doc.isHiddenOnTitleSlide() != dontShowTitleSlideCheckBox.isSelected()) {
					doc.setHiddenOnTitleSlide(dontShowTitleSlideCheckBox.isSelected());
				}
	
				app.getEditor().getSlideView().refreshAll();					
				app.getUndoSupport().endUpdate();
			}
			// The repaint and close happen whether or not anything was applied.
			app.repaint();
			setVisible(false);
			dispose();
		}
	}
	
	/**
	 * @return an instance of HeaderFooterSettings that mirrors the choices made in this
	 *         dialog.
	 */
	private HeaderFooterSettings createSettingsFromControls()
	{
		HeaderFooterSettings newSettings = new HeaderFooterSettings();
		
		newSettings.setFixedDateText(fixedTextField.getText());
		
		newSettings.setFooterVisible(footerCheckBox.isSelected());
		// An unchecked footer stores null instead of whatever text is in the field, so leftover
		// text does not make the settings differ.
		if (footerCheckBox.isSelected()) {
			newSettings.setFooterText(footerTextField.getText());
		} else {
			newSettings.setFooterText(null);
		}
		
		newSettings.setDateVisible(dateCheckBox.isSelected());
		newSettings.setAutoUpdate(autoUpdateRadio.isSelected());
		newSettings.setFixedDate(fixedDateRadio.isSelected());
		
		// The fixed date text likewise becomes null unless the fixed-date radio is selected.
		if(fixedDateRadio.isSelected()) {
			newSettings.setFixedDateText(fixedTextField.getText());
		} else {
			newSettings.setFixedDateText(null);
		}
		
		// The combo index is turned into a date format value; initValues maps it back with
		// DateFormatUtil.getFormatIndex.
		newSettings.setDateFormat(DateFormatUtil.getDateFormat(todayDateCombo.getSelectedIndex()));
		
		newSettings.setSlideNumberVisible(slideNumberCheckBox.isSelected());
		
		return newSettings;
	}
	
	/**
	 * Loads the dialog layout.
	 */
	protected void loadResources()
	{
		setResourceClassLoader(getClass().getClassLoader());
		loadLayout(ShowUtils.getResourcePath()+"resources/HeaderFooterDlg.ui", ShowResources.getBundle());
	}
	
	/**
	 * Initialize the language combo box.
	 */
	private void initLanguageCombo()
	{
		languageCombo = (TFComboBox) getControl("IDC_DLG_TODAYDATE_LANGUAGE");
		// The model's items are LanguageItem objects, as the cast in initValues expects.
		languageCombo.setModel(new DefaultComboBoxModel(LanguageList.getLanguages()));
	}
	
	/**
	 * Hide the locale setting panel.
	 */
	private void hideLocalePanel()
	{
		JPanel localePanel = (JPanel) getControl("IDC_DLG_LOCALE_PANEL");
		localePanel.setEnabled(false);
		localePanel.setVisible(false);
	}
	
	/**
	 * Fills the controls from the current header/footer settings.
	 */
	protected void initValues()
	{
		// A slide, when present, provides the baseline; otherwise the document-wide settings are
		// shown.
		if(document.getCurrentSlide() == null) {
			// if current slide does not have header/footer setting, show 
			// the document header/footer setting.
			
			headerFooterSettings = document.getHeaderFooterSettings();
			
		} else {
			headerFooterSettings = document.getCurrentSlide().getSettings();
			
			fromExistingSettings = true;
		}
		
		dateCheckBox.setSelected(headerFooterSettings.isDateVisible());
		fixedTextField.setText(headerFooterSettings.getFixedDateText());;
		
		slideNumberCheckBox.setSelected(headerFooterSettings.isSlideNumberVisible());
		
		footerCheckBox.setSelected(headerFooterSettings.isFooterVisible());
		footerTextField.setText(headerFooterSettings.getFooterText());
		
		// Exactly one radio is selected: auto-update when the flag is set, fixed date otherwise.
		if(headerFooterSettings.isAutoUpdate()) {
			autoUpdateRadio.setSelected(true);
		} else {
			fixedDateRadio.setSelected(true);
		}
		
		// The preview is set straight from the baseline rather than relying on check box events.
		previewPane.setOptions(headerFooterSettings.isDateVisible(),
				headerFooterSettings.isFooterVisible(),
				headerFooterSettings.isSlideNumberVisible());
		
		// The language id comes from the current locale; if no combo item has that id, the combo
		// selection is left as it was.
		int systemLcId =
				DateFormatUtil.getLanguageId(
						LocaleUtil.getLanguage(LocaleManager.getLocale()));
		
		for ( int i = 0 ; i < languageCombo.getItemCount() ; i++ ) {
			if ( ((LanguageItem)languageCombo.getItemAt(i)).getLanguageId() == systemLcId ) {
				languageCombo.setSelectedIndex(i);
				break;
			}
		}
		
		// The language combo stays disabled whatever language was matched.
		languageCombo.setEnabled(false);
		
		// These calls bring the enabled state of dependent controls into line with the check
		// boxes, which matters because setSelected fires no item event when the state is
		// unchanged.
		onCheckBoxChanged(dateCheckBox);
		onCheckBoxChanged(slideNumberCheckBox);
		onCheckBoxChanged(footerCheckBox);
		
		// Calendar types are filled first, and updateDateFormats then receives the same calendar
		// type combo to build the date format list.
		calendarHelper.updateCalendarTypes(todayDateCombo, languageCombo, calendarTypeCombo, (JComponent)getControl("IDC_DLG_CALENDARTYPE"));
		calendarHelper.updateDateFormats(todayDateCombo, languageCombo, calendarTypeCombo);
		
		// A stored format at or past the item count falls back to the first item; for example, a
		// stored value of 5 with three formats listed selects index 0.
		if(headerFooterSettings.getDateFormat() >= todayDateCombo.getItemCount()) {
			todayDateCombo.setSelectedIndex(0);
		} else {
			int formatIndex = DateFormatUtil.getFormatIndex(headerFooterSettings.getDateFormat(), systemLcId);
			todayDateCombo.setSelectedIndex(formatIndex);
		}
		
		// The title-slide check box mirrors the document flag, which isChanged later compares
		// against.
		dontShowTitleSlideCheckBox.setSelected(document.isHiddenOnTitleSlide());
		
		collectControls();
	}
	
	/**
	 * Registers the dialog's controls in display order.
	 */
	private void collectControls()
	{
		// The list holds the okButton and cancelButton from DialogBase but leaves out
		// languageCombo and calendarTypeCombo.
		java.util.List list = new ArrayList();
		list.add(dateCheckBox);
		list.add(autoUpdateRadio);
		list.add(todayDateCombo);
		list.add(fixedDateRadio);
		list.add(fixedTextField);
		list.add(slideNumberCheckBox);
		list.add(footerCheckBox);
		list.add(footerTextField);
		list.add(dontShowTitleSlideCheckBox);
		list.add(applyAllButton);
		list.add(okButton);
		list.add(cancelButton);
		
		ComponentUtil.registerControls(this, list);
	}
	
	private void placeholder()
	{}
	
	/**
	 * Register controls with listeners
	 */
	protected void registerListeners()
	{
		dateCheckBox.addItemListener(this);
		dateCheckBox.addItemListener(previewPane);
		slideNumberCheckBox.addItemListener(this);
		slideNumberCheckBox.addItemListener(previewPane);
		footerCheckBox.addItemListener(this);
		footerCheckBox.addItemListener(previewPane);
		dontShowTitleSlideCheckBox.addItemListener(this);
		autoUpdateRadio.addItemListener(this);
		fixedDateRadio.addItemListener(this);
		applyAllButton.addActionListener(this);
		
		languageCombo.addItemListener(this);
		calendarTypeCombo.addItemListener(this);
	}
	
	/**
	 * Lets us know if the controls have changed the settings or not. In the end, if nothing has changed,
	 * then the new settings can be thrown out.
	 * 
	 * @param oldSettings
	 * @param newSettings
	 * @return true if the settings are different, false, if they are the same
	 */
	private boolean isChanged(HeaderFooterSettings oldSettings, HeaderFooterSettings newSettings) {
		// Changed means the settings differ by HeaderFooterSettings.equals or the title-slide
		// check box differs from the document flag; equal settings with a toggled check box still
		// count as a change.
		if (oldSettings.equals(newSettings)
				&& document.isHiddenOnTitleSlide() == dontShowTitleSlideCheckBox.isSelected()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Check if "Don't Show Title Slide" use checkbox is changed.
	 */
	private boolean isDontShowTitleChanged() {
		if(document.isHiddenOnTitleSlide() != dontShowTitleSlideCheckBox.isSelected()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Responds to change events
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// Selection and deselection events both arrive here; the handlers read each control's
		// current state rather than the event's state.
		Object source = e.getSource();
		if ( source == languageCombo ) {
			calendarHelper.updateCalendarTypes(todayDateCombo, languageCombo, calendarTypeCombo, (JComponent)getControl("IDC_DLG_CALENDARTYPE"));
		} else if ( source == calendarTypeCombo ) {
			calendarHelper.updateDateFormats(todayDateCombo, languageCombo, calendarTypeCombo);
		} else if ( source instanceof TFCheckBox ) {
			onCheckBoxChanged(source);
		} else if ( source instanceof JRadioButton ) {
			onRadioChanged(source);
		}
	}
	
	/**
	 * When a checkbox is changed for an item, enable or disable that item's controls as appropriate
	 * 
	 * @param checkBox
	 */
	private void onCheckBoxChanged(Object checkBox)
	{
		// Checking the date box re-runs the selected radio's handler, so the date format combo,
		// calendar combo and fixed text field regain the enabled state that radio calls for.
		if(checkBox == dateCheckBox) {
			if(dateCheckBox.isSelected()) {
				autoUpdateRadio.setEnabled(true);
				fixedDateRadio.setEnabled(true);
					if(autoUpdateRadio.isSelected()) {
						onRadioChanged(autoUpdateRadio);
					} else if(fixedDateRadio.isSelected()) {
						onRadioChanged(fixedDateRadio);
					}
			} else {
				// Unchecking disables every date control, including languageCombo, which the
				// branch above never re-enables.
				autoUpdateRadio.setEnabled(false);
				fixedDateRadio.setEnabled(false);
				todayDateCombo.setEnabled(false);
				languageCombo.setEnabled(false);
				calendarTypeCombo.setEnabled(false);
				fixedTextField.setEnabled(false);
			}
		} else if(checkBox == slideNumberCheckBox) {}
		else if(checkBox == footerCheckBox) {
			if(footerCheckBox.isSelected()) {
				footerTextField.setEnabled(true);
				// Focus moves to the footer field whenever this runs with the box checked,
				// including the call from initValues.
				footerTextField.grabFocus();
			} else {
				footerTextField.setEnabled(false);
			}
		} else if(checkBox == dontShowTitleSlideCheckBox) {}
	}
	
	/**
	 * When a radio button is changed for an item, enable or disable the other items's controls as appropriate
	 * 
	 * @param radio
	 */
	private void onRadioChanged(Object radio)
	{
		// Only the selected button acts; a deselection event changes nothing here.
		if(radio == autoUpdateRadio) {
			if(autoUpdateRadio.isSelected()) {
				todayDateCombo.setEnabled(true);
				calendarTypeCombo.setEnabled(true);
				((JComponent)getControl("IDC_DLG_CALENDARTYPE")).setEnabled(true);
				// Switching to auto-update rebuilds the calendar types and date formats from the
				// current combos.
				calendarHelper.updateCalendarTypes(todayDateCombo, languageCombo, calendarTypeCombo, (JComponent)getControl("IDC_DLG_CALENDARTYPE"));
				calendarHelper.updateDateFormats(todayDateCombo, languageCombo, calendarTypeCombo);
				fixedTextField.setEnabled(false);
			}
		} else if(radio == fixedDateRadio) {
			if(fixedDateRadio.isSelected()) {
				// Fixed-date mode enables only the text field and disables the date format and
				// calendar controls.
				fixedTextField.setEnabled(true);
				todayDateCombo.setEnabled(false);
				calendarTypeCombo.setEnabled(false);
				((JComponent)getControl("IDC_DLG_CALENDARTYPE")).setEnabled(false);
				fixedTextField.grabFocus();
			}
		}
	}
	
	/**
	 * A class to give a small preview of where the header and footer will be.
	 * 
	 */
	class HeaderFooterPreviewPane extends JPanel implements ItemListener
	{
		/** The actual width of the preview pane */
		private static final short PREVIEW_WIDTH = 100;
		/** The actual height of the preview pane */
		private static final short PREVIEW_HEIGHT = 100;
		/** Indicates that the date should be shown */
		private boolean showDate;
		/** Indicates that the footer text should be shown */
		private boolean showFooter;
		/** Indicates that the slide number should be shown */
		private boolean showSlideNumber;
		
		/**
		 * Set the options
		 * 
		 * @param includeDate
		 * @param includeFooter
		 * @param includeSlideNumber
		 */
		public void setOptions( boolean includeDate, boolean includeFooter, boolean includeSlideNumber )
		{
			showDate = includeDate;
			showFooter = includeFooter;
			showSlideNumber = includeSlideNumber;
		}
		
		/**
		 * The preferred size is fixed at 100 by 100 pixels, matching the coordinates used in
		 * paintComponent.
		 */
		public Dimension getPreferredSize()
		{
			return new Dimension(PREVIEW_WIDTH, PREVIEW_HEIGHT);
		}
		
		/**
		 * Both alignments are 0.5, which centers the pane in a parent whose layout uses component
		 * alignment.
		 */
		public float getAlignmentX()
		{
			return 0.5f;
		}
		
		public float getAlignmentY()
		{
			return 0.5f;
		}
		
		public HeaderFooterPreviewPane()
		{
			setBorder(BorderFactory.createLoweredBevelBorder());
		}
		
		/**
		 * Registered on the three visibility check boxes; each event updates the matching flag,
		 * and any other source only triggers a repaint.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			Object source = e.getSource();
			
			if ( source == dateCheckBox ) {
				showDate = dateCheckBox.isSelected();
			} else if ( source == footerCheckBox ) {
				showFooter = footerCheckBox.isSelected();
			} else if ( source == slideNumberCheckBox ) {
				showSlideNumber = slideNumberCheckBox.isSelected();
			}
			
			repaint();
		}
		
		protected void paintComponent(Graphics g1)
		{
			super.paintComponent(g1);
			
			Graphics2D g = (Graphics2D) g1;
			Color c = g.getColor();
			g.setColor(Color.WHITE);
			// The white fill starts one pixel in and covers 97 by 96 pixels, leaving the bevel
			// border visible.
			g.fillRect(1, 1, PREVIEW_WIDTH - 3, PREVIEW_HEIGHT - 4);
			g.setColor(c);
			
			// Dashes are 3 pixels on and 3 off, used for the two placeholder rectangles above the
			// footer row.
			BasicStroke dashedStroke =
					new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 1.0f,
							new float[] { 3.0f, 3.0f }, 0.0f);
			
			Stroke s = g.getStroke();
			
			g.setStroke(dashedStroke);
			
			// The first rectangle spans y 6 to 19 and the second y 22 to 73, leaving the row from
			// y 76 for the footer slots.
			g.drawRect(6, 6, 88, 13);
			g.drawRect(6, 22, 88, 51);
			
			g.setStroke(s);
			
			// A shown item is drawn with a 2-pixel stroke at y 77 with height 5, and a hidden one
			// with the thin stroke at y 76 with height 6, so both end at y 82.
			if ( showDate ) {
				g.setStroke(new BasicStroke(2.0f));
				g.drawRect(6, 77, 20, 5);
				
				g.setStroke(s);
			} else {
				g.drawRect(6, 76, 20, 6);
			}
			
			// The footer slot spans x 35 to 65, between the date slot (x 6 to 26) and the slide
			// number slot (x 74 to 94).
			if ( showFooter ) {
				g.setStroke(new BasicStroke(2.0f));
				g.drawRect(35, 77, 30, 5);
				
				g.setStroke(s);
			} else {
				g.drawRect(35, 76, 30, 6);
			}
			
			if ( showSlideNumber ) {
				g.setStroke(new BasicStroke(2.0f));
				g.drawRect(74, 77, 20, 5);
				
				g.setStroke(s);
			} else {
				g.drawRect(74, 76, 20, 6);
			}
		}
	}
}
