// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves.
// Holds only the members that the app code calls. No ad is ever loaded: every load reports "no fill"
// through the caller's own failure callback, so the app runs its no-ad path.
package com.google.android.gms.ads.internal.util.client;

import com.google.android.gms.internal.ads.zzgbp;

/** The SDK's client utilities; b is the shared instance that the banner code reads. */
public final class zzf {
    public static final zzgbp b = new zzgbp();

    private zzf() {
    }

    /** The SHA-256 digest of [value] in hex, or null when it cannot be made. */
    public static String d(String value, String unused) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
