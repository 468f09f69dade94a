/*
 * Lazily parses a JSON config from the string stored under configKey in AdPrefs and caches it in
 * cachedConfig, so later calls return the same object without reading the preferences again. It
 * also decides whether given update info warrants an upgrade prompt.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade

import android.content.Context
import android.text.TextUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import java.util.Objects
import org.json.JSONObject
import app.util2.AdPrefs
import strings.StringDecoder

object UpgradeConfig
{
    val configKey = StringDecoder.decode("", "")
    val secondaryKey = StringDecoder.decode("", "")
    val tertiaryKey = StringDecoder.decode("", "")
    var cachedConfig: JSONObject? = null

    fun getConfig(context: Context): JSONObject {
        val cached = this.cachedConfig
        if (cached != null) return cached
        // An empty payload or a parse failure yields an empty object, which is cached like any
        // other result.
        val parsed = try {
            val payload = AdPrefs.getString(configKey, StringDecoder.decode("", ""))
            if (TextUtils.isEmpty(payload)) JSONObject() else JSONObject(payload)
        } catch (ex: Exception) {
            ex.printStackTrace()
            JSONObject()
        }
        this.cachedConfig = parsed
        StringDecoder.decode("", "")
        Objects.toString(this.cachedConfig)
        return this.cachedConfig!!
    }

    fun isUpdateAvailable(info: AppUpdateInfo?): Boolean {
        val status = info?.installStatus() ?: return false
        val availability = info.updateAvailability()
        // True when an update is available or the install status is downloaded (11) or downloading
        // (2); null info gives false.
        return availability == 2 || status == 11 || status == 2
    }
}
