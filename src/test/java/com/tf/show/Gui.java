package com.tf.show;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Drives the program's windows from a test, as a user would: menus, dialogs, buttons. */
public final class Gui {

    private Gui() {
    }

    /**
     * Waits for the task on the event thread and rethrows its exception here. It must not be
     * called from the event thread, where invokeAndWait throws an Error.
     */
    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    public static void run(Runnable task) throws Exception {
        onEdt(() -> {
            task.run();
            return null;
        });
    }

    /** Clicks a menu item later, on the event thread, since it may open a modal dialog. */
    public static void clickMenu(ShowApplication app, String menu, String item) {
        // Posted, not waited for, so a modal dialog opened by the click cannot block the test. A
        // missing item throws on the event thread; the test then sees only waitFor timing out.
        SwingUtilities.invokeLater(() -> {
            for (int i = 0; i < app.getJMenuBar().getMenuCount(); i++) {
                JMenu m = app.getJMenuBar().getMenu(i);
                // Menus and items match by exact text; null items (separators) are skipped.
                for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
                    JMenuItem it = m.getItem(j);
                    if (it != null && it.getText().equals(item)) {
                        it.doClick();
                        return;
                    }
                }
            }
            throw new AssertionError("no menu item " + menu + " > " + item);
        });
    }

    /** Clicks a button later, on the event thread, since it may open a modal dialog. */
    public static void clickLater(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Waits for a shown window that matches. */
    @SuppressWarnings("unchecked")
    public static <T extends Window> T waitFor(Class<T> type, Predicate<T> test) throws Exception {
        // 100 tries, 100 ms apart: about ten seconds in all.
        for (int i = 0; i < 100; i++) {
            T found = onEdt(() -> {
                for (Window w : Window.getWindows()) {
                    // Window.getWindows also lists disposed windows, so only showing ones count.
                    if (type.isInstance(w) && w.isShowing() && test.test((T) w)) {
                        return (T) w;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    /** The first component in the container of that type that matches. */
    @SuppressWarnings("unchecked")
    public static <T extends Component> T find(Container in, Class<T> type, Predicate<T> test) {
        // Depth first, in component order: a match inside an earlier child wins over a later
        // sibling.
        for (Component c : in.getComponents()) {
            if (type.isInstance(c) && test.test((T) c)) {
                return (T) c;
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
