package com.tf.show.table;

/**
 * A table of a slide.
 */
public class Table extends TableShape {

    public Table(int rows, int columns) {
        super(rows, columns);
    }
}
