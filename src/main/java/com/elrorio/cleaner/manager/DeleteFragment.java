/*
 * Shows the installed apps in a sortable list and, on the delete button, starts
 * AppCleaner.uninstallApp for each selected one. onCreateView builds the adapter and wires the
 * sort cards and the button to onClick, which therefore must not run before it. Before
 * uninstalling, the adapter is handed to AppInstallingReceiver through a static setter.
 * setUserVisibleHint drops entries whose packages are gone each time the tab becomes visible.
 */
package com.elrorio.cleaner.manager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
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
import com.elrorio.cleaner.receivers.AppInstallingReceiver;
import com.cleaner.supercleaner.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import java.util.List;

public final class DeleteFragment extends Fragment implements View.OnClickListener, ProgressListener
{

	private List<AppInfo> apps;

	private ListView appList;

	private CardView sortDateCard;
	private CardView sortSizeCard;
	private CardView sortNameCard;

	private AppListAdapter adapter;

	private TextView emptyText;
	
	public static DeleteFragment newInstance() 
	{
        DeleteFragment fragment = new DeleteFragment();
        return fragment;
    }

    /**
     * Empty public no-argument constructor, which the framework needs to re-create the fragment.
     */
    public DeleteFragment() {

    }

    @Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Nothing extra is saved; the list is rebuilt in onCreateView.
		super.onSaveInstanceState(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.manager_delete_layout, null);
		AdView adView = (AdView) view.findViewById(R.id.adView);
        adView.a(new c_2().a());
		emptyText = (TextView) view.findViewById(R.id.text_not_file);
		apps = AppCleaner.getInstalledApps();
		appList = (ListView) view.findViewById(R.id.list_app);
		if (apps != null && apps.size() > 0)
		{
			// The adapter gets a fresh result of getInstalledApps rather than the apps list, which
			// only gates adapter creation and the delete handler.
			adapter = new AppListAdapter(getActivity(), AppCleaner.getInstalledApps(),
					ActionType.DELETE, this);
			appList.setAdapter(adapter);
			emptyText.setVisibility(View.GONE);
			appList.setVisibility(View.VISIBLE);
		} else
		{
			emptyText.setVisibility(View.VISIBLE);
			appList.setVisibility(View.GONE);
		}

		Button btnDelete = (Button) view.findViewById(R.id.button_delete_app);
		GradientDrawable shapeDrawable = new GradientDrawable();
		shapeDrawable.setCornerRadius(10);
		// Rounded red button background with a 10 pixel radius.
		shapeDrawable.setColor(Color.parseColor("#e74c3c"));
		btnDelete.setBackgroundDrawable(shapeDrawable);
		btnDelete.setOnClickListener(this);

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
			// Walks backwards so removing index i leaves the indices still to check unchanged.
			// Example: [a, b, c] with b uninstalled keeps c, removes b, keeps a, giving [a, c].
			for (int i = adapter.getAppList().size() - 1; i >= 0; i--)
			{
				boolean isExistent = false;
				// The installed list is queried again for each entry; matching is by package name.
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
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.sort_data_date:
			// The chosen card is highlighted and the other two turn grey even when no adapter
			// exists.
			sortDateCard.setCardBackgroundColor(getResources().getColor(
					R.color.main_background_color));
			sortSizeCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			sortNameCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			// adapter is null when no apps were found at creation, and then nothing is sorted.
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
		case R.id.button_delete_app:
			// When apps is non-empty the adapter was created, so the short-circuit only touches
			// the adapter when it exists.
			if (apps.size() > 0 && adapter.getAppList().size() > 0)
			{
				// Set before any uninstall starts, so the receiver is given the current adapter
				// first.
				AppInstallingReceiver.setAppListAdapter(adapter);
				// Walks from last to first and starts one uninstall per selected entry; the list
				// itself is not changed in this loop.
				for (int i = adapter.getAppList().size() - 1; i >= 0; i--)
				{
					AppInfo app = adapter.getAppList().get(i);
					if (app.isSelected())
					{
						AppCleaner.uninstallApp(getActivity(), app);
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
