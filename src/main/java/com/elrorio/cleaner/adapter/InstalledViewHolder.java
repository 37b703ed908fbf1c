/*
 * Holds one row's views for InstalledAppAdapter, stored as the row's tag for reuse.
 */
package com.elrorio.cleaner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class InstalledViewHolder {
    TextView nameView;
    ImageView iconView;
    TextView dateView;
    TextView sizeView;
}
