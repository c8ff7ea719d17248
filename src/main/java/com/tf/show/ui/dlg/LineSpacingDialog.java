package com.tf.show.ui.dlg;

import com.tf.common.control.TFSpinControl;
import com.tf.common.dlg.UIDialog;
import com.tf.drawing.util.SpinnerUtil;
import com.tf.show.ShowApplication;
import com.tf.show.text.ParagraphFormatAction;
import com.tf.show.ui.MainFrame;
import com.tf.show.uistate.RibbonCondition;
import com.tf.showviewer.common.Messages;
import com.tf.showviewer.text.ParagraphFormat;
import com.tf.showviewer.text.ParagraphProperties;
import com.tf.showviewer.ui.ParagraphState;
import com.tf.showviewer.util.ResourceUtil;
import com.tf.showviewer.util.UIUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SpinnerNumberModel;

/**
 * A dialog that allows Line spacing to be defined for one or more paragraphs.
 */
public class LineSpacingDialog extends UIDialog implements ActionListener, KeyListener {

    // state of paragraph
    ParagraphState spacingState;

    // spinners for line and spacing text
    private TFSpinControl lineSpinner;
    private TFSpinControl beforeSpinner;
    private TFSpinControl afterSpinner;

    /**
     * Each combo box holds two items, at index 0 (UNIT_LINES) and index 1 (UNIT_POINTS). The
     * selected index is used directly as the unit code.
     */
    private JComboBox lineUnitCombo;
    private JComboBox beforeUnitCombo;
    private JComboBox afterUnitCombo;

    // values for the spacing boxes
    private float lineSpacingValue;
    private float beforeSpacingValue;

    // index for unit drop down list
    private int unitIndex;

    // indicates line spacing is in lines
    final static int UNIT_LINES = 0;
    // indicates line spacing is in points
    final static int UNIT_POINTS = 1;

    /**
     * Creates a new instance of LineSpacingDialog
     */
    public LineSpacingDialog(ShowApplication parent) {
        super(parent);

        initialize();
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        // change to right to left
        UIUtil.applyOrientation(application, this);
    }

    protected void loadLayout() {
        setResourceLoader(getClass().getClassLoader());
        final String RESOURCE_FILE_NAME = "resources/LineSpacingDlg.ui";
        loadUI(ResourceUtil.getBasePath() + RESOURCE_FILE_NAME, Messages.getBundle());
    }

    protected void initComponents() {
        lineSpinner = (TFSpinControl) getControl("IDC_DLG_LINESPACING_LINEPANEL");
        beforeSpinner = (TFSpinControl) getControl("IDC_DLG_LINESPACING_BEFOREPANEL");
        afterSpinner = (TFSpinControl) getControl("IDC_DLG_LINESPACING_AFTERPANEL");

        lineUnitCombo = (JComboBox) getControl("IDC_DLG_LINESPACING_COMBO1");
        beforeUnitCombo = (JComboBox) getControl("IDC_DLG_LINESPACING_COMBO2");
        afterUnitCombo = (JComboBox) getControl("IDC_DLG_LINESPACING_COMBO3");

        // initialize the list of combo boxes
        Vector unitItems = new Vector();
        unitItems.add(getResourceString("IDS_DLG_LINESPACING_LINES"));
        unitItems.add(getResourceString("IDS_DLG_LINESPACING_POINTS"));
        // Each combo gets its own model, so they share the item list but not the selection.
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(unitItems);
        lineUnitCombo.setModel(comboModel);

        comboModel = new DefaultComboBoxModel(unitItems);
        beforeUnitCombo.setModel(comboModel);

        comboModel = new DefaultComboBoxModel(unitItems);
        afterUnitCombo.setModel(comboModel);

        // initialize the line spacing fields
        lineSpinner.setDefaultValue(1.0);

    }

    protected void initModels() {
    }

    /**
     * @see UIDialog#addListeners()
     */
    protected void addListeners() {
        // add action listeners
        lineUnitCombo.addActionListener(this);
        beforeUnitCombo.addActionListener(this);
        afterUnitCombo.addActionListener(this);

        // spinner
        UIUtil.addKeyListener(lineSpinner, this);
        UIUtil.addKeyListener(beforeSpinner, this);
        UIUtil.addKeyListener(afterSpinner, this);
    }

    /**
     * @see UIDialog#loadState()
     */
    protected void loadState() {
        // Get the MainFrame
        MainFrame mainFrame = (MainFrame) application.getFrame();

        // get the condition state.
        Object condition = mainFrame.getUIState().getConditions().getCondition("RibbonCondition");
        // The condition is assumed to be a RibbonCondition. This state is kept for the later
        // checks in applyChanges and for the unit conversions.
        spacingState = ((RibbonCondition) condition).getParagraphState();

        // Each spacing is decoded as follows. A value of -1 means there is no value, and the
        // spinner is left empty. A value of 0 or more is in hundredths of a line, so 150 becomes
        // 1.5 lines. A negative value is eighths of a point, negated, so -96 becomes 12 points and
        // the unit switches to points.
        applyState(spacingState);
    }

    private void applyState(ParagraphState state) {
        // show the unit as "lines" for default.
        lineUnitCombo.setSelectedIndex(UNIT_LINES);
        beforeUnitCombo.setSelectedIndex(UNIT_LINES);
        afterUnitCombo.setSelectedIndex(UNIT_LINES);

        // show initial values
        if (state.lineSpacing != -1) {
            float lineSpacingValue = (float) state.lineSpacing;
            if (lineSpacingValue >= 0) {
                lineSpacingValue = lineSpacingValue / 100.0F;
            } else {
                lineSpacingValue = -lineSpacingValue / 8.0F;
                lineUnitCombo.setSelectedIndex(UNIT_POINTS);
            }
            // initialize the spinner to the relevant value and configure based on units
            configureSpinner(lineUnitCombo.getSelectedIndex(), lineSpinner);
            lineSpinner.setValue(lineSpacingValue);
        } else { // set it to the default value as there is no valid value
            // initialize the spinner to the relevant value and configure based on units
            configureSpinner(lineUnitCombo.getSelectedIndex(), lineSpinner);
            lineSpinner.setEmpty(true);
        }

        if (state.spaceBefore != -1) {
            float beforeSpacingValue = (float) state.spaceBefore;
            if (beforeSpacingValue >= 0) {
                beforeSpacingValue = beforeSpacingValue / 100.0F;
            } else {
                beforeSpacingValue = -beforeSpacingValue / 8.0F;
                beforeUnitCombo.setSelectedIndex(UNIT_POINTS);
            }
            // initialize the spinner to the relevant value and configure based on units
            configureSpinner(beforeUnitCombo.getSelectedIndex(), beforeSpinner);
            beforeSpinner.setValue(beforeSpacingValue);
        } else { // set it to the default value as there is no valid value
            // initialize the spinner to the relevant value and configure based on units
            configureSpinner(beforeUnitCombo.getSelectedIndex(), beforeSpinner);
            beforeSpinner.setEmpty(true);
        }

        if (state.spaceAfter != -1) {
            float afterSpacingValue = (float) state.spaceAfter;
            if (afterSpacingValue >= 0) {
                afterSpacingValue = afterSpacingValue / 100.0F;
            } else {
                afterSpacingValue = -afterSpacingValue / 8.0F;
                afterUnitCombo.setSelectedIndex(UNIT_POINTS);
            }
            // initialize the spinner to the relevant value and configure based on units
            configureSpinner(afterUnitCombo.getSelectedIndex(), afterSpinner);
            afterSpinner.setValue(afterSpacingValue);
        } else { // set it to the default value as there is no valid value
            // initialize the spinner to the relevant value and configure based on units
            configureSpinner(afterUnitCombo.getSelectedIndex(), afterSpinner);
            afterSpinner.setEmpty(true);
        }
    }

    /**
     * Configures the spinner based on the units to be used to allow for decimal or integer values to be used and also setting the range of
     * the spinner control appropriately.
     * 
     * @param units
     *            one of UNIT_LINES, UNIT_POINTS
     * @param spinner
     *            the spinner
     */
    private void configureSpinner(int units, TFSpinControl spinner) {
        if (units == UNIT_LINES) {
            // Lines accept 0 to 9.99 in steps of 0.05, shown as decimals. Points accept whole
            // numbers from 0 to 386.
            SpinnerNumberModel decimalModel = new SpinnerNumberModel(0.0, 0.0, 9.99, 0.05);
            SpinnerUtil.setFormat(spinner, 0, false);
            SpinnerUtil.setModel(spinner, decimalModel);
        } else {
            SpinnerNumberModel integerModel = new SpinnerNumberModel(0, 0, 386, 1);
            SpinnerUtil.setFormat(spinner, 0, true);
            SpinnerUtil.setModel(spinner, integerModel);
        }
    }

    /**
     * ActionListener implement. Called when the combo box is changed.
     */
    public void actionPerformed(ActionEvent ae) {
        super.actionPerformed(ae);
        // super.actionPerformed handles the dialog's own buttons. Only the three combo boxes are
        // handled below.
        Object source = ae.getSource();
        if (source == lineUnitCombo) {

            int units = lineUnitCombo.getSelectedIndex();
            // get the selected value
            double value = lineSpinner.getDoubleValue();
            boolean atMaximum = lineSpinner.isMaxValue();
            // reset the spinner
            configureSpinner(units, lineSpinner);
            // When switching to lines, a value at the maximum becomes 9.99, the lines maximum.
            // Otherwise the value is passed through pointsToLines after being cut to an int. With
            // fontSize 10, a line is 12 points, so 24 points becomes 2.0 lines.
            if (units == UNIT_LINES) { // line units
                if (atMaximum) {
                    lineSpinner.setValue(9.99);
                } else {
                    // do a conversion from the value
                    lineSpinner.setValue(pointsToLines((int) value));
                }
            } else { // points units
                // When switching to points, the value goes through linesToPoints. With fontSize
                // 10, 1.5 lines × 12 = 18 points. A value that was at the maximum keeps the new
                // model's initial 0.
                if (!atMaximum) { // do a conversion to the equivalent number of points
                    lineSpinner.setValue(linesToPoints((float) value));
                }
            }
            // An empty field, left by a mixed selection, stays empty.
            lineSpinner.setEmpty(Double.isNaN(value));
        } else if (source == beforeUnitCombo) {
            int units = beforeUnitCombo.getSelectedIndex();
            double value = beforeSpinner.getDoubleValue();
            boolean atMaximum = beforeSpinner.isMaxValue();
            configureSpinner(units, beforeSpinner);
            if (units == UNIT_LINES) { // lines
                if (atMaximum) {
                    beforeSpinner.setValue(9.99);
                } else {
                    // do a conversion to the equivalent number of lines
                    beforeSpinner.setValue(pointsToLines((int) value));
                }
            } else { // points
                if (!atMaximum) { // do a conversion to the equivalent number of points
                    beforeSpinner.setValue(linesToPoints((float) value));
                }
            }
            beforeSpinner.setEmpty(Double.isNaN(value));

        } else if (source == afterUnitCombo) {

            // similar to before
            int units = afterUnitCombo.getSelectedIndex();
            double value = afterSpinner.getDoubleValue();
            boolean atMaximum = afterSpinner.isMaxValue();
            configureSpinner(units, afterSpinner);
            if (units == UNIT_LINES) { // lines
                if (atMaximum) { // max value
                    afterSpinner.setValue(9.99);
                } else {
                    // do a conversion to the equivalent number of lines
                    afterSpinner.setValue(pointsToLines((int) value));
                }
            } else { // points
                if (!atMaximum) { // do a conversion to the equivalent number of points
                    afterSpinner.setValue(linesToPoints((float) value));
                }
            }
            afterSpinner.setEmpty(Double.isNaN(value));
        }
    }

    /**
     * Applies the given changes to line spacings to the current document positions of selection and the cursor.
     * @return validation result
     */
    public boolean applyChanges() {

        // Validate input values
        double lineValue = lineSpinner.getDoubleValue();
        // A field may stay empty (NaN) only if the selection had no common value (-1). Otherwise
        // the empty spinner gets focus and OK is refused.
        if (spacingState.lineSpacing != -1) { // if there was already a line spacing then must be set
            if (Double.isNaN(lineValue)) {
                lineSpinner.requestFocus();
                return false;
            }
        }

        double beforeValue = beforeSpinner.getDoubleValue();
        if (spacingState.spaceBefore != -1) { // if there was already a paragraph spacing then must be set
            if (Double.isNaN(beforeValue)) {
                beforeSpinner.requestFocus();
                return false;
            }
        }

        double afterValue = afterSpinner.getDoubleValue();
        if (spacingState.spaceAfter != -1) { // if there was already a paragraph spacing then must be set
            if (Double.isNaN(afterValue)) {
                afterSpinner.requestFocus();
                return false;
            }
        }

        // Create a para format props object, to define the new values
        ParagraphFormat pfp = new ParagraphFormat();

        // update the PFPs and add the correct updates to the fields to update set
        ArrayList fieldsToUpdate = new ArrayList();

        // This reverses the decoding in applyState. Lines are multiplied by 100, so 1.5 becomes
        // 150. Points are multiplied by 8 and negated, so 12 becomes -96.
        float newVal = (float) lineValue;
        if (lineUnitCombo.getSelectedIndex() == UNIT_LINES) {
            newVal = newVal * 100.0F;
        } else {
            newVal = -newVal * 8.0F;
        }

        // A property is added only when the field is not empty and the truncated int differs from
        // the current state. Unchanged fields are left out of the update.
        if (!Float.isNaN(newVal) && spacingState.lineSpacing != (int) newVal) {
            ParagraphProperties.setLineSpacing(pfp, (int) newVal);
            fieldsToUpdate.add(ParagraphProperties.LINE_SPACING);
        }

        newVal = (float) beforeValue;
        if (beforeUnitCombo.getSelectedIndex() == UNIT_LINES) {
            newVal = newVal * 100.0F;
        } else {
            newVal = -newVal * 8.0F;
        }

        if (!Float.isNaN(newVal) && spacingState.spaceBefore != (int) newVal) {
            ParagraphProperties.setSpaceBefore(pfp, (int) newVal);
            fieldsToUpdate.add(ParagraphProperties.SPACE_BEFORE);
        }

        newVal = (float) afterValue;
        if (afterUnitCombo.getSelectedIndex() == UNIT_LINES) {
            newVal = newVal * 100.0F;

        } else {
            newVal = -newVal * 8.0F;

        }

        if (!Float.isNaN(newVal) && spacingState.spaceAfter != (int) newVal) {
            ParagraphProperties.setSpaceAfter(pfp, (int) newVal);
            fieldsToUpdate.add(ParagraphProperties.SPACE_AFTER);
        }

        // if there are some updates, then notify
        if (pfp.getPropertyCount() != 0) {
            ActionEvent e = new ActionEvent(application, 0, null);
            ParagraphFormatAction action = new ParagraphFormatAction(pfp, fieldsToUpdate);
            action.actionPerformed(e);
        }

        return true;
    }

    /**
     * Converts a spacing value in points to the equivalent number of lines.
     * 
     * @param points
     *            the value in points to convert
     * @return the equivalent number of lines
     */
    private float pointsToLines(int points) {
        // Points are divided by a line height of 1.2 × fontSize. A fontSize of 0 gives a
        // non-finite result.
        return points / (spacingState.fontSize * 1.2f);
    }

    /**
     * Converts a spacing value in lines to the equivalent number of points.
     * 
     * @param lines
     *            the number of lines to convert
     * @return the equivalent number of points
     */
    private int linesToPoints(float lines) {
        // Lines are multiplied by 1.2 × fontSize and rounded to whole points. For example, 2 lines
        // at fontSize 10 give 24.
        return Math.round(lines * (spacingState.fontSize * 1.2f));
    }

    /**
     * @see UIDialog#onOk()
     */
    protected void onOk() {
        // The dialog is closed only after applyChanges succeeds. A failed check leaves it open
        // with the field focused.
        if (applyChanges()) {
            // hide the dialog
            setVisible(false);
            // dispose the dialog
            dispose();
        }
    }

    /**
     * @see UIDialog#onCancel()
     */
    protected void onCancel() {
        // hide the dialog
        setVisible(false);
        // dispose the dialog
        dispose();
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
