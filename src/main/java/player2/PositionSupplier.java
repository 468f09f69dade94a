/*
 * Each get() builds a new Flowable that ticks at once and then every 500 ms on RxJava's
 * computation scheduler. It maps each tick through ActionDispatcher(19) and keeps only the values
 * that SettingsCallbacks(15) accepts. BackpressureStrategy.LATEST keeps just the newest value when
 * the consumer falls behind.
 */
package player2;

import app.dispatch4.SettingsCallbacks;
import app.flags.ActionDispatcher;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PositionSupplier implements db.k {

    @Override // db.k
    public final Object get() {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        io.reactivex.rxjava3.core.Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Math.max clamps both delays to non-negative: an initial delay of 0 and a period of 500
        // ms.
        Observable mapped = Observable.interval(Math.max(0L, 0L), Math.max(0L, 500L), unit, scheduler).map(new ActionDispatcher(19));
        SettingsCallbacks callbacks = new SettingsCallbacks(15);
        Observable filtered = mapped.filter(callbacks::test);
        return filtered.toFlowable(BackpressureStrategy.LATEST);
    }
}
