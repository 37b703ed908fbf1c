/*
 * Declares a single no-argument callback, onProgress, for progress notifications.
 */
package com.elrorio.cleaner.c;

public interface ProgressListener {
    public void onProgress();
}
