package com.tf.common.manager;

/**
 * The edition check. This build is the limited edition, and nothing unlocks it.
 */
public final class EditionManager {

    private EditionManager() {
    }

    public static boolean isLimitedEdition() {
        // This is a constant, so every branch for the limited edition always runs.
        return true;
    }
}
