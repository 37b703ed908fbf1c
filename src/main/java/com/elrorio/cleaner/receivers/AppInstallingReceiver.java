package com.elrorio.cleaner.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrorio.cleaner.adapter.AppListAdapter;
import com.elrorio.cleaner.adapter.InstalledAppAdapter;

/**
 * Takes a removed package off the apps list, and an added one off the APK list, of the adapters
 * that the apps manager last handed in.
 */
public class AppInstallingReceiver extends BroadcastReceiver {
    /**
     * Static, so the receiver instance the system makes can reach them; each keeps the last
     * adapter handed in until it is replaced or reset.
     */
    private static AppListAdapter appListAdapter;
    private static InstalledAppAdapter installedAppAdapter;

    public static void setAppListAdapter(AppListAdapter adapter) {
        appListAdapter = adapter;
    }

    public static void setInstalledAppAdapter(InstalledAppAdapter adapter) {
        installedAppAdapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The data is a package: URI, and its scheme-specific part is the package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        // A null adapter means no list has been handed in yet, and the broadcast is then ignored.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && appListAdapter != null) {
            appListAdapter.removeByPackage(packageName);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && installedAppAdapter != null) {
            // An installed package's APK no longer belongs in the install list.
            installedAppAdapter.removeByPackage(packageName);
        }
    }
}
