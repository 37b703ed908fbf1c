/*
 * Runs on its own thread after an uncaught exception. It reads the SDK level, an app key resource,
 * the app's version and package name, and device identity, model and maker, then logs a debug line
 * and kills the current process.
 */
package com.elrorio.cleaner.e;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cleaner.supercleaner.R;

final class CrashReportTask implements Runnable {
    final CrashHandler handler;
    final Throwable throwable;

    CrashReportTask(final CrashHandler handler, final Throwable throwable) {
        this.handler = handler;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        // Any exception while gathering details is caught here, so the process is still killed
        // below.
        try {
            String version = Integer.toString(Build.VERSION.SDK_INT);
            // R.string.app_key must exist as a string resource, otherwise the lookup throws into
            // the catch below.
            String appKey = handler.context.getResources().getString(R.string.app_key);
            String appVersion = "";

            // An unknown package leaves the version as the empty string.
            try {
                PackageInfo pInfo = handler.context.getPackageManager()
                        .getPackageInfo(handler.context.getPackageName(), 0);

                appVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }

            final String packageName = handler.context.getPackageName();
            final TelephonyManager telephonyManager = (TelephonyManager) handler.context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            final String deviceId = telephonyManager.getDeviceId();
            final String deviceModel = Build.MODEL;
            final String deviceMaker = Build.MANUFACTURER;
        } catch (final Exception e) {
            Log.getStackTraceString(e);
        }

        String str = "";
        Log.d("CrashReportHandler", "str ->" + str);

        // Kill off the app
        Process.killProcess(Process.myPid());
    }
}
