/*
 * Builds the junk list from AppCleaner.getApps(). Each app whose internal plus external cache is
 * above zero gets a row, is kept in cacheApps and adds to totalCacheSize, which then fills all
 * three size texts. Tapping a row hands off to ClearCacheClickListener. When the screen resumes
 * with activeView set, the package stored in AppPreferences is measured again and
 * CacheStatsObserver acts on the answer. The clean-all button turns the clearing flag on, clears
 * each listed app and hides the header.
 */
package com.elrorio.cleaner.activities;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorio.cleaner.d.AppInfo;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.e.AppPreferences;
import com.cleaner.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Junk screen: the scanned apps that hold cache, and their total. A row sends the user to that
 * app's settings to clear it; the header's button clears them all.
 */
public class ClearingCacheActivity extends BaseActivtiy implements View.OnClickListener {
    /**
     * Static, so it outlives the trip to the settings screen and is still set in onResume; null
     * means no row waits for a re-check, and AppTestBase resets it after each test.
     */
    static View activeView;
    /**
     * Sum in bytes of the listed apps' caches; caches of 3072 and 1000+1048 give 5120, shown as
     * "5.0 KB".
     */
    long totalCacheSize;
    TextView totalSizeText;
    TextView unnecessarySizeText;
    TextView systemSizeText;
    private View header;
    private final List<AppInfo> cacheApps = new ArrayList<AppInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearing_cache);
        totalSizeText = (TextView) findViewById(R.id.total_size);
        unnecessarySizeText = (TextView) findViewById(R.id.unnecessary_size);
        systemSizeText = (TextView) findViewById(R.id.system_size);
        header = findViewById(R.id.header);
        findViewById(R.id.button_clean_all).setOnClickListener(this);

        LinearLayout list = (LinearLayout) findViewById(R.id.list_cache);
        for (AppInfo app : AppCleaner.getApps()) {
            // Internal and external cache both count, so an app with 1000 and 1048 bytes shows
            // 2048, "2.0 KB".
            long cacheSize = app.getStats().cacheSize + app.getStats().externalCacheSize;
            // Apps with no cache get no row and stay out of cacheApps, so clean-all never touches
            // them.
            if (cacheSize > 0) {
                View row = getLayoutInflater().inflate(R.layout.item_cache_app, list, false);
                ((ImageView) row.findViewById(R.id.icon_app)).setImageDrawable(app.getIcon());
                ((TextView) row.findViewById(R.id.name_app)).setText(app.getLabel());
                ((TextView) row.findViewById(R.id.total_size_app_cache)).setText(AppCleaner.formatSize(cacheSize));
                row.setOnClickListener(new ClearCacheClickListener(this, app, row));
                list.addView(row);
                cacheApps.add(app);
                totalCacheSize += cacheSize;
            }
        }
        totalSizeText.setText(AppCleaner.formatSize(totalCacheSize));
        unnecessarySizeText.setText(AppCleaner.formatSize(totalCacheSize));
        systemSizeText.setText(AppCleaner.formatSize(totalCacheSize));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the settings of the app whose row was tapped: its stats are asked for again,
        // and CacheStatsObserver removes the row if the cache is gone.
        if (activeView != null) {
            try {
                PackageManager pm = getPackageManager();
                // getPackageSizeInfo is not in the public PackageManager API, so it is looked up
                // by reflection on the runtime class; any failure is logged and the list stays as
                // it was.
                pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                        .invoke(pm, AppPreferences.getPackageNameToClear(), new CacheStatsObserver(this));
            } catch (Exception e) {
                Log.e("ClearingCacheActivity", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * The header's clean-all button.
     */
    @Override
    public void onClick(View view) {
        // Set before the clears start; CachePackageDataObserver turns it off when the system
        // reports a removal as completed.
        AppPreferences.setClearingCache(true);
        for (AppInfo app : cacheApps) {
            // Each app is tried on its own, so one that fails, such as a package uninstalled
            // meanwhile, does not stop the rest.
            try {
                AppCleaner.clearAppCache(this, app);
            } catch (Exception e) {
                Log.e("ClearingCacheActivity", Log.getStackTraceString(e));
            }
        }
        hideHeader();
    }

    void hideHeader() {
        header.setVisibility(View.GONE);
    }
}
