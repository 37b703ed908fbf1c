/*
 * Caches one row's text and image views so a recycled row skips findViewById; AppListAdapter keeps
 * it as the row's tag.
 */
package com.elrorio.cleaner.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
    TextView nameView;
    ImageView iconView;
    TextView dateView;
    TextView dataSizeView;
    TextView cacheSizeView;
    TextView totalSizeView;
}
