package com.tf.common.control;

import com.tf.common.event.SpinEvent;
import com.tf.common.event.SpinListener;
import com.tf.common.event.ValueChangeEvent;
import com.tf.common.event.ValueChangeListener;
import com.tf.common.event.ValueEvent;
import com.tf.common.event.ValueListener;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A number field with up and down arrows. The text is the value: it may be empty, and then the
 * value is NaN. The arrows step within the model's range; they, and Enter or leaving the field
 * with a new number, tell the listeners. Values set by the program tell nobody.
 */
@SuppressWarnings("serial")
public class TFSpinControl extends JPanel {

    public JTextField textField = new JTextField(5);

    /**
     * Until setModel, values range from 0 to 100 in steps of 1.
     */
    private SpinnerNumberModel model = new SpinnerNumberModel(0, 0, 100, 1);

    private final DecimalFormat format = new DecimalFormat();

    private final BasicArrowButton upButton = new BasicArrowButton(SwingConstants.NORTH);

    private final BasicArrowButton downButton = new BasicArrowButton(SwingConstants.SOUTH);

    private final List<ValueChangeListener> valueChangeListeners = new ArrayList<ValueChangeListener>();

    /** The sign of the unit shown after the number. */
    private String unit = "";
    private final List<ValueListener> valueListeners = new ArrayList<ValueListener>();

    /** Where the arrows start from an empty field; NaN: the model's first value. */
    private double defaultValue = Double.NaN;

    /** The number the listeners were last told of, or set by the program. */
    private double committed = Double.NaN;

    public TFSpinControl() {
        super(new BorderLayout());
        JPanel arrows = new JPanel(new GridLayout(2, 1));
        arrows.add(upButton);
        arrows.add(downButton);
        add(textField, BorderLayout.CENTER);
        add(arrows, BorderLayout.EAST);
        upButton.addActionListener(e -> step(1));
        downButton.addActionListener(e -> step(-1));
        textField.addActionListener(e -> commit());
        textField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                commit();
            }
        });
        // Whole numbers until setFormat is called again.
        setFormat(0, true);
    }

    /**
     * Shows the value with exactly that many fraction digits when fixed, or else with at least
     * that many and up to two (0, false shows 1.5 and 2).
     */
    public void setFormat(int fractionDigits, boolean fixed) {
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fixed ? fractionDigits : Math.max(fractionDigits, 2));
        // No grouping, so 1000 shows as "1000" and parses back the same.
        format.setGroupingUsed(false);
    }

    /** Whether a number with a fraction is accepted; when not, "12.5" reads as no number. */
    public void setDecimalAllowed(boolean allowed) {
        format.setParseIntegerOnly(!allowed);
    }

    public void setModel(SpinnerNumberModel model) {
        this.model = model;
        // Shows the model's current value as the committed one, telling no listener.
        setNumber(model.getNumber().doubleValue());
    }

    public double getMinimum() {
        return ((Number) model.getMinimum()).doubleValue();
    }

    public double getMaximum() {
        return ((Number) model.getMaximum()).doubleValue();
    }

    /** The number in the field; NaN when it is empty or no number. */
    public double getNumber() {
        String text = textField.getText().trim();
        // The unit is stripped only as a suffix, so text typed without it parses too.
        if (!unit.isEmpty() && text.endsWith(unit)) {
            text = text.substring(0, text.length() - unit.length()).trim();
        }
        ParsePosition pos = new ParsePosition(0);
        Number n = format.parse(text, pos);
        // Text left after the number, as in "12abc", makes the whole value NaN rather than 12.
        return n == null || pos.getIndex() != text.length() ? Double.NaN : n.doubleValue();
    }

    public void setNumber(double value) {
        committed = value;
        // The unit follows the number with no space: 12 and "%" give "12%".
        textField.setText(format.format(value) + unit);
    }

    public double getValue() {
        return getNumber();
    }

    public double getDoubleValue() {
        return getNumber();
    }

    public void setValue(double value) {
        setNumber(value);
    }

    public boolean hasValue() {
        return !Double.isNaN(getNumber());
    }

    public boolean isMaxValue() {
        // NaN compares false, so an empty field is never at the maximum.
        return getNumber() >= getMaximum();
    }

    public void setDefaultValue(double value) {
        defaultValue = value;
    }

    public void selectText() {
        textField.selectAll();
        textField.requestFocusInWindow();
    }

    public void setUnspecified(boolean unspecified) {
        setEmpty(unspecified);
    }

    /** Empties the field, or shows the last number again. */
    public void setEmpty(boolean empty) {
        if (empty) {
            // Cleared so the next number typed counts as a change even when it equals the old one.
            committed = Double.NaN;
            textField.setText("");
        } else if (textField.getText().trim().isEmpty()) {
            // Only an empty field is refilled, and from the model's value; any text present stays
            // as typed.
            setNumber(model.getNumber().doubleValue());
        }
    }

    /** The field is empty, or holds a number within the range. */
    public boolean isValueValid() {
        if (textField.getText().trim().isEmpty()) {
            return true;
        }
        double value = getNumber();
        // Unreadable text is invalid too, since NaN fails both comparisons.
        return value >= getMinimum() && value <= getMaximum();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        upButton.setEnabled(enabled);
        downButton.setEnabled(enabled);
    }

    public void addValueChangeListener(ValueChangeListener listener) {
        valueChangeListeners.add(listener);
    }

    public void setDoubleValue(double value) {
        setNumber(value);
    }

    public void setBlank(boolean blank) {
        setEmpty(blank);
    }

    /** Shows the number again at the value the model starts at. */
    public void reset() {
        setNumber(model.getNumber().doubleValue());
    }

    /** The number in the shown format; an empty field reads as the value the model starts at. */
    public String getValueText() {
        double value = textField.getText().trim().isEmpty() ? model.getNumber().doubleValue() : getNumber();
        return format.format(value);
    }

    /** Shows the sign of a unit after the number; a number typed without it reads the same. */
    public void setUnit(String unit) {
        // Read before the unit changes, so the old suffix is still stripped.
        double value = getNumber();
        this.unit = unit;
        // Empty or unreadable text is left as it is.
        if (!Double.isNaN(value)) {
            setNumber(value);
        }
    }

    /** Tells the listener of the same changes as the value change listeners. */
    public void addSpinListener(SpinListener listener) {
        // Each call adds a new wrapper, so a listener added twice is told twice.
        addValueChangeListener(e -> listener.onMarginChanged(new SpinEvent(this)));
    }

    public void addValueListener(ValueListener listener) {
        valueListeners.add(listener);
    }

    private void step(int direction) {
        double value = getNumber();
        if (Double.isNaN(value)) {
            // An empty field takes the start value instead of stepping from it.
            value = Double.isNaN(defaultValue) ? model.getNumber().doubleValue() : defaultValue;
        } else {
            value += direction * model.getStepSize().doubleValue();
        }
        // Clamped to the range: at 100 with a step of 1, up stays at 100.
        setNumber(Math.max(getMinimum(), Math.min(getMaximum(), value)));
        fireValueChanged();
    }

    private void commit() {
        double value = getNumber();
        // Enter and focus loss both land here; comparing with committed keeps one edit from firing
        // twice.
        if (!Double.isNaN(value) && value != committed && isValueValid()) {
            committed = value;
            fireValueChanged();
        }
    }

    private void fireValueChanged() {
        ValueChangeEvent event = new ValueChangeEvent(this);
        // Copies of the lists are iterated, so a listener may add listeners while being told.
        for (ValueChangeListener listener : new ArrayList<ValueChangeListener>(valueChangeListeners)) {
            listener.onValueChanged(event);
        }
        ValueEvent valueEvent = new ValueEvent(this);
        for (ValueListener listener : new ArrayList<ValueListener>(valueListeners)) {
            listener.valueUpdated(valueEvent);
        }
    }
}
