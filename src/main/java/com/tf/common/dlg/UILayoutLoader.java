package com.tf.common.dlg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a .ui layout. It is XML, one element a component: class is the fully qualified class, id
 * the IDC_ id the dialog looks it up by, text an IDS_ key, title an IDS_ key (the dialog title on
 * the root, the tab title under a tabbed pane, a titled border elsewhere), layout one of border,
 * flow, flow:right, grid:ROWS,COLS, constraint the position in a border layout, columns the width
 * of a text field, group the name of a radio group, pad an empty border. The root element stands
 * for the container being filled; the child of a scroll pane becomes its view.
 */
public final class UILayoutLoader {

    private UILayoutLoader() {
    }

    /**
     * Fills the target with the layout at path and returns its components by id.
     */
    public static Map<String, Component> load(ClassLoader loader, String path, ResourceBundle strings,
            Container target) {
        Element root;
        // The path is a class-loader path, relative to the loader's root. A missing resource
        // becomes an IOException so it fails like a bad file.
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                throw new IOException("no such layout");
            }
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            // Any failure to read or parse, including a missing file, comes out as one unchecked
            // exception naming the path.
            throw new IllegalStateException("Cannot load " + path, e);
        }
        // A window's components go into its content pane, not into the window itself.
        Container content = target instanceof RootPaneContainer
                ? ((RootPaneContainer) target).getContentPane() : target;
        // A title key that is not in the bundle throws MissingResourceException, as every key read
        // here does.
        if (target instanceof java.awt.Dialog && root.hasAttribute("title")) {
            ((java.awt.Dialog) target).setTitle(strings.getString(root.getAttribute("title")));
        }
        // The root's layout and pad are applied to the content pane before any child is added.
        configure(root, content);
        Map<String, Component> ids = new HashMap<>();
        // There is one groups map per load, so radio buttons with the same group name share a
        // ButtonGroup across containers.
        addChildren(root, content, loader, strings, ids, new HashMap<>());
        return ids;
    }

    private static void addChildren(Element element, Container parent, ClassLoader loader,
            ResourceBundle strings, Map<String, Component> ids, Map<String, ButtonGroup> groups) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Whitespace, text and comments between elements are skipped.
            if (!(n instanceof Element)) {
                continue;
            }
            Element e = (Element) n;
            Component c;
            try {
                // The class needs an accessible no-argument constructor and must be a Component,
                // or the cast throws.
                c = (Component) Class.forName(e.getAttribute("class"), true, loader)
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Cannot create " + e.getAttribute("class"), ex);
            }
            if (e.hasAttribute("text")) {
                String text = strings.getString(e.getAttribute("text"));
                // Text given to any other component type is read from the bundle but not used.
                if (c instanceof AbstractButton) {
                    ((AbstractButton) c).setText(text);
                } else if (c instanceof JLabel) {
                    ((JLabel) c).setText(text);
                } else if (c instanceof JTextField) {
                    ((JTextField) c).setText(text);
                }
            }
            // The columns attribute is only valid on a JTextField; on anything else the cast
            // throws.
            if (e.hasAttribute("columns")) {
                ((JTextField) c).setColumns(Integer.parseInt(e.getAttribute("columns")));
            }
            if (e.hasAttribute("group")) {
                // Elements with a group must be buttons.
                groups.computeIfAbsent(e.getAttribute("group"), k -> new ButtonGroup()).add((AbstractButton) c);
            }
            if (e.hasAttribute("id")) {
                // A repeated id keeps the last component.
                ids.put(e.getAttribute("id"), c);
            }
            if (c instanceof Container) {
                // The layout and pad are set before the children are added. A title set later as a
                // border replaces the pad border.
                configure(e, (Container) c);
            }
            // Under a tabbed pane every child needs a title key. It becomes the tab label, not a
            // border.
            if (parent instanceof JTabbedPane) {
                ((JTabbedPane) parent).addTab(strings.getString(e.getAttribute("title")), c);
            } else {
                if (e.hasAttribute("title")) {
                    ((JComponent) c).setBorder(BorderFactory.createTitledBorder(strings.getString(e.getAttribute("title"))));
                }
                // A scroll pane has one view, so a later child replaces an earlier one.
                if (parent instanceof JScrollPane) {
                    ((JScrollPane) parent).setViewportView(c);
                } else {
                    // Without a constraint, null is passed, which a BorderLayout puts in the
                    // centre.
                    parent.add(c, e.hasAttribute("constraint") ? e.getAttribute("constraint") : null);
                }
            }
            if (c instanceof Container) {
                // The component is placed first and then filled, depth first.
                addChildren(e, (Container) c, loader, strings, ids, groups);
            }
        }
    }

    private static void configure(Element e, Container c) {
        // A missing attribute reads as "", so the container keeps its own layout.
        String layout = e.getAttribute("layout");
        LayoutManager manager = null;
        if (layout.equals("border")) {
            manager = new BorderLayout(6, 6);
        } else if (layout.startsWith("flow")) {
            // Any value starting with flow other than flow:right is left-aligned. The gaps are 6
            // across and 2 down.
            manager = new FlowLayout(layout.endsWith(":right") ? FlowLayout.RIGHT : FlowLayout.LEFT, 6, 2);
        } else if (layout.startsWith("grid:")) {
            String[] size = layout.substring(5).split(",");
            // grid:3,2 gives 3 rows and 2 columns with gaps of 6 and 4. Spaces or a missing count
            // make it throw.
            manager = new GridLayout(Integer.parseInt(size[0]), Integer.parseInt(size[1]), 6, 4);
        }
        if (manager != null) {
            c.setLayout(manager);
        }
        if (e.hasAttribute("pad")) {
            // pad 8 gives an 8-pixel empty border on each side. The container must be a
            // JComponent.
            int pad = Integer.parseInt(e.getAttribute("pad"));
            ((JComponent) c).setBorder(BorderFactory.createEmptyBorder(pad, pad, pad, pad));
        }
    }
}
