/*
 * Checks that starting the app from its manifest makes the running Application the singleton,
 * gives it a tracker and leaves the cache-clearing flag off.
 */
package com.elrorio.cleaner;

import com.elrorio.cleaner.e.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class CleanerApplicationTest extends AppTestBase {
    @Test
    public void manifestStartsApplicationWithTrackerAndPreferences() {
        assertSame(RuntimeEnvironment.getApplication(), CleanerApplication.getInstance());
        assertNotNull(CleanerApplication.getInstance().getTracker());
        assertFalse(AppPreferences.isClearingCache());
    }
}
