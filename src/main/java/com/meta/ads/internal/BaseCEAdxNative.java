/*
 * Abstract base for native mediation adapters. Its native callback is read by NativeAdListener to
 * forward open, impression, click and close events.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public abstract class BaseCEAdxNative extends BaseCEAdapter {

    /**
     * Package-private for NativeAdListener; while it is null, events are not forwarded.
     */
    MediationNativeAdCallback mediationNativeAdCallback;

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
    }
}
