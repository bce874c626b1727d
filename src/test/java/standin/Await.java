package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The tests' one wait: lets the app's requests and background work go on and their answers reach
 * the main thread, whose clock goes on as the time passes, until what the test needs has come.
 */
public final class Await {

    private Await() {
    }

    /** Waits up to a minute for done; fails naming what did not come. */
    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofMinutes(1).toNanos();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError(what + " did not come within a minute");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For an answer that shows as nothing: counts from now on the app's tasks on RxJava's io
     * threads, where its requests run and hand their answers to the main thread; true once some
     * have run and none is left. RxJavaPlugins.reset() ends the count.
     */
    public static BooleanSupplier ioTasksEnded() {
        AtomicInteger started = new AtomicInteger();
        AtomicInteger running = new AtomicInteger();
        ExecutorService threads = Executors.newCachedThreadPool();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> {
            started.incrementAndGet();
            running.incrementAndGet();
            threads.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        }));
        return () -> started.get() > 0 && running.get() == 0;
    }
}
