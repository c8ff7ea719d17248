/*
 * The bundle loads once, when the class initialises, reading the file as UTF-8; every accessor
 * returns that same instance.
 */
package com.tf.showviewer.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * The one strings bundle, com/tf/show/resources/strings.properties. A key it does not hold
 * reads as the key itself.
 */
public final class ShowResources {

    private static final ResourceBundle BUNDLE = load();

    private ShowResources() {
    }

    private static ResourceBundle load() {
        final Properties strings = new Properties();
        try (InputStream in = ShowResources.class.getResourceAsStream("/com/tf/show/resources/strings.properties")) {
            strings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A read failure becomes an IllegalStateException in class initialisation, so it
            // surfaces at the class's first use.
            throw new IllegalStateException(e);
        }
        return new ResourceBundle() {
            protected Object handleGetObject(String key) {
                // Because any key gives a non-null value, getString never throws
                // MissingResourceException here: an absent "ok" returns "ok".
                return strings.getProperty(key, key);
            }

            public Enumeration<String> getKeys() {
                // Only the keys in the file are listed, not the ones answered by falling back.
                return Collections.enumeration(strings.stringPropertyNames());
            }
        };
    }

    public static ResourceBundle getBundle() {
        return BUNDLE;
    }

    /** The strings, under the name some dialogs use. */
    public static ResourceBundle getInstance() {
        return BUNDLE;
    }

    public static ResourceBundle getResourceBundle() {
        return getBundle();
    }

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }
}
