/*
 * Builds a new ShowDocument from the slide show a presentation filter holds, with importDocument
 * driving every step into the shared doc field. importSheet fills each imported master and slide,
 * and importShapes walks its shape tree, composing an AffineTransform through nested groups so
 * that each leaf's anchor lands in slide points. Tables go to importTable and other simple shapes
 * to importShape, and both pass their text through importText, importParagraph and importRun.
 * Every font name met on the way enters the document's font table through putFont, and master text
 * adds styles to the document's style sheet.
 */
package com.tf.show.filter;

import com.tf.drawing.BasicDrawingShape;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LineFormat;
import com.tf.drawing.TextBoxFormat;
import com.tf.drawing.TextRun;
import com.tf.show.table.Table;
import com.tf.show.table.TableCell;
import com.tf.showviewer.doc.HeaderFooterSettings;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.filter.PresentationFilter;
import com.tf.showviewer.filter.record.ColorScheme;
import com.tf.showviewer.text.FieldUpdater;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.ParagraphProperties;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;
import com.tf.showviewer.text.TextStyle;

import java.awt.Color;
import java.awt.Insets;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.common.usermodel.fonts.FontGroup;
import org.apache.poi.ddf.EscherColorRef;
import org.apache.poi.ddf.EscherPropertyTypes;
import org.apache.poi.hslf.model.HeadersFooters;
import org.apache.poi.hslf.model.textproperties.BitMaskTextProp;
import org.apache.poi.hslf.model.textproperties.CharFlagsTextProp;
import org.apache.poi.hslf.model.textproperties.TextProp;
import org.apache.poi.hslf.record.ColorSchemeAtom;
import org.apache.poi.hslf.record.HeadersFootersContainer;
import org.apache.poi.hslf.record.Record;
import org.apache.poi.hslf.record.SlideAtom;
import org.apache.poi.hslf.usermodel.HSLFBackground;
import org.apache.poi.hslf.usermodel.HSLFFontInfo;
import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSheet;
import org.apache.poi.hslf.usermodel.HSLFSimpleShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTable;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hslf.usermodel.HSLFTableCell;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.apache.poi.hslf.usermodel.HSLFTitleMaster;
import org.apache.poi.sl.usermodel.AutoNumberingScheme;
import org.apache.poi.sl.usermodel.Insets2D;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.sl.usermodel.TableCell.BorderEdge;
import org.apache.poi.sl.usermodel.TextShape.TextPlaceholder;
import org.apache.poi.sl.usermodel.TextParagraph.TextAlign;
import org.apache.poi.sl.usermodel.VerticalAlignment;

/**
 * Turns a presentation read by POI into the document model: the slide size, the first slide
 * master and title master, the slides, the header and footer settings, the font table, and
 * each sheet's id, background, colour scheme and shapes (groups flattened onto the sheet, tables
 * as Table, the text with its type and the attributes POI resolves for it, but for the size,
 * bold, italic and colour that a run keeps only when it sets them itself); then sets the slides'
 * header and footer fields. The style sheet holds the masters' styles: a master's text shape
 * points at the style of its first run, and the master at the style of its other text.
 */
public class DocumentImporter {

    /**
     * The POI slide show that every import step reads from, taken from the filter when the
     * importer is made.
     */
    private final HSLFSlideShow show;

    /**
     * The document under construction; every import method writes into it and importDocument
     * returns it.
     */
    private final ShowDocument doc = new ShowDocument();

    /** A master's placeholders that place the date, footer and slide number fields, in Slide's order. */
    private static final List<Placeholder> FIELDS = Arrays.asList(Placeholder.DATETIME, Placeholder.FOOTER,
            Placeholder.SLIDE_NUMBER);

    /** The file's types of title and of body text. */
    private static final List<Integer> TITLES = Arrays.asList(TextPlaceholder.TITLE.nativeId,
            TextPlaceholder.CENTER_TITLE.nativeId);

    /**
     * importText checks the first paragraph's run type against TITLES, then against BODIES; any
     * other type becomes OTHER text.
     */
    private static final List<Integer> BODIES = Arrays.asList(TextPlaceholder.BODY.nativeId,
            TextPlaceholder.CENTER_BODY.nativeId, TextPlaceholder.HALF_BODY.nativeId, TextPlaceholder.QUARTER_BODY.nativeId);

    /** The two flags the callers pass (false, true) have no use found in any caller: ignored. */
    public DocumentImporter(PresentationFilter filter, boolean flag1, boolean flag2) {
        // Only the slide show is kept from the filter.
        show = filter.getSlideShow();
    }

    /**
     * The order of steps matters: the font table is filled first so that its indices follow the
     * file's, the slide master is imported before the title master and slides that point at it,
     * and the fields are set once all slides exist.
     */
    public ShowDocument importDocument() {
        doc.setSlideSize(show.getPageSize());
        // POI's font order, so that the indices are the file's
        for (HSLFFontInfo font : show.getFonts()) {
            doc.getFontTable().addFont(font.getTypeface());
        }
        // Only the first slide master is imported; a master keeps its own background and takes the
        // slide size set just above as its page size.
        Slide master = new Slide(Slide.MASTER);
        master.setFollowMasterBackground(false);
        master.setPageSize(doc.getSlideSize());
        importSheet(show.getSlideMasters().get(0), master);
        doc.setSlideMaster(master);
        // Only the first title master is imported; its follow flags come from the SlideAtom of its
        // sheet container, and it takes the slide master as its master.
        if (!show.getTitleMasters().isEmpty()) {
            HSLFTitleMaster poiTitle = show.getTitleMasters().get(0);
            Slide title = new Slide(Slide.TITLE_MASTER);
            title.setMaster(master);
            SlideAtom atom = ((org.apache.poi.hslf.record.Slide) poiTitle.getSheetContainer()).getSlideAtom();
            title.setFollowMasterBackground(atom.getFollowMasterBackground());
            title.setOmitMasterShapes(!atom.getFollowMasterObjects());
            importSheet(poiTitle, title);
            doc.setTitleMaster(title);
        }
        doc.setHeaderFooterSettings(settings(show.getSlideHeadersFooters()));
        for (HSLFSlide poiSlide : show.getSlides()) {
            Slide slide = new Slide(Slide.SLIDE);
            // A slide based on a title master goes onto the imported title master, and falls back
            // to the slide master when none was imported.
            boolean titleSlide = poiSlide.getMasterSheet() instanceof HSLFTitleMaster && doc.getTitleMaster() != null;
            slide.setMaster(titleSlide ? doc.getTitleMaster() : master);
            slide.setFollowMasterBackground(poiSlide.getFollowMasterBackground());
            slide.setOmitMasterShapes(!poiSlide.getFollowMasterObjects());
            // A slide gets its own header and footer settings only when its container holds a
            // HeadersFootersContainer record; otherwise none are set on the slide.
            if (hasOwnSettings(poiSlide)) {
                slide.setSettings(settings(poiSlide.getHeadersFooters()));
            }
            importSheet(poiSlide, slide);
            doc.getSlides().add(slide);
        }
        // Runs last, so that every slide and its settings are in the document when the fields are
        // set.
        FieldUpdater.update(master);
        return doc;
    }

    /** The background, the colour scheme (a slide's only when it has its own) and the shapes. */
    private void importSheet(HSLFSheet sheet, Slide slide) {
        slide.setSlideId(sheet._getSheetNumber());
        slide.setDocument(doc);
        HSLFBackground background = sheet.getBackground();
        // With no background, no fill is set and the slide keeps the background it was created
        // with.
        if (background != null) {
            slide.getBackground().setFill(fill(background.getFill().getForegroundColor(), background));
        }
        // Masters and title masters always take their own scheme; a slide takes one only when it
        // does not follow its master's scheme.
        if (!(sheet instanceof HSLFSlide) || !((HSLFSlide) sheet).getFollowMasterScheme()) {
            ColorSchemeAtom atom = sheet.getColorScheme();
            int[] colors = new int[8];
            for (int i = 0; i < colors.length; i++) {
                // POI gives 0xBBGGRR
                int bgr = atom.getColor(i);
                // Swaps the outer bytes into 0xRRGGBB; for example, 0x332211 (blue 0x33, green
                // 0x22, red 0x11) becomes 0x112233.
                colors[i] = (bgr & 0xFF) << 16 | bgr & 0xFF00 | bgr >> 16 & 0xFF;
            }
            slide.setColorScheme(new ColorScheme(colors));
        }
        // Starts from the identity transform, since top-level anchors are already in slide points.
        importShapes(sheet.getShapes(), new AffineTransform(), slide);
        if (slide.isMaster()) {
            // a text box put on the master for the while starts from the style of its other text
            HSLFTextBox box = new HSLFTextBox();
            sheet.addShape(box);
            box.setText(" ");
            slide.getSlideShape().getStyleProperties().setStyleIndex(doc.getStyleSheet().addStyle(style(box)));
            sheet.removeShape(box);
        }
    }

    /** Adds the shapes to the slide, back to front; toSlide maps their anchors to slide points. */
    private void importShapes(List<HSLFShape> poiShapes, AffineTransform toSlide, Slide slide) {
        IShapeList shapes = slide.getShapes();
        for (HSLFShape poi : poiShapes) {
            // Tested before HSLFGroupShape because a POI table is itself a group shape; in the
            // other order the table would be flattened into loose cells.
            if (poi instanceof HSLFTable) {
                shapes.add(importTable((HSLFTable) poi, toSlide));
            } else if (poi instanceof HSLFGroupShape) {
                // the children's anchors are in the group's interior coordinates
                HSLFGroupShape group = (HSLFGroupShape) poi;
                Rectangle2D outer = group.getAnchor();
                Rectangle2D inner = group.getInteriorAnchor();
                AffineTransform t = new AffineTransform(toSlide);
                // A child's point is moved by -inner, scaled, then moved by outer: with outer
                // (100, 50, 200×100) and interior (0, 0, 400×200) the scale is 0.5, so a child at
                // (40, 20) lands at (120, 60).
                t.translate(outer.getX(), outer.getY());
                // A zero-sized interior keeps a scale of 1 rather than dividing by zero.
                t.scale(inner.getWidth() > 0 ? outer.getWidth() / inner.getWidth() : 1,
                        inner.getHeight() > 0 ? outer.getHeight() / inner.getHeight() : 1);
                t.translate(-inner.getX(), -inner.getY());
                // Children go into the same slide list in order, so nested groups flatten back to
                // front and leave no group shape behind.
                importShapes(group.getShapes(), t, slide);
            } else if (poi instanceof HSLFSimpleShape) {
                // Shapes that are neither tables, groups nor simple shapes are skipped.
                DrawingShape shape = importShape((HSLFSimpleShape) poi, toSlide, slide.isMaster());
                // a master's placeholders show on the master only
                shape.setPlaceholder(slide.isMaster() && poi.isPlaceholder());
                // indexOf returns -1 for any other placeholder, and the isPlaceholder test limits
                // field shapes to masters; index 0 is the date, 1 the footer and 2 the slide
                // number.
                int field = FIELDS.indexOf(((HSLFSimpleShape) poi).getPlaceholder());
                if (shape.isPlaceholder() && field >= 0) {
                    slide.setFieldShape(field, shape);
                }
                shapes.add(shape);
            }
        }
    }

    private DrawingShape importShape(HSLFSimpleShape poi, AffineTransform toSlide, boolean master) {
        // Any shape type not matched below keeps the default type, which SlidePainter draws as its
        // plain bounding rectangle.
        DrawingShape shape = new BasicDrawingShape();
        setBounds(shape, poi, toSlide);
        ShapeType type = poi.getShapeType();
        if (type == ShapeType.ROUND_RECT) {
            shape.setShapeType(DrawingShape.TYPE_ROUND_RECTANGLE);
        } else if (type == ShapeType.ELLIPSE) {
            shape.setShapeType(DrawingShape.TYPE_ELLIPSE);
        } else if (type == ShapeType.LINE || type == ShapeType.STRAIGHT_CONNECTOR_1) {
            shape.setShapeType(DrawingShape.TYPE_LINE);
        }
        shape.setFill(fill(poi.getFillColor(), poi));
        LineFormat line = new LineFormat();
        // The raw line colour property (0 when absent) tells color() whether the line uses a
        // scheme colour.
        line.setFill(color(poi.getLineColor(), poi.getEscherProperty(EscherPropertyTypes.LINESTYLE__COLOR, 0)));
        line.setWidth(poi.getLineWidth());
        shape.setLine(line);
        if (poi instanceof HSLFTextShape) {
            HSLFTextShape text = (HSLFTextShape) poi;
            importText(text, shape);
            // Only master text that actually holds text gets a style, since style() reads the
            // first run of the first paragraph by index.
            if (master && text.getTextParagraphs() != null && !text.getTextParagraphs().isEmpty()
                    && !text.getText().isEmpty()) {
                shape.getStyleProperties().setStyleIndex(doc.getStyleSheet().addStyle(style(text)));
            }
        }
        return shape;
    }

    /** The size, bold, italic and colour of the text's first run, as POI resolves them. */
    private TextAttributes style(HSLFTextShape poi) {
        // With resolved true, the values come from POI's resolved run attributes; only the four
        // keys below are copied, and fonts, underline and the rest are dropped.
        TextAttributes run = importRun(poi.getTextParagraphs().get(0).getTextRuns().get(0), true).getAttributes();
        TextAttributes style = new TextAttributes();
        for (String key : new String[] {TextStyle.SIZE, TextStyle.BOLD, TextStyle.ITALIC, TextStyle.COLOR}) {
            if (run.containsKey(key)) {
                style.put(key, run.get(key));
            }
        }
        return style;
    }

    private Table importTable(HSLFTable poi, AffineTransform toSlide) {
        Table table = new Table(poi.getNumberOfRows(), poi.getNumberOfColumns());
        setBounds(table, poi, toSlide);
        for (int c = 0; c < table.getColumnCount(); c++) {
            // Column widths and row heights are scaled by the group transform, so that a table
            // inside a scaled group keeps its proportions.
            table.setColumnWidth(c, poi.getColumnWidth(c) * toSlide.getScaleX());
        }
        for (int r = 0; r < table.getRowCount(); r++) {
            table.setRowHeight(r, poi.getRowHeight(r) * toSlide.getScaleY());
            for (int c = 0; c < table.getColumnCount(); c++) {
                HSLFTableCell poiCell = poi.getCell(r, c);
                // null where a merged cell covers this one
                if (poiCell == null) {
                    continue;
                }
                TableCell cell = table.getCell(r, c);
                // The cell's shape holds its fill and text, and the cell itself holds the borders.
                DrawingShape shape = cell.getShape(table);
                shape.setFill(fill(poiCell.getFillColor(), poiCell));
                importText(poiCell, shape);
                cell.setBorder(TableCell.TOP, border(poiCell, BorderEdge.top));
                cell.setBorder(TableCell.LEFT, border(poiCell, BorderEdge.left));
                cell.setBorder(TableCell.BOTTOM, border(poiCell, BorderEdge.bottom));
                cell.setBorder(TableCell.RIGHT, border(poiCell, BorderEdge.right));
            }
        }
        return table;
    }

    private static void setBounds(DrawingShape shape, HSLFShape poi, AffineTransform toSlide) {
        // The transforms built in importShapes only translate and scale, so the bounding box is
        // exactly the mapped anchor.
        Rectangle2D b = toSlide.createTransformedShape(poi.getAnchor()).getBounds2D();
        shape.setBounds(b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }

    private static LineFormat border(HSLFTableCell cell, BorderEdge edge) {
        LineFormat border = new LineFormat();
        // No colour reference is read for borders; 0 sets no scheme flag, so border colours are
        // always kept as plain RGB.
        border.setFill(color(cell.getBorderColor(edge), 0));
        Double width = cell.getBorderWidth(edge);
        // Without a width, the border keeps the LineFormat default width.
        if (width != null) {
            border.setWidth(width);
        }
        return border;
    }

    /** The fill colour POI resolved (null: no fill), kept as a scheme index when it is one. */
    private static FillFormat fill(Color color, HSLFShape poi) {
        // The raw fill colour property, 0 when the shape lacks one, is passed along for the scheme
        // check.
        return color(color, poi.getEscherProperty(EscherPropertyTypes.FILL__FILLCOLOR, 0));
    }

    /** color as a fill, or a scheme colour when the file's colour reference names one. */
    private static FillFormat color(Color color, int colorRef) {
        // A null colour gives an unfilled format with no value or opacity set.
        FillFormat fill = new FillFormat(color != null);
        if (color != null) {
            EscherColorRef ref = new EscherColorRef(colorRef);
            // A system-colour reference is not a scheme slot, so it falls back to the resolved RGB
            // value.
            if (ref.hasSchemeIndexFlag() && !ref.hasSysIndexFlag()) {
                // Kept as a scheme index, SlidePainter resolves it through the scheme of the slide
                // it paints.
                fill.setValue(FillFormat.TYPE_SCHEME, ref.getSchemeIndex());
            } else {
                fill.setValue(FillFormat.TYPE_SOLID, color.getRGB() & 0xFFFFFF);
            }
            // Alpha becomes opacity: an alpha of 128 gives about 0.502, and an opaque colour gives
            // 1.0.
            fill.setOpacity(color.getAlpha() / 255.0);
        }
        return fill;
    }

    /** The text box format and, when the shape holds paragraphs, its text. */
    private void importText(HSLFTextShape poi, DrawingShape shape) {
        TextBoxFormat format = shape.getTextBoxFormat();
        VerticalAlignment v = poi.getVerticalAlignment();
        int anchor = v == VerticalAlignment.MIDDLE ? TextBoxFormat.ANCHOR_MIDDLE
                : v == VerticalAlignment.BOTTOM ? TextBoxFormat.ANCHOR_BOTTOM : TextBoxFormat.ANCHOR_TOP;
        // Horizontal centring is stored as anchor + 3; SlidePainter splits it again with % 3 for
        // the vertical part and >= 3 for centring.
        format.setAnchor(poi.isHorizontalCentered() ? anchor + 3 : anchor);
        Insets2D in = poi.getInsets();
        // Insets are converted from points to eighths of a point, in the Insets order top, left,
        // bottom, right; 7.2 pt becomes 58.
        format.setInsets(new Insets(eighths(in.top), eighths(in.left), eighths(in.bottom), eighths(in.right)));
        List<HSLFTextParagraph> paragraphs = poi.getTextParagraphs();
        // A shape without paragraphs gets no client text box, so the painter draws no text for it.
        if (paragraphs == null || paragraphs.isEmpty()) {
            return;
        }
        TextDocument text = new TextDocument();
        // The text type is taken from the run type of the first paragraph only.
        int type = paragraphs.get(0).getRunType();
        text.setType(TITLES.contains(type) ? TextDocument.TITLE : BODIES.contains(type) ? TextDocument.BODY
                : TextDocument.OTHER);
        for (HSLFTextParagraph p : paragraphs) {
            text.addParagraph(importParagraph(p));
        }
        shape.setClientTextbox(new ShowClientTextbox(text));
    }

    private Paragraph importParagraph(HSLFTextParagraph p) {
        Paragraph paragraph = new Paragraph();
        TextAttributes a = paragraph.getAttributes();
        a.put(ParagraphProperties.ALIGNMENT, alignment(p.getTextAlign()));
        a.put(ParagraphProperties.LEVEL, p.getIndentLevel());
        // A missing line spacing defaults to 100 percent, and missing space before or after
        // defaults to 0.
        a.put(ParagraphProperties.LINE_SPACING, spacing(p.getLineSpacing(), 100));
        a.put(ParagraphProperties.SPACE_BEFORE, spacing(p.getSpaceBefore(), 0));
        a.put(ParagraphProperties.SPACE_AFTER, spacing(p.getSpaceAfter(), 0));
        a.put(ParagraphProperties.BULLET_ON, p.isBullet());
        if (p.getBulletChar() != null) {
            // The bullet character is stored as its int code.
            a.put(ParagraphProperties.BULLET_CHAR, (int) p.getBulletChar());
        }
        putFont(a, ParagraphProperties.BULLET_FONT, p.getBulletFont());
        Double bulletSize = p.getBulletSize();
        Double textSize = p.getDefaultFontSize();
        if (bulletSize != null) {
            // below 0 POI gives points: made a percent of the text's size
            double percent = bulletSize >= 0 || textSize == null ? bulletSize : -bulletSize * 100 / textSize;
            a.put(ParagraphProperties.BULLET_SIZE, (int) Math.round(percent));
        }
        if (p.getBulletColor() != null) {
            a.put(ParagraphProperties.BULLET_COLOR, p.getBulletColor().getRGB() & 0xFFFFFF);
        }
        AutoNumberingScheme scheme = p.getAutoNumberingScheme();
        // Numbering is on exactly when POI reports a scheme, and the start number defaults to 1.
        a.put(ParagraphProperties.NUMBERING_ON, scheme != null);
        if (scheme != null) {
            a.put(ParagraphProperties.NUMBERING_SCHEME, scheme.nativeId);
            Integer start = p.getAutoNumberingStartAt();
            a.put(ParagraphProperties.START_NUMBER, start == null ? 1 : start);
        }
        for (HSLFTextRun r : p.getTextRuns()) {
            // Paragraph runs keep only the size, bold, italic and colour they set themselves, so
            // unset values are left to the style sheet.
            paragraph.getRuns().add(importRun(r, false));
        }
        return paragraph;
    }

    /** The run; with resolved false, the size, bold, italic and colour only where it sets them. */
    private TextRun importRun(HSLFTextRun r, boolean resolved) {
        // a paragraph's last run ends with its paragraph mark
        String text = r.getRawText();
        // Only a trailing "\r" is cut off, so run lengths add up to the paragraph text that the
        // painter measures.
        TextRun run = new TextRun(text.endsWith("\r") ? text.substring(0, text.length() - 1) : text);
        TextAttributes a = run.getAttributes();
        // Font names are always stored when POI gives one, whether resolved or not.
        putFont(a, TextStyle.LATIN_FONT, r.getFontFamily());
        putFont(a, TextStyle.ASIAN_FONT, r.getFontFamily(FontGroup.EAST_ASIAN));
        // A flag of -1 marks "font.size" as a whole property rather than a bit of the character
        // flags.
        if (r.getFontSize() != null && (resolved || own(r, "font.size", -1))) {
            a.put(TextStyle.SIZE, (int) Math.round(r.getFontSize()));
        }
        if (resolved || own(r, CharFlagsTextProp.NAME, CharFlagsTextProp.BOLD_IDX)) {
            a.put(TextStyle.BOLD, r.isBold());
        }
        if (resolved || own(r, CharFlagsTextProp.NAME, CharFlagsTextProp.ITALIC_IDX)) {
            a.put(TextStyle.ITALIC, r.isItalic());
        }
        // Underline, shadow, emboss and the super/subscript offset are always stored with POI's
        // resolved values.
        a.put(TextStyle.UNDERLINE, r.isUnderlined());
        a.put(TextStyle.SHADOW, r.isShadowed());
        a.put(TextStyle.EMBOSS, r.isEmbossed());
        a.put(TextStyle.OFFSET, r.getSuperscript());
        PaintStyle.SolidPaint color = r.getFontColor();
        if (color != null && (resolved || own(r, "font.color", -1))) {
            // The colour is stored as 0xRRGGBB with the alpha byte dropped.
            a.put(TextStyle.COLOR, color.getSolidColor().getColor().getRGB() & 0xFFFFFF);
        }
        return run;
    }

    /** Whether the run's own properties set the one of that name (of flags, the one at flag). */
    private static boolean own(HSLFTextRun r, String name, int flag) {
        TextProp prop = r.getCharacterStyle().findByName(name);
        // For a flag property, the run sets the flag only when its mask matches that bit; a
        // property found by name alone is not enough.
        return prop != null && (flag < 0 || ((BitMaskTextProp) prop).getSubPropMatches()[flag]);
    }

    /** Puts the font's index in the font table, adding a font the table lacks. */
    private void putFont(TextAttributes a, String key, String name) {
        if (name != null) {
            int index = doc.getFontTable().getFontId(name);
            // getFontId returns a negative index for an unknown name, and addFont then appends the
            // font and returns its new index.
            a.put(key, index >= 0 ? index : doc.getFontTable().addFont(name));
        }
    }

    private static boolean hasOwnSettings(HSLFSlide slide) {
        // Looks for a header/footer record among the slide container's own child records.
        for (Record r : slide.getSheetContainer().getChildRecords()) {
            if (r instanceof HeadersFootersContainer) {
                return true;
            }
        }
        return false;
    }

    private static HeaderFooterSettings settings(HeadersFooters hf) {
        HeaderFooterSettings settings = new HeaderFooterSettings();
        settings.setDateVisible(hf.isDateTimeVisible());
        // The date updates automatically unless the user-supplied date text is shown.
        settings.setAutoUpdate(!hf.isUserDateVisible());
        settings.setDateFormat(hf.getDateTimeFormat());
        settings.setFixedDateText(hf.getDateTimeText());
        settings.setSlideNumberVisible(hf.isSlideNumberVisible());
        settings.setFooterVisible(hf.isFooterVisible());
        settings.setFooterText(hf.getFooterText());
        return settings;
    }

    private static int alignment(TextAlign align) {
        if (align == TextAlign.CENTER) {
            return ParagraphProperties.ALIGN_CENTER;
        } else if (align == TextAlign.RIGHT) {
            return ParagraphProperties.ALIGN_RIGHT;
        } else if (align == null || align == TextAlign.LEFT) {
            // A null alignment maps to left; any alignment not matched here becomes justify.
            return ParagraphProperties.ALIGN_LEFT;
        }
        return ParagraphProperties.ALIGN_JUSTIFY;
    }

    /** POI's spacing (0 or more: percent of a line; below 0: points) in the model's encoding. */
    private static int spacing(Double value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        // Percent values pass through unchanged, so 150 stays 150; points become negative eighths,
        // so -12 gives -96, which SlidePainter turns back into 12 pt.
        return (int) Math.round(value >= 0 ? value : value * 8);
    }

    private static int eighths(double points) {
        // For example, 3.6 pt gives 28.8, rounded to 29.
        return (int) Math.round(points * 8);
    }
}
