/*
 * Bridges the ads SDK's initialization-complete listener to the app's Callback: once
 * initialization finishes, the stored callback is invoked.
 */
package app.base;

import app.callback.Callback;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * 适配器：将 Callback 转换为 OnInitializationCompleteListener
 */
public final class InitCallbackAdapter implements OnInitializationCompleteListener {
    public final Callback callback;

    public InitCallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // The InitializationStatus is ignored, so the callback runs the same way whatever the
        // status reports.
        callback.invoke();
    }
}
