package P1

import android.adservices.measurement.MeasurementManager
import android.content.Context
import kotlin.jvm.internal.Lambda

class b_2(@JvmField val context: Context) : Lambda<e_2>(1), (Context) -> e_2 {
    override fun invoke(it: Context): e_2 {
        // The captured context is used, not the argument.
        val manager = MeasurementManager.get(context)
        return e_2(manager)
    }
}
