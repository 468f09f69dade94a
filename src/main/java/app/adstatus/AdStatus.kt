package app.adstatus

import android.content.Context
import billing.BillingState

/** Whether the ads of the app are left out: when the user has paid to remove them. */
object AdStatus {
    @JvmStatic
    fun shouldSkipAds(context: Context): Boolean = BillingState.isAdFree()
}
