package app.ui.special

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.text.Html
import android.widget.toast.ToastCompat
import androidx.appcompat.app.player.core.exception.PlayerFileNotFoundException
import androidx.core.content.ContextCompat
import app.model2.ImmersiveActivity
import dev.android.player.business.service.PlayerService
import player2.PlayerServiceClient

/**
 * Base of the app's screens that follow playback: binds to the player service while it lives and
 * hears the player's broadcasts (track error, meta/play state, refresh, playlist and speed changes).
 */
open class BaseActivity : ImmersiveActivity(), ServiceConnection {

    private var serviceConnection: ServiceConnection? = null

    private val playerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onPlayerBroadcast(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val connection = PlayerServiceClient.ServiceConnectionWrapper(this, this)
        if (bindService(Intent(this, PlayerService::class.java).setAction(PlayerService.BIND_ACTION), connection, Context.BIND_AUTO_CREATE)) {
            serviceConnection = connection
        }
        val filter = IntentFilter()
        for (action in PLAYER_ACTIONS) filter.addAction(action)
        ContextCompat.registerReceiver(this, playerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        getBackgroundDrawable()?.let { window.setBackgroundDrawable(it) }
    }

    override fun onResume() {
        super.onResume()
        if (isSourceChanged()) getBackgroundDrawable()?.let { window.setBackgroundDrawable(it) }
    }

    override fun onDestroy() {
        try {
            unregisterReceiver(playerReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        serviceConnection?.let {
            try {
                unbindService(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        serviceConnection = null
        super.onDestroy()
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        refreshPlaybackState()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    /** The current track or play state changed. */
    open fun refreshPlaybackState() {
    }

    /** The library changed and the screen should reload. */
    open fun refresh() {
    }

    open fun onPlaylistChanged() {
    }

    /** Whether the screen shows the mini player bar; screens without one answer false. */
    open fun shouldShowPlayerBar(): Boolean = true

    /** The screen's own window background, or null for the theme's. */
    open fun getBackgroundDrawable(): Drawable? = null

    /** Whether the source of the screen's own background changed since it was set. */
    open fun isSourceChanged(): Boolean = false

    /** Whether the screen is shown as a step of the first-run flow. */
    open fun isFirstRunFlow(): Boolean = false

    open fun usesEdgeToEdge(): Boolean = true

    private fun onPlayerBroadcast(intent: Intent) {
        when (intent.action) {
            TRACK_ERROR -> {
                val error = intent.getSerializableExtra("Error") as? Throwable
                val message = if (error is PlayerFileNotFoundException) {
                    getString(2131952278)
                } else {
                    getString(2131951899)
                }
                showMessage(this, message)
            }
            META_CHANGED, PLAY_STATE_CHANGED -> refreshPlaybackState()
            REFRESH -> refresh()
            PLAYLIST_CHANGED -> onPlaylistChanged()
            PLAY_SPEED_CHANGED -> {
                if (intent.getIntExtra("speed_state", 0) == -1) {
                    showMessage(this, Html.fromHtml(getString(2131952666), 0))
                }
            }
        }
    }

    companion object {
        private const val TRACK_ERROR = "musicplayer.musicapp.playmusic.mp3player.trackerror"
        private const val META_CHANGED = "musicplayer.musicapp.playmusic.mp3player.metachanged"
        private const val REFRESH = "musicplayer.musicapp.playmusic.mp3player.refresh"
        private const val PLAY_STATE_CHANGED = "musicplayer.musicapp.playmusic.mp3player.playstatechanged"
        private const val PLAYLIST_CHANGED = "musicplayer.musicapp.playmusic.mp3player.playlistchanged"
        private const val PLAY_SPEED_CHANGED = "musicplayer.musicapp.playmusic.mp3player.playspeedchanged"
        private val PLAYER_ACTIONS = arrayOf(
            TRACK_ERROR, META_CHANGED, REFRESH, PLAY_STATE_CHANGED, PLAYLIST_CHANGED, PLAY_SPEED_CHANGED
        )

        /** Shows [message] in a toast over [activity]. */
        @JvmStatic
        fun showMessage(activity: BaseActivity, message: CharSequence?) {
            ToastCompat.e(true, activity, false, message).g()
        }
    }
}
