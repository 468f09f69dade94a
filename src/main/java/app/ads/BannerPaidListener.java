/*
 * Forwards a banner ad's paid-revenue callback to its BannerAd manager, tagged "BANNER", with the
 * ad unit ID the manager resolves for the stored context.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class BannerPaidListener implements OnPaidEventListener {
    public final AdView adView;
    public final BannerAd manager;
    public final Context context;

    public BannerPaidListener(BannerAd bannerAd, Context context, AdView adView) {
        this.manager = bannerAd;
        this.context = context;
        this.adView = adView;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        BannerAd bannerAd = this.manager;
        Context context = this.context;
        String adUnitId = bannerAd.getAdUnitId(context);
        ResponseInfo responseInfo = this.adView.getResponseInfo();
        // The banner's response info may be null, in which case null is passed instead of the
        // value from a().
        bannerAd.reportPaidEvent(context, adValue, adUnitId, responseInfo != null ? responseInfo.a() : null, "BANNER");
    }
}
