/*
 * Binder-side receiver for a browser's Custom Tabs callbacks that hands each one to an
 * app-supplied CustomTabsCallback. Most calls are posted to a Handler on the main looper, so the
 * callback runs there in arrival order while the binder thread returns at once.
 * extraCallbackWithResult differs: it must return a Bundle, so it calls the callback directly on
 * the calling thread.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

import tabs.TabsCallbackBinder;

public final class CustomTabsCallbackStub extends TabsCallbackBinder.Stub {
        public final CustomTabsCallback callback;
	public final Handler handler;

	public CustomTabsCallbackStub(CustomTabsCallback callback) {
		super();
		this.callback = callback;
		// Registering this object under the descriptor lets a same-process queryLocalInterface
		// return it directly instead of a proxy.
		this.attachInterface(this, TabsCallbackBinder.DESCRIPTOR);
		this.handler = new Handler(Looper.getMainLooper());
	}

	// The browser's calls are handed to the callback on the main thread.
	@Override
	public void onNavigationEvent(int navigationEvent, Bundle extras) {
		handler.post(() -> callback.onNavigationEvent(navigationEvent, extras));
	}

	@Override
	public void extraCallback(String callbackName, Bundle args) {
		handler.post(() -> callback.extraCallback(callbackName, args));
	}

	@Override
	public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
		// Called synchronously because the browser waits for the returned Bundle, so this callback
		// method must cope with running off the main thread.
		return callback.extraCallbackWithResult(callbackName, args);
	}

	@Override
	public void onMessageChannelReady(Bundle extras) {
		handler.post(() -> callback.onMessageChannelReady(extras));
	}

	@Override
	public void onPostMessage(String message, Bundle extras) {
		handler.post(() -> callback.onPostMessage(message, extras));
	}

	@Override
	public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) {
		handler.post(() -> callback.onRelationshipValidationResult(relation, requestedOrigin, result, extras));
	}

	@Override
	public void onActivityResized(int height, int width, Bundle extras) {
		handler.post(() -> callback.onActivityResized(height, width, extras));
	}

	@Override
	public void onWarmupCompleted(Bundle extras) {
		handler.post(() -> callback.onWarmupCompleted(extras));
	}

	@Override
	public void onActivityLayout(int left, int top, int right, int bottom, int state, Bundle extras) {
		handler.post(() -> callback.onActivityLayout(left, top, right, bottom, state, extras));
	}

	@Override
	public void onMinimized(Bundle extras) {
		handler.post(() -> callback.onMinimized(extras));
	}

	@Override
	public void onUnminimized(Bundle extras) {
		handler.post(new TaskRunner(0, this, extras));
	}

}
