/*
 * Installs three apps: One with 3072 bytes of cache, Two with none, and Three with 1000 internal
 * plus 1048 external bytes. It then opens the junk screen the way the home screen's delete-cache
 * button does. The tests cover the listing and totals, the trip to an app's settings page and the
 * re-measure on return. They also check that clean-all deletes external cache files even when one
 * app's clearing fails.
 */
package com.elrorio.cleaner.activities;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrorio.cleaner.AppTestBase;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.e.AppPreferences;
import com.cleaner.supercleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClearingCacheActivityTest extends AppTestBase {
    private ActivityController<ClearingCacheActivity> controller;
    private ClearingCacheActivity junk;

    @Before
    public void scanJunk() {
        // Each app has a code size of 10; only the cache sizes matter here.
        addApp("com.example.one", "One", 1000, stats("com.example.one", 10, 3072));
        addApp("com.example.two", "Two", 2000, stats("com.example.two", 10, 0));
        android.content.pm.PackageStats three = stats("com.example.three", 10, 1000);
        three.externalCacheSize = 1048;
        addApp("com.example.three", "Three", 3000, three);
    }

    private void openJunkScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button starts a scan, idle lets it finish, and the intent it then started opens the
        // junk screen.
        home.findViewById(R.id.button_delete_cache).performClick();
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(ClearingCacheActivity.class, intent).setup();
        junk = controller.get();
    }

    private LinearLayout rows() {
        return (LinearLayout) junk.findViewById(R.id.list_cache);
    }

    /**
     * Rows are found by label, since their order follows AppCleaner.getApps(); an unknown label
     * fails the test.
     */
    private View row(String label) {
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.name_app)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void listsAppsWithCacheAndTheirTotal() {
        openJunkScreen();
        // Two has a zero cache, so only One and Three get rows.
        assertEquals(2, rows().getChildCount());
        assertEquals("3.0 KB", ((TextView) row("One").findViewById(R.id.total_size_app_cache)).getText().toString());
        assertEquals("2.0 KB", ((TextView) row("Three").findViewById(R.id.total_size_app_cache)).getText().toString());
        // 3072 + 2048 = 5120 bytes.
        assertEquals(5120, junk.totalCacheSize);
        assertEquals("5.0 KB", junk.totalSizeText.getText().toString());
        assertEquals("5.0 KB", junk.unnecessarySizeText.getText().toString());
        assertEquals("5.0 KB", junk.systemSizeText.getText().toString());
    }

    @Test
    public void clearedAppLeavesTheListWhenBackFromItsSettings() {
        openJunkScreen();
        row("One").performClick();
        Intent settings = shadowOf(junk).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.one", settings.getDataString());
        // The tap opens the app's details page and tells the user which button to press there.
        assertEquals("Click the button clear cache", ShadowToast.getTextOfLatestToast());

        // Adding the package again replaces its stats with an empty cache, as if the user had
        // cleared it in settings.
        addApp("com.example.one", "One", 1000, stats("com.example.one", 10, 0));
        // Pause then resume runs the re-measure in onResume; idle delivers the observer's answer.
        controller.pause().resume();
        idle();

        // The row is hidden rather than removed, and its 3072 bytes come off the total, leaving
        // 2048.
        assertEquals(View.GONE, row("One").getVisibility());
        assertEquals(2048, junk.totalCacheSize);
        assertEquals("2.0 KB", junk.totalSizeText.getText().toString());
        assertEquals(View.GONE, junk.findViewById(R.id.header).getVisibility());
    }

    @Test
    public void appWithCacheLeftStaysListed() {
        openJunkScreen();
        row("One").performClick();
        // The stats are unchanged, so the re-measure still finds 3072 bytes and nothing on screen
        // changes.
        controller.pause().resume();
        idle();

        assertEquals(View.VISIBLE, row("One").getVisibility());
        assertEquals(5120, junk.totalCacheSize);
        assertEquals(View.VISIBLE, junk.findViewById(R.id.header).getVisibility());
    }

    @Test
    public void cleanAllDeletesExternalCachesAndGoesOnPastAFailure() throws Exception {
        openJunkScreen();
        Context context = RuntimeEnvironment.getApplication();
        // Files in each app's external cache folder stand for cache that clean-all should delete.
        File oneCache = new File(context.createPackageContext("com.example.one", 0).getExternalCacheDir(), "junk");
        File threeCache = new File(context.createPackageContext("com.example.three", 0).getExternalCacheDir(), "junk");
        assertTrue(oneCache.createNewFile() && threeCache.createNewFile());
        // The first listed app is uninstalled meanwhile, so clearing it fails.
        String gone = AppCleaner.getApps().get(0).getPackageInfo().packageName;
        shadowOf(context.getPackageManager()).removePackage(gone);

        junk.findViewById(R.id.button_clean_all).performClick();

        // The removed app's file survives and the other's is gone, which shows the loop went on
        // past the failure.
        assertEquals(gone.equals("com.example.one"), oneCache.exists());
        assertEquals(gone.equals("com.example.three"), threeCache.exists());
        assertTrue(AppPreferences.isClearingCache());
        assertEquals(View.GONE, junk.findViewById(R.id.header).getVisibility());
    }
}
