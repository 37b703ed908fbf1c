/*
 * Polls CPU usage once a second on MainActivity's updateHandler and shows it as a percent in the
 * CPU text and progress bar.
 */
package com.elrorio.cleaner.activities;

import com.elrorio.cleaner.e.MemoryMonitor;

final class CpuLoadUpdater
  implements Runnable
{
  final MainActivity activity;
  
  CpuLoadUpdater(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    // A usage of 0.37, for example, becomes 37.
    int percent = (int)(100.0F * MemoryMonitor.getCpuUsage());
    // A zero reading, or a state in which progressReady is false, skips the update, but the loop
    // keeps rescheduling itself.
    if ((percent != 0) && (this.activity.progressReady))
    {
      this.activity.cpuLoadText.setText(percent + "%");
      this.activity.cpuProgress.setProgress(percent);
    }
    // Reposting keeps the loop alive until onClick or onPause removes it from updateHandler.
    this.activity.updateHandler.postDelayed(this, 1000L);
  }
}
