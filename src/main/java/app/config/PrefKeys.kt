package app.config

import android.content.Context
import app.util2.AdPrefs
import strings.StringDecoder

internal object PrefKeys {

    /** The key of the app's config JSON in the ad preferences (the remote config stand-in writes none). */
    const val CONFIG = "config"
    @JvmField
    val configKey: String = CONFIG

    /** The key of the daily recommendation's count config (hidden). */
    @JvmStatic
    val COUNT_CONFIG: String get() = StringDecoder.decode("", "")

    /** [getPref] under the name the recommendation code calls. */
    @JvmStatic
    fun getValue(context: Context?, key: String): String = getPref(context, key)

    /** The entry of a set of texts named [name]. */
    @JvmStatic
    fun stringSetKey(name: String): prefs.PrefStore.Key<Set<String>> = prefs.PrefStore.Key(name)

    @JvmStatic
    fun getPref(context: Context?, key: String): String {
        if (context == null) return StringDecoder.decode("", "")

        return AdPrefs.getString(key, StringDecoder.decode("", "")).orEmpty()
    }

    val firstKey: String = StringDecoder.decode("", "")
    val secondKey: String = StringDecoder.decode("", "")
    val thirdKey: String = StringDecoder.decode("", "")
    val fourthKey: String = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
    }

    val fifthKey: String = StringDecoder.decode("", "")
    val sixthKey: String = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
    }

    val seventhKey: String = StringDecoder.decode("", "")
    val eighthKey: String = StringDecoder.decode("", "")
    val ninthKey: String = StringDecoder.decode("", "")
    val tenthKey: String = StringDecoder.decode("", "")
    val eleventhKey: String = StringDecoder.decode("", "")

    init {
        StringDecoder.decode("", "")
    }

    val twelfthKey: String = StringDecoder.decode("", "")
    val thirteenthKey: String = StringDecoder.decode("", "")
    val userStatusKey: String = StringDecoder.decode("", "")
    val fifteenthKey: String = StringDecoder.decode("", "")
    val sixteenthKey: String = StringDecoder.decode("", "")
    val seventeenthKey: String = StringDecoder.decode("", "")
}
