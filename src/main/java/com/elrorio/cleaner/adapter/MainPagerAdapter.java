/*
 * Serves four fixed pages, pairing each index with a fragment and a title: 0 Delete, 1 Move
 * (TransferFragment), 2 Backup, 3 Install. getItem builds a new fragment through the matching
 * newInstance.
 */
package com.elrorio.cleaner.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrorio.cleaner.manager.BackupFragment;
import com.elrorio.cleaner.manager.DeleteFragment;
import com.elrorio.cleaner.manager.InstallFragment;
import com.elrorio.cleaner.manager.TransferFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    private static final String[] titles = {
            "Delete", "Move", "Backup", "Install"};
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        // Only positions 0 to 3 are handled; any other position returns null, and getCount of 4
        // keeps the pager from asking for one.
        switch (position) {
            case 0:
                fragment = DeleteFragment.newInstance();
                break;
            case 1:
                fragment = TransferFragment.newInstance();
                break;
            case 2:
                fragment = BackupFragment.newInstance();
                break;
            case 3:
                fragment = InstallFragment.newInstance();
                break;
        }
        return fragment;
    }
    @Override
    public final CharSequence getPageTitle(int position) {
        // Indexes the titles array directly, so a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException; the array order has to match the switch in getItem.
        return titles[position];
    }
    @Override
    public final int getCount() {
        // Has to equal titles.length and the number of cases in getItem.
        return 4;
    }
}
