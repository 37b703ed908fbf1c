/*
 * Mutable record of one launchable app, filled in step by step. AppScanner sets the resolve info,
 * icon, label and package info, and StatsObserver sets the size stats before adding the record to
 * the scan list. Other callers set the selection flag and view, and the install date is derived
 * from the package info on each call.
 */
package com.elrorio.cleaner.d;

import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Date;

public final class AppInfo {
    private ResolveInfo resolveInfo;
    private PackageStats stats;
    private String label;
    private PackageInfo packageInfo;
    private boolean selected;
    private Drawable icon;
    private View view;

    public AppInfo() {
    }

    /**
     * Shallow copy: both objects share the same ResolveInfo, PackageStats, PackageInfo, icon and
     * view, while the selection flag is copied by value and can then differ.
     */
    public AppInfo(AppInfo appInfo) {
        this.view = appInfo.view;
        this.resolveInfo = appInfo.resolveInfo;
        this.stats = appInfo.stats;
        this.label = appInfo.label;
        this.selected = appInfo.selected;
        this.packageInfo = appInfo.packageInfo;
        this.icon = appInfo.icon;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(final ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public PackageStats getStats() {
        return stats;
    }

    public void setStats(final PackageStats stats) {
        this.stats = stats;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Needs packageInfo to be set first, or this throws NullPointerException; firstInstallTime is
     * milliseconds since the epoch.
     */
    public Date getInstallDate() {
        return new Date(this.packageInfo.firstInstallTime);
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(final PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(final Drawable icon) {
        this.icon = icon;
    }

    public View getView() {
        return view;
    }

    public void setView(final View view) {
        this.view = view;
    }
}
