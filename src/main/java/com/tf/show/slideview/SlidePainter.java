/*
 * Paints one slide onto a Graphics2D in slide points, using the document, slide and optional
 * highlight map given at construction. paint draws the background, then the master's shapes, the
 * header and footer fields and the slide's own shapes, in that order, so each layer covers the one
 * before it. paintShape sends tables to paintTable; for other shapes it builds an outline, then
 * fills it, paints the text and draws the line. paintText relies on layout, which breaks each
 * paragraph into Line records with a LineBreakMeasurer. Fonts and colours for the text come from
 * attributed, bullet and number marks from bullet, and values a run leaves unset are filled in
 * through the slide's getRunAttributes.
 */
package com.tf.show.slideview;

import com.tf.drawing.BasicDrawingShape;
import com.tf.common.font.FontList;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.StrokeFactory;
import com.tf.drawing.TextBoxFormat;
import com.tf.drawing.TextRun;
import com.tf.show.table.TableCell;
import com.tf.show.table.TableShape;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.ParagraphProperties;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.TextStyle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.sl.usermodel.AutoNumberingScheme;

/**
 * Paints a slide in points: its background (its own or its master's), its master's shapes
 * unless it omits them (a master's placeholders show on the master only), then its own shapes:
 * fill, text with its paragraph and character attributes, bullets and numbers, line; tables
 * with their cell fills, text and borders. The slide view and the image exporter both paint
 * through it.
 */
public class SlidePainter {

    /**
     * A translucent highlight with alpha 110 of 255, filled before the text is drawn so the glyphs
     * stay on top.
     */
    private static final Color HIGHLIGHT = new Color(51, 153, 255, 110);

    private final ShowDocument document;

    private final Slide slide;

    /**
     * Looked up for each shape in paintText; when it is null, nothing is highlighted.
     */
    private final Map<DrawingShape, int[]> highlights;

    /**
     * @param highlights the text to highlight: for a shape, the start and end of the range in
     *            its text (paragraphs ended by one character); null for none
     */
    public SlidePainter(ShowDocument document, Slide slide, Map<DrawingShape, int[]> highlights) {
        this.document = document;
        this.slide = slide;
        this.highlights = highlights;
    }

    public void paint(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Fractional metrics keep advances measured in points from being rounded to whole pixels,
        // so line breaks do not change with the drawing scale.
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        Slide source = slide;
        // Following the master chain: a slide that follows its master may land on a title master
        // that follows the slide master in turn, and the walk stops at the first sheet that does
        // not follow or has no master.
        while (source.isFollowMasterBackground() && source.getMaster() != null) {
            source = source.getMaster();
        }
        FillFormat background = source.getBackground().getFill();
        // An unfilled background paints white.
        g.setColor(background.isFilled() ? color(background) : Color.WHITE);
        g.fill(new Rectangle2D.Double(0, 0, document.getSlideSize().width, document.getSlideSize().height));
        // Masters never paint master shapes; the false argument skips the master's placeholders.
        if (!slide.isMaster() && !slide.isOmitMasterShapes() && slide.getMaster() != null) {
            paintShapes(g, slide.getMaster().getShapes(), false);
        }
        // Painted after the master's shapes and before the slide's own shapes, so the slide's
        // shapes cover the fields.
        paintFields(g);
        paintShapes(g, slide.getShapes(), true);
    }

    /**
     * The header and footer fields (date, footer, slide number) that FieldUpdater set, over the
     * master's shapes; none on a title slide when the presentation hides them there.
     */
    private void paintFields(Graphics2D g) {
        // && binds tighter than ||: masters never show fields, and title slides skip them only
        // when the document hides them there.
        if (slide.isMaster() || slide.isTitleSlide() && document.isHiddenOnTitleSlide()) {
            return;
        }
        // fieldShape indexes its arrays with these field numbers, in date, footer, slide-number
        // order.
        for (int field = Slide.DATE_FIELD; field <= Slide.SLIDE_NUMBER_FIELD; field++) {
            if (slide.getField(field) != null) {
                DrawingShape shape = fieldShape(field, slide.getField(field));
                paintText(g, shape, shape.getBounds());
            }
        }
    }

    /**
     * A shape with the field's text, placed and styled as the masters' placeholder for it, or at
     * the bottom of the slide (date left, footer centred, number right) when they have none.
     */
    private DrawingShape fieldShape(int field, String text) {
        DrawingShape placeholder = null;
        // Walks up the master chain (title master, then slide master) and takes the first
        // placeholder found for the field.
        for (Slide m = slide.getMaster(); m != null && placeholder == null; m = m.getMaster()) {
            placeholder = m.getFieldShape(field);
        }
        DrawingShape shape = new BasicDrawingShape();
        Paragraph paragraph = new Paragraph();
        TextRun run = new TextRun(text);
        if (placeholder == null) {
            double w = document.getSlideSize().width;
            double h = document.getSlideSize().height;
            double[] x = {0.05, 0.34, 0.72};
            // For a 720×540 slide, the date box sits at (36, 491.4) and is 165.6 wide, the footer
            // at x 244.8 and 230.4 wide, and the number at x 518.4 ending at 684; each box is 37.8
            // high.
            shape.setBounds(w * x[field], h * 0.91, w * (field == Slide.FOOTER_FIELD ? 0.32 : 0.23), h * 0.07);
            paragraph.getAttributes().put(ParagraphProperties.ALIGNMENT, new int[] {ParagraphProperties.ALIGN_LEFT,
                ParagraphProperties.ALIGN_CENTER, ParagraphProperties.ALIGN_RIGHT}[field]);
            run.getAttributes().put(TextStyle.SIZE, 14);
        } else {
            Rectangle2D b = placeholder.getBounds();
            shape.setBounds(b.getX(), b.getY(), b.getWidth(), b.getHeight());
            shape.getTextBoxFormat().setAnchor(placeholder.getTextBoxFormat().getAnchor());
            shape.getTextBoxFormat().setInsets(placeholder.getTextBoxFormat().getInsets());
            if (placeholder.getClientTextbox() instanceof ShowClientTextbox) {
                // The field copies the paragraph attributes of the placeholder's first paragraph
                // and the attributes of its first non-empty run; runAt gives an empty set when
                // that paragraph has no text.
                Paragraph first = ((ShowClientTextbox) placeholder.getClientTextbox()).getTextDocument().getParagraph(0);
                paragraph.getAttributes().putAll(first.getAttributes());
                run.getAttributes().putAll(runAt(first, 0));
            }
        }
        paragraph.getRuns().add(run);
        TextDocument fieldText = new TextDocument();
        fieldText.addParagraph(paragraph);
        // Wrapped as a ShowClientTextbox so that paintText accepts it like any other shape's text.
        shape.setClientTextbox(new ShowClientTextbox(fieldText));
        return shape;
    }

    private void paintShapes(Graphics2D g, IShapeList shapes, boolean placeholders) {
        for (int i = 0; i < shapes.size(); i++) {
            // With placeholders false, shapes marked as placeholders are left out.
            if (placeholders || !shapes.get(i).isPlaceholder()) {
                paintShape(g, shapes.get(i));
            }
        }
    }

    /** The colour of a fill: its own, or the slide's scheme colour, with its opacity. */
    public Color color(FillFormat fill) {
        // A scheme colour is resolved with the scheme of the slide being painted, including for
        // master shapes drawn on that slide.
        Color c = fill.getType() == FillFormat.TYPE_SCHEME
                ? slide.getColorScheme().getColor(fill.getValue()) : new Color(fill.getValue());
        // An opacity of 1 or more returns the colour as it is; 0.5 gives alpha 128 (127.5
        // rounded).
        return fill.getOpacity() >= 1 ? c
                : new Color(c.getRed(), c.getGreen(), c.getBlue(), (int) Math.round(fill.getOpacity() * 255));
    }

    private void paintShape(Graphics2D g, DrawingShape shape) {
        Rectangle2D b = shape.getBounds();
        // Tables paint their own cells and borders and skip the fill, text and line steps below.
        if (shape instanceof TableShape) {
            paintTable(g, (TableShape) shape, b);
            return;
        }
        java.awt.Shape outline;
        switch (shape.getShapeType()) {
        case DrawingShape.TYPE_ELLIPSE:
            outline = new Ellipse2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
            break;
        case DrawingShape.TYPE_ROUND_RECTANGLE:
            // The corner arc is a third of the shorter side: a 90×60 box gets an arc of 20.
            double arc = Math.min(b.getWidth(), b.getHeight()) / 3;
            outline = new RoundRectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight(), arc, arc);
            break;
        case DrawingShape.TYPE_LINE:
            // A line always runs from the top-left to the bottom-right corner of its bounds.
            outline = new Line2D.Double(b.getX(), b.getY(), b.getMaxX(), b.getMaxY());
            break;
        default:
            outline = b;
        }
        // Lines are never filled.
        if (shape.getFill().isFilled() && shape.getShapeType() != DrawingShape.TYPE_LINE) {
            g.setColor(color(shape.getFill()));
            g.fill(outline);
        }
        // Text is painted before the outline, so the line is drawn over it.
        paintText(g, shape, b);
        paintLine(g, shape.getLine(), outline);
    }

    private void paintLine(Graphics2D g, LineFormat line, java.awt.Shape outline) {
        // A null or invisible line draws nothing.
        if (line != null && line.isVisible()) {
            g.setColor(color(line.getFill()));
            g.setStroke(StrokeFactory.createStroke((float) line.getWidth(), line.getDashStyle()));
            g.draw(outline);
        }
    }

    private void paintTable(Graphics2D g, TableShape table, Rectangle2D b) {
        double[] xs = new double[table.getColumnCount() + 1];
        double[] ys = new double[table.getRowCount() + 1];
        xs[0] = b.getX();
        ys[0] = b.getY();
        for (int c = 0; c < table.getColumnCount(); c++) {
            // Edges build up from the table's own widths, not from its bounds: column widths of
            // 100 and 150 starting at x 10 give edges at 10, 110 and 260.
            xs[c + 1] = xs[c] + table.getColumnWidth(c);
        }
        for (int r = 0; r < table.getRowCount(); r++) {
            ys[r + 1] = ys[r] + table.getRowHeight(r);
        }
        // All fills and text come first and all borders in a second pass, so no cell's fill covers
        // a neighbour's border.
        for (int r = 0; r < table.getRowCount(); r++) {
            for (int c = 0; c < table.getColumnCount(); c++) {
                DrawingShape cell = table.getCell(r, c).getShape(table);
                Rectangle2D area = new Rectangle2D.Double(xs[c], ys[r], xs[c + 1] - xs[c], ys[r + 1] - ys[r]);
                if (cell.getFill().isFilled()) {
                    g.setColor(color(cell.getFill()));
                    g.fill(area);
                }
                paintText(g, cell, area);
            }
        }
        for (int r = 0; r < table.getRowCount(); r++) {
            for (int c = 0; c < table.getColumnCount(); c++) {
                TableCell cell = table.getCell(r, c);
                double x0 = xs[c], x1 = xs[c + 1], y0 = ys[r], y1 = ys[r + 1];
                paintLine(g, cell.getBorder(TableCell.TOP), new Line2D.Double(x0, y0, x1, y0));
                paintLine(g, cell.getBorder(TableCell.LEFT), new Line2D.Double(x0, y0, x0, y1));
                paintLine(g, cell.getBorder(TableCell.BOTTOM), new Line2D.Double(x0, y1, x1, y1));
                paintLine(g, cell.getBorder(TableCell.RIGHT), new Line2D.Double(x1, y0, x1, y1));
                // The up diagonal runs from bottom-left to top-right, and the down diagonal from
                // top-left to bottom-right.
                paintLine(g, cell.getBorder(TableCell.DIAGONAL_UP), new Line2D.Double(x0, y1, x1, y0));
                paintLine(g, cell.getBorder(TableCell.DIAGONAL_DOWN), new Line2D.Double(x0, y0, x1, y1));
            }
        }
    }

    /** A laid-out line of text: where it is drawn, and where it starts in the shape's text. */
    private static class Line {
        TextLayout layout;
        /**
         * The paragraph's text indent (level plus room for the bullet), used to find the widest
         * line when centring.
         */
        double indent;
        /**
         * The offset from the text's left edge, with the alignment applied.
         */
        double x;
        /**
         * Measured from the top of the text block, before vertical anchoring.
         */
        double baseline;
        /**
         * Counted in the shape's whole text, with one extra character after each paragraph,
         * matching the highlight offsets.
         */
        int start;
        /**
         * The resolved attributes at the line's start, which set the shadow and emboss offset.
         */
        TextAttributes run;
        /**
         * Set only on a paragraph's first line.
         */
        TextLayout bullet;
        double bulletX;
    }

    private void paintText(Graphics2D g, DrawingShape shape, Rectangle2D b) {
        // Shapes without a ShowClientTextbox have no text to paint.
        if (!(shape.getClientTextbox() instanceof ShowClientTextbox)) {
            return;
        }
        TextDocument text = ((ShowClientTextbox) shape.getClientTextbox()).getTextDocument();
        TextBoxFormat format = shape.getTextBoxFormat();
        Insets in = format.getInsets();
        // Insets are stored in eighths of a point, so an inset of 72 is 9 pt; the width never
        // drops below 1, so the line breaker always gets a positive width.
        double left = b.getX() + in.left / 8.0;
        double top = b.getY() + in.top / 8.0;
        double width = Math.max(1, b.getWidth() - (in.left + in.right) / 8.0);
        double height = b.getHeight() - (in.top + in.bottom) / 8.0;
        List<Line> lines = new ArrayList<Line>();
        // The height of the laid-out text drives the vertical anchoring below.
        double bottom = layout(g.getFontRenderContext(), text, width, lines);
        // Taking % 3 removes the horizontal-centring offset and leaves the vertical anchor.
        int anchor = format.getAnchor() % 3;
        // For example, a 100 pt box holding 40 pt of middle-anchored text starts the text 30 pt
        // below the top inset.
        double dy = top + (anchor == TextBoxFormat.ANCHOR_MIDDLE ? (height - bottom) / 2
                : anchor == TextBoxFormat.ANCHOR_BOTTOM ? height - bottom : 0);
        int[] highlight = highlights == null ? null : highlights.get(shape);
        // anchors 3 to 5 centre the lines, as one block as wide as the widest, across
        if (format.getAnchor() >= 3) {
            double across = 0;
            for (Line line : lines) {
                across = Math.max(across, line.indent + line.layout.getVisibleAdvance());
            }
            // a point to spare, so that the widest line is not broken anew
            across = Math.min(width, across + 1);
            lines.clear();
            // The lines are laid out again in the narrower width and the block is shifted right by
            // half the spare room: a widest line of 120 in a 300 pt box gives across 121 and
            // shifts the block by 89.5.
            layout(g.getFontRenderContext(), text, across, lines);
            left += (width - across) / 2;
        }
        for (Line line : lines) {
            double x = left + line.x;
            double y = dy + line.baseline;
            int length = line.layout.getCharacterCount();
            // Tests for overlap with the line's range: a highlight from 5 to 12 on a line starting
            // at 10 with 8 characters covers characters 0 to 2 of that line.
            if (highlight != null && highlight[0] < line.start + length && highlight[1] > line.start) {
                int from = Math.max(0, highlight[0] - line.start);
                int to = Math.min(length, highlight[1] - line.start);
                g.setColor(HIGHLIGHT);
                // The highlight shape is relative to the layout's origin on the baseline, so it is
                // moved to the line's x and baseline.
                g.fill(translated(line.layout.getLogicalHighlightShape(from, to).getBounds2D(), x, y));
            }
            if (line.bullet != null) {
                // The bullet shares the line's baseline and is placed at the paragraph's level
                // indent.
                line.bullet.draw(g, (float) (left + line.bulletX), (float) y);
            }
            // The shadow or emboss copy is offset by a sixteenth of the size: 18 pt text gives
            // 1.125 pt.
            float offset = line.run.getInt(TextStyle.SIZE, 18) / 16f;
            if (line.run.getBoolean(TextStyle.SHADOW)) {
                // The shadow copy uses scheme colour 2 and is drawn first, so the text drawn last
                // covers it.
                g.setColor(slide.getColorScheme().getColor(2));
                line.layout.draw(g, (float) x + offset, (float) y + offset);
            } else if (line.run.getBoolean(TextStyle.EMBOSS)) {
                g.setColor(Color.WHITE);
                line.layout.draw(g, (float) x - offset, (float) y - offset);
            }
            line.layout.draw(g, (float) x, (float) y);
        }
    }

    private static Rectangle2D translated(Rectangle2D r, double x, double y) {
        return new Rectangle2D.Double(r.getX() + x, r.getY() + y, r.getWidth(), r.getHeight());
    }

    /** Lays the paragraphs out in the width; returns the height they take. */
    private double layout(FontRenderContext frc, TextDocument text, double width, List<Line> lines) {
        // start counts characters across paragraphs; number and numberLevel carry numbering from
        // one paragraph to the next.
        double y = 0;
        int start = 0;
        int number = 0;
        int numberLevel = -1;
        for (int p = 0; p < text.getParagraphCount(); p++) {
            Paragraph paragraph = text.getParagraph(p);
            TextAttributes pa = paragraph.getAttributes();
            String s = paragraph.getText();
            // The first run's resolved attributes set the paragraph's size for spacing and
            // bullets; a paragraph without runs uses an empty set and falls back to 18 pt.
            TextAttributes first = slide.getRunAttributes(text, paragraph.getRuns().isEmpty() ? new TextAttributes()
                    : paragraph.getRuns().get(0).getAttributes());
            double size = first.getInt(TextStyle.SIZE, 18);
            // The first paragraph gets no space before it.
            if (p > 0) {
                y += spacing(pa.getInt(ParagraphProperties.SPACE_BEFORE, 0), size);
            }
            int level = pa.getInt(ParagraphProperties.LEVEL, 0);
            // Each level indents 27 pt, so level 2 starts at 54.
            double indent = level * 27;
            TextLayout bullet = null;
            boolean numbered = pa.getBoolean(ParagraphProperties.NUMBERING_ON);
            if (numbered) {
                // Numbering continues only after a numbered paragraph at the same level; otherwise
                // it restarts at the start number. For levels 0, 0, 1, 0 this gives 1, 2, 1, 1,
                // and an unnumbered paragraph in between also restarts the count.
                number = numberLevel == level ? number + 1 : pa.getInt(ParagraphProperties.START_NUMBER, 1);
                numberLevel = level;
            } else {
                numberLevel = -1;
            }
            // An empty paragraph gets no mark but still takes its place in the numbering.
            if (!s.isEmpty() && (numbered || pa.getBoolean(ParagraphProperties.BULLET_ON))) {
                bullet = bullet(frc, pa, first, numbered, number);
            }
            double bulletX = indent;
            if (bullet != null) {
                // Text moves right by the bullet's advance plus a quarter of the size, but never
                // by less than the size: an 18 pt paragraph with a 6 pt bullet indents 18.
                indent += Math.max(bullet.getAdvance() + size / 4, size);
            }
            int spacing = pa.getInt(ParagraphProperties.LINE_SPACING, 100);
            if (s.isEmpty()) {
                // An empty paragraph still takes a line: 18 pt at 100 percent is 21.6 pt.
                y += spacing >= 0 ? size * 1.2 * spacing / 100 : -spacing / 8.0;
            } else {
                AttributedString as = attributed(text, paragraph, s, 0);
                LineBreakMeasurer measurer = new LineBreakMeasurer(as.getIterator(), frc);
                while (measurer.getPosition() < s.length()) {
                    Line line = new Line();
                    line.start = start + measurer.getPosition();
                    line.run = slide.getRunAttributes(text, runAt(paragraph, measurer.getPosition()));
                    // The width available to the line is the text width less the indent, but never
                    // below 1.
                    int end = measurer.nextOffset((float) Math.max(1, width - indent));
                    // Each line is built from a fresh string whose first offset is the line's
                    // start, so runs that end before the line add no shift and the line's first
                    // raised or lowered run moves from the line's own baseline.
                    line.layout = new TextLayout(attributed(text, paragraph, s, measurer.getPosition())
                            .getIterator(null, measurer.getPosition(), end), frc);
                    measurer.setPosition(end);
                    double descent = line.layout.getDescent() + line.layout.getLeading();
                    // Percent spacing scales ascent plus descent plus leading, so 16 + 5 at 150
                    // percent gives 31.5; negative values are fixed eighths of a point.
                    double advance = spacing >= 0 ? (line.layout.getAscent() + descent) * spacing / 100 : -spacing / 8.0;
                    // The baseline sits the descent and leading above the bottom of the line's
                    // slot.
                    line.baseline = y + advance - descent;
                    y += advance;
                    double free = width - indent - line.layout.getVisibleAdvance();
                    int align = pa.getInt(ParagraphProperties.ALIGNMENT, ParagraphProperties.ALIGN_LEFT);
                    // Every line is justified except the paragraph's last.
                    if (align == ParagraphProperties.ALIGN_JUSTIFY && measurer.getPosition() < s.length()) {
                        line.layout = line.layout.getJustifiedLayout((float) (width - indent));
                    }
                    line.indent = indent;
                    // free is measured before justifying, and justified lines start at the indent.
                    line.x = indent + (align == ParagraphProperties.ALIGN_CENTER ? free / 2
                            : align == ParagraphProperties.ALIGN_RIGHT ? free : 0);
                    if (bullet != null) {
                        line.bullet = bullet;
                        line.bulletX = bulletX;
                        // Cleared so that the bullet goes on the first line only.
                        bullet = null;
                    }
                    lines.add(line);
                }
            }
            y += spacing(pa.getInt(ParagraphProperties.SPACE_AFTER, 0), size);
            // The extra 1 counts the character that ends the paragraph in the highlight offsets.
            start += s.length() + 1;
        }
        return y;
    }

    /** A spacing in the file's encoding, in points: hundredths of a line, or eighths of a point negated. */
    private static double spacing(int value, double size) {
        // For example, 50 at 20 pt gives 12 pt, and -96 gives 12 pt.
        return value >= 0 ? size * 1.2 * value / 100 : -value / 8.0;
    }

    private static TextAttributes runAt(Paragraph paragraph, int index) {
        int end = 0;
        for (TextRun run : paragraph.getRuns()) {
            end += run.getText().length();
            // Returns the first run whose text reaches past index, so empty runs are skipped; an
            // index past the end gives an empty set.
            if (index < end) {
                return run.getAttributes();
            }
        }
        return new TextAttributes();
    }

    /**
     * The paragraph's text with its runs' attributes, for a line that starts at first. A text layout
     * sets each run on from where the run before it ended, so each is raised or lowered from there.
     */
    private AttributedString attributed(TextDocument text, Paragraph paragraph, String s, int first) {
        AttributedString as = new AttributedString(s);
        int from = 0;
        double baseline = 0;
        for (TextRun run : paragraph.getRuns()) {
            int to = from + run.getText().length();
            // Empty runs add no attributes.
            if (to > from) {
                TextAttributes a = slide.getRunAttributes(text, run.getAttributes());
                int offset = a.getInt(TextStyle.OFFSET, 0);
                // Raised or lowered text is drawn at two-thirds size: 18 pt becomes 12.
                float size = a.getInt(TextStyle.SIZE, 18) * (offset == 0 ? 1f : 2f / 3);
                // The shift is the offset as a percent of the full size, upward for positive
                // values: offset 30 at 18 pt gives -5.4. Runs that end at or before first get no
                // shift.
                double shift = to > first ? -offset / 100.0 * a.getInt(TextStyle.SIZE, 18) : 0;
                // a FONT attribute overrides a TRANSFORM one, so the font itself is moved
                as.addAttribute(TextAttribute.FONT, font(a.getInt(TextStyle.LATIN_FONT, -1),
                        (a.getBoolean(TextStyle.BOLD) ? Font.BOLD : 0) | (a.getBoolean(TextStyle.ITALIC) ? Font.ITALIC : 0),
                        size).deriveFont(java.awt.geom.AffineTransform.getTranslateInstance(0, shift - baseline)), from, to);
                baseline = shift;
                // A run without a colour draws in black (0).
                as.addAttribute(TextAttribute.FOREGROUND, new Color(a.getInt(TextStyle.COLOR, 0)), from, to);
                if (a.getBoolean(TextStyle.UNDERLINE)) {
                    as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON, from, to);
                }
            }
            from = to;
        }
        return as;
    }

    private TextLayout bullet(FontRenderContext frc, TextAttributes pa, TextAttributes first, boolean numbered,
            int number) {
        // The mark's size is a percent of the first run's size: 24 pt at 75 percent gives 18.
        int size = first.getInt(TextStyle.SIZE, 18) * pa.getInt(ParagraphProperties.BULLET_SIZE, 100) / 100;
        String mark;
        Font font;
        if (numbered) {
            // With no scheme set, native id 3 is used, and an id that forNativeID does not know
            // falls back to arabicPeriod.
            AutoNumberingScheme scheme = AutoNumberingScheme.forNativeID(pa.getInt(ParagraphProperties.NUMBERING_SCHEME, 3));
            // a number below 1, which the schemes cannot show, in plain digits
            mark = number < 1 ? String.valueOf(number)
                    : (scheme == null ? AutoNumberingScheme.arabicPeriod : scheme).format(number);
            // Numbers use the first run's Latin font in plain style.
            font = font(first.getInt(TextStyle.LATIN_FONT, -1), Font.PLAIN, size);
        } else {
            // The bullet character defaults to 0x2022, and the bullet font defaults to the first
            // run's Latin font.
            mark = String.valueOf((char) pa.getInt(ParagraphProperties.BULLET_CHAR, 0x2022));
            font = font(pa.getInt(ParagraphProperties.BULLET_FONT, first.getInt(TextStyle.LATIN_FONT, -1)), Font.PLAIN, size);
            // A font this machine lacks, whose stand-in would show a symbol font's codes as
            // letters, or one without the character shows the usual round bullet.
            if (font.canDisplayUpTo(mark) != -1 || !FontList.isAvailable(font.getName())) {
                mark = "\u2022";
            }
        }
        AttributedString as = new AttributedString(mark);
        as.addAttribute(TextAttribute.FONT, font);
        // The bullet colour falls back to the first run's colour, and then to black.
        as.addAttribute(TextAttribute.FOREGROUND, new Color(pa.getInt(ParagraphProperties.BULLET_COLOR,
                first.getInt(TextStyle.COLOR, 0))));
        return new TextLayout(as.getIterator(), frc);
    }

    /** The font of the font table at that index, or the default font. */
    private Font font(int index, int style, float size) {
        String name = document.getFontTable().getFontName(index);
        // When the table gives no name, SansSerif is used; the font is made at size 1 and then
        // derived to the float size, since the constructor takes only whole sizes.
        return new Font(name == null ? Font.SANS_SERIF : name, style, 1).deriveFont(size);
    }
}
