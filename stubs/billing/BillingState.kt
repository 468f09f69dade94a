// Stand-in for the app's purchase state, which the missing billing code kept (Play Billing itself is
// served, but the code that checks purchases with it is not in the checkout). It answers unpaid.
package billing

object BillingState {
    /** Whether the user has paid to remove ads. Only a test's own call to [setAdFree] changes it. */
    private var adFree = false

    @JvmStatic
    fun isAdFree(): Boolean = adFree

    @JvmStatic
    fun setAdFree(value: Boolean) {
        adFree = value
    }
}
