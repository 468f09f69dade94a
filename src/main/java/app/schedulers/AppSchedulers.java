package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.f_2;
import io.reactivex.rxjava3.internal.schedulers.g_2;
import io.reactivex.rxjava3.internal.schedulers.j_2;
import io.reactivex.rxjava3.internal.schedulers.k;
import io.reactivex.rxjava3.internal.util.b_2;
import vallavex.VallaVexHolder;
import plugins.ErrorReporter;
import reactive.Scheduler;
import strings.StringDecoder;
import unnamed.FunctionDispatcher;

import java.util.Objects;

public final class AppSchedulers {
    public static final j_2 computation;
    public static final io.reactivex.rxjava3.internal.schedulers.b_2 ioScheduler;
    public static final f_2 single;

    public static Scheduler getMainThreadScheduler() {
        f_2 scheduler = single;
        FunctionDispatcher f = ErrorReporter.hook;
        if (f == null) {
            return scheduler;
        }
        Object result;
        try {
            result = f.apply(scheduler);
        } catch (Throwable e) {
            throw b_2.b(e);
        }
        return (Scheduler) result;
    }

    public static final class ComputationHolder {
        public static final j_2 instance = new j_2();
    }

    public static final class IoHolder {
        public static final io.reactivex.rxjava3.internal.schedulers.b_2 instance = new io.reactivex.rxjava3.internal.schedulers.b_2();
    }

    public static final class NewThreadHolder {
        public static final f_2 instance = new f_2();
    }

    public static final class TrampolineHolder {
        public static final g_2 instance = new g_2();
    }

    static {
        j_2 computationScheduler;
        try {
            computationScheduler = ComputationHolder.instance;
            Objects.requireNonNull(computationScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw b_2.b(e);
        }
        computation = computationScheduler;
        io.reactivex.rxjava3.internal.schedulers.b_2 ioInstance;
        try {
            ioInstance = IoHolder.instance;
            Objects.requireNonNull(ioInstance, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw b_2.b(e);
        }
        ioScheduler = ioInstance;
        f_2 singleScheduler;
        try {
            singleScheduler = NewThreadHolder.instance;
            Objects.requireNonNull(singleScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw b_2.b(e);
        }
        single = singleScheduler;
        int bufferSize = k.c;
        if (ErrorReporter.handler == null) {
            try {
                Objects.requireNonNull(TrampolineHolder.instance, "Scheduler Supplier result can't be null");
            } catch (Throwable e) {
                throw b_2.b(e);
            }
        } else {
            io.reactivex.rxjava3.internal.schedulers.d_2 scheduler;
            try {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                scheduler = VallaVexHolder.instance;
            } catch (Throwable e) {
                throw b_2.b(e);
            }
            Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null");
        }
    }
}
