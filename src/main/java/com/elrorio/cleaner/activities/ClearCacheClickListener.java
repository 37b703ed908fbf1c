/*
 * Handles a click on an app's clear-cache row. It records that app's cache size and package name
 * and marks the row, then opens the app's system settings page, where the user must clear the
 * cache by hand.
 */
package com.elrorio.cleaner.activities;

import android.view.View;
import android.widget.Toast;

import com.elrorio.cleaner.d.AppInfo;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.e.AppPreferences;

final class ClearCacheClickListener
  implements View.OnClickListener
{
  final ClearingCacheActivity activity;
  final AppInfo app;
  final View view;
  
  ClearCacheClickListener(ClearingCacheActivity activity, AppInfo app, View view)
  {
    this.activity = activity;
    this.app = app;
    this.view = view;
  }
  
  @Override
  public final void onClick(View view)
  {
    String packageName = this.app.getPackageInfo().packageName;
    // Internal and external cache are stored as one sum, which CacheClearedUpdater later subtracts
    // from the screen total.
    AppPreferences.setCacheSize(this.app.getStats().cacheSize + this.app.getStats().externalCacheSize);
    AppPreferences.setPackageNameToClear(packageName);
    // activeView is static. Setting it arms CacheStatsObserver and tells CacheClearedUpdater which
    // row to hide.
    ClearingCacheActivity.activeView = this.view;
    AppCleaner.openAppSettings(this.activity, packageName);
    Toast.makeText(this.activity, "Click the button clear cache", Toast.LENGTH_LONG).show();
  }
}
