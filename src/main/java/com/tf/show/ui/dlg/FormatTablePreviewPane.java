/*
 * Builds the border panel of the table format dialog: a FormatTablePreviewArea with three row
 * buttons on its left and five column buttons below it, one toggle for each border line. update()
 * asks the dialog for the table, derives a layout code from the row and column count of the
 * selection, enables or disables the inner buttons, reads the current borders into an array,
 * selects the enabled buttons and hands the code and the array to the preview. The preview keeps
 * that array, so the listener changes an entry in it, repaints, and once ready records the change
 * in borderMap under the button's command string. applyBorders writes back only the recorded
 * directions, to the text selection range or with a null range.
 */
package com.tf.show.ui.dlg;

import com.tf.common.swing.IconLoader;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.TableRange;
import com.tf.drawing.ThemeContext;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.show.table.TableEditor;
import com.tf.show.table.TableSelection;
import com.tf.show.table.TableSpan;
import com.tf.show.table.TableStyles;
import com.tf.show.text.TextSelection;
import com.tf.showviewer.common.ResourceStrings;
import com.tf.showviewer.util.PathUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * 표 서식 추가 속성에 대한 보더 화면
 */
public class FormatTablePreviewPane
		extends JPanel {
	
	/** preset model identifiers */
	public static final int PRESET_NONE = 0;
	public static final int PRESET_OUTER = 1;
	public static final int PRESET_INNER = 2;
	public static final int PRESET_ALL = 3;
	public static final int PRESET_CUSTOM = 8;
	
	/** border button identifiers */
	public static final int BUTTON_VERTICAL_TOP = 0;
	/**
	 * Each button value is also its slot in the borders array and in the preview's line shapes, so
	 * slot 0 is the top line, 1 the middle, 2 the bottom, and 3 to 5 the left, center and right
	 * lines.
	 */
	public static final int BUTTON_VERTICAL_MIDDLE = 1;
	public static final int BUTTON_VERTICAL_BOTTOM = 2;
	public static final int BUTTON_HORIZONTAL_LEFT = 3;
	public static final int BUTTON_HORIZONTAL_CENTER = 4;
	public static final int BUTTON_HORIZONTAL_RIGHT = 5;
	/**
	 * Slot 6 holds the diagonal-up border, drawn as rising lines, and slot 7 the diagonal-down
	 * border, drawn as falling lines.
	 */
	public static final int BUTTON_DIAGONAL_LEFT = 6;
	public static final int BUTTON_DIAGONAL_RIGHT = 7;
	
	/** border button action commands */
	public static final String[] BUTTON_COMMANDS = {
		String.valueOf(BUTTON_VERTICAL_TOP), 
		String.valueOf(BUTTON_VERTICAL_MIDDLE), 
		String.valueOf(BUTTON_VERTICAL_BOTTOM), 
		String.valueOf(BUTTON_HORIZONTAL_LEFT), 
		String.valueOf(BUTTON_HORIZONTAL_CENTER), 
		String.valueOf(BUTTON_HORIZONTAL_RIGHT), 
		String.valueOf(BUTTON_DIAGONAL_LEFT), 
		String.valueOf(BUTTON_DIAGONAL_RIGHT)
	};
	
	/** border types */
	public static final int BORDER_NONE = 0;
	public static final int BORDER_ALL = 1;
	public static final int BORDER_OUTER = 2;
	public static final int BORDER_INNER = 3;
	public static final int BORDER_TOP = 4;
	public static final int BORDER_BOTTOM = 5;
	public static final int BORDER_LEFT = 6;
	public static final int BORDER_RIGHT = 7;
	public static final int BORDER_DIAGONAL_DOWN = 8;
	public static final int BORDER_DIAGONAL_UP = 9;
	
	/** button size */
	private static final Dimension BUTTON_ICON_SIZE = new Dimension(23, 23);
	/**
	 * Buttons are 3 pixels larger than their icons on each axis.
	 */
	private static final Dimension BUTTON_SIZE = new Dimension(26, 26);
	
	/**
	 * Both constants are shared instances placed directly into border arrays, so several slots can
	 * refer to the same object.
	 */
	private static final LineFormat NO_BORDER = TableStyles.EMPTY_LINE;
	private static final LineFormat DEFAULT_BORDER = new LineFormat();
	static {
		// Gray and 6.0 wide; used for any side the table reports no border for.
		DEFAULT_BORDER.setFill(new FillFormat(Color.GRAY));
		DEFAULT_BORDER.setWidth(6.0);
	}
	
	private FormatTableDialog dialog;
	
	/**
	 * The same code as the preview area's alignment: 0 several rows and columns, 1 single cell, 2
	 * single column, 3 single row.
	 */
	private int layoutType;
	private TableEditor tableManager;
	private LineFormat[] borders;
	
	/**
	 * Maps command strings to LineFormat values for the borders the user changed since the last
	 * update; cleared at the start of each update.
	 */
	private Hashtable borderMap;
	/**
	 * False until update finishes and again while it runs; the listener records changes in
	 * borderMap only while this is true.
	 */
	private boolean ready;
	
	private JLabel titleLabel;
	private FormatTablePreviewArea previewArea;
	private AbstractButton[] directionButtons;
	
	public FormatTablePreviewPane(FormatTableDialog dialog) {
		super();
		initialize(dialog);
	}
	
	private void initialize(FormatTableDialog dialog) {
		this.dialog = dialog;
		borderMap = new Hashtable();
		
		ready = false;
		
		createTitleAndPreview();
		layoutComponents();
	}
	
	private void createTitleAndPreview() {
		String title = ResourceStrings.getString(
				"IDS_DLG_FORMATTABLE_BORDERSAPPLY");

		titleLabel = new JLabel();
		// The HTML wrapper centers the resource text within the label.
		titleLabel.setText("<html><center>" + title + "</center></html>");
		previewArea = new FormatTablePreviewArea();
		
		createDirectionButtons();
	}
	
	private void createDirectionButtons() {
		String iconsDir = new String(PathUtils.getResourceDir(false) + "table/");
		Class dirClass = getClass();
		DirectionButtonListener listener = 
				new DirectionButtonListener(this);
		
		// loadIcons is expected to return at least three icons per file: index 0 is the normal
		// icon and index 2 the disabled one.
		Icon[][] icons = new Icon[8][3];
		icons[0] = IconLoader.loadIcons(iconsDir + "icon_vertop.png", dirClass, 
				BUTTON_ICON_SIZE.width, BUTTON_ICON_SIZE.height);
		icons[1] = IconLoader.loadIcons(iconsDir + "icon_vermiddle.png", dirClass, 
				BUTTON_ICON_SIZE.width, BUTTON_ICON_SIZE.height);
		icons[2] = IconLoader.loadIcons(iconsDir + "icon_verbottom.png", dirClass, 
				BUTTON_ICON_SIZE.width, BUTTON_ICON_SIZE.height);
		icons[3] = IconLoader.loadIcons(iconsDir + "icon_horleft.png", dirClass, 
				BUTTON_ICON_SIZE.width, BUTTON_ICON_SIZE.height);
		icons[4] = IconLoader.loadIcons(iconsDir + "icon_horcenter.png", dirClass, 
				BUTTON_ICON_SIZE.width, BUTTON_ICON_SIZE.height);
		icons[5] = IconLoader.loadIcons(iconsDir + "icon_horright.png", dirClass, 
				BUTTON_ICON_SIZE.width, BUTTON_ICON_SIZE.height);
		icons[6] = IconLoader.loadIcons(iconsDir + "icon_dialeft.png", dirClass, 
				BUTTON_ICON_SIZE.width, BUTTON_ICON_SIZE.height);
		icons[7] = IconLoader.loadIcons(iconsDir + "icon_diaright.png", dirClass, 
				BUTTON_ICON_SIZE.width, BUTTON_ICON_SIZE.height);
		
		directionButtons = new AbstractButton[8];
		for (int i = 0; i < 8; i++) {
			directionButtons[i] = new JToggleButton(icons[i][0]);
			directionButtons[i].setDisabledIcon(icons[i][2]);
			directionButtons[i].setPreferredSize(BUTTON_SIZE);
			// The action command is the button index as a string, which the listener parses back
			// to locate its slot.
			directionButtons[i].setActionCommand(BUTTON_COMMANDS[i]);
			directionButtons[i].addActionListener(listener);
			// Not focusable, so clicking a toggle does not take keyboard focus.
			directionButtons[i].setFocusable(false);
		}
	}
	
	private void layoutComponents() {
		JPanel rowButtonPanel = new JPanel();
		JPanel bottomPanel = new JPanel();
		JPanel columnButtonPanel = new JPanel();
		JPanel previewAndButtonsPanel = new JPanel();
		JPanel previewPanel = new JPanel();
		JPanel titlePanel = new JPanel();
		
		final int gapHeight = 8;
		final int gapWidth = 11;
		// Width 26 + 11 = 37 fits only one button per row, so the right-aligned FlowLayout stacks
		// the three buttons; height 3 × 26 + 2 × 8 + 20 = 114.
		rowButtonPanel.setPreferredSize(new Dimension(BUTTON_SIZE.width + gapWidth, BUTTON_SIZE.height * 3 + gapHeight * 2 + 20));
		rowButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, gapHeight ));
		// The five column buttons sit in one row 11 pixels apart: the up diagonal, the left,
		// center and right lines, then the down diagonal.
		columnButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT, gapWidth, 0));
		previewPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bottomPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		previewAndButtonsPanel.setLayout(new BorderLayout());
		
		columnButtonPanel.add(directionButtons[BUTTON_DIAGONAL_LEFT]);
		columnButtonPanel.add(directionButtons[BUTTON_HORIZONTAL_LEFT]);
		columnButtonPanel.add(directionButtons[BUTTON_HORIZONTAL_CENTER]);
		columnButtonPanel.add(directionButtons[BUTTON_HORIZONTAL_RIGHT]);
		columnButtonPanel.add(directionButtons[BUTTON_DIAGONAL_RIGHT]);
		
		rowButtonPanel.add(directionButtons[BUTTON_VERTICAL_TOP]);
		rowButtonPanel.add(directionButtons[BUTTON_VERTICAL_MIDDLE]);
		rowButtonPanel.add(directionButtons[BUTTON_VERTICAL_BOTTOM]);
		
		previewPanel.add(previewArea);
		
		// Column buttons go under the preview and row buttons to its left, lining up with the
		// lines they control.
		previewAndButtonsPanel.add(columnButtonPanel, BorderLayout.SOUTH);
		previewAndButtonsPanel.add(rowButtonPanel, BorderLayout.WEST);
		previewAndButtonsPanel.add(previewPanel, BorderLayout.CENTER);
		
		titlePanel.add(titleLabel);
		bottomPanel.add(previewAndButtonsPanel);
		
		setLayout(new BorderLayout());
		add(titlePanel, BorderLayout.NORTH);
		add(bottomPanel, BorderLayout.SOUTH);
	}
	
	public void update() {
		// tableManager must be set first, because computeLayoutType and collectBorders both
		// dereference it.
		tableManager = dialog.findTableShape();
		
		// Pending edits are dropped before the borders are read again, so stale changes cannot be
		// applied over fresh values.
		clearBorders();
		ready = false;
		
		computeLayoutType();
		// Button states come before updateSelection, because updateSelection only sets the
		// selection of enabled buttons.
		updateButtonStates();
		updateSelection();
		updatePreview();
		
		ready = true;
	}
	
	private void computeLayoutType() {
		// Defaults to 0 when there is no dialog.
		layoutType = 0;
		
		if (dialog == null) {
			return;
		}
		
		// Obtains row/column range.
		TextSelection sel;
		int row = 0, column = 0;
		
		// The count comes from the cell selection first, then from the span of the text selection,
		// and otherwise from the whole table.
		TableSelection selection = tableManager.getCellSelection();
		if (selection != null) {
			row = selection.getRowCount();
			column = selection.getColumnCount();
		} else if ((sel = ((DocumentEditor)dialog.getDocument()).getTextSelection()) != null) {
			TableSpan span = tableManager.getCellSpan(sel
					.getRange());
			row = span.getRowCount();
			column = span.getColumnCount();
		} else {
			row = tableManager.getRowCount();
			column = tableManager.getColumnCount();
		}
		
		// 0: several rows and columns, 1: single cell, 2: single column, 3: single row
		if (row >= 2) {
			layoutType = column >= 2 ? 0 : 2;
		} else {
			layoutType = column >= 2 ? 3 : 1;
		}
	}
	
	private void updateSelection() {
		// A new array replaces the old one; the preview only receives it in updatePreview, which
		// update calls next.
		borders = collectBorders();
		
		// Discards unnecessary borders to draw.
		switch (layoutType) {
		// A single cell has neither inner line, so both inner slots are emptied to match their
		// disabled buttons; layouts 2 and 3 empty only the missing inner line.
		case 1:
			borders[BUTTON_HORIZONTAL_CENTER] = NO_BORDER;
			borders[BUTTON_VERTICAL_MIDDLE] = NO_BORDER;
			break;
		case 2:
			borders[BUTTON_HORIZONTAL_CENTER] = NO_BORDER;
			break;
		case 3:
			borders[BUTTON_VERTICAL_MIDDLE] = NO_BORDER;
			break;
		}
		
		// Disabled buttons keep whatever selection they already had; entries here are never null
		// because collectBorders fills every slot.
		for (int i = 0; i < directionButtons.length; i++) {
			if (directionButtons[i].isEnabled()) {
				directionButtons[i].setSelected(borders[i].isVisible());
			}
		}
	}
	
	/**
	 * Collects the current borders of the table or of the selected range.
	 * 
	 * @return border array indexed by button
	 */
	private LineFormat[] collectBorders() {
		LineFormat[] formats = new LineFormat[8];
		
		// When it is a cell-selection, retrieves the border information of a
		// selected area; otherwise, checks and sets the borders of all cells.
		TableRange range = null;
		// range stays null when there is no text selection and is passed unchanged to every
		// getter.
		TextSelection sel = ((DocumentEditor)dialog.getDocument()).getTextSelection();
		if (sel != null) {
			range = sel.getRange();
		}
		
		// A side the table returns as null becomes the gray default border, while an existing
		// format is stored through copy().
		formats[BUTTON_VERTICAL_TOP] = nonNullBorder(tableManager.getTopBorder(range));
		formats[BUTTON_VERTICAL_MIDDLE] = nonNullBorder(tableManager.getInsideHorizontalBorder(range));
		formats[BUTTON_VERTICAL_BOTTOM] = nonNullBorder(tableManager.getBottomBorder(range));
		formats[BUTTON_HORIZONTAL_LEFT] = nonNullBorder(tableManager.getLeftBorder(range));
		formats[BUTTON_HORIZONTAL_CENTER] = nonNullBorder(tableManager.getInsideVerticalBorder(range));
		formats[BUTTON_HORIZONTAL_RIGHT] = nonNullBorder(tableManager.getRightBorder(range));
		
		// Unlike the sides, a missing diagonal becomes the empty border; the up diagonal goes to
		// slot 6 and the down diagonal to slot 7.
		LineFormat rightDiagonal = tableManager.getDiagonalDownBorder(range);
		LineFormat leftDiagonal = tableManager.getDiagonalUpBorder(range);
		formats[BUTTON_DIAGONAL_LEFT] = leftDiagonal == null ? 
				NO_BORDER : leftDiagonal.copy();
		formats[BUTTON_DIAGONAL_RIGHT] = rightDiagonal == null ? 
				NO_BORDER : rightDiagonal.copy();
		
		return formats;
	}
	
	private static final LineFormat nonNullBorder(LineFormat format) {
		return format == null ? DEFAULT_BORDER : format.copy();
	}
	
	private void updatePreview() {
		ThemeContext context = dialog.getDocument().getThemeContext();
		// setFormat rebuilds the preview's line shapes for this layout, and the same borders array
		// is passed on, so the listener's writes into it show after a repaint.
		previewArea.setFormat(layoutType, context);
		previewArea.setBorders(borders);
	}
	
	private void updateButtonStates() {
		// Only the two inner buttons change here: a single column disables the center button, a
		// single row disables the middle button, a single cell disables both, and the outer and
		// diagonal buttons keep their state.
		boolean vertical = true;
		boolean horizontal = true;
		
		// Determines the enabled/disabled status of each button.
		switch (layoutType) {
		case 1:
			vertical = false;
			horizontal = false;
			break;
		case 2:
			horizontal = false;
			break;
		case 3:
			vertical = false;
			break;
		}
		
		directionButtons[BUTTON_VERTICAL_MIDDLE].setEnabled(vertical);
		directionButtons[BUTTON_HORIZONTAL_CENTER].setEnabled(horizontal);
	}
	
	public Hashtable getBorderMap() {
		// Returns the live map, so callers see later changes to it.
		return borderMap;
	}
	
	private Object getBorder(int direction) {
		return borderMap.get(BUTTON_COMMANDS[direction]);
	}
	
	private void putBorder(int direction, LineFormat format) {
		borderMap.put(BUTTON_COMMANDS[direction], format);
		// Every recorded change notifies the dialog so that it can refresh its preview button.
		dialog.updatePreviewButton();
	}
	
	private void clearBorders() {
		// Creates the map if it does not exist yet; otherwise it is emptied in place, so holders
		// of getBorderMap see it empty.
		if (borderMap == null) {
			borderMap = new Hashtable();
		} else {
			borderMap.clear();
		}
		
		dialog.updatePreviewButton();
	}
	
	public void applyBorders() {
		applyAllBorders();
	}
	
	/**
	 * Applies the changed borders to the table or to the selected range.
	 */
	private void applyAllBorders() {
		TableRange range = null;
		TextSelection sel = ((DocumentEditor)dialog.getDocument()).getTextSelection();
		if (sel != null) {
			range = sel.getRange();
		}
		
		// Only directions present in borderMap are written, so borders the user did not touch keep
		// their values in the table.
		for (int i = 0; i < 8; i++) {
			LineFormat format = (LineFormat)getBorder(i);
			if (format != null) {
				applyBorder(i, format, range);
			}
		}
	}
	
	private void applyBorder(int direction, LineFormat format, TableRange range) {
		// The mapping must match collectBorders, so slot 6 writes the up diagonal and slot 7 the
		// down diagonal; any other direction writes nothing.
		switch (direction) {
		case BUTTON_VERTICAL_TOP:
			tableManager.setTopBorder(format, range);
			break;
		case BUTTON_VERTICAL_MIDDLE:
			tableManager.setInsideHorizontalBorder(format, range);
			break;
		case BUTTON_VERTICAL_BOTTOM:
			tableManager.setBottomBorder(format, range);
			break;
		case BUTTON_HORIZONTAL_LEFT:
			tableManager.setLeftBorder(format, range);
			break;
		case BUTTON_HORIZONTAL_CENTER:
			tableManager.setInsideVerticalBorder(format, range);
			break;
		case BUTTON_HORIZONTAL_RIGHT:
			tableManager.setRightBorder(format, range);
			break;
		case BUTTON_DIAGONAL_LEFT:
			tableManager.setDiagonalUpBorder(format, range);
			break;
		case BUTTON_DIAGONAL_RIGHT:
			tableManager.setDiagonalDownBorder(format, range);
			break;
		}
	}
	
	/**
	 * These static accessors give the static nested listener access to the pane's private state.
	 */
	static AbstractButton[] getButtons(FormatTablePreviewPane pane) {
		return pane.directionButtons;
	}
	
	static LineFormat[] getBorders(FormatTablePreviewPane pane) {
		return pane.borders;
	}
	
	static FormatTableDialog getDialog(FormatTablePreviewPane pane) {
		return pane.dialog;
	}
	
	static LineFormat getEmptyBorder() {
		return NO_BORDER;
	}
	
	static FormatTablePreviewArea getPreviewArea(FormatTablePreviewPane pane) {
		return pane.previewArea;
	}
	
	static boolean isReady(FormatTablePreviewPane pane) {
		return pane.ready;
	}
	
	static void recordBorder(FormatTablePreviewPane pane, int direction, LineFormat format) {
		pane.putBorder(direction, format);
	}

	/**
	 * 인접한 셀과의 경계선을 정의하는 버튼들이 선택되었을 때 실행될 리스너 
	 */
	private static class DirectionButtonListener implements ActionListener {

		private final FormatTablePreviewPane pane;

		DirectionButtonListener(FormatTablePreviewPane pane) {
			this.pane = pane;
		}

		public void actionPerformed(ActionEvent e) {
			// The action command holds the button index.
			String action = e.getActionCommand();
			// A command that is not a number stays at -1 and is rejected by the range check below.
			int index = -1;
			try {
				index = Integer.parseInt(action);
			} catch (NumberFormatException ignored) {
			}

			if (index < 0 || index >= 8) {
				return;
			}

			// Controls the border shown on the inner area.
			if (FormatTablePreviewPane.getButtons(pane)[index].isSelected()) {
				// A selected button takes a new format built by the dialog, and a deselected one
				// takes the shared empty border.
				FormatTablePreviewPane.getBorders(pane)[index] = FormatTablePreviewPane.getDialog(pane).buildFormat();
			} else {
				FormatTablePreviewPane.getBorders(pane)[index] = FormatTablePreviewPane.getEmptyBorder();
			}

			// The preview holds this same array, so a repaint is enough to show the change.
			FormatTablePreviewPane.getPreviewArea(pane).repaint();

			if (FormatTablePreviewPane.isReady(pane)) {
				// Records the change once the pane has been initialized.
				FormatTablePreviewPane.recordBorder(pane, index, FormatTablePreviewPane.getBorders(pane)[index]);
			}
		}
	}
}
