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
  final AppInfo stats;
  final View view;
  
  ClearCacheClickListener(ClearingCacheActivity activity, AppInfo stats, View view)
  {
    this.activity = activity;
    this.stats = stats;
    this.view = view;
  }
  
  @Override
  public final void onClick(View view)
  {
    String packageName = this.stats.getPackageInfo().packageName;
    AppPreferences.setCacheSize(this.stats.getStats().cacheSize + this.stats.getStats().externalCacheSize);
    AppPreferences.setPackageNameToClear(packageName);
    // Static field: only one row at a time can be waiting to be removed.
    ClearingCacheActivity.activeView = this.view;
    AppCleaner.openAppSettings(this.activity, packageName);
    Toast.makeText(this.activity, "Click the button clear cache", Toast.LENGTH_LONG).show();
  }
}
