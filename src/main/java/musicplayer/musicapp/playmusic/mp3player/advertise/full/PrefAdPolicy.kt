package musicplayer.musicapp.playmusic.mp3player.advertise.full

import albums.AlbumDetailFragment
import android.app.Activity
import androidx.core.content.edit
import app.ads.BaseAd
import app.ads.config.loadAdConfigMap
import app.ads.key.AdKey
import app.config.FeatureSettings
import app.config.PrefsHolder
import app.genre.GenreDetailFragment
import app.preferences.items.FixedInfoPreference
import app.util.AppUtils
import library.folder.FoldersDetailFragment
import strings.StringDecoder
import ui.library.artist.ArtistDetailFragment

object PrefAdPolicy : AdManager() {

    override fun getAdKey(): String {
        return StringDecoder.decode("", "")
    }

    override fun createAd(entry: Map.Entry<*, *>): BaseAd {
        return FixedInfoPreference(entry.value as String)
    }

    override fun getRequestInterval(activity: Activity?): Long {
        return FeatureSettings.load(activity).pollMs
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
        return FeatureSettings.load(activity).sessionTimeoutMs
    }

    override fun getAdEntries(activity: Activity?): LinkedHashMap<AdKey, String> {
        return if (activity != null) linkedMapOf(AdKey(StringDecoder.decode("", "")) to (if (AppUtils.isBeforeDeadline(activity)) "" else activity.loadAdConfigMap("").let {
            if (it.isNotEmpty()) it.values.first() else ""
        })) else linkedMapOf()
    }

    fun AlbumDetailFragment.showAdOnHome() {
        val activity = activity ?: return
        val listener = Listener(this)
        if (FeatureSettings.load(activity).albumAdEnabled) {
            loadAndShow(activity, listener)
        } else {
            com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
        }
    }

    fun ArtistDetailFragment.showAdOnPlayer() {
        val activity = activity ?: return
        val listener = Listener(this)
        if (FeatureSettings.load(activity).artistAdEnabled) {
            loadAndShow(activity, listener)
        } else {
            com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
        }
    }

    fun FoldersDetailFragment.showAdOnList() {
        val activity = activity ?: return
        val listener = Listener(this)
        if (FeatureSettings.load(activity).enabled) {
            loadAndShow(activity, listener)
        } else {
            com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
        }
    }

    fun GenreDetailFragment.showAdOnSettings() {
        val activity = activity ?: return
        val listener = Listener(this)
        if (FeatureSettings.load(activity).genreAdEnabled) {
            loadAndShow(activity, listener)
        } else {
            com.google.android.play.core.appupdate.d_2.u().z(StringDecoder.decode("", ""))
        }
    }

}
