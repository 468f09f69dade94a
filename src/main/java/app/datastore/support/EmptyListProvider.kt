/*
 * Holds a small callback object plus a set of stateless static helpers for lists, arrays, bytes,
 * files and class lookup. An EmptyListProvider is identified by its kind number, and getValue
 * switches on that number to choose one of seven static factory calls. The seven companion fields
 * hold one shared instance per kind, so callers can reuse them instead of constructing new ones.
 * The callback methods are fixed: start forwards to the given callback, completion does nothing,
 * and a corruption exception is rethrown. The static helpers share no state and can be called in
 * any order.
 */
package app.datastore.support

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.c_2
import app.collections2.CollectionUtils3
import app.collections2.SizedMutableList
import app.crashlytics.BundleCallback
import app.lifecycle.LifecycleCallback
import app.lifecycle.ListenerLifecycle
import app.measurement.tasks.ValueSupplier
import app.reflect.PropertyLike
import app.scheduler.util.SharedUtils
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahn
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.measurement.internal.zzfy
import com.google.common.collect.ImmutableSortedSet as A2_2
import com.google.common.collect.Ordering
import java.io.File
import java.util.Collections
import java.util.Comparator
import java.util.SortedSet
import kotlin.jvm.internal.ClassBasedDeclarationContainer

open class EmptyListProvider(val kind: Int) : ValueSupplier, ListenerLifecycle, c_2<Any>, BundleCallback {

    override fun notifyStart(e: LifecycleCallback) { e.onStart() }
    /**
     * Rethrows the corruption exception unchanged, so no replacement value is ever returned and
     * the caller sees the original exception.
     */
    override fun b(e: CorruptionException): Any { throw e }
    override fun notifyComplete(e: LifecycleCallback) {}
    override fun checkLogging(bundle: Bundle?) { Log.isLoggable("FirebaseCrashlytics", 3) }

    /**
     * Kinds 1 to 6 each pick their own branch; kind 7, and any other number such as 0 or 8, falls
     * to the else branch.
     */
    override fun getValue(): Any? = when (kind) {
        1 -> { zzfy.a; zzags.zzb() }
        2 -> { zzfy.a; zzags.zzC() }
        3 -> { zzfy.a; zzags.zzB() }
        4 -> { zzfy.a; zzaic.zze() }
        5 -> { zzfy.a; zzags.zzl() }
        6 -> { zzfy.a; zzahn.zzc() }
        else -> { zzfy.a; zzaif.zzd() }
    }

    companion object {
        @JvmField val LIST_ONE   = EmptyListProvider(1)
        @JvmField val LIST_TWO   = EmptyListProvider(2)
        @JvmField val LIST_THREE = EmptyListProvider(3)
        @JvmField val LIST_FOUR  = EmptyListProvider(4)
        @JvmField val LIST_FIVE  = EmptyListProvider(5)
        @JvmField val LIST_SIX   = EmptyListProvider(6)
        @JvmField val LIST_SEVEN = EmptyListProvider(7)

        @JvmStatic
        fun fillNulls(os: Array<Any?>, i: Int, i1: Int) {
            for (j in i until i1) os[j] = null
        }

        @JvmStatic
        fun collectionToString(os: Array<Any?>, i: Int, i1: Int, e: SizedMutableList<*>): String {
            // The starting capacity assumes about three characters per element plus the two
            // brackets; the builder still grows when elements are longer.
            val builder = StringBuilder(i1 * 3 + 2)
            builder.append("[")
            for (i2 in 0 until i1) {
                if (i2 > 0) builder.append(", ")
                val o = os[i + i2]
                if (o === e) builder.append("(this Collection)") else builder.append(o)
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun checkedToByte(l: Long): Byte {
            // Accepts only 0 to 255, because shifting right by 8 leaves zero just for those values
            // and negatives keep their sign bits. For example 200 passes, while 256 and -1 fail.
            SharedUtils.checkArgument(l, "out of range: %s", l shr 8 == 0L)
            // Values from 128 to 255 wrap to negative bytes, so 200 becomes -56.
            return l.toInt().toByte()
        }

        @JvmStatic
        fun <T> shuffledCopy(list: List<T>): List<T> {
            // Shuffles whatever list toMutableList returns, using the default random source, and
            // returns that same list.
            val list1 = CollectionUtils3.toMutableList(list)
            Collections.shuffle(list1)
            return list1
        }

        @JvmStatic
        fun singletonListOf(o: Any?): List<Any?> = Collections.singletonList(o)

        @JvmStatic
        fun newListBuilder(): MutableList<Any?> = ArrayList()

        @JvmStatic
        fun hasSameComparator(iterable: Iterable<*>, comparator: Comparator<*>): Boolean {
            val comparator1: Comparator<*>? = when (iterable) {
                is SortedSet<*> -> iterable.comparator() ?: Ordering.natural<Comparable<Any>>()
                is A2_2<*> -> iterable.comparator()
                else -> return false
            }
            return comparator == comparator1
        }

        @JvmStatic
        fun isNullOrEmpty(s: String?): Boolean = s == null || s.isEmpty()

        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File =
            File(context.applicationContext.filesDir, "datastore/" + fileName)

        @JvmStatic
        fun getWrapperClass(c_: PropertyLike<*>): Class<*> {
            val c = (c_ as ClassBasedDeclarationContainer).jClass
            if (!c.isPrimitive) return c
            return when (c.name) {
                "long"    -> java.lang.Long::class.java
                "int"     -> java.lang.Integer::class.java
                "short"   -> java.lang.Short::class.java
                "byte"    -> java.lang.Byte::class.java
                "char"    -> java.lang.Character::class.java
                "float"   -> java.lang.Float::class.java
                "double"  -> java.lang.Double::class.java
                "boolean" -> java.lang.Boolean::class.java
                "void"    -> java.lang.Void::class.java
                else      -> c
            }
        }

        @JvmStatic
        fun getJavaClass(c_: PropertyLike<*>): Class<*> = (c_ as ClassBasedDeclarationContainer).jClass
    }
}
