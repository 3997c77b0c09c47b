/*
 * Wraps a delegate ThreadFactory so that each created thread runs the task inside a j_2 built from
 * this factory and the runnable. Each thread is also named from a fixed prefix, the given name and
 * a counter owned by this factory.
 */
package app.executor;

import com.bumptech.glide.load.engine.a_2;
import com.bumptech.glide.load.engine.executor.GlideExecutor$UncaughtThrowableStrategy;
import com.google.android.play.core.splitcompat.j_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link ThreadFactory} that assigns sequential, incremental names to all created threads.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String name;
    public final GlideExecutor$UncaughtThrowableStrategy strategy;
    public final boolean daemon;
    /**
     * Starts at 0, and getAndIncrement is atomic, so threads created concurrently still get
     * distinct numbers.
     */
    public final AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory(a_2 threadFactory,
                              String name,
                              boolean daemon
    ) {
        // The strategy is always L, because no constructor argument sets it.
        this.strategy = GlideExecutor$UncaughtThrowableStrategy.L;
        this.delegate = threadFactory;
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        j_2 wrapped = new j_2(this, runnable, 15);

        Thread result = delegate.newThread(wrapped);
        // Example: with name "source" the threads are named glide-source-thread-0, then
        // glide-source-thread-1, and so on.
        result.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
        return result;
    }
}
