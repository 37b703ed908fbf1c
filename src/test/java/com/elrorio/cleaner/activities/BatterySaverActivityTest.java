/*
 * Opens the battery saver from the home screen's button, then drives it with sticky battery
 * broadcasts. It checks the percentage text and that all four coloured surfaces share one band
 * colour. The expected bands are red below 25, orange from 25 to 59, green from 60 to 84 and blue
 * from 85 up.
 */
package com.elrorio.cleaner.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.elrorio.cleaner.AppTestBase;
import com.cleaner.supercleaner.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BatterySaverActivityTest extends AppTestBase {
    private static final int RED = Color.parseColor("#e74c3c");
    private static final int ORANGE = Color.parseColor("#f39c12");
    private static final int GREEN = Color.parseColor("#2ecc71");
    private static final int BLUE = Color.parseColor("#3498db");

    /**
     * A sticky broadcast reaches a receiver that is already registered and also waits for one
     * registered later; idle runs the main looper so that delivery is done before the asserts.
     */
    private static void battery(int level) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
        idle();
    }

    /**
     * The band colour must reach the app bar, the status bar, the navigation bar and the rounded
     * drawable.
     */
    private static void assertBand(BatterySaverActivity saver, int color) {
        assertEquals(color, ((ColorDrawable) saver.appBarLayout.getBackground()).getColor());
        assertEquals(color, saver.getWindow().getStatusBarColor());
        assertEquals(color, saver.getWindow().getNavigationBarColor());
        assertEquals(color, saver.roundedBackground.getColor().getDefaultColor());
    }

    private static ActivityController<BatterySaverActivity> openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_battery_saver).performClick();
        // The activity is built from the intent that the home button started, so it opens with
        // what home passes.
        return Robolectric.buildActivity(BatterySaverActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    @Test
    public void showsLevelColouredByBandAndFollowsIt() {
        battery(50);
        ActivityController<BatterySaverActivity> controller = openFromHome();
        BatterySaverActivity saver = controller.get();
        // Lets the stored 50% intent reach the receiver that onResume registered.
        idle();
        assertEquals("50%", saver.volumeText.getText().toString());
        assertBand(saver, ORANGE);
        assertEquals(saver.roundedBackground, saver.reduceButton.getBackground());

        battery(90);
        assertEquals("90%", saver.volumeText.getText().toString());
        assertBand(saver, BLUE);

        // Once paused, the receiver is unregistered, so the 10% broadcast must leave "90%" on
        // screen.
        controller.pause();
        battery(10);
        assertEquals("90%", saver.volumeText.getText().toString());
    }

    @Test
    public void bandEdges() {
        BatterySaverActivity saver = openFromHome().get();
        // Each pair is a level and its expected colour; the pairs 24/25, 59/60 and 84/85 pin down
        // where each band starts.
        int[][] edges = {{24, RED}, {25, ORANGE}, {59, ORANGE}, {60, GREEN}, {84, GREEN}, {85, BLUE}, {100, BLUE}};
        for (int[] edge : edges) {
            battery(edge[0]);
            assertEquals(edge[0] + "%", saver.volumeText.getText().toString());
            assertBand(saver, edge[1]);
        }
    }
}
