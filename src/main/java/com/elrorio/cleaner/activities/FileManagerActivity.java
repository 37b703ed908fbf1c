package com.elrorio.cleaner.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.elrorio.cleaner.adapter.MainPagerAdapter;
import com.cleaner.supercleaner.R;

/**
 * Apps manager: the Delete, Move, Backup and Install tabs in a pager whose strip shows their
 * titles.
 */
public class FileManagerActivity extends BaseActivtiy {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.pager; the tab fragments live in the support fragment
        // manager.
        setContentView(R.layout.activity_file_manager);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    }
}
