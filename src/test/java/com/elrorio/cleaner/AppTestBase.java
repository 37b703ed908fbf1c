package com.elrorio.cleaner;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Looper;

import com.elrorio.cleaner.e.AnalyticsTrackers;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.e.AppPreferences;
import com.elrorio.cleaner.receivers.AppInstallingReceiver;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test in a fresh app, with the packages and /mnt folders that the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private final List<File> mntDirs = new ArrayList<File>();
    /**
     * Taken at construction, before the app can replace the default handler, so it can be put back
     * after the test.
     */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** A folder under /mnt, removed after the test. */
    protected File mntDir(String name) {
        File dir = new File("/mnt", name);
        dir.mkdirs();
        // Recorded even if the folder already existed, so it is deleted after the test either way.
        mntDirs.add(dir);
        return dir;
    }

    /** Installs a launcher app that is not a system app, with the given stats. */
    protected static PackageInfo addApp(String packageName, String label, long installTime, PackageStats stats) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Without FLAG_SYSTEM the app counts as a user app.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        // The MAIN/LAUNCHER filter below makes this activity resolve as a launcher entry.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Adding a package with the same name again swaps its stats; the junk tests rely on this
        // to show a cleared cache.
        packageManager.addPackage(info, stats);
        // IfNotPresent keeps a re-added package from getting a second activity.
        packageManager.addActivityIfNotPresent(main);
        packageManager.addIntentFilterForActivity(main, launcher);
        return info;
    }

    protected static PackageStats stats(String packageName, long codeSize, long cacheSize) {
        PackageStats stats = new PackageStats(packageName);
        // Other sizes stay 0, and externalCacheSize can be set on the result.
        stats.codeSize = codeSize;
        stats.cacheSize = cacheSize;
        return stats;
    }

    protected static void idle() {
        // Runs pending main-looper work, such as posted UI updates and delivered broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app's statics live as long as the process, which a device starts once; here every test
     * starts the app again in the same JVM, so they go back to their start values.
     */
    @After
    public void resetProcess() throws Exception {
        for (File dir : mntDirs) {
            FileUtils.deleteDirectory(dir);
        }
        // Put back because the app may install its own handler, which would otherwise outlive the
        // test.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        // Each listed static goes back to null, as the first use in a fresh process would find it.
        setStatic(AnalyticsTrackers.class, "instance");
        setStatic(AppPreferences.class, "prefs");
        setStatic(AppCleaner.class, "apps");
        setStatic(AppInstallingReceiver.class, "appListAdapter");
        setStatic(AppInstallingReceiver.class, "installedAppAdapter");
        setStatic(Class.forName("com.elrorio.cleaner.activities.ClearingCacheActivity"), "activeView");
    }

    private static void setStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // setAccessible lets private fields be written too.
        field.set(null, null);
    }
}
