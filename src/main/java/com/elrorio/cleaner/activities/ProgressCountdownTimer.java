/*
 * Animates the storage progress bar toward a target value, ticking every 15 ms for at most 5
 * seconds. Each tick hands the work to ProgressTickRunnable on the UI thread, which usually
 * cancels the timer after 50 steps, about 750 ms.
 */
package com.elrorio.cleaner.activities;

import android.os.CountDownTimer;

final class ProgressCountdownTimer
  extends CountDownTimer
{
  final MainActivity activity;
  final int progress;
  
  ProgressCountdownTimer(MainActivity activity, int progress)
  {
    super(5000L, 15L);
    this.activity = activity;
    this.progress = progress;
  }
  
  @Override
  public final void onFinish()
  {
    this.activity.progressStep = 0;
    this.activity.spaceProgress.setProgress(this.progress);
  }
  
  @Override
  public final void onTick(long millisUntilFinished)
  {
    this.activity.runOnUiThread(new ProgressTickRunnable(this));
  }
}
