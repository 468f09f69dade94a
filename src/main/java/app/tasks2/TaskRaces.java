/*
 * Links two tasks to one new CompletionTask. race builds a TaskCompletionSource from a fresh
 * CancellationTokenSource, plus an AtomicBoolean that starts false, and puts all three into one
 * b_2 callback. It attaches that callback to both inputs on directExecutor and returns a task from
 * the completion source.
 */
package app.tasks2;

import app.executors.TaskExecutor;
import app.tasks.CompletionTask;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRaces {
  public static final TaskExecutor directExecutor = new TaskExecutor(1);

  public static CompletionTask race(Task task, Task task2) {
    CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>(cancellationTokenSource.a);
    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    androidx.credentials.playservices.b_2 callback = new androidx.credentials.playservices.b_2(taskCompletionSource, atomicBoolean, cancellationTokenSource);
    TaskExecutor executor = directExecutor;
    // The same callback object is registered on both tasks, so the flag, token source and
    // completion source it holds are shared by both completions.
    task.i(executor, callback);
    task2.i(executor, callback);
    return taskCompletionSource.a;
  }
}
