/*
 * Every option lives in one Properties map, loaded once by the constructor. Each getter parses the
 * stored text, or gives its default when the key is absent. Each setter changes the map and then
 * rewrites the whole file at once. Getters never write, so a default reaches the file only when
 * its setter runs. Read and write failures are printed and not thrown, and the in-memory values
 * stay as they are.
 */
package com.tf.showviewer;

import com.tf.common.manager.EnvironmentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The application's options. They are kept in options.properties in the user data folder and
 * written back at each change, so they hold across runs.
 */
public class ShowOptions {

    private final File file = new File(EnvironmentManager.getInstance().getUserDataPath(), "options.properties");

    private final Properties values = new Properties();

    /**
     * With no file, the map stays empty and every getter returns its default; a failed read is
     * printed rather than thrown, so construction never fails on a broken file.
     */
    public ShowOptions() {
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any stored text but "true" (in any case) reads as false, so "yes" gives false; the default
     * applies only when the key is absent.
     */
    private boolean getFlag(String key, boolean defaultValue) {
        return Boolean.parseBoolean(values.getProperty(key, String.valueOf(defaultValue)));
    }

    /**
     * Stored text that is not an integer, such as "ten", makes parseInt throw
     * NumberFormatException; only an absent key gives the default.
     */
    private int getNumber(String key, int defaultValue) {
        return Integer.parseInt(values.getProperty(key, String.valueOf(defaultValue)));
    }

    /**
     * The map changes before the write, so the new value holds for this run even if the write
     * fails; mkdirs creates the folder when it is missing.
     */
    private void set(String key, Object value) {
        values.setProperty(key, String.valueOf(value));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isShowStartupTaskPane() {
        return getFlag("showStartupTaskPane", true);
    }

    public void setShowStartupTaskPane(boolean show) {
        set("showStartupTaskPane", show);
    }

    public boolean isShowSlideLayout() {
        return getFlag("showSlideLayout", true);
    }

    public void setShowSlideLayout(boolean show) {
        set("showSlideLayout", show);
    }

    public boolean isShowStatusBar() {
        return getFlag("showStatusBar", true);
    }

    public void setShowStatusBar(boolean show) {
        set("showStatusBar", show);
    }

    public boolean isAutoSave() {
        return getFlag("autoSave", false);
    }

    public void setAutoSave(boolean autoSave) {
        set("autoSave", autoSave);
    }

    /** Minutes between two auto-saves. */
    public int getAutoSaveInterval() {
        return getNumber("autoSaveInterval", 10);
    }

    public void setAutoSaveInterval(int minutes) {
        set("autoSaveInterval", minutes);
    }

    public String getDefaultPath() {
        return values.getProperty("defaultPath", System.getProperty("user.home"));
    }

    public void setDefaultPath(String path) {
        set("defaultPath", path);
    }

    public void setCurrentDirectory(String path) {
        set("currentDirectory", path);
    }

    /** The folder the file dialogs start in: the current directory, or the default path. */
    public String getLastDirectory() {
        // With neither key stored this is user.home, through getDefaultPath's own fallback.
        return values.getProperty("currentDirectory", getDefaultPath());
    }

    /**
     * This writes the same key as setCurrentDirectory, so getLastDirectory reads back a value from
     * either setter.
     */
    public void setLastDirectory(String path) {
        setCurrentDirectory(path);
    }

    public int getAppearanceColor() {
        return getNumber("appearanceColor", 0);
    }

    public void setAppearanceColor(int index) {
        set("appearanceColor", index);
    }

    public int getScreenSize() {
        return getNumber("screenSize", 0);
    }

    public void setScreenSize(int index) {
        set("screenSize", index);
    }

    /** The picture format of the last export: 1 JPEG, 4 PNG. */
    public int getExportFormat() {
        return getNumber("exportImageFormat", 1);
    }

    public void setExportImageFormat(int format) {
        set("exportImageFormat", format);
    }

    /** The picture size code of the last export, 0 to 3. */
    public int getExportSize() {
        return getNumber("exportImageSize", 1);
    }

    public void setExportImageSize(int size) {
        set("exportImageSize", size);
    }
}
