/*
 * Lists the apps that AppCleaner reports as movable, sortable by date, size or name. On the
 * transfer button it passes each selected app's package name to AppCleaner.openAppSettings.
 * onCreateView sets up every field and wires the cards and the button to onClick, which must not
 * run before it. Each time the tab becomes visible, setUserVisibleHint drops entries no longer
 * among the movable apps.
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
import android.widget.Toast;

import com.elrorio.cleaner.adapter.AppListAdapter;
import com.elrorio.cleaner.d.AppInfo;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.enumerations.ActionType;
import com.elrorio.cleaner.enumerations.SortOrder;
import com.elrorio.cleaner.c.ProgressListener;
import com.cleaner.supercleaner.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import java.util.List;

public final class TransferFragment extends Fragment implements View.OnClickListener, ProgressListener
{

	private List<AppInfo> apps;

	private ListView appList;

	private CardView sortDateCard;
	private CardView sortSizeCard;
	private CardView sortNameCard;

	private AppListAdapter adapter;

	private TextView emptyText;

	/**
	 * Empty public no-argument constructor, which the framework needs to re-create the fragment.
	 */
	public TransferFragment() {

	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Nothing extra is saved; the movable list is queried again in onCreateView.
		super.onSaveInstanceState(outState);
	}

	public static TransferFragment newInstance() 
	{
        TransferFragment fragment = new TransferFragment();
        return fragment;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.manager_transfer_layout, null);
		AdView adView = (AdView) view.findViewById(R.id.adView);
        adView.a(new c_2().a());
		emptyText = (TextView) view.findViewById(R.id.text_not_file);
		// apps holds the movable apps and only gates the adapter creation and the click handler,
		// so the empty text shows when none is movable. The adapter gets its own list.
		apps = AppCleaner.getMovableApps();
		appList = (ListView) view.findViewById(R.id.list_app);
		if (apps != null && apps.size() > 0)
		{
			adapter = new AppListAdapter(getActivity(), AppCleaner.getMovableApps(),
					ActionType.TRANSFER, this);
			appList.setAdapter(adapter);
			emptyText.setVisibility(View.GONE);
			appList.setVisibility(View.VISIBLE);
		} else
		{
			emptyText.setVisibility(View.VISIBLE);
			appList.setVisibility(View.GONE);
		}

		Button btnTransfer = (Button) view
				.findViewById(R.id.button_transfer_app);
		GradientDrawable shapeDrawable = new GradientDrawable();
		shapeDrawable.setCornerRadius(10);
		// Rounded orange button background with a 10 pixel radius.
		shapeDrawable.setColor(Color.parseColor("#f39c12"));
		btnTransfer.setBackgroundDrawable(shapeDrawable);
		btnTransfer.setOnClickListener(this);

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
		// Drop entries for apps that can no longer be moved
		if (isVisibleToUser && adapter != null)
		{
			// Walks backwards so each removal leaves the indices still to check unchanged.
			// Example: [a, b, c] where b is no longer movable keeps c, removes b, keeps a, leaving
			// [a, c].
			for (int i = adapter.getAppList().size() - 1; i >= 0; i--)
			{
				boolean isExistent = false;
				// The movable list is queried again for each entry; entries match on package name.
				for (AppInfo app: AppCleaner.getMovableApps()) {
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
			// The chosen card is highlighted and the others turn grey even when no adapter exists.
			sortDateCard.setCardBackgroundColor(getResources().getColor(
					R.color.main_background_color));
			sortSizeCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			sortNameCard.setCardBackgroundColor(Color.parseColor("#D8D8D8"));
			// adapter is null when there were no movable apps, and then nothing is sorted.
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
		case R.id.button_transfer_app:
			// A non-empty apps list means the adapter was created, so the short-circuit only
			// reaches the adapter when it exists.
			if (apps.size() > 0 && adapter.getAppList().size() > 0)
			{
				// The toast is shown once per click, before the loop, whenever the list has
				// entries, even if none is selected.
				Toast.makeText(getActivity(), "Click the button move",
						Toast.LENGTH_LONG).show();
				for (int i = adapter.getAppList().size() - 1; i >= 0; i--)
				{
					AppInfo app = adapter.getAppList().get(i);
					if (app.isSelected())
					{
						// The package name here comes from the entry's ResolveInfo activity, while
						// the pruning loop compares getPackageInfo names.
						AppCleaner.openAppSettings(getActivity(), app.getResolveInfo().activityInfo.packageName);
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
