/*
 * Runnable that, when run, passes its extra-callback name and extras to the owning stub's
 * CustomTabsCallback.extraCallback, so the call can be posted to another thread.
 */
package app.async;

import android.os.Bundle;

public final class ExtraCallbackTask implements Runnable {
	public final CustomTabsCallbackStub owner;
	public final String extraName;
	public final Bundle extras;

	public ExtraCallbackTask(CustomTabsCallbackStub owner, String extraName, Bundle extras) {
		super();
		this.owner = owner;
		this.extraName = extraName;
		this.extras = extras;
	}

	@Override
        public final void run() {
                owner.callback.extraCallback(this.extraName, this.extras);
        }

}
