/*
 * Abstract base for native adapters holding the native-ad mediation callback, which
 * NativeAdListener reads before forwarding click, close, impression and open events; while it is
 * null those events only reach d_2.u().z.
 */
package com.meta.ads.internal;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public abstract class BaseCEAdNative extends BaseCEAdapter {
    MediationNativeAdCallback mediationNativeAdCallback;

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
    }
}
