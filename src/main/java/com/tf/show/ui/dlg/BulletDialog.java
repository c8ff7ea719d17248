/*
 * Shows the bullet and numbering settings of the current text selection and writes back only what
 * the user changes. The active view is captured first. Its paragraphs are then read into a
 * BulletInfo, which applyState spreads over two tabs of preview tiles, a size spinner, a color
 * chooser and a start-number spinner. The chosen tile index (bulletType), the optional custom
 * symbol and the cached preview image are shared by the painting, mapping and apply code. On OK,
 * applyChanges compares each control with the loaded BulletInfo and hands only the differences, as
 * attribute builders plus an ordered key list, to BulletFormatAction.
 */
package com.tf.show.ui.dlg;

import com.tf.common.awt.GraphicsUtils;
import com.tf.common.control.TFSpinControl;
import com.tf.common.dlg.ResourceDialog;
import com.tf.common.event.SymbolEvent;
import com.tf.common.event.SymbolListener;
import com.tf.common.font.FontUtils;
import com.tf.common.i18n.LocaleUtils;
import com.tf.drawing.ClientTextbox;
import com.tf.drawing.ColorContext;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.MsoColor;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeList;
import com.tf.drawing.util.ColorChooserUtils;
import com.tf.drawing.util.ShapeListUtils;
import com.tf.drawing.util.ShapeTypeUtils;
import com.tf.drawing.util.SpinControlUtils;
import com.tf.show.ShowFrame;
import com.tf.show.common.IShowDialog;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.documentview.outline.OutlineView;
import com.tf.show.slideview.SlideView;
import com.tf.show.table.TableCell;
import com.tf.show.table.TableShape;
import com.tf.show.text.BulletFormatAction;
import com.tf.show.text.TextBoxView;
import com.tf.show.ui.ShowPane;
import com.tf.show.util.SelectionUtils;
import com.tf.showviewer.action.ShowActionCreater;
import com.tf.showviewer.common.ShowResources;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.AttributeBuilder;
import com.tf.showviewer.text.ParagraphFormat;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.ui.BulletInfo;
import com.tf.showviewer.util.DialogUtils;
import com.tf.showviewer.util.ShowEnvironment;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for choosing paragraph bullets and numbering.
 *
 */
public class BulletDialog extends ResourceDialog implements KeyListener,
        ActionListener, ChangeListener, IShowDialog {

    /**
     * fontForIndex returns FONT_ARIAL for tile 1 and SYMBOL_FONT for the other built-in bullet
     * tiles, and the bullet preview is painted in SYMBOL_FONT.
     */
    public static final String FONT_ARIAL = "Arial";
    public static final String SYMBOL_FONT = "Wingdings";
    /**
     * applyChanges passes MODE_NONE when the none tile is chosen and MODE_BULLET when a bullet
     * tile is applied; the numbering tab uses BulletFormatAction.NUMBERING instead.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_BULLET = 1;
    /**
     * Sets the color chooser's column count, and the numbering preview loop also uses it as its
     * tile count, giving the same eight tiles as the bullet tab.
     */
    public static final int COLOR_GRID_COLUMNS = 8;
    /**
     * Side of each square preview tile in pixels; tiles start 95 pixels apart, so neighbouring
     * tiles are separated by a 5-pixel gap.
     */
    public static final int PREVIEW_BOX_SIZE = 90;
    public static final int SYMBOL_GRID_ROWS = 5;

    /**
     * Bottom-right tile. applyState uses it when a loaded bullet char matches no built-in tile,
     * and the symbol dialog uses it for a chosen symbol; while hasCustomSymbol is set, the custom
     * char and font replace the built-in ones for this index.
     */
    public static final int INDEX_CUSTOM = 7;

    /**
     * Set by applyState for an unknown loaded char or by the symbol dialog, cleared by loadValues
     * and by setBulletType when moving off INDEX_CUSTOM; it switches the default branches of
     * indexToChar and fontForIndex and the extra custom-tile painting.
     */
    private boolean hasCustomSymbol;

    /**
     * Can stay null when the loaded paragraphs have no single font index (fontIndex -1);
     * applyChanges then writes no bullet font.
     */
    private String customSymbolName;
    private char customSymbolChar;

    /**
     * Lazily painted cache: getPreviewImage paints it when null, and stateChanged and the symbol
     * listener repaint it; loadValues nulls it so each opening starts fresh.
     */
    private Image previewImage;
    /**
     * Selected tile index: 0 is the none tile on either tab, 1 to 7 the others, and -1 means no
     * tile has been determined.
     */
    private int bulletType;

    private TFXColorChooser colorChooser;
    private JButton customizeButton;
    private PreviewBulletPane bulletPreview;
    private PreviewNumberPane numberPreview;
    private JTabbedPane tabbedPane; 
    private TFSpinControl bulletSizeSpinner;
    private TFSpinControl startNumSpinner;
    private JLabel startAtLabel, sizeLabel, colorLabel;

    /**
     * Values as loaded from the selection; applyChanges compares each control against these so
     * that unchanged attributes are not written.
     */
    BulletInfo state;
    /**
     * Taken from the owner's active view in init; buildState, applyState and applyChanges all read
     * the selection and font table through it.
     */
    ShowPane editor;
    /**
     * Resource strings drawn into the preview image by paintPreview.
     */
    private String noneText, customText;

    /**
     * Constructs a bullet dialog.
     * @param frame a parent window
     */
    public BulletDialog(ShowFrame frame) {
        super(frame);

        init();

        // Closing the window only hides it; cancel and onOk call dispose themselves.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

        DialogUtils.registerDialog(owner, this);
    }

    /**
     * Looks up the active view before the dialog is initialized.
     */
    @Override
    protected void init(){
        // Assigned before super.init() runs, so any method that call reaches and that reads editor
        // sees the active view rather than null.
        editor = (ShowPane) owner.getActiveView();
        super.init();
    }

    /**
     * Loads the dialog layout.
     *
     */
    @Override
    protected void loadUI() {
        // Resources are resolved through this class's loader, and the layout path is built from
        // the environment's base path.
        setResourceClassLoader(getClass().getClassLoader());
        loadLayout(ShowEnvironment.getBasePath() + "resources/BulletDlg.ui", ShowResources.getResourceBundle());
    }

    /**
     * Initializes relationship to UI.
     *
     */
    @Override
    protected void bindComponents() {
        // Each id must name a component of the matching type in BulletDlg.ui, or the cast throws
        // ClassCastException.
        tabbedPane = (JTabbedPane) findComponent("IDC_DLG_BULLET_TABBEDPANE");

        customizeButton = (JButton) findComponent("IDC_DLG_BULLET_CUSTOMIZEBUTTON");
        // The button's loaded label is passed through convertMnemonic before it is shown.
        customizeButton.setText(ShowActionCreater.convertMnemonic(customizeButton.getText()));
        bulletSizeSpinner = (TFSpinControl) findComponent("IDC_DLG_BULLET_BULLETSIZE");
        startNumSpinner = (TFSpinControl) findComponent("IDC_DLG_BULLET_STARTNUM");
        colorChooser = (TFXColorChooser) findComponent("IDC_DLG_BULLET_BULLETCOLOR");
        bulletPreview = (PreviewBulletPane) findComponent("IDC_DLG_BULLET_PREVIEWBPANEL");
        // Both preview panes get the same fixed preferred size, a little smaller than the 383 x
        // 192 image that paintPreview creates.
        bulletPreview.setPreferredSize(new Dimension(379, 187));

        // Gives the pane a reference back to this dialog.
        bulletPreview.setBulletDialog(this);
        numberPreview = (PreviewNumberPane) findComponent("IDC_DLG_BULLET_PREVIEWBPANEL2");
        numberPreview.setPreferredSize(new Dimension(379, 187));
        numberPreview.setBulletDialog(this);

        startAtLabel = (JLabel) findComponent("IDC_DLG_BULLET_STARTAT");
        sizeLabel = (JLabel) findComponent("IDC_DLG_BULLET_SIZE");
        colorLabel = (JLabel) findComponent("IDC_DLG_BULLET_COLOR");

        // Fetched once here and drawn by paintPreview on every repaint.
        noneText = getResourceString("IDS_DLG_BULLET_NONE");
        customText = getResourceString("IDS_DLG_BULLET_CUSTOM");
    }

    /**
     * Initializes the bullet dialog.
     *
     */
    @Override
    protected void initComponents(){
        // Size runs from 25 to 400 in steps of 5 with a default of 100; applyChanges checks typed
        // values against this same minimum and maximum. The start number runs from 1 to 32767.
        SpinnerNumberModel sizeModel = new SpinnerNumberModel(100, 25, 400, 5);
        SpinnerNumberModel startModel = new SpinnerNumberModel(1, 1, 32767, 1);

        // Both spinners are formatted with zero decimals, and only the size spinner additionally
        // rejects decimal input.
        SpinControlUtils.setFormat(bulletSizeSpinner, 0, true);
        SpinControlUtils.setModel(bulletSizeSpinner, sizeModel);
        bulletSizeSpinner.setDecimalAllowed(false);

        SpinControlUtils.setFormat(startNumSpinner, 0, true);
        SpinControlUtils.setModel(startNumSpinner, startModel);

        // Builds a color grid of 10-pixel cells, COLOR_GRID_COLUMNS wide and 9 rows high, with
        // custom colors turned off.
        colorChooser.setCellSize(10);
        colorChooser.setColumnCount(COLOR_GRID_COLUMNS);
        colorChooser.setRowCount(9);
        colorChooser.setCustomColorEnabled(false);
        colorChooser.setDisplayMode(2);
    }

    /**
     * Adds action and key listeners to controls.
     *
     */
    @Override
    protected void addListeners(){
        customizeButton.addActionListener(this);
        // Tab switches call stateChanged, which repaints the preview for the new tab and swaps the
        // customize button for the start-number controls.
        tabbedPane.addChangeListener(this);
        DialogUtils.registerKeyListener(bulletSizeSpinner, this);
        DialogUtils.registerKeyListener(startNumSpinner, this);
    }

    /**
     * Retrieves values from the paragraph and send them to the bullet
     * and number panel.
     *
     */
    @Override
    protected void loadValues() {
        // set the state
        previewImage = null;
        // Per-opening state is reset first, so a custom symbol or tile chosen during a previous
        // opening does not leak into this one.
        hasCustomSymbol = false;
        bulletType = -1;
        // An outline view supplies its BulletInfo from its own editor; otherwise the info is
        // gathered from the slide selection.
        if(editor.getCurrentView().isOutline()) {
            state = ((OutlineView)editor.getCurrentView()).getOutlineEditor().getBulletInfo();
        } else {
            state = buildState();
        }
        applyState(state);
        // Focus order is set up after applyState has chosen the tab and enabled or disabled the
        // controls.
        setupFocusCycle();
    }

    /** @return <code>BulletInfo</code> which is containing the information of 
     *       text in the selected shapes/table */
    protected BulletInfo buildState() {
        // Returned unchanged, with its defaults, when the selection type matches none of the cases
        // below or a case finds nothing to load.
        BulletInfo info = new BulletInfo();

        // Flattening lets the shapes inside groups contribute their text as well.
        IShapeList shapes = SelectionUtils.getSelectedShapes(editor);
        IShapeList flatShapes = ShapeListUtils.flatten(shapes);

        SlideView view = editor.getDocumentEditor().getSlideView();

        // The selection type decides how paragraph data is gathered; each group of case labels
        // below handles one kind.
        int shapeType = SelectionUtils.getSelectionType(view, true);
        switch(shapeType) {
            // These types read the paragraphs of the current text selection directly, but only
            // when every flattened shape is bullet capable; otherwise info keeps its defaults.
            case 2:
            case 3:
                {
                    // make sure all types of the shapes are supported.
                    if(allShapesSupported(flatShapes)) {
                        info.loadFromParagraphs(view.getSelection().getTextSelection().getParagraphs(), null, -1);
                    }
                }
                break;
            case 4:
            case 5:
            case 6:
            case 9:
            case 10:
                {
                    // Three parallel vectors: entry i of each holds one distinct attribute set,
                    // the text document it came from, and the index of the paragraph it came from.
                    // contains() uses equals, so repeated attribute sets keep only their first
                    // source; for example, three paragraphs of which two share attributes give two
                    // entries.
                    Vector attributeSets = new Vector();
                    Vector textOwners = new Vector();
                    Vector attributesIndex = new Vector();

                    // For type 10 the first selected shape is cast to TableShape, and the text of
                    // every cell is scanned instead of the flattened shapes.
                    if(shapeType == 10) {
                        // a table is selected: collect the text of every cell
                        TableShape table = (TableShape)shapes.get(0);
                        Iterator it = table.getCells().iterator();
                        while(it.hasNext()) {
                            // Each cell yields its own shape inside the table, whose client
                            // textbox holds the cell's text document.
                            TextDocument textBody = ((ShowClientTextbox)((TableCell)it.next()).getShape(table).getClientTextbox()).getTextDocument();

                            // Collect each distinct paragraph attribute set.
                            if(textBody.getParagraphCount() == 0) {
                                TextAttributes attributes = textBody.getParagraph(0).getAttributes();
                                if(!attributeSets.contains(attributes)) {
                                    attributeSets.add(attributes);
                                    textOwners.add(textBody);
                                    attributesIndex.add(new Integer(0));
                                }
                                continue;
                            }
                            // Every paragraph of the cell is checked, so one cell can add several
                            // entries.
                            for(int p = 0; p < textBody.getParagraphCount(); p++) {
                                TextAttributes attributes = textBody.getParagraph(p).getAttributes();
                                if(!attributeSets.contains(attributes)) {
                                    attributeSets.add(attributes);
                                    textOwners.add(textBody);
                                    attributesIndex.add(new Integer(p));
                                }
                            }
                        }
                    } else {
                        // Shapes without a client textbox add nothing.
                        for(int i = 0; i < flatShapes.size(); i++) {
                            ClientTextbox textbox = flatShapes.get(i).getClientTextbox();
                            if(textbox != null) {
                                TextDocument textBody = ((ShowClientTextbox)textbox).getTextDocument();

                                // Collect each distinct paragraph attribute set.
                                if(textBody.getParagraphCount() == 0) {
                                    TextAttributes attributes = textBody.getParagraph(0).getAttributes();
                                    if(!attributeSets.contains(attributes)) {
                                        attributeSets.add(attributes);
                                        textOwners.add(textBody);
                                        attributesIndex.add(new Integer(0));
                                    }
                                } else {
                                    // Every paragraph of the shape is checked, so one shape can
                                    // add several entries.
                                    for(int p = 0; p < textBody.getParagraphCount(); p++) {
                                        TextAttributes attributes = textBody.getParagraph(p).getAttributes();
                                        if(!attributeSets.contains(attributes)) {
                                            attributeSets.add(attributes);
                                            textOwners.add(textBody);
                                            attributesIndex.add(new Integer(p));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // BulletInfo combines the distinct attribute sets, together with where each
                    // came from, into one state for the dialog.
                    info.loadFromAttributes(attributeSets, textOwners, attributesIndex);
                }
                break;

            case 7:
            case 8:
                {
                    // The first flattened shape's text view is used, so these types require a shape
                    // that is in text-edit mode.
                    info = view.getShapeView(flatShapes.get(0)).getTextView().getTextEditor().getBulletInfo();
                }
                break;

            case 11:
            case 12:
                {
                    // Every shape view that has text overwrites info, so the last such shape in
                    // the flattened order decides; for shapes A (text), B (no text), C (text), C's
                    // bullet info is used.
                    for(int i = 0; i < flatShapes.size(); i++){
                        TextBoxView textView = view.getShapeView(flatShapes.get(i)).getTextView();
                        if((textView != null) && textView.hasText()){
                            info = textView.getTextEditor().getBulletInfo();
                        }
                    }
                }
                break;
        }
        return info;
    }

    /**
     * tells if all shapes are supported by bullet dialog
     * @param shapes the shapes to check
     * @return <code>true</code> if every shape supports bullets
     */
    public boolean allShapesSupported(IShapeList shapes){
    	// Flattens again, so a list that still contains groups is checked down to its leaf shapes.
    	ShapeList container = ShapeListUtils.flatten(shapes);
    	boolean isSupported = true;
    	final int size = container.size();
    	// Stops at the first shape that cannot take bullets; an empty list skips the loop and
    	// yields true.
    	for (int i = 0; i < size; i++) {
    		isSupported = ShapeTypeUtils.isBulletCapable(container.get(i).getShapeType());
    		if (isSupported == false) {
    			break;
    		}
    	}
    	return isSupported;
    }

    /**
     * Sets up the focus cycle.
     *
     */
    private void setupFocusCycle() {
        int i;
        List order;

        // The tab page components are made unfocusable so that keyboard focus follows only the
        // explicit order below.
        for (i = 0; i < tabbedPane.getTabCount(); i++) {
            tabbedPane.getComponentAt(i).setFocusable(false);
        }

        // Order: tab strip, both previews, size field, color grid, customize button, start-number
        // field, then the inherited OK and Cancel buttons.
        order = new ArrayList();
        order.add(tabbedPane);
        order.add(bulletPreview);
        order.add(numberPreview);
        order.add(bulletSizeSpinner.textField);
        order.add(colorChooser);
        order.add(customizeButton);
        order.add(startNumSpinner.textField);
        order.add(okButton);
        order.add(cancelButton);
        // The order is installed on the focus cycle root that contains the preview pane.
        DialogUtils.setFocusOrder(bulletPreview.getFocusCycleRootAncestor(), order);
    }

    /**
     * Applies the given <code>BulletInfo</code> to the UI.
     * @param state <code>BulletInfo</code> telling the current state of the UI
     */
    private void applyState(BulletInfo state) {
        // These defaults (bullet tab, no tile) remain when state.type is neither 0 nor 1.
        int activeTab = 0;
        int button = -1;

        // Type 0 selects the none tile on the bullet tab; type 1 picks a tab and tile from the
        // numbering, auto-number and bullet-char fields in that order.
        switch (state.type) {
            case 0:
                activeTab = 0;
                button = 0;
                break;
            case 1:
                // Numbering shows the numbering tab, with its tile taken from the scheme flag; a
                // scheme of -1 leaves no tile selected.
                if (state.numbering == 1) {
                    activeTab = 1;
                    if (state.numberScheme != -1) {
                        button = flagToIndex(state.numberScheme);
                    }
                } else if (state.autoNumber == 1) {
                    activeTab = 0;
                    this.state.bulletChar = -1;
                } else {
                    activeTab = 0;
                    if (state.bulletChar != -1) {
                        // A char matching a built-in tile selects that tile, for example 0x2022
                        // gives tile 1. Any other char returns -1 and becomes the custom tile,
                        // keeping the char and, when a font index is known, its name from the
                        // document's font table.
                        button = charToIndex(state.bulletChar);
                        if (button == -1) {
                            hasCustomSymbol = true;
                            customSymbolChar = (char) state.bulletChar;

                            if (state.fontIndex != -1) {
                                customSymbolName = owner.getDefaultFontTable().getFontName(state.fontIndex);
                            }

                            button = INDEX_CUSTOM;
                        }
                    }
                }
                break;
        }
        
        // Tabbed Pane
        tabbedPane.setSelectedIndex(activeTab);
        // hasCustomSymbol is already set at this point, and the previous bulletType is -1, so
        // setBulletType keeps the custom symbol; it also enables or disables the size, color and
        // start controls.
        setBulletType(button);
        // Called directly because JTabbedPane fires a change event only when the index actually
        // changes, so reopening on the same tab would not update visibility.
        updateTabVisibility(activeTab);

        // Bullet or number size.
        if (state.size != -1) {
            bulletSizeSpinner.setNumber(state.size);
        }

        DocumentEditor docEditor = editor.getDocumentEditor();

        ColorContext colorContext = docEditor.getColorContext();
        ShapeContainer shContainer = docEditor.getShapeContainer();
        // The chooser is filled from the document's color context and first selects its default
        // color; a loaded bullet color then replaces that selection.
        colorContext.initColorChooser(colorChooser, shContainer);
        colorChooser.setSelectedIndex(colorChooser.indexOfColor(colorChooser.getDefaultColor()));

        // Bullet or number color
        if (state.color != -1l) {
            // The long color is cast to int for MsoColor, and the first selected shape serves as
            // the context for matching it in the chooser.
            MsoColor color = new MsoColor((int) state.color);
            DrawingShape firstShape = SelectionUtils.getSelectedShapes(editor).get(0);
            ColorChooserUtils.selectColor(colorChooser, color, firstShape, colorContext);
        }

        // Number startNum
        if (state.startNumber != -1) {
            startNumSpinner.setNumber(state.startNumber);
        }
    }

    /**
     * Returns <code>true</code> if the current settings could be applied.
     *
     * @return boolean indicates if the process was successful
     */
    public boolean applyChanges() {

        // A NaN from either spinner stops the apply and focuses that spinner; returning false
        // keeps the dialog open because onOk closes only on true.
        double size = bulletSizeSpinner.getNumber();
        if (Double.isNaN(size)) {
            bulletSizeSpinner.requestFocus();
            return false;
        }
        double startNumber = startNumSpinner.getNumber();
        if (Double.isNaN(startNumber)) {
            startNumSpinner.requestFocus();
            return false;
        }

        // An out-of-range size is clamped and selected, and the method returns false, so the user
        // sees the corrected value and must press OK again; for example 500 becomes 400. The start
        // number gets no such check here.
        if (size < bulletSizeSpinner.getMinimum()) {
            bulletSizeSpinner.setNumber(bulletSizeSpinner.getMinimum());
            bulletSizeSpinner.selectText();
            return false;
        } else if (size > bulletSizeSpinner.getMaximum()) {
            bulletSizeSpinner.setNumber(bulletSizeSpinner.getMaximum());
            bulletSizeSpinner.selectText();
            return false;
        }

        // builder collects bullet attributes (size, color, on/off, char, font) and numBuilder the
        // numbering ones; sequence records every key in the order it was set, across both
        // builders.
        AttributeBuilder builder = new AttributeBuilder();
        AttributeBuilder numBuilder = new AttributeBuilder();
        ArrayList sequence = new ArrayList();

        // size
        size = bulletSizeSpinner.getNumber();
        // Written only when it differs from the loaded value. A loaded size of -1 (unset or mixed)
        // differs from any spinner value, so the size is then always written; a loaded 100 with
        // the spinner at 100 writes nothing.
        if (state.size != size) {
            ParagraphFormat.setBulletSize(builder, (int) size);
            sequence.add(ParagraphFormat.BULLET_SIZE);
            ParagraphFormat.setHasBulletSize(builder, true);
            sequence.add(ParagraphFormat.HAS_BULLET_SIZE);
        }

        // color
        MsoColor color = ColorChooserUtils.getSelectedColor(colorChooser, editor.getDocumentEditor());
        // When the chooser yields no color the bullet color is left alone; otherwise it is written
        // only when it differs from the loaded value.
        if (color != null) {
            long intColor = color.getValue();
            if (state.color != intColor) {
                ParagraphFormat.setBulletColor(builder, intColor);
                sequence.add(ParagraphFormat.BULLET_COLOR);
                ParagraphFormat.setHasBulletColor(builder, true);
                sequence.add(ParagraphFormat.HAS_BULLET_COLOR);
            }
        }

        // bullet or number
        int bulletMode = MODE_NONE;
        // The none tile switches bullets off only when they are not already off, and leaves the
        // numbering attributes untouched.
        if (bulletType == 0) {
            if (state.type != 0) {
                ParagraphFormat.setBulletOn(builder, false);
                sequence.add(ParagraphFormat.BULLET_ON);
            }
        } else {
            // Any other tile value, including -1, takes this branch, which turns bullets on when
            // they were not already on.
            if (state.type != 1) {
                ParagraphFormat.setBulletOn(builder, true);
                sequence.add(ParagraphFormat.BULLET_ON);
            }
            int selectedTab = tabbedPane.getSelectedIndex();
            
            // bullet
            if (selectedTab == 0) {
                bulletMode = MODE_BULLET;

                // set the type
                ParagraphFormat.setBulletChar(builder, indexToChar(getBulletType()));
                sequence.add(ParagraphFormat.BULLET_CHAR);
                ParagraphFormat.setHasBulletChar(builder, true);
                sequence.add(ParagraphFormat.HAS_BULLET_CHAR);

                // set the font
                // A custom symbol of no one font (the paragraphs name none, or several) leaves each
                // paragraph's bullet font as it is.
                String name = hasCustomSymbol ? customSymbolName : fontForIndex(getBulletType());
                if (name != null) {
                    // The name is looked up in the editor's font table and added to it when
                    // missing, so the index written always refers to an entry of that table.
                    int fontIndex = editor.getFontTable().indexOf(name);

                    if(fontIndex == -1) {
                        fontIndex = editor.getFontTable().addFont(name);
                    }

                    ParagraphFormat.setBulletFont(builder, fontIndex);
                    sequence.add(ParagraphFormat.BULLET_FONT);
                }

            // number
            } else {
                // On the numbering tab numbering is switched on every time, so pressing OK there
                // always produces at least one change.
                bulletMode = BulletFormatAction.NUMBERING;

                // number mode on/off
                ParagraphFormat.setNumberingOn(numBuilder, true);
                sequence.add(ParagraphFormat.NUMBERING_ON);
                if (state.startNumber == 1) {
                    ParagraphFormat.setHasStartNumber(numBuilder, false);
                    sequence.add(ParagraphFormat.HAS_START_NUMBER);
                }

                // type of numbering
                int flag = indexToFlag(getBulletType());
                if (state.numberScheme != flag) {
                    ParagraphFormat.setNumberingScheme(numBuilder, flag);
                    sequence.add(ParagraphFormat.NUMBERING_SCHEME);
                }

                // starting number
                if (state.startNumber != (int)startNumber) {
                    ParagraphFormat.setStartNumber(numBuilder, (int) startNumber);
                    sequence.add(ParagraphFormat.START_NUMBER);
                }
            }
        }

        // The action runs only when some attribute was set. It is skipped, for example, when the
        // none tile is chosen for paragraphs whose bullets are already off and neither size nor
        // color changed.
        if(builder.getCount() != 0 || numBuilder.getCount() != 0) {
        	new BulletFormatAction(bulletMode, builder, sequence, numBuilder).actionPerformed(
                    new ActionEvent(owner, 0, null));
        }
        
        // true tells onOk to close the dialog.
        return true;
    }

    /**
     * Paints the preview image for on the specified tab.
     * @param tabIndex the index of the tab
     */
    private void paintPreview(int tabIndex) {
        /* Paint the bullets/number preview image */
        if (previewImage != null) {
            // The previous image's resources are released before it is replaced.
            previewImage.flush();
        }
        // 383 x 192 ARGB image: two rows of four 90-pixel tiles, with transparent space around
        // them.
        previewImage = new BufferedImage(383, 192, BufferedImage.TYPE_INT_ARGB);

        if (previewImage == null) {
            return;
        }

        Graphics2D gr = GraphicsUtils.toGraphics2D(previewImage.getGraphics());
        char c;
        // The three Y offsets are the baselines of the three sample rows inside a tile; glyphs are
        // drawn 17 pixels in from the tile's left edge.
        final int PREVIEW_FONT_SIZE = 12;
        final int LINE_HEIGHT = 12;
        final int TEXT_ADJUST_LINE_X = 35;
        final int P1_Y_OFFSET = 19;
        final int P2_Y_OFFSET = 44;
        final int P3_Y_OFFSET = 68;

        // Tiles 0 to 3 run along the top at y 4 and tiles 4 to 7 along the bottom at y 98, with x
        // = 4 + 95 * column; tile 5, for example, sits at (99, 98).
        int offsetX = 4; /* start edge for upper/lower tiles */
        int offsetY = 4; /* upper tile */

        if (tabIndex == 0) {
            // Bullet tiles are drawn in SYMBOL_FONT with the same chars that indexToChar returns
            // for each tile index.
            gr.setFont(FontUtils.getFont(SYMBOL_FONT, Font.PLAIN, PREVIEW_FONT_SIZE));

            for (int tile = 0; tile < 8; tile++) {
                gr.setColor(Color.WHITE);

                /* switch to lower tiles */
                if (tile == 4) {
                    offsetX = 4; /* reset off-edge */
                    offsetY = 98; /* lower tile */
                }

                // Every tile gets a white background; tile 0 gets no glyphs, only the none label
                // drawn after the loop.
                gr.fillRect(offsetX, offsetY, PREVIEW_BOX_SIZE, PREVIEW_BOX_SIZE);

                /* tile 0 is the "none" tile */
                if (tile != 0) {
                    // Each bullet tile repeats its char on the three sample rows.
                    if (tile == 1) {
                        c = '\u2022';
                        gr.setColor(Color.BLACK);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P1_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P2_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }
                    if (tile == 2) {
                        c = 'u';
                        gr.setColor(Color.BLACK);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P1_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P2_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }
                    if (tile == 3) {
                        c = '\u00A7';
                        gr.setColor(Color.BLACK);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P1_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P2_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }
                    if (tile == 4) {
                        c = '\u006C';
                        gr.setColor(Color.BLACK);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P1_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P2_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }
                    if (tile == 5) {
                        c = '\u0076';
                        gr.setColor(Color.BLACK);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P1_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P2_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }
                    if (tile == 6) {
                        c = '\u00D8';
                        gr.setColor(Color.BLACK);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P1_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P2_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }
                    if (tile == 7) {
                        c = '\u00FC';
                        gr.setColor(Color.BLACK);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P1_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P2_Y_OFFSET);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }

                    /* text line placeholders */
                    gr.setColor(Color.GRAY);
                    // Six two-pixel grey strokes, each made of a line and a second line one pixel
                    // lower and one pixel further left, stand in for lines of text beside the
                    // bullets.
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 16, offsetX + 80, offsetY + 16);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 17, offsetX + 80, offsetY + 17);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 29, offsetX + 80, offsetY + 29);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 30, offsetX + 80, offsetY + 30);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 40, offsetX + 80, offsetY + 40);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 41, offsetX + 80, offsetY + 41);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 53, offsetX + 80, offsetY + 53);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 54, offsetX + 80, offsetY + 54);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 64, offsetX + 80, offsetY + 64);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 65, offsetX + 80, offsetY + 65);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 77, offsetX + 80, offsetY + 77);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 78, offsetX + 80, offsetY + 78);
                }
                // Moves to the next tile in the row; reaching tile 4 resets x and y for the bottom
                // row.
                offsetX += 95;
            }
                FontMetrics fontMetrics;
                /* Paint "none" text */
                gr.setFont(getFont());
                gr.setColor(Color.BLACK);
                // The none label is centred on tile 0: x = 45 - width / 2 at baseline 55, so a
                // label 30 pixels wide starts at x 30.
                int width = gr.getFontMetrics().stringWidth(noneText);
                gr.drawString(noneText, (PREVIEW_BOX_SIZE/2) - (width/2), 55);

            if (hasCustomSymbol) {
                gr.setColor(Color.WHITE);
                // Paints over tile 7 at (289, 98), that is 4 + 95 * 3, with the custom label
                // wrapped to 70 pixels instead of the symbol itself.
                gr.fillRect(289, 98, PREVIEW_BOX_SIZE, PREVIEW_BOX_SIZE);
                gr.setColor(Color.BLACK);
                gr.getFontMetrics().stringWidth(customText);
                fontMetrics = gr.getFontMetrics();
                ArrayList list = wrapText(customText, fontMetrics, 70);

                for (int i = 0; i < list.size(); i++) {
                    String s = (String) list.get(i);
                    // Each wrapped line is centred on x 334, and line i sits at baseline 105 + 90
                    // / (n + 1) + 15 * i for n lines; one line lands at 150, and two lines land at
                    // 135 and 150.
                    gr.drawString(s, 289 + 45 - gr.getFontMetrics().stringWidth(s) / 2, 98 + 7
                            + PREVIEW_BOX_SIZE / (list.size() + 1) + (i * (LINE_HEIGHT + 3)));
                }
            }
        } else {
            /* paint numbering preview */
            gr.setFont(FontUtils.getFont(FontUtils.getDefaultFontName(), Font.PLAIN, PREVIEW_FONT_SIZE));

            // Tile indices here are the same indices that indexToFlag turns into numbering scheme
            // flags.
            for (int tile = 0; tile < COLOR_GRID_COLUMNS; tile++) {

                gr.setColor(Color.WHITE);
                /* switch to lower tiles */
                if (tile == 4) {
                    offsetX = 4; /* reset off-edge */
                    offsetY = 98; /* lower tile */
                }

                gr.fillRect(offsetX, offsetY, PREVIEW_BOX_SIZE, PREVIEW_BOX_SIZE);

                /* tile 0 is the "none" tile */
                if(tile != 0) {
                    /* decimal text */
                    if (tile == 1) {
                        c = '\u0031';
                        gr.setColor(Color.BLACK);
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P1_Y_OFFSET);
                        c = '\u0032';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P2_Y_OFFSET);
                        c = '\u0033';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }
                    /* circled numbers */
                    if (tile == 2) {
                        c = '\u2460';
                        gr.setColor(Color.BLACK);
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P1_Y_OFFSET);
                        c = '\u2461';
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P2_Y_OFFSET );
                        c = '\u2462';
                        gr.drawString(String.valueOf(c), offsetX + 17, offsetY + P3_Y_OFFSET );
                    }
                    /* large roman */
                    if (tile == 3) {
                        c = '\u2160';
                        gr.setColor(Color.BLACK);
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P1_Y_OFFSET);
                        c = '\u2161';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P2_Y_OFFSET);
                        c = '\u2162';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P3_Y_OFFSET);
                    }
                    /* large alphabet */
                    if (tile == 4) {
                        c = '\u0041';
                        gr.setColor(Color.BLACK);
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P1_Y_OFFSET);
                        c = '\u0042';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P2_Y_OFFSET);
                        c = '\u0043';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P3_Y_OFFSET );
                    }
                    /* decimal with parenthesis */
                    if (tile == 5) {
                        c = '\u0031';
                        gr.setColor(Color.BLACK);
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(")").toString(), offsetX + 17, offsetY + P1_Y_OFFSET);
                        c = '\u0032';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(")").toString(), offsetX + 17, offsetY + P2_Y_OFFSET );
                        c = '\u0033';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(")").toString(), offsetX + 17, offsetY + P3_Y_OFFSET );
                    }
                    /* small alphabet */
                    if (tile == 6) {
                        c = '\u0061';
                        gr.setColor(Color.BLACK);
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P1_Y_OFFSET);
                        c = '\u0062';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P2_Y_OFFSET);
                        c = '\u0063';
                        gr.drawString((new StringBuffer()).append(String.valueOf(c)).append(".").toString(), offsetX + 17, offsetY + P3_Y_OFFSET );
                    }
                    /* Han numerals or small roman */
                    if (tile == 7) {
                        gr.setColor(Color.BLACK);
                        // Tile 7 shows Han numerals when the environment locale uses them, and
                        // small roman numerals otherwise.
                        if(LocaleUtils.usesHanNumerals(ShowEnvironment.getLocale())) {
                            gr.drawString((new StringBuffer()).append(String.valueOf('\u4E00')).append(".").toString(), offsetX + 17, offsetY + P1_Y_OFFSET);
                            gr.drawString((new StringBuffer()).append(String.valueOf('\u4E8C')).append(".").toString(), offsetX + 17, offsetY + P2_Y_OFFSET );
                            gr.drawString((new StringBuffer()).append(String.valueOf('\u4E09')).append(".").toString(), offsetX + 17, offsetY + P3_Y_OFFSET );
                        } else {
                            gr.drawString((new StringBuffer()).append(String.valueOf('\u2170')).append(".").toString(), offsetX + 17, offsetY + P1_Y_OFFSET);
                            gr.drawString((new StringBuffer()).append(String.valueOf('\u2171')).append(".").toString(), offsetX + 17, offsetY + P2_Y_OFFSET );
                            gr.drawString((new StringBuffer()).append(String.valueOf('\u2172')).append(".").toString(), offsetX + 17, offsetY + P3_Y_OFFSET );
                        }
                    }
                    /* text line placeholders */
                    gr.setColor(Color.GRAY);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 16, offsetX + 80, offsetY + 16);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 17, offsetX + 80, offsetY + 17);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 29, offsetX + 80, offsetY + 29);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 30, offsetX + 80, offsetY + 30);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 40, offsetX + 80, offsetY + 40);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 41, offsetX + 80, offsetY + 41);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 53, offsetX + 80, offsetY + 53);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 54, offsetX + 80, offsetY + 54);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 64, offsetX + 80, offsetY + 64);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 65, offsetX + 80, offsetY + 65);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X, offsetY + 77, offsetX + 80, offsetY + 77);
                    gr.drawLine(offsetX + TEXT_ADJUST_LINE_X - 1, offsetY + 78, offsetX + 80, offsetY + 78);
                }
                offsetX += 95;
            }

            // The none label on this tab is placed at a fixed x (33 for English, 37 otherwise)
            // instead of being measured as on the bullet tab.
            if(Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                /* Paint "none" text */
                gr.setFont(getFont());
                gr.setColor(Color.BLACK);
                gr.drawString(noneText, 33, 55);
            } else {
                /* Paint "none" text */
                gr.setFont(getFont());
                gr.setColor(Color.BLACK);
                gr.drawString(noneText, 37, 55);
            }
        }
        // Releases the Graphics2D obtained from the image.
        gr.dispose();
    }

    /**
     * Returns a preview of the current selection.
     *
     * @return Image the preview image of the selected tab
     */
    public Image getPreviewImage() {
        // Paints for the currently selected tab only when nothing is cached; after loadValues
        // clears the cache, the first request repaints.
        if (previewImage == null) {
            paintPreview(tabbedPane.getSelectedIndex());
        }

        return previewImage;
    }

    /**
     * Enables or disables the bullet controls.
     *
     * @param b indicates the enabling status
     */
    public void setControlsEnabled(boolean b) {
        // Labels and controls are toggled together; the customize button and the tabs remain
        // usable.
        sizeLabel.setEnabled(b);
        colorLabel.setEnabled(b);
        startAtLabel.setEnabled(b);

        bulletSizeSpinner.setEnabled(b);
        colorChooser.setEnabled(b);
        startNumSpinner.setEnabled(b);
    }

    /**
     * Converts the given <code>charValue</code> to a <code>buttonid</code>.
     * @param charValue
     * @return <code>buttonid</code> correspondent with the given <code>charValue</code>
     */
    private int charToIndex(int charValue) {
        // Reverse of indexToChar for the seven built-in tiles; any other char returns -1, which
        // applyState treats as a custom symbol.
        switch (charValue) {
            // bullet mode off
            case 0:
                return 0;
            // bullet
            case 0x2022:
                return 1;
            case 'u':
                return 2;
            case 0x00A7:
                return 3;
            case 'l':
                return 4;
            case 'v':
                return 5;
            case 0x00D8:
                return 6;
            case 0x00FC:
                return 7;
            default:
                return -1;
        }
    }

    /**
     * Converts the given <code>buttonid</code> to a <code>charValue</code>.
     * @param index
     * @return <code>charValue</code> correspondent with the given <code>buttonid</code>
     */
    private int indexToChar(int index) {
        // The default branch covers index 7 and any other value, including -1, and returns the
        // custom char when one is set.
        switch (index) {
            case 0:
                return 0;
            case 1:
                return 0x2022;
            case 2:
                return 'u';
            case 3:
                return 0x00A7;
            case 4:
                return 'l';
            case 5:
                return 'v';
            case 6:
                return 0x00D8;
            default:
                if(hasCustomSymbol) {
                    return customSymbolChar;
                }
                return 0x00FC;
        }
    }

    /**
     * Returns a <code>fontName</code> for the given <code>buttonid</code>.
     * @param index the given <code>buttonid</code>
     */
    private String fontForIndex(int index) {
        // Tile 1 maps to Arial and the other built-in tiles to SYMBOL_FONT; the default branch
        // returns the custom font name when a custom symbol is set, and that name may be null.
        switch (index) {
            case 0:
                return SYMBOL_FONT;
            case 1:
                return FONT_ARIAL;
            case 2:
                return SYMBOL_FONT;
            case 3:
                return SYMBOL_FONT;
            case 4:
                return SYMBOL_FONT;
            case 5:
                return SYMBOL_FONT;
            case 6:
                return SYMBOL_FONT;
            default:
                if(hasCustomSymbol) {
                    return customSymbolName;
                }
                return SYMBOL_FONT;
        }
    }

    /**
     * Converts the given <code>flag</code> to a <code>buttonid</code>.
     * @param flag
     * @return <code>buttonid</code> correspondent with the given <code>flag</code>
     */
    private int flagToIndex(int flag) {
        // Unknown flags give index 0, the none tile. Both 0 and 196609 give tile 1, so a loaded 0
        // written back through indexToFlag becomes 196609.
        int index = 0;
        switch (flag) {
            case 0:
            case 196609:
                index = 1;
                break;
            case 1:
                index = 6;
                break;
            case 65537:
                index = 4;
                break;
            case 131073:
                index = 5;
                break;
            case 458753:
                index = 3;
                break;
            case 1179649:
                index = 2;
                break;
            case 1769473:
                index = 7;
                break;
        }

        return index;
    }

    /**
     * Converts the given <code>buttonid</code> to a <code>flag</code>.
     * @param index
     * @return <code>flag</code> correspondent with the given <code>buttonid</code>
     */
    private int indexToFlag(int index) {
        // Reverse of flagToIndex; an index outside 0 to 7, such as -1, yields flag 0.
        int flag = 0;
        switch (index) {
            case 0:
                flag = 0;
                break;
            case 1:
                flag = 196609;
                break;
            case 2:
                flag = 1179649;
                break;
            case 3:
                flag = 458753;
                break;
            case 4:
                flag = 65537;
                break;
            case 5:
                flag = 131073;
                break;
            case 6:
                flag = 1;
                break;
            case 7:
                flag = 1769473;
                break;
        }

        return flag;
    }

    /**
     * Updates the preview image.
     *
     * @param e change event.
     */
    public void stateChanged(ChangeEvent e) {
        // The preview is repainted for the newly selected tab before the tab's controls are shown
        // or hidden.
        int index = tabbedPane.getSelectedIndex();
        paintPreview(index);
        updateTabVisibility(index);
    }

    private void updateTabVisibility(int index) {
        // The bullet tab shows the customize button and hides the start-number controls; the
        // numbering tab does the opposite.
        if (index == 0) {
            startAtLabel.setVisible(false);
            startNumSpinner.setVisible(false);
            customizeButton.setVisible(true);
        } else {
            startAtLabel.setVisible(true);
            startNumSpinner.setVisible(true);
            customizeButton.setVisible(false);
        }
    }

    /**
     * Returns the current selection of bullet type.
     * @return the index of the selected bullet type or -1 if undetermined
     */
    public int getBulletType() {
        return bulletType;
    }

    /**
     * Sets the current bullet type.
     * @param bulletType the index of the selected bullet type
     */
    public void setBulletType(int bulletType) {
        // Moving off the custom tile drops the custom symbol, so tile 7 falls back to its built-in
        // char and font; choosing tile 7 again afterwards gives the built-in bullet.
        if(hasCustomSymbol && this.bulletType == INDEX_CUSTOM && bulletType != INDEX_CUSTOM) {
            hasCustomSymbol = false;
        }
        this.bulletType = bulletType;

        // The none tile disables the size, color and start-number controls, and any other value,
        // including -1, enables them.
        if(bulletType == 0) {
            setControlsEnabled(false);
        } else {
            setControlsEnabled(true);
        }
    }

    /**
     * Opens the symbol dialog when the customize button was pressed.
     *
     * @param e action
     */
    public void actionPerformed(ActionEvent e) {
        // The superclass handling runs first; only the customize button is handled here.
        super.actionPerformed(e);

        if (e.getSource() == customizeButton) {
            SymbolDialog symbolDlg = new SymbolDialog((ShowFrame) owner, 2);

            symbolDlg.addSymbolListener(new SymbolListener(){
                /** {@inheritDoc} */
                public void onSymbolChosen(SymbolEvent symbol) {
                    // The custom fields are set before setBulletType(INDEX_CUSTOM), and the
                    // preview is repainted so tile 7 shows the custom label.
                    hasCustomSymbol = true;
                    customSymbolName = symbol.getFontName();
                    customSymbolChar = symbol.getSymbol();

                    paintPreview(0);
                    setBulletType(INDEX_CUSTOM);
                }

                /** {@inheritDoc} */
                public void onSymbolCleared(SymbolEvent symbol) {}
            });
            // Being modal, show() blocks until the symbol dialog closes, and the listener has run
            // by then if a symbol was chosen.
            symbolDlg.setModal(true);

            // Pre-selects the current custom symbol, or else 0x2022 in the first font of the
            // editor's font table.
            if(hasCustomSymbol && customSymbolName != null && customSymbolChar != -1) {
                symbolDlg.insertSymbol(customSymbolName, customSymbolChar);
            } else {
                //Set default symbol
                symbolDlg.insertSymbol(editor.getFontTable().getFontName(0), 0x2022);
            }

            symbolDlg.show();
        }
    }

    /* splits the text into lines no wider than lineWidth, hyphenating the breaks */
    private ArrayList wrapText(String name, FontMetrics metrics, int lineWidth) {
        // Text that fits is returned as one line. Otherwise char widths are summed, and when the
        // sum passes lineWidth the line so far is closed with a hyphen (unless the char is the
        // last one) and a new line starts with that char; with 10-pixel chars, a width of 70 and
        // "ABCDEFGHIJ" this gives "ABCDEFG-" and "HIJ".
        int width = metrics.stringWidth(name);
        ArrayList list = new ArrayList();

        if (width > lineWidth) {
            int lWidth = 0;
            StringBuffer line = new StringBuffer();

            for (int i = 0; i < name.length(); i++) {
                char cc = name.charAt(i);
                lWidth += metrics.charWidth(cc);

                if(lWidth > lineWidth) {
                    if(i != name.length() - 1) {
                        line.append("-");
                    }
                    list.add(line.toString());
                    line = new StringBuffer();
                    line.append(cc);

                    lWidth = 0;
                } else {
                    line.append(cc);
                }
            }
            list.add(line.toString());
        } else {
            list.add(name);
        }

        return list;
    }

    /**
     * KeyListener methods
     */
    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Closes the dialog without applying changes.
     */
    @Override
    protected void cancel() {
        // Nothing is written to the document; the dialog is hidden and disposed.
        setVisible(false);
        dispose();
    }

    /**
     * Applies the changes and closes the dialog if they were valid.
     */
    @Override
    protected void onOk() {
        // When applyChanges returns false, after a NaN or a clamped size, the dialog stays open
        // with focus or selection on the offending spinner.
        if (applyChanges()) {
            setVisible(false);
            dispose();
        }
    }
}
