/*
 * Implements the native-ad loaded listener for a BaseCEAdNative, keeping the adapter, the context
 * and the mediation load callback given at construction as public final fields.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final BaseCEAdNative adapter;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public NativeAdLoadedListener(BaseCEAdNative baseCEAdNative, Context context, MediationAdLoadCallback mediationAdLoadCallback) {
        this.adapter = baseCEAdNative;
        this.context = context;
        this.callback = mediationAdLoadCallback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
