package com.tf.common.manager;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Where the program keeps its files. The user data folder is ~/.show, or the folder the system
 * property show.userdata names. The install directory is the folder of the running jar (or of
 * the classes folder the program runs from); the build puts showpot.zip there.
 */
public final class EnvironmentManager {

    private static final EnvironmentManager INSTANCE = new EnvironmentManager();

    private EnvironmentManager() {
    }

    public static EnvironmentManager getInstance() {
        return INSTANCE;
    }

    public String getUserDataPath() {
        // The property wins whenever it is set, even to an empty string. Otherwise a home of /h
        // gives /h/.show.
        return System.getProperty("show.userdata", System.getProperty("user.home") + File.separator + ".show");
    }

    public String getInstallDirectory() {
        try {
            // The code source is the jar or classes folder, so its parent is the folder holding
            // it. Going through toURI turns escapes such as %20 back into plain characters.
            return new File(EnvironmentManager.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
        } catch (URISyntaxException e) {
            // A location that is not a valid URI cannot name a folder, so it fails unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Whether the program runs as an applet; the applet host (ShowApplet) is not run here. */
    public static boolean isApplet() {
        return false;
    }
}
