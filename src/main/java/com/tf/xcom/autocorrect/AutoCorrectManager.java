/*
 * Keeps the auto-correct replacement pairs in a text file and lets the user edit them in a modal
 * dialog. Reads and writes both go to the path last given to setDictionaryPath, so it must be set
 * before either runs. showDialog loads the file into a table model with readPairs, edits only that
 * model while the dialog is open, and hands the rows to writePairs when OK is pressed. The shared
 * INSTANCE carries the one path that every caller of getInstance sees.
 */
package com.tf.xcom.autocorrect;

import com.tf.showviewer.common.ShowResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The auto-correct replacement pairs of the user's dictionary file, and the dialog that edits
 * them. The file is UTF-8 text, one pair a line: the text to replace, a tab, its replacement.
 */
public class AutoCorrectManager {

    private static final AutoCorrectManager INSTANCE = new AutoCorrectManager();

    private String dictionaryPath;

    public static AutoCorrectManager getInstance() {
        return INSTANCE;
    }

    public void setDictionaryPath(String path) {
        dictionaryPath = path;
    }

    /** The pairs in the file, in its order; none when there is no file yet. */
    List<String[]> readPairs() throws IOException {
        // The list starts empty and stays empty when the file is missing or is a folder, so a
        // first run shows an empty dialog.
        List<String[]> pairs = new ArrayList<String[]>();
        File file = new File(dictionaryPath);
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                int tab = line.indexOf('\t');
                // tab > 0 drops lines with no tab and lines that begin with one, since a pair
                // needs text to replace. The split is at the first tab, so "teh\tthe" gives
                // ["teh", "the"] and any later tabs stay in the replacement.
                if (tab > 0) {
                    pairs.add(new String[] {line.substring(0, tab), line.substring(tab + 1)});
                }
            }
        }
        return pairs;
    }

    void writePairs(List<String[]> pairs) throws IOException {
        List<String> lines = new ArrayList<String>();
        for (String[] pair : pairs) {
            lines.add(pair[0] + '\t' + pair[1]);
        }
        File file = new File(dictionaryPath);
        // The parent is taken from the absolute file so that a bare file name still has a folder
        // to create; the write then creates the file or replaces its contents.
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }

    /**
     * Shows the pairs of the dictionary file; the user adds and deletes pairs, and OK writes
     * them back to the file. Cancel leaves the file as it was.
     */
    public void showDialog(Frame owner) {
        final JDialog dialog = new JDialog(owner, ShowResources.getString("IDS_AUTOCORRECT_TITLE"), true);
        // Cells can't be edited in place, so every change goes through the two fields and the Add
        // and Delete buttons.
        final DefaultTableModel model = new DefaultTableModel(new Object[] {
                ShowResources.getString("IDS_AUTOCORRECT_REPLACE"), ShowResources.getString("IDS_AUTOCORRECT_WITH")}, 0) {
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        try {
            for (String[] pair : readPairs()) {
                model.addRow(pair);
            }
        } catch (IOException e) {
            // A file that can't be read shows the error and opens no dialog.
            showError(owner, e);
            return;
        }
        final JTable table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        final JTextField replaceField = new JTextField(14);
        final JTextField withField = new JTextField(14);
        JButton addButton = new JButton(ShowResources.getString("IDS_AUTOCORRECT_ADD"));
        JButton deleteButton = new JButton(ShowResources.getString("IDS_AUTOCORRECT_DELETE"));
        JButton okButton = new JButton(ShowResources.getString("IDS_OK"));
        JButton cancelButton = new JButton(ShowResources.getString("IDS_CANCEL"));

        // Copying the selected row into the fields lets the user change its replacement and press
        // Add to store it over the old pair.
        table.getSelectionModel().addListSelectionListener(e -> {
            int row = table.getSelectedRow();
            if (row >= 0) {
                replaceField.setText((String) model.getValueAt(row, 0));
                withField.setText((String) model.getValueAt(row, 1));
            }
        });
        // A pair whose text is already in the list takes the place of the old one.
        addButton.addActionListener(e -> {
            String replace = replaceField.getText().trim();
            if (replace.isEmpty()) {
                return;
            }
            // Rows are removed from the end backwards so a removal doesn't shift rows not yet
            // checked. With "teh"/"the" in the list, adding "teh"/"then" removes that row and
            // appends the new pair at the end.
            for (int row = model.getRowCount() - 1; row >= 0; row--) {
                if (replace.equals(model.getValueAt(row, 0))) {
                    model.removeRow(row);
                }
            }
            // Only the text to replace is trimmed; the replacement is kept exactly as typed.
            model.addRow(new Object[] {replace, withField.getText()});
            replaceField.setText("");
            withField.setText("");
        });
        deleteButton.addActionListener(e -> {
            int row = table.getSelectedRow();
            if (row >= 0) {
                model.removeRow(row);
            }
        });
        okButton.addActionListener(e -> {
            List<String[]> pairs = new ArrayList<String[]>();
            for (int row = 0; row < model.getRowCount(); row++) {
                pairs.add(new String[] {(String) model.getValueAt(row, 0), (String) model.getValueAt(row, 1)});
            }
            try {
                writePairs(pairs);
                // The dialog closes only after a successful write, so after a failure the user
                // still has the edits and can try again or cancel.
                dialog.dispose();
            } catch (IOException ex) {
                showError(dialog, ex);
            }
        });
        cancelButton.addActionListener(e -> dialog.dispose());

        JPanel fields = new JPanel(new GridLayout(2, 2, 6, 2));
        fields.add(new JLabel(ShowResources.getString("IDS_AUTOCORRECT_REPLACE")));
        fields.add(new JLabel(ShowResources.getString("IDS_AUTOCORRECT_WITH")));
        fields.add(replaceField);
        fields.add(withField);
        JPanel listButtons = new JPanel(new GridLayout(2, 1, 0, 4));
        listButtons.add(addButton);
        listButtons.add(deleteButton);
        JPanel east = new JPanel(new BorderLayout());
        east.add(listButtons, BorderLayout.NORTH);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel content = new JPanel(new BorderLayout(6, 6));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        content.add(fields, BorderLayout.NORTH);
        content.add(new JScrollPane(table), BorderLayout.CENTER);
        content.add(east, BorderLayout.EAST);
        content.add(buttons, BorderLayout.SOUTH);
        dialog.setContentPane(content);
        // As the default button, OK also runs when Enter is pressed in either field.
        dialog.getRootPane().setDefaultButton(okButton);
        dialog.setSize(460, 360);
        dialog.setLocationRelativeTo(owner);
        // The dialog is modal, so this call returns only after OK or Cancel has disposed it.
        dialog.setVisible(true);
    }

    private static void showError(Component parent, IOException e) {
        // The message is the localized error text followed by the exception's own message.
        JOptionPane.showMessageDialog(parent, ShowResources.getString("IDS_AUTOCORRECT_FILEERROR") + " " + e.getMessage(),
                ShowResources.getString("IDS_AUTOCORRECT_TITLE"), JOptionPane.ERROR_MESSAGE);
    }
}
