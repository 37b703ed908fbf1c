/*
 * Static helpers for listing and managing installed apps. scanApps posts an AppScanner to a
 * Handler, and the scanner requests sizes for each non-system launcher app. StatsObserver
 * callbacks fill apps, and the ScanListener is told once all requested sizes are back. The list
 * getters read what the last scan produced, and the other methods act on one AppInfo or APK at a
 * time through system intents, file copies or the package manager.
 */
package com.elrorio.cleaner.e;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.CachePackageDataObserver;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.elrorio.cleaner.c.ScanListener;
import com.elrorio.cleaner.d.ApkEntry;
import com.elrorio.cleaner.d.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Static scan state shared with AppScanner and StatsObserver, which add to the list and check the
 * counters under this class's lock.
 */
public final class AppCleaner {

    /**
     * Null until the first scan runs, so getInstalledApps and getMovableApps throw before then;
     * each scan replaces it with a new list.
     */
    static List<AppInfo> apps = null;
    /**
     * Stats callbacks received in the current scan, raised by StatsObserver.
     */
    static int completedCount = 0;
    /**
     * Size requests made in the current scan, raised by AppScanner.
     */
    static int scannedCount = 0;
    /**
     * Package index AppScanner is at; after its loop it equals the package count, which
     * StatsObserver reads as the end of the loop.
     */
    static int currentIndex = 0;
    private static Handler handler;
    private static CachePackageDataObserver cacheObserver;

    /**
     * Post-increment, so this returns the count from before the call.
     */
    static int incrementScanned() {
        return scannedCount++;
    }

    static int incrementCompleted() {
        return completedCount++;
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
     * Looper thread such as the main thread, and the scan then runs there after the current
     * message.
     */
    public static void scanApps(final Context context, final ScanListener scanListener) {
        // Reset before posting so the end-of-scan checks compare only this scan's requests and
        // callbacks.
        scannedCount = 0;
        completedCount = 0;

        handler = new Handler();
        handler.postDelayed(new AppScanner(context, scanListener), 0);
    }

    /**
     * Drops the scanner only if it has not started yet; callbacks for requests already made still
     * arrive.
     */
    public static void cancelScan() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static List<AppInfo> getApps() {
        return apps;
    }

    public static List<AppInfo> getInstalledApps() {
        List<AppInfo> result = new ArrayList<AppInfo>();
        for (final AppInfo app : apps) {
            // Keeps every app whose manifest installLocation is any value other than unspecified.
            if (app.getPackageInfo().installLocation != PackageInfo.INSTALL_LOCATION_UNSPECIFIED) {
                result.add(app);
            }
        }
        return result;
    }

    /**
     * The apps of the last scan that may be moved to external storage.
     */
    public static List<AppInfo> getMovableApps() {
        List<AppInfo> result = new ArrayList<AppInfo>();
        for (final AppInfo app : apps) {
            int location = app.getPackageInfo().installLocation;
            if (location == PackageInfo.INSTALL_LOCATION_AUTO
                    || location == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL) {
                result.add(app);
            }
        }
        return result;
    }

    public static String formatSize(final long size) {
        String suffix = null;

        double dSize = size;
        int i = 0;
        // Divides by 1024 while the result stays above 1, and the number of divisions picks the
        // unit. For example, 1536 gives 1.5 KB, while 1024 stays 1,024.0 B because 1024/1024 is
        // not above 1.
        while (dSize > 1 && dSize / 1024 > 1) {
            dSize /= 1024;
            i++;
        }
        suffix = new String[]{" B", " KB", " MB", " GB",
                " TB"}[i];
        return String.format("%1$,.1f", dSize) + suffix;
    }

    public static void openAppSettings(final Context context, final String packageName) {
        final Uri uri = Uri.parse("package:" + packageName);
        final Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(uri);
        // Needed to start an activity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Deletes children depth-first and stops at the first one that cannot be deleted, returning
     * false and leaving the rest; null gives false and a plain file is just deleted.
     */
    private static boolean deleteRecursively(final File dir) {
        if (dir != null && dir.isDirectory()) {
            // list() returns null for an unreadable directory, which is then left as it is.
            final String[] children = dir.list();
            for (final String child : children != null ? children : new String[0]) {
                if (!deleteRecursively(new File(dir, child))) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    public static boolean isPackageInstalled(final Context context, final String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    /**
     * Copies in 1 KB chunks until end of stream and leaves closing both streams to the caller.
     */
    private static void copyStream(final InputStream input, final OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /*
     * Tells the android OS to open the uninstall app prompt given the package
	 * name
	 */
    public static void uninstallApp(final Context context, final AppInfo appInfo) {
        // The package name comes from the resolve info, so resolveInfo must be set.
        context.startActivity(new Intent(Intent.ACTION_UNINSTALL_PACKAGE,
                Uri.parse("package:" + appInfo.getResolveInfo()
                        .activityInfo.packageName)));
    }

    /*
     * Perform back up of apk file
	 */
    public static void backupApk(final Context context, final AppInfo appInfo, final File destination) throws IOException {
        File file = new File(appInfo.getPackageInfo().applicationInfo.publicSourceDir);
        // If the installed APK file is missing, nothing is written and no toast is shown.
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            OutputStream output = null;
            try {
                // The file is named after the app label, so an earlier backup with the same label
                // is overwritten.
                output = new FileOutputStream(destination + "/" + appInfo.getLabel() + ".apk");
                copyStream(fis, output);
                Toast.makeText(context, "Backup was made successfully", Toast.LENGTH_LONG).show();
            } finally {
                fis.close();
                if (output != null) {
                    output.flush();
                    output.close();
                }
            }
        }
    }

    /*
     * Deletes the package's external cache directory and asks the system
	 * to free as much storage as possible, which trims the app caches.
	 */
    public static void clearAppCache(final Context context, final AppInfo appInfo) throws PackageManager.NameNotFoundException {
        // createPackageContext throws NameNotFoundException for an unknown package, and it reaches
        // the caller before anything is deleted.
        String pkgName = appInfo.getResolveInfo().activityInfo.packageName;
        Context remotePackageContext = context.createPackageContext(pkgName,
                Context.CONTEXT_RESTRICTED);

        PackageManager pm = remotePackageContext.getPackageManager();

        deleteRecursively(remotePackageContext.getExternalCacheDir());

        // One observer is created lazily and reused for every later call.
        if (null == cacheObserver) {
            cacheObserver = new CachePackageDataObserver();
        }

        long desiredFreeStorage = Long.MAX_VALUE;
        try {
            // Called via reflection because freeStorageAndNotify is hidden from the public SDK;
            // a failure is logged and the external cache stays deleted.
            pm.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
                    .invoke(pm, desiredFreeStorage, cacheObserver);
        } catch (Exception e) {
            Log.e("AppCleaner", Log.getStackTraceString(e));
        }
    }

    public static void installApk(final Context context, final ApkEntry entry) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(entry.getFile()),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static ApplicationInfo getArchiveInfo(final Context context, final String archiveFilePath) {
        final PackageManager packageManager = context.getPackageManager();
        final PackageInfo packageInfo = packageManager.getPackageArchiveInfo(
                archiveFilePath, PackageManager.GET_ACTIVITIES);

        ApplicationInfo applicationInfo = null;

        // Null is returned when the archive cannot be parsed as a package.
        if (packageInfo != null) {
            applicationInfo = packageInfo.applicationInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // Points the info at the archive file, which the package manager reads from when
                // loading the archive's label or icon.
                applicationInfo.sourceDir = archiveFilePath;
                applicationInfo.publicSourceDir = archiveFilePath;
            }
        }

        return applicationInfo;
    }

    public static long getTotalSize(final AppInfo app) {
        // Sum of internal and external code, data and cache sizes, and it needs stats to be set.
        // For example, code 10 MB, data 5 MB and cache 2 MB give 17 MB.
        return (app.getStats().codeSize + app.getStats().externalCodeSize
                + app.getStats().dataSize + app.getStats().externalDataSize
                + app.getStats().cacheSize + app.getStats().externalCacheSize);
    }
}
