package app.async;

import android.os.Handler;
import android.os.Looper;

import tabs.TabsCallbackBinder;

public final class CustomTabsCallbackStub extends TabsCallbackBinder.Stub {
        public final CustomTabsCallback callback;
	public final Handler handler;

	public CustomTabsCallbackStub(CustomTabsCallback callback) {
		super();
		this.callback = callback;
		this.attachInterface(this, TabsCallbackBinder.DESCRIPTOR);
		this.handler = new Handler(Looper.getMainLooper());
	}

}
