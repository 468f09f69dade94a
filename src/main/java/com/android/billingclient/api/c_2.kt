package com.android.billingclient.api

/** The minified name of Play Billing's BillingResult: [a] the response code, [b] the debug message. */
class c_2(@JvmField val a: Int = 0, @JvmField val b: String = "")
