/*
 * Runs the owning task's background work at a lowered thread priority, records cancellation on
 * failure, and always posts a result.
 */
package unnamed;

import android.os.Binder;

class ProcessPriorityCallable extends BackgroundTask.WorkerCallable {
    final BackgroundTask owner;

    ProcessPriorityCallable(BackgroundTask task) {
        this.owner = task;
    }

    @Override
    public Object call() {
        this.owner.taskInvoked.set(true);
        Object result = null;
        try {
            // background thread priority
            android.os.Process.setThreadPriority(10);
            result = this.owner.doInBackground(this.params);
            Binder.flushPendingCommands();
        } catch (Throwable th) {
            // Marks the task cancelled and rethrows, but the finally block still posts the result,
            // which is null in this case.
            this.owner.cancelled.set(true);
            throw th;
        } finally {
            this.owner.postResult(result);
        }
        return result;
    }
}
