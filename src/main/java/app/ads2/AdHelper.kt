/*
 * Gathers unrelated helpers behind one class: each instance supplies a value chosen by its
 * constructor type code, acts as a no-op cache store and task continuation, and prints tagged log
 * lines. The companion holds process-wide interstitial ad state in shared mutable fields. loadAd
 * creates currentAd and stamps adLoadTime. shouldShowAd reads those timestamps, restoring them
 * lazily from preferences, to decide whether a new load may start. showAd displays the ad only
 * when isAdAvailable finds it fresh and unexpired. The other statics cover view elevation,
 * drawables, easing, string interleaving, token parsing, credential exceptions, argument checks
 * and data store assembly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads2

import app.base.BaseScreen
import strings.StringDecoder
import musicplayer.musicapp.playmusic.mp3player.R
import app.coroutine.JobScope
import androidx.credentials.exceptions.domerrors.DomError as DomFailure
import app.datastore.support.EmptyListProvider
import app.diskcache.CacheStore
import com.google.android.material.shape.CutCornerTreatment as CutCorner
import app.drawable.ElevatedShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment as RoundCorner
import app.function2.Producer
import app.json.io.JsonFileSource
import app.keys.CacheKey
import app.lifecycle.ActivityCallbacks
import app.lifecycle.AdPreferences
import app.measurement.tasks.ValueSupplier
import app.prefs.AppPrefs
import app.preferences.items.ToggleableValuePreference
import app.reporting.Reporter
import app.scheduler.util.MultiDelegate
import app.util3.AppUtils as CornerStyle
import app.viewsupport.ViewSupport
import app.writers.CacheWriter
import dispatch.QueueSegment
import dispatch.Sentinels

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.WithHint
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import androidx.credentials.internal.FrameworkClassParsingException
import androidx.datastore.core.K_2
import androidx.datastore.core.M_2
import androidx.datastore.core.c_2
import androidx.datastore.core.f_2
import androidx.datastore.core.j0_2
import androidx.datastore.core.m_2

import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagy
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.d_2
import com.google.api.client.util.GenericData
import com.google.auth.oauth2.t_2

import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Arrays

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * type is fixed at construction and only read by getValue; the companion constants below fix one
 * code per supplier.
 */
class AdHelper(@JvmField val type: Int) :
    ValueSupplier,
    CacheStore,
    Reporter,
    SuccessContinuation<Any?, Any?> {

    /**
     * Received data is discarded, so nothing written through the writer is kept.
     */
    override fun onDataReceived(key: CacheKey, writer: CacheWriter) {}

    /**
     * Lookups always return null, so every cache read misses.
     */
    override fun getCacheFile(key: CacheKey): File? = null

    override fun clear() {}

    override fun then(result: Any?): Task<Any?> {
        // A non-null result that is not a Bundle fails this cast with ClassCastException, which
        // fails the continuation.
        val bundle = result as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            // A bundle carrying the "google.messenger" key is swallowed and the task completes
            // with null.
            Tasks.forResult<Any?>(null)
        } else {
            // Any other bundle, or a null result, is passed through unchanged.
            Tasks.forResult<Any?>(bundle)
        }
    }

    /**
     * For example, printWarning(3, "x", "Parser") prints "Parser(3): x (WARNING)" to standard
     * output.
     */
    fun printWarning(i: Int, str: String, msg: String) {
        println("$msg($i): $str (WARNING)")
    }

    /**
     * Same layout as printWarning but tagged ERROR and sent to standard error.
     */
    fun logError(i: Int, str: String, msg: String) {
        System.err.println("$msg($i): $str (ERROR)")
    }

    /**
     * The code in parentheses is always 1 here.
     */
    fun logNote(str: String) {
        println("(1): $str (NOTE)")
    }

    /**
     * Codes 2 to 6 map to their own sources, and code 6 narrows the result to Int. Every other
     * code takes the else branch, so DEFAULT_PROVIDER (7) and OBJECT_PROVIDER (23) return the same
     * kind of value.
     */
    override fun getValue(): Any =
        when (type) {
            2 -> zzagy.zzb()
            3 -> zzags.zzp()
            4 -> zzags.zzax()
            5 -> zzags.zzJ()
            6 -> zzags.zzD().toInt()
            else -> zzaif.zze()
        }

    companion object {
        /**
         * The single ad slot: null means no ad is held. loadAd sets it and resetAd clears it.
         */
        @JvmField
        var currentAd: ToggleableValuePreference? = null

        /**
         * Epoch millis of the last load. A value of 0 tells shouldShowAd to restore it from
         * preferences first.
         */
        @JvmField
        var adLoadTime: Long = 0

        /**
         * isAdAvailable measures expiry from this timestamp.
         */
        @JvmField
        var adShowTime: Long = 0

        /**
         * Epoch millis of the last interstitial show. Like adLoadTime, 0 triggers a lazy read from
         * preferences.
         */
        @JvmField
        var interstitialShowTime: Long = 0

        /**
         * Stored by showAd; it is told onUserVisibleChanged(false) when there is nothing to show.
         */
        @JvmField
        var showCallback: BaseScreen? = null

        /**
         * Stored by loadAd for the current load.
         */
        @JvmField
        var loadCallback: BaseScreen? = null

        /**
         * Holds the trailing icon once setTrailingIcon has loaded it, so later calls skip the
         * resource lookup.
         */
        @JvmField
        var cachedDrawable: Drawable? = null

        @JvmField
        var instance: AdHelper? = null

        /**
         * The type codes of these suppliers match the branches in getValue.
         */
        @JvmField
        val BOOLEAN_PROVIDER = AdHelper(2)

        @JvmField
        val FIRST_LIST_PROVIDER = AdHelper(3)

        @JvmField
        val SECOND_LIST_PROVIDER = AdHelper(4)

        @JvmField
        val THIRD_LIST_PROVIDER = AdHelper(5)

        @JvmField
        val INT_PROVIDER = AdHelper(6)

        @JvmField
        val DEFAULT_PROVIDER = AdHelper(7)

        @JvmField
        val OBJECT_PROVIDER = AdHelper(23)

        // Emits the value, then aborts the flow with the given owner marker.
        @JvmStatic
        suspend fun emitAndAbort(collector: FlowCollector<Any?>, value: Any?, owner: Any): Nothing {
            // The exception is thrown after the emit returns, so the collector sees the value
            // before the flow stops. Carrying the owner lets the catching site tell its own abort
            // apart from one raised by a nested flow.
            collector.emit(value)
            throw AbortFlowException(owner)
        }

        /**
         * A null currentAd gives false. A fresh ad is still rejected once more than getExpiredTime
         * millis have passed since adShowTime; in that case it is destroyed first. For example,
         * with a 3600000 ms limit and adShowTime 4000000 ms ago, the ad is reset and false is
         * returned.
         */
        @JvmStatic
        fun isAdAvailable(activity: Activity): Boolean {
            var available: Boolean = currentAd?.isAdFresh() ?: false
            if (available) {
                val clr = System.currentTimeMillis() - adShowTime > CornerStyle.getExpiredTime(activity)
                if (clr) {
                    resetAd(activity)
                }
                available = !clr
            }
            return available
        }

        /**
         * True means a new ad load may start. Each gate below returns false early, in this order:
         * stored flags, config switch, load interval, interstitial interval, expiry, an already
         * usable ad, and any ad still held.
         */
        @JvmStatic
        fun shouldShowAd(activity: Activity): Boolean {
            // The result is discarded; the call stays ahead of the AppPrefs.prefs reads below.
            AppPrefs.getInstance(activity)
            // Either flag being set blocks the load. Missing keys count as false.
            if (AppPrefs.prefs.getBoolean(AppPrefs.lastShownKey, false) || AppPrefs.prefs.getBoolean(AppPrefs.ratingKey, false)) {
                d_2.u().z(StringDecoder.decode("", ""))
                return false
            }

            val config = CornerStyle.getConfig(activity)

            // Check if ads are disabled in the configuration
            if (!config.optBoolean("isEnable", true)) {
                d_2.u().z(StringDecoder.decode("", ""))
                return false
            }

            val requestInterval = CornerStyle.getRequestInterval(activity)

            // Load ad load time from preferences if not already loaded
            if (adLoadTime == 0L) {
                adLoadTime = AdPreferences.getPreferences(activity).getLong(AdPreferences.adLoadTimeKey, 0L)
            }
            // Check if the request interval has passed since the last ad load
            if (System.currentTimeMillis() - adLoadTime < requestInterval) {
                d_2.u().z(StringDecoder.decode("", "") + adLoadTime + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "") + requestInterval)
                return false
            }

            // Load interstitial ad show time from preferences if not already loaded
            if (interstitialShowTime == 0L) {
                interstitialShowTime = AdPreferences.getPreferences(activity).getLong(AdPreferences.interstitialShowTimeKey, 0L)
            }

            // Check if the request interval has passed since the last interstitial ad shown
            if (System.currentTimeMillis() - interstitialShowTime < requestInterval) {
                d_2.u().z(StringDecoder.decode("", "") + interstitialShowTime + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "") + requestInterval)
                return false
            }

            // Reset ad if it has expired
            currentAd?.let {
                if (System.currentTimeMillis() - adLoadTime > CornerStyle.getExpiredTime(activity)) {
                    resetAd(activity)
                }
            }

            // Check if an ad is already available
            if (isAdAvailable(activity)) {
                d_2.u().z(StringDecoder.decode("", ""))
                return false
            }

            // Final check: Ensure no ad is loaded
            if (currentAd != null) {
                d_2.u().z(StringDecoder.decode("", ""))
                return false
            }

            // If all checks pass, allow showing the ad
            return true
        }

        @JvmStatic
        fun resetAd(context: Context) {
            // The listener is detached before destroying, so the old holder gets no further
            // callbacks. With no ad held, all three steps do nothing.
            currentAd?.listener = null
            currentAd?.destroyAd(context)
            currentAd = null
        }

        @JvmStatic
        fun loadAd(activity: Activity, landscapeMode: Boolean, loadCallback: BaseScreen?) {
            this@Companion.loadCallback = loadCallback
            // A new ad replaces whatever is in the slot, and its listener is set before load
            // starts.
            currentAd = ToggleableValuePreference(landscapeMode)
            val callbackHolder = ActivityCallbacks(activity)
            currentAd?.listener = callbackHolder
            currentAd?.load(activity)
            // The load time is stamped after load begins and persisted with apply, so the interval
            // gate in shouldShowAd counts from here even after a restart.
            adLoadTime = System.currentTimeMillis()
            with(AdPreferences.getPreferences(activity).edit()) {
                putLong(AdPreferences.adLoadTimeKey, adLoadTime)
                apply()
            }
        }

        @JvmStatic
        fun showAd(activity: Activity, showCallback: BaseScreen?) {
            this@Companion.showCallback = showCallback
            if (isAdAvailable(activity)) {
                // Showing requires the same freshness and expiry test as isAdAvailable.
                currentAd?.showAd(activity)
            } else {
                showCallback?.onUserVisibleChanged(false)
            }
        }

        @JvmStatic
        fun setTrailingIcon(textView: TextView, isVisible: Boolean) {
            // When isVisible is false, null is passed for the start position, which clears the
            // icon.
            var renderEffect: Drawable? = null
            if (isVisible) {
                val context = textView.context
                // The drawable is loaded from the application context. If getDrawable returns
                // null, nothing is cached and the next call tries again.
                renderEffect = cachedDrawable ?: run {
                    (context.applicationContext.getDrawable(R.drawable.realize)?.also {
                        cachedDrawable = it
                    })
                }
            }

            val start: Drawable? = renderEffect
            // The other three positions are always null, so any drawables already set there are
            // removed too.
            val top = null
            val end = null
            val bottom = null
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        }

        @JvmStatic
        fun updateParentOffset(view: View, drawable: ElevatedShapeDrawable) {
            // Without an enabled elevation overlay, the parent offset is left untouched.
            val state = drawable.shapeState.elevationOverlay
            if (state == null || !state.enabled) {
                return
            }
            var offset = 0f
            var parent = view.parent
            // The walk sums elevation over every ancestor that is a View and stops at the first
            // parent that is not. For example, parents at 4f and 2f give 6f.
            while (parent is View) {
                offset += ViewSupport.Api21.getElevation(parent)
                parent = parent.parent
            }
            // The shadow is rebuilt only when the sum changed, so repeated calls with a stable
            // hierarchy cost nothing extra.
            if (drawable.shapeState.parentElevation != offset) {
                drawable.shapeState.parentElevation = offset
                drawable.updateShadow()
            }
        }

        @JvmStatic
        fun setBackgroundOffset(viewGroup: ViewGroup, tooltipOffset: Float) {
            val drawable = viewGroup.background
            // Backgrounds of any other drawable type are ignored.
            if (drawable is ElevatedShapeDrawable) {
                drawable.setElevation(tooltipOffset)
            }
        }

        @JvmStatic
        fun updateBackgroundOffset(viewGroup: ViewGroup) {
            val drawable = viewGroup.background
            if (drawable is ElevatedShapeDrawable) {
                updateParentOffset(viewGroup, drawable)
            }
        }

        /**
         * Cubic ease-in-out from 0 to distance across duration. For example, with distance 100 and
         * duration 1: elapsed 0.25 gives time 0.5 and 50 × 0.125 = 6.25; elapsed 0.75 gives time
         * 1.5, offset -0.5 and (-0.125 + 2) × 50 = 93.75; elapsed 1 gives 100.
         */
        @JvmStatic
        fun easeInOutCubic(
            elapsedTime: Float,
            distance: Float,
            duration: Float
        ): Float {
            val time = elapsedTime / (duration / 2f)
            val half = distance / 2f
            // The first half accelerates. The second half, below, mirrors it by shifting time back
            // by 2.
            if (time < 1f) {
                return half * time * time * time + 0f
            }
            val scrollOffset = time - 2f
            return (scrollOffset * scrollOffset * scrollOffset + 2f) * half + 0f
        }

        @JvmStatic
        fun isEmptySegment(index: Any?): Boolean = index == Sentinels.NO_SEGMENT

        @JvmStatic
        fun requireSegment(value: Any?): QueueSegment {
            // The sentinel raises IllegalStateException. Any other value that is not a
            // QueueSegment, including null, fails the cast.
            return if (value == Sentinels.NO_SEGMENT) throw IllegalStateException("Does not contain segment") else value as QueueSegment
        }

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            // An inputType of 0 is InputType.TYPE_NULL, meaning the field declares no input type.
            return editText.inputType != 0
        }

        /**
         * Alternates characters starting with full. full must be the same length as start or
         * exactly one longer, so interleave("ace", "bd") gives "abcde". Any other length gap
         * throws.
         */
        @JvmStatic
        fun interleave(full: String, start: String): String {
            val extra = full.length - start.length
            if (extra !in 0..1) {
                throw IllegalArgumentException("Invalid input received")
            }
            // The builder is sized to the combined length so appending never has to grow it.
            val length = start.length + full.length
            val result = StringBuilder(length)
            for (index in full.indices) {
                result.append(full[index])
                if (index < start.length) {
                    result.append(start[index])
                }
            }
            return result.toString()
        }

        /**
         * Copies the hint of the nearest ancestor implementing WithHint into outAttrs. This only
         * happens when a connection exists and no hint is already set, and the walk stops at the
         * first match.
         */
        @JvmStatic
        fun logNear(outAttrs: EditorInfo, hintController: InputConnection?, textView: TextView) {
            if (hintController != null && outAttrs.hintText == null) {
                var textview1: ViewParent? = textView.parent
                while (textview1 is View) {
                    val textInputLayout = textview1 as? WithHint
                    if (textInputLayout != null) {
                        outAttrs.hintText = textInputLayout.hint
                        break
                    } else {
                        textview1 = textview1.parent
                    }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseTokenResponse(content: GenericData): JsonFileSource {
            // Reads access_token, issued_token_type and token_type through t_2.e with the same
            // error text.
            val scopesAsString: List<String>?
            val accessToken: String = t_2.e(
                "access_token",
                "Error parsing token response.",
                content
            )
            val issuedTokenType = t_2.e(
                "issued_token_type",
                "Error parsing token response.",
                content
            )
            val tokenType = t_2.e(
                "token_type",
                "Error parsing token response.",
                content
            )
            var expiresInSeconds: Long? = null
            // expires_in is optional. If the key is present, its value must be non-null and either
            // a BigDecimal or a Long; any other type, such as Integer, raises IOException.
            if (content.containsKey("expires_in")) {
                val expiresIn: Any? = content["expires_in"]
                if (expiresIn == null) {
                    throw IOException(
                        String.format(
                            t_2.e,
                            "Error parsing token response.",
                            "expires_in"
                        )
                    )
                }
                if (expiresIn is BigDecimal) {
                    val bigDecimal: BigDecimal = expiresIn
                    // longValueExact throws ArithmeticException for a fractional value or one
                    // outside the Long range, rather than rounding.
                    expiresInSeconds = bigDecimal.longValueExact()
                } else {
                    if (expiresIn !is Long) {
                        throw IOException(
                            String.format(
                                t_2.f,
                                "Error parsing token response.",
                                "long",
                                "expires_in"
                            )
                        )
                    }
                    expiresInSeconds = expiresIn
                }
            }
            // refresh_token and access_boundary_session_key are read only when present, and their
            // values are discarded.
            if (content.containsKey("refresh_token")) {
                t_2.e(
                    "refresh_token",
                    "Error parsing token response.",
                    content
                )
            }
            if (content.containsKey("scope")) {
                val scope: String = t_2.e(
                    "scope",
                    "Error parsing token response.",
                    content
                )
                // The scope is trimmed of characters up to space and split on whitespace runs, so
                // " read  write " becomes [read, write]. An empty scope yields a list holding one
                // empty string.
                scopesAsString = ArrayList(Arrays.asList(*scope.trim { it <= ' ' }
                    .split(Regex("\\s+")).toTypedArray()))
            } else {
                // A missing scope key gives null, not an empty list.
                scopesAsString = null
            }
            if (content.containsKey("access_boundary_session_key")) {
                t_2.e(
                    "access_boundary_session_key",
                    "Error parsing token response.",
                    content
                )
            }
            return JsonFileSource(
                accessToken,
                issuedTokenType,
                tokenType,
                expiresInSeconds,
                scopesAsString
            )
        }

        /**
         * Rebuilds an exception of the same credential class as e, using the new type and message;
         * the cause e is not attached. Any other exception class makes the method throw
         * FrameworkClassParsingException instead of returning.
         */
        @JvmStatic
        @Throws(FrameworkClassParsingException::class)
        fun wrapDomException(
            type: DomFailure,
            errorMessage: String?,
            e: Exception
        ): Exception =
            when (e) {
                is CreatePublicKeyCredentialDomException -> CreatePublicKeyCredentialDomException(
                    type,
                    errorMessage
                )
                is GetPublicKeyCredentialDomException -> GetPublicKeyCredentialDomException(
                    type,
                    errorMessage
                )
                else -> throw FrameworkClassParsingException()
            }

        /**
         * no being true means no overflow occurred. Otherwise the message reads, for example,
         * "overflow: checkedAdd(5, 7)".
         */
        @JvmStatic
        fun checkNoOverflow(no: Boolean, method: String?, b: Long, argument: Long) {
            if (!no) {
                val message = "overflow: $method($b, $argument)"
                throw ArithmeticException(message)
            }
        }

        /**
         * Zero passes. For example, -1 named count throws "count (-1) must be >= 0".
         */
        @JvmStatic
        fun requireNonNegative(self: Long, name: String) {
            if (self < 0) {
                throw IllegalArgumentException("$name ($self) must be >= 0")
            }
        }

        /**
         * Code 0 and any unknown code give a rounded corner; only 1 gives a cut corner.
         */
        @JvmStatic
        fun createAnimator(type: Int): com.google.android.material.shape.CornerTreatment = when (type) {
            0 -> RoundCorner()
            1 -> CutCorner()
            else -> RoundCorner()
        }

        @JvmStatic
        fun <T> createDataStore(
            serializer: j0_2<T>,
            corruptionHandler: MultiDelegate?,
            migrations: List<*>,
            scope: JobScope,
            produceFile: Producer<File>
        ): m_2<T> {
            // Storage is built from the serializer, K_2.a and the file producer, in that order.
            val storage = M_2(serializer, K_2.a, produceFile)

            @Suppress("UNCHECKED_CAST")
            val defaultData: c_2<T> = (corruptionHandler ?: EmptyListProvider(15)) as c_2<T>

            // All migrations are wrapped in one f_2 and placed in a single-element list of init
            // tasks.
            val initTasks = EmptyListProvider.singletonListOf(f_2(migrations, null))

            return m_2(storage, initTasks, defaultData, scope)
        }
    }
}
