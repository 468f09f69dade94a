/*
 * Serves two roles depending on the constructor. It either wraps a C4.c_2 with a fresh lock
 * object, so each WorkGenerationalId lookup runs synchronized on that lock, or pairs a zzht with a
 * key string that zza uses to read a nested map.
 */
package P4

import androidx.work.impl.model.WorkGenerationalId
import com.google.android.gms.internal.measurement.zzo
import com.google.android.gms.measurement.internal.zzht

class G_2 : zzo {
    @JvmField val a: Any
    @JvmField val b: Any

    constructor(tokens: C4.c_2) {
        a = tokens
        b = Any()
    }

    constructor(b: zzht, key: String) {
        a = key
        this.b = b
    }

    fun a(id: WorkGenerationalId): Boolean {
        synchronized(b) {
            @Suppress("UNCHECKED_CAST")
            return ((a as C4.c_2).b as LinkedHashMap<Any?, Any?>).containsKey(id)
        }
    }

    fun b(id: WorkGenerationalId): p2.t_2? {
        synchronized(b) {
            return (a as C4.c_2).p(id)
        }
    }

    fun c(id: WorkGenerationalId): p2.t_2? {
        synchronized(b) {
            return (a as C4.c_2).q(id)
        }
    }

    override fun zza(key: String): String? {
        // Returns null when no map is stored under a, or when that map lacks key.
        val map = (b as zzht).d.get(a as String) as Map<*, *>?
        if (map != null && map.containsKey(key)) {
            return map[key] as String?
        }
        return null
    }
}
