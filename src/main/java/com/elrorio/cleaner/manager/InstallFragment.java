/*
 * Finds APK files under /mnt whose packages are not installed, lists them, and on the install
 * button starts AppCleaner.installApk for each selected entry. The scan runs inside onCreateView
 * each time the view is created, and adapter stays null when it finds nothing. Before installing,
 * the adapter is handed to AppInstallingReceiver through a static setter.
 */
package com.elrorio.cleaner.manager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elrorio.cleaner.adapter.InstalledAppAdapter;
import com.elrorio.cleaner.d.ApkEntry;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.c.ProgressListener;
import com.elrorio.cleaner.receivers.AppInstallingReceiver;
import com.cleaner.supercleaner.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.RegexFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class InstallFragment extends Fragment implements View.OnClickListener, ProgressListener
{

	private List<ApkEntry> apkFiles;

	private InstalledAppAdapter adapter;

	private ListView apkList;
	private TextView emptyText;

	public InstallFragment() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	public static InstallFragment newInstance() 
	{
        InstallFragment fragment = new InstallFragment();
        return fragment;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.manager_install_layout, null);
		AdView adView = (AdView) view.findViewById(R.id.adView);
        adView.a(new c_2().a());
		emptyText = (TextView) view.findViewById(R.id.text_not_file);

		// Rebuilt from scratch on every onCreateView, so no entries carry over.
		apkFiles = new ArrayList<ApkEntry>();

		// Collect APK files under /mnt whose packages are not installed yet
		for (File file : FileUtils.listFiles(
				new File("/mnt"), new RegexFileFilter(".*\\.apk$"), TrueFileFilter.INSTANCE))
		{
			// TrueFileFilter makes listFiles descend into every subdirectory, and the regex keeps
			// only names ending in .apk. getPackageArchiveInfo returns null for a file it cannot
			// parse, and that file is skipped.
			PackageInfo info = getActivity().getPackageManager()
					.getPackageArchiveInfo(file.getPath(), PackageManager.GET_ACTIVITIES);
			if (info != null)
			{
				// Packages that are already installed are left out.
				if (!AppCleaner.isPackageInstalled(getActivity(), info.packageName))
				{
					ApplicationInfo appInfo = AppCleaner.getArchiveInfo(getActivity(),
							file.getPath());
					// Each entry keeps the file, its icon, its label as a String and its package
					// name.
					apkFiles.add(new ApkEntry(file, appInfo.loadIcon(getActivity().getPackageManager()), appInfo
							.loadLabel(getActivity().getPackageManager())
							.toString(), appInfo.packageName));
				}
			}

		}
		apkList = (ListView) view.findViewById(R.id.list_app);
		// With no entries the adapter stays null, which onClick checks before installing.
		if (apkFiles != null && apkFiles.size() > 0)
		{
			adapter = new InstalledAppAdapter(getActivity(), apkFiles, this);
			apkList.setAdapter(adapter);
			apkList.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);

		} else
		{
			apkList.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}

		Button btnInstall = (Button) view.findViewById(R.id.button_install_app);
		GradientDrawable shapeDrawable = new GradientDrawable();
		shapeDrawable.setCornerRadius(10);
		// Rounded green button background with a 10 pixel radius.
		shapeDrawable.setColor(Color.parseColor("#2ecc71"));
		btnInstall.setBackgroundDrawable(shapeDrawable);
		btnInstall.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.button_install_app:
			// Needs an adapter, so nothing happens when the scan found no APK.
			if (adapter != null && adapter.getApps().size() > 0)
			{
				AppInstallingReceiver.setInstalledAppAdapter(adapter);
				// Walks from last to first and starts one install per selected entry.
				for (int i = adapter.getApps().size() - 1; i >= 0; i--)
				{
					if (adapter.getApps().get(i).isSelected())
					{
						AppCleaner.installApk(getActivity(), adapter.getApps().get(i));
					}
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onProgress() {
		// Hides the list and shows the empty text in its place.
		apkList.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
	}
}
