package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

/** The app's minified scheduler holder: b is the computation scheduler that timed operators run on. */
public final class a_2 {
    public static final Scheduler b = AppSchedulers.computation;

    private a_2() {
    }
}
