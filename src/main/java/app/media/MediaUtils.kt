/*
 * Gathers static helpers used across the media code. A measurement value supplier picks one
 * factory call by type, with prebuilt instances for types 4 to 10. Other helpers format album and
 * artist count labels, read dimensions from a view, fragment or context, and build an ad map from
 * XOR-encoded stored config. Resource closing is shared by `countChanges`, which reads SQLite's
 * `changes()` and passes any failure into `closeFinally` so a close error is suppressed onto the
 * original exception. The rest compute a progression's last element and build a DataStore delegate
 * whose optional arguments are chosen by a bit mask.
 */
package app.media

import android.content.Context
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.LongSparseArray
import android.view.View
import androidx.fragment.app.Fragment
import app.ads.key.AdKey
import app.config.ConfigStore
import app.config.KeyDerivation
import app.core.CoreUtils
import app.core.DispatcherRefs
import app.core.Jobs
import app.core.Scopes
import app.datastore.DataStoreDelegate
import app.datastore.DefaultMigrations
import app.db.DbConnection
import app.db.DbStatement
import app.function.Mapper
import app.io.Closeables
import app.measurement.tasks.ValueSupplier
import app.prefs.MigrationProvider
import app.scheduling.IoScheduler
import app.support.CorruptionHandler
import app.support.TextCodec
import app.text.StringSearch
import app.text.Strings
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzahw
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzail
import com.google.android.gms.measurement.internal.zzfy
import org.json.JSONObject
import java.util.PriorityQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

class MediaUtils(@JvmField val type: Int) : ValueSupplier {

    /**
     * Type 0 matches no explicit branch in getValue, so this form uses the else branch.
     */
    constructor() : this(0) {
        LongSparseArray<Any>()
        PriorityQueue<Any>()
    }

    override fun getValue(): Any? {
            // Touches zzfy so that its static state is initialised.
            val measurementList = zzfy.a
            // Types 4 to 9 each map to one factory call; any other type, including 0 and 10, uses
            // zzail.zzb().
            return when (type) {
                4 -> zzahe.zza()
                5 -> zzags.zzN()
                6 -> zzags.zzH()
                7 -> zzaic.zzc()
                8 -> zzags.zzm()
                9 -> zzahw.zza()
                else -> zzail.zzb()
            }
        }

    companion object {
        @JvmField
        var instance: MediaUtils? = null

        /**
         * There is one prebuilt supplier for each type from 4 to 10, and EMPTY_LIST_10 resolves
         * through the else branch of getValue.
         */
        @JvmField
        val EMPTY_LIST_4 = MediaUtils(4)
        @JvmField
        val EMPTY_LIST_5 = MediaUtils(5)
        @JvmField
        val EMPTY_LIST_6 = MediaUtils(6)
        @JvmField
        val EMPTY_LIST_7 = MediaUtils(7)
        @JvmField
        val EMPTY_LIST_8 = MediaUtils(8)
        @JvmField
        val EMPTY_LIST_9 = MediaUtils(9)
        @JvmField
        val EMPTY_LIST_10 = MediaUtils(10)

        @JvmStatic
        fun formatCountLabel(context: Context, artists: Int, albums: Int, lowercase: Boolean): String {
            // A count of exactly 1 picks the singular string and any larger count the plural; zero
            // or negative counts give no phrase.
            val albumCount = if (albums > 0) context.getString(if (albums == 1) 2131951807 else 2131951808, albums) else null
            val artistCount = if (artists > 0) context.getString(if (artists == 1) 2131951811 else 2131951813, artists) else null
            
            // With both phrases, the two-argument template is used; for example, 2 artists and 1
            // album give the singular album phrase and the plural artist phrase. Otherwise the
            // one-argument template takes whichever phrase exists.
            return if (albumCount != null && artistCount != null) {
                context.getString(if (lowercase) 2131951669 else 2131951675, albumCount, artistCount)
            } else {
                val resId = if (lowercase) 2131951668 else 2131951676
                val arg = albumCount ?: artistCount ?: ""
                context.getString(resId, arg)
            }
        }

        @JvmStatic
        fun checkNonNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Releases [resource]; when [cause] is given, a failure while closing is attached to it
         * instead of being thrown.
         */
        @JvmStatic
        fun closeFinally(resource: DbStatement?, cause: Throwable?) {
            // A null resource is ignored.
            if (resource != null) {
                // When a failure is already in flight, a close error is added to it as suppressed,
                // so the original exception is the one that propagates.
                if (cause != null) {
                    try {
                        Closeables.close(resource)
                    } catch (closeException: Throwable) {
                        CoreUtils.addSuppressed(cause, closeException)
                    }
                    return
                }
                // With no cause, the runtime type decides how to release, and a type not in this
                // list throws IllegalArgumentException.
                val target: Any = resource
                when (target) {
                    is AutoCloseable -> target.close()
                    is ExecutorService -> {
                        // The common pool is never shut down here.
                        if (target !== ForkJoinPool.commonPool()) {
                            var terminated = target.isTerminated
                            if (!terminated) {
                                target.shutdown()
                                var interrupted = false
                                // Waits in one-day steps until the executor terminates. The first
                                // interrupt escalates to shutdownNow, and later interrupts only
                                // keep the loop waiting.
                                while (!terminated) {
                                    try {
                                        terminated = target.awaitTermination(1L, TimeUnit.DAYS)
                                    } catch (e: InterruptedException) {
                                        if (!interrupted) {
                                            target.shutdownNow()
                                            interrupted = true
                                        }
                                    }
                                }
                                // Restores the thread's interrupt flag that was consumed during
                                // waiting, so callers can still see it.
                                if (interrupted) {
                                    Thread.currentThread().interrupt()
                                }
                            }
                        }
                    }
                    is TypedArray -> target.recycle()
                    is MediaMetadataRetriever -> target.release()
                    is MediaDrm -> target.release()
                    else -> throw IllegalArgumentException()
                }
            }
        }

        @JvmStatic
        fun getViewDimenPx(id: Int, view: View): Int {
            val context = view.context
            return getDimenPx(context, id)
        }

        @JvmStatic
        fun getDimension(id: Int, view: View): Float = view.resources.getDimension(id)

        @JvmStatic
        fun getFragmentDimenPx(id: Int, fragment: Fragment): Int {
            val context = fragment.context
            // A fragment with no context, for example one not attached, gives 0 instead of
            // throwing.
            if (context != null) {
                return getDimenPx(context, id)
            }
            return 0
        }

        @JvmStatic
        fun getDimenPx(context: Context, id: Int): Int {
            return context.resources.getDimensionPixelSize(id)
        }

        @JvmStatic
        fun getViewDimen(id: Int, view: View): Float {
            val context = view.context
            return getDimen(context, id)
        }

        @JvmStatic
        fun getFragmentDimen(id: Int, fragment: Fragment): Float {
            val context = fragment.context
            // Same as getFragmentDimenPx: no context gives 0f.
            if (context != null) {
                return getDimen(context, id)
            }
            return 0.0f
        }

        @JvmStatic
        fun getDimen(context: Context, id: Int): Float {
            return context.resources.getDimension(id)
        }

        /** Reads the ad entries stored for [placement]; the stored config is XOR-encoded with the package name. */
        @JvmStatic
        fun loadAdConfigMap(context: Context, placement: String): LinkedHashMap<AdKey, String> {
            val map = LinkedHashMap<AdKey, String>()
            val packageName = context.packageName
            try {
                var key = KeyDerivation.derive(packageName)
                // The derived key is replaced by a fixed name when empty and cut to its first 8
                // characters when longer; for example, a 10-character key keeps characters 0 to 7.
                if (key.isEmpty()) {
                    key = "ad_config"
                } else if (key.length > 8) {
                    key = key.substring(0, 8)
                    if (!Character.isLetter(key[0])) {
                        key = "" + key
                    }
                }
                // A missing entry reads as empty, which leads to the empty map being returned.
                val encoded = ConfigStore.read(key, "")
                val builder = StringBuilder()
                // Each stored character is XORed with the package-name character at the same index
                // modulo its length; with a 10-character package name, index 12 uses character 2.
                for (i in 0 until encoded.length) {
                    builder.append((packageName[i % packageName.length].code xor encoded[i].code).toChar())
                }
                val json = builder.toString()
                if (json.length != 0) {
                    val jsonObject = JSONObject(json)
                    // A placement absent from the JSON yields an empty map.
                    if (jsonObject.has(placement)) {
                        val jsonArray = jsonObject.getJSONArray(placement)
                        val length = jsonArray.length()
                        // An entry that passes the contains test and a prefix check with
                        // CoreUtils.isEnabled is decoded with TextCodec and stored; other entries
                        // are skipped.
                        for (i in 0 until length) {
                            val entry = jsonArray.getString(i)
                            if (StringSearch.contains(entry, Strings.replace("", "", ""), false)) {
                                if (Strings.startsWith(entry, "", false) && CoreUtils.isEnabled(context, placement, entry)) {
                                    val decoded = TextCodec.decode(Strings.replace(entry, "", ""))
                                    map.put(AdKey(""), decoded)
                                } else if (Strings.startsWith(entry, "", false) && CoreUtils.isEnabled(context, placement, entry)) {
                                    val decoded = TextCodec.decode(Strings.replace(entry, "", ""))
                                    map.put(AdKey(""), decoded)
                                } else if (Strings.startsWith(entry, "", false) && CoreUtils.isEnabled(context, placement, entry)) {
                                    val decoded = TextCodec.decode(Strings.replace(entry, "", ""))
                                    map.put(AdKey(""), decoded)
                                } else if (Strings.startsWith(entry, "", false) && CoreUtils.isEnabled(context, placement, entry)) {
                                    val decoded = TextCodec.decode(Strings.replace(entry, "", ""))
                                    map.put(AdKey(""), decoded)
                                } else if (Strings.startsWith(entry, "", false) && CoreUtils.isEnabled(context, placement, entry)) {
                                    val decoded = TextCodec.decode(Strings.replace(entry, "", ""))
                                    map.put(AdKey(""), decoded)
                                } else if (Strings.startsWith(entry, "", false) && CoreUtils.isEnabled(context, placement, entry)) {
                                    val decoded = TextCodec.decode(Strings.replace(entry, "", ""))
                                    map.put(AdKey(""), decoded)
                                }
                            }
                        }
                    }
                }
                return map
            } catch (e: Exception) {
                e.printStackTrace()
                return map
            }
        }

        /** Last element of the progression from [start] to [end] with [step]. */
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start < end) {
                    val endRemainder = end % step
                    // Kotlin's % keeps the sign of the dividend, so a negative remainder is
                    // shifted up; for example, -7 % 3 is -1, which becomes 2.
                    val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
                    val startRemainder = start % step
                    val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
                    return end - (if (difference < 0) difference + step else difference)
                }
            } else {
                // Zero step throws, and a negative step continues below.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val negatedStep = -step
                    val startRemainder = start % negatedStep
                    val startMod = if (startRemainder < 0) startRemainder + negatedStep else startRemainder
                    val endRemainder = end % negatedStep
                    val difference = (startMod - (if (endRemainder < 0) endRemainder + negatedStep else endRemainder)) % negatedStep
                    return (if (difference < 0) difference + negatedStep else difference) + end
                }
            }
            // An empty or single-point range, such as start not below end for a positive step,
            // returns end unchanged.
            return end
        }

        @JvmStatic
        fun countChanges(connection: DbConnection): Int {
            // SQLite's changes() gives the rows changed by the last INSERT, UPDATE or DELETE on
            // this connection.
            val statement = connection.prepare("SELECT changes()")
            val count: Long = try {
                statement.step()
                statement.getLong(0)
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    closeFinally(statement, e)
                }
            }
            closeFinally(statement, null)
            // The long count is narrowed with toInt.
            return count.toInt()
        }

        /**
         * Bit 2 of mask drops the corruption handler, and bit 4 replaces migrations with
         * DefaultMigrations.instance. If bit 4 is clear and migrations is null, the `!!` below
         * throws NullPointerException.
         */
        @JvmStatic
        fun createDataStoreDelegate(
            name: String,
            corruptionHandler: CorruptionHandler?,
            migrations: MigrationProvider?,
            mask: Int
        ): DataStoreDelegate {
            var handler = corruptionHandler
            var produceMigrations: Mapper? = migrations
            if ((mask and 2) != 0) {
                handler = null
            }
            if ((mask and 4) != 0) {
                produceMigrations = DefaultMigrations.instance
            }
            val defaultDispatcher = DispatcherRefs.defaultDispatcher
            val scope = Scopes.create(IoScheduler.instance.plus(Jobs.supervisor()))
            return DataStoreDelegate(name, handler, produceMigrations!!, scope)
        }
    }
}
