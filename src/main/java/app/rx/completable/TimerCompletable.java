/*
 * On subscribe the downstream first receives a TimerObserver as its Disposable, then a one-shot
 * task is scheduled after delay units of unit. When the task fires, run() calls onComplete. The
 * observer's AtomicReference holds the scheduled task, so dispose() cancels it if it has not yet
 * fired.
 */
package app.rx.completable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Signals onComplete() after a delay of one second on the given scheduler.
 */
public final class TimerCompletable extends Completable {

    /**
     * delay and unit are fixed for every instance; the constructor sets only the scheduler.
     */
    public final long delay = 1L;

    public final TimeUnit unit = TimeUnit.SECONDS;

    public final Scheduler scheduler;

    /**
     * Signals onComplete() after a delay of one second on the given scheduler.
     *
     * @param scheduler The scheduler to use for timing.
     */
    public TimerCompletable(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        TimerObserver parent = new TimerObserver(observer);
        // Called before scheduling so the downstream holds a Disposable before the task can fire.
        observer.onSubscribe(parent);
        Disposable d2 = this.scheduler.scheduleDirect(parent, delay, unit);
        // If the downstream disposed during onSubscribe, replace finds the disposed marker and
        // disposes the new task, cancelling the pending onComplete.
        DisposableHelper.replace(parent, d2);
    }

    public static final class TimerObserver extends AtomicReference<Disposable> implements Disposable, Runnable {

        private static final long serialVersionUID = 3167244060586201109L;

        public final CompletableObserver downstream;

        public TimerObserver(CompletableObserver observer) {
            this.downstream = observer;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        /**
         * run() checks nothing; cancellation works only by disposing the scheduled task before it
         * fires.
         */
        @Override
        public final void run() {
            ((CompletableObserver) downstream).onComplete();
        }
    }
}
