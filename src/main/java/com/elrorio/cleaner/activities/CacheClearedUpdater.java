/*
 * Runs on the UI thread once the app chosen for clearing reports an empty cache. It takes that
 * app's stored cache size off the screen's total, refreshes the size labels, hides the header and
 * the chosen row, and resets the stored size.
 */
package com.elrorio.cleaner.activities;

import android.view.View;

import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.e.AppPreferences;

final class CacheClearedUpdater
  implements Runnable
{
  final CacheStatsObserver statsObserver;
  
  CacheClearedUpdater(CacheStatsObserver statsObserver)
  {
    this.statsObserver = statsObserver;
  }
  
  @Override
  public final void run()
  {
    // The size subtracted is the one ClearCacheClickListener saved before opening settings.
    // Resetting it to 0 below means a repeated run subtracts nothing more.
    this.statsObserver.activity.totalCacheSize -= AppPreferences.getCacheSize();
    this.statsObserver.activity.totalSizeText.setText(AppCleaner.formatSize(this.statsObserver.activity.totalCacheSize));
    // All three labels show the same running total.
    this.statsObserver.activity.unnecessarySizeText.setText(AppCleaner.formatSize(this.statsObserver.activity.totalCacheSize));
    this.statsObserver.activity.systemSizeText.setText(AppCleaner.formatSize(this.statsObserver.activity.totalCacheSize));
    this.statsObserver.activity.hideHeader();
    ClearingCacheActivity.activeView.setVisibility(View.GONE);
    AppPreferences.setCacheSize(0L);
  }
}
