package com.elrorio.cleaner.e;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.elrorio.cleaner.c.ScanListener;
import com.elrorio.cleaner.d.AppInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists launcher activities and requests size stats for each non-system app; results arrive later
 * in StatsObserver.
 */
final class AppScanner implements Runnable {
    Context context;
    ScanListener callback;

    AppScanner(final Context context, final ScanListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The shared list is replaced at the start of every run, so callers still holding the old
        // list keep stale data.
        AppCleaner.apps = new ArrayList<>();
        AppCleaner.currentIndex = 0;

        try {
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            final List<ResolveInfo> packages = context.getPackageManager()
                    .queryIntentActivities(mainIntent, 0);

            for (int k = 0; k < packages.size(); k++) {
                // StatsObserver compares this index with the list size to detect that the loop
                // is over, which the check after it marks by moving the index past the last entry.
                AppCleaner.currentIndex = k;

                final ResolveInfo resolveInfo = packages.get(k);

                final String packageName = resolveInfo.activityInfo.applicationInfo
                        .packageName;

                final boolean isSystem = (resolveInfo.activityInfo.applicationInfo
                        .flags & ApplicationInfo.FLAG_SYSTEM) != 0;

                if (!isSystem) {
                    // A package that fails here is left out and the scan goes on with the next.
                    try {
                        final AppInfo appInfo = new AppInfo();
                        appInfo.setResolveInfo(resolveInfo);
                        appInfo.setIcon(resolveInfo.activityInfo
                                .loadIcon(context.getPackageManager()));

                        PackageManager pm = context.getPackageManager();

                        ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);

                        String label = (ai != null) ? pm.getApplicationLabel(ai).toString() : "";
                        appInfo.setLabel(label);
                        appInfo.setPackageInfo(pm.getPackageInfo(packageName,
                                PackageManager.GET_PERMISSIONS));

                        // getPackageSizeInfo is a hidden API, so it is reached by reflection.
                        Method getPackageSizeInfo = pm.getClass().getMethod(
                                "getPackageSizeInfo", String.class,
                                IPackageStatsObserver.class);
                        getPackageSizeInfo.invoke(pm, packageName,
                                new StatsObserver(this, appInfo, packageName, packages));
                        // Counted once the stats are requested; StatsObserver fires only after
                        // the loop, so a callback that comes in first does no harm.
                        AppCleaner.incrementScanned();
                    } catch (final Exception e) {
                        Log.e("AppScanner", Log.getStackTraceString(e));
                    }
                }
            }
        } catch (final Exception e) {
            Log.e("AppScanner", Log.getStackTraceString(e));
            AppCleaner.scannedCount = 0;
            AppCleaner.completedCount = 0;
        }

        // Covers the case where every callback already arrived before the loop ended. Under the
        // lock the loop is marked as over, so observers that finish later fire onScanFinished
        // instead and it runs once.
        synchronized (AppCleaner.class) {
            AppCleaner.currentIndex++;
            if (AppCleaner.scannedCount == AppCleaner.completedCount
                    && AppCleaner.scannedCount > 0
                    && AppCleaner.completedCount > 0) {
                callback.onScanFinished();
            }
        }
    }
}
