/*
 * Shows ApkEntry items in the item_list_app layout with each entry's icon, name and file size; the
 * date view is looked up but not set here. Checkbox clicks toggle the entry's selection and row
 * clicks start installing the APK, both through listeners that hold the entry itself rather than a
 * position. getApps also registers this adapter with AppInstallingReceiver, and removeByPackage
 * drops the entries for a package, calling the ProgressListener once none remain.
 */
package com.elrorio.cleaner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorio.cleaner.c.ProgressListener;
import com.elrorio.cleaner.d.ApkEntry;
import com.elrorio.cleaner.e.AppCleaner;
import com.elrorio.cleaner.receivers.AppInstallingReceiver;
import com.cleaner.supercleaner.R;

import java.util.ArrayList;
import java.util.List;

public final class InstalledAppAdapter extends BaseAdapter {
    final Context context;
    private List<ApkEntry> apps;
    private ProgressListener listener;

    public InstalledAppAdapter(Context context, List<ApkEntry> apps, ProgressListener listener) {
        this.context = context;
        // Copies the incoming list, so removals here leave the caller's list untouched; the
        // ApkEntry objects themselves are shared by both lists.
        this.apps = new ArrayList<>(apps);
        this.listener = listener;
    }
    @Override
    public final boolean isEnabled(int position) {
        return true;
    }
    @Override
    public final int getCount() {
        return apps.size();
    }
    @Override
    public final Object getItem(int position) {
        return apps.get(position);
    }
    @Override
    public final long getItemId(int position) {
        return position;
    }
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        InstalledViewHolder vh;
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_list_app, null);
            vh = new InstalledViewHolder();
            vh.nameView = ((TextView) view.findViewById(R.id.name_app));
            vh.dateView = ((TextView) view.findViewById(R.id.date_install_app));
            vh.sizeView = ((TextView) view.findViewById(R.id.total_size_app));
            vh.iconView = ((ImageView) view.findViewById(R.id.icon_app));
            view.setTag(vh);
        } else {
            vh = (InstalledViewHolder) view.getTag();
        }
        // Fetched once and handed to both listeners, so they act on this object even if positions
        // later shift.
        ApkEntry inf = apps.get(position);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_app);
        checkBox.setOnClickListener(new InstalledCheckBoxListener(this, inf));
        checkBox.setChecked(inf.isSelected());
        vh.iconView.setImageDrawable(inf.getIcon());
        vh.nameView.setText(inf.getName());
        vh.nameView.setVisibility(View.VISIBLE);
        // Size is the APK file's length in bytes; File.length gives 0 when the file no longer
        // exists.
        vh.sizeView.setText(AppCleaner.formatSize(inf.getFile().length()));
        vh.sizeView.setVisibility(View.VISIBLE);
        view.setOnClickListener(new InstalledItemClickListener(this, inf));
        return view;
    }
    public final List<ApkEntry> getApps() {
        // Reading the list has a side effect: the receiver is pointed at this adapter.
        AppInstallingReceiver.setInstalledAppAdapter(this);
        return this.apps;
    }


    public final void removeByPackage(String packageName) {
        // Entries are matched by their package name. The loop runs backwards so that removals do
        // not skip items.
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (apps.get(i).getPackageName().equals(packageName)) {
                apps.remove(i);
            }
        }
        // An empty list calls onProgress and skips notifyDataSetChanged; otherwise only the
        // refresh runs.
        if (apps.size() == 0) {
            this.listener.onProgress();
        } else {
            notifyDataSetChanged();
        }
    }
}
