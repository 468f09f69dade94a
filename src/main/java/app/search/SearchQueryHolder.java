/*
 * Holds one process-wide relay of search query strings and builds streams from it. The text
 * watcher pushes each trimmed query into the relay. Each call to createDebouncedFlowable wraps
 * that same relay in a new chain: a flowable over the subject, a backpressure wrapper, a stage
 * given the value 300 and the io scheduler, two further wrappers, and the observable that is
 * returned.
 */
package app.search;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.internal.operators.flowable.A_2;
import io.reactivex.rxjava3.internal.operators.flowable.c_2;
import io.reactivex.rxjava3.internal.operators.flowable.f_2;
import io.reactivex.rxjava3.internal.operators.flowable.o;
import io.reactivex.rxjava3.internal.operators.flowable.x_2;
import io.reactivex.rxjava3.internal.operators.flowable.y_2;
import io.reactivex.rxjava3.internal.operators.flowable.z_2;
import io.reactivex.rxjava3.internal.operators.observable.q_2;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ab.d_2;
import app.schedulers.AppSchedulers;
import subjects.DataSubject;
import app.util.Preconditions;
import strings.StringDecoder;

public final class SearchQueryHolder {
    /**
     * Static, so every stream built by createDebouncedFlowable reads the same queries that the
     * text watcher sends.
     */
    public static final DataSubject<String> queryRelay;

    static {
        DataSubject<String> dataSubject = new DataSubject<>();
        StringDecoder.decode("", "");
        queryRelay = dataSubject;
    }

    public static q_2 createDebouncedFlowable() {
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
        int bufferSize = d_2.a;
        DataSubject<String> dataSubject = queryRelay;
        Objects.requireNonNull(dataSubject, "source is null");
        Objects.requireNonNull(strategy, "strategy is null");
        o fromSubject = new o<>(dataSubject);
        d_2 flowable = fromSubject;
        // The wrapper follows the strategy. Because the strategy is fixed to LATEST above, the A_2
        // branch runs and wraps the fromSubject source.
        switch (strategy) {
            case DROP:
                flowable = new y_2<>(fromSubject);
                break;
            case LATEST:
                flowable = new A_2<>(flowable);
                break;
            case MISSING:
                break;
            case ERROR:
                flowable = new z_2<>(flowable);
                break;
            default: {
                // Remaining strategies such as BUFFER get a wrapper with a capacity, and the check
                // rejects a capacity that is not positive.
                int capacity = d_2.a;
                Preconditions.checkPositive(capacity, "capacity");
                flowable = new x_2<>(flowable, capacity);
                break;
            }
        }
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = AppSchedulers.io();
        Objects.requireNonNull(timeUnit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        c_2 timed = new c_2<>(flowable, 300L, scheduler);
        f_2 filtered = new f_2<>(timed);
        q_2 observable = new q_2<>(filtered);
        StringDecoder.decode("", "");
        return observable;
    }
}
