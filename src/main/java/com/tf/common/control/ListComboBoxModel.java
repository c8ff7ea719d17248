package com.tf.common.control;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * A combo box model over a list of items. A subclass may fill the list later, in populate(),
 * which runs the first time the items are read if they are not yet populated.
 */
@SuppressWarnings("serial")
public class ListComboBoxModel extends AbstractListModel<Object> implements MutableComboBoxModel<Object> {

    protected List<Object> items = new ArrayList<Object>();

    protected boolean populated;

    private Object selected;

    public ListComboBoxModel() {
    }

    public ListComboBoxModel(String[] items) {
        this.items.addAll(Arrays.asList(items));
        populated = true;
    }

    /** Fills the items; this one has them from its constructor. */
    protected void populate() {
        populated = true;
    }

    /**
     * Every read goes through here; a subclass's populate() must set populated, or it runs again
     * on every read.
     */
    private List<Object> items() {
        if (!populated) {
            populate();
        }
        return items;
    }

    public boolean contains(String item) {
        return items().contains(item);
    }

    public int getSize() {
        return items().size();
    }

    public Object getElementAt(int index) {
        return items().get(index);
    }

    public Object getSelectedItem() {
        return selected;
    }

    public void setSelectedItem(Object item) {
        if (!Objects.equals(selected, item)) {
            selected = item;
            // Indexes -1, -1 tell the listeners the selection changed rather than the items.
            fireContentsChanged(this, -1, -1);
        }
    }

    public void addElement(Object item) {
        // getSize() runs populate first, so the new item goes after the populated ones.
        insertElementAt(item, getSize());
    }

    public void insertElementAt(Object item, int index) {
        items().add(index, item);
        fireIntervalAdded(this, index, index);
    }

    public void removeElement(Object item) {
        int index = items().indexOf(item);
        if (index >= 0) {
            removeElementAt(index);
        }
    }

    public void removeElementAt(int index) {
        // The selection is cleared while the item is still in the list, so listeners hear that
        // change first.
        if (Objects.equals(items().get(index), selected)) {
            setSelectedItem(null);
        }
        // The field is used directly because items() on the line above has already populated it.
        items.remove(index);
        fireIntervalRemoved(this, index, index);
    }
}
