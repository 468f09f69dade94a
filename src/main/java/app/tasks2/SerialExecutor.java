/*
 * Orders work by chaining each new task onto the last one handed out. tail starts from
 * Tasks.e(null). enqueue and submit each call i on the current tail with the wrapped work and the
 * executor, then store the result as the new tail, so each task hangs off its predecessor in call
 * order. execute bypasses the chain.
 */
package app.tasks2;

import app.dispatch4.ActionCallback;

import app.ui.helpers.CallbackAdapter2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
  public final ExecutorService executor;
  public final Object lock;
  public Task<?> tail;

  public SerialExecutor(ExecutorService executor) {
    this.lock = new Object();
    this.tail = Tasks.e(null);
    this.executor = executor;
  }

  public final Task<Void> enqueue(Runnable runnable) {
    Task<Void> next;
    // Reading tail, chaining onto it and replacing it happen under one lock, so two concurrent
    // calls never chain onto the same tail.
    synchronized (this.lock) {
      next = this.tail.i(this.executor, new CallbackAdapter2(runnable, 8));
      this.tail = next;
    }
    return next;
  }

  public final <T> Task<T> submit(Callable<Task<T>> callable) {
    Task<T> next;
    synchronized (this.lock) {
      next = this.tail.i(this.executor, new ActionCallback(callable, 7));
      this.tail = next;
    }
    return next;
  }

  @Override
  public final void execute(Runnable runnable) {
    this.executor.execute(runnable);
  }
}
