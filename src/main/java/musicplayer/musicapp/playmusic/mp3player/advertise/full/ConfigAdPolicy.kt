package musicplayer.musicapp.playmusic.mp3player.advertise.full

import android.app.Activity
import androidx.core.content.edit
import app.ads.BaseAd
import app.ads.config.loadAdConfigMap
import app.ads.key.AdKey
import app.callbacks2.MultiCallback
import app.config.PollConfig
import app.config.PrefsHolder
import app.dispatch5.InstallReferrerStore
import app.preferences.items.FixedNotePreference
import app.preferences.items.FixedTextTipItem
import app.util.AppUtils
import strings.StringDecoder

object ConfigAdPolicy : AdManager() {
    override fun getAdKey(): String {
        return StringDecoder.decode("", "")
    }

    override fun createAd(entry: Map.Entry<*, *>): BaseAd {
        return if ((entry.key as AdKey).id == StringDecoder.decode("", "")) {
            FixedTextTipItem(entry.value as String)
        } else FixedNotePreference(entry.value as String)
    }

    override fun getRequestInterval(activity: Activity?): Long {
        PollConfig.load(activity)
        return 0L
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
        PollConfig.load(activity)
        return 0L
    }

    override fun getAdEntries(activity: Activity?): LinkedHashMap<AdKey, String> {
        if (activity == null) return linkedMapOf()

        val resultMap = linkedMapOf<AdKey, String>()

        val adKey = StringDecoder.decode("", "")
        val title =  if (AppUtils.isBeforeDeadline(activity)) "" else{
            if(InstallReferrerStore.count() >= 1){
                val tags = activity.loadAdConfigMap("")
                 if (tags.isNotEmpty()) tags.values.first() else ""
            }
            else{
                val tags = activity.loadAdConfigMap("")
                 if (tags.isNotEmpty()) tags.values.first() else ""
            }
        }

        resultMap[AdKey(adKey)] = title

        return resultMap
    }

    override val isSplashMode: Boolean get() {
        return true
    }

    override fun tryShowAd(activity: Activity?, callback: MultiCallback): Boolean {
        return if (!PollConfig.load(activity).enabled) {
            callback.onTitleChanged(StringDecoder.decode("", ""))
            true
        } else {
            super.tryShowAd(activity, callback)
        }
    }

    override fun getExpireTime(ad: BaseAd?, activity: Activity?): Long {
        return PollConfig.load(activity).intervalMs
    }
}
