package com.android.billingclient.api

import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport

/** The minified name of Play Billing's log transport: [b] sends the messages; [a] is set when it could not be made. */
class n_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    var b: Transport<Any>? = null

    fun a(message: Any) {
        val transport = b
        if (a || transport == null) {
            android.util.Log.w("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        transport.send(Event.ofData(message))
    }
}
