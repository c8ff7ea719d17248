/*
 * Seeds the auto-correct dictionary file with two tab-separated pairs, then drives the Tools
 * menu's AutoCorrect dialog and reads the file back to check that edits reach the file only
 * through OK.
 */
package com.tf.show.ui.dlg;

import static com.tf.show.Gui.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tf.show.ShowApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class AutoCorrectorDialogTest {

    private static JButton button(JDialog dlg, String text) {
        return find(dlg, JButton.class, b -> b.getText().equals(text));
    }

    private static JDialog open(ShowApplication app) throws Exception {
        clickMenu(app, "Tools", "AutoCorrect Options...");
        return waitFor(JDialog.class, d -> d.getTitle().equals("AutoCorrect"));
    }

    @Test
    void pairsAreListedEditedAndSavedOnlyOnOk() throws Exception {
        // The file at the dialog's dictionary path is overwritten, so the dialog starts with
        // exactly these two rows.
        Path dictionary = Paths.get(AutoCorrectorDialog.dictionaryPath);
        Files.createDirectories(dictionary.getParent());
        Files.write(dictionary, List.of("teh\tthe", "recieve\treceive"), StandardCharsets.UTF_8);
        ShowApplication app = onEdt(() -> new ShowApplication(null));

        JDialog dlg = open(app);
        JTable table = find(dlg, JTable.class, t -> true);
        assertEquals(2, table.getRowCount());
        assertEquals("the", table.getValueAt(0, 1));
        run(() -> {
            table.setRowSelectionInterval(0, 0);
            button(dlg, "Delete").doClick();
            button(dlg, "Cancel").doClick();
        });
        // Cancel discards the deletion, so both original lines are still in the file.
        assertEquals(List.of("teh\tthe", "recieve\treceive"), Files.readAllLines(dictionary));

        JDialog again = open(app);
        run(() -> {
            JTable list = find(again, JTable.class, t -> true);
            list.setRowSelectionInterval(0, 0);
            button(again, "Delete").doClick();
            // find searches depth-first, so the first text field it meets is used as the word to
            // replace and the other field as its replacement.
            JTextField replace = find(again, JTextField.class, f -> true);
            replace.setText("adn");
            find(again, JTextField.class, f -> f != replace).setText("and");
            button(again, "Add").doClick();
            button(again, "OK").doClick();
        });
        // The kept pair stays first and the added pair is appended after it.
        assertEquals(List.of("recieve\treceive", "adn\tand"), Files.readAllLines(dictionary));
        run(app::dispose);
    }
}
