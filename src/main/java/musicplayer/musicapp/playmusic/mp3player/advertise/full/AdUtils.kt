/*
 * Chooses which ad slot to show among five managers in a fixed priority order and hands the
 * request to that slot's requestShow, wrapped in a Wrapper that forwards the result.
 * getAvailableAd and getAvailableKeyedAd split the Splash and Config slots by isCurrentKeyMatch,
 * so such an ad is found by only one of them. Each refusal reports false to the optional callback.
 */
package musicplayer.musicapp.playmusic.mp3player.advertise.full

import adprefs.getAeConfigPlus
import android.app.Activity
import app.callback.VisibilityListener
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.ui.main.IndexFragment
import strings.StringDecoder
import app.prefs.TextAppender

object AdUtils {

    init {
        StringDecoder.decode("", "")
    }

    /**
     * Order is priority; isAdAvailable may reset expired ads while scanning.
     */
    fun getAvailableAd(activity: Activity?): AdManager? {
        return when {
            // isAdAvailable runs before the key test, so an expired ad is reset even when the key
            // would exclude it.
            SplashAdManager.isAdAvailable(activity) && !SplashAdManager.isCurrentKeyMatch -> {
                d_2.u().z(StringDecoder.decode("", ""))
                SplashAdManager
            }
            ConfigAdPolicy.isAdAvailable(activity) && !ConfigAdPolicy.isCurrentKeyMatch -> {
                d_2.u().z(StringDecoder.decode("", ""))
                ConfigAdPolicy
            }
            DefaultAdPolicy.isAdAvailable(activity) -> {
                d_2.u().z(StringDecoder.decode("", ""))
                DefaultAdPolicy
            }
            TimedAdPolicy.isAdAvailable(activity) -> {
                d_2.u().z(StringDecoder.decode("", ""))
                TimedAdPolicy
            }
            PrefAdPolicy.isAdAvailable(activity) -> {
                d_2.u().z(StringDecoder.decode("", ""))
                PrefAdPolicy
            }
            else -> {
                d_2.u().z(StringDecoder.decode("", ""))
                null
            }
        }
    }

    /**
     * Only Splash and Config slots whose key matches; the other three are never returned.
     */
    fun getAvailableKeyedAd(activity: Activity?): AdManager? {
        return when {
            SplashAdManager.isAdAvailable(activity) && SplashAdManager.isCurrentKeyMatch -> {
                d_2.u().z(StringDecoder.decode("", ""))
                SplashAdManager
            }
            ConfigAdPolicy.isAdAvailable(activity) && ConfigAdPolicy.isCurrentKeyMatch -> {
                d_2.u().z(StringDecoder.decode("", ""))
                ConfigAdPolicy
            }
            else -> {
                d_2.u().z(StringDecoder.decode("", ""))
                null
            }
        }
    }

    /**
     * Checks run in order: activity, slot, config flag, cooldown; requestShow is called only when
     * all of them pass.
     */
    fun showAdForKey(activity: Activity?, userVisibleHint: String? = null, callback: VisibilityListener? = null) {
        val ad = getAvailableAd(activity)
        when {
            activity == null -> {
                d_2.u().z(StringDecoder.decode("", ""))
                callback?.setUserVisibleHint(false)
            }
            ad == null -> {
                d_2.u().z(StringDecoder.decode("", ""))
                callback?.setUserVisibleHint(false)
            }
            // A non-empty key must map to true in the config values; a missing key counts as
            // false.
            !userVisibleHint.isNullOrEmpty() && !getAeConfigPlus(activity).values.optBoolean(userVisibleHint, false) -> {
                val builder = StringBuilder()
                TextAppender.append("", "", userVisibleHint, builder)
                d_2.u().z(builder.append(StringDecoder.decode("", "")).toString())
                callback?.setUserVisibleHint(false)
            }
            // Checked here as well as in requestShow, so a cooled-down slot is refused before
            // requestShow stamps its debounce time.
            ad.isInRequestCooldown(activity) -> {
                callback?.setUserVisibleHint(false)
                d_2.u().z(StringDecoder.decode("", "") + ad.getAdKey() + StringDecoder.decode("", ""))
            }
            else -> ad.requestShow(activity, Wrapper(ad.getAdKey(), callback))
        }
    }

    /** [showAdForKey] in its compiled defaults form: [mask] marks the arguments left out (2 the key, 4 the callback). */
    @JvmStatic
    @JvmOverloads
    fun showAdForKeyOrDefault(activity: Activity?, userVisibleHint: String? = null, mask: Int = 6) {
        // With the default mask 6, the key is dropped even when passed; the callback is null for
        // every mask.
        showAdForKey(activity, if (mask and 2 != 0) null else userVisibleHint, null)
    }

    /**
     * Like showAdForKey, but over keyed slots only and with no config flag check.
     */
    fun showAdWithCallback(activity: Activity?, callback: VisibilityListener?) {
        val ad = getAvailableKeyedAd(activity)
        when {
            activity == null -> {
                d_2.u().z(StringDecoder.decode("", ""))
                callback?.setUserVisibleHint(false)
            }
            ad == null -> {
                d_2.u().z(StringDecoder.decode("", ""))
                callback?.setUserVisibleHint(false)
            }
            ad.isInRequestCooldown(activity) -> {
                callback?.setUserVisibleHint(false)
                d_2.u().z(StringDecoder.decode("", "") + ad.getAdKey() + StringDecoder.decode("", ""))
            }
            else -> ad.requestShow(activity, Wrapper(ad.getAdKey(), callback))
        }
    }


    /**
     * Forwards visibility and refresh to the optional callback; a null callback just drops them.
     */
    class Wrapper(
        val adKey: String,
        val callback: VisibilityListener?
    ) : VisibilityListener {
        override fun setUserVisibleHint(isUserVisible: Boolean) {
            d_2.u().z(adKey + StringDecoder.decode("", "") + isUserVisible)
            callback?.setUserVisibleHint(isUserVisible)
        }

        override fun refresh() {
            d_2.u().z(adKey + StringDecoder.decode("", ""))
            callback?.refresh()
        }
    }
}
