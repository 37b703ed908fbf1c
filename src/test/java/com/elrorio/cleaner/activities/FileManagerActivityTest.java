/*
 * Installs four launcher apps with different install times, code sizes and install locations. It
 * opens the apps manager from the home screen and drives its Delete, Move, Backup and Install
 * tabs. Rows are read by laying out each tab's list at a fixed size, and started activities are
 * drained from the activity's shadow. Package broadcasts are handed straight to the manifest's
 * receivers, which is how AppInstallingReceiver's list updates get tested.
 */
package com.elrorio.cleaner.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrorio.cleaner.AppTestBase;
import com.elrorio.cleaner.e.AppCleaner;
import com.cleaner.supercleaner.R;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class FileManagerActivityTest extends AppTestBase {
    private FileManagerActivity manager;
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, PackageInfo> apps = new HashMap<String, PackageInfo>();

    @Before
    public void installApps() {
        // Install times 1000, 3000, 2000, 4000 and code sizes 2000, 1000, 3000, 4000 give each
        // sort key a distinct order.
        apps.put("alpha", addApp("com.example.alpha", "Alpha", 1000, stats("com.example.alpha", 2000, 0)));
        apps.put("beta", addApp("com.example.beta", "Beta", 3000, stats("com.example.beta", 1000, 0)));
        apps.put("gamma", addApp("com.example.gamma", "Gamma", 2000, stats("com.example.gamma", 3000, 0)));
        apps.put("delta", addApp("com.example.delta", "Delta", 4000, stats("com.example.delta", 4000, 0)));
        // Alpha prefers external storage and Gamma is auto; Beta keeps PackageInfo's default and
        // Delta is unspecified, and the Move tab is expected to list only the first two.
        apps.get("alpha").installLocation = PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL;
        apps.get("gamma").installLocation = PackageInfo.INSTALL_LOCATION_AUTO;
        apps.get("delta").installLocation = PackageInfo.INSTALL_LOCATION_UNSPECIFIED;
    }

    private void openManager() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.button_manager_file).performClick();
        idle();
        // The manager is built from the intent that the home button started.
        manager = Robolectric.buildActivity(FileManagerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private View tab(int position) {
        ((ViewPager) manager.findViewById(R.id.pager)).setCurrentItem(position);
        idle();
        // The tab's fragment is looked up by the pager tag built from the pager id and the
        // position; the idle before it lets the page switch finish.
        return manager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    private static ListView list(View tab) {
        ListView list = (ListView) tab.findViewById(R.id.list_app);
        // A ListView makes its child rows only during layout, so measuring and laying it out at
        // 480 by 800 creates the rows that getChildAt returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> labels(View tab) {
        ListView list = list(tab);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.name_app)).getText().toString());
        }
        return labels;
    }

    private static View row(View tab, String label) {
        // A missing label gives index -1, and getChildAt(-1) returns null.
        return list(tab).getChildAt(labels(tab).indexOf(label));
    }

    /** The activities started, the latest first. */
    private List<String> startedIntents() {
        List<String> started = new ArrayList<String>();
        // Each call removes one intent, so the loop empties the queue; action and data are joined
        // into one string for easy comparison.
        for (Intent intent; (intent = shadowOf(manager).getNextStartedActivity()) != null; ) {
            started.add(intent.getAction() + " " + intent.getDataString());
        }
        return started;
    }

    /**
     * Hands a package broadcast to the receivers that the manifest declares for it, as the system
     * does (Robolectric resolves them but does not deliver to them).
     */
    private void broadcast(String action, String packageName) throws Exception {
        // The package travels as a package: URI, which AppInstallingReceiver reads back as the
        // scheme-specific part.
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(context, intent);
        }
    }

    @Test
    public void deleteTabUninstallsCheckedAndTappedAppsAndDropsRemovedOnes() throws Exception {
        openManager();
        ViewPager pager = (ViewPager) manager.findViewById(R.id.pager);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("Delete", "Move", "Backup", "Install"), titles);
        View delete = tab(0);
        // Date order puts the latest install first: Beta 3000, Gamma 2000, Alpha 1000; Delta is
        // expected on no Delete row.
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), labels(delete));
        View alpha = row(delete, "Alpha");
        // An install time of 1000 ms falls on the first day of the epoch, shown as year.month.day.
        assertEquals("1970.01.01", ((TextView) alpha.findViewById(R.id.date_install_app)).getText().toString());
        // 2000 bytes is about 1.95 KB, shown with one decimal as "2.0 KB".
        assertEquals("2.0 KB", ((TextView) alpha.findViewById(R.id.total_size_app)).getText().toString());

        alpha.findViewById(R.id.check_app).performClick();
        row(delete, "Gamma").findViewById(R.id.check_app).performClick();
        delete.findViewById(R.id.button_delete_app).performClick();
        row(delete, "Beta").performClick();
        // Newest first, so the button started Alpha, then Gamma, in the order they were checked,
        // and the later tap started Beta.
        assertEquals(Arrays.asList(
                Intent.ACTION_UNINSTALL_PACKAGE + " package:com.example.beta",
                Intent.ACTION_UNINSTALL_PACKAGE + " package:com.example.gamma",
                Intent.ACTION_UNINSTALL_PACKAGE + " package:com.example.alpha"), startedIntents());

        // Each removal broadcast drops that app from the Delete list through the receiver.
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.beta");
        assertEquals(Arrays.asList("Gamma", "Alpha"), labels(delete));
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.gamma");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.alpha");
        // Once the last app is gone, the list is hidden and the empty text shows.
        assertEquals(View.VISIBLE, delete.findViewById(R.id.text_not_file).getVisibility());
        assertEquals(View.GONE, delete.findViewById(R.id.list_app).getVisibility());
    }

    @Test
    public void sortCardsOrderByDateSizeAndName() {
        openManager();
        View delete = tab(0);
        delete.findViewById(R.id.sort_data_size).performClick();
        // Size order is largest first among the listed apps: Gamma 3000, Alpha 2000, Beta 1000.
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), labels(delete));
        delete.findViewById(R.id.sort_name).performClick();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), labels(delete));
        delete.findViewById(R.id.sort_data_date).performClick();
        // Date order comes back to latest install first.
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), labels(delete));
    }

    @Test
    public void moveTabOpensSettingsOfCheckedAndTappedMovableApps() {
        openManager();
        View move = tab(1);
        // Only Gamma and Alpha are movable, in date order.
        assertEquals(Arrays.asList("Gamma", "Alpha"), labels(move));

        row(move, "Gamma").findViewById(R.id.check_app).performClick();
        move.findViewById(R.id.button_transfer_app).performClick();
        // The button opens Gamma's settings with this toast; the tap on Alpha shows a second one,
        // so two in all.
        assertEquals("Click the button move", ShadowToast.getTextOfLatestToast());
        row(move, "Alpha").performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.example.alpha",
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:com.example.gamma"), startedIntents());
    }

    @Test
    public void backupTabCopiesCheckedAndTappedApksPastOneThatFails() throws Exception {
        for (String name : Arrays.asList("alpha", "beta", "gamma")) {
            // Each app's publicSourceDir points to a small file whose text names the app, so the
            // copy's contents can be checked.
            File apk = new File(context.getFilesDir(), name + ".apk");
            FileUtils.writeStringToFile(apk, name + " code", UTF_8);
            apps.get(name).applicationInfo.publicSourceDir = apk.getPath();
        }
        // The slash leads to a folder that the backup doesn't have, so Gamma's copy fails.
        apps.get("gamma").applicationInfo.nonLocalizedLabel = "Gamma/Tools";
        openManager();
        View backup = tab(2);
        // Gamma's row now carries the label with the slash.
        row(backup, "Gamma/Tools").findViewById(R.id.check_app).performClick();
        row(backup, "Alpha").findViewById(R.id.check_app).performClick();
        backup.findViewById(R.id.button_backup_app).performClick();
        // Gamma's failed copy is logged once under the fragment's tag, and Alpha's copy still goes
        // ahead.
        assertEquals(1, ShadowLog.getLogsForTag("BackupFragment").size());
        row(backup, "Beta").performClick();

        // Backups are expected in clean/backup on external storage, named after the label with
        // .apk added.
        File folder = new File(Environment.getExternalStorageDirectory(), "clean/backup");
        assertEquals("alpha code", FileUtils.readFileToString(new File(folder, "Alpha.apk"), UTF_8));
        assertEquals("beta code", FileUtils.readFileToString(new File(folder, "Beta.apk"), UTF_8));
        // No Gamma folder exists, so Gamma's copy had nowhere to go.
        assertFalse(new File(folder, "Gamma").exists());
        assertEquals("Backup was made successfully", ShadowToast.getTextOfLatestToast());
    }

    /** An APK that aapt builds from a manifest alone. */
    private File apk(File folder, String packageName, String label) throws Exception {
        // The manifest file is rewritten on each call, and aapt packages it against the framework
        // resources; a non-zero exit fails the test. This needs aapt and that framework APK on the
        // machine.
        File manifest = new File(context.getFilesDir(), "AndroidManifest.xml");
        FileUtils.writeStringToFile(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + packageName + "\"><application android:label=\"" + label + "\"/></manifest>", UTF_8);
        File apk = new File(folder, packageName + ".apk");
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start().waitFor());
        return apk;
    }

    @Test
    public void installTabOffersApksOfAppsNotInstalled() throws Exception {
        // The Install tab is expected to find APKs in this folder under /mnt, which is deleted
        // after the test.
        File folder = mntDir("apk_test");
        File newApp = apk(folder, "com.example.newapp", "New App");
        // Alpha is already installed, so its APK is left out and only New App is offered.
        apk(folder, "com.example.alpha", "Alpha");
        openManager();
        View install = tab(3);
        assertEquals(Arrays.asList("New App"), labels(install));
        // The size shown is the APK file's length, formatted like the other sizes.
        assertEquals(AppCleaner.formatSize(newApp.length()),
                ((TextView) row(install, "New App").findViewById(R.id.total_size_app)).getText().toString());

        row(install, "New App").findViewById(R.id.check_app).performClick();
        install.findViewById(R.id.button_install_app).performClick();
        row(install, "New App").performClick();
        // The button for the checked row and the tap each start a package-installer view of the
        // same file.
        for (int i = 0; i < 2; i++) {
            Intent intent = shadowOf(manager).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.fromFile(newApp), intent.getData());
            assertEquals("application/vnd.android.package-archive", intent.getType());
        }

        // Installing New App takes it off the Install list, which leaves the list empty.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.newapp");
        assertEquals(View.VISIBLE, install.findViewById(R.id.text_not_file).getVisibility());
        assertEquals(View.GONE, install.findViewById(R.id.list_app).getVisibility());
    }

    @Test
    public void tabsWithNothingToListShowTheirTextAndSortCardsDoNothing() {
        // With all four packages removed, no tab has anything to list.
        for (String name : apps.keySet()) {
            shadowOf(context.getPackageManager()).removePackage("com.example." + name);
        }
        openManager();
        for (int position = 0; position < 4; position++) {
            View tab = tab(position);
            assertEquals(View.VISIBLE, tab.findViewById(R.id.text_not_file).getVisibility());
            assertEquals(View.GONE, tab.findViewById(R.id.list_app).getVisibility());
            // The Install tab at position 3 has no sort cards; on the others, each card is tapped
            // on an empty list, and the test passes as long as nothing throws.
            if (position < 3) {
                for (int card : new int[] {R.id.sort_data_date, R.id.sort_data_size, R.id.sort_name}) {
                    tab.findViewById(card).performClick();
                }
            }
        }
    }
}
