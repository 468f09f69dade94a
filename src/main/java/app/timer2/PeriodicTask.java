/*
 * Runs an action and then reposts itself on the Handler held by a TickScheduler, 200 ms later.
 * This forms a loop that lasts until that Handler's pending callbacks are removed.
 */
package app.timer2;

import android.os.Handler;

import app.ui.helpers.ProviderFactory;

public final class PeriodicTask implements Runnable {

    public final ProviderFactory action;
    public final TickScheduler handlerHolder;

    public PeriodicTask(ProviderFactory action, TickScheduler handlerHolder) {
        this.action = action;
        this.handlerHolder = handlerHolder;
    }

    @Override
    public final void run() {
        // The action runs before the repost, so if it throws, no further tick is scheduled.
        this.action.invoke();
        // The Handler comes from the scheduler's lazy, so it is the same Handler whose callbacks
        // TickScheduler.reschedule clears.
        Handler h = (Handler) handlerHolder.handler$delegate.getValue();
        h.postDelayed(this, 200L);
    }
}
