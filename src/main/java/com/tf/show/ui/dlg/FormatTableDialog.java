/*
 * Shows a tabbed dialog that edits the border, fill and text-box settings of the shapes selected
 * in the active show editor's document. loadFromSelection fills the widgets from that selection
 * while ready is false. Afterwards the listener classes write partial FillFormat and TextBoxFormat
 * objects into the properties map, and the typed margins into margins. The Preview button and
 * applyChanges push those properties onto every selected shape through recordUndo, which brackets
 * each pass in the document's UndoRecorder and gathers the edits into one ShowCompoundEdit that
 * Cancel undoes. Border choices travel separately, through the preview pane's border map.
 */
package com.tf.show.ui.dlg;

import com.tf.common.awt.GraphicsUtil;
import com.tf.common.control.SelectableLabel;
import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFColorChooser;
import com.tf.common.control.TFSpinControl;
import com.tf.common.control.laf.TFTheme;
import com.tf.common.dlg.BaseDialog;
import com.tf.common.swing.IconLoader;
import com.tf.common.swing.TFUIManager;
import com.tf.common.util.PlatformUtil;
import com.tf.drawing.BorderFormat;
import com.tf.drawing.ColorFormat;
import com.tf.drawing.DrawingDocument;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.PrototypeStyle;
import com.tf.drawing.SelectionInfo;
import com.tf.drawing.ShapeList;
import com.tf.drawing.TextBoxFormat;
import com.tf.drawing.handler.ShapeChangeEvent;
import com.tf.drawing.ui.LineWidthUtil;
import com.tf.drawing.ui.StyleComboBox;
import com.tf.drawing.ui.dlg.FillComparator;
import com.tf.drawing.ui.dlg.PanelStyler;
import com.tf.drawing.ui.dlg.UnitConverter;
import com.tf.drawing.ui.eb;
import com.tf.drawing.undo.UndoRecorder;
import com.tf.drawing.util.ColorChooserUtil;
import com.tf.drawing.util.SpinUtil;
import com.tf.show.ShowApp;
import com.tf.show.action.drawing.FillColorAction;
import com.tf.show.documentview.editor.ShowEditorDocument;
import com.tf.show.table.TableShape;
import com.tf.show.ui.ShowEditor;
import com.tf.show.undo.ShowCompoundEdit;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.common.ResourceContext;
import com.tf.showviewer.util.ResourcePaths;
import com.tf.showviewer.util.ShowDialogUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class FormatTableDialog extends BaseDialog implements KeyListener {
	/**
	 *  Margin point which will not be set to de propertyMap.
	 */
	private static final int UNSET_MARGIN = Integer.MIN_VALUE;

	/**
	 * Number of style icons loaded from the strip image and shown in the border style list;
	 * setupBorderStyles indexes icons[0..ICON_COUNT-1], so the loader must return at least this
	 * many.
	 */
	private static final int ICON_COUNT = 10;
	private static final Dimension ICON_SIZE = new Dimension(100, 18);
	
	/**
	 * A separate Dimension given to each BorderStyleRenderer as its preferred size, while
	 * ICON_SIZE itself feeds the icon loader.
	 */
	private static final Dimension ICON_SIZE_COPY = new Dimension(ICON_SIZE.width, ICON_SIZE.height);

	/**
	 * Handed out by getEmptyInsets; the text-box listener stores it as a marker, and applyMargins
	 * replaces it with real insets per shape.
	 */
	private static final Insets EMPTY_INSETS = new Insets(0, 0, 0, 0);

	private DrawingDocument doc;
	private ShowEditor showEditor;
	private UnitConverter unitConverter;

	private ShapeList selection;
	/**
	 * Margins in internal units (spin values go through fromUnit before landing here);
	 * loadFromSelection resets all four sides to UNSET_MARGIN.
	 */
	private Insets margins;
	/**
	 * Null after each loadFromSelection; created by the first recordUndo and then reused, so every
	 * Preview plus the final apply end up in one compound edit.
	 */
	private ShowCompoundEdit undoEdit;
	
	// client properties 
	private Hashtable properties;

	/**
	 * Kept false while loadFromSelection sets widgets in code, so the listeners ignore the events
	 * this causes instead of storing them as user choices.
	 */
	private boolean ready;

	// widgets
	private JTabbedPane tabbedPane;

	private JScrollPane borderStyleScroll;
	private JList borderStyleList;
	private TFColorChooser borderColorChooser;	
	private StyleComboBox borderWidthCombo;
	private JPanel borderPreviewPane;
	
	private FormatTablePreviewPane previewPane;
	
	private TFColorChooser fillColorChooser;
	private TFCheckBox semiTransparentCheck;
	
	private JComboBox textAlignmentCombo;
	private TFSpinControl marginLeftSpin;
	private TFSpinControl marginTopSpin;
	private TFSpinControl marginRightSpin;
	private TFSpinControl marginBottomSpin;

	private JButton previewButton;

	// cached class used to load the border style icons
	static Class rendererClass;

	// constructor
	public FormatTableDialog(ShowApp app) {
		super(app);
		initialize();
		// Closing the window only hides it; onOk and onCancel are the paths that also dispose it.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		ShowDialogUtil.registerDialog((IShowApplication) application, this);
	}

	// initialize
	protected void initialize() {
		// Assigned before super.initialize() so that doc is already set for any setup step run
		// from there; setupBorderStyles and setupFillPane both read doc's prototype style.
		showEditor = (ShowEditor) ((IShowApplication) application).getActiveEditor();
		doc = showEditor.getDocument();

		super.initialize();
	}

	// load resources
	protected void loadResources() {
		ClassLoader loader = this.getClass().getClassLoader();
		setResourceClassLoader(loader);

		// The widget layout comes from this UI file; bindControls looks its controls up by their
		// IDC_ names.
		String fileName = ResourcePaths.getResourcePath() + "resources/FormatTableDlg.ui";
		loadUI(fileName, ResourceContext.getDefault());
	}

	// bind controls
	protected void bindControls() {
		// tabbed pane
		tabbedPane = (JTabbedPane) getControl("IDC_DLG_FORMATTABLE_TABBEDPANE");
		
		// border tab
		borderStyleScroll = (JScrollPane) getControl("IDC_DLG_FORMATTABLE_BORDERSSTYLE");
		borderColorChooser = (TFColorChooser) getControl("IDC_DLG_FORMATTABLE_BORDERSCOLOR");
		borderWidthCombo = (StyleComboBox) getControl("IDC_DLG_FORMATTABLE_BORDERSWIDTH");
		borderPreviewPane = (JPanel) getControl("IDC_DLG_FORMATTABLE_BORDERSPREVIEW_PANE");
		
		// border style list
		borderStyleList = new JList();
		// border preview pane
		previewPane = new FormatTablePreviewPane(this);
		
		// fill tab
		fillColorChooser = (TFColorChooser) getControl("IDC_DLG_FORMATTABLE_FILLCOLOR");
		semiTransparentCheck = (TFCheckBox) getControl("IDC_DLG_FORMATTABLE_FILLCHECK_SEMITRANSPARENT");

		// text box tab
		textAlignmentCombo = (JComboBox) getControl("IDC_DLG_FORMATTABLE_TEXTALIGNMENT");
		marginLeftSpin = (TFSpinControl) getControl("IDC_DLG_FORMATTABLE_MARGINLEFT");
		marginTopSpin = (TFSpinControl) getControl("IDC_DLG_FORMATTABLE_MARGINTOP");
		marginRightSpin = (TFSpinControl) getControl("IDC_DLG_FORMATTABLE_MARGINRIGHT");
		marginBottomSpin = (TFSpinControl) getControl("IDC_DLG_FORMATTABLE_MARGINBOTTOM");
		
		// preview button
		previewButton = (JButton) getControl("IDC_PREVIEWBUTTON");
	}

	// set up components
	protected void setupComponents() {
		// The three tab setups come before the macOS restyling below, which walks every page
		// component of the tabbed pane.
		setupBorderStyles();
		setupFillPane();
		setupTextBox();
		// Only on macOS with a custom theme, each JComponent tab page is styled and made opaque
		// with the theme colour.
		if(PlatformUtil.isMacOS() && TFUIManager.isCustomTheme()) {
			for(int i=0; i<tabbedPane.getComponentCount(); i++) {
				Component c = tabbedPane.getComponentAt(i);
				if(c instanceof JComponent) {
					JComponent comp = (JComponent) c;
					
					PanelStyler.applyStyle(comp);
					comp.setOpaque(true);
					comp.setBackground(TFTheme.getColor(1));
				}
			}
		}
	}

	// initialize plain properties
	protected void initProperties() {
		// A fresh map per dialog; loadFromSelection later empties it through clearProperties
		// rather than replacing it.
		properties = new Hashtable();
	}

	/**
	 * setup border styles
	 */
	private void setupBorderStyles() {
		//
		// use composite-image-icon
		//
		String iconFile = ResourcePaths.getImagePath(false) + "table/icons_borderstyle.png";
		// The class is loaded once and kept in a static field shared by every dialog instance;
		// loadClass turns a missing class into NoClassDefFoundError.
		if (rendererClass == null) {
			rendererClass = FormatTableDialog.loadClass("com.tf.drawing.ui.eb");
		}
		Icon[] icons = IconLoader.loadIcons(iconFile, rendererClass, ICON_COUNT, 1, ICON_SIZE.width, ICON_SIZE.height);

		// List entries are the Icon objects themselves, so a selected index equals the border
		// style index read by buildFormat.
		DefaultListModel listModel = new DefaultListModel();
		for (int i = 0; i < ICON_COUNT; i++) {
			listModel.addElement(icons[i]);
		}
		// set
		borderStyleList.setModel(listModel);
		// One renderer instance draws every cell; see BorderStyleRenderer for the focus outline.
		borderStyleList.setCellRenderer(new BorderStyleRenderer());

		borderStyleScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		borderStyleScroll.setViewportView(borderStyleList);

		borderColorChooser.setPaletteMode(10);
		borderColorChooser.setAutomaticMode(8);
		borderColorChooser.setCustomMode(9);

		borderColorChooser.setDefaultColor(doc.getPrototypeStyle().getDefaultColor(1));
		eb widthRenderer = eb.create("LINESTYLE", getDocument(), borderWidthCombo);
		widthRenderer.setColumnCount(4);
		borderWidthCombo.setStyleRenderer(widthRenderer);

		// set up preview pane
		borderPreviewPane.setBorder(BorderFactory.createEtchedBorder());
		// The preview pane is created in bindControls and added here into the etched container
		// from the UI file.
		borderPreviewPane.add(previewPane);
	}

	private void setupFillPane() {
		// setup combos
		fillColorChooser.setPaletteMode(107);
		fillColorChooser.setAutomaticMode(1);
		fillColorChooser.setCustomMode(9);
		fillColorChooser.setDefaultColor(doc.getPrototypeStyle().getDefaultColor(4));
		fillColorChooser.setNoneEnabled(true);
		// Tri-state lets the check show 0 (off), 1 (on) or 2 (mixed), the three states
		// loadFillPane sets and the fill listener reads.
		semiTransparentCheck.setTriState(true);
	}

	private void setupTextBox() {
		// setup text alignment combo
		Vector aligns = new Vector();
		aligns.add(getString("IDS_DLG_FORMATTABLE_TEXTALIGNMENT_ITEM_TOP"));
		aligns.add(getString("IDS_DLG_FORMATTABLE_TEXTALIGNMENT_ITEM_MIDDLE"));
		aligns.add(getString("IDS_DLG_FORMATTABLE_TEXTALIGNMENT_ITEM_BOTTOM"));
		aligns.add(getString("IDS_DLG_FORMATTABLE_TEXTALIGNMENT_ITEM_TOPCENTERED"));
		aligns.add(getString("IDS_DLG_FORMATTABLE_TEXTALIGNMENT_ITEM_MIDDLECENTERED"));
		aligns.add(getString("IDS_DLG_FORMATTABLE_TEXTALIGNMENT_ITEM_BOTTOMCENTERED"));
		// The item order matters: the combo index is used directly as the text anchor value, both
		// when loading and in the text-box listener.
		textAlignmentCombo.setModel(new DefaultComboBoxModel(aligns));

		// setup margins
		SpinnerNumberModel leftModel = new SpinnerNumberModel(0.00, 0.0, 99.99, 0.05);
		SpinnerNumberModel topModel = new SpinnerNumberModel(0.00, 0.0, 99.99, 0.05);
		SpinnerNumberModel rightModel = new SpinnerNumberModel(0.00, 0.0, 99.99, 0.05);
		SpinnerNumberModel bottomModel = new SpinnerNumberModel(0.00, 0.0, 99.99, 0.05);
		SpinUtil.setFractionDigits(marginLeftSpin, 2, false);
		SpinUtil.setModel(marginLeftSpin, leftModel);
		SpinUtil.setFractionDigits(marginTopSpin, 2, false);
		SpinUtil.setModel(marginTopSpin, topModel);
		SpinUtil.setFractionDigits(marginRightSpin, 2, false);
		SpinUtil.setModel(marginRightSpin, rightModel);
		SpinUtil.setFractionDigits(marginBottomSpin, 2, false);
		SpinUtil.setModel(marginBottomSpin, bottomModel);
	}

	// add listeners
	protected void addListeners() {
		// listener object
		FormatTableFillPaneListener fillListener = new FormatTableFillPaneListener(this);
		FormatTableTextBoxPaneListener textBoxListener = new FormatTableTextBoxPaneListener(this);
		CommonDialogListener commonListener = new CommonDialogListener(this);
		// color choosers
		fillColorChooser.addItemListener(fillListener);
		// check-box
		semiTransparentCheck.addActionListener(fillListener);
		// combo-box
		textAlignmentCombo.addItemListener(textBoxListener);
		// spinner
		marginLeftSpin.addSpinListener(textBoxListener);
		marginTopSpin.addSpinListener(textBoxListener);
		marginRightSpin.addSpinListener(textBoxListener);
		marginBottomSpin.addSpinListener(textBoxListener);
		// spin control
		ShowDialogUtil.installKeyListener(marginLeftSpin, this);
		ShowDialogUtil.installKeyListener(marginTopSpin, this);
		ShowDialogUtil.installKeyListener(marginRightSpin, this);
		ShowDialogUtil.installKeyListener(marginBottomSpin, this);
		
		// Preview
		previewButton.setActionCommand(CommonDialogListener.PREVIEW_COMMAND);
		// The Preview button shares CommonDialogListener, which reacts only to PREVIEW_COMMAND.
		previewButton.addActionListener(commonListener);
	}

	/**
	 * Load selection and update. This method makes properties map.
	 */
	public void loadFromSelection() {
		// The selection is captured once here and is what applyProperties later changes, even if
		// the document selection moves afterwards.
		selection = getFillSelection();
		margins = new Insets(UNSET_MARGIN, UNSET_MARGIN, UNSET_MARGIN, UNSET_MARGIN);
		// Dropping the old compound edit means Cancel undoes only what was applied after this
		// load.
		undoEdit = null;
		// make properties
		clearProperties();
		// ready stays false across all three loads so no listener records the loaded values; it
		// turns true only after the last widget is set.
		ready = false;
		loadBorderPane();
		loadFillPane();
		loadTextBox();
		ready = true;
	}

	// load border pane
	private void loadBorderPane() {
		// load from preset
		PrototypeStyle prototypeStyle = doc.getPrototypeStyle();
		SelectionInfo selectionInfo = doc.getSelectionInfo();
		if (prototypeStyle != null) {
			prototypeStyle.applyTo(borderColorChooser, selectionInfo);
		}
		// Syncs the chooser's transparency with whatever colour the prototype style selected.
		borderColorChooser.setTransparency(borderColorChooser.transparencyOf(borderColorChooser.getSelectedColor()));

		// The border tab always resets to these default indexes (first style, colour entry 2,
		// width style 3), whatever the selection holds.
		borderStyleList.setSelectedIndex(0);
		borderColorChooser.setSelectedIndex(2);
		borderWidthCombo.selectStyle(3);

		previewPane.update();
	}

	// load fill pane
	private void loadFillPane() {
		// load from preset
		PrototypeStyle prototypeStyle = doc.getPrototypeStyle();
		SelectionInfo selectionInfo = doc.getSelectionInfo();
		if (prototypeStyle != null) {
			prototypeStyle.applyTo(fillColorChooser, selectionInfo);
		}
		// init
		fillColorChooser.setTransparency(fillColorChooser.transparencyOf(fillColorChooser.getSelectedColor()));
		// load from selection
		if (selection == null || selection.getCount() < 1) {
			return;
		}
		// load
		DrawingShape primeShape = selection.getShape(0);
		FillFormat planeFillProps = primeShape.getFillFormat();
		// shape type 75 without an own fill property works on a copy
		if (primeShape.getShapeType() == 75 && !primeShape.hasProperty(DrawingShape.FILL_FORMAT)) {
			planeFillProps = planeFillProps.copy();
			planeFillProps.setFilled(false);
		}
		Double alpha = Double.valueOf(planeFillProps.getOpacity());

		// find different
		for (int i = 1; i < selection.getCount(); i++) {
			DrawingShape shape = selection.getShape(i);
			FillFormat fillProps = shape.getFillFormat();
			if (shape.getShapeType() == 75 && !shape.hasProperty(DrawingShape.FILL_FORMAT)) {
				fillProps = fillProps.copy();
				fillProps.setFilled(false);
			}
			// cancel if
			if (planeFillProps != null && !FillComparator.isSame(planeFillProps, fillProps)) {
				planeFillProps = null;
			}
			// cancel if
			if (alpha != null && fillProps.getOpacity() != alpha.doubleValue()) {
				alpha = null;
			}
			// break if all different
			if (planeFillProps == null && alpha == null) {
				break;
			}
		}
		// set plane fill props here
		if (planeFillProps != null) {
			ColorChooserUtil.loadFill(fillColorChooser, planeFillProps, primeShape, doc);
		} else {
			// Index -1 leaves the chooser with no selection to show that the fills differ.
			fillColorChooser.setSelectedIndex(-1);
		}
		// transparent
		if (alpha != null) {
			// Transparency is a percentage rounded from opacity: alpha 0.5 gives 50 and checks the
			// box; alpha 1.0 or 0.996 rounds to 0 and unchecks it.
			int transparency = (int) Math.round(100.0 * (1.0 - alpha.doubleValue()));
			if (transparency > 0) {
				semiTransparentCheck.setState(1);
			} else {
				semiTransparentCheck.setState(0);
			}
		} else {
			semiTransparentCheck.setState(2);
		}
		// The chooser's transparency mirrors the check: 50 when checked, 0 when unchecked or
		// mixed.
		fillColorChooser.setTransparency(semiTransparentCheck.getState() == 1 ? 50 : 0);
		// set enabled
		updateFillEnabled();
	}

	/**
	 * The semi-transparent check is disabled when the chooser's fill type is -1, 0 or 102, and
	 * enabled for any other type.
	 */
	private void updateFillEnabled() {
		int fillType = fillColorChooser.getFillType();
		if (fillType != -1 && fillType != 0 && fillType != 102) {
			semiTransparentCheck.setEnabled(true);
		} else {
			semiTransparentCheck.setEnabled(false);
		}
	}

	// load text box
	private void loadTextBox() {
		// Units are set before any value is loaded, so the spins show converted margins in the
		// converter's current unit.
		updateMarginUnits();
		// selection
		ShapeList selection = getTextBoxSelection();
		// With no shapes or no text box format, margins stay all UNSET and the spins and combo are
		// left as they were.
		if (selection == null || selection.getCount() < 1) {
			return;
		}
		// prepare
		DrawingShape primeShape = selection.getShape(0);
		TextBoxFormat txbxProps = primeShape.getTextBoxFormat();
		if (txbxProps == null) {
			return;
		}
		// primary props
		int primeAnchor = txbxProps.getAnchor();
		Insets primeInsets = txbxProps.getInsets();
		margins.left = primeInsets.left;
		margins.top = primeInsets.top;
		margins.right = primeInsets.right;
		margins.bottom = primeInsets.bottom;
		// find different
		for (int i = 1; i < selection.getCount(); i++) {
			DrawingShape shape = selection.getShape(i);
			txbxProps = shape.getTextBoxFormat();
			if (txbxProps != null) {
				int anchor = txbxProps.getAnchor();
				Insets insets = txbxProps.getInsets();
				// cancel if differ
				if (anchor != primeAnchor) {
					primeAnchor = -1;
				}
				if (insets.left != primeInsets.left) {
					margins.left = UNSET_MARGIN;
				}
				if (insets.top != primeInsets.top) {
					margins.top = UNSET_MARGIN;
				}
				if (insets.right != primeInsets.right) {
					margins.right = UNSET_MARGIN;
				}
				if (insets.bottom != primeInsets.bottom) {
					margins.bottom = UNSET_MARGIN;
				}
			}
		}
		// selection
		if (primeAnchor >= textAlignmentCombo.getModel().getSize()) {
			primeAnchor = -1;
		}
		textAlignmentCombo.setSelectedIndex(primeAnchor);
		loadMarginLeft();
		loadMarginTop();
		loadMarginRight();
		loadMarginBottom();
	}

	private void updateMarginUnits() {
		int units = getUnitConverter().getUnit();
		SpinUtil.setUnit(marginLeftSpin, units);
		SpinUtil.setUnit(marginTopSpin, units);
		SpinUtil.setUnit(marginRightSpin, units);
		SpinUtil.setUnit(marginBottomSpin, units);
	}

	/**
	 * Each loadMargin method blanks its spin for an UNSET side, or else shows the side converted
	 * from internal units.
	 */
	private void loadMarginLeft() {
		if (margins.left == UNSET_MARGIN) {
			marginLeftSpin.setBlank(true);
		} else {
			double pl = getUnitConverter().toUnit(margins.left);
			marginLeftSpin.setDoubleValue(pl);
		}
	}

	private void loadMarginTop() {
		if (margins.top == UNSET_MARGIN) {
			marginTopSpin.setBlank(true);
		} else {
			double pt = getUnitConverter().toUnit(margins.top);
			marginTopSpin.setDoubleValue(pt);
		}
	}

	private void loadMarginRight() {
		if (margins.right == UNSET_MARGIN) {
			marginRightSpin.setBlank(true);
		} else {
			double pr = getUnitConverter().toUnit(margins.right);
			marginRightSpin.setDoubleValue(pr);
		}
	}

	private void loadMarginBottom() {
		if (margins.bottom == UNSET_MARGIN) {
			marginBottomSpin.setBlank(true);
		} else {
			double pb = getUnitConverter().toUnit(margins.bottom);
			marginBottomSpin.setDoubleValue(pb);
		}
	}

	/**
	 * Preview is enabled only when the preview pane holds border entries or the properties map is
	 * not empty; the null check covers calls made before bindControls.
	 */
	public void updatePreviewButton() {
		if (previewButton == null) {
			return;
		}
		Hashtable borderMap = previewPane.getBorderMap();
		boolean hasBorders = (borderMap != null && borderMap.size() > 0);
		boolean hasProperties = (properties != null && properties.size() > 0);
		previewButton.setEnabled(hasBorders || hasProperties);
	}

	/**
	 * get document
	 */
	public DrawingDocument getDocument() {
		return doc;
	}
	
	/**
	 * getUnitConverter
	 */
	private UnitConverter getUnitConverter() {
		// The converter is taken from the document on first use and cached for the dialog's
		// lifetime.
		if (unitConverter == null) {
			unitConverter = ((ShowEditorDocument) doc).getUnitConverter();
		}
		return unitConverter;
	}

	/**
	 * The fill and text-box tabs work on the same shape list, both from FillColorAction.
	 */
	private ShapeList getFillSelection() {
		return FillColorAction.getSelection(doc);
	}

	private ShapeList getTextBoxSelection() {
		return getFillSelection();
	}

	/**
	 * Returns the first TableShape in the sheet selection, or null when doc is null or no selected
	 * shape is a table.
	 */
	protected TableShape findTableShape() {
		if (doc == null) {
			return null;
		}
		SelectionInfo selections = doc.getSelectionInfo();
		
		ShapeList selshapes = selections.getSheetSelection().getShapes();
		if(selshapes.getCount() > 0) {
			Iterator it = selshapes.shapeIterator();
			while(it.hasNext()) {
				DrawingShape selshape = (DrawingShape)it.next();
				if(selshape instanceof TableShape) {
					return (TableShape)selshape;
				}
				
			}
		}
		return null;
	}

	/**
	 * Build format from UI components.
	 * 
	 * @return a format built from the UI components.
	 */
	public BorderFormat buildFormat() {
		// Combines the selected list index, the border colour and the width taken from the
		// selected width style into a new BorderFormat.
		int styleIndex = borderStyleList.getSelectedIndex();
		ColorFormat color = ColorChooserUtil.toColorFormat(borderColorChooser, doc);
		double width = LineWidthUtil.toWidth(borderWidthCombo.getSelectedStyle());
		BorderFormat format = new BorderFormat();
		format.setStyleIndex(styleIndex);
		format.setColor(color);
		format.setWidth(width);
		return format;
	}

	// get property
	private Object getProperty(Object key) {
		return properties.get(key);
	}

	// set property
	private void setProperty(Object key, Object prop) {
		// Every stored property re-checks whether Preview should be enabled.
		properties.put(key, prop);
		updatePreviewButton();
	}

	// clear properties
	private void clearProperties() {
		// Creates the map on first use, otherwise empties it; both paths refresh the Preview
		// button.
		if (properties == null) {
			properties = new Hashtable();
		} else {
			properties.clear();
		}
		updatePreviewButton();
	}

	/**
	 * Applies the properties once more, closes the compound edit and hands it to the editor's undo
	 * manager; recordUndo guarantees undoEdit is non-null by then.
	 */
	public boolean applyChanges() {
		recordUndo();
		undoEdit.end();
		showEditor.getUndoSupport().getUndoManager().addEdit(undoEdit);
		return true;
	}

	// undo changes
	protected boolean undoChanges() {
		// When something was applied, the whole compound edit is closed and undone, then listeners
		// are told the shapes changed; with nothing applied it just returns true.
		if(undoEdit != null) {
			undoEdit.end();
			undoEdit.undo();
			notifyChanged();
		}
		return true;
	}

	// apply and record
	private void applyAndRecord() {
		// Run by the Preview button; the change is applied and recorded, but the compound edit
		// stays open.
		recordUndo();
	}
	// record undo
	private void recordUndo() {
		// begin and end bracket applyProperties so the recorder captures exactly this pass as one
		// edit, which is then added to the dialog's compound edit.
		UndoRecorder undoMan = doc.getUndoRecorder();
		undoMan.begin();

		applyProperties();

		// Finish it up.
		undoMan.end();

		if (undoEdit == null) {
			undoEdit = new ShowCompoundEdit(showEditor.getPresentation(), (ShowEditorDocument) doc);
		}
		undoEdit.addEdit(undoMan.getEdit());
	}

	// apply properties
	private void applyProperties() {
		// apply
		if(selection != null) {
			for(int i = 0; i < selection.getCount(); i++) {
				DrawingShape shape = selection.getShape(i);
				// Each shape gets a shallow clone of properties, so the TextBoxFormat inside is
				// the same object held in properties; applyMargins overwrites its insets for each
				// shape right before that shape's applyProperties call.
				Hashtable props = (Hashtable) properties.clone();
				// margins
				applyMargins(shape, props);
				// apply
				shape.applyProperties(props);
			} 
		}
		// preview
		previewPane.applyBorders();
		// notify
		notifyChanged();
	}

	// apply margins
	public void applyMargins(DrawingShape shape, Hashtable props) {
		// Only when the pending text-box format carries INSETS does this build per-shape insets:
		// start from a clone of the shape's current insets and replace each side not UNSET.
		// Example: margins.left 12, others UNSET, shape insets (5,5,5,5) give (5,12,5,5) as
		// top,left,bottom,right.
		TextBoxFormat txbxProps = (TextBoxFormat) props.get(DrawingShape.TEXTBOX_FORMAT);
		if (txbxProps != null && txbxProps.hasProperty(TextBoxFormat.INSETS)) {
			Insets insets = (Insets) shape.getTextBoxFormat().getInsets().clone();
			if (margins.left != UNSET_MARGIN) {
				insets.left = margins.left;
			}
			if (margins.top != UNSET_MARGIN) {
				insets.top = margins.top;
			}
			if (margins.right != UNSET_MARGIN) {
				insets.right = margins.right;
			}
			if (margins.bottom != UNSET_MARGIN) {
				insets.bottom = margins.bottom;
			}
			txbxProps.setInsets(insets);
		}
		// put svae
		if (txbxProps != null) {
			// Re-stores the format under the same key in the per-shape map.
			props.put(DrawingShape.TEXTBOX_FORMAT, txbxProps);
		}
	}

	// notify changed
	private void notifyChanged() {
		// The change event carries property id 8 when a text-box format is pending, otherwise 2;
		// both paths use the same shape list.
		int propertyId = 2;
		ShapeList selection = getFillSelection();
		if (properties.get(DrawingShape.TEXTBOX_FORMAT) != null) {
			propertyId = 8;
			selection = getTextBoxSelection();
		}
		SelectionInfo selectionInfo = doc.getSelectionInfo();
		ShapeChangeEvent event = new ShapeChangeEvent(this, selectionInfo, selection, propertyId);
		doc.getChangeSupport().fireChange(event);
	}
	
	// OK
	protected void onOk() {
		// OK applies and records before hiding and disposing.
		if (applyChanges()) {
			setVisible(false);
			dispose();
		}
	}

	// Cancel
	protected void onCancel() {
		// Cancel reverts everything previewed since the last load.
		if (undoChanges()) {
			setVisible(false);
			dispose();
		}
	}

	/**
	 * The margin spins forward key events here; all three handlers are empty.
	 */
	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Turns a missing class into an Error, so a failed lookup aborts setup instead of returning
	 * null.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// accessors used by the listener classes
	static boolean isReady(FormatTableDialog dialog) {
		// Package-level bridges through which the listener classes read and change the dialog's
		// private state.
		return dialog.ready;
	}

	static Object propertyOf(FormatTableDialog dialog, Object key) {
		return dialog.getProperty(key);
	}

	static DrawingDocument documentOf(FormatTableDialog dialog) {
		return dialog.doc;
	}

	static TFColorChooser getFillColorChooser(FormatTableDialog dialog) {
		return dialog.fillColorChooser;
	}

	static void putProperty(FormatTableDialog dialog, Object key, Object prop) {
		dialog.setProperty(key, prop);
	}

	static void refreshFillEnabled(FormatTableDialog dialog) {
		dialog.updateFillEnabled();
	}

	static TFCheckBox getSemiTransparentCheck(FormatTableDialog dialog) {
		return dialog.semiTransparentCheck;
	}

	static JComboBox getTextAlignmentCombo(FormatTableDialog dialog) {
		return dialog.textAlignmentCombo;
	}

	static TFSpinControl getMarginLeftSpin(FormatTableDialog dialog) {
		return dialog.marginLeftSpin;
	}

	static Insets getMargins(FormatTableDialog dialog) {
		return dialog.margins;
	}

	static UnitConverter unitConverterOf(FormatTableDialog dialog) {
		return dialog.getUnitConverter();
	}

	static TFSpinControl getMarginTopSpin(FormatTableDialog dialog) {
		return dialog.marginTopSpin;
	}

	static TFSpinControl getMarginRightSpin(FormatTableDialog dialog) {
		return dialog.marginRightSpin;
	}

	static TFSpinControl getMarginBottomSpin(FormatTableDialog dialog) {
		return dialog.marginBottomSpin;
	}

	static Insets getEmptyInsets() {
		return EMPTY_INSETS;
	}

	static void applyAndRecordAction(FormatTableDialog dialog) {
		dialog.applyAndRecord();
	}

	static Dimension getCellSize() {
		return ICON_SIZE_COPY;
	}

	/**
	 * handles the preview command
	 */
	private static class CommonDialogListener implements ActionListener {
		/**
		 * Action command set on the Preview button in addListeners.
		 */
		public static final String PREVIEW_COMMAND = "AC_PREVIEW";

		private final FormatTableDialog dialog;

		CommonDialogListener(FormatTableDialog dialog)
		{
			this.dialog = dialog;
		}

		public void actionPerformed(ActionEvent e) {
			// Any other command routed here is ignored.
			if (e.getActionCommand().equals(PREVIEW_COMMAND)) {
				FormatTableDialog.applyAndRecordAction(dialog);
			}
		}
	}

	/**
	 * An implement of {@link javax.swing.ListCellRenderer} to represent the
	 * border stroke
	 * 
	 */
	private static class BorderStyleRenderer extends SelectableLabel implements ListCellRenderer {

		/**
		 * Set from cellHasFocus each time the renderer is configured, then read when the cell is
		 * painted.
		 */
		private boolean highlighted;


		/**
		 * Dashed stroke to be used for drawing the selection highlight.
		 */
		private final static Stroke highlightStroke;
		private static final Color  highlightColor;

		static {
			// A 1-pixel stroke with 1-on, 1-off dashes, giving a dotted focus outline.
			float f = 1.0F;
			int cap = BasicStroke.CAP_BUTT;
			int join = BasicStroke.JOIN_MITER;
			float miterlimit = 1.0F;
			float dash[] = {f, f};
			float dash_phase = 0.0F;
			highlightStroke = new BasicStroke(f, cap, join, miterlimit, dash, dash_phase);
			highlightColor = Color.black;
		} 


		public BorderStyleRenderer() {
			super();
			highlighted = false;
			initLayout();
		}


		private void initLayout() {
			// Every cell is sized to the icon size, 100 by 18 pixels.
			setPreferredSize(FormatTableDialog.getCellSize());
			setHorizontalAlignment(SwingConstants.LEFT);
			setVerticalAlignment(SwingConstants.TOP);
		}


		public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
			setSelected(isSelected);
			// One renderer serves every cell, so a value that is not an Icon keeps the icon from
			// the previous cell.
			if (value instanceof Icon) {
				setIcon((Icon) value);
			}
			highlighted = cellHasFocus;
			return this;
		}


		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (highlighted) {
				Graphics2D g2d = GraphicsUtil.toGraphics2D(g);
				Color oldColor = g2d.getColor();
				Stroke oldStroke = g2d.getStroke();
				// The rectangle is inset so the stroke stays inside the cell: for a 100 by 18 cell
				// it starts at (1,1) and is 97 by 15, ending at x 98 and y 16.
				Rectangle rect = new Rectangle(1, 1, getWidth() - 3, getHeight() - 3);
				g2d.setColor(highlightColor);
				g2d.setStroke(highlightStroke);
				g2d.draw(rect);
				// Colour and stroke are restored because the Graphics object may be painted with
				// again after this cell.
				g2d.setColor(oldColor);
				g2d.setStroke(oldStroke);
			}
		}
	}
}
