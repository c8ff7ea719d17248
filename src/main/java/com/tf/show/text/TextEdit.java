package com.tf.show.text;

import com.tf.drawing.TextRun;
import com.tf.show.documentview.editor.DocumentEditor;
import com.tf.showviewer.IShowApplication;
import com.tf.showviewer.text.Paragraph;
import com.tf.showviewer.text.TextAttributes;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * One undo step of the text actions: how each changed paragraph of the selected text stood
 * before and after. A changed run is always a new run, so a paragraph's state is its run list
 * and a copy of its attributes. The event of the action gives the application.
 */
@SuppressWarnings("serial")
final class TextEdit extends AbstractUndoableEdit {

    private final IShowApplication application;

    private final DocumentEditor editor;

    /**
     * The three lists run in step: entry i of before and after belongs to paragraph i. after is
     * filled only in post.
     */
    private final List<Paragraph> paragraphs = new ArrayList<Paragraph>();

    private final List<Object[]> before = new ArrayList<Object[]>();

    private final List<Object[]> after = new ArrayList<Object[]>();

    TextEdit(ActionEvent e) {
        application = (IShowApplication) e.getSource();
        editor = application.getController().getEditor();
    }

    /** The selected text; null when there is none. */
    TextSelection getSelection() {
        return editor.getTextSelection();
    }

    /** The selected paragraphs, none when no text is selected. */
    List<Paragraph> getParagraphs() {
        TextSelection selection = getSelection();
        return selection == null ? new ArrayList<Paragraph>() : selection.getParagraphs();
    }

    /** Keeps how the paragraph stands, before it changes. */
    void add(Paragraph p) {
        // Only the first add of a paragraph counts, so before holds its state as it was before
        // this action.
        if (!paragraphs.contains(p)) {
            paragraphs.add(p);
            before.add(state(p));
        }
    }

    /** Posts the changes as one undo step; when nothing changed, puts the paragraphs back. */
    void post() {
        boolean changed = false;
        for (int i = 0; i < paragraphs.size(); i++) {
            after.add(state(paragraphs.get(i)));
            // Entry 1 holds the attributes and entry 0 the runs. Runs are compared merged, so a
            // split that leaves the same text and attributes is no change. Example: bold "ab"
            // split into bold "a" and bold "b" merges back to bold "ab".
            changed |= !before.get(i)[1].equals(after.get(i)[1])
                    || !merged(before.get(i)[0]).equals(merged(after.get(i)[0]));
        }
        if (changed) {
            editor.getUndoSupport().postEdit(this);
        } else {
            // Nothing is posted, and the old run objects go back in place of the split pieces.
            restore(before);
        }
        ((Component) application).repaint();
    }

    private static Object[] state(Paragraph p) {
        TextAttributes attributes = new TextAttributes();
        attributes.putAll(p.getAttributes());
        // The run list and the attributes are copied; the runs themselves are shared, which holds
        // because changed runs are always new runs.
        return new Object[] {new ArrayList<TextRun>(p.getRuns()), attributes};
    }

    /** The runs as texts and attributes, neighbours of the same attributes joined. */
    @SuppressWarnings("unchecked")
    private static List<Object> merged(Object runs) {
        List<Object> list = new ArrayList<Object>();
        for (TextRun run : (List<TextRun>) runs) {
            int n = list.size();
            if (n > 0 && list.get(n - 1).equals(run.getAttributes())) {
                // The list alternates text and attributes, so n - 2 is the text of the previous
                // run.
                list.set(n - 2, list.get(n - 2) + run.getText());
            } else {
                list.add(run.getText());
                list.add(run.getAttributes());
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private void restore(List<Object[]> states) {
        for (int i = 0; i < paragraphs.size(); i++) {
            Paragraph p = paragraphs.get(i);
            p.getRuns().clear();
            p.getRuns().addAll((List<TextRun>) states.get(i)[0]);
            p.getAttributes().clear();
            p.getAttributes().putAll((TextAttributes) states.get(i)[1]);
        }
    }

    public void undo() {
        // Called first, so an edit that cannot be undone throws before the paragraphs change.
        super.undo();
        restore(before);
        ((Component) application).repaint();
    }

    public void redo() {
        super.redo();
        restore(after);
        ((Component) application).repaint();
    }
}
