package scheduler.android;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;

/**
 * Provides support for scheduling Rx tasks on the Android main thread.
 */
public final class MainScheduler {

  /**
   * Nested holder class: the main-thread Handler is built only when handlerScheduler is first
   * read, as Java initializes a class on first use.
   */
  public static final class HandlerSchedulerHolder {
    public static final HandlerScheduler handlerScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
  }

  public static final Scheduler mainScheduler;
  static {
    // Any failure while building the scheduler is rethrown during class initialization, so the
    // class fails to load.
    try {
      HandlerScheduler scheduler = HandlerSchedulerHolder.handlerScheduler;
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      mainScheduler = scheduler;
    } catch (Throwable ex) {
      throw io.reactivex.rxjava3.internal.util.b_2.b(ex);
    }
  }

  /**
   * Returns the scheduler that runs tasks on the Android main thread.
   *
   * @return the main thread scheduler
   * @throws NullPointerException if the scheduler is <code>null</code>
   */
  public static Scheduler getMainScheduler() {
    if (mainScheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    return mainScheduler;
  }
}
