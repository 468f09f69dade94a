/*
 * Groups unrelated static helpers in one companion, plus an instance role: a CommonUtils built
 * with a kind number answers get and getValue with the flag value that kind selects. Sorting runs
 * through sortByStatuses, which orders a list by reflected fields and then hands off to
 * applyIndexField and updateIndexer, which give each IndexModel an index letter derived from the
 * major sort field. The JSON error builders share abbreviate to keep long inputs short in their
 * messages. Mutable state lives in analyticsState, cachedConfig and AppDatabase.lastDauMillis, and
 * each is set on first use or first success: logEvent reads the analytics switch once, and
 * shouldShowPrompt reads its settings through loadConfig.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.utils

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import androidx.work.impl.model.WorkSpec as B_2
import androidx.work.impl.model.WorkGenerationalId
import app.AppContextHolder
import channels.ChannelCodec
import channels.MessageChannel
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahz
import com.google.android.gms.internal.measurement.zzair
import com.google.android.gms.measurement.internal.zzfy
import com.google.auth.ServiceAccountSigner.SigningException
import com.google.common.io.BaseEncoding
import com.google.firebase.analytics.FirebaseAnalytics
import declarations.model.TypeDescriptor
import dev.android.player.framework.data.model.IndexModel
import dev.android.player.framework.storage.sort.data.SortStatus
import engine.Messenger
import features.Feature
import features.FeatureCatalog
import features.RegisteredFeature
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.Normalizer
import java.util.Collections
import java.util.Locale
import java.util.ServiceConfigurationError
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException
import app.prefs.FileLogger
import app.measurement.tasks.ValueSupplier
import org.json.JSONObject
import app.pinyin.FieldComparator
import app.pinyin.PinyinUtil
import app.util2.AdPrefs
import deferred.ValueProvider
import serialization.CompletionCallback
import strings.StringDecoder
import text.StringAppender

/**
 * Supplier whose only state is kind, which getValue uses to pick the value it returns; the
 * companion holds one preset instance for each of the kinds 7 to 13.
 */
class CommonUtils(@JvmField val kind: Int) : ValueSupplier, ValueProvider {

    /**
     * Sets kind 6 and builds a MessageChannel on the "flutter/system" name with
     * ChannelCodec.INSTANCE and a null fourth argument; getValue has no case for 6, so this
     * instance takes the else branch.
     */
    constructor(messenger: Messenger) : this(6) {
        MessageChannel(messenger, "flutter/system", ChannelCodec.INSTANCE, null)
    }

    /**
     * Lets the same object serve both supplier interfaces: get simply forwards to getValue.
     */
    override fun get(): Any? = getValue()

    /**
     * Kinds 7, 9, 10 and 11 convert their reading to Int, kinds 8 and 12 return the reading as it
     * is, and every other kind falls through to the else branch.
     */
    override fun getValue(): Any {
        // Each flag branch first reads zzfy.a so that class is initialized.
        return when (kind) {
            12 -> {
                zzfy.a
                return zzair.zzb()
            }
            11 -> {
                zzfy.a
                return zzags.zzx().toInt()
            }
            10 -> {
                zzfy.a
                return zzags.zzal().toInt()
            }
            9 -> {
                zzfy.a
                return zzags.zzq().toInt()
            }
            8 -> {
                zzfy.a
                return zzags.zzK()
            }
            7 -> {
                zzfy.a
                return zzags.zzt().toInt()
            }
            else -> {
                // Reached for kind 13, for kind 6 from the Messenger constructor, and for any
                // other number.
                return zzahz.zza()
            }
        }
    }

    companion object {
        /** Sorts [list] of [type] by [status]; a null list is left alone. */
        @JvmStatic
        fun sort(list: List<Any?>?, type: Class<*>, status: dev.android.player.framework.storage.sort.data.SortStatus) {
            if (list != null) sorting.SortHelper.sort(list, type, status)
        }

        /**
         * -1 means the preference has not been read yet; once it is read, only the value 1 lets
         * logEvent send events, and the cached value is not read again unless this field is reset
         * to -1.
         */
        @JvmField
        var analyticsState: Int = -1

        /**
         * Preset suppliers built once; the number passed to each constructor is the kind that
         * getValue switches on.
         */
        @JvmField
        val primaryIntFlagSupplier = CommonUtils(7)

        @JvmField
        val valueFlagSupplier = CommonUtils(8)

        @JvmField
        val secondaryIntFlagSupplier = CommonUtils(9)

        @JvmField
        val tertiaryIntFlagSupplier = CommonUtils(10)

        @JvmField
        val quaternaryIntFlagSupplier = CommonUtils(11)

        @JvmField
        val otherValueFlagSupplier = CommonUtils(12)

        /**
         * Kind 13 has no case of its own in getValue, so this supplier returns zzahz.zza() through
         * the else branch.
         */
        @JvmField
        val booleanFlagSupplier = CommonUtils(13)

        /**
         * Makes a WorkGenerationalId that holds only the spec's id and generation, so two
         * generations of one id give different records.
         */
        @JvmStatic
        fun B_2.toRecord(): WorkGenerationalId {
            return WorkGenerationalId(id, generation)
        }

        /** Whether the new-user guide may be offered; what it looked at is not in this checkout, so it may. */
        @JvmStatic
        fun isEligible(context: Context): Boolean = true

        /**
         * Delegates to AppCompatResources, which can also inflate vector drawables on older API
         * levels; the result may be null.
         */
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)
        }

        /**
         * Synchronized on the companion, so the lazy read of analyticsState and the DAU timestamp
         * check do not interleave between threads.
         */
        @JvmStatic
        @Synchronized
        fun logEvent(context: android.content.Context?, s: String?, bundle: Bundle?, z: Boolean) {
            if (context == null) return

            // The enable_analytics preference is read only on the first call, with 1 as its
            // default.
            if (analyticsState == -1) {
                analyticsState = AdPrefs.getInt(context, null, "enable_analytics", 1)
            }
            if (analyticsState != 1) {
                return
            }

            try {
                val bundle1 = Bundle()
                // A null bundle throws here, inside the try, so the catch swallows it and no event
                // is sent; values of other types, such as nested bundles or arrays, are not
                // copied.
                for (key in bundle!!.keySet()) {
                    val value = bundle.get(key)
                    // Keys are cut to 40 characters and String values to 100, so two keys that
                    // share their first 40 characters collide and the later one wins.
                    when (value) {
                        is String -> bundle1.putString(truncateTo40(key), value.take(100))
                        is Int -> bundle1.putInt(truncateTo40(key), value)
                        is Long -> bundle1.putLong(truncateTo40(key), value.toLong())
                        is Float -> bundle1.putFloat(truncateTo40(key), value)
                        is Double -> bundle1.putDouble(truncateTo40(key), value)
                        is Boolean -> bundle1.putBoolean(truncateTo40(key), value)
                    }
                }
                // The event name is cut to 40 characters as well; a null name throws and is
                // swallowed by the catch.
                FirebaseAnalytics.getInstance(context).logEvent(truncateTo40(s)!!, bundle1)
                if (z) {
                    // Throttles the DAU record to at most one attempt per 10 minutes (600000 ms);
                    // the timestamp moves only when checkAndRecord returns true, so a failed
                    // attempt is retried on the next call.
                    if (AppDatabase.lastDauMillis == -1L || (System.currentTimeMillis() - AppDatabase.lastDauMillis >= 10 * 60 * 1000L)) {
                        if (AppDatabase.checkAndRecord(context, "DAU")) AppDatabase.lastDauMillis = System.currentTimeMillis()
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Null stays null; a 45-character string comes back as its first 40 characters.
         */
        @JvmStatic
        fun truncateTo40(s: String?): String? {
            return s?.take(40)
        }

        /**
         * Sorts source in place by major and then by each extra status as a tie-breaker, then
         * assigns index letters from the major key only.
         */
        @JvmStatic
        fun sortByStatuses(
            source: List<Any?>,
            targetClass: Class<*>,
            major: SortStatus,
            vararg otherSortStatuses: SortStatus
        ) {
            try {
                // The sort and the indexing run under a lock on the list itself, so other code
                // that synchronizes on the same list sees them as one step.
                synchronized(source) {
                    var comparator: Comparator<Any?> = FieldComparator(targetClass as Class<Any?>, major.key, major.order)
                    if (otherSortStatuses.isNotEmpty()) {
                        var previous = comparator
                        for (nextStatus in otherSortStatuses) {
                            val next = FieldComparator<Any?>(targetClass, nextStatus.key, nextStatus.order)
                            comparator = previous.thenComparing(next)
                            previous = comparator
                        }
                    }
                    // An unmodifiable list throws here; the exception is logged, and the list is
                    // left unsorted and not indexed.
                    java.util.Collections.sort(source, comparator)
                    applyIndexField(source, targetClass, major)
                }
            } catch (e: Exception) {
                FileLogger.getInstance(AppContextHolder.context).logException(false, e)
                e.printStackTrace()
            }
        }

        /**
         * Reads the field named by the sort key from each item and passes its value to
         * updateIndexer.
         */
        @JvmStatic
        fun applyIndexField(list: List<Any?>, targetClass: Class<*>, sortStatus: SortStatus) {
            try {
                val key = sortStatus.key
                // Any declared field, private ones included, is tried first; getField then finds
                // public fields, inherited ones included.
                val field = try {
                    targetClass.getDeclaredField(key)
                } catch (e: Exception) {
                    targetClass.getField(key)
                }
                field.isAccessible = true

                list.forEach {
                    val value = field.get(it)
                    updateIndexer(it, sortStatus.key, value)
                }
            } catch (e: Exception) {
                // If the field cannot be found or read, or indexing fails for any item, every
                // item's indexer for this key is reset to null.
                e.printStackTrace()
                list.forEach {
                    updateIndexer(it, sortStatus.key, null)
                }
                FileLogger.getInstance(AppContextHolder.context).logException(false, e)
            }
        }

        /**
         * Sets item's indexer for key s to a bucket label taken from the first character of value;
         * items that are not IndexModel are left alone, and a null, empty or non-String value
         * clears the indexer.
         */
        @JvmStatic
        fun updateIndexer(item: Any?, s: String, value: Any?) {
            if (value is String && !TextUtils.isEmpty(value) && item is IndexModel) {
                // Normalized forms are cached per input string.
                val cache = PinyinUtil.NORMALIZED_CACHE
                val normalizedValue: String = cache.get(value)
                    ?: Normalizer.normalize(value, Normalizer.Form.NFKD).also { cache.put(value, it) }
                // Normalizing can produce an empty string, and that also clears the indexer.
                if (TextUtils.isEmpty(normalizedValue)) {
                    item.setIndexer(s, null)
                    return
                }
                // CJK unified ideographs in the range 4E00 to 9FA5, plus '〇', are bucketed by the
                // first letter of their pinyin, upper-cased.
                if (normalizedValue[0] in '\u4E00'..'\u9FA5' || normalizedValue[0] == '〇') {
                    val pinyin = PinyinUtil.charToPinyin(normalizedValue[0])
                    // "ZZZZ" from charToPinyin marks a character it could not convert, which goes
                    // to "#".
                    if (TextUtils.equals(pinyin, "ZZZZ")) {
                        item.setIndexer(s, "#")
                    } else {
                        item.setIndexer(s, pinyin[0].uppercase())
                    }
                } else if (normalizedValue[0] in 'A'..'Z' || normalizedValue[0] in 'a'..'z') {
                    // NFKD splits accents off, so "élan" becomes "e" followed by a combining mark,
                    // and the item is indexed under "E".
                    item.setIndexer(s, normalizedValue[0].uppercase())
                } else if (normalizedValue[0] in '0'..'9') {
                    // Every value that starts with a digit shares the single bucket ".".
                    item.setIndexer(s, ".")
                } else if (normalizedValue[0] in '!'..'/' || normalizedValue[0] in ':'..'@' || normalizedValue[0] in '['..'`' || normalizedValue[0] in '{'..'~') {
                    item.setIndexer(s, "@")
                } else {
                    val compareResult =
                        PinyinUtil.COLLATOR.compare(normalizedValue, "Z")
                    // Anything the collator places after "Z" goes to "#".
                    if (compareResult > 0) {
                        item.setIndexer(s, "#")
                        return
                    }
                    // Binary search over 'A'..'Z' for the letter the collator sorts the value next to.
                    var start = 65
                    var end = 90
                    var compareIndexer = ""
                    while (true) {
                        // The search starts at 77, which is 'm'; the label is computed before the
                        // start > end test, so when the search misses, the letter at the final
                        // midpoint is used.
                        val position = (start + end) / 2
                        compareIndexer = position.toChar().toString().lowercase(Locale.ROOT)
                        if (start > end) {
                            break
                        }
                        val result =
                            PinyinUtil.COLLATOR.compare(compareIndexer, normalizedValue)
                        if (result == 0) {
                            break
                        }
                        if (result < 0) {
                            start = position + 1
                        } else {
                            end = position - 1
                        }
                    }
                    // The label here is a lower-case letter, while the Latin and pinyin branches
                    // above use upper case.
                    item.setIndexer(s, compareIndexer)
                }
            } else if (item is IndexModel) {
                item.setIndexer(s, null)
            }
        }

        /**
         * The output is passed with position -1, so when it is 200 characters or longer only its
         * last 60 are shown, after ".....".
         */
        @JvmStatic
        internal fun handleJsonEncodingException(number: Number, output: String): JsonEncodingException {
            return JsonEncodingException(
                "Unexpected special floating-point value $number. " +
                        "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                        "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                        "Current output: ${abbreviate(
                            output,
                            -1
                        )}"
            )
        }

        /**
         * Reports the key type's fully qualified name and kind, for a map key that is neither
         * primitive nor enum.
         */
        @JvmStatic
        internal fun handleMapException(descriptor: TypeDescriptor): JsonEncodingException {
            return JsonEncodingException(
                "Value of type '${descriptor.fqName}' can't be used in JSON as a key in the map. " +
                        "It should have either primitive or enum kind, " +
                        "but its kind is '${descriptor.kind}'.\n" +
                        "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
            )
        }

        /**
         * Inputs shorter than 200 characters come back unchanged; otherwise position -1 keeps the
         * tail, and any other position keeps a window of 30 characters on each side.
         */
        @JvmStatic
        fun abbreviate(input: CharSequence, position: Int): CharSequence {
            if (input.length < 200) return input
            val abbreviation = "....."
            return if (position != -1) {
                // With length 300 and position 100, this keeps characters 70 to 129, with "....."
                // on both sides; with position 10, start is negative, so there is no leading
                // ".....".
                val start = position - 30
                val startString = if (start <= 0) "" else abbreviation
                val end = position + 30
                val endString = if (end >= input.length) "" else abbreviation
                return buildString {
                    append(startString)
                    val s = (if (start < 0) 0 else start)
                    val l = input.length
                    append(input.subSequence(s, (if (end > l) input.length else end)).toString())
                    append(endString)
                }
            } else {
                // Since the length is at least 200 here, end is always positive and the else
                // branch below is never taken.
                val end = input.length - 60
                if (end > 0) {
                    "$abbreviation${input.subSequence(end, input.length)}"
                } else {
                    input
                }
            }
        }

        /**
         * Passes the non-finite value's message to callback.fail; this method itself throws
         * nothing.
         */
        @JvmStatic
        fun throwNonFiniteValue(callback: CompletionCallback, number: Number) {
            callback.fail("Unexpected special floating-point value $number. By default, non-finite floating point values are prohibited because they do not conform JSON specification")
        }

        /**
         * Needs providerClass to be a subtype of cls with a public no-argument constructor; any
         * failure, including a ClassCastException from asSubclass, is rethrown wrapped in a
         * ServiceConfigurationError.
         */
        @JvmStatic
        fun newProvider(providerClass: Class<*>, cls: Class<*>): Any? {
            return try {
                providerClass.asSubclass(cls).getConstructor().newInstance()
            } catch (e: Exception) {
                throw ServiceConfigurationError(
                    "Provider " + providerClass.name + " could not be instantiated.", e
                )
            }
        }

        /**
         * Euclidean distance computed in double and narrowed to Float; from (0,0) to (3,4) it
         * returns 5.
         */
        @JvmStatic
        fun distance(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ): Float {
            return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
        }

        /**
         * Appends the abbreviated input to message, and adds the offset prefix only when position
         * is 0 or more.
         */
        @JvmStatic
        internal fun decodingException(message: String, input: CharSequence, position: Int): JsonDecodingException {
            var msg = message
            msg += "\nJSON input: " + abbreviate(input, position)
            if (position >= 0) msg = "Unexpected JSON token at offset $position: $msg"
            return JsonDecodingException(msg)
        }

        /**
         * Sets span over start..end after removing any span of the same class with exactly that
         * range and the EXCLUSIVE_EXCLUSIVE flag, so repeated calls do not stack identical spans.
         */
        @JvmStatic
        fun setSpanUnique(builder: SpannableStringBuilder, span: Any, start: Int, end: Int){
            val prevSpans = builder.getSpans(start, end, span.javaClass)
            for (prevSpan in prevSpans) {
                // getSpans also returns spans that only overlap the range, so this exact start,
                // end and flags check keeps those in place.
                if (builder.getSpanStart(prevSpan) == start && builder.getSpanEnd(prevSpan) == end &&
                    builder.getSpanFlags(prevSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    builder.removeSpan(prevSpan)
                }
            }
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * Needs at least 12 header bytes; it returns the header, the delay and a fixed 80000000
         * value, with each number packed as 8 bytes in native order.
         */
        @JvmStatic
        fun buildInitializationData(header: ByteArray): ArrayList<ByteArray> {
            // Sample count from bytes 10-11, converted to nanoseconds at 48 kHz.
            val delayNanos = (((header[11].toInt() and 0xff) shl 8) or (header[10].toInt() and 0xff)) * 1000000000L / 48000L
            // Byte 10 is the low byte, so bytes 0x38, 0x01 give 312 samples and a delay of 312 *
            // 1000000000 / 48000 = 6500000.
            val list = ArrayList<ByteArray>(3)
            list.add(header)
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(delayNanos).array())
            list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array())
            return list
        }

        /**
         * Multiplies the frame count from the low 2 bits of toc by a per-frame length from its top
         * 5 bits.
         */
        @JvmStatic
        fun packetDurationNanos(toc: Byte, off: Byte): Long {
            val toc = toc.toInt() and 0xFF
            val conf: Int = toc and 3
            // Codes 1 and 2 mean two frames, and code 3 takes the count from the low 6 bits of
            // off.
            val framesPerPacket = when (conf) {
                0 -> 1
                1,
                2 -> 2

                else -> off.toInt() and 63
            }
            // Example: toc 0x78 gives config 15 and code 0, so 1 frame; config 15 is at least 12,
            // so 10000 shl 1 = 20000 is returned.
            val config: Int = toc shr 3
            val frameSizeIndex: Int = config and 3
            val subframeNanos = when {
                // For config 16 and up the length is 2500, 5000, 10000 or 20000; below 12 it is
                // 10000, 20000 or 40000, or 60000 when the index is 3.
                config >= 16 -> 2500 shl frameSizeIndex

                config >= 12 -> 10000 shl (config and 1)

                else ->
                    if (frameSizeIndex == 3) 60000
                    else 10000 shl frameSizeIndex
            }
            return framesPerPacket * subframeNanos.toLong()
        }

        @JvmStatic
        fun throwTrailingComma(callback: CompletionCallback, entity: String) {
            // Reports one character before callback.position, and adds a hint on the option that
            // permits trailing commas.
            callback.failAt(
                callback.position - 1, "Trailing comma before the end of JSON $entity",
                "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them."
            )
        }

        /**
         * Object form of throwTrailingComma, with "object" as the entity.
         */
        @JvmStatic
        fun throwTrailingCommaObject(callback: CompletionCallback) {
            throwTrailingComma(callback, "object")
        }

        /**
         * Returns false until elapsed is greater than the interval, which comes from the config or
         * defaults to 259200000; after that it returns the config's boolean, which is true when
         * the config or its key is absent.
         */
        @JvmStatic
        fun shouldShowPrompt(context: android.content.Context): Boolean {
            // Milliseconds since a fixed moment; negative before it.
            val elapsed = System.currentTimeMillis() - 1786439852436L
            val confObj = loadConfig(context)
            var interval = 259200000L
            if (confObj != null) {
                interval = confObj.optLong(StringDecoder.decode("", ""), 259200000L)
            }
            // Logs elapsed and the interval on every call, whichever way the check goes.
            val logger = FileLogger.getInstance(context)
            val builder = StringBuilder()
            StringAppender.appendLong(elapsed, "", "", builder)
            logger.log(builder.append(StringDecoder.decode("", "")).append(interval).toString())
            // Before the fixed moment elapsed is negative, so with the default interval the result
            // is false.
            return if (elapsed > interval) {
                val conf = loadConfig(context)
                return conf?.optBoolean(StringDecoder.decode("", ""), true) ?: true
            } else false
        }

        /**
         * Compares feature to every registered name, so several registered features may share one
         * name.
         */
        @JvmStatic
        fun isFeatureEnabled(feature: String?): Boolean {
            // Touch the catalog so its static state is initialized first.
            FeatureCatalog.entry
            val registered = Collections.unmodifiableSet(RegisteredFeature.registry) as Collection<Feature>
            val matchingFeatures: MutableSet<Feature?> = HashSet<Feature?>()
            for (featuri in registered) {
                if (featuri.getFeatureName() == feature) matchingFeatures.add(featuri)
            }

            // A name with no registered feature is an error rather than false.
            if (matchingFeatures.isEmpty()) throw RuntimeException("Unknown feature $feature")

            // One enabled feature among those with the same name is enough for true.
            for (feature in matchingFeatures) if (feature!!.isEnabled) return true

            return false
        }

        /**
         * Null gives "", and " Foo " gives "foo".
         */
        @JvmStatic
        fun normalizeTrim(str: String?): String {
            return toLowerCaseLocale(str).trim()
        }

        /**
         * A fixed English locale keeps the lowering the same on every device, whatever its default
         * language.
         */
        @JvmStatic
        fun toLowerCaseLocale(str: String?): String {
            return if (str == null) "" else str.lowercase(Locale.ENGLISH)
        }

        /**
         * t is not clamped: with a = 0 and b = 8, t = 0.25 gives 2, and t = 2 gives 16.
         */
        @JvmStatic
        fun lerp(a: Float, b: Float, t: Float): Float {
            return a * (1.0f - t) + b * t
        }

        /**
         * Holds one item bare and more than one in an ArrayList, and returns the value the caller
         * should store.
         */
        @JvmStatic
        fun appendToList(currentList: Any?, newItem: Any?): Any? {
            // The first item is returned as it is, not wrapped in a list.
            if (currentList == null) return newItem
            if (currentList is ArrayList<*>) {
                (currentList as ArrayList<Any?>).add(newItem)
                return currentList
            } else {
                val list = ArrayList<Any?>(4)
                list.add(currentList)
                list.add(newItem)
                return list
            }
        }

        /**
         * Checks three content-provider authorities in a fixed order and queries the referrer path
         * for fbAppId at the first that resolves; the fixed code strings tell apart no provider,
         * no row, and an empty referrer.
         */
        @JvmStatic
        fun fetchInstallReferrer(context: Context, fbAppId: String): String? {
            var cursor: Cursor? = null
            val result: String = try {
                // The first app found with a referrer provider is queried.
                val hasFacebook = try {
                    context.packageManager.resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0) != null
                } catch (e: Exception) {
                    false
                }
                val uri: Uri
                if (hasFacebook) {
                    uri = Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/" + fbAppId)
                } else {
                    val hasInstagram = try {
                        context.packageManager.resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0) != null
                    } catch (e: Exception) {
                        false
                    }
                    if (hasInstagram) {
                        uri = Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/" + fbAppId)
                    } else {
                        val hasFacebookLite = try {
                            context.packageManager.resolveContentProvider("com.facebook.lite.provider.InstallReferrerProvider", 0) != null
                        } catch (e: Exception) {
                            false
                        }
                        // Returns from inside the try before any cursor exists, so there is
                        // nothing to close.
                        if (!hasFacebookLite) return "FTFMIRCP"
                        uri = Uri.parse("content://com.facebook.lite.provider.InstallReferrerProvider/" + fbAppId)
                    }
                }
                cursor = context.contentResolver.query(uri, arrayOf("install_referrer", "is_ct", "actual_timestamp"), null, null, null)
                // A null cursor and an empty cursor give the same code string.
                if (cursor == null) return "FTRMIRFFBAI"
                if (cursor.moveToFirst()) {
                    val referrer = cursor.getString(cursor.getColumnIndex("install_referrer"))
                    // getColumnIndex returns -1 when the column is missing; getString then throws,
                    // and the catch below returns the exception's message.
                    if (referrer == null || referrer.isEmpty()) "IMIR" else referrer
                } else {
                    "FTRMIRFFBAI"
                }
            } catch (e: Exception) {
                // Any Exception closes the cursor and returns its message, which may be null.
                e.printStackTrace()
                val errorMessage = e.message
                if (cursor != null) {
                    cursor.close()
                }
                return errorMessage
            } catch (e: Throwable) {
                if (cursor != null) {
                    cursor.close()
                }
                throw e
            }
            // Reached only from the normal path, so the cursor is closed here exactly once.
            cursor?.close()
            return result
        }

        /**
         * Standard HMAC-SHA256 tag of data under key: always 32 bytes.
         */
        @JvmStatic
        fun hmacSha256(key: ByteArray, data: ByteArray): ByteArray {
            return try {
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(key, "HmacSHA256"))
                mac.doFinal(data)
            } catch (e: NoSuchAlgorithmException) {
                // The missing algorithm and a rejected key are each rethrown with their own
                // exception type and message.
                throw RuntimeException("HmacSHA256 must be supported by the JVM.", e)
            } catch (e: InvalidKeyException) {
                throw SigningException("Invalid key used when calculating the AWS V4 Signature", e)
            }
        }

        /**
         * The 32-byte digest becomes 44 characters of padded, standard-alphabet Base64.
         */
        @JvmStatic
        fun sha256Base64(data: ByteArray): String? {
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                BaseEncoding.base64().encode(digest.digest(data))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("Failed to compute SHA-256 hash.", e)
            }
        }

        /**
         * Parses the stored JSON once and keeps it in cachedConfig; an empty string or a parse
         * failure leaves the cache null, so the next call reads the preference again.
         */
        @JvmStatic
        fun loadConfig(context: Context): JSONObject? {
            if (cachedConfig == null) {
                try {
                    val jsonStr = AdPrefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    cachedConfig = if (!android.text.TextUtils.isEmpty(jsonStr)) JSONObject(jsonStr) else null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return cachedConfig
        }

        /**
         * Shared by every loadConfig caller; setting it back to null forces a fresh read.
         */
        @JvmField
        var cachedConfig: JSONObject? = null
    }
}
