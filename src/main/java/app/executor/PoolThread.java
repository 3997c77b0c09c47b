package app.executor;

import android.os.Process;

import app.background.BackgroundTask;
import app.support.TaskQueue;

public final class PoolThread extends Thread {
    public final int mode; // 0: runs the given runnable at a lowered priority; 1: drains queued tasks

    public PoolThread(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }

    public PoolThread(String name) {
        super(name);
        this.mode = 1;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            // A positive value lowers scheduling priority below the default of 0, so mode-0
            // threads yield CPU to normal threads.
            Process.setThreadPriority(9);
            super.run();
        } else {
            while (true) {
                try {
                    while (true) {
                        BackgroundTask task;
                        synchronized (BackgroundTask.class) {
                            // Taking and comparing happen under the BackgroundTask.class lock, so
                            // no other holder of that lock can swap pendingTask in between.
                            task = TaskQueue.take();
                            // Taking the shared pending task clears it and ends this thread.
                            if (task == BackgroundTask.pendingTask) {
                                BackgroundTask.pendingTask = null;
                                return;
                            }
                        }
                        if (task != null) {
                            task.execute();
                        }
                    }
                } catch (InterruptedException e) {
                    // interrupted while waiting; keep looping
                }
            }
        }
    }
}
