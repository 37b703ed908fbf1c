/*
 * Recolors the battery saver screen to match the battery charge each time a battery broadcast
 * arrives, and shows the charge as a percentage. BatterySaverActivity supplies the app bar, the
 * button and the shared rounded background drawable, which this receiver recolors in place.
 */
package com.elrorio.cleaner.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

final class BatterySaverReceiver extends BroadcastReceiver {
    final BatterySaverActivity activity;

    BatterySaverReceiver(BatterySaverActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Picks one of four colors by level: below 25 red, 25 to 59 orange, 60 to 84 green, 85 to 100
     * blue. For example, 59 takes the orange branch and 60 the green one.
     */
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The level extra is used directly as a percent. When the extra is missing, the default 0
        // falls into the lowest, red band.
        int level = intent.getIntExtra("level", 0);
        if (level < 25)
        {
            // Window bar colors need Lollipop; the other views are colored on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                this.activity.getWindow().setNavigationBarColor(Color.parseColor("#e74c3c"));
                this.activity.getWindow().setStatusBarColor(Color.parseColor("#e74c3c"));
            }
            this.activity.appBarLayout.setBackgroundColor(Color.parseColor("#e74c3c"));
            this.activity.roundedBackground.setColor(Color.parseColor("#e74c3c"));
            // roundedBackground is one shared drawable that is recolored in place and then handed
            // to the button again as its background.
            this.activity.reduceButton.setBackgroundDrawable(this.activity.roundedBackground);
        }
        else if (level < 60)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                this.activity.getWindow().setNavigationBarColor(Color.parseColor("#f39c12"));
                this.activity.getWindow().setStatusBarColor(Color.parseColor("#f39c12"));
            }
            this.activity.appBarLayout.setBackgroundColor(Color.parseColor("#f39c12"));
            this.activity.roundedBackground.setColor(Color.parseColor("#f39c12"));
            this.activity.reduceButton.setBackgroundDrawable(this.activity.roundedBackground);
        }
        else if (level < 85)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                this.activity.getWindow().setNavigationBarColor(Color.parseColor("#2ecc71"));
                this.activity.getWindow().setStatusBarColor(Color.parseColor("#2ecc71"));
            }
            this.activity.appBarLayout.setBackgroundColor(Color.parseColor("#2ecc71"));
            this.activity.roundedBackground.setColor(Color.parseColor("#2ecc71"));
            this.activity.reduceButton.setBackgroundDrawable(this.activity.roundedBackground);
        }
        else if (level <= 100)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                this.activity.getWindow().setNavigationBarColor(Color.parseColor("#3498db"));
                this.activity.getWindow().setStatusBarColor(Color.parseColor("#3498db"));
            }
            this.activity.appBarLayout.setBackgroundColor(Color.parseColor("#3498db"));
            this.activity.roundedBackground.setColor(Color.parseColor("#3498db"));
            this.activity.reduceButton.setBackgroundDrawable(this.activity.roundedBackground);
        }
        // The text is set for every level, including one above 100. Such a level matches no color
        // band and leaves the colors as they were.
        this.activity.volumeText.setText(level + "%");
    }
}
