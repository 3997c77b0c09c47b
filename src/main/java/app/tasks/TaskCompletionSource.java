/*
 * Producer side of one InternalTask: setResult or setException stores the outcome under the task's
 * lock and marks it complete.
 */
package app.tasks;

import app.taskimpl.InternalTask;

public final class TaskCompletionSource {
    public final InternalTask task = new InternalTask();

    public void setResult(final Object result) {
        final InternalTask task = this.task;
        synchronized (task.lock) {
            // The complete check lets completion happen once; a second call, even of the other
            // setter, is silently ignored, and callbacks run while the lock is still held.
            if (!task.complete) {
                task.complete = true;
                task.result = result;
                task.lock.notifyAll();
                task.notifyCallbacks();
            }
        }
    }

    public final void setException(final Exception exception) {
        final InternalTask task = this.task;
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.exception = exception;
                task.lock.notifyAll();
                task.notifyCallbacks();
            }
        }
    }
}
