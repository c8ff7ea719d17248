package com.tf.common.manager;

import java.io.File;

/**
 * Where the program keeps its files. The user data folder is ~/.show, or the folder the system
 * property show.userdata names.
 */
public final class EnvironmentManager {

    private static final EnvironmentManager INSTANCE = new EnvironmentManager();

    private EnvironmentManager() {
    }

    public static EnvironmentManager getInstance() {
        return INSTANCE;
    }

    public String getUserDataPath() {
        return System.getProperty("show.userdata", System.getProperty("user.home") + File.separator + ".show");
    }
}
