/*
 * Runnable holding a resize report's width, height and extras; when run, it passes them in that
 * order to the owning stub's CustomTabsCallback.onActivityResized.
 */
package app.async;

import android.os.Bundle;

public final class ActivityResizeTask implements Runnable {
	public final CustomTabsCallbackStub owner;
	public final int width;
	public final int height;
	public final Bundle extras;

	public ActivityResizeTask(CustomTabsCallbackStub owner, int width, int height, Bundle extras) {
		super();
		this.owner = owner;
		this.width = width;
		this.height = height;
		this.extras = extras;
	}

	@Override
        public final void run() {
                owner.callback.onActivityResized(this.width, this.height, this.extras);
        }

}
