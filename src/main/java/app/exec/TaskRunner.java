package app.exec;

import java.util.concurrent.Executor;

/** Runs a task's follow-up at once on the thread that finished the task; kind names the caller. */
public final class TaskRunner implements Executor {
    public final int kind;

    public TaskRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
