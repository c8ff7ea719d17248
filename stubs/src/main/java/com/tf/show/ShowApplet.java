package com.tf.show;

import javax.swing.JApplet;

/**
 * Stand-in: the applet host of the program. A browser applet cannot be hosted here, so this
 * plain applet only lets the code that asks for the applet variant compile; nothing creates it.
 */
@SuppressWarnings({"serial", "removal"})
public class ShowApplet extends JApplet {
}
