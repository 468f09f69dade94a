package com.android.billingclient.api

/** The minified name of Play Billing's PurchasesUpdatedListener: [f] gets the result and the purchases. */
fun interface f_2 {
    fun f(result: c_2, list: MutableList<Any?>)
}
