package com.android.billingclient.api

/** The minified name of Play Billing's PurchasesResponseListener: [a] gets the result and the purchases. */
fun interface e_2 {
    fun a(result: c_2, list: List<*>?)
}
