/*
 * Five-second countdown that fires every 15 ms. Each tick posts a ProgressTick to the UI thread,
 * and on finish the bar is set to the final percentage and the shared step counter is reset.
 */
package com.elrorio.cleaner.e;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.elrorio.cleaner.views.CircularProgressBar;

final class ProgressTimer extends CountDownTimer {
    Context context;
    double percent;
    CircularProgressBar progressBar;

    ProgressTimer(final Context context, final double percent, final CircularProgressBar progressBar) {
        super(5000, 15);

        this.context = context;
        this.percent = percent;
        this.progressBar = progressBar;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public final void onTick(final long millisUntilFinished) {
        ((Activity) this.context).runOnUiThread(new ProgressTick(this));
    }

    @Override
    public final void onFinish() {
        progressBar.setProgress((int) this.percent);
        MemoryMonitor.tickCount = 0;
    }
}
