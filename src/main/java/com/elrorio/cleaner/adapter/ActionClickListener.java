/*
 * Handles a click on one row of AppListAdapter: it registers the adapter with
 * AppInstallingReceiver, then acts on the app at its stored position according to the adapter's
 * action type. That means uninstalling it, opening its system settings with a toast that asks the
 * user to press move, or copying its APK into a backup folder on external storage.
 */
package com.elrorio.cleaner.adapter;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.receivers.AppInstallingReceiver;

import java.io.File;

final class ActionClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    /**
     * Captured when getView binds the row; getView makes a new listener on every bind, so this
     * follows the row's current position.
     */
    final int position;
    ActionClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        try {
            // Done before the switch, so the receiver holds this adapter whichever action runs,
            // even if the action then throws.
            AppInstallingReceiver.setAppListAdapter(adapter);
            // Any action type without a case here does nothing beyond the registration above.
            switch (adapter.actionType) {
                case DELETE:
                    AppCleaner.uninstallApp(adapter.context, adapter.appList.get(position));
                    break;
                case TRANSFER:
                    AppCleaner.openAppSettings(adapter.context, adapter.appList.get(position).getResolveInfo().activityInfo.packageName);
                    Toast.makeText(adapter.context, "Click the button move", Toast.LENGTH_LONG).show();
                    break;
                case BACKUP:
                    // Папка, в которую будет производиться бекап apk
                    File backupFolder = new File(Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/clean/backup");
                    // Создаём папку, если её ещё нет
                    if (!backupFolder.exists()) {
                        backupFolder.mkdirs();
                    }
                    AppCleaner.backupApk(adapter.context,
                            adapter.appList.get(position), backupFolder);
                    break;
                }
        } catch (Exception e) {
            // A failed action is logged; the user gets no message.
            Log.e("ActionClickListener", Log.getStackTraceString(e));
        }
    }
}
