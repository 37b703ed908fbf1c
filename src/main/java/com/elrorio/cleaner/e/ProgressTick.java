/*
 * One ProgressTimer animation step, run on the UI thread.
 */
package com.elrorio.cleaner.e;

final class ProgressTick implements Runnable {

    final ProgressTimer timer;

    ProgressTick(final ProgressTimer t) {
        this.timer = t;
    }

    @Override
    public final void run() {
        if (MemoryMonitor.nextTick() > 50) {
            this.timer.cancel();
        } else {
            // The percent is cast to int before multiplying: 75.9 becomes 75, and at step 10 the
            // bar shows 750 / 50 = 15.
            this.timer.progressBar.setProgress((int) this.timer.percent
                    * MemoryMonitor.tickCount / 50);
        }
    }
}
