package app.scheduler.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import bytes.DataBuffer
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzaht
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.play.core.hsdp.service.b_2
import com.google.android.play.core.hsdp.service.c_2
import com.google.android.play.core.hsdp.service.m_2
import com.google.api.client.http.a_2
import component.Component
import componentimpl.DefaultComponent
import app.tasks.DartExecutor
import extractor.DiscardingSink
import extractor.OutputSink
import extractor.SeekPoints
import extractor.TrackSink
import factory.ComponentFactory
import factory.ComponentSpec
import flags.FlagSource
import app.measurement.tasks.ValueSupplier
import httpclient.EmptyBody
import httpclient.FormContent
import httpclient.RequestInitializer
import httpclient.RequestInterceptor
import messaging.BasicMessageChannel
import messaging.ChannelCodec
import prefs.PrefStore
import strings.StringDecoder

import io.flutter.embedding.engine.FlutterJNI

import java.io.EOFException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.q_2

import org.json.JSONObject

class AppHelper(@JvmField val kind: Int) : RequestInterceptor, RequestInitializer, ValueSupplier<Any, Any?>,
    ComponentFactory, FlagSource, OutputSink, SharingStarted {
    companion object {

        @JvmField
        var serviceConnection: c_2? = null

        @JvmField
        var adConfigVerified: Boolean? = null

        @JvmField
        var instance: AppHelper? = null

        @JvmField
        var cachedConfig: JSONObject? = null

        @JvmField
        val countSupplier: AppHelper = AppHelper(4)

        @JvmField
        val listSupplier: AppHelper = AppHelper(5)

        @JvmField
        val sizeSupplier: AppHelper = AppHelper(6)

        @JvmField
        val flagSupplier: AppHelper = AppHelper(7)

        @Synchronized
        @JvmStatic
        fun getOrCreateConnection(context: Context, componentName: Intent): m_2? {
            if (serviceConnection == null) {
                val connection = c_2(context.applicationContext, componentName)
                val callback = b_2(connection)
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
            if (adConfigVerified == true) return

            val expectedPackage = context.getString(2131952437)
            if (context.packageName != expectedPackage) {
                throw RuntimeException("ad config error")
            }
            adConfigVerified = true
        }

        @JvmStatic
        fun loadJsonConfig(context: Context): JSONObject? {
            if (cachedConfig == null) {
                try {
                    val userStatusJson = PrefStore.getPref(context, PrefStore.userStatusKey)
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
        fun isProbablyUtf8(buffer: DataBuffer): Boolean {
            return try {
                val prefix = DataBuffer()
                buffer.copyTo(prefix, 0L, kotlin.math.min(buffer.size, 64L))
                for (i in 0..15) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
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
        BasicMessageChannel(dartExecutor, "flutter/lifecycle", ChannelCodec.INSTANCE, null)
    }

    constructor(flutterJNI: FlutterJNI) : this(12)

    /**
     * Turns the request into a POST when the transport does not support its method or when a GET
     * URL is longer than 2048 characters. The original method goes into the
     * `X-HTTP-Method-Override` header, and for GET the URL parameters move into the body.
     */
    override fun intercept(request: a_2) {
        val requestMethod: String = request.j
        if (requestMethod == "POST" ||
            ((requestMethod != "GET" || request.k.h().length <= 2048) && request.i.d(requestMethod))
        ) {
            return
        }
        request.d("POST")
        request.b.n(requestMethod, "X-HTTP-Method-Override")
        if (requestMethod == "GET") {
            request.h_2 = FormContent(request.k.clone())
            request.k.clear()
        } else if (request.h_2 == null) {
            request.h_2 = EmptyBody()
        }
    }

    override fun initialize(request: a_2) {
        request.a = this
    }

    override fun apply(param: Any): Any? {
        return (param as zzhe).zzc()
    }

    override fun finishTracks() {
    }

    override fun setSeekPoints(seekPoints: SeekPoints) {
    }

    override fun openTrack(id: Int, type: Int): TrackSink = DiscardingSink()

    override fun zza(): Any? {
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
        val command = SharingCommand.START
        return q_2(command)
    }

    override fun create(spec: ComponentSpec): Component {
        return DefaultComponent(this, spec)
    }

    override fun toString(): String {
        return when (kind) {
            13 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }
}
