/*
 * Receives the loaded NativeAd for a native mediation adapter, holding the adapter, the context
 * and the raw-typed MediationAdLoadCallback needed to report the load result.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final BaseCEAdxNative adapter;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public NativeAdLoadedListener(BaseCEAdxNative baseCEAdxNative, Context context, MediationAdLoadCallback callback) {
        this.adapter = baseCEAdxNative;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {

    }
}
