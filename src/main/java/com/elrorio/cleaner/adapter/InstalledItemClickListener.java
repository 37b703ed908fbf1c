/*
 * A row click points AppInstallingReceiver at the adapter and then asks AppCleaner to install the
 * stored entry's APK, using the adapter's context. The receiver is set first, before the install
 * request starts.
 */
package com.elrorio.cleaner.adapter;

import android.view.View;

import com.elrorio.cleaner.d.ApkEntry;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.receivers.AppInstallingReceiver;

final class InstalledItemClickListener implements View.OnClickListener {
    final InstalledAppAdapter adapter;
    final ApkEntry app;
    InstalledItemClickListener(InstalledAppAdapter adapter, ApkEntry app) {
        this.adapter = adapter;
        this.app = app;
    }
    @Override
    public final void onClick(View v) {
        AppInstallingReceiver.setInstalledAppAdapter(adapter);
        AppCleaner.installApk(adapter.context,app);
    }
}
