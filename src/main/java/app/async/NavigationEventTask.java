/*
 * Runnable that, when run, passes its navigation event type and extras to the owning stub's
 * CustomTabsCallback.onNavigationEvent, so the call can be posted to another thread.
 */
package app.async;

import android.os.Bundle;

public final class NavigationEventTask implements Runnable {
	public final CustomTabsCallbackStub owner;
	public final int eventType;
	public final Bundle extras;

	public NavigationEventTask(CustomTabsCallbackStub owner, int eventType, Bundle extras) {
		super();
		this.owner = owner;
		this.eventType = eventType;
		this.extras = extras;
	}

	@Override
        public final void run() {
                owner.callback.onNavigationEvent(this.eventType, this.extras);
        }

}
