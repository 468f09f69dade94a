/*
 * Singleton splash slot with one entry: its value is empty before AppUtils' deadline, else the
 * first value of the loaded config map, or empty when that map is empty. Zero intervals switch off
 * show spacing and request cooldown, and its last-shown time lives only in memory.
 */
package musicplayer.musicapp.playmusic.mp3player.advertise.full

import app.ads.BaseAd
import app.ads.key.AdKey
import app.preferences.items.FixedTextBannerItem
import app.preferences.items.FixedTextPreference
import android.app.Activity
import app.ads.config.loadAdConfigMap
import strings.StringDecoder
import app.util.AppUtils
import java.util.LinkedHashMap

// region 具体实现
object SplashAdManager : AdManager() {
    override fun getAdKey() = StringDecoder.decode("", "")
    /**
     * The key id picks FixedTextBannerItem or FixedTextPreference, each built from the entry
     * value.
     */
    override fun createAd(entry: Map.Entry<*, *>): BaseAd = if ((entry.key as AdKey).id == StringDecoder.decode("", "")) FixedTextBannerItem(entry.value as String) else FixedTextPreference(entry.value as String)
    override fun getRequestInterval(activity: Activity?) = 0L
    override fun getShowInterval(activity: Activity?) = 0L
    override fun getLastShownTime(activity: Activity?) = lastShownTimeValue
    override fun saveShownTime(activity: Activity?, time: Long) { lastShownTimeValue = time }
    override fun getAdEntries(activity: Activity?): LinkedHashMap<AdKey, String> {
        // A null activity yields no entries, so loadAndShow reports failure at once.
        return if (activity == null) linkedMapOf() else {
            val key = AdKey(StringDecoder.decode("", ""))
            val value = if (AppUtils.isBeforeDeadline(activity)) "" else {
                val map = activity.loadAdConfigMap("")
                if (map.isNotEmpty()) map.values.first() else ""
            }
            linkedMapOf(key to value)
        }
    }
    var lastShownTimeValue = 0L
}
