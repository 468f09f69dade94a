// Stand-in for the holder of a loaded native ad of the ads SDK, which can't be had here.
package adholder

import com.google.android.gms.internal.ads.zzbzd

/** A loaded native ad. */
class NativeAdHolder(val ad: zzbzd?)
