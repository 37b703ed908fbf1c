/*
 * Orders AppInfo objects by the chosen SortOrder: SIZE puts the largest total size first, NAME
 * sorts labels in ascending order, and DATE puts the most recent install first.
 */
package com.elrorio.cleaner.e;

import java.util.Comparator;

import com.elrorio.cleaner.d.AppInfo;
import com.elrorio.cleaner.enumerations.SortOrder;

public final class AppComparator implements Comparator {
    private SortOrder sortOrder;

    @Override
    public final int compare(Object o1, Object o2) {
        int result = -1;
        AppInfo left = (AppInfo) o1;
        AppInfo right = (AppInfo) o2;

        switch (this.sortOrder) {
            case SIZE:
                result = Long.valueOf(AppCleaner.getTotalSize(right)).compareTo(
                        Long.valueOf(AppCleaner.getTotalSize(left)));
                break;
            case NAME:
                // Plain String order is case-sensitive, so a label "Zoo" sorts before "apple".
                result = left.getLabel().compareTo(right.getLabel());
                break;
            case DATE:
                result = right.getInstallDate().compareTo(
                        left.getInstallDate());
                break;
            default:
                break;
        }

        return result;
    }

    public AppComparator(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
}
