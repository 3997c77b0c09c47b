/*
 * Static helpers over Task: call submits a Callable through TaskExecutors.INSTANCE.mainHandler,
 * and both await overloads block a background thread on the latch of one AwaitListener registered
 * for success and failure, then read the outcome with MiscUtils.getTaskResult.
 */
package app.tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import logging.AwaitListener;
import util2.MiscUtils;

public abstract class Tasks {

    public static <TResult> Task call(Callable<TResult> callable) {
        return MiscUtils.submitTask(TaskExecutors.INSTANCE.mainHandler, callable);
    }

    /**
     * This breaks the code to be used in UI context
     */
    public static Object await(final Task task) {
        try {
            // Checked first, so a main-thread call fails even for an already complete task; the
            // catch below rethrows this exception unchanged.
            if (Looper.myLooper() == Looper.getMainLooper())
                throw new IllegalStateException("await must not be called on the UI thread");
            if (!task.isComplete()) {
                final AwaitListener l = new AwaitListener(14);
                task.addOnSuccessListener(l);
                task.addOnFailureListener(l);
                ((CountDownLatch) l.latch).await();
            }
            return MiscUtils.getTaskResult(task);
        } catch (Throwable thrown) {
            // Every throwable, InterruptedException from the latch included, leaves unwrapped and
            // undeclared; the outer throw is never reached and only ends the branch without a
            // return.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This breaks the code to be used in UI context
     */
    public static Object await(final Task task, final long timeout, final TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new IllegalStateException("await must not be called on the UI thread");
        if (!task.isComplete()) {
            final AwaitListener l = new AwaitListener(14);
            task.addOnSuccessListener(l);
            task.addOnFailureListener(l);
            // The timed await returns false when the timeout passes with the latch still open; a
            // task finished in time falls through to reading the result.
            if (!((CountDownLatch) l.latch).await(timeout, unit))
                throw new TimeoutException("Timed out waiting for Task");
        }
        return MiscUtils.getTaskResult(task);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
