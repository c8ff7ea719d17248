/*
 * Draws a 113 by 102 pixel preview of a table's borders in layers: a background fill, dashed guide
 * marks at the corners and edge midpoints, thick gray lines that suggest text, patches in the fill
 * color that blank parts of those lines for the current layout, and then up to eight border lines.
 * setFormat stores the layout code and theme, resolves the background color and rebuilds the line
 * shapes that paintBorders draws. setBorders supplies the array whose entry i is drawn with line
 * shape i, so setFormat must run before any borders are painted. Neither setter repaints.
 */
package com.tf.show.ui.dlg;

import com.tf.common.awt.GraphicsUtils;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.StrokeFactory;
import com.tf.drawing.ThemeContext;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

/**
 * 표 서식 추가 속성에 대한 보더 미리보기 화면
 */
public class FormatTablePreviewArea 
		extends JPanel {
	
	/** preview area size */
	private static final Dimension previewSize = new Dimension(113, 102);
	
	/** dash type */
	private Stroke dashedStroke, thickStroke;
	
	/**
	 * fillColor starts white and is replaced by the theme background in setFormat; it is also the
	 * color of the blanking patches, so those patches match the background.
	 */
	private Color fillColor, borderColor, gridColor;
	
	private Shape borderShape, gridShape, 
			highlightShape, verticalBarShape, cellShape,
			sideTabShape, edgeTabShape;
	
	/**
	 * Slot order: 0 to 2 are the top, middle and bottom horizontal lines, 3 to 5 the left, center
	 * and right vertical lines, 6 the rising diagonals and 7 the falling ones; null until
	 * setFormat builds it.
	 */
	private Shape[] lineShapes;
	/**
	 * Layout code: 0 several rows and columns, 1 single cell, 2 single column, 3 single row; any
	 * other value draws no patches and leaves both diagonal slots empty.
	 */
	private int alignment;
	/**
	 * Kept for paintBorders, which resolves scheme colors of the border fills against it at paint
	 * time.
	 */
	private ThemeContext style;
	/**
	 * Held by reference as passed in, so later writes to its entries appear on the next repaint;
	 * null paints no borders.
	 */
	private LineFormat[] borders;
	
	public FormatTablePreviewArea() {
		super();
		
		initialize();
	}
	
	private void initialize() {
		// One pixel on, one pixel off, used for the guide marks.
		float dashes[] = {1.0f, 1.0f};
		dashedStroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, 
				BasicStroke.JOIN_MITER, 1.0f, dashes, 0.0f);
		thickStroke = new BasicStroke(3.0f);
		
		fillColor = Color.white;
		borderColor = Color.darkGray;
		gridColor = Color.gray;
		
		// These shapes depend only on fixed coordinates, so they are built once; only the line
		// shapes depend on the layout.
		borderShape = createBorderShape();
		gridShape = createGridShape();
		highlightShape = createHighlightShape();
		verticalBarShape = createVerticalBarShape();
		cellShape = createCellShape();
		sideTabShape = createSideTabShape();
		edgeTabShape = createEdgeTabShape();
		
		// The preferred size matches the coordinate space of every shape, which runs up to x 112
		// and y 101.
		setPreferredSize(previewSize);
	}
	
	/**
	 * Sets the table alignment and style effect.
	 * 
	 * @param alignment the table alignment
	 * @param style the effect style
	 */
	public void setFormat(int alignment, ThemeContext style) {
		// alignment selects the patches in paintComponent, and style must be non-null because it
		// is dereferenced on the next line.
		this.alignment = alignment;
		this.style = style;
		
		// A null background fill resolves to white through resolveColor.
		setFillColor(resolveColor(style.getTheme().getBackground().getFill(), style));
		updateAlignment(alignment);
	}
	
	private void setFillColor(Color c) {
		fillColor = c;
	}
	
	private void updateAlignment(int alignment) {
		buildLineShapes(alignment);
	}
	
	/**
	 * Sets the format corresponding to the eight borders of one table.
	 * 
	 * @param borders the border array
	 */
	public void setBorders(LineFormat[] borders) {
		// No repaint is requested here, so a caller that changes borders must repaint.
		this.borders = borders;
	}
	
	/**
	 * The corner marks meet at x 9 and 103 and y 9 and 92, the same frame as buildLineShapes, so
	 * outer border lines are drawn over these marks.
	 */
	private final Shape createBorderShape() {
		GeneralPath path = new GeneralPath();
		
		// top-left corner
		path.moveTo(1, 9);
		path.lineTo(9, 9);
		path.lineTo(9, 1);

		// top-right corner
		path.moveTo(111, 9);
		path.lineTo(103, 9);
		path.lineTo(103, 1);
		
		// bottom-left corner
		path.moveTo(1, 92);
		path.lineTo(9, 92);
		path.lineTo(9, 99);

		// bottom-right corner
		path.moveTo(111, 92);
		path.lineTo(103, 92);
		path.lineTo(103, 99);
		
		// vertical midpoints
		path.moveTo(1, 50);	// left side
		path.lineTo(9, 50);
		// Each midpoint mark is a tick reaching the edge plus a short crossbar on the frame line,
		// giving a T at the point where an inner line would meet the frame.
		path.moveTo(9, 47);
		path.lineTo(9, 54);
		
		path.moveTo(55, 1);	// top side
		path.lineTo(55, 9);
		path.moveTo(51, 9);
		path.lineTo(60, 9);
		
		path.moveTo(111, 50);	// right side
		path.lineTo(103, 50);
		path.moveTo(103, 47);
		path.lineTo(103, 54);
		
		path.moveTo(55, 99);	// bottom side
		path.lineTo(55, 92);
		path.moveTo(51, 92);
		path.lineTo(60, 92);
		
		return path;
	}
	
	private final Shape createGridShape() {
		// Lines are spaced 6 pixels apart from y 18 to 84; the first starts 10 pixels further in
		// and the last stops short at 85, like an indented first line and a short last line.
		final int xstart = 17;
		final int xend = 95;
		
		GeneralPath path = new GeneralPath();
		
		// top horizontal line
		path.moveTo(xstart + 10, 18);
		path.lineTo(xend, 18);
		
		// intermediate horizontal lines
		for (int index = 1; index < 11; index++) {
			// index 1 gives y 24 and index 10 gives y 78, so the loop fills the space between the
			// top and bottom lines.
			int y = 18 + (index * 6);
			path.moveTo(xstart, y);
			path.lineTo(xend, y);
		}
		
		// bottom horizontal line
		path.moveTo(xstart, 84);
		path.lineTo(85, 84);
		
		return path;
	}
	
	private final Shape createHighlightShape() {
		// A stepped band across the text at about y 40 to 62; it is filled in layouts 0 and 2 to
		// blank that part of the grid.
		GeneralPath path = new GeneralPath();
		
		path.moveTo(16, 46);
		path.lineTo(85, 46);
		path.lineTo(85, 40);
		path.lineTo(98, 40);
		path.lineTo(98, 56);
		path.lineTo(26, 56);
		path.lineTo(26, 62);
		path.lineTo(16, 62);
		path.closePath();
		
		return path;
	}
	
	private final Shape createVerticalBarShape() {
		// A stepped column band around x 39 to 73 over the full grid height; it is filled in
		// layouts 0 and 3.
		GeneralPath path = new GeneralPath();
		
		path.moveTo(49, 16);
		path.lineTo(73, 16);
		path.lineTo(73, 20);
		path.lineTo(62, 20);
		path.lineTo(62, 86);
		path.lineTo(39, 86);
		path.lineTo(39, 82);
		path.lineTo(49, 82);
		path.closePath();
		
		return path;
	}
	
	private final Shape createCellShape() {
		// Two small rectangles filled only in layout 0; append with connect false keeps them as
		// separate subpaths so no joining edge is drawn.
		GeneralPath path = new GeneralPath();
		
		Shape cell1 = new Rectangle(39, 40, 10, 5);
		Shape cell2 = new Rectangle(62, 58, 11, 5);
		
		path.append(cell1, false);
		path.append(cell2, false);
		
		return path;
	}
	
	private final Shape createSideTabShape() {
		// Boxes over the left and right midpoint marks at y 50; filled in layouts 1 and 3, which
		// have no inner horizontal line, so those marks disappear.
		GeneralPath path = new GeneralPath();
		
		path.moveTo(0, 46);
		path.lineTo(10, 46);
		path.lineTo(10, 54);
		path.lineTo(0, 54);
		path.closePath();
		
		path.moveTo(112, 46);
		path.lineTo(102, 46);
		path.lineTo(102, 54);
		path.lineTo(112, 54);
		path.closePath();
		
		return path;
	}
	
	private final Shape createEdgeTabShape() {
		// Boxes over the top and bottom midpoint marks at x 55; filled in layouts 1 and 2, which
		// have no inner vertical line.
		GeneralPath path = new GeneralPath();
		
		path.moveTo(50, 0);
		path.lineTo(50, 10);
		path.lineTo(60, 10);
		path.lineTo(60, 0);
		path.closePath();
		
		path.moveTo(50, 91);
		path.lineTo(50, 101);
		path.lineTo(60, 101);
		path.lineTo(60, 91);
		path.closePath();
		
		return path;
	}
	
	/**
	 * Creates the shapes composing the borders for each possible configuration.
	 */
	private final void buildLineShapes(int alignment) {
		// A fresh array on every call, so an earlier array is never altered.
		lineShapes = new Shape[8];
		
		// Same frame as the guide marks; the center point is (55, 50).
		int left = 9, center = 55, right = 103;
		int top = 9, middle = 50, bottom = 92;
		
		GeneralPath risingDiagonals = new GeneralPath();
		GeneralPath fallingDiagonals = new GeneralPath();
		
		// Diagonals follow the cell grid: in case 0 each of the four quarter cells gets its own
		// diagonals, for example (9, 50) to (55, 9) in the top-left quarter, while case 1 spans
		// the whole frame corner to corner.
		switch (alignment) {
		case 0:	// several rows and columns
			// "middle-left" -> "top-center"
			risingDiagonals.moveTo(left, middle);
			risingDiagonals.lineTo(center, top);
			
			// "bottom-left" -> "top-right"
			risingDiagonals.moveTo(left, bottom);
			risingDiagonals.lineTo(right, top);
			
			// "bottom-center" -> "middle-right"
			risingDiagonals.moveTo(center, bottom);
			risingDiagonals.lineTo(right, middle);
			
			// "top-center" -> "middle-right"
			fallingDiagonals.moveTo(center, top);
			fallingDiagonals.lineTo(right, middle);
			
			// "top-left" -> "bottom-right"
			fallingDiagonals.moveTo(left, top);
			fallingDiagonals.lineTo(right, bottom);
			
			// "middle-left" -> "bottom-center"
			fallingDiagonals.moveTo(left, middle);
			fallingDiagonals.lineTo(center, bottom);
			break;
		case 1:	// single cell
			// "bottom-left" -> "top-right"
			risingDiagonals.moveTo(left, bottom);
			risingDiagonals.lineTo(right, top);
			
			// "top-left" -> "bottom-right"
			fallingDiagonals.moveTo(left, top);
			fallingDiagonals.lineTo(right, bottom);
			break;
		case 2:	// single column
			// "middle-left" -> "top-right"
			risingDiagonals.moveTo(left, middle);
			risingDiagonals.lineTo(right, top);
			
			// "bottom-left" -> "middle-right"
			risingDiagonals.moveTo(left, bottom);
			risingDiagonals.lineTo(right, middle);
			
			// "top-left" -> "middle-right"
			fallingDiagonals.moveTo(left, top);
			fallingDiagonals.lineTo(right, middle);
			
			// "middle-left" -> "bottom-right"
			fallingDiagonals.moveTo(left, middle);
			fallingDiagonals.lineTo(right, bottom);
			break;
		case 3:	// single row
			// "bottom-left" -> "top-center"
			risingDiagonals.moveTo(left, bottom);
			risingDiagonals.lineTo(center, top);
			
			// "bottom-center" -> "top-right"
			risingDiagonals.moveTo(center, bottom);
			risingDiagonals.lineTo(right, top);
			
			// "top-left" -> "bottom-center"
			fallingDiagonals.moveTo(left, top);
			fallingDiagonals.lineTo(center, bottom);
			
			// "top-center" -> "bottom-right"
			fallingDiagonals.moveTo(center, top);
			fallingDiagonals.lineTo(right, bottom);
			break;
		}
		
		// The six straight lines are built for every layout; whether an inner one appears depends
		// only on the visibility of its border entry.
		lineShapes[0] = new Line2D.Float(left, top, right, top);
		lineShapes[1] = new Line2D.Float(left, middle, right, middle);
		lineShapes[2] = new Line2D.Float(left, bottom, right, bottom);
		
		lineShapes[3] = new Line2D.Float(left, top, left, bottom);
		lineShapes[4] = new Line2D.Float(center, top, center, bottom);
		lineShapes[5] = new Line2D.Float(right, top, right, bottom);
		
		lineShapes[6] = risingDiagonals;
		lineShapes[7] = fallingDiagonals;
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = GraphicsUtils.toGraphics2D(g);
		
		// Stroke and color are restored at the end, so the Graphics is returned with the settings
		// it came in with.
		Stroke prevStroke = g2.getStroke();
		Color prevColor = g2.getColor();
		
		g2.setColor(fillColor);
		// Covers the whole current component size, which can exceed the preferred size.
		g2.fillRect(0, 0, getSize().width, getSize().height);
		
		g2.setStroke(dashedStroke);
		g2.setColor(borderColor);
		g2.draw(borderShape);
		
		g2.setStroke(thickStroke);
		g2.setColor(gridColor);
		g2.draw(gridShape);
		
		// Patches are painted after the grid and guide marks so that they erase parts of both, and
		// before the borders so that border lines are not erased.
		g2.setColor(fillColor);
		switch (alignment) {
		case 0:
			g2.fill(highlightShape);
			g2.fill(verticalBarShape);
			g2.fill(cellShape);
			break;
		case 1:
			g2.fill(sideTabShape);
			g2.fill(edgeTabShape);
			break;
		case 2:
			g2.fill(highlightShape);
			g2.fill(edgeTabShape);
			break;
		case 3:
			g2.fill(verticalBarShape);
			g2.fill(sideTabShape);
			break;
		}
		
		// Paint the borders.
		paintBorders(g2);
		
		g2.setStroke(prevStroke);
		g2.setColor(prevColor);
	}
	
	private void paintBorders(Graphics2D g2) {
		// Entry i is drawn with lineShapes[i], so borders must have at most eight entries and the
		// line shapes must already exist.
		if (borders == null) {
			return;
		}
		
		for (int i = 0; i < borders.length; i++) {
			LineFormat format = borders[i];
			if (format == null || !format.isVisible()) {
				continue;
			}
			
			// Each visible entry gets its own color from its fill and a stroke from its width,
			// cast to float, and its dash style.
			Color color = resolveColor(format.getFill(), style);
			Stroke stroke = StrokeFactory.createStroke((float)format.getWidth(), format.getDashStyle());
			
			g2.setColor(color);
			g2.setStroke(stroke);
			g2.draw(lineShapes[i]);
		}
	}
	
	private static Color resolveColor(FillFormat format, ThemeContext context) {
		// A missing fill falls back to white rather than failing.
		if (format == null) {
			return Color.white;
		}
		
		switch (format.getType()) {
		// Scheme fills need a non-null context; any other fill type is unpacked from its value
		// below.
		case FillFormat.TYPE_SCHEME:	// color taken from the theme context
			return context.getSchemeColor(format.getValue());
		}
		
		int[] components = FillFormat.toComponents(format.getValue());
		// The components are used in reverse order: components[2] becomes red, components[1] green
		// and components[0] blue.
		return new Color(components[2], components[1], components[0]);
	}
}
