/*
 * Checks that formatSize moves to a larger unit only above 1024, so exactly 1024 bytes stays in
 * bytes, and 1536 is 1.5 KB.
 */
package com.elrorio.cleaner.e;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppCleanerTest {
    @Test
    public void formatSizeStepsUpOnlyPastOneUnit() {
        assertEquals("0.0 B", AppCleaner.formatSize(0));
        assertEquals("1,024.0 B", AppCleaner.formatSize(1024));
        assertEquals("1.5 KB", AppCleaner.formatSize(1536));
        assertEquals("5.0 GB", AppCleaner.formatSize(5L << 30));
    }
}
