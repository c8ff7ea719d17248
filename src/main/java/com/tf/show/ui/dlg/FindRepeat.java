package com.tf.show.ui.dlg;

import com.tf.drawing.Shape;
import com.tf.drawing.ShapeList;
import com.tf.drawing.TextShape;
import com.tf.show.ShowApplication;
import com.tf.show.text.EditableTextShape;
import com.tf.showviewer.common.ResourceManager;
import com.tf.showviewer.doc.SlidePage;
import com.tf.showviewer.text.TextView;
import com.tf.showviewer.util.ShowUtils;

import java.util.ArrayList;
import java.util.Vector;

/** This is the class to handle Find Again in 
 * the find & replace dialog */
public class FindRepeat {
  /** Stores the currently active structure */
  private static int structureIndex = 0;
  /** Stores the currently active run */
  private static int runIndex = 0;
  /** Stores the currently active character */
  private static int charIndex = 0;
  /** Stores the shape structures */
  private static Vector structures;
  /** Stores the string to be searched */
  private static String searchText;
  /** Flag to perform case-sensitive search */
  private static boolean matchCase;
  /** Flag to perform whole-word search */
  private static boolean wholeWord;
  /** Stores the currently selected shape */
  private static Shape selectedShape = null;
  /** Stores the currently selected text shape */
  private static TextShape selectedTextShape = null;
  /** Stores the number of matches */
  private static int matchCount = 0;
  /** Confirms if there are any matches currently active */
  private static boolean searchActive = true;
  /** Stores the application */
  private static ShowApplication application;

  /** 
   * Calls the find again method 
   * @param app The application to associate the document
   * @param position The Find/Replace Position object 
   */
  public static void find(ShowApplication app, FindReplacePosition position) {
    application = app;
    findNext(position);
  }

  /** 
   * Finds the next text match and highlights it for every Find Again call
   * @param position The Find/Replace Position object 
   */
  private static void findNext(FindReplacePosition position) {
    // Buffers the essential variables from the search dialog
    searchText = position.getSearchText();

    // With no search text, the end of search is reported and the indices are reset; there is
    // nothing to search for.
    if(searchText == null) {
      ShowUtils.showMessage(application, ShowUtils.getTitle(), 
          ResourceManager.getString("IDS_DLG_FINDREPLACE_ENDOFSEARCH") + " " + 
          ResourceManager.getString("IDS_DLG_FINDREPLACE_CANNOTFIND"), -1, -1);
      structureIndex = 0;
      runIndex = 0;
      charIndex = 0;
      return;
    }
    // Handling if the search state is inactive 
    else if (!searchActive) {
      if(matchCount == 0) {
        ShowUtils.showMessage(application, ShowUtils.getTitle(), 
            ResourceManager.getString("IDS_DLG_FINDREPLACE_ENDOFSEARCH") + " " + 
            ResourceManager.getString("IDS_DLG_FINDREPLACE_CANNOTFIND"), -1, -1);
      }
      else {
        ShowUtils.showMessage(application, ShowUtils.getTitle(), 
            ResourceManager.getString("IDS_DLG_FINDREPLACE_ENDOFSEARCH"), -1, -1);
      }
      structureIndex = 0;
      runIndex = 0;
      charIndex = 0;

      // Resets the variables for next search
      matchCount = 0;
      searchActive = true;

      // Resets the stored position for the next search
      position.setStructureIndex(structureIndex);
      position.setRunIndex(runIndex);
      position.setCharIndex(charIndex);
    }

    // Buffers the data from the dialog values
    structureIndex = position.getStructureIndex();
    runIndex = position.getRunIndex();
    charIndex = position.getCharIndex();
    matchCase = position.isMatchCase();
    wholeWord = position.isWholeWord();

    // A false result means the search went past the last slide in this call. The same
    // report-and-reset is done so the next call starts again from slide 0.
    if(!findInStructures(position)) {
      if(matchCount == 0) {
        ShowUtils.showMessage(application, ShowUtils.getTitle(), 
            ResourceManager.getString("IDS_DLG_FINDREPLACE_ENDOFSEARCH") + " " + 
            ResourceManager.getString("IDS_DLG_FINDREPLACE_CANNOTFIND"), -1, -1);
      }
      else {
        ShowUtils.showMessage(application, ShowUtils.getTitle(), 
            ResourceManager.getString("IDS_DLG_FINDREPLACE_ENDOFSEARCH"), -1, -1);
      }
      structureIndex = 0;
      runIndex = 0;
      charIndex = 0;
      // Resets the variables for next search
      matchCount = 0;
      searchActive = true;
      // Resets the stored position for the next search
      position.setStructureIndex(structureIndex);
      position.setRunIndex(runIndex);
      position.setCharIndex(charIndex);
    }
  }

  /**
   * Highlights the matching text in the shape
   * @param shape The matching shape
   * @param view The text view in the shape
   * @param selStart The starting index of the string found
   * @param selEndIndex The end index of the string found
   */
  private static void highlightMatch(Shape shape, TextView view, int selStart, 
      int selEndIndex) {

    TextShape textShape = application.getController().getCurrentSlideList()
        .getShapeViews().getShapeView(shape).getTextShape();
    
    if(textShape != null) {
      // Only the previously highlighted pair is cleared, so at most one match stays selected.
      if(selectedShape != null && selectedTextShape != null) {
        // Resets the shape and text if already selected
        selectedShape.setSelected(false);
        selectedTextShape.setSelected(false);
      }

      // Marks the found text and the shape as selected
      shape.setSelected(true);
      textShape.setSelected(true);

      // Updates the selected shape and text shape for reset during next call
      selectedShape = shape;
      selectedTextShape = textShape;

      // Updates the text view to get the found text highlighted
      view.setEditing(true);
      view.requestFocus();
      view.setSelectionStart(selStart);
      view.setSelectionEnd(selEndIndex);
    }
  }

  /** 
   * To find the text in the structures array 
   * @param position The Find/Replace Position object
   * @return Flag confirming if the text was found 
   */
  private static boolean findInStructures(
      FindReplacePosition position) {
    int selStart;
    int selEndIndex;
    Shape matchingShape = null;
    TextView matchingTextView = null;

    // Builds the structure vector to parse through
    buildStructures();

    // runIndex indexes both the text runs and the shapes of a structure. It assumes one text run
    // per shape, in the same order. A slide without text has an empty run, so the search moves on.
    TextShapeStructure structure = (TextShapeStructure)
    structures.elementAt(structureIndex);
    TokenStringVector text = structure.getTexts().isEmpty() ? new TokenStringVector("") : (TokenStringVector)
    structure.getTexts().elementAt(runIndex);

    // Handles the search in the selected run
    text.setSelectionEnd(charIndex);
    text.setNormalizedSelectionEnd(charIndex);
    if(text.findNext(searchText, matchCase, wholeWord)) {
      // Text found
      application.getController().gotoSlide(null, structureIndex);

      // Fetches the starting index of the found text
      selStart = text.getNormalizedSelectionStart();
      // Fetches the end index of the found text
      selEndIndex = text.getNormalizedSelectionEndIndex();

      // Highlights the found text
      matchingShape = (Shape)structure.
        getShapes().elementAt(runIndex);
      matchingTextView = getTextView(matchingShape);

      if(matchingTextView != null) {
        highlightMatch(matchingShape, matchingTextView, 
            selStart, selEndIndex);
      }

      // Updates the match count, search state and return value
      matchCount++;
      // Updates the next character to be searched from next time
      charIndex = selEndIndex;
      // Updates the text for next search from the new character position
      text.setSelectionEnd(charIndex);
      text.setNormalizedSelectionEnd(charIndex);
      searchActive = true;

      position.setSearchText(searchText);
      position.setRunIndex(runIndex);
      position.setStructureIndex(structureIndex);
      position.setCharIndex(charIndex);
      return true;
    }
    else {
      // Text not found. Go to next run
      runIndex++;

      // Last run reached. Go to the next slide
      if(runIndex >= structure.getTexts().size()) {
        runIndex = 0;
        charIndex = 0;
        structureIndex++;

        if(structureIndex >= structures.size()) {
          // No more slides to search for
          searchActive = false;
          return false;
        } 
        else {
          // Search in the next slide
          return findInStructures(position);
        }
      }
      else {
        // Go for the next run in the same slide
        charIndex = 0;
        return findInStructures(position);
      }
    }
  }

  /** 
   * Builds the array of structures to store the shape and the text details 
   */
  private static void buildStructures() {
    TextShapeStructure currentStructure;

    structures = new Vector();
    for(int i = 0; i < getStructureList().size(); i++) {
      currentStructure = new TextShapeStructure(application);
      for(int j = 0; j < getShapeStructure(i).size(); j++) {
        currentStructure.addShape(
            getShapeStructure(i).getShape(j));
      }
      structures.addElement(currentStructure);
    }
  }

  /** 
   * Fetches the slide list from the document 
   * @return The slide list
   */
  private static ArrayList getStructureList() {
    return application.getDocument().getSlides();
  }

  /** 
   * Fetches the shape structure from the slide
   * @param id The slide number
   * @return The shape structure
   */
  private static ShapeList getShapeStructure(int id) {
    SlidePage slide =
        application.getShowView().getSlideList().getSlideItem(id).getSlide();
    // The slide's shapes are wrapped in a new ShapeList, so the structures are built over that
    // list rather than the slide's own list.
    return new ShapeList(slide.getShapes());
  }

  /** 
   * Fetches the text view from the shape
   * @param shape The shape
   * @return The text view
   */
  private static TextView getTextView(Shape shape) {
	  TextShape textShape = application.getShowView().getSlideList().getShapeViews().getShapeView(shape).getTextShape();
    if(textShape == null) return null;
    // Every text shape found in the slide list is assumed to be an EditableTextShape.
    return((EditableTextShape)textShape).getTextView();
  }
}
