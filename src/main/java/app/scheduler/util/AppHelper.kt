/*
 * AppHelper bundles unrelated callbacks behind one integer kind: it installs itself as an HTTP
 * request interceptor that turns unsupported or overlong requests into POST, acts as a media
 * extractor output that drops every track, is a sharing strategy that starts at once, and is a
 * supplier whose value depends on kind. Its companion holds process-wide state that is filled
 * lazily: one service connection, a JSON config parsed from preferences, and a flag recording that
 * the package check passed. initialize must run on a request before intercept is invoked for it,
 * since it is what registers this object.
 */
package app.scheduler.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzaht
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.play.core.hsdp.service.b_2
import com.google.android.play.core.hsdp.service.c_2
import com.google.android.play.core.hsdp.service.m_2
import com.google.api.client.http.EmptyContent
import com.google.api.client.http.HttpExecuteInterceptor
import com.google.api.client.http.HttpRequest
import com.google.api.client.http.HttpRequestInitializer
import com.google.api.client.http.UrlEncodedContent
import app.components.Component
import componentimpl.DefaultComponent
import io.flutter.embedding.engine.dart.DartExecutor
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import app.components.ComponentFactory
import factory.ComponentSpec
import flags.FlagSource
import com.google.common.base.Function
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StringCodec
import app.config.PrefKeys
import strings.StringDecoder

import io.flutter.embedding.engine.FlutterJNI

import java.io.EOFException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

import okio.Buffer

import org.json.JSONObject

/**
 * kind is fixed at construction and picks the branch in zza and toString; the secondary
 * constructors set it to 3 and 12.
 */
class AppHelper(@JvmField val kind: Int) : HttpExecuteInterceptor, HttpRequestInitializer, Function<Any, Any?>,
    ComponentFactory, FlagSource, ExtractorOutput, SharingStarted {
    companion object {

        @JvmField
        var serviceConnection: c_2? = null

        @JvmField
        var adConfigVerified: Boolean? = null

        @JvmField
        var instance: AppHelper? = null

        @JvmField
        var cachedConfig: JSONObject? = null

        /**
         * Preset instances whose kind selects the zza branch: 4, 5 and 6 read zzags values, and 7
         * falls through to zzaht.zzb.
         */
        @JvmField
        val countSupplier: AppHelper = AppHelper(4)

        @JvmField
        val listSupplier: AppHelper = AppHelper(5)

        @JvmField
        val sizeSupplier: AppHelper = AppHelper(6)

        @JvmField
        val flagSupplier: AppHelper = AppHelper(7)

        /**
         * Synchronized on the companion, so concurrent first calls build a single connection. The
         * application context is used, and componentName only matters on the first call; later
         * calls get the existing connection whatever intent they pass.
         */
        @Synchronized
        @JvmStatic
        fun getOrCreateConnection(context: Context, componentName: Intent): m_2? {
            if (serviceConnection == null) {
                val connection = c_2(context.applicationContext, componentName)
                val callback = b_2(connection)
                // The callback is attached and the connection added to connection.b.e before it is
                // published in serviceConnection.
                connection.d = callback
                connection.b.e.add(connection)
                serviceConnection = connection
            }
            return serviceConnection
        }

        @JvmStatic
        fun matchesAny(helper: AppHelper?, value: String?, otherValue: String?): Boolean {
            return TextUtils.equals(value, StringDecoder.decode("", "")) ||
                    TextUtils.equals(value, StringDecoder.decode("", "")) ||
                    TextUtils.equals(otherValue, StringDecoder.decode("", "")) ||
                    TextUtils.equals(otherValue, StringDecoder.decode("", ""))
        }

        /**
         * Throws when the package name differs from the one stored in the app's string resource.
         */
        @JvmStatic
        fun verifyAdConfig(context: Context) {
            // Only an explicit true skips the check; null and false both run it.
            if (adConfigVerified == true) return

            val expectedPackage = context.getString(2131952437)
            // A mismatch throws before the flag is set, so every later call repeats the check and
            // throws again.
            if (context.packageName != expectedPackage) {
                throw RuntimeException("ad config error")
            }
            adConfigVerified = true
        }

        @JvmStatic
        fun loadJsonConfig(context: Context): JSONObject? {
            if (cachedConfig == null) {
                try {
                    // A missing or empty preference leaves cachedConfig null; invalid JSON throws
                    // JSONException, which is caught and printed, and also leaves null.
                    val userStatusJson = PrefKeys.getPref(context, PrefKeys.userStatusKey)
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    if (!TextUtils.isEmpty(userStatusJson)) cachedConfig = JSONObject(userStatusJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return cachedConfig
        }

        /**
         * Checks up to 16 code points of the first 64 bytes for control characters other than whitespace.
         */
        @JvmStatic
        fun isProbablyUtf8(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                // Copying leaves the source buffer unread, so the caller can still consume the
                // whole body; an empty buffer ends the loop at once and yields true.
                buffer.copyTo(prefix, 0L, kotlin.math.min(buffer.size, 64L))
                for (i in 0..15) {
                    if (prefix.exhausted()) break
                    // A multi-byte sequence cut off at the 64-byte limit can throw EOFException,
                    // which counts as not UTF-8.
                    val codePoint = prefix.readUtf8CodePoint()
                    // Example: a tab or newline passes as whitespace, while 0x00 or 0x1B returns
                    // false.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
                }
                true
            } catch (e: EOFException) {
                false
            }
        }
    }

    /**
     * Creates the "flutter/lifecycle" message channel on [dartExecutor]; the channel object is not kept.
     */
    constructor(dartExecutor: DartExecutor) : this(3) {
        BasicMessageChannel(dartExecutor, "flutter/lifecycle", StringCodec.INSTANCE, null)
    }

    /**
     * The FlutterJNI argument is not stored; the instance only gets kind 12.
     */
    constructor(flutterJNI: FlutterJNI) : this(12)

    /**
     * Turns the request into a POST when the transport does not support its method or when a GET
     * URL is longer than 2048 characters. The original method goes into the
     * `X-HTTP-Method-Override` header, and for GET the URL parameters move into the body.
     */
    override fun intercept(request: HttpRequest) {
        val requestMethod: String = request.requestMethod
        // Returns unchanged for POST, and for any other method the transport supports, unless it
        // is a GET whose URL exceeds 2048 characters. Example: a GET with a 3000-character URL on
        // a transport that supports GET is still rewritten.
        if (requestMethod == "POST" ||
            ((requestMethod != "GET" || request.url.build().length <= 2048) && request.transport.supportsMethod(requestMethod))
        ) {
            return
        }
        request.setRequestMethod("POST")
        request.headers.set("X-HTTP-Method-Override", requestMethod)
        if (requestMethod == "GET") {
            // The URL is cloned first so its parameters survive as the form-encoded body; clear
            // then removes them from the request URL.
            request.content = UrlEncodedContent(request.url.clone())
            request.url.clear()
        } else if (request.content == null) {
            // Other methods, such as PUT or DELETE without content, get EmptyContent so the POST
            // has a body.
            request.content = EmptyContent()
        }
    }

    override fun initialize(request: HttpRequest) {
        request.interceptor = this
    }

    override fun apply(param: Any): Any? {
        // Throws ClassCastException when param is not a zzhe.
        return (param as zzhe).zzc()
    }

    override fun endTracks() {
    }

    override fun seekMap(seekPoints: SeekMap) {
    }

    /**
     * Each call makes a new discarding output, so sample data is dropped whatever the id or type.
     */
    override fun track(id: Int, type: Int): TrackOutput = DiscardingTrackOutput()

    override fun zza(): Any? {
        // Kind 7, like any kind other than 4 to 6, reaches the else branch.
        when (kind) {
            4 -> {
                // zzfy.a is read before the flag value is taken
                zzfy.a
                return zzags.zzas().toInt()
            }

            5 -> {
                zzfy.a
                return zzags.zzo()
            }

            6 -> {
                zzfy.a
                return zzags.zzy().toInt()
            }

            else -> return zzaht.zzb()
        }
    }

    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
        // Emits START once and completes, so sharing starts immediately and is never stopped,
        // whatever subscriptionCount holds.
        val command = SharingCommand.START
        return flowOf(command)
    }

    override fun create(spec: ComponentSpec): Component {
        // The new component receives this factory as its first argument.
        return DefaultComponent(this, spec)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 13 returns the eager-sharing label; every other kind falls back to the
            // default Object text.
            13 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }
}
