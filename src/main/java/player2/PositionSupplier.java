package player2;

import app.dispatch4.SettingsCallbacks;
import app.flags.ActionDispatcher;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.internal.operators.observable.w;
import io.reactivex.rxjava3.internal.operators.observable.z_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PositionSupplier implements db.k {

    @Override // db.k
    public final Object get() {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        io.reactivex.rxjava3.internal.schedulers.b_2 scheduler = mb.a_2.b;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        z_2 mapped = new w(Math.max(0L, 0L), Math.max(0L, 500L), scheduler).k(new ActionDispatcher(19));
        SettingsCallbacks callbacks = new SettingsCallbacks(15);
        io.reactivex.rxjava3.internal.operators.observable.m_2 filtered = new io.reactivex.rxjava3.internal.operators.observable.m_2<>(mapped,
                callbacks);
        return new io.reactivex.rxjava3.internal.operators.observable.g_2<>(filtered).q(BackpressureStrategy.LATEST);
    }
}
