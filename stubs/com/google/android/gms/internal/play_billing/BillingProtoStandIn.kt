// Stand-in for the proto accessor zzc() of Play Billing's internal message class zzhe in an older
// billing version; the served billing library's zzhe lacks it. No billing message is read: it answers null.
package com.google.android.gms.internal.play_billing

fun zzhe.zzc(): Any? = null
