/*
 * Listener that AdProvider.show installs on a loader before loading it. When onAttach arrives, it
 * shows the ad from the provider's current loader in the saved container and reports the result
 * through onUserVisibleChanged.
 */
package app.ads5;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.NativeAdManager;
import app.base.BaseScreen;
import app.callback.ForwardingCallbacks;
import app.model2.ImmersiveActivity;

public final class AdLoadTask extends ForwardingCallbacks {
    public final AdProvider provider;
    public final ImmersiveActivity adContext;
    public final FrameLayout container;
    public final boolean hasConsent;

    public AdLoadTask(BaseScreen callbacks, AdProvider provider, ImmersiveActivity adContext, FrameLayout container, boolean hasConsent) {
        super(callbacks);
        this.provider = provider;
        this.adContext = adContext;
        this.container = container;
        this.hasConsent = hasConsent;
    }

    @Override
    public final void onAttach(Context context) {
        // The loader is read from the provider now, not at construction, so a destroy in between
        // leaves it null and reports false.
        super.onAttach(context);
        NativeAdManager currentLoader = provider.adLoader;
        boolean shown = currentLoader != null ? currentLoader.showAd(adContext, container, hasConsent) : false;
        onUserVisibleChanged(shown);
    }
}
