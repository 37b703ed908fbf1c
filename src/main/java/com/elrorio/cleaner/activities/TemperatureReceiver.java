/*
 * Shows the battery temperature from battery broadcasts in whole degrees and fills the first level
 * bars in proportion to it.
 */
package com.elrorio.cleaner.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrorio.cleaner.views.CircularProgressBarBotton;

final class TemperatureReceiver
  extends BroadcastReceiver
{
  final MainActivity activity;
  int temperature = -1;
  
  TemperatureReceiver(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    this.temperature = intent.getIntExtra("temperature", -1);
    // The extra is in tenths of a degree, so 312 becomes 31. A missing extra gives -1 / 10 = 0,
    // which skips the update below.
    this.temperature /= 10;
    if (this.temperature > 0)
    {
      int shown;
      // Adds 5 degrees unless the sum would reach 100. For example, 31 shows as 36 and 96 shows as
      // 96.
      if (this.temperature + 5 < 100) {
        shown = this.temperature + 5;
      } else {
        shown = this.temperature;
      }
      this.activity.temperatureText.setText(Integer.toString(shown) + " C");
      // Number of level bars to fill, rounded up
      int levels = (7 * shown + 99) / 100;
      for (int j = 0; j < levels; j++)
      {
        ((CircularProgressBarBotton)this.activity.findViewById(this.activity.temperatureLevelIds[j])).setProgress(100);
      }
    }
  }
}
