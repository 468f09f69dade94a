/*
 * Subscribes to the source at once and, when the source terminates, schedules a task that replays
 * the completion or stored error to the downstream. ResumeObserver is both the upstream observer
 * and the downstream's Disposable. Its AtomicReference holds first the upstream subscription and
 * then the scheduled task, so dispose() cancels whichever is current.
 */
package app.rx.completable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Delivers the terminal event of the source on the given scheduler.
 */
public final class ResumeOnErrorCompletable extends Completable {

    public final Completable source;

    /**
     * The scheduler on which onComplete or onError reaches the downstream, whatever thread the
     * source terminated on.
     */
    public final Scheduler mapper;

    public ResumeOnErrorCompletable(Completable source, Scheduler mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        ResumeObserver parent = new ResumeObserver(observer, mapper);
        source.subscribe(parent);
    }

    public static final class ResumeObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {

        private static final long serialVersionUID = 8571289934935992137L;
        public final CompletableObserver downstream;
        public final Scheduler mapper;
        /**
         * Null means the source completed; run() reads it to choose between onError and
         * onComplete.
         */
        public Throwable error;

        public ResumeObserver(CompletableObserver observer, Scheduler mapper) {
            downstream = observer;
            this.mapper = mapper;
        }

        /**
         * Stores the error and schedules its delivery on the scheduler.
         *
         * @param error the error of the source
         */
        @Override
        public final void onError(Throwable error) {
            this.error = error;
            // replace installs the task without disposing the old upstream handle; if this
            // observer was already disposed, replace disposes the new task instead, so nothing is
            // delivered.
            DisposableHelper.replace(this, mapper.scheduleDirect(this));
        }

        /**
         * Schedules the completion signal on the scheduler.
         */
        @Override
        public final void onComplete() {
            DisposableHelper.replace(this, mapper.scheduleDirect(this));
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Only the first upstream Disposable is accepted; a later one is disposed and
            // reported, and the downstream is not notified again.
            if (DisposableHelper.setOnce(this, d)) {
                ((CompletableObserver) downstream).onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            // True once dispose() has marked the reference, whether it held the subscription or
            // the scheduled task.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void run() {
            Throwable ex = error;
            // The field is cleared before signalling so this observer no longer holds the
            // Throwable once it has been delivered.
            if (ex != null) {
                error = null;
                ((CompletableObserver) downstream).onError(ex);
            } else {
                ((CompletableObserver) downstream).onComplete();
            }
        }
    }
}
