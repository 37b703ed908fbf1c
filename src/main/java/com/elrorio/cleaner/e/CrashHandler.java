/*
 * Replaces the process's default uncaught-exception handler with one that passes each crash and
 * the stored context to a CrashReportTask on a new thread.
 */
package com.elrorio.cleaner.e;

import android.content.Context;

/**
 * Default uncaught exception handler; crashes are handled by a background task
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    Context context;

    public static void install(final Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
    }

    private CrashHandler(final Context context) {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        new Thread(new CrashReportTask(this, ex)).start();
    }
}
