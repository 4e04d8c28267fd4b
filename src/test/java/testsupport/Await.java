/*
 * Test helper that polls a condition while idling Robolectric's main looper, so results that work
 * on real threads posts to the main thread get delivered; until turns a boolean into value's
 * non-null test, and value fails after 15 s.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Runs the main looper until a condition holds (background AsyncTasks and servers run on real threads). */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        value(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** Runs the main looper until supplier gives a non-null value, and returns it. */
    public static <T> T value(Supplier<T> supplier) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs the tasks already posted to the main looper, so the supplier sees
            // their effects.
            shadowOf(Looper.getMainLooper()).idle();
            T value = supplier.get();
            if (value != null) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
