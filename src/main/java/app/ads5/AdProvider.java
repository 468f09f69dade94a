/*
 * Base for ad sources that create one NativeAdManager lazily and keep it in adLoader until destroy
 * clears it. load preloads when isAvailable allows: it creates the loader if needed, sets the
 * AdChoices placement from the layout direction, attaches a forwarding listener and starts
 * loading. Otherwise it reports the provider name through onTitleChanged. show displays an already
 * loaded ad at once, or else starts a load whose AdLoadTask listener shows the ad when notified.
 * destroy detaches the listener and releases the loader.
 */
package app.ads5;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.NativeAdManager;
import app.ads3.AdShowHandler;
import app.base.BaseScreen;
import app.callback.ForwardingCallbacks;
import strings.StringDecoder;
import app.model2.ImmersiveActivity;

public abstract class AdProvider {
    /**
     * Shared by load, show, destroy and AdLoadTask; null until the first available load or show,
     * and null again after destroy.
     */
    public NativeAdManager adLoader;

    public abstract NativeAdManager createLoader(Activity ctx);

    public abstract boolean isAvailable(Activity ctx);

    public abstract String getName();

    public final void load(Activity ctx, final AdShowHandler.AdRequest2 loadCallback) {
        // A null activity makes load a no-op, and the callback is never notified.
        if (ctx == null) return;

        if (isAvailable(ctx)) {
            // An existing loader is reused; the null checks below cover createLoader returning
            // null, in which case each step is skipped.
            if (adLoader == null) {
                adLoader = createLoader(ctx);
            }

            // The loader gets 0 for right-to-left layouts and 1 otherwise
            if (ctx.getResources().getConfiguration().getLayoutDirection() == 1) {
                if (adLoader != null) {
                    adLoader.setAdChoicesPlacement(0);
                }
            } else {
                if (adLoader != null) {
                    adLoader.setAdChoicesPlacement(1);
                }
            }

            NativeAdManager loader = adLoader;
            if (loader != null) {
                // Each load replaces the listener, so only the newest callback hears about this
                // load.
                loader.setListener(new ForwardingCallbacks(loadCallback));
            }

            if (adLoader != null) {
                adLoader.load(ctx);
            }
        } else {
            if (loadCallback != null) {
                // The provider's name is appended so the caller can tell which source was
                // unavailable.
                loadCallback.onTitleChanged(StringDecoder.decode("", "").concat(getName()));
            }
        }
    }

    public final void show(ImmersiveActivity ctx, FrameLayout container, boolean needsPurchase, final BaseScreen uiCallbacks) {
        // A loader that has already finished loading, for example from an earlier load call, is
        // shown straight away instead of loading again.
        boolean adLoaded = adLoader != null ? adLoader.isLoaded() : false;

        if (adLoaded) {
            ForwardingCallbacks loadCallback = new ForwardingCallbacks(uiCallbacks);
            if (adLoader != null) {
                adLoader.setListener(loadCallback);
            }
            boolean shown = adLoader != null ? adLoader.showAd(ctx, container, needsPurchase) : false;
            // The result is reported immediately through the ForwardingCallbacks wrapping
            // uiCallbacks.
            loadCallback.onUserVisibleChanged(shown);
        } else if (isAvailable(ctx)) {
            if (adLoader == null) {
                adLoader = createLoader(ctx);
            }

            // AdLoadTask defers showAd until the loader notifies it, carrying the same activity,
            // container and flag.
            AdLoadTask loadCallback = new AdLoadTask(uiCallbacks, this, ctx, container, needsPurchase);

            // The loader gets 0 for right-to-left layouts and 1 otherwise
            if (ctx.getResources().getConfiguration().getLayoutDirection() == 1) {
                if (adLoader != null) {
                    adLoader.setAdChoicesPlacement(0);
                }
            } else {
                if (adLoader != null) {
                    adLoader.setAdChoicesPlacement(1);
                }
            }

            if (adLoader != null) {
                adLoader.setListener(loadCallback);
            }
            if (adLoader != null) {
                adLoader.load(ctx);
            }
        } else {
            // uiCallbacks must be non-null on this path, since it is dereferenced directly.
            uiCallbacks.onTitleChanged(StringDecoder.decode("", "").concat(getName()));
        }
    }

    public final void destroy(ImmersiveActivity activity) {
        try {
            // The listener is detached before the loader is destroyed and the field cleared, so
            // the next load or show builds a fresh loader.
            NativeAdManager loader = adLoader;
            if (loader != null) {
                loader.setListener(null);
            }
            if (loader != null) {
                loader.destroy(activity);
            }
            adLoader = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
