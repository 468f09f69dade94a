/*
 * Holds process-wide analytics state in a singleton and connects it to Firebase Analytics and to
 * an AnalyticsService. The fields service, application and resolver are assigned from outside and
 * mostly read through safe calls, so calls made before they are set do nothing or fall back to
 * defaults. ChannelHandler answers string queries. One key yields a list of device and
 * install-referrer facts, another a referrer description, and any other key values read through
 * resolver. ChannelHandler.logEvent parses JSON text, first trying applyConfig to set user
 * properties and otherwise logging a Firebase event built from the object's fields.
 */
package app.analytics2

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import app.dispatch5.InstallReferrerStore
import app.dispatch5.ReferrerState
import app.events.PostEventTask
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import strings.StringDecoder

object AnalyticsBridge {
    /**
     * Reply used by ChannelHandler.query when resolver is unset or yields null or an empty string
     * for a key.
     */
    val DEFAULT_VALUE: String = StringDecoder.decode("", "")

    var service: AnalyticsService? = null

    /**
     * Local mirror of each user property sent through setUserProperty, in insertion order. A
     * repeated key replaces its value, and setUserProperty reads the map to decide whether to skip
     * a write.
     */
    val userProperties: MutableMap<String, String> = LinkedHashMap<String, String>()
    var engine: io.flutter.embedding.engine.a_2? = null

    val eventCache: MutableMap<String, AnalyticsListener> = LinkedHashMap<String, AnalyticsListener>()
    var application: Application? = null

    /**
     * Source of config values for ChannelHandler.query; whether it is null also decides the first
     * field of the field list.
     */
    var resolver: SetupCallback? = null

    @JvmField
    val instance: AnalyticsBridge = this

    /** The side of the analytics module that loads the ad of a placement. */
    val delegate: AnalyticsService?
        get() = service

    /** Tells the analytics module how the ad of [placement] ended ([shown]), then runs [exec]. */
    fun onDestroy2(placement: String, shown: Boolean, exec: Function<*>) {
        // Does nothing while service has not been set.
        service?.invokeAsync(placement, shown, exec)
    }

    fun setUserProperty(context: Context, key: String, value: String) {
        try {
            // Once the map holds a particular decoded value under a decoded key, later calls with
            // the matching key change neither the map nor Firebase.
            if (key == StringDecoder.decode("", "") && userProperties.containsKey(StringDecoder.decode("", "")) && userProperties.get(StringDecoder.decode("", "")) == StringDecoder.decode("", "")) {
                return
            }
            // The map is updated before the Firebase call, so if that call throws, the local copy
            // keeps the new value while the error is only printed.
            userProperties.put(key, value)
            FirebaseAnalytics.getInstance(context).setUserProperty(key, value)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Returns true only when the object's flag key is true; then each other key holding a String
     * becomes a user property and other values are skipped. A missing or false flag, or any
     * exception, gives false, which logEvent takes as the cue to log a normal event. Example: a
     * true flag plus one string entry and one number entry sets one property and returns true.
     */
    fun applyConfig(application: Application, config: JSONObject): Boolean = try {
        val flagKey = StringDecoder.decode("", "")
        var didHandle = false
        if (config.optBoolean(flagKey)) {
            didHandle = true
            config.keys().forEach { key ->
                if (key == flagKey) {
                    // This skips only the flag key itself; iteration goes on with the next key.
                    return@forEach
                }
                config.opt(key)?.takeIf { it is String }?.let {
                    setUserProperty(application, key, it as String)
                    if (resolver == null) {
                        StringDecoder.decode("", "")
                    }
                }
            }
        }
        didHandle
    } catch (exception: Exception) {
        exception.printStackTrace()
        false
    }

    /**
     * Runs the PostEventTask on the main looper through service.mainHandler, whatever thread calls
     * this; nothing happens while service is null.
     */
    @JvmStatic
    fun postEvent(eventKey: String, eventType: String) {
        service?.let { service ->
            try {
                service.mainHandler.post(PostEventTask(service, eventKey, eventType, 1))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    object ChannelHandler : ChannelGroup {
        /**
         * Any exception is printed and the reply becomes an empty string.
         */
        override fun query(eventKey: String): String = try {
            when (eventKey) {
                StringDecoder.decode("", "") -> {
                    val fieldList = ArrayList<String>()

                    // While application is null, no field is added, yet the empty list is still
                    // passed to rb.q_2.Q.
                    application?.let { application ->
                        fieldList.add(if (resolver != null) true.toString() else StringDecoder.decode("", ""))
                        fieldList.add(ReferrerState.currentState().toString())

                        // hasSim stays false whenever the lookup, the cast or the state read
                        // throws. The error is printed and the remaining fields are still added.
                        var hasSim = false
                        try {
                            val service =
                                application.getSystemService("") as TelephonyManager

                            val simState = service.simState
                            // From API 26 on, SIM_STATE_NOT_READY also counts as no SIM. Example:
                            // a NOT_READY SIM gives true on API 25 and false on API 26.
                            val simValid =
                                if (Build.VERSION.SDK_INT >= 26) {
                                    simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN && simState != TelephonyManager.SIM_STATE_NOT_READY
                                } else {
                                    simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN
                                }

                            if (simValid) {
                                hasSim = true
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }

                        fieldList.add(hasSim.toString())
                        fieldList.add(StringDecoder.decode("", ""))
                        // Integer resource of the app.
                        fieldList.add(application.resources.getInteger(2131427338).toString())
                        fieldList.add(InstallReferrerStore.currentValue().toString())
                        val referrer = ReferrerState.getReferrer(application)
                        // An empty referrer is replaced by a decoded value, here and for the
                        // resolved referrer below.
                        fieldList.add(if (referrer.length == 0) StringDecoder.decode("", "") else referrer)
                        // resolveReferrer gets resolver's value for a decoded key, or null when
                        // resolver is unset.
                        val resolvedReferrer = ReferrerState.resolveReferrer(
                            application,
                            resolver?.readValue(application, StringDecoder.decode("", ""))
                        )
                        fieldList.add(if (resolvedReferrer.length == 0) StringDecoder.decode("", "") else resolvedReferrer)
                        fieldList.add(if (InstallReferrerStore.referrer.length > 0) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
                        fieldList.add(StringDecoder.decode("", ""))
                    }

                    // The collected fields go with a decoded string to rb.q_2.Q, whose result is
                    // the reply.
                    rb.q_2.Q(
                        fieldList,
                        StringDecoder.decode("", ""),
                        null,
                        null,
                        null,
                        62
                    )
                }
                StringDecoder.decode("", "") -> ReferrerState.describe()
                else -> {
                    // Keys that pass Nb.s_2.G against a decoded string are turned by Nb.s_2.X into
                    // config keys. Each of those is read through resolver with DEFAULT_VALUE for
                    // missing or empty values, and the list goes through rb.q_2.Q like the field
                    // list.
                    if (Nb.s_2.G(
                            eventKey,
                            StringDecoder.decode("", ""),
                            false
                        )
                    ) {
                        Nb.s_2.X(
                            eventKey,
                            arrayOf(StringDecoder.decode("", "")),
                            0,
                            6
                        ).map { configKey ->
                            val value = resolver?.readValue(application, configKey)
                            if (value == null || value.length == 0) DEFAULT_VALUE else value
                        }.let {
                            rb.q_2.Q(
                                it,
                                StringDecoder.decode("", ""),
                                null,
                                null,
                                null,
                                62
                            )
                        }
                    } else {
                        // application may be null here and is passed to readValue as is.
                        val value = resolver?.readValue(application, eventKey)
                        if (value != null && value.length != 0) value else DEFAULT_VALUE
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }

        /**
         * Treats eventKey as JSON text; a parse error is printed like any other exception and
         * nothing is logged. Nothing happens while application is null.
         */
        override fun logEvent(eventKey: String) {
            try {
                application?.let { application ->
                    val config = JSONObject(eventKey)
                    if (!applyConfig(application, config)) {
                        var eventName = ""
                        val bundle = Bundle()

                        // A String under the decoded name key becomes the event name instead of a
                        // parameter. Other String, Int, Long, Double and Boolean values become
                        // bundle entries, and other types such as nested objects or arrays are
                        // dropped. Example: a name entry plus a count of 3 logs that name with
                        // count stored as an Int.
                        config.keys().forEach { configKey ->
                            config.opt(configKey)?.let { value ->
                                when {
                                    configKey == StringDecoder.decode("", "") && value is String -> {
                                        eventName = value
                                    }
                                    value is String -> bundle.putString(configKey, value)
                                    value is Int -> bundle.putInt(configKey, value)
                                    value is Long -> bundle.putLong(configKey, value)
                                    value is Double -> bundle.putDouble(configKey, value)
                                    value is Boolean -> bundle.putBoolean(configKey, value)
                                }
                            }
                        }

                        // Without a name, the bundle is discarded and no event is logged.
                        if (eventName.length > 0)
                            FirebaseAnalytics.getInstance(application).logEvent(eventName, bundle)
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }
}
