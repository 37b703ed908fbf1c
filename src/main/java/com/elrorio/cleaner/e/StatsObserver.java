package com.elrorio.cleaner.e;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import com.elrorio.cleaner.d.AppInfo;

import java.util.List;

/**
 * Receives the size stats for one package and fires the scan callback once all requested stats are
 * in.
 */
final class StatsObserver extends IPackageStatsObserver.Stub {
    AppInfo appInfo;
    String packageName;
    List packages;
    final AppScanner scanner;

    StatsObserver(final AppScanner scanner, final AppInfo appInfo, final String packageName, final List packages) {
        this.scanner = scanner;
        this.appInfo = appInfo;
        this.packageName = packageName;
        this.packages = packages;
    }

    @Override
    public final void onGetStatsCompleted(final PackageStats pStats, final boolean succeeded) {
        appInfo.setStats(pStats);
        // Callbacks for several packages can arrive at once on binder threads, so the shared list
        // and counters change under the lock that the scan's last check also takes.
        synchronized (AppCleaner.class) {
            // This package is measured and counted but left out of the app list.
            if (!this.packageName.equals("com.cleaner.supercleaner")) {
                AppCleaner.apps.add(appInfo);
            }

            AppCleaner.incrementCompleted();

            // Requires every requested stat to be back and the scan loop to be over.
            if (AppCleaner.scannedCount == AppCleaner.completedCount
                    && AppCleaner.currentIndex == packages.size()
                    && scanner.callback != null) {
                scanner.callback.onScanFinished();
            }
        }
    }
}
