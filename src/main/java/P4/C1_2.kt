/*
 * Holds two untyped references whose roles depend on which constructor built the object. One
 * constructor stores an activity and an album, used to queue songs. The other stores a measurement
 * dynamite service and a zzcy, used to forward intercepted events. Each callback casts the fields
 * back, so it only works on an instance built by the matching constructor.
 */
package P4

import android.os.Bundle
import android.os.RemoteException
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.measurement.zzcy
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzjp
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IdType
import player2.PlayerServiceClient

class C1_2 : zzjp, db.f_2<Any> {
    @JvmField val a: Any
    @JvmField val b: Any

    constructor(a: AppCompatActivity, b: Album) {
        this.a = a
        this.b = b
    }

    constructor(b: AppMeasurementDynamiteService, a: zzcy) {
        this.b = b
        this.a = a
    }

    override fun a(origin: String, name: String, params: Bundle, timestamp: Long) {
        try {
            (this.a as zzcy).zze(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            // A RemoteException from zzcy is not rethrown. It is logged only when the service's
            // measurement field is set, and is otherwise dropped.
            val measurement = (b as AppMeasurementDynamiteService).a
            if (measurement != null) {
                val f = measurement.f
                zzic.l(f)
                f.i.b("Event interceptor threw exception", e)
            }
        }
    }

    override fun accept(o: Any) {
        val list = o as List<*>
        PlayerServiceClient.addToQueue(a as AppCompatActivity, rb.q_2.g0(list), (b as Album).id, IdType.Album)
    }
}
