/*
 * Main dashboard that shows storage use, RAM use, CPU load and battery temperature, and opens the
 * junk scan, apps manager and battery saver screens. updateStorageInfo reads the /mnt volumes and
 * starts a ProgressCountdownTimer. Its ProgressTickRunnable animates spaceProgress over 50 steps
 * and at step 50 starts CpuLoadUpdater, which repeats each second while progressReady is true.
 * TemperatureReceiver fills in the temperature from battery broadcasts. The junk and apps buttons
 * run AppCleaner.scanApps, and onScanFinished opens the screen that matches clickedButton.
 */
package com.elrorio.cleaner.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorio.cleaner.CleanerApplication;
import com.elrorio.cleaner.c.ScanListener;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.e.AppPreferences;
import com.elrorio.cleaner.e.CrashHandler;
import com.elrorio.cleaner.e.MemoryMonitor;
import com.elrorio.cleaner.enumerations.TypeClickButton;
import com.elrorio.cleaner.views.CircularProgressBar;
import com.cleaner.supercleaner.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivtiy implements View.OnClickListener, ScanListener {
    private TextView memoryLoadText;
    private TextView memoryPercentText;
    CircularProgressBar spaceProgress;

    private TextView ramLoadText;
    private TextView ramPercentText;
    private CircularProgressBar ramProgress;

    TextView cpuLoadText;
    CircularProgressBar cpuProgress;
    TextView temperatureText;
    private ImageView appsPanelIcon;
    private TextView appsManagerText;
    private ImageView appsLoadingImage;
    private ImageView junkIcon;
    private TextView junkText;
    private ImageView junkLoadingImage;
    private CountDownTimer countdownTimer;
    private AnimationDrawable appsLoadingAnimation;
    private AnimationDrawable junkLoadingAnimation;
    private BroadcastReceiver batteryReceiver;
    private TypeClickButton clickedButton;
    /**
     * Counts animation ticks made by ProgressTickRunnable. Step 50 ends the storage animation and
     * starts the CPU loop.
     */
    int progressStep = 0;
    /**
     * Gates CpuLoadUpdater's view updates. It turns true only at step 50 and is cleared on click,
     * resume and pause.
     */
    boolean progressReady = false;
    /**
     * Created fresh at step 50 together with cpuUpdater. Both stay null until the first storage
     * animation completes, hence the null checks in onClick.
     */
    Handler updateHandler;
    Runnable cpuUpdater;
    /**
     * Seven temperature level views, in order. TemperatureReceiver fills the first N of them.
     */
    int[] temperatureLevelIds = {R.id.temp_level_0, R.id.temp_level_1, R.id.temp_level_2, R.id.temp_level_3, R.id.temp_level_4,
            R.id.temp_level_5, R.id.temp_level_6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CrashHandler.install(this);

        setContentView(R.layout.activity_main);

        // Init ad view
        AdView adView = (AdView) findViewById(R.id.adView);
        b_2 adRequest = new c_2().a();
        adView.a(adRequest);

        // Get tracker.
        CleanerApplication application = CleanerApplication.getInstance();
        Tracker t = application.getTracker();
        t.a("Home Screen");

        // Send a screen view.
        t.a(new HitBuilders.ScreenViewBuilder().a());

        GoogleAnalytics.a(application).i();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.main_background_color));
            getWindow().setStatusBarColor(getResources().getColor(R.color.actionbar_color));
        }

        // The count is incremented and saved before it is read back, so the first launch sees 1.
        AppPreferences.setStartCount(AppPreferences.getStartCount() + 1);
        int start = AppPreferences.getStartCount();
        if ((start % 3 == 0)&&(start != 0)) {
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("aff", getString(R.string.aff_id));
            parameters.put("pub", getString(R.string.user_id));
            parameters.put("app", getString(R.string.user_id));
            parameters.put("created_date", getString(R.string.created_date));
        }

        AppPreferences.init(this);

        cpuLoadText = (TextView) findViewById(R.id.load_CPU);
        ramLoadText = (TextView) findViewById(R.id.load_ram);
        memoryLoadText = (TextView) findViewById(R.id.load_memory);
        temperatureText = (TextView) findViewById(R.id.temperature_cpu);

        memoryPercentText = (TextView) findViewById(R.id.percent_load_memory);
        ramPercentText = (TextView) findViewById(R.id.percent_load_ram);

        spaceProgress = (CircularProgressBar) findViewById(R.id.space_progress);
        ramProgress = (CircularProgressBar) findViewById(R.id.ram_progress);
        cpuProgress = (CircularProgressBar) findViewById(R.id.cpu_progress);

        appsPanelIcon = (ImageView) findViewById(R.id.panel_apps_manager);
        appsLoadingImage = (ImageView) findViewById(R.id.loading_apps_manager);
        appsLoadingImage.setBackgroundResource(R.drawable.animation_loading);
        appsLoadingAnimation = (AnimationDrawable) appsLoadingImage.getBackground();
        appsManagerText = (TextView) findViewById(R.id.text_apps_manager);

        junkIcon = (ImageView) findViewById(R.id.icon_scan_junk);
        junkLoadingImage = (ImageView) findViewById(R.id.loading_scan_junk);
        junkLoadingImage.setBackgroundResource(R.drawable.animation_loading);
        junkLoadingAnimation = (AnimationDrawable) junkLoadingImage.getBackground();
        junkText = (TextView) findViewById(R.id.text_scan_junk);

        // All three buttons share this activity as their listener, and onClick dispatches on the
        // view id.
        findViewById(R.id.button_manager_file).setOnClickListener(this);
        findViewById(R.id.button_battery_saver).setOnClickListener(this);
        findViewById(R.id.button_delete_cache).setOnClickListener(this);

        updateStorageInfo();
        MemoryMonitor.updateMemoryInfo(this, ramPercentText, ramLoadText, ramProgress);

        registerBatteryReceiver();
        interstitialAd = new e_2(this);
        interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        b_2 interstitialRequest = new c_2().b("YOUR_TEST_DEVICE_ID").a();
        interstitialAd.a(interstitialRequest);
    }

    @Override
    public void onClick(View view) {
        // Any button press stops the CPU loop and blocks its updates while another screen opens.
        progressReady = false;
        if (updateHandler != null && cpuUpdater != null) {
            updateHandler.removeCallbacks(cpuUpdater);
        }
        switch (view.getId()) {
            case R.id.button_delete_cache:
                junkLoadingAnimation.start();
                junkIcon.setVisibility(View.GONE);
                junkLoadingImage.setVisibility(View.VISIBLE);
                junkText.setText("Please wait...");
                // onScanFinished reads this field, so it must be set before the scan starts.
                clickedButton = TypeClickButton.DELETE;
                // The scan reports back through onScanFinished.
                AppCleaner.scanApps(this, this);
                break;
            case R.id.button_manager_file:
                clickedButton = TypeClickButton.FILE_MANAGER;
                appsLoadingAnimation.start();
                appsPanelIcon.setVisibility(View.GONE);
                appsLoadingImage.setVisibility(View.VISIBLE);
                appsManagerText.setText("Please wait...");
                AppCleaner.scanApps(this, this);
                break;
            case R.id.button_battery_saver:
                if(interstitialAd.a()) {
                    interstitialAd.b();
                }
                startActivity(new Intent(this, BatterySaverActivity.class));
                break;
        }
    }

    @Override
    public final void onScanFinished() {
        Intent intent = null;
        switch (clickedButton) {
            case DELETE:
                intent = new Intent(this, ClearingCacheActivity.class);
                break;
            case FILE_MANAGER:
                intent = new Intent(this, FileManagerActivity.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Adds up the size and free space of the /mnt entries whose names contain sdcard or
     * external_sd, shows the used share as a percent and as GB, and restarts the storage animation
     * toward that percent.
     */
    private void updateStorageInfo() {
        double free = 0;
        File mntDirs = new File("/mnt");
        double total = 0;
        // listFiles returns null when /mnt cannot be read, and then no volume is counted.
        File[] storages = mntDirs.listFiles();
        for (File storage : storages != null ? storages : new File[0]) {
            if (storage.getName().toLowerCase().contains("sdcard") || storage.getName().toLowerCase().contains("external_sd")) {
                StatFs stat = new StatFs("/mnt/" + storage.getName());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                long availableBlocks = stat.getAvailableBlocks();
                // The multiply is done in long before the sum, so very large volumes could
                // overflow.
                total += blockSize * totalBlocks;
                free += blockSize * availableBlocks;
            }
        }
        double kbTotal = total / 1024;
        double mbTotal = kbTotal / 1024;
        double gbTotal = mbTotal / 1024;

        double kbFree = free / 1024;
        double mbFree = kbFree / 1024;
        double gbFree = mbFree / 1024;
        // For example, 32 GB total with 8 GB free gives 25 percent free, a progress of 75 and the
        // text 24.00GB / 32.00GB. With no matching volume both sums are 0, percent becomes NaN and
        // the int cast gives 0.
        double percent = gbFree * 100 / gbTotal;
        // The cast truncates, so 24.6 percent free becomes 75 rather than 76.
        int progress = (int) (100 - percent);
        memoryPercentText.setText(progress + "%");

        // The step counter restarts from zero so ProgressTickRunnable again counts 50 steps toward
        // the new target.
        progressStep = 0;
        // The old timer is cancelled, so onResume right after onCreate leaves one timer running.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new ProgressCountdownTimer(this, progress);
        countdownTimer.start();

        // The format gives two decimals with digit grouping in the default locale, so the used
        // space is printed as total minus free.
        memoryLoadText.setText(String.format("%1$,.2f", gbTotal - gbFree) + "GB / " + String.format("%1$,.2f", gbTotal) + "GB");
    }

    /**
     * Listens for the sticky battery-changed broadcast. Android delivers the current sticky value
     * at registration, so the temperature appears at once.
     */
    private void registerBatteryReceiver() {
        // Registered again on every resume, so the previous receiver is unregistered first.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        batteryReceiver = new TemperatureReceiver(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (spaceProgress != null) {
            spaceProgress.setProgress(0);
        }
        if (ramProgress != null) {
            ramProgress.setProgress(0);
        }

        if (appsLoadingImage != null) {
            appsLoadingImage.setVisibility(View.GONE);
        }
        if (appsManagerText != null) {
            appsManagerText.setText("APPS MANAGER");
        }
        if (appsPanelIcon != null) {
            appsPanelIcon.setVisibility(View.VISIBLE);
        }

        if (junkLoadingAnimation != null) {
            junkLoadingAnimation.stop();
        }
        if (junkText != null) {
            junkText.setText("SCAN JUNK");
        }
        if (junkIcon != null && junkLoadingImage != null) {
            junkIcon.setVisibility(View.VISIBLE);
            junkLoadingImage.setVisibility(View.GONE);
        }

        MemoryMonitor.updateMemoryInfo(this, ramPercentText, ramLoadText, ramProgress);
        updateStorageInfo();
        registerBatteryReceiver();

        progressReady = false;
        progressStep = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();

        progressReady = false;

        if (updateHandler != null) {
            // Passing null removes every pending callback on the handler, including the repeating
            // CpuLoadUpdater.
            updateHandler.removeCallbacksAndMessages(null);
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (batteryReceiver != null) {
            batteryReceiver.clearAbortBroadcast();
        }
        if (MemoryMonitor.getTimer() != null) {
            MemoryMonitor.getTimer().cancel();
        }
        if (appsLoadingAnimation != null) {
            appsLoadingAnimation.stop();
        }
        if (junkLoadingAnimation != null) {
            junkLoadingAnimation.stop();
        }

        progressStep = 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Close app
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
