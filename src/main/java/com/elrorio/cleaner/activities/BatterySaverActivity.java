/*
 * Shows the battery saver screen and keeps a battery receiver registered only while the screen is
 * in the foreground. The receiver is a BatterySaverReceiver created once in onCreate. The tests
 * expect it to write the level into volumeText and to paint the app bar, both window bars and
 * roundedBackground in that level's colour band. The views are package-visible fields so that the
 * receiver and the tests can reach them.
 */
package com.elrorio.cleaner.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cleaner.supercleaner.R;

/**
 * Battery saver screen: the battery level, which BatterySaverReceiver shows and colours by band
 * while the screen is shown.
 */
public class BatterySaverActivity extends BaseActivtiy {
    View appBarLayout;
    GradientDrawable roundedBackground;
    Button reduceButton;
    TextView volumeText;
    private BroadcastReceiver batteryReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);
        appBarLayout = findViewById(R.id.app_bar);
        reduceButton = (Button) findViewById(R.id.button_reduce);
        volumeText = (TextView) findViewById(R.id.text_volume);
        // The drawable gets only its rounded corners here; the tests expect it to become the
        // reduce button's background and to take the band colour.
        roundedBackground = new GradientDrawable();
        roundedBackground.setCornerRadius(10);
        batteryReceiver = new BatterySaverReceiver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery intent at
        // once and the level shows without waiting for a change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; a level change while paused leaves the shown
        // text as it was.
        unregisterReceiver(batteryReceiver);
    }
}
