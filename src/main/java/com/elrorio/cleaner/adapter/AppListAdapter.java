/*
 * Shows a list of apps, copying the given AppInfo list, sorting it by date and binding each row to
 * the app's name, icon, install date and sizes from its PackageStats. Row clicks go to
 * ActionClickListener and checkbox clicks to CheckBoxClickListener; both reach back into appList
 * by position. removeByPackage drops an app from both this list and AppCleaner's shared list, and
 * calls the ProgressListener once the list is empty.
 */
package com.elrorio.cleaner.adapter;

import android.content.Context;
import android.content.pm.PackageStats;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorio.cleaner.c.ProgressListener;
import com.elrorio.cleaner.d.AppInfo;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.e.AppComparator;
import com.elrorio.cleaner.enumerations.ActionType;
import com.elrorio.cleaner.enumerations.SortOrder;
import com.cleaner.supercleaner.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppListAdapter extends BaseAdapter {
    final Context context;
    List<AppInfo> appList;
    /**
     * Formats install dates as a four-digit year, month and day separated by dots.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private ProgressListener listener;
    /**
     * Package-private so ActionClickListener can read it; it picks the click action and which size
     * views a row shows.
     */
    ActionType actionType;
    public AppListAdapter(Context context, List<AppInfo> appList, ActionType actionType, ProgressListener listener) {
        this.context = context;
        // Builds its own list of new AppInfo objects made from the given ones, so adding to or
        // removing from this list leaves the caller's list as it was.
        this.appList = new ArrayList<>();
        for (AppInfo info : appList) {
            this.appList.add(new AppInfo(info));
        }
        // Runs before listener and actionType are set; sortBy uses neither of them.
        sortBy(SortOrder.DATE);
        this.listener = listener;
        this.actionType = actionType;
    }
    @Override
    public final boolean isEnabled(int position) {
        return true;
    }
    @Override
    public final int getCount() {
        return this.appList.size();
    }
    @Override
    public final Object getItem(int position) {
        return appList.get(position);
    }
    @Override
    public final long getItemId(int position) {
        return position;
    }
    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        if (appList.size() == 0) {
            ((View) view.getParent()).setVisibility(View.GONE);
            ((View) view.getParent().getParent()).findViewById(R.id.text_not_file).setVisibility(View.VISIBLE);
        }
        // A fresh holder is made on every call but kept only when a new row is inflated; a
        // recycled row brings its own holder from the tag.
        AppViewHolder holder = new AppViewHolder();
        if (view == null) {
            view = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_list_app, null);
            holder.nameView = ((TextView) view.findViewById(R.id.name_app));
            holder.dateView = ((TextView) view.findViewById(R.id.date_install_app));
            holder.totalSizeView = ((TextView) view.findViewById(R.id.total_size_app));
            holder.cacheSizeView = ((TextView) view.findViewById(R.id.total_size_app_cache));
            holder.dataSizeView = ((TextView) view.findViewById(R.id.total_size_data));
            holder.iconView = ((ImageView) view.findViewById(R.id.icon_app));
            view.setTag(holder);
        } else {
            holder = (AppViewHolder) view.getTag();
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_app);
        // A new listener on each bind makes a recycled checkbox act on this position, not the one
        // it was first bound to.
        checkBox.setOnClickListener(new CheckBoxClickListener(this,position));
        // setChecked does not fire an OnClickListener, so binding never toggles the selection.
        checkBox.setChecked(appList.get(position).isSelected());
        holder.nameView.setText(appList.get(position).getLabel());
        PackageStats stats = appList.get(position).getStats();
        // Internal plus external amounts; for example, a cache of 1,000 bytes and an external
        // cache of 500 give 1,500 on the cache line.
        long cacheTotalSize = stats.cacheSize + stats.externalCacheSize;
        long dataTotalSize = stats.dataSize + stats.externalDataSize;
        holder.cacheSizeView.setText("Cache size: " + AppCleaner.formatSize(cacheTotalSize));
        holder.dataSizeView.setText("Data size: " + AppCleaner.formatSize(dataTotalSize));
        holder.dateView.setText(dateFormat.format(appList.get(position).getInstallDate()));
        holder.dateView.setVisibility(View.VISIBLE);
        // Cache, data and code, each internal and external: with 1,500 cache, 2,000 data and
        // 10,000 code bytes it shows the formatted size of 13,500.
        holder.totalSizeView.setText(AppCleaner.formatSize(cacheTotalSize + dataTotalSize + stats.codeSize + stats.externalCodeSize));
        holder.iconView.setImageDrawable(appList.get(position).getIcon());
        // For DELETE, TRANSFER and BACKUP only the total is made visible; any other type shows the
        // cache and data lines and hides the total. The first branch never hides the cache and
        // data views, so their visibility there comes from the layout or an earlier bind of the
        // recycled row.
        if ((this.actionType == ActionType.DELETE) ||(this.actionType == ActionType.TRANSFER) || (this.actionType == ActionType.BACKUP)) {
            holder.totalSizeView.setVisibility(View.VISIBLE);
        } else  {
            holder.cacheSizeView.setVisibility(View.VISIBLE);
            holder.dataSizeView.setVisibility(View.VISIBLE);
            holder.totalSizeView.setVisibility(View.GONE);

        }
        // Same per-bind rule as the checkbox: the row listener carries this position.
        view.setOnClickListener(new ActionClickListener(this,position));
        return view;
    }
    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller show in the rows
     * after the next refresh.
     */
    public final List<AppInfo> getAppList() {
        return appList;
    }

    public final void sortBy(SortOrder sortOrder) {
        // Sorts a copy and then refills appList in place, so the list object stays the same one
        // getAppList handed out.
        List<AppInfo> sortedAppList = new ArrayList<>(this.appList);
        Collections.sort(sortedAppList, new AppComparator(sortOrder));
        appList.clear();
        appList.addAll(sortedAppList);
        notifyDataSetChanged();
    }

    public final void removeByPackage(String packageName) {
        // Walks backwards so removing index i leaves the indexes still to visit unchanged; every
        // entry with the package name goes, not just the first.
        for (int i = appList.size() - 1; i >= 0; i--) {
            if (appList.get(i).getPackageInfo().packageName.equals(packageName)){
            appList.remove(i);
            }
        }
        // Repeats the removal on AppCleaner.getApps(), reading it again at each step, so the
        // shared list loses the app too.
        for (int i = AppCleaner.getApps().size() - 1; i >= 0; i--) {
            if (AppCleaner.getApps().get(i).getPackageInfo().packageName.equals(packageName)){
                AppCleaner.getApps().remove(i);
            }
        }
        // With nothing left the listener's onProgress is called; the notifyDataSetChanged after
        // this branch runs in both cases.
        if (appList.size() == 0) {
            this.listener.onProgress();
        } else {
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }
}
