// Stand-in for the InMobi ads SDK (com.inmobi.*), which no registry here serves. Holds only the
// members that the app code calls; it loads and shows no ad.
package com.inmobi.ads;

/** The status of an ad request. */
public class InMobiAdRequestStatus {
}
