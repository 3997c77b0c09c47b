/*
 * Single shared holder, INSTANCE, of a background thread pool sized from ExecutorConfig plus two
 * f_2 values; Tasks.call submits through mainHandler.
 */
package app.tasks;

import app.taskimpl.ExecutorConfig;

import com.google.android.play.core.tasks.f_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ThreadPoolExecutor executor;
    public final f_2 mainHandler;
    public final f_2 mainExecutor;

    public TaskExecutors() {
        final ExecutorConfig config = ExecutorConfig.INSTANCE;
        // With an unbounded queue the pool never grows past core size, since ThreadPoolExecutor
        // adds threads beyond core only when the queue rejects work.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                ExecutorConfig.CORE_POOL_SIZE, ExecutorConfig.MAX_POOL_SIZE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Lets even core threads exit after one idle second, so an unused pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
        this.executor = executor;
        mainHandler = new f_2(3);
        mainExecutor = config.executor;
    }
}
