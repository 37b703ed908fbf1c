/*
 * Flips the selected flag on the ApkEntry it was created with, so a click changes that entry
 * wherever it now sits in the list; the adapter field is stored but not read.
 */
package com.elrorio.cleaner.adapter;

import android.view.View;

import com.elrorio.cleaner.d.ApkEntry;

final class InstalledCheckBoxListener implements View.OnClickListener {
    final InstalledAppAdapter adapter;
    final ApkEntry app;
    InstalledCheckBoxListener(InstalledAppAdapter adapter, ApkEntry app) {
        this.adapter = adapter;
        this.app = app;
    }
    @Override
    public final void onClick(View v) {
        app.setSelected(!app.isSelected());
    }
}
