package com.elrorio.cleaner;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elrorio.cleaner.activities.MainActivity;
import com.cleaner.supercleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: Robolectric launches MainActivity, and this prints what the home screen shows.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws IOException {
        // Robolectric's device has no battery and no free memory of its own: it gets this
        // machine's free memory and a battery at 31.2 degrees.
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Needs Linux; without /proc/meminfo, readAllLines throws.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemAvailable:")) {
                // The line is in kB: stripping every non-digit and multiplying by 1024 gives
                // bytes, so 8000000 kB becomes 8192000000.
                memory.availMem = Long.parseLong(line.replaceAll("\\D", "")) * 1024;
            }
        }
        // Only availMem is set; the other MemoryInfo fields stay 0.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Temperature is in tenths of a degree, so 312 is 31.2; being sticky, it reaches receivers
        // registered later.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 312));

        // setup runs create, start, resume and visible, so the home screen is laid out before it
        // is read.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The storage ring animates for 750 ms, then the CPU gauge updates every second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Storage:     " + text(home, R.id.load_memory) + " (" + text(home, R.id.percent_load_memory) + ")");
        System.out.println("RAM:         " + text(home, R.id.load_ram) + " (" + text(home, R.id.percent_load_ram) + ")");
        System.out.println("CPU:         " + text(home, R.id.load_CPU));
        System.out.println("Temperature: " + text(home, R.id.temperature_cpu));
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
