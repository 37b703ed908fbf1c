package com.elrorio.cleaner.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.text.SpannedString;
import android.widget.TextView;

import com.elrorio.cleaner.AppTestBase;
import com.elrorio.cleaner.d.AppInfo;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.e.AppPreferences;
import com.elrorio.cleaner.views.CircularProgressBar;
import com.cleaner.supercleaner.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private static MainActivity launch() {
        // setup() runs create, start and resume, so the returned activity has already drawn its
        // first readings.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int progress(MainActivity activity, int id) {
        return ((CircularProgressBar) activity.findViewById(id)).getProgress();
    }

    private static void battery(int temperature) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", temperature);
        // Sticky, so a receiver registered later, as at launch, still gets the latest temperature.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
    }

    @Test
    public void homeShowsStorageRamCpuAndTemperature() throws Exception {
        // 4 KB blocks: 10 GB and 6 GB volumes with 2.5 GB and 1.5 GB available; "other" is no volume.
        mntDir("sdcard_test");
        mntDir("external_sd_test");
        mntDir("other_test");
        // Used storage is (10 − 2.5) + (6 − 1.5) = 12 GB of 16 GB, which is the 75% asserted
        // below.
        ShadowStatFs.registerStats("/mnt/sdcard_test", 2621440, 655360, 655360);
        ShadowStatFs.registerStats("/mnt/external_sd_test", 1572864, 393216, 393216);
        ShadowStatFs.registerStats("/mnt/other_test", 2621440, 0, 0);
        RandomAccessFile meminfo = new RandomAccessFile("/proc/meminfo", "r");
        // The first meminfo line gives total RAM in kB, so the expected figures depend on the host
        // running the test.
        long total = Long.parseLong(meminfo.readLine().replaceAll("\\D", "")) * 1024;
        meminfo.close();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // A quarter free means three quarters used, hence the RAM text of total − total/4 and 75%.
        memoryInfo.availMem = total / 4;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        battery(312);

        MainActivity home = launch();
        // Keeps every core busy with user time while the CPU is sampled.
        List<Thread> busy = new ArrayList<Thread>();
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            busy.add(new Thread(() -> { long end = System.nanoTime() + 3_000_000_000L; while (System.nanoTime() < end) { } }));
            busy.get(i).start();
        }
        // Real threads spin for 3 seconds, longer than this 2-second idle, so the cores are still
        // loaded while the looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (Thread thread : busy) {
            // Joining waits out the remaining spin before the asserts.
            thread.join();
        }

        assertEquals("12.00GB / 16.00GB", text(home, R.id.load_memory));
        assertEquals("75%", text(home, R.id.percent_load_memory));
        // The bar is only bounded between 70 and 75 rather than pinned to one value.
        assertTrue(progress(home, R.id.space_progress) >= 70 && progress(home, R.id.space_progress) <= 75);
        assertEquals(AppCleaner.formatSize(total - total / 4) + " / " + AppCleaner.formatSize(total), text(home, R.id.load_ram));
        assertEquals("75%", text(home, R.id.percent_load_ram));
        // Accepts 30–99% or 100%; the shown text doubles as the failure message.
        assertTrue(text(home, R.id.load_CPU), text(home, R.id.load_CPU).matches("[3-9]\\d%|100%"));
        assertEquals(Integer.parseInt(text(home, R.id.load_CPU).replace("%", "")), progress(home, R.id.cpu_progress));
        // 31 degrees are shown as 36, which lights 3 of the 7 level marks.
        assertEquals("36 C", text(home, R.id.temperature_cpu));
        // Marks are counted from 0, so three lit marks are levels 0 to 2 and level 3 stays empty.
        assertEquals(100, progress(home, R.id.temp_level_2));
        assertEquals(0, progress(home, R.id.temp_level_3));
        assertTrue(ShadowLog.getLogsForTag("AdView").size() > 0);
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Home Screen"));
        // Each launch raises the count by one, as the second launch below shows.
        assertEquals(1, AppPreferences.getStartCount());
        launch();
        assertEquals(2, AppPreferences.getStartCount());
    }

    @Test
    public void scanJunkListsNonSystemAppsAndOpensJunkScreen() {
        addApp("com.example.one", "One", 1000, stats("com.example.one", 10, 20));
        addApp("com.example.two", "Two", 2000, stats("com.example.two", 10, 0));
        addApp("com.example.system", "System", 3000, stats("com.example.system", 10, 20))
                .applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        MainActivity home = launch();

        home.findViewById(R.id.button_delete_cache).performClick();
        // The label changes on click, before idle() lets the scan finish.
        assertEquals("Please wait...", text(home, R.id.text_scan_junk));
        idle();

        List<String> scanned = scannedLabels();
        assertEquals(2, scanned.size());
        assertTrue(scanned.contains("One") && scanned.contains("Two"));
        assertEquals(ClearingCacheActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanGoesOnPastAnAppThatCannotBeLookedUpAndTakesStyledLabels() {
        // A non-localized label takes the place of "One", so the scan is expected to list
        // "Styled".
        addApp("com.example.one", "One", 1000, stats("com.example.one", 10, 20))
                .applicationInfo.nonLocalizedLabel = new SpannedString("Styled");
        // A launcher entry whose app is uninstalled while the scan runs.
        ResolveInfo gone = new ResolveInfo();
        gone.activityInfo = new ActivityInfo();
        gone.activityInfo.name = "com.example.gone.Main";
        gone.activityInfo.packageName = "com.example.gone";
        // The package is never added, so looking it up fails while the scan runs.
        gone.activityInfo.applicationInfo = new ApplicationInfo();
        gone.activityInfo.applicationInfo.packageName = "com.example.gone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), gone);
        // Registered after the missing entry, so "Two" appears only if the scan carries on past
        // the failure.
        addApp("com.example.two", "Two", 2000, stats("com.example.two", 10, 0));
        MainActivity home = launch();

        home.findViewById(R.id.button_delete_cache).performClick();
        idle();

        List<String> scanned = scannedLabels();
        assertEquals(2, scanned.size());
        assertTrue(scanned.contains("Styled") && scanned.contains("Two"));
        // The failed lookup is logged once and the scan still opens the junk screen.
        assertEquals(1, ShadowLog.getLogsForTag("AppScanner").size());
        assertEquals(ClearingCacheActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appsManagerScansAndOpensManager() {
        addApp("com.example.one", "One", 1000, stats("com.example.one", 10, 20));
        MainActivity home = launch();

        home.findViewById(R.id.button_manager_file).performClick();
        assertEquals("Please wait...", text(home, R.id.text_apps_manager));
        idle();

        assertEquals(1, AppCleaner.getApps().size());
        assertEquals(FileManagerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batterySaverShowsInterstitialThenLoadsTheNext() {
        MainActivity home = launch();
        // An interstitial is already ready right after launch.
        assertTrue(home.interstitialAd.a());

        home.findViewById(R.id.button_battery_saver).performClick();

        assertEquals(1, countLogs("InterstitialAd", "shown"));
        // One load comes at launch and one after the shown ad closes, so the activity is ready
        // again.
        assertEquals(2, countLogs("InterstitialAd", "loaded"));
        assertTrue(home.interstitialAd.a());
        assertEquals(BatterySaverActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uncaughtExceptionIsReportedAndKillsTheProcess() throws Exception {
        launch();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        // The kill may happen off this thread, so this polls up to 100 × 50 ms, about 5 seconds.
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
            Thread.sleep(50);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(1, ShadowLog.getLogsForTag("CrashReportHandler").size());
    }

    @Test
    public void temperatureBranches() {
        MainActivity home = launch();
        // No temperature extra: nothing is shown.
        battery(-1);
        idle();
        assertEquals("", text(home, R.id.temperature_cpu));
        // 95 degrees and up are shown as they are, and light all 7 marks.
        battery(970);
        idle();
        assertEquals("97 C", text(home, R.id.temperature_cpu));
        assertEquals(100, progress(home, R.id.temp_level_6));
    }

    @Test
    public void storageWithoutVolumesShowsZero() {
        MainActivity home = launch();
        // With no volumes mounted, both sizes are zero and the percentage still reads 0%.
        assertEquals("0.00GB / 0.00GB", text(home, R.id.load_memory));
        assertEquals("0%", text(home, R.id.percent_load_memory));
    }

    private static List<String> scannedLabels() {
        List<String> labels = new ArrayList<String>();
        for (AppInfo app : AppCleaner.getApps()) {
            labels.add(app.getLabel());
        }
        return labels;
    }

    private static int countLogs(String tag, String part) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches on a substring, so "loaded" counts every load line whatever its ad unit or
            // request.
            if (item.msg.contains(part)) {
                count++;
            }
        }
        return count;
    }
}
