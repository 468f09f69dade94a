/*
 * Gives the settings screen its playback option values: several come from the service that
 * PlayerServiceClient holds, one from a private preferences file, and crossfade through
 * PlayerParams.
 */
package service

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.player.core.inner.PlayerParams
import app.AppContextHolder
import player2.PlaybackService
import player2.PlayerServiceClient

/** The settings screen's reads of the playback options: from the bound service, or stored here. */
object MusicServiceBridge {

    /** The options that the bound service answers for. */
    class Options(private val service: PlaybackService) {
        fun isFirstOptionEnabled(): Boolean = service.isShuffling

        fun isSecondOptionEnabled(): Boolean = service.isMuted

        fun isSixthOptionEnabled(): Boolean = service.isEqualizerOn
    }

    /**
     * Null when PlayerServiceClient has no service; each read wraps the service in a new Options.
     */
    val service: Options?
        get() = PlayerServiceClient.service?.let { Options(it) }

    /**
     * Opened on first read rather than when the object is loaded.
     */
    val preferences: SharedPreferences by lazy {
        AppContextHolder.context.getSharedPreferences("settings_values", Context.MODE_PRIVATE)
    }

    const val KEY_THIRD_OPTION = "third_option"

    fun isThirdOptionEnabled(): Boolean = preferences.getBoolean(KEY_THIRD_OPTION, false)

    fun isCrossfadeEnabled(): Boolean = PlayerParams.isOpenCrossfade(AppContextHolder.context)

    /**
     * Unlike the other service reads, a missing service or a thrown exception yields false here.
     */
    fun isFifthOptionEnabled(): Boolean = try {
        PlayerServiceClient.service?.isRepeating ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
