// Stand-in for the Google Mobile Ads SDK's full-screen ad activity (com.google.android.gms.ads.AdActivity),
// which no registry here serves. No ad is ever shown, so nothing starts it; the app only tests for it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
