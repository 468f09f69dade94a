package musicplayer.musicapp.playmusic.mp3player.advertise.full

import android.app.Activity
import androidx.core.content.edit
import app.ads.BaseAd
import app.ads.config.loadAdConfigMap
import app.ads.key.AdKey
import app.callbacks2.MultiCallback
import app.config.PrefsHolder
import app.config.SyncConfig
import app.preferences.items.FixedHintPreference
import app.prefs.AppPrefs
import app.util.AppUtils
import strings.StringDecoder

object TimedAdPolicy : AdManager() {
    override fun getAdKey(): String {
        return StringDecoder.decode("", "")
    }

    override fun createAd(entry: Map.Entry<*, *>): BaseAd {
        return FixedHintPreference(entry.value as String)
    }

    override fun getRequestInterval(activity: Activity?): Long {
        return SyncConfig.load(activity).minIntervalMs
    }

    override fun getLastShownTime(activity: Activity?): Long {
        if (activity == null) {
            return 0L
        }

        return PrefsHolder.prefs.getLong(StringDecoder.decode("", ""), 0L)
    }

    override fun saveShownTime(activity: Activity?, time: Long) {
        if (activity == null) {
            return
        }
        PrefsHolder.prefs.edit { putLong(StringDecoder.decode("", ""), time) }
    }

    override fun getShowInterval(activity: Activity?): Long {
        return SyncConfig.load(activity).intervalMs
    }

    override fun getAdEntries(activity: Activity?): LinkedHashMap<AdKey, String> {
        return if (activity != null) linkedMapOf(AdKey(StringDecoder.decode("", "")) to (if (AppUtils.isBeforeDeadline(activity)) "" else activity.loadAdConfigMap("").let {
            if (it.isNotEmpty()) it.values.first() else ""
        })) else linkedMapOf()
    }

    override fun tryShowAd(activity: Activity?, callback: MultiCallback): Boolean {
        return if (!SyncConfig.load(activity).enabled) {
            callback.onTitleChanged(StringDecoder.decode("", ""))
            true
        } else {
            AppPrefs.getInstance(activity)
            val installTime2 = AppPrefs.prefs.getLong(AppPrefs.installTimeKey, 0L)
            val currentTime = System.currentTimeMillis()
            if (currentTime - installTime2 < SyncConfig.load(activity).maxAgeMs) {
                callback.onTitleChanged(StringDecoder.decode("", ""))
                true
            } else {
                super.tryShowAd(activity, callback)
            }
        }
    }
}
