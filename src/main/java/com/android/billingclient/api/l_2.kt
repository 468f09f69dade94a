package com.android.billingclient.api

/** The minified name of Play Billing's logger type, which the billing event logger implements. */
interface l_2
