package cydevo.intelligencemonitoring.szrobot.net.cydevo;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' part of the host: runs the main looper while the app's requests and timers go on.
 */
public class App {

    /** Runs the main looper for a tenth of a second of its clock, and lets the network threads work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pause();
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void until(BooleanSupplier condition) {
        until(condition, App::idle);
    }

    /** Like until, but runs only what is due now: the main looper's clock stands still. */
    public static void untilNow(BooleanSupplier condition) {
        until(condition, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        });
    }

    private static void until(BooleanSupplier condition, Runnable step) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step.run();
        }
    }
}
