/*
 * Shows the installed apps in a sortable list and, on the backup button, hands every selected one
 * to AppCleaner.backupApk together with a backup folder on external storage. onCreateView fills
 * every field and wires the three sort cards and the button to onClick, so onClick must not run
 * before it. setUserVisibleHint prunes the list each time the tab becomes visible. onProgress is
 * the ProgressListener callback handed to the adapter, and it swaps the list for the empty text.
 */
package com.elrorio.cleaner.manager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elrorio.cleaner.adapter.AppListAdapter;
import com.elrorio.cleaner.d.AppInfo;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.enumerations.ActionType;
import com.elrorio.cleaner.enumerations.SortOrder;
import com.elrorio.cleaner.c.ProgressListener;
import com.cleaner.supercleaner.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import java.io.File;
import java.util.List;

/**
 * Tab that lists installed apps and copies the selected ones into a backup folder on external
 * storage. adapter stays null when the installed list is null or empty, so the sort handlers skip
 * sorting and the backup handler relies on that list being non-empty.
 */
public final class BackupFragment extends Fragment implements View.OnClickListener, ProgressListener
{

	private List<AppInfo> apps;

	private ListView appList;

	private CardView sortDateCard;
	private CardView sortSizeCard;
	private CardView sortNameCard;

	private TextView emptyText;

	private AppListAdapter adapter;
	
	public static BackupFragment newInstance() 
	{
        BackupFragment fragment = new BackupFragment();
        return fragment;
    }

    /**
     * Empty public no-argument constructor, which the framework needs to re-create the fragment;
     * newInstance adds nothing beyond it.
     */
    public BackupFragment() {

    }

    @Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Nothing extra is saved, so the app list is rebuilt from AppCleaner on each onCreateView.
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.manager_backup_layout, null);
		AdView adView = (AdView) view.findViewById(R.id.adView);
        adView.a(new c_2().a());
		emptyText = (TextView) view.findViewById(R.id.text_not_file);
		apps = AppCleaner.getInstalledApps();
		appList = (ListView) view.findViewById(R.id.list_app);
		if (apps != null && apps.size() > 0)
		{
			// The adapter works on this same apps list, with BACKUP as its action type and this
			// fragment as its ProgressListener.
			adapter = new AppListAdapter(getActivity(), apps,
					ActionType.BACKUP, this);
			appList.setAdapter(adapter);
			emptyText.setVisibility(View.GONE);
			appList.setVisibility(View.VISIBLE);
		} else
		{
			emptyText.setVisibility(View.VISIBLE);
			appList.setVisibility(View.GONE);
		}

		Button btnBackup = (Button) view.findViewById(R.id.button_backup_app);
		GradientDrawable shapeDrawable = new GradientDrawable();
		// Rounded blue button background; GradientDrawable takes the radius of 10 in pixels.
		shapeDrawable.setCornerRadius(10);
		shapeDrawable.setColor(Color.parseColor("#3498db"));
		btnBackup.setBackgroundDrawable(shapeDrawable);
		
		btnBackup.setOnClickListener(this);

		sortDateCard = (CardView) view.findViewById(R.id.sort_data_date);
		sortDateCard.setOnClickListener(this);
		sortSizeCard = (CardView) view.findViewById(R.id.sort_data_size);
		sortSizeCard.setOnClickListener(this);
		sortNameCard = (CardView) view.findViewById(R.id.sort_name);
		sortNameCard.setOnClickListener(this);

		return view;

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// Drop entries for apps that are no longer installed
		if (isVisibleToUser && adapter != null)
		{
			// Walks from the end so that removing index i never shifts an entry still to be
			// checked. Example: list [a, b, c] with only a and c installed keeps c, removes b,
			// keeps a, leaving [a, c].
			for (int i = adapter.getAppList().size() - 1; i >= 0; i--)
			{
				boolean isExistent = false;
				// The installed list is fetched again for every entry, and entries match on
				// package name only.
				for (AppInfo app: AppCleaner.getInstalledApps()) {
					if (adapter.getAppList().get(i).getPackageInfo().packageName.equals(app.getPackageInfo().packageName)) {
						isExistent = true; 
						break;
					}
				} 
				if (!isExistent) {
					adapter.getAppList().remove(i); 
				}
			}
			// Refreshes the ListView once, after all removals.
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.sort_data_date:
			// The chosen card gets the main background colour and the other two turn grey, even
			// when there is no adapter to sort.
			sortDateCard.setCardBackgroundColor(getResources().getColor(
					R.color.main_background_color));
			sortSizeCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			sortNameCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			// adapter is null when onCreateView found no installed apps, and then nothing is sorted.
			if (adapter != null)
			{
				adapter.sortBy(SortOrder.DATE);
			}
			break;
		case R.id.sort_data_size:
			sortDateCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			sortSizeCard.setCardBackgroundColor(getResources().getColor(
					R.color.main_background_color));
			sortNameCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			if (adapter != null)
			{
				adapter.sortBy(SortOrder.SIZE);
			}
			break;
		case R.id.sort_name:
			sortDateCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			sortSizeCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			sortNameCard.setCardBackgroundColor(getResources().getColor(
					R.color.main_background_color));
			if (adapter != null)
			{
				adapter.sortBy(SortOrder.NAME);
			}
			break;
		case R.id.button_backup_app:
			// A non-empty apps list means onCreateView created the adapter, so the short-circuit
			// reaches adapter.getAppList() only when the adapter exists.
			if (apps.size() > 0 && adapter.getAppList().size() > 0)
			{
				// Target folder is clean/backup under the external storage root.
				File f = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/clean/backup");
				// mkdirs also creates the missing parent "clean" folder. Its result is not
				// checked, so a failed creation surfaces only in backupApk.
				if (!f.exists())
				{
					f.mkdirs();
				}
				// A failing app is logged and the selected apps after it are still backed up.
				for (AppInfo app : adapter.getAppList())
				{
					// Only entries flagged as selected in the adapter are backed up.
					if (app.isSelected())
					{
						try
						{
							AppCleaner.backupApk(getActivity(), app, f);
						} catch (Exception e)
						{
							Log.e("BackupFragment", Log.getStackTraceString(e));
						}
					}
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onProgress() {
		// Hides the list and shows the empty text in its place.
		appList.setVisibility(View.GONE);
		emptyText.setVisibility(View.VISIBLE);
	}
	
}
