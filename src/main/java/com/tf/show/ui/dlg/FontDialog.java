/*
 * A font dialog that reads the current text's font state and lets the user change it. The hook
 * methods load the dialog's UI resource, fill and wire its controls, and then fill them from the
 * FontState taken from the frame's "RibbonCondition" UI state. Listeners mirror list selections
 * into the text fields, keep the sub/superscript boxes and the offset spinner in step, and raise
 * one "changed" flag for each attribute the user touches. On OK, applyChanges first checks the
 * offset and size, then puts only the changed or differing attributes into a TextAttributeSet with
 * a parallel list of keys, and runs ApplyTextAttributesAction when the set is not empty.
 */
package com.tf.show.ui.dlg;

import com.tf.common.control.ListComboBoxModel;
import com.tf.common.control.TFCheckBox;
import com.tf.common.control.TFSpinControl;
import com.tf.common.dlg.BaseDialog;
import com.tf.common.event.ValueEvent;
import com.tf.common.event.ValueListener;
import com.tf.common.font.FontList;
import com.tf.common.i18n.LocaleUtil;
import com.tf.drawing.DrawingCanvas;
import com.tf.drawing.DrawingColor;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.TextContext;
import com.tf.drawing.TextRun;
import com.tf.drawing.util.ColorChooserUtil;
import com.tf.drawing.util.SpinControlUtil;
import com.tf.show.ShowComponent;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.text.ApplyTextAttributesAction;
import com.tf.show.ui.ShowController;
import com.tf.show.uistate.RibbonCondition;
import com.tf.showviewer.common.CommonResources;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.text.FontNameUtil;
import com.tf.showviewer.text.TextAttributeSet;
import com.tf.showviewer.text.TextStyle;
import com.tf.showviewer.ui.FontState;
import com.tf.showviewer.util.ShowSettings;
import com.tf.showviewer.util.UIUtils;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class FontDialog extends BaseDialog 
                  implements KeyListener, ItemListener, ListSelectionListener, ValueListener {
  // temp font which isn't installed is not normal font 
  private String tempAsianFontName;
  /**
   * When the font's mapped name is "Dialog", the raw name is appended to its combo and remembered
   * here, so the popup listeners can hide it while the list is open and put it back if nothing is
   * picked.
   */
  private String tempLatinFontName;
  
  private JComboBox asianFontCombo;
  private JComboBox latinFontCombo;
  private JTextField fontStyleField;
  private JTextField sizeField;
  private JScrollPane sizeScrollPane;
  private JList fontStyleList;
  private JList sizeList;
  private TFCheckBox underlineCheck;
  private TFCheckBox shadowCheck;
  private TFCheckBox embossCheck;
  private TFCheckBox superscriptCheck;
  private TFCheckBox subscriptCheck;
  private TFSpinControl offsetSpin;
  private TFXColorChooser colorChooser;

  /**
   * Each flag starts false in initData and is set by the listeners, and applyChanges reads them so
   * that attributes the user never touched are not written.
   */
  private boolean latinFontChanged;
  private boolean asianFontChanged;
  private boolean styleChanged;
  private boolean colorChanged;
  private boolean underlineChanged;
  private boolean shadowChanged;
  private boolean embossChanged;
  private boolean offsetChanged;

  /**
   * Snapshot of the selection's font attributes; it fills the controls and is the baseline
   * applyChanges compares against for latin font, offset, size, bold and italic.
   */
  FontState fontState;
  private ShowController controller;

  /**
   * Check box state values used here are 0 unselected, 1 selected and 2 partially selected, as the
   * switch labels in itemStateChanged show.
   */
  private static final int UNSELECTED = 0;

  /**
   * constructor
   * @param showComponent the parent component
   */
  public FontDialog(ShowComponent showComponent) {
      super(showComponent);
      initialize();
      // Closing the window only hides it; onOk and onCancel call dispose themselves.
      setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
      UIUtils.initDialog(application, this);
  }

  @Override
  protected void loadUi() {
      // The class loader is set before the .ui file is loaded so the resource path resolves
      // through this class's loader.
      setResourceClassLoader(getClass().getClassLoader());
      loadUiResource(ShowSettings.getResourceBase() + "resources/FontDlg.ui", CommonResources.getBundle());
  }

  @Override
  protected void initComponents() {
    // Every control is looked up by its id in the loaded .ui resource, so an id or type mismatch
    // in that file shows up here as a null or a ClassCastException.
    this.asianFontCombo = (JComboBox) findComponent("IDC_DLG_FONT_ASIAN");
    this.latinFontCombo = (JComboBox) findComponent("IDC_DLG_FONT_LATIN");
    // The combos stay non-editable; updateFromAttributes switches editing on briefly only to show
    // a name the model does not hold.
    this.asianFontCombo.setEditable(false);
    this.latinFontCombo.setEditable(false);
    this.fontStyleField = (JTextField) findComponent("IDC_DLG_FONT_FONTSTYLE");
    this.fontStyleField.setBackground(Color.white);

    this.sizeField = (JTextField) findComponent("IDC_DLG_FONT_SIZE");
    this.sizeField.setBackground(Color.white);

    this.fontStyleList = (JList) findComponent("IDC_DLG_FONT_FONTSTYLELIST");
    // The resource supplies only the scroll pane, and the size list is built in code and set as
    // its view.
    this.sizeScrollPane = (JScrollPane) findComponent("IDC_DLG_FONT_SIZELIST");
    this.sizeList = new JList();

    String[] fontnames = FontList.getAsianFontNames();

    this.asianFontCombo.setModel(new ListComboBoxModel(fontnames));
    // LatinFontNameModel puts an extra entry at index 0 meaning "use the Asian text font", and
    // applyChanges and updateFromAttributes depend on that index.
    this.latinFontCombo.setModel(new LatinFontNameModel(this));

    // The order is fixed: 0 regular, 1 bold, 2 italic, 3 bold italic, and both
    // updateFromAttributes and the switch in applyChanges use these indexes.
    Vector list = new Vector();
    list.add(getString("IDS_DLG_FONT_REGULAR"));
    list.add(getString("IDS_DLG_FONT_BOLDCHECK"));
    list.add(getString("IDS_DLG_FONT_ITALICCHECK"));
    list.add(getString("IDS_DLG_FONT_BOLDITALIC"));
    this.fontStyleList.setListData(list);

    // Entries follow TextStyle.FONT_SIZES in order, so an index from indexOfSize is also a row of
    // this list.
    list = new Vector();
    int[] sizes = TextStyle.FONT_SIZES;
    for (int i = 0; i < sizes.length; i++) {
        list.add(String.valueOf(sizes[i]));
    }

    this.sizeList.setListData(list);
    this.sizeScrollPane.getViewport().setView(this.sizeList);
    this.sizeScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    this.sizeList.setVisibleRowCount(4);

    this.underlineCheck = (TFCheckBox) findComponent("IDC_DLG_FONT_UNDERLINECHECK");
    this.shadowCheck = (TFCheckBox) findComponent("IDC_DLG_FONT_SHADOWCHECK");
    this.embossCheck = (TFCheckBox) findComponent("IDC_DLG_FONT_EMBOSS");
    this.superscriptCheck = (TFCheckBox) findComponent("IDC_DLG_FONT_SUPERRADIO");
    this.subscriptCheck = (TFCheckBox) findComponent("IDC_DLG_FONT_SUBRADIO");
    this.offsetSpin = (TFSpinControl) findComponent("IDC_DLG_FONT_OFFSET");
    this.colorChooser = (TFXColorChooser) findComponent("IDC_DLG_FONT_FILLCOLOR");
    
  }

  @Override
  protected void configureComponents() {
    // The style field only displays the list's selection and cannot be typed into.
    this.fontStyleField.setEditable(false);
    this.fontStyleField.setFocusable(false);

    this.fontStyleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.fontStyleList.setFocusable(false);

    this.sizeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.sizeList.setFocusable(false);

    this.colorChooser.setColumnCount(10);
    this.colorChooser.setRowCount(8);
    this.colorChooser.setRecentColorCount(9);

    // Offsets run from -100 to 100 in steps of 2, starting at 0; the superscript and subscript
    // boxes set 30 and -25.
    SpinnerNumberModel model = new SpinnerNumberModel(0, -100, 100, 2);
    SpinControlUtil.initSpinControl(this.offsetSpin, 0, true);
    SpinControlUtil.setSpinnerModel(this.offsetSpin, model);
  }

  /**
   * Sets the Tab order, in which the Latin combo comes last, after the Cancel button; initData
   * calls it after the controls are filled.
   */
  private void registerFocusCycle() {
    List list = new ArrayList();
    list.add(asianFontCombo);
    list.add(sizeField);
    list.add(underlineCheck);
    list.add(shadowCheck);
    list.add(embossCheck);
    list.add(superscriptCheck);
    list.add(offsetSpin.textField);
    list.add(subscriptCheck);
    list.add(colorChooser);
    list.add(okButton);
    list.add(cancelButton);
    list.add(latinFontCombo);
    
    UIUtils.setFocusTraversalOrder(asianFontCombo.getFocusCycleRootAncestor(), list);
  }
  
  @Override
  protected void addListeners() {
    this.asianFontCombo.addItemListener(this);
    // While the popup is open, the temporary name is removed so it is not offered as a choice, and
    // the selection is cleared first so it does not point at the removed entry.
    this.asianFontCombo.addPopupMenuListener(new PopupMenuListener() {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            JComboBox cb = (JComboBox) e.getSource();
            if (cb == asianFontCombo) {
                if (tempAsianFontName != null) {
                    asianFontCombo.setSelectedIndex(-1);
                    asianFontCombo.removeItem(tempAsianFontName);
                }
            } else if (cb == latinFontCombo) {
                if (tempLatinFontName != null) {
                    latinFontCombo.setSelectedIndex(-1);
                    latinFontCombo.removeItem(tempLatinFontName);
                }
            }
        }
    
        // If the popup closes with nothing chosen, the temporary name is appended again and
        // selected, so the combo shows the original font; with 30 items it returns at index 30.
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            JComboBox cb = (JComboBox) e.getSource();
            if (cb == asianFontCombo) {
                if (cb.getSelectedIndex() == -1 && tempAsianFontName != null) {
                    int index = asianFontCombo.getItemCount();
                    asianFontCombo.addItem(tempAsianFontName);
                    asianFontCombo.setSelectedIndex(index);
                }
            } else if (cb == latinFontCombo) {
                if (cb.getSelectedIndex() == -1 && tempLatinFontName != null) {
                    int index = latinFontCombo.getItemCount();
                    latinFontCombo.addItem(tempLatinFontName);
                    latinFontCombo.setSelectedIndex(index);
                }
            }
        }
    
        public void popupMenuCanceled(PopupMenuEvent e) {
    
        }
    });
    this.latinFontCombo.addItemListener(this);
    // Same handling as the Asian combo's listener; it checks the source so either listener works
    // on either combo.
    this.latinFontCombo.addPopupMenuListener(new PopupMenuListener() {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            JComboBox cb = (JComboBox) e.getSource();
            if (cb == asianFontCombo) {
                if (tempAsianFontName != null) {
                    asianFontCombo.setSelectedIndex(-1);
                    asianFontCombo.removeItem(tempAsianFontName);
                }
            } else if (cb == latinFontCombo) {
                if (tempLatinFontName != null) {
                    latinFontCombo.setSelectedIndex(-1);
                    latinFontCombo.removeItem(tempLatinFontName);
                }
            }
        }
    
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            JComboBox cb = (JComboBox) e.getSource();
            if (cb == asianFontCombo) {
                if (cb.getSelectedIndex() == -1 && tempAsianFontName != null) {
                    int index = asianFontCombo.getItemCount();
                    asianFontCombo.addItem(tempAsianFontName);
                    asianFontCombo.setSelectedIndex(index);
                }
            } else if (cb == latinFontCombo) {
                if (cb.getSelectedIndex() == -1 && tempLatinFontName != null) {
                    int index = latinFontCombo.getItemCount();
                    latinFontCombo.addItem(tempLatinFontName);
                    latinFontCombo.setSelectedIndex(index);
                }
            }
        }
    
        public void popupMenuCanceled(PopupMenuEvent e) {
    
        }
    });
    this.fontStyleList.addListSelectionListener(this);

    // Enter in the size field reaches actionPerformed, which clamps the value and syncs the size
    // list.
    this.sizeField.addActionListener(this);
    this.sizeField.addKeyListener(this);
    this.sizeList.addListSelectionListener(this);
    
    this.underlineCheck.addItemListener(this);
    this.shadowCheck.addItemListener(this);
    this.embossCheck.addItemListener(this);
    this.superscriptCheck.addItemListener(this);
    this.subscriptCheck.addItemListener(this);
    this.offsetSpin.addValueListener(this);
    UIUtils.registerSpinControl(this.offsetSpin, this);
    this.colorChooser.addItemListener(this);
    // Selecting all on focus means typed digits replace the old size.
    this.sizeField.addFocusListener(new FocusListener() {
        public void focusGained(FocusEvent e) {
            sizeField.selectAll();
        }

        public void focusLost(FocusEvent e) { }
    });
  }

  @Override
  protected void initData() {
      this.controller = (ShowController) application.getController();
    
      // Every flag starts false, so a run that changes nothing applies nothing.
      this.latinFontChanged = false;
      this.asianFontChanged = false;
      this.styleChanged = false;
      this.colorChanged = false;
      this.underlineChanged = false;
      this.shadowChanged = false;
      this.embossChanged = false;
      this.offsetChanged = false;
      // The current font attributes come from the frame's UI state manager, and fontState keeps
      // them for the comparisons in applyChanges.
      RibbonCondition condition = (RibbonCondition) controller.getFrame().getUiStateManager().getState("RibbonCondition");
      fontState = condition.getFontState();
      
      updateFromAttributes(fontState);

      registerFocusCycle();
      asianFontCombo.requestFocusInWindow();
  }

  // Maps an attribute value to a check box state: 1 is selected, -1 (unspecified) is partially selected.
  private int toCheckState(int value) {
      // Any value other than 1 or -1 maps to unselected: 1 gives 1, -1 gives 2, 0 or 5 gives 0.
      int state = UNSELECTED;
      switch (value) {
        case 1:
            state = 1;
            break;
        case -1: 
            state = 2;
            break;
      }
      return state;
  }

  /**
   * Fills every control from the font state, where -1 in a field means the selection has mixed
   * values.
   */
  private void updateFromAttributes(FontState chars) {

    // The stored font id is turned into a name and then mapped for the font locale; a mapping of
    // "Dialog" is handled as a font that cannot be shown normally.
    String asianFontName = application.getFontTable().getFontName(chars.asianFont);
    String mapping = FontNameUtil.mapFontName(ShowSettings.getFontLocale(), asianFontName);
    // Asian Font
    if (chars.asianFont != -1) {
        if (mapping.equals("Dialog")) {
            int index = asianFontCombo.getItemCount();
            asianFontCombo.addItem(asianFontName);
            tempAsianFontName = asianFontName;
            asianFontCombo.setSelectedIndex(index);
        } else if (FontList.isAvailable(mapping)) {
            if (((ListComboBoxModel) asianFontCombo.getModel()).contains(mapping)) {
                asianFontCombo.setSelectedItem(mapping);
            } else {
                asianFontCombo.setEditable(true);
                asianFontCombo.setSelectedItem(mapping);
                asianFontCombo.setEditable(false);
            }
        }
    } else {
        asianFontCombo.setSelectedIndex(-1);
    }

    // Latin Font
    if (chars.latinFont != -1) {
        // In an Asian locale, Latin text using the same font id as Asian text is shown as entry 0,
        // "use Asian text font".
        if (LocaleUtil.matches(ShowSettings.getLocale(), LocaleUtil.ASIAN_LOCALE) && chars.latinFont == chars.asianFont) {
            this.latinFontCombo.setSelectedIndex(0);
        } else {
            String latinFontName = application.getFontTable().getFontName(chars.latinFont);
            mapping = FontNameUtil.mapFontName(ShowSettings.getFontLocale(), latinFontName);
            if (mapping.equals("Dialog")) {
                int index = this.latinFontCombo.getItemCount();
                this.latinFontCombo.addItem(latinFontName);
                tempLatinFontName = latinFontName;
                this.latinFontCombo.setSelectedIndex(index);
            } else if (((LatinFontNameModel) this.latinFontCombo.getModel()).contains(mapping)) {
                this.latinFontCombo.setSelectedItem(mapping);
            } else {
                this.latinFontCombo.setEditable(true);
                this.latinFontCombo.setSelectedItem(mapping);
                this.latinFontCombo.setEditable(false);
            }
        }
    } else {
        this.latinFontCombo.setSelectedIndex(-1);
    }

    /*
     * Bold and italic are 1 when set; -1 means an unspecified state.
     */
    if (chars.bold != -1 && chars.italic != -1) {
        if ((chars.bold == 1) && (chars.italic == 1)) {
            this.fontStyleList.setSelectedIndex(3);
        } else if (chars.bold == 1) {
            this.fontStyleList.setSelectedIndex(1);
        } else if (chars.italic == 1) {
            this.fontStyleList.setSelectedIndex(2);
        } else {
            this.fontStyleList.setSelectedIndex(0);
        }
    }
    fontStyleField.setText((String) this.fontStyleList.getSelectedValue());

    underlineCheck.setState(toCheckState(chars.underline));
    shadowCheck.setState(toCheckState(chars.shadow));
    embossCheck.setState(toCheckState(chars.emboss));

    String fontSize = "";
    // A mixed size is shown as the smallest size plus "+", for example "12+" when minSize is 12,
    // and the size list is left alone.
    if (chars.size == -1) {
        fontSize = chars.minSize + "+";
    } else {
        // indexOfSize returns -1 for a size not in FONT_SIZES, such as 13.
        int index = indexOfSize(chars.size);
        sizeList.setSelectedIndex(index);
        sizeList.ensureIndexIsVisible(index);

        fontSize = chars.size + "";
    }

    sizeField.setText(fontSize);

    DocumentEditor docEditor = controller.getEditor();
    DrawingCanvas canvas = docEditor.getCanvas();
    DrawingContext ctx = docEditor.getDrawingContext();

    // The canvas fills the chooser's palette for this drawing context, and the automatic color is
    // then set again through the chooser's own findColor.
    canvas.initColorChooser(colorChooser, ctx);

    colorChooser.setAutomaticColor(colorChooser.findColor(colorChooser.getAutomaticColor()));

    // A mixed color (-1) leaves no swatch selected; otherwise the color is set through the first
    // run of a new TextContext built on the document's styles, and is not set when that context
    // has no runs.
    if (chars.color != -1) {
      DrawingColor color = new DrawingColor((int) chars.color);

      TextContext context = createTextContext();

      if (context != null && context.getRunCount() > 0) {
          TextRun textRun = context.getRun(0);

          ColorChooserUtil.setColor(colorChooser, color, textRun, canvas);
      }
    } else {
      colorChooser.setSelectedColorIndex(-1);
    }

    // Embossed text disables the color chooser, the same rule itemStateChanged keeps when the
    // emboss box changes.
    if (chars.emboss == 1) {
      colorChooser.setEnabled(false);
    }

    // Super script and sub script.
    if (chars.offset == FontState.MIXED_OFFSET) // mean unspecified value.
    {
      // A mixed offset puts both boxes in the partial state and leaves the spinner without a
      // value.
      superscriptCheck.setState(2);
      subscriptCheck.setState(2);
      offsetSpin.setUnspecified(true);
    } else {
      superscriptCheck.setState(toCheckState(chars.superscript));
      subscriptCheck.setState(toCheckState(chars.subscript));
      offsetSpin.setValue(chars.offset);
    }
  }

  private TextContext createTextContext() {
      ShowDocument doc = controller.getEditor().getView().getDocument();

      return new TextContext(doc.getStyles());
  }

  /**
   * Returns false to keep the dialog open; onOk closes it only on true.
   */
  public boolean applyChanges() {
    double offset = offsetSpin.getValue();
    // The spinner gives NaN when it has no value, which blocks OK only after the user has touched
    // the offset controls.
    if (offsetChanged && Double.isNaN(offset)) {
        offsetSpin.requestFocus();
        return false;
    }

    // Text that does not parse leaves sizeInt at 1 and passes: "0" sets the field to "1" and
    // fails, while "12+" passes and later sets no size.
    int sizeInt = 1;
    try {
        sizeInt = Integer.valueOf(sizeField.getText());
    } catch (Throwable ex) {}
    if (sizeInt < 1) {
        sizeField.setText("1");
        return false;
    }

    // Set the Font using the selections;
    TextAttributeSet attributes = new TextAttributeSet();
    // Holds the keys of the attributes put into the set, in the order they were added, and is
    // passed to the action with it.
    List attrValidList = new ArrayList();    

    //Asian text font
    if (asianFontChanged) {
      String fontFamily = (String) asianFontCombo.getSelectedItem();
      if (FontNameUtil.isAsianFontName(fontFamily)) {
        int fontNameId = application.getFontTable().getFontId(fontFamily);

        if (fontNameId == -1) {
            fontNameId = application.getFontTable().addFont(fontFamily);
        }

        TextStyle.setAsianFont(attributes, fontNameId);
        attrValidList.add(TextStyle.ASIAN_FONT);
      }      
      //Latin text font. Latin text font can be same to the asian text font.
      if (latinFontCombo.getSelectedIndex() == 0) {
          fontFamily = (String) asianFontCombo.getSelectedItem();
          if (FontNameUtil.isLatinFontName(fontFamily)) {
              int fontNameId = application.getFontTable().getFontId(fontFamily);

              if (fontNameId == -1) {
                  fontNameId = application.getFontTable().addFont(fontFamily);
              }

              TextStyle.setLatinFont(attributes, fontNameId);
              attrValidList.add(TextStyle.LATIN_FONT);
          }
      }
    }
    
    if (latinFontChanged) {
      String fontFamily = (String) latinFontCombo.getSelectedItem();
      // Entry 0 resolves to the Asian combo's current font.
      if (latinFontCombo.getSelectedIndex() == 0) {
          fontFamily = (String) asianFontCombo.getSelectedItem();
      }
      if(FontNameUtil.isLatinFontName(fontFamily) || FontNameUtil.isExtendedFontName(fontFamily)) {
          int fontNameId = application.getFontTable().getFontId(fontFamily);

          if (fontNameId == -1) {
              fontNameId = application.getFontTable().addFont(fontFamily);
          }

          // The Latin font is written only when its id differs from the original one.
          if (fontNameId != fontState.latinFont) {
              TextStyle.setLatinFont(attributes, fontNameId);
              attrValidList.add(TextStyle.LATIN_FONT);
          }
      }
    }

    if (underlineChanged) {
      // Only state 1 counts as on, so a box left partially selected (2) is written as false.
      boolean underline = underlineCheck.getState() == 1;

      TextStyle.setUnderline(attributes, underline);
      attrValidList.add(TextStyle.UNDERLINE);
    }

    if (shadowChanged) {
      boolean shadow = shadowCheck.getState() == 1;

      TextStyle.setShadow(attributes, shadow);
      attrValidList.add(TextStyle.SHADOW);
    }

    if (embossChanged) {
      boolean emboss = embossCheck.getState() == 1;

      TextStyle.setEmboss(attributes, emboss);
      attrValidList.add(TextStyle.EMBOSS);
    }

    // Format the text to superscript or subscript.
    if (!Double.isNaN(offset) && (fontState.offset != offset || offsetChanged)) {
      // Set the offset to the 'offset'. The super style is positive value,
      // the sub style is negative. When this value is zero, the normal text.
      TextStyle.setOffset(attributes, (int) offset);
      // The offset is written when it is a number and it either differs from the original or a
      // sub/superscript box was used; the cast truncates, so 30.0 becomes 30.
      attrValidList.add(TextStyle.OFFSET);
    }

    // Font size
    boolean sizeParsed = false;
    // The size is written whenever it parses and differs from the original; with a mixed original
    // (-1), any typed size such as 18 is applied.
    int size = 1;

    try {
      size = Integer.valueOf(sizeField.getText());
      sizeParsed = true;
    } catch (Throwable e) {
    }

    if (sizeParsed && (size != fontState.size)) {
      TextStyle.setSize(attributes, size);
      attrValidList.add(TextStyle.SIZE);
    }

    // The chosen style is compared with the original bold and italic, so with mixed (-1) values
    // any choice writes both; for example, Regular writes bold false and italic false.
    if (styleChanged) {
      int bold = fontState.bold;
      int italic = fontState.italic;

      int newBold = UNSELECTED;
      int newItalic = UNSELECTED;

      switch (this.fontStyleList.getSelectedIndex()) {
        case 0:
            newBold = UNSELECTED;

            newItalic = UNSELECTED;

            break;

        case 1:
            newBold = 1;

            newItalic = UNSELECTED;

            break;

        case 2:
            newBold = UNSELECTED;

            newItalic = 1;

            break;

        case 3:
            newBold = 1;

            newItalic = 1;

            break;
      }

      if (bold != newBold) {
        TextStyle.setBold(attributes, newBold == 1);
        attrValidList.add(TextStyle.BOLD);
      }

      if (italic != newItalic) {
        TextStyle.setItalic(attributes, newItalic == 1);
        attrValidList.add(TextStyle.ITALIC);
      }
    }

    // Color
    if (colorChanged) {
        // ColorChooserUtil converts the chooser's selection into a document color value for the
        // editor.
        TextStyle.setColor(attributes,
        ColorChooserUtil.getSelectedColor(colorChooser , controller.getEditor()).getValue());
      attrValidList.add(TextStyle.COLOR);
    }

    // The action runs only when at least one attribute was set.
    if (attributes.getCount() != 0) {       
      new ApplyTextAttributesAction(attributes, attrValidList).actionPerformed(new ActionEvent(application, 0, null));
    }
    
    return true;
  }

  /**
   * Linear search of FONT_SIZES; returns -1 when the size is not listed.
   */
  private int indexOfSize(int size) {
    int[] sizes = TextStyle.FONT_SIZES;   
    for(int i = 0; i < sizes.length; i++) {
        if(size == sizes[i]) return i;
    }
    
    return -1;
  }

  // Gives LatinFontNameModel access to the dialog's string resources.
  String getDialogString(String key) {
      return getString(key);
  }

  /**
   * ListSelectionEvent
   * @param event A ListSelectionEvent.
   */
  public void valueChanged(final ListSelectionEvent event) {
    // A style pick updates the field and sets styleChanged. A size pick only copies the value into
    // the field and focuses it, and applyChanges compares the size itself.
    final Object source = event.getSource();

    if (source == fontStyleList) {
      String style = (String) fontStyleList.getSelectedValue();

      fontStyleField.setText(style);
      styleChanged = true;
    } else if (source == sizeList)
    {
        String size = (String) sizeList.getSelectedValue();
        sizeField.setText(size);
        sizeField.requestFocus();
        sizeField.selectAll();
    }
  }

  /**
   * ActionEvent
   *
   * @param event A Event.
   */
  public void actionPerformed(final ActionEvent event)
  {
      // The base dialog handles the event first; the code below adds the size field's Enter
      // handling.
      super.actionPerformed(event);
      // This event occurs when the user pressed the enter key on the field.
      if (event.getSource() == sizeField)
      {
          // Empty or non-numeric text, such as a mixed "12+", is left as it is. keyTyped only
          // limits the characters that can be typed.
          int size;
          try {
              size = Integer.valueOf(sizeField.getText());
          } catch (NumberFormatException e) {
              return;
          }

          // Sizes are clamped to 1..4000, so typing 5000 and pressing Enter shows 4000;
          // findSizeIndex gives -1 when the size is not in the list.
          int fixedSize = clampSize(size);

          if (size != fixedSize)
          {
              sizeField.setText(fixedSize + "");
              sizeField.selectAll();
          }

          int index = findSizeIndex(sizeList, fixedSize);
          sizeList.setSelectedIndex(index);
          sizeList.ensureIndexIsVisible(index);
      }
  }
  
  /**
   * KeyEvent
   *
   * @param event A KeyEvent.
   */
  public void keyReleased(KeyEvent event) {
      // After the text was corrected, selecting it lets the next keystroke replace it.
      if (sizeField.isEnabled() && validateSizeInput()) {
          sizeField.selectAll();
      }
  }
  
  /**
   * Returns true only when it rewrote the field: "0" becomes "1" and "9000" becomes "4000". Empty
   * or non-numeric text is replaced by the size list's current selection.
   */
  private boolean validateSizeInput() {
    // Check the size value if its value was entered directly.
    try
    {
        int size = Integer.valueOf(sizeField.getText());

        boolean modified = false;

        if (size < 1) {
            size = 1;
            modified = true;
        } else if (size > 4000) {
            size = 4000;
            modified = true;
        }

        if (modified)
        {
            sizeField.setText(size + "");
        }

        return modified;
    } catch (NumberFormatException ex) {
        String sizeStr = (String) sizeList.getSelectedValue();
        sizeField.setText(sizeStr);
        return true;
    }
  }

  /**
   * KeyEvent
   *
   * @param event
   *          A KeyEvent.
   */
  public void keyTyped(KeyEvent event) {
    // Digits, backspace and delete keep the field editable; any other key makes it read-only, so
    // that character is not inserted, and it stays read-only until an allowed key is typed.
    boolean editable = Character.isDigit(event.getKeyChar()) || (event.getKeyChar() == '\b') ||
                 (event.getKeyChar() == '\u007f');

    sizeField.setEditable(editable);
  }

  /**
   * KeyEvent
   *
   * @param event
   *          A KeyEvent.
   */
  public void keyPressed(KeyEvent event) {
  }

  /**
   * Same 1..4000 bounds as validateSizeInput.
   */
  private int clampSize(int size)
  {
      if (size < 1)
      {
          size = 1;
      }
      else if (size > 4000)
      {
          size = 4000;
      }
      return size;
  }

    /**
     * Parses each entry to compare it; all entries come from FONT_SIZES, so the parse succeeds.
     */
    private int findSizeIndex(JList list, int size) {
      int result = -1;

      for (int i = 0; i < list.getModel().getSize(); ++i)
      {
        int value = Integer.valueOf((String) list.getModel().getElementAt(i));

        if (size == value) {
          result = i;

          break;
        }
      }

      return result;
    }
  
    // Keeps the superscript and subscript check boxes in line with the sign of the offset.
    public void valueUpdated(ValueEvent evt)
    {
        // With the item listeners removed, setting the boxes does not run itemStateChanged, which
        // would overwrite the spinner with 30 or -25. For example, -4 checks subscript and keeps
        // -4; zero takes the else branch and checks superscript.
        if(offsetSpin.hasValue()) {
            if(offsetSpin.getValue() < 0) {
                if(subscriptCheck.getState() != 1) {
                    subscriptCheck.removeItemListener(this);
                    superscriptCheck.removeItemListener(this);
                    
                    subscriptCheck.setState(1);
                    superscriptCheck.setState(UNSELECTED);
                    
                    subscriptCheck.addItemListener(this);
                    superscriptCheck.addItemListener(this);
                }
            } else {
                if(superscriptCheck.getState() != 1) {
                    subscriptCheck.removeItemListener(this);
                    superscriptCheck.removeItemListener(this);
                    
                    subscriptCheck.setState(UNSELECTED);
                    superscriptCheck.setState(1);
                    
                    subscriptCheck.addItemListener(this);
                    superscriptCheck.addItemListener(this);
                }
            }
        }
    }
    
      /** 
      * 체크박스와 같은 ItemEvent 관련 처리들.
      */  
    @Override
    public void itemStateChanged(ItemEvent event) {
    // Records which control changed and keeps related controls consistent. Shadow and emboss
    // exclude each other, emboss disables the color chooser, and the sub/superscript boxes drive
    // the offset.
    final Object source = event.getSource();

    if (source == underlineCheck) {
      underlineChanged = true;
    } else if (source == shadowCheck) {
      shadowChanged = true;
      // Shadow effect and emboss effect cannot be used simultaneously.
      if(shadowCheck.isSelected() && embossCheck.isSelected()) {
        embossCheck.setSelected(false);
      }
    } else if (source == embossCheck) {
      embossChanged = true;
      if(embossCheck.isSelected()) {
          colorChooser.setEnabled(false);
          // Shadow effect and emboss effect cannot be used simultaneously.
          if(shadowCheck.isSelected()) {
              shadowCheck.setSelected(false);
          }
      } else {
          colorChooser.setEnabled(true);
      }
    } else if (source == superscriptCheck) {
      switch (superscriptCheck.getState()) {
        // TFCheckBox.SELECTED
        case 1:
            // Superscript sets the offset to 30 and clears subscript; unchecking it resets the
            // offset to 0 only when it is positive.
            offsetSpin.setValue(30.0d);
            subscriptCheck.setState(UNSELECTED);

            break;

        // TFCheckBox.UNSELECTED
        case 0:
            if (offsetSpin.getValue() > 0) {
                offsetSpin.setValue(0.0d);
            }

            break;

        // TFCheckBox.PARTIALLY_SELECTED
        case 2:

            break;
      }

      offsetChanged = true;
    } else if (source == subscriptCheck) {
      switch (subscriptCheck.getState()) {
        case 2: // PARTIALLY_SELECTED
            break;

        case 1: // SELECTED
            // Subscript sets the offset to -25 and clears superscript; unchecking it resets the
            // offset to 0 only when it is negative.
            offsetSpin.setValue(-25.0d);
            superscriptCheck.setState(UNSELECTED);

            break;
        case 0: // UNSELECTED
            if (offsetSpin.getValue() < 0) {
                offsetSpin.setValue(0.0d);
            }

            break;
      }

      offsetChanged = true;
    } else if (source == asianFontCombo) {
      asianFontChanged = true;
    } else if (source == latinFontCombo) {      
      latinFontChanged = true;
    } else if (source == colorChooser) {
      colorChanged = true;
    }
  }

  @Override
  protected void onOk() {
      // A failed check in applyChanges keeps the dialog open so the user can correct the value.
      if (applyChanges()) {
          setVisible(false);
          this.dispose();
      }
  }

  @Override
  protected void onCancel()
  {
     // Nothing is applied on cancel, because the document changes only in applyChanges.
     setVisible(false);
     this.dispose();
  }
}
