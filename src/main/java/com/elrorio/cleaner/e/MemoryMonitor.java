/*
 * Reports device memory and CPU load. updateMemoryInfo takes free memory from ActivityManager and
 * the total from the first line of /proc/meminfo. It writes the used and total sizes and the used
 * percentage into the given views, then starts a ProgressTimer that animates the circular bar up
 * to that percentage. The static tickCount is the animation step counter shared with ProgressTimer
 * and ProgressTick. getCpuUsage samples /proc/stat twice to measure the busy share of CPU time.
 */
package com.elrorio.cleaner.e;

import android.app.ActivityManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.elrorio.cleaner.views.CircularProgressBar;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class MemoryMonitor {
    static int tickCount;

    /**
     * Returns the count before incrementing, so the first call of an animation returns 0.
     */
    static int nextTick() {
        return tickCount++;
    }

    /**
     * The most recently started animation timer, returned by getTimer.
     */
    private static CountDownTimer timer;

    public static void updateMemoryInfo(final Context context,
                                        final TextView percent, final TextView memory,
                                        final CircularProgressBar progressBar) {
        // Reset so the new animation starts from step zero.
        MemoryMonitor.tickCount = 0;
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        final long availableBytes = mi.availMem;

        try {
            double total;
            double avail = availableBytes;
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            try {
                String load = reader.readLine();
                load = load.trim();
                // Expects a line like "MemTotal:  3891234 kB": the text between the colon and
                // "kB", stripped of spaces, gives 3891234 kilobytes, which the next lines turn
                // into bytes.
                String toks = load.substring(load.indexOf(":") + 1,
                        load.lastIndexOf("kB")).replaceAll("\\s+", "");
                total = Double.parseDouble(toks);
                total = total * 1024;
                // The used percentage, e.g. 4 GB total with 1 GB free gives 75.
                final double percentUsed = 100 * (total - avail) / total;
                memory.setText(AppCleaner.formatSize((long) (total - avail))
                        + " / " + AppCleaner.formatSize((long) total));
                // The cast truncates, so 75.9 shows as 75%.
                percent.setText((long) percentUsed + "%");

                timer = new ProgressTimer(context, percentUsed, progressBar);
                timer.start();

            } catch (final IOException e) {
                Log.getStackTraceString(e);
            } finally {
                // A failure to close goes to the outer catch.
                reader.close();
            }
        } catch (final IOException ex) {
            Log.getStackTraceString(ex);
        }
    }

    /**
     * Returns a fraction from 0 to 1, not a percentage, and blocks the calling thread for about
     * 360 ms between the two readings.
     */
    public static float getCpuUsage() {
        float result = 0.0f;

        RandomAccessFile readerCur = null;
        try {
            readerCur = new RandomAccessFile("/proc/stat", "r");
            String load = readerCur.readLine();
            String[] stats = load.split(" +");

            // Fields 1..3 and 5..8 are busy jiffies and field 4 is idle; the split takes the
            // double space after "cpu" as one, so index i is field i.
            long totalJiffies = Long.parseLong(stats[1]) + Long.parseLong(stats[2]) + Long.parseLong(stats[3])
                    + Long.parseLong(stats[5]) + Long.parseLong(stats[6])
                    + Long.parseLong(stats[7]) + Long.parseLong(stats[8]);
            long lastTotal = totalJiffies;

            long lastIdle = Long.parseLong(stats[4]);
            try {
                Thread.sleep(360);
            } catch (Exception ce) {
            }
            readerCur.seek(0);
            load = readerCur.readLine();
            readerCur.close();
            stats = load.split(" +");
            totalJiffies = Long.parseLong(stats[1]) + Long.parseLong(stats[2])
                    + Long.parseLong(stats[3]) + Long.parseLong(stats[5])
                    + Long.parseLong(stats[6]) + Long.parseLong(stats[7])
                    + Long.parseLong(stats[8]);
            long idleTime = Long.parseLong(stats[4]) - lastIdle;
            long totalDur = totalJiffies - lastTotal;
            // Busy delta over busy plus idle delta: 30 busy and 90 idle jiffies give 0.25; with no
            // change in either it is 0/0, which gives NaN.
            result = (float) totalDur / (totalDur + idleTime);
        } catch (final IOException ex) {
            Log.getStackTraceString(ex);
        }

        return result;
    }

    public static CountDownTimer getTimer() {
        return timer;
    }
}
