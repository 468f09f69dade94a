/*
 * Gives shared RxJava schedulers under several accessor names. At class load, a static block
 * resolves the computation, io and new-thread schedulers through holder classes and checks that
 * each one is non-null. Any failure is rethrown through ExceptionHelper. Every io-style accessor
 * returns ioScheduler, and both main-thread accessors return mainThread. getMainThreadScheduler
 * returns the new-thread scheduler, passed through RxJava's new-thread hook when one is installed.
 */
package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public final class AppSchedulers {
    public static final Scheduler computation;
    public static final Scheduler ioScheduler;
    public static final Scheduler single;
    /**
     * Set directly from Schedulers.io() when the class loads, without going through IoHolder or
     * the null check that ioScheduler gets.
     */
    public static final Scheduler IO = Schedulers.io();

    /** The Android main thread's scheduler. */
    public static final Scheduler mainThread = scheduler.android.MainScheduler.getMainScheduler();
    /**
     * Must stay below mainThread, because a static initializer cannot read a field that is
     * declared later by its simple name.
     */
    public static final Scheduler mainThreadScheduler = mainThread;

    /**
     * Returns the same scheduler that the mainThread and mainThreadScheduler fields hold.
     */
    public static Scheduler mainThread() {
        return mainThread;
    }

    public static Scheduler mainThreadScheduler() {
        return mainThread;
    }

    /** The scheduler for blocking input and output. */
    public static Scheduler io() {
        return ioScheduler;
    }

    /** The scheduler for work kept off the main thread (the io scheduler). */
    public static Scheduler background() {
        return ioScheduler;
    }

    /**
     * Another name for io(), returning ioScheduler.
     */
    public static Scheduler bgThread() {
        return ioScheduler;
    }

    /**
     * Another name for io(), returning ioScheduler.
     */
    public static Scheduler getBackgroundThreadScheduler() {
        return ioScheduler;
    }

    public static Scheduler getMainThreadScheduler() {
        Scheduler scheduler = single;
        // If a handler was installed with RxJavaPlugins.setNewThreadSchedulerHandler, it may swap
        // the scheduler returned here. With no handler, the raw new-thread scheduler is returned.
        Function<? super Scheduler, ? extends Scheduler> f = RxJavaPlugins.getNewThreadSchedulerHandler();
        if (f == null) {
            return scheduler;
        }
        Object result;
        try {
            result = f.apply(scheduler);
        } catch (Throwable e) {
            // apply may throw any Throwable. wrapOrThrow rethrows an Error as it is and hands back
            // other throwables as unchecked exceptions, which are then thrown.
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return (Scheduler) result;
    }

    /**
     * Each holder creates its scheduler when it is first read, which happens in the static block
     * below.
     */
    public static final class ComputationHolder {
        public static final Scheduler instance = Schedulers.computation();
    }

    public static final class IoHolder {
        public static final Scheduler instance = Schedulers.io();
    }

    public static final class NewThreadHolder {
        public static final Scheduler instance = Schedulers.newThread();
    }

    public static final class TrampolineHolder {
        public static final Scheduler instance = Schedulers.trampoline();
    }

    static {
        // The three blocks run in order, and each assigns its final field only after the null
        // check passes. A failure aborts class initialization.
        Scheduler computationScheduler;
        try {
            computationScheduler = ComputationHolder.instance;
            Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        computation = computationScheduler;
        Scheduler ioInstance;
        try {
            ioInstance = IoHolder.instance;
            Objects.requireNonNull(ioInstance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        ioScheduler = ioInstance;
        Scheduler singleScheduler;
        try {
            singleScheduler = NewThreadHolder.instance;
            Objects.requireNonNull(singleScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        single = singleScheduler;
        try {
            Objects.requireNonNull(TrampolineHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
