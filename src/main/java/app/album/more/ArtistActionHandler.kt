/*
 * Holds two untyped fields whose meaning depends on which constructor built the object, and casts
 * them to the type each method needs. Built by the billing constructor, it wraps an n_2 logger and
 * a zzgu, and a and b each wrap one event with that zzgu into a zzhe message and pass it to the
 * logger. Built with an activity and an Artist, it acts as an Rx consumer that enqueues song ids
 * in the player service. Using a method whose casts do not match the constructor's values fails
 * with a ClassCastException.
 */
package app.album.more

import B5.M_2
import M3.c_2
import N3.a_2
import P3.v_2
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.l_2
import com.android.billingclient.api.n_2
import com.google.android.gms.ads.internal.util.client.zze
import com.google.android.gms.ads.internal.util.client.zzt
import com.google.android.gms.ads.internal.util.zzbt
import com.google.android.gms.ads.internal.util.zzs
import billing.logging.BillingLog as zzb
import billing.logging.ApiFailureEvent as zzga
import billing.logging.ApiSuccessEvent as zzge
import com.google.android.gms.internal.play_billing.zzgu
import billing.logging.BillingLogMessageBuilder as zzhd
import billing.logging.BillingLogMessage as zzhe
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.IdType
import io.reactivex.rxjava3.functions.Consumer
import player2.PlayerServiceClient

/**
 * The same instance can serve as an Rx consumer, an l_2 and a zze, but each role only works with
 * the values its matching constructor stored.
 */
class ArtistActionHandler : Consumer<List<Long>>, l_2, zze {
    /**
     * Either an n_2 logger, an Artist, or a String for zza, depending on the caller.
     */
    val subject: Any?
    var context: Any?

    constructor(context: Context, info: zzgu) {
        // Billing event logger backed by the data transport runtime
        val logger = n_2()
        // Any Throwable from setup is caught, so construction still finishes and subject is always
        // assigned.
        try {
            v_2.b(context)
            logger.b = v_2.a().c(a_2.e).a(
                "PLAY_BILLING_LIBRARY",
                c_2("proto"),
                M_2(10)
            )
        } catch (e: Throwable) {
            // A failed setup is recorded on the logger's own flag instead of being thrown to the
            // caller.
            logger.a = true
        }
        subject = logger
        this.context = info
    }

    /**
     * Stores both values unchecked; the later casts decide whether they fit.
     */
    constructor(context: Any?, subject: Any?) {
        this.context = context
        this.subject = subject
    }

    /**
     * A null event is dropped without logging. Cast and build failures are caught and reported
     * under the BillingLogger tag, so logging never throws to the caller.
     */
    fun a(event: zzga?) {
        if (event == null) {
            return
        } else {
            try {
                val builder: zzhd = zzhe.zzy()
                builder.zzn(context as zzgu?)
                builder.zzl(event)
                (subject as n_2).a(builder.zzf() as zzhe)
            } catch (t: Throwable) {
                zzb.zzl("BillingLogger", "Unable to log.", t)
            }
        }
    }

    /**
     * Needs the activity and Artist constructor; subject's id is passed as the source id with the
     * Artist id type.
     */
    override fun accept(list: List<Long>) {
        PlayerServiceClient.enqueue(
            context as AppCompatActivity,
            list.toLongArray(),
            (subject as Artist).id,
            IdType.Artist
        )
    }

    /**
     * Mirrors a but adds the event through zzm instead of zzl. Any failure is caught and reported
     * in the same way.
     */
    fun b(event: zzge?) {
        if (event == null) {
            return
        } else {
            try {
                val builder: zzhd = zzhe.zzy()
                builder.zzn(context as zzgu?)
                builder.zzm(event)
                (subject as n_2).a(builder.zzf() as zzhe)
            } catch (t: Throwable) {
                zzb.zzl("BillingLogger", "Unable to log.", t)
            }
        }
    }

    /**
     * Expects context to be a Context and subject a String, which are passed with s to zzbt.
     */
    override fun zza(s: String?): zzt? {
        zzs.l
        com.google.android.gms.ads.internal.zzt.D.c
        zzbt(
            context as Context?,
            subject as String?,
            s,
            null
        ).zzb()
        // Returns SUCCESS whenever zzbt's call returns without throwing.
        return zzt.SUCCESS
    }
}
