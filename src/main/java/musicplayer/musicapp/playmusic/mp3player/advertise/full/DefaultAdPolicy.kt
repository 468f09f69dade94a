package musicplayer.musicapp.playmusic.mp3player.advertise.full

import android.app.Activity
import app.ads.BaseAd
import app.ads.config.loadAdConfigMap
import app.ads.key.AdKey
import app.preferences.items.FixedLabelPreference
import app.util.AppUtils
import strings.StringDecoder

object DefaultAdPolicy : AdManager() {

    var lastShownTime2 = 0L

    override fun getAdKey(): String {
        return StringDecoder.decode("", "")
    }

    override fun createAd(entry: Map.Entry<*, *>): BaseAd {
        return FixedLabelPreference(entry.value as String)
    }

    override fun getRequestInterval(activity: Activity?): Long {
        return 0L
    }

    override fun getLastShownTime(activity: Activity?): Long {
        return lastShownTime2
    }

    override fun saveShownTime(activity: Activity?, time: Long) {
        lastShownTime2 = time
    }

    override fun getShowInterval(activity: Activity?): Long {
        return 0L
    }

    override fun getAdEntries(activity: Activity?): LinkedHashMap<AdKey, String> {
        if (activity == null) return linkedMapOf()
        val key = StringDecoder.decode("", "")
        val toFirstValue = AdKey(key)
        val collection = if (AppUtils.isBeforeDeadline(activity)) ""
        else {
            val tags = activity.loadAdConfigMap("")
            if (tags.isNotEmpty()) tags.values.first() else ""
        }
        return linkedMapOf(toFirstValue to collection)
    }

}
