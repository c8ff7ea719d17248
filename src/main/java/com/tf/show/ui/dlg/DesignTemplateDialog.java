package com.tf.show.ui.dlg;

import com.tf.common.control.impl.FileDialogFactory;
import com.tf.common.control.impl.IFileDialog;
import com.tf.common.control.laf.TFTheme;
import com.tf.common.dlg.ResourceDialog;
import com.tf.common.manager.EnvironmentManager;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Shape;
import com.tf.drawing.ShapeStyleProperties;
import com.tf.drawing.StyleProperties;
import com.tf.drawing.TextProperties;
import com.tf.show.ShowApplet;
import com.tf.show.ShowApplication;
import com.tf.show.filter.DocumentImporter;
import com.tf.show.ui.ShowView;
import com.tf.show.undo.edit.ApplyTemplateEdit;
import com.tf.showviewer.action.ShowActionCreater;
import com.tf.showviewer.common.ResourceManager;
import com.tf.showviewer.common.StreamUtils;
import com.tf.showviewer.doc.ShowDocument;
import com.tf.showviewer.doc.Slide;
import com.tf.showviewer.filter.PresentationFilter;
import com.tf.showviewer.filter.PresentationReader;
import com.tf.showviewer.util.DialogUtils;
import com.tf.showviewer.util.ShowUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

/**
 * Dialog that replaces the current slide master, and its title master if present, with those of a
 * chosen template. Built-in templates are entries "potN.pot" inside showpot.zip; other templates
 * come from a file the user picks. The template is applied in one step that is recorded for undo.
 */
public class DesignTemplateDialog extends ResourceDialog implements ActionListener {
    // buttons
    /** Button for select other file. */
    private JButton otherButton;
    
    private JScrollPane scrollPane;
    /** The panel to preview a potItem */ 
    private PreviewPOTPane previewPane;
    
    private JScrollBar verticalScrollBar;
    
    /** The directory name that choosed template is located in. */
    private String directory = null;
    /** The file name of choosed template. */
    private String fileName = null;

    /**
     * Creates DesignTemplateDialog.
     * @param app The show application which this dialog is belonged to.
     */
    public DesignTemplateDialog(ShowApplication app) {
        super(app);
        initDialog();
        
        // The dialog is hidden, not disposed, by the window close box; confirm and cancel dispose
        // it explicitly.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        DialogUtils.placeDialog(application, this);
    }
    
    /**
     * {@inheritDoc}
     */
    protected void loadResources() {
    	setResourceClassLoader(this.getClass().getClassLoader());
        loadLayout(ShowUtils.getResourcePath() + "resources/DesignTemplateDlg.ui", ResourceManager.getLocale());
    }

    /**
     * {@inheritDoc}
     */
    protected void afterResources() {
        // nothing to do.
    }
    
    /**
     * {@inheritDoc}
     */
    protected void beforeComponents() {
        // nothing to do.
    }

    /**
     * {@inheritDoc}
     */
    protected void initComponents() {
        scrollPane = (JScrollPane)findComponent("IDC_DLG_DESIGN_SCROLLPANE");
        previewPane = (PreviewPOTPane)findComponent("IDC_DLG_DESIGN_LIST");
        previewPane.setDialog(this);
        scrollPane.setBorder(BorderFactory.createLineBorder(TFTheme.getColor(3)));
        // The width adds 17 pixels to leave room for the vertical scroll bar, since horizontal
        // scrolling is turned off. The height shows exactly three rows of cells plus one pixel for
        // the border.
        scrollPane.setPreferredSize(new Dimension(previewPane.getPreferredSize().width + 17, previewPane.getCellSize().height * 3 + 1));        
        scrollPane.getViewport().add(previewPane);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        verticalScrollBar = scrollPane.getVerticalScrollBar();
        // One scroll step moves one row of cells, and one page step moves
        // PreviewPOTPane.visibleRowCount rows.
        verticalScrollBar.setUnitIncrement(previewPane.getCellSize().height);
        verticalScrollBar.setBlockIncrement((previewPane.getCellSize().height)* PreviewPOTPane.visibleRowCount);
        
        // Other Button
        otherButton = (JButton) findComponent("IDC_DESIGN_OTHERBUTTON");
        otherButton.setText(ShowActionCreater.convertMnemonic(otherButton.getText()));
    }
    
    /**
     * {@inheritDoc}
     */
    protected void addListeners() {
        // add listeners to all components.
        otherButton.addActionListener(this);
    }

    /**
     * Gets given key's value.
     * @param key The key that want to get value.
     * @return The value of given key.
     */
    public String getString(String key) {
        return strings.getString(key);
    }
    
    /**
     * Sets the directory name.
     * @param directory The directory name of the choosed template.
     */
    public void setDirectory(String directory) {
        this.directory = directory;
    }
    
    /**
     * Sets the file name.
     * @param fileName The file name of the choosed template.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }    
    
    /**
     * {@inheritDoc}.
     * When "other" button is pressed:
     *     Displays file choosing dialog.
     *         
     * When "ok" button is pressed:
     *     Loads a template from a pot file.
     *      
     * @param e the event that characterizes the action.
     */
    public void actionPerformed(ActionEvent e) {
        // The "other" button loads a template from an arbitrary file. Every other source, the OK
        // button or the preview list, picks a built-in template by its index.
        if (e.getSource() == otherButton) {
            // FileDialog is modal dialog
            IFileDialog dialog = FileDialogFactory.createFileDialog((Component)application, 
                          									   getString("IDS_DLG_DESIGN_OTHERDLGTITLE"), 
                          									   FileDialog.LOAD);
            String[][] patterns = ShowUtils.getTemplateFilters();
            dialog.setDirectory(application.getPreferences().getLastDirectory());
            dialog.setFilters(patterns, 0);
            dialog.setVisible(true);
            String dirName = dialog.getDirectory();
            String fName = dialog.getFile();
            
            // Either value is null when the user cancels the file dialog; the dialog is then left
            // open and nothing changes.
            if (dirName == null || fName == null) {
                return;
            }

            // check the access authority to the file
            if (!ShowUtils.isAccessAllowed(dirName, fName)) {
             // The access to the path isn't allowed.
                return;
            }
            
            // The directory is stored only after the access check passes, so a rejected path never
            // becomes the current template location.
            directory = dirName;
            fileName = fName;
            // remember last used directory
            if (application.getPreferences().getLastDirectory() !=  directory) {
                application.getPreferences().setLastDirectory(directory);
            }
            
            // call selectTemplate
            selectTemplate(directory, fileName);
        } else {// ok button or preview list
            int selectedIndex = previewPane.getSelectedIndex();

            // An activation from the preview list with nothing selected does not show this
            // message. It falls through and asks for "pot0.pot".
            if (e.getSource() == okButton && selectedIndex == -1) {
                String fmt = getString("IDS_DLG_DESIGN_NOTSELECTED");
                ShowUtils.showMessage((Component)application, ShowUtils.getTitle(), fmt, -1, -1);
            } else {
                // List indices start at 0, but template entry names start at 1. For example, index
                // 0 becomes "pot1.pot".
                selectedIndex ++;
                fileName = "pot" + selectedIndex + ".pot";
                // A null directory tells loadTemplate to read the entry from showpot.zip rather
                // than from the file system.
                setDirectory(null);
                setFileName(fileName);
                // The superclass is expected to route the OK action to confirm(), which loads and
                // applies the template.
                super.actionPerformed(e);
            }
        }
    }
    
    /**
     * Selects the template.
     * @param dirName The absolute path of the directory.
     * @param fName The file name of template.
     */
    public void selectTemplate(String dirName, String fName) {
        setDirectory(dirName);
        setFileName(fName);

        // The dialog closes only when the template loaded; on failure an error was already shown
        // and the dialog stays open.
        if (loadTemplate()) {
            setVisible(false);
            dispose();
        }
    }
    
    /**
     * Loads template.
     */
    public boolean loadTemplate() {
        
        boolean result = true;
        PresentationReader potDoc = null;
        
        // A null directory means a built-in template held in showpot.zip. An applet reads the
        // archive from its code base over a URL, and the desktop application reads it from the
        // install directory.
        if (directory == null) {
            InputStream backingStream = null;
            if (EnvironmentManager.isApplet()) {
                // in this block we load the pot file in Applet.
                ZipInputStream zipInputStream = null;
                ByteArrayOutputStream baos = null;
                try {
                    JApplet applet = (JApplet) ((JComponent) ((ShowApplet)application).getParent())
                        .getTopLevelAncestor();
                    URL url = new URL(applet.getCodeBase(), "showpot.zip"); // NOI18N
                    zipInputStream = new ZipInputStream(url.openStream());

                    ZipEntry zipEntry;

                    // Entries are skipped until one named fileName is found. If none matches, the
                    // loop ends at the end of the stream, and the read below then returns no
                    // bytes.
                    while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                        String name = zipEntry.getName();
                        if (fileName.equals(name)) {
                           break;
                        }
                    }
                    
                    byte[] buf = new byte[1024];
                    baos = new ByteArrayOutputStream();
                    int len = 0;
                    // The first pass writes zero bytes because len starts at 0. After that, each
                    // chunk is written only after it is known not to be the end marker -1.
                    while (len > -1) {
                        baos.write(buf, 0, len);
                        len = zipInputStream.read(buf, 0, buf.length);
                    }
                    potDoc = new PresentationReader(baos.toByteArray());
                } catch (IOException e) {
                    ShowUtils.logError(e);
                    String fmt = getString("IDS_DLG_DESIGN_CANNOTOPEN");
                    ShowUtils.showMessage((Component)application, ShowUtils.getTitle(), fmt, -1, -1);
                    return false;  
                } finally {
                    try {
                        if (baos != null) {
                            baos.close();
                        }
                        if (zipInputStream != null) {
                            zipInputStream.close();
                        }
                    } catch (Exception e) {
                        ShowUtils.logError(e);
                    }
                    
                }
            } else {
                ZipFile zf = null;
                try {
                    // ZipFile permits random access, so the entry is looked up by name instead of
                    // being scanned for.
                    zf = new ZipFile(EnvironmentManager.getInstance().getInstallDirectory() + File.separator + "showpot.zip"); // NOI18N
                      
                    ZipEntry z = zf.getEntry(fileName);
                    if (z == null) {
                        // A missing entry is turned into an IOException so it takes the same
                        // "cannot open" path as a read failure.
                        throw new IOException(fileName + " not found in the zip file.");
                    } else {
                        backingStream = zf.getInputStream(z);
                        byte[] b = StreamUtils.readFully(backingStream);
                        potDoc = new PresentationReader(b);
                    }
                } catch (IOException e) {
                    ShowUtils.logError(e);
                    String fmt = getString("IDS_DLG_DESIGN_CANNOTOPEN");
                    ShowUtils.showMessage((Component)application, ShowUtils.getTitle(), fmt, -1, -1);
                    return false;
                } finally {
                    // Closing the zip file closes the entry's stream too.
                    try {
                        if (zf != null) {
                            zf.close();
                        }
                    } catch (IOException e) {
                        ShowUtils.logError(e);
                    }
                }
            }
        } else {
            potDoc = new PresentationReader();
            // The directory string is joined directly to the file name, so it must already end
            // with a separator.
            try {
                potDoc.open(directory + fileName);
            } catch (UncheckedIOException e) {
                ShowUtils.logError(e);
                ShowUtils.showMessage((Component)application, ShowUtils.getTitle(), getString("IDS_DLG_DESIGN_CANNOTOPEN"), -1, -1);
                return false;
            }
        }
        
        if (potDoc == null) {
            result = false;
        } else {
            // applies template here.
            PresentationFilter filter = potDoc.getFilter();
            applyTemplate(filter);
            // The filter is closed only after applyTemplate has finished, because the document
            // import reads from it.
            filter.close();
        }
        return result;
    }
    
    /**
     * Applies the template document to the current document.
     * @param filter The filter of the loaded template.
     */
    private void applyTemplate(PresentationFilter filter) {
        // remember the document.
        ShowDocument doc = application.getDocument();
        ShowApplication app = (ShowApplication)application;
        ShowView showView = app.getShowView();
        
        Slide selectedSlide;
        // In master view the current master is used; otherwise the master of the current slide is
        // used. Either one may be the title master.
        if (showView.isMasterView()) {
            selectedSlide = doc.getCurrentMaster();
        } else {
            selectedSlide = doc.getCurrentSlide().getMaster();
        }
        
        // the master and the title master which are replaced.
        Slide oldMasterSlide;
        Slide oldTitleMaster;
        // The master and the title master are replaced as a pair, whichever one is selected.
        // oldTitleMaster may be null.
        if (selectedSlide.isTitleMaster()) {
            oldMasterSlide = selectedSlide.getMaster();
            oldTitleMaster = selectedSlide;
        } else {
            oldMasterSlide = selectedSlide;
            oldTitleMaster = oldMasterSlide.getTitleMaster();
        }
        
        ShowDocument newDoc = new DocumentImporter(filter, false, true).importDocument();
        Slide newMasterSlide = newDoc.getSlideMaster();
        Slide newTitleMaster = newMasterSlide.getTitleMaster();
        
        // keeps the slide id of the new title master unique in the document.
        if (newTitleMaster != null) {
            int newSlideId = newTitleMaster.getSlideId();
            // A title master brought in from another document can carry a slide id that is already
            // used here. Only then is a new id taken.
            if (doc.containsSlideId(newSlideId)) {
                newSlideId = doc.getNewSlideId(newSlideId);
            }
            newTitleMaster.setSlideId(newSlideId);
        }
        
        // Template geometry is rescaled from the template's slide size to this document's slide
        // size before the master is attached.
        newMasterSlide.scale(newDoc.getSlideSize(), doc.getSlideSize());
        newMasterSlide.setDocument(doc);
        
        Slide slideToSelect = newMasterSlide;
        ArrayList newShapes = new ArrayList(2);
        newShapes.add(newMasterSlide);
        
        // Style indices point into the template's style sheet. They have to be remapped into this
        // document's style sheet before the slide becomes part of it.
        mapShapeStyles(doc, newDoc, newMasterSlide);
       
        doc.replaceSlide(newMasterSlide, oldMasterSlide);
        
        // If the template has no title master, the old one is only announced as removed. It is
        // still kept in the undo edit.
        if (newTitleMaster == null) {
            if (oldTitleMaster != null) {
                showView.getNotifier().fireSlideRemoved(oldTitleMaster);
            }
        } else {
            newTitleMaster.scale(newDoc.getSlideSize(), doc.getSlideSize());
            newTitleMaster.setDocument(doc);
            mapShapeStyles(doc, newDoc, newTitleMaster);
            newShapes.add(newTitleMaster);
        
            if (oldTitleMaster == null) {
                // If there was no title master before, the new one is appended after the last
                // slide and becomes the slide to select in master view.
                doc.insertSlide(newTitleMaster, doc.getSlideCount() + 1);
                slideToSelect = newTitleMaster;
            } else {
                doc.replaceSlide(newTitleMaster, oldTitleMaster);
            }
        }
        // Listeners are notified only after both replacements, so they never see a master and
        // title master from different templates.
        showView.getNotifier().fireDocumentChanged(this, 10, -1, newMasterSlide);
        
        showView.getNotifier().fireStylesImported(newShapes, newDoc, doc);
        
        showView.getNotifier().fireSlideChanged(newMasterSlide);
        if (newTitleMaster != null) {
            showView.getNotifier().fireSlideChanged(newTitleMaster);
        }
        
        if (showView.isMasterView()) {
            showView.selectSlide(this, slideToSelect);
        }

        // The undo edit records the view mode and index along with both the old and the new master
        // pairs, so undo can restore the view as well as the slides.
        ApplyTemplateEdit edit = new ApplyTemplateEdit(
                showView.getViewMode(), showView.getViewIndex(),
                oldMasterSlide, oldTitleMaster, newMasterSlide, newTitleMaster);
       
        app.getUndoManager().addEdit(edit);
    }
    
    /**
     * Maps the styles of the given slide and its shapes from the template document
     * into the current document.
     * @param doc The current document.
     * @param newDoc The template document.
     * @param shapeParent The slide taken from the template document.
     */
    private void mapShapeStyles(ShowDocument doc, ShowDocument newDoc, Slide shapeParent) {
        if (shapeParent == null) {
            return;
        }
        
        // A style index of -1 means no shared style. Only real indices are copied, and addStyle
        // returns the index the style has in this document.
        int newParentStyle = shapeParent.getSlideShape().getStyleProperties().getStyleIndex();
        if (newParentStyle != -1) {
            // map
            int newParentMutatedStyle = doc.getStyleSheet().addStyle(newDoc.getStyleSheet().getStyle(newParentStyle));
            shapeParent.getSlideShape().getStyleProperties().setStyleIndex(newParentMutatedStyle);
        }
        
        IShapeList shapeChildren = shapeParent.getShapes();
        mapShapeList(shapeChildren, doc, newDoc);
    }

    /**
     * Maps the styles of the given shapes from the template document
     * into the current document.
     * @param shapeChildren The shapes to map.
     * @param doc The current document.
     * @param newDoc The template document.
     */
    private void mapShapeList(IShapeList shapeChildren, ShowDocument doc, ShowDocument newDoc) {
        final int SIZE = shapeChildren.size();
        
        for (int i=0; i<SIZE; i++) {
            Shape child = shapeChildren.getShape(i);
            
            if (child instanceof GroupShape) {
                // Group shapes hold no style themselves; their children are remapped recursively.
                mapShapeList(((GroupShape) child).getShapes(), doc, newDoc);
            } else {
                // The whole StyleProperties is replaced with one that holds only the remapped
                // index. Any other values set on the child's old properties are dropped.
                if (child.getStyleProperties().isDefined(StyleProperties.STYLE_INDEX) && child.getStyleProperties().getStyleIndex() != -1) {
                    int mutatedStyle = doc.getStyleSheet().addStyle(newDoc.getStyleSheet().getStyle(child.getStyleProperties().getStyleIndex()));

                    StyleProperties s = new StyleProperties();
                    s.setStyleIndex(mutatedStyle);
                    child.setStyleProperties(s);
                }
                
                // Line style indices also point into the style sheet and are remapped in the same
                // way. The TextProperties are replaced wholesale as well.
                if (child.getTextProperties().isDefined(TextProperties.LINE_STYLE_INDEX) && child.getTextProperties().getLineStyleIndex() != -1) {
                    int mutatedStyle = doc.getStyleSheet().addStyle(newDoc.getStyleSheet().getStyle(child.getTextProperties().getLineStyleIndex()));

                    TextProperties p = new TextProperties();
                    p.setLineStyleIndex(mutatedStyle);
                    child.setTextProperties(p);
                }
                
                // The same remapping and wholesale replacement is done for shape style properties.
                if (child.getShapeStyleProperties().isDefined(ShapeStyleProperties.STYLE_INDEX) && child.getShapeStyleProperties().getStyleIndex() != -1) {
                    int mutatedStyle = doc.getStyleSheet().addStyle(newDoc.getStyleSheet().getStyle(child.getShapeStyleProperties().getStyleIndex()));
                    
                    ShapeStyleProperties v = new ShapeStyleProperties();
                    v.setStyleIndex(mutatedStyle);
                    child.setShapeStyleProperties(v);
                }
            }
        }
    }
    
    /**
     * Returns the scroll bar of this scroll pane.
     * @return the scroll bar of this scroll pane.
     */
    public JScrollBar getVerticalScrollBar() {
        return verticalScrollBar;
    }
    
	/**
	 * Called for OK. The dialog closes only if the template loaded and was applied.
	 */
	protected void confirm() {
		if (loadTemplate()) {
            setVisible(false);
            dispose();
		}
	}

	protected void cancel() {
        setVisible(false);
        dispose();
	}
}
