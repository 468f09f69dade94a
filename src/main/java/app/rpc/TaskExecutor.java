package app.rpc;

import java.util.concurrent.Executor;

/** Runs a task's follow-up at once on the thread that finished the task. */
public final class TaskExecutor implements Executor {
    public static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
