/*
 * Runs RxJava tasks by posting them as Messages to an Android Handler, so they execute on that
 * Handler's Looper thread after the requested delay. scheduleDirect posts one ScheduledRunnable;
 * createWorker returns a HandlerWorker that tags each of its messages with itself so its dispose
 * can drop them all at once. ScheduledRunnable wraps each task, passes any throwable to
 * RxJavaPlugins.onError, and its dispose removes it from the queue.
 */
package scheduler.android;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {

  public final Handler handler;
  public final boolean async;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
    // The only constructor fixes async to true, so every message posted by this scheduler and its
    // workers is asynchronous.
    this.async = true;
  }

  @SuppressLint("NewApi")
  @Override
  public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }

    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    Message message = Message.obtain(handler, scheduled);
    // Asynchronous messages are not held back by a Looper synchronization barrier.
    if (async) {
      message.setAsynchronous(true);
    }

    // toMillis truncates, so a 500-microsecond delay becomes 0 and the task is queued to run as
    // soon as possible.
    handler.sendMessageDelayed(message, unit.toMillis(delay));

    return scheduled;
  }

  @Override
  public Worker createWorker() {
    return new HandlerWorker(handler, async);
  }

  public static final class HandlerWorker extends Worker {

    public final Handler handler;
    public final boolean async;

    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (unit == null) {
        throw new NullPointerException("unit == null");
      }

      // A disposed worker accepts no new work and returns an already-disposed placeholder.
      if (disposed) {
        return EmptyDisposable.INSTANCE;
      }

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.
      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return EmptyDisposable.INSTANCE;
      }

      return scheduled;
    }

    @Override
    public void dispose() {
      disposed = true;
      // Removes every still-queued message tagged with this worker as its obj.
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }
  }

  public static final class ScheduledRunnable implements Runnable, Disposable {

    public final Handler handler;
    public final Runnable action;

    public volatile boolean disposed;

    public ScheduledRunnable(Handler handler, Runnable action) {
      this.handler = handler;
      this.action = action;
    }

    @Override
    public void dispose() {
      // Only a message not yet run is removed; a task already running is not interrupted.
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void run() {
      try {
        action.run();
      } catch (Throwable ex) {
        RxJavaPlugins.onError(ex);
      }
    }
  }
}
