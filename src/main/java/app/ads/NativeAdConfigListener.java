/*
 * One object serves two unrelated callbacks. The native-ad loaded callback does nothing. As a task
 * Continuation, it passes the finished task to the fetch handler's b with a zero long and the
 * stored map.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

public final class NativeAdConfigListener implements Continuation, NativeAd.OnNativeAdLoadedListener {
    public final Object fetchHandler;
    public final Object params;

    public NativeAdConfigListener(Object obj, Object obj2) {
        this.fetchHandler = obj;
        this.params = obj2;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    @Override
    public Object then(Task task) {
        // Both fields are cast on every call, so they must hold a ConfigFetchHandler and a
        // HashMap.
        return ((ConfigFetchHandler) this.fetchHandler).b(task, 0L, (HashMap) this.params);
    }
}
