/*
 * Holds one APK file on disk with its icon, display name and package name, all fixed at
 * construction. The selection flag is the only value that can change afterwards, and it starts out
 * false.
 */
package com.elrorio.cleaner.d;

import android.graphics.drawable.Drawable;

import java.io.File;

public final class ApkEntry {
    private boolean selected;
    private Drawable icon;
    private String name;
    private String packageName;
    private File file;

    public ApkEntry(File file, Drawable icon, String name, String packageName) {
        this.file = file;
        this.selected = false;
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    public File getFile() {
        return file;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
