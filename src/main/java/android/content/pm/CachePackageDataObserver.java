package android.content.pm;

import com.elrorio.cleaner.e.AppPreferences;

/**
 * Told by the system when its cache trimming is over; marks the clearing as done.
 */
public class CachePackageDataObserver extends IPackageDataObserver.Stub {
    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        // Runs for any package and either outcome, since succeeded is not checked.
        AppPreferences.setClearingCache(false);
    }
}
