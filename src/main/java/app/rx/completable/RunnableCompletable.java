/*
 * Runs a RemoteRunnable synchronously on the subscribing thread. It completes when the action
 * returns and signals onError when it throws, unless the observer disposed the subscription first.
 */
package app.rx.completable;

import app.functional.RemoteRunnable;

import common.Utils;
import strings.StringDecoder;

import disposables.RunnableValueDisposable;
import disposables.ValueDisposable;

import errors.ErrorReporter;

import functions.FunctionConstants;

import reactive.Completable;
import reactive.CompletableObserver;

public final class RunnableCompletable extends Completable {
    public final RemoteRunnable action;

    public RunnableCompletable(RemoteRunnable action) {
        this.action = action;
    }

    @Override
    public final void subscribeActual(CompletableObserver observer) {
        // The disposable only records disposal; its runnable is a no-op, so disposing cannot
        // interrupt an action already running.
        ValueDisposable<Runnable> d = new RunnableValueDisposable(FunctionConstants.EMPTY_RUNNABLE);
        observer.onSubscribe(d);
        if (!d.isDisposed()) {
            try {
                action.run();
            } catch (Throwable ex) {
                // Fatal errors are rethrown from here instead of being delivered.
                Utils.throwIfFatal(ex);

                if (!d.isDisposed()) {
                    observer.onError(ex);
                } else {
                    // A disposed observer is no longer signalled, so the error goes to
                    // ErrorReporter instead.
                    ErrorReporter.report(ex);
                }
                return;
            }

            if (!d.isDisposed()) {
                observer.onComplete();
            }
        }
    }
}
