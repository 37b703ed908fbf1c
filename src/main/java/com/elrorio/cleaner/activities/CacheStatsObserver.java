/*
 * Receives package size stats and, when the app being cleared now has no internal or external
 * cache, posts CacheClearedUpdater to the UI thread to update the screen.
 */
package com.elrorio.cleaner.activities;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

final class CacheStatsObserver
  extends IPackageStatsObserver.Stub
{
  final ClearingCacheActivity activity;
  
  CacheStatsObserver(ClearingCacheActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onGetStatsCompleted(PackageStats stats, boolean succeeded)
  {
    // Acts only while activeView is set, that is, after a row was clicked in
    // ClearCacheClickListener.
    if ((stats.cacheSize + stats.externalCacheSize == 0L) && (ClearingCacheActivity.activeView != null)) {
      this.activity.runOnUiThread(new CacheClearedUpdater(this));
    }
  }
}
