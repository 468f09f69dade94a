/*
 * Owns a lazily created Handler and a lazily created PeriodicTask, and restarts the 200 ms tick
 * loop on demand.
 */
package app.timer2;

import android.os.Handler;

import app.ui.helpers.ProviderFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.playlist.search.LazyAdapterFactory;

public final class TickScheduler {

    public final Lazy handler$delegate;
    public final Lazy tickTask$delegate;

    public TickScheduler(ProviderFactory actionLambda) {
        // LazyAdapterFactory(5) is the initializer, and its value is cast to Handler wherever it
        // is read.
        this.handler$delegate = LazyKt.lazy(new LazyAdapterFactory(5));
        // Passing this lets the task fetch the same lazy Handler each time it reposts.
        this.tickTask$delegate = LazyKt.lazy(new SwitchableSupplier(0, actionLambda, this));
    }

    /**
     * Clears every pending callback and message on the Handler (null token) before posting the
     * task, so repeated calls restart the loop instead of stacking a second chain.
     */
    public final void reschedule() {
        ((Handler) handler$delegate.getValue()).removeCallbacksAndMessages((Object)null);
        ((Handler) handler$delegate.getValue()).post((PeriodicTask)tickTask$delegate.getValue());
    }
}
