/*
 * Builds presentations in memory with Apache POI's HSLF API, writes them to bytes and imports them
 * through DocumentImporter, then checks the resulting ShowDocument field by field. The first test
 * covers slide and master backgrounds, a text box's paragraph and run formatting, a table's cells
 * and borders, and header and footer settings for the whole document and for one slide. The second
 * test checks that a shape inside a group is placed in slide coordinates. Both go through the read
 * helper, so each assertion reflects a full write and read round trip.
 */
package com.tf.show.filter;

import static com.tf.showviewer.text.ParagraphProperties.*;
import static com.tf.showviewer.text.TextStyle.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.show.table.Table;
import com.tf.show.table.TableCell;
import com.tf.showviewer.doc.HeaderFooterSettings;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.doc.drawingmodel.ShowClientTextbox;
import com.tf.showviewer.filter.PresentationFilter;
import com.tf.showviewer.filter.PresentationReader;
import com.tf.showviewer.text.TextAttributes;
import com.tf.showviewer.text.TextDocument;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hslf.model.HeadersFooters;
import org.apache.poi.hslf.record.HeadersFootersContainer;
import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTable;
import org.apache.poi.hslf.usermodel.HSLFTableCell;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.apache.poi.sl.usermodel.TableCell.BorderEdge;
import org.apache.poi.sl.usermodel.TextParagraph.TextAlign;
import org.junit.jupiter.api.Test;

class DocumentImporterTest {

    @Test
    void aPresentationIsReadIntoTheModel() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        HSLFSlide first = show.createSlide();
        // With the master background turned off, the slide keeps its own solid fill; the import
        // must report it as not following the master and carry the colour as 0x336699.
        first.setFollowMasterBackground(false);
        first.getBackground().getFill().setForegroundColor(new Color(0x336699));
        HSLFTextBox box = first.createTextBox();
        box.setAnchor(new Rectangle2D.Double(10, 20, 300, 100));
        box.setText("Hello\nWorld");
        HSLFTextParagraph p = box.getTextParagraphs().get(0);
        p.setTextAlign(TextAlign.CENTER);
        p.setSpaceBefore(-12.0); // points
        p.setSpaceAfter(50.0); // percent of a line
        p.setLineSpacing(150.0);
        p.setBullet(true);
        p.setBulletChar('*');
        HSLFTextRun r = p.getTextRuns().get(0);
        r.setFontFamily("Courier New");
        r.setFontSize(20.0);
        r.setBold(true);
        r.setItalic(true);
        r.setUnderlined(true);
        r.setFontColor(new Color(0x112233));

        HSLFSlide second = show.createSlide();
        // Not following the master's objects is what the import reports as isOmitMasterShapes on
        // the second slide.
        second.setFollowMasterObjects(false);
        HSLFTable poiTable = second.createTable(2, 3);
        HSLFTableCell cell = poiTable.getCell(0, 0);
        cell.setText("A");
        cell.setFillColor(Color.RED);
        cell.setBorderColor(BorderEdge.top, Color.BLUE);
        cell.setBorderWidth(BorderEdge.top, 3);
        poiTable.getCell(1, 2).setText("F");
        HeadersFooters hf = show.getSlideHeadersFooters();
        hf.setFootersText("foot");
        hf.setFooterVisible(true);
        hf.setDateTimeVisible(true);
        hf.setUserDateVisible(true);
        // With the user date visible, the date is the fixed text "1 May" and not an updating date,
        // which the settings assertions check as autoUpdate false.
        hf.setDateTimeText("1 May");
        // the second slide's own settings: its slide number only
        second.getSheetContainer().appendChildRecord(
                new HeadersFootersContainer(HeadersFootersContainer.SlideHeadersFootersContainer));
        // Only the slide number is switched on in that slide's own record, so the second slide's
        // settings must show it while the document-wide settings keep it off.
        second.getHeadersFooters().setSlideNumberVisible(true);

        ShowDocument doc = read(show);

        assertEquals(2, doc.getSlideCount());
        Slide master = doc.getSlideMaster();
        // title, body, date, footer, number: placeholders, shown on the master only
        assertEquals(5, master.getShapes().size());
        assertTrue(master.getShapes().get(4).isPlaceholder());
        // The fifth scheme colour is whatever the master in a new POI presentation holds, read
        // back unchanged.
        assertEquals(new Color(0xBBE0E3), master.getColorScheme().getColor(4));
        // POI cannot make a title master
        assertNull(doc.getTitleMaster());

        Slide one = doc.getSlide(0);
        Slide two = doc.getSlide(1);
        // Both slides must share the single imported master, checked by identity.
        assertSame(master, one.getMaster());
        assertFalse(one.isFollowMasterBackground());
        FillFormat bg = one.getBackground().getFill();
        assertEquals(FillFormat.TYPE_SOLID, bg.getType());
        assertEquals(0x336699, bg.getValue());
        assertTrue(two.isFollowMasterBackground());
        assertFalse(one.isOmitMasterShapes());
        assertTrue(two.isOmitMasterShapes());

        // The text box is the first shape of slide one; it is expected to be unfilled and not a
        // placeholder.
        DrawingShape shape = one.getShapes().get(0);
        assertEquals(new Rectangle2D.Double(10, 20, 300, 100), shape.getBounds());
        assertFalse(shape.getFill().isFilled() || shape.isPlaceholder());
        TextDocument text = ((ShowClientTextbox) shape.getClientTextbox()).getTextDocument();
        assertEquals("Hello\nWorld", text.getText());
        TextAttributes pa = text.getParagraph(0).getAttributes();
        assertEquals(ALIGN_CENTER, pa.get(ALIGNMENT));
        // The -12 points of space before come back as -96, eight model units per point, while the
        // percentage values for space after and line spacing come back as given.
        assertEquals(-96, pa.get(SPACE_BEFORE));
        assertEquals(50, pa.get(SPACE_AFTER));
        assertEquals(150, pa.get(LINE_SPACING));
        assertEquals(true, pa.get(BULLET_ON));
        // The bullet character is stored as its int character code.
        assertEquals((int) '*', pa.get(BULLET_CHAR));
        TextAttributes ra = text.getParagraph(0).getRuns().get(0).getAttributes();
        // The run's font is kept as an index into the document's font table, so the name is looked
        // up through that table.
        assertEquals("Courier New", doc.getFontTable().getFontName((Integer) ra.get(LATIN_FONT)));
        assertEquals(20, ra.get(SIZE));
        assertEquals(true, ra.get(BOLD));
        assertEquals(true, ra.get(ITALIC));
        assertEquals(true, ra.get(UNDERLINE));
        assertEquals(0x112233, ra.get(COLOR));

        Table table = (Table) two.getShapes().get(0);
        assertEquals(2, table.getRowCount());
        assertEquals(3, table.getColumnCount());
        // Width and height come from the sizes POI gave the table when it was created, since the
        // test never sets them.
        assertEquals(100, table.getColumnWidth(2));
        assertEquals(40, table.getRowHeight(1));
        assertEquals("F", cellText(table, 1, 2));
        assertEquals("A", cellText(table, 0, 0));
        TableCell a = table.getCell(0, 0);
        // Colours are compared as 0xRRGGBB ints: the red fill is 0xFF0000 and the blue top border
        // 0x0000FF, and the border keeps its width of 3.
        assertEquals(0xFF0000, a.getShape(table).getFill().getValue());
        assertEquals(0x0000FF, a.getBorder(TableCell.TOP).getFill().getValue());
        assertEquals(3, a.getBorder(TableCell.TOP).getWidth());
        // A cell given no fill stays unfilled, and a border that was never set stays invisible.
        assertFalse(table.getCell(1, 1).getShape(table).getFill().isFilled() || a.getBorder(TableCell.LEFT).isVisible());

        HeaderFooterSettings settings = doc.getHeaderFooterSettings();
        assertTrue(settings.isFooterVisible());
        assertEquals("foot", settings.getFooterText());
        assertTrue(settings.isDateVisible());
        assertFalse(settings.isAutoUpdate());
        assertEquals("1 May", settings.getFixedDateText());
        assertFalse(settings.isSlideNumberVisible());
        // The first slide has no header and footer record of its own, so it returns null.
        assertNull(one.getHeaderFooterSettings());
        assertTrue(two.getSettings().isSlideNumberVisible());
        assertFalse(two.getSettings().isFooterVisible());
    }

    @Test
    void groupChildrenGetTheirBoundsOnTheSlide() throws Exception {
        HSLFSlideShow show = new HSLFSlideShow();
        HSLFGroupShape group = show.createSlide().createGroup();
        group.setAnchor(new Rectangle2D.Double(100, 100, 200, 200));
        // the children's coordinates: 0 to 100 across the group's 200 points
        group.setInteriorAnchor(new Rectangle2D.Double(0, 0, 100, 100));
        group.createTextBox().setAnchor(new Rectangle2D.Double(10, 20, 50, 30));

        Slide slide = read(show).getSlide(0);
        // Only one shape is expected, and its bounds are the child's, so the group is not listed
        // as a shape of its own.
        assertEquals(1, slide.getShapes().size());
        // The group is 200 wide over an interior 100 wide, so each child coordinate doubles: x =
        // 100 + 10 × 2 = 120, y = 100 + 20 × 2 = 140, width 50 × 2 = 100, height 30 × 2 = 60.
        assertEquals(new Rectangle2D.Double(120, 140, 100, 60), slide.getShapes().get(0).getBounds());
    }

    /**
     * Writes the POI show to a byte array and imports it back through PresentationReader's filter;
     * the filter is closed in finally so it is released even when the import throws.
     */
    private static ShowDocument read(HSLFSlideShow show) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        show.write(out);
        PresentationFilter filter = new PresentationReader(out.toByteArray()).getFilter();
        try {
            return new DocumentImporter(filter, false, true).importDocument();
        } finally {
            filter.close();
        }
    }

    /**
     * Gets the text of a table cell by going from the cell to its drawing shape and then to that
     * shape's text document.
     */
    private static String cellText(Table table, int row, int column) {
        DrawingShape cell = table.getCell(row, column).getShape(table);
        return ((ShowClientTextbox) cell.getClientTextbox()).getTextDocument().getText();
    }
}
