package com.tf.show.ui.dlg;

import com.tf.common.awt.GraphicsUtil;
import com.tf.common.control.TFColorChooser;
import com.tf.drawing.BasicDrawingShape;
import com.tf.drawing.DrawingDocument;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.FillStyle;
import com.tf.drawing.FormatScheme;
import com.tf.drawing.ShapePainter;
import com.tf.drawing.Theme;
import com.tf.drawing.util.ColorChooserUtil;
import com.tf.showviewer.filter.record.ColorScheme;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

/**
 * The preview area, on top of the dialog. Shows a simple fake slide model
 * view.
 */
class BackgroundPreviewArea extends JPanel {

	/**
	 * The constructor.
	 */
	public BackgroundPreviewArea(BackgroundDialog dialog) {
		this.dialog = dialog;
		initialize();
	}

	/** The shape model. */
	private DrawingShape drawModel;

	/** The omitted flag. */
	private boolean omitted;

	/** The master's color scheme. */
	private ColorScheme colorScheme;

	/** The border shape. */
	private Shape borderShape;

	/** The arrow shape. */
	private Shape arrowShape;

	/** The dot shape. */
	private Shape dotShape;

	/** The body shape. */
	private Shape bodyShape;

	/** The shadow shape. */
	private Shape shadowShape;

	/** The line shape. */
	private Shape lineShape;

	/** The first box shape. */
	private Shape box1Shape;

	/** The second box shape. */
	private Shape box2Shape;

	/** The third box shape. */
	private Shape box3Shape;

	/** The fourth box shape. */
	private Shape box4Shape;

	/** The position of the title. */
	private Point titlePosition;

	/** The position of the bullet text. */
	private Point bulletPosition;

	/** The owning dialog. */
	private final BackgroundDialog dialog;

	/**
	 * Initializes this component and its members.
	 */
	private void initialize() {
		// The arrow is drawn until setOmitted(true).
		omitted = false;

		// createShapes reads the same preview size, so the geometry fits the component.
		setPreferredSize(BackgroundDialog.getPreviewSize());
		createShapes();
	}

	/**
	 * Updates the draw model according to the selected properties.
	 */
	private void updatePreview(DrawingDocument doc, TFColorChooser colorChooser) {
		// The theme may be null; the model is then a plain shape and no fill style is passed on.
		Theme theme = doc.getTheme();
		if (drawModel == null) {
			// The model shape is created once from the theme's background style, or plain without a
			// theme, and reused; later calls only replace its fill.
			drawModel = theme != null ? theme.getBackgroundStyle().createShape() : new BasicDrawingShape();
		}

		// A new fill is built on every call and replaces the model's fill rather than changing it
		// in place.
		FillFormat fill = new FillFormat(false);

		fill.setFilled(true);

		FormatScheme formatScheme = null;
		FillStyle fillStyle = null;

		// A missing theme or format scheme leaves fillStyle null for updateFill.
		if (theme != null) {
			formatScheme = theme.getFormatScheme();
		}

		if (formatScheme != null) {
			fillStyle = formatScheme.getFillStyle();
		}

		ColorChooserUtil.updateFill(fill, colorChooser, fillStyle, doc);
		drawModel.setFill(fill);
		// The document's theme is set on the model as is, null included.
		drawModel.setTheme(theme);

		repaint();
	}

	/**
	 * Sets the color scheme that will be used in painting.
	 */
	public void setColorScheme(ColorScheme newScheme) {
		// Painting stops early while the scheme is null, so this is what makes the sample shapes
		// appear.
		colorScheme = newScheme;
		repaint();
	}

	/**
	 * Sets the omitted flag to the given value.
	 */
	public void setOmitted(boolean newOmitted) {
		// The flag hides both the arrow's fill and its outline.
		omitted = newOmitted;
		repaint();
	}

	/**
	 * Returns the fill to apply to the slides.
	 */
	public FillFormat getSelectedFill() {
		// A duplicate is returned so edits built from it do not share the fill object with the
		// preview model.
		return (FillFormat) drawModel.getFill().duplicate();
	}

	/**
	 * Creates the geometry of the shapes that form the preview.
	 */
	private void createShapes() {
		int width = BackgroundDialog.getPreviewSize().width;
		int height = BackgroundDialog.getPreviewSize().height;

		// The 110 by 82 preview is split into a 9 by 9 grid: units of 12 by 9 pixels after integer
		// division.
		int unitWidth = width / 9;
		int unitHeight = height / 9;

		// For a 110 by 82 preview it covers 1,1 to 110,82.
		borderShape = new Rectangle(1, 1, width - 1, height - 1);
		// The arrow is a diamond built from unitWidth on both axes. With unit 12 its corners are
		// 12,6, 6,12, 12,18 and 18,12.
		arrowShape = new GeneralPath();

		/*-----------------*/

		((GeneralPath) arrowShape).moveTo(unitWidth * 1, unitWidth / 2);
		((GeneralPath) arrowShape).lineTo(unitWidth / 2, unitWidth * 1);
		((GeneralPath) arrowShape).lineTo(unitWidth * 1, unitWidth * 1 + unitWidth / 2);
		((GeneralPath) arrowShape).lineTo(unitWidth * 1 + unitWidth / 2, unitWidth * 1);
		((GeneralPath) arrowShape).closePath();

		/*-----------------*/

		dotShape = new Rectangle(unitWidth, unitHeight * 3 + unitHeight / 2, 2, 2);

		/*-----------------*/

		bodyShape = new GeneralPath();

		((GeneralPath) bodyShape).moveTo(unitWidth * 1, unitHeight * 5 + unitHeight / 2);
                ((GeneralPath) bodyShape).lineTo(unitWidth * 3, unitHeight * 5 + unitHeight / 2);
		((GeneralPath) bodyShape).lineTo(unitWidth * 3 + unitHeight, unitHeight * 6 + unitHeight / 2);
		((GeneralPath) bodyShape).lineTo(unitWidth * 3, unitHeight * 7 + unitHeight / 2);
		((GeneralPath) bodyShape).lineTo(unitWidth * 1, unitHeight * 7 + unitHeight / 2);
		((GeneralPath) bodyShape).closePath();

		/*-----------------*/

		shadowShape = AffineTransform.getTranslateInstance(3, 4).createTransformedShape(bodyShape);

		/*-----------------*/

		lineShape = new Line2D.Float(unitWidth * 4 + unitWidth / 2, unitHeight * 5, unitWidth * 4 + unitWidth / 2,
		    unitHeight * 8 + unitHeight / 2);

		/*-----------------*/

		box1Shape = new Rectangle(unitWidth * 4 + unitWidth / 2, unitHeight * 6 + unitHeight / 2, unitWidth,
		    unitHeight * 2);

		/*-----------------*/

		box2Shape = new Rectangle(unitWidth * 5 + unitWidth / 2, unitHeight * 6, unitWidth, unitHeight * 2 + unitHeight
		    / 2);

		/*-----------------*/

		box3Shape = new Rectangle(unitWidth * 6 + unitWidth / 2, unitHeight * 5, unitWidth, unitHeight * 3 + unitHeight
		    / 2);

		/*-----------------*/

		box4Shape = new Rectangle(unitWidth * 7 + unitWidth / 2, unitHeight * 5 + unitHeight / 2, unitWidth,
		    unitHeight * 3);

		/*-----------------*/

		titlePosition = new Point(unitWidth * 2 + unitWidth / 2, unitHeight * 2);

		// With units 12 and 9, the bullet is at 18,36 and the title at 30,18. drawString puts the
		// text's baseline there.
		bulletPosition = new Point(unitWidth + unitWidth / 2, unitHeight * 4);

		/*-----------------*/
	}

	/**
	 * Paints this area, basically a scaled version of a real slide, according
	 * to this theme, color scheme and omit background flag.
	 * 
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	protected void paintComponent(Graphics g) {
		/*
		 * A color scheme must be provided.
		 */
		super.paintComponent(g);

		// Nothing past the background is painted until a color scheme has been set.
		if (colorScheme == null) {
			return;
		}

		// Scheme colors by index: 2 shadow, 4 arrow, body and first box, 5 to 7 the other boxes, 1
		// outlines, dot and bullet text, 3 title.
		Graphics2D g2 = GraphicsUtil.toGraphics2D(g);
		Color oldColor = g2.getColor();

		/*
		 * Paint to border with the slide's fill attributes.
		 */
		if (drawModel != null) {
			// The slide background is painted first so the sample shapes lie on top of it.
			ShapePainter.paintFill(g2, borderShape, drawModel);
		}

		/*
		 * Fill the fake slide model with the given colors (from the color
		 * scheme) and in the given color positions.
		 */
		g2.setColor(colorScheme.getColor(2));
		// The shadow is drawn before the body, which covers all but its offset of 3 by 4 pixels.
		g2.fill(shadowShape);
		g2.setColor(colorScheme.getColor(4));

		if (!omitted) {
			g2.fill(arrowShape);
		}

		g2.fill(bodyShape);
		g2.fill(box1Shape);
		g2.setColor(colorScheme.getColor(5));
		g2.fill(box2Shape);
		g2.setColor(colorScheme.getColor(6));
		g2.fill(box3Shape);
		g2.setColor(colorScheme.getColor(7));
		g2.fill(box4Shape);

		/*
		 * Paint the borders of the fake slide model and paint the bullet text.
		 */
		g2.setColor(colorScheme.getColor(1));

		if (!omitted) {
			g2.draw(arrowShape);
		}

		// The dot is filled in the outline color, not drawn.
		g2.fill(dotShape);
		g2.draw(bodyShape);
		g2.draw(lineShape);
		g2.draw(box1Shape);
		g2.draw(box2Shape);
		g2.draw(box3Shape);
		g2.draw(box4Shape);
		// The bullet text is drawn after the outlines, in color 1.
		g2.drawString(BackgroundDialog.getBulletText(), bulletPosition.x, bulletPosition.y);

		/*
		 * Paint the title text.
		 */
		g2.setColor(colorScheme.getColor(3));
		// The title is painted last, on top of everything else.
		g2.drawString(BackgroundDialog.getTitleText(), titlePosition.x, titlePosition.y);
		// The caller's color is restored so later painting on this Graphics is not affected.
		g2.setColor(oldColor);
	}

	/**
	 * Refreshes the given preview area with the given properties.
	 */
	static void refreshPreview(BackgroundPreviewArea area, DrawingDocument doc,
			TFColorChooser colorChooser) {
		// updatePreview is private, so the dialog's classes update the preview through this.
		area.updatePreview(doc, colorChooser);
	}
}
