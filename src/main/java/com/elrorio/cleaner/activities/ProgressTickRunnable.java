/*
 * Performs one step of the storage bar animation. It advances the activity's step counter and sets
 * the bar to that share of the target. At step 50 it starts the CPU loop and stops the timer.
 */
package com.elrorio.cleaner.activities;

import android.os.Handler;

final class ProgressTickRunnable
  implements Runnable
{
  final ProgressCountdownTimer timer;
  
  ProgressTickRunnable(ProgressCountdownTimer timer)
  {
    this.timer = timer;
  }
  
  @Override
  public final void run()
  {
    this.timer.activity.progressStep++;
    // Ticks already queued on the UI thread can arrive after step 50. They only cancel the timer
    // again.
    if (this.timer.activity.progressStep >= 50)
    {
      // Only the exact 50th step creates the handler and starts CpuLoadUpdater, so the loop starts
      // once per animation.
      if (this.timer.activity.progressStep == 50)
      {
        this.timer.activity.progressReady = true;
        this.timer.activity.updateHandler = new Handler();
        this.timer.activity.cpuUpdater = new CpuLoadUpdater(this.timer.activity);
        this.timer.activity.cpuUpdater.run();
      }
      this.timer.cancel();
      return;
    }
    // Integer division. With a target of 75, step 10 shows 75 * 10 / 50 = 15.
    this.timer.activity.spaceProgress.setProgress(this.timer.progress * this.timer.activity.progressStep / 50);
  }
}
