/*
 * Gives the downstream a SequentialObserver as its Disposable, then schedules a task that
 * subscribes to the source from the scheduler. Source events are forwarded unchanged on whatever
 * thread the source emits them. The observer holds two handles: its AtomicReference for the
 * upstream subscription and a SequentialDisposable for the scheduled task. dispose() cancels both.
 */
package app.rx.completable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Subscribes to the source on the given scheduler.
 */
public final class SequentialCompletable extends Completable {

    public final Completable source;

    /**
     * Used only for the subscribe call; onError and onComplete are not moved to it.
     */
    public final Scheduler next;

    /**
     * Subscribes to the source on the given scheduler.
     *
     * @param source The source to subscribe to
     * @param next   The scheduler the subscription runs on.
     */
    public SequentialCompletable(Completable source, Scheduler next) {
        this.source = source;
        this.next = next;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        SequentialObserver parent = new SequentialObserver(observer, source);
        // onSubscribe comes first so the downstream can dispose before the source is even
        // subscribed.
        observer.onSubscribe(parent);
        Disposable d = next.scheduleDirect(parent);
        // If the downstream has already disposed, sequential is disposed and replace disposes this
        // task, so the source is never subscribed.
        parent.sequential.replace(d);
    }

    public static final class SequentialObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final CompletableObserver downstream;
        public final SequentialDisposable sequential;
        /**
         * The source Completable, subscribed from run() on the scheduler.
         */
        public final Completable next;

        public SequentialObserver(CompletableObserver observer, Completable source) {
            this.downstream = observer;
            this.next = source;
            this.sequential = new SequentialDisposable();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Only the first upstream Disposable is kept; a later one is disposed.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public final void onError(Throwable ex) {
            ((CompletableObserver) downstream).onError(ex);
        }

        @Override
        public final void onComplete() {
            ((CompletableObserver) downstream).onComplete();
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
            // Disposing both covers each stage: before run() only sequential holds the task, and
            // afterwards the reference holds the upstream subscription.
            this.sequential.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void run() {
            // Runs on the scheduler, so the source's subscription side effects happen on that
            // thread.
            next.subscribe(this);
        }
    }
}
