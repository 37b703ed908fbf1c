/*
 * Toggles the selected flag of the app at a fixed position in AppListAdapter's list each time the
 * row's checkbox is clicked; getView sets that position when it binds the row.
 */
package com.elrorio.cleaner.adapter;

import android.view.View;

final class CheckBoxClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final int position;
    CheckBoxClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        adapter.appList.get(position).setSelected(!adapter.appList.get(position).isSelected());
    }
}
