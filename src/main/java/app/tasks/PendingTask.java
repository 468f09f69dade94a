package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** A task under the minified names of its follow-ups: g(...) continueWith, i(...) continueWithTask. */
public final class PendingTask {
    public final Task task;

    public PendingTask(Task task) {
        this.task = task;
    }

    public Task g(Executor executor, Continuation continuation) {
        return task.continueWith(executor, continuation);
    }

    public Task i(Executor executor, Continuation continuation) {
        return task.continueWithTask(executor, continuation);
    }
}
