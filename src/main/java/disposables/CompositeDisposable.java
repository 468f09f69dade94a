/*
 * Holds a group of Disposable objects that are torn down together: add stores one, delete drops
 * one without disposing it, remove drops it and disposes it, and dispose disposes all of them
 * once. The disposed flag is read first without the lock as a fast path, then read again inside
 * synchronized(this), and the list only changes under that lock. Once the container is disposed,
 * add disposes its argument at once instead of storing it.
 */
package disposables;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Volatile so the unlocked checks see a dispose done on another thread; it only ever goes from
     * false to true.
     */
    public volatile boolean disposed;
    /**
     * Created on the first add and set to null by dispose, so null means either nothing was added
     * yet or the container is disposed.
     */
    public LinkedList disposables;

    @Override
    public final boolean delete(Disposable disposable) {
        if (disposed) {
            return false;
        }
        // The second check under the lock covers a dispose that ran between the first check and
        // taking the lock.
        synchronized (this) {
            if (disposed) {
                return false;
            }
            LinkedList disposables = this.disposables;
            if (disposables == null || !disposables.remove(disposable)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final boolean remove(Disposable disposable) {
        // Only a disposable that was found and removed gets disposed; one that was never added is
        // left untouched and false is returned.
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    LinkedList linkedList = this.disposables;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.disposables = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so a late add is released
        // immediately and reports false.
        disposable.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            List list;
            // The list is detached under the lock and each item is disposed after the lock is
            // released, so child dispose calls do not block other threads calling add or delete.
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                this.disposed = true;
                list = this.disposables;
                this.disposables = null;
            }
            if (list != null) {
                ArrayList arrayList = null;
                for (Disposable disposable : (List<Disposable>) list) {
                    try {
                        disposable.dispose();
                    } catch (Throwable th) {
                        // Fatal errors are rethrown at once; other errors are collected so that
                        // every remaining item still gets disposed.
                        Exceptions.throwIfFatal(th);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(th);
                    }
                }
                if (arrayList != null) {
                    // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or
                    // more are bundled into a CompositeException.
                    if (arrayList.size() != 1) {
                        throw new CompositeException(arrayList);
                    }
                    throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
