// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Holds only the members that the app code calls. No ad is ever loaded: every load reports "no fill"
// through the caller's own failure callback, so the app runs its no-ad path.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
