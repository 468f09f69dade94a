/*
 * Runs the app's media playback service on top of the music service base class. onCreate wires a
 * player binder, an effect binder, broadcast receivers, listener registrations and a four-thread
 * executor, and onDestroy takes them down again. Playback callbacks from the base class (session
 * state, metadata, playlist, volume, errors) become package-scoped broadcasts built by
 * broadcastIntent, plus analytics events and action statistics. Commands come in through
 * handleAction, both onCustomAction overloads and onStartCommand; onStartCommand posts to the
 * event bus only when AppState reports ready. The static updateLock and lastUpdatedUri are shared
 * by SongUpdateTask and ReleaseLockTask on the executor, so a URI is recorded once until a release
 * task clears the stored value.
 */
package dev.android.player.business.service

import app.vallavex.EventBus
import app.prefs2.CachedPreferences
import app.commands.StartCommandTask
import app.database.ProviderContract
import app.dispatch7.ConsumerDispatcher
import app.audio.equalizer.EffectBinder
import app.effects.EffectLog
import app.player.service.AudioFocusHandler
import app.player.service.MediaSourceInfoLoader
import app.handlers.PlaybackControllers
import app.handlers.PlaybackMonitor
import app.player.service.ResumeAutoPlayHandler
import media.ResumeAutoPlayListener
import media.AudioFocusNotifier
import media.MediaInfoHelper
import media.ResumeAutoPlayNotifier
import app.player.multi.MultiMusicPlayer2
import app.player.service2.MediaMusicService
import app.prefs.AppPrefs
import app.prefs.AppState
import app.prefs.FileLogger
import app.prefs.LogFormat
import queue.PlayQueueItem
import app.receivers.StateIntentTask
import app.system.ReceiverRegistrar
import app.typeface.SharedHelpers
import app.ui.helpers.MultiCallback
import app.util4.BackupDebugLog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import androidx.appcompat.app.player.core.exception.PlayerFileMalFormedException
import androidx.appcompat.app.player.core.exception.PlayerFileNotSupportException
import androidx.appcompat.app.player.core.exception.PlayerFileReadIoException
import androidx.appcompat.app.player.core.exception.PlayerInternalErrorException
import androidx.appcompat.app.player.core.exception.PlayerInternalErrorExceptionPrePared
import androidx.appcompat.app.player.core.exception.PlayerPrepareException
import androidx.appcompat.app.player.core.exception.PlayerReadTimeoutException
import androidx.appcompat.app.player.core.exception.PlayerSetDataSourceException
import androidx.appcompat.app.player.core.exception.PlayerUnknownException
import androidx.appcompat.app.player.core.inner.PlayerParams
import androidx.appcompat.app.player.core.inner.MediaPlayerWrapper
import androidx.appcompat.app.player.core.inner.PlayerEngine
import androidx.media.MediaBrowserServiceCompat
import player2.MediaItemImpl
import player2.MediaNotification
import player2.PlaybackActionReceiver
import player2.PlayerBinder
import player2.QueuePersister
import player2.StatsConfig
import playback.PlaybackManager
import strings.StringDecoder
import dev.android.player.business.statics.PlayerStats
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.utils.statics.PlayerActionStatics
import java.io.File
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * The fields player, queue and mediaSession used throughout come from MediaMusicService. Methods
 * that dereference executor or effectBinder with !! assume onCreate has already run.
 */
class PlayerService : MediaMusicService() {
    companion object {
        /**
         * Runs once, when the companion is first loaded. The decoded value is thrown away.
         */
        init {
            StringDecoder.decode("", "")
        }

        @JvmField
        val BIND_ACTION: String = StringDecoder.decode("", "")

        @JvmField
        val LAST_MEDIA_ID_KEY: String = StringDecoder.decode("", "")

        @JvmField
        val PREFS_NAME: String = StringDecoder.decode("", "")

        /**
         * One permit. SongUpdateTask and ReleaseLockTask each take it before touching
         * lastUpdatedUri and give it back in a finally block, so the check-and-set in one cannot
         * interleave with the clear in the other.
         */
        @JvmField
        val updateLock: Semaphore = Semaphore(1)

        /**
         * Holds the URI string of the last song SongUpdateTask recorded. ReleaseLockTask sets it
         * to null, and after that the same URI is accepted again. It starts as an empty string,
         * and it is volatile so that every executor thread sees the latest write.
         */
        @JvmField
        @Volatile
        var lastUpdatedUri: String? = ""

        /**
         * Compares actionType with five decoded values in order, and only the first match runs.
         * Each match records a play action under a branch-specific name and logs an event. The
         * first branch chooses between two event calls by SDK level and records keyPrimary. A null
         * or unmatched actionType does nothing, because String.equals(null) is false.
         */
        @JvmStatic
        fun logCategoryAndNotify(
            actionType: String?,
            action: String
        ) {
            if (StringDecoder.decode("", "").equals(actionType)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        action
                    )
                } else {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        action
                    )
                }
                recordPlayAction(action, PlayerActionStatics.Keys.keyPrimary)
            } else if (StringDecoder.decode("", "").equals(actionType)) {
                recordPlayAction(
                    action,
                    StringDecoder.decode("", "")
                )
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    String.format(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        action
                    )
                )
            } else if (StringDecoder.decode("", "").equals(
                    actionType
                )
            ) {
                recordPlayAction(
                    action,
                    StringDecoder.decode("", "")
                )
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    String.format(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        action
                    )
                )
            } else if (StringDecoder.decode("", "").equals(actionType)) {
                recordPlayAction(
                    action,
                    StringDecoder.decode("", "")
                )
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    String.format(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        action
                    )
                )
            } else if (StringDecoder.decode("", "").equals(actionType)) {
                recordPlayAction(
                    action,
                    StringDecoder.decode("", "")
                )
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    String.format(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        action
                    )
                )
            }
        }

        /**
         * Returns without broadcasting when first equals either of two excluded values;
         * TextUtils.equals also treats two nulls as equal. Otherwise it builds a statics record
         * whose action name is next and broadcasts it.
         */
        @JvmStatic
        fun recordPlayAction(
            first: String,
            next: String
        ) {
            if (TextUtils.equals(first, StringDecoder.decode("", "")) || TextUtils.equals(
                    first,
                    StringDecoder.decode("", ""))
            ) {
                return
            }
            val b = PlayerActionStatics.Build(StringDecoder.decode("", ""))
            b.actionName = next
            PlayerActionStatics.broadcastBuild(b)
        }
    }

    /**
     * Created in onCreate from PREFS_NAME. It is only used to seed totalPlayedSeconds.
     */
    var preferences: CachedPreferences? = null
    var playerBinder: PlayerBinder? = null
    var effectBinder: EffectBinder? = null
    var executor: PlayerExecutor? = null
    var playerStats: PlayerStats? = null
    /**
     * Set by shouldSuppressError when a looping player fails with more than one queue item. It is
     * cleared by onSessionReady, by a call with playerUrl true, or once the error counter passes
     * its limit.
     */
    var inErrorRetry = false
    /**
     * Registered in onCreate only when its own registered flag is false, and unregistered in
     * onDestroy under the same flag.
     */
    var noisyReceiver: PlaybackActionReceiver? = null

    /**
     * Handles nothing on the spot: each broadcast that matches the filter built in onCreate is
     * wrapped in a StateIntentTask and posted to EventBus.
     */
    val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            val callback = StateIntentTask(
                this@PlayerService,
                intent
            )
            EventBus.post(callback)
        }
    }

    /**
     * Wall-clock seconds at which the current play stretch began, or -1 when no stretch is being
     * timed.
     */
    var playStartTime: Long = -1
    /**
     * Seconds of playback summed over pause events. onCreate seeds it from preferences, defaulting
     * to 0.
     */
    var totalPlayedSeconds: Long = 0
    /**
     * The value -1 never matches a real state, so the first real state or repeat mode always
     * triggers a broadcast.
     */
    var lastPlaybackState = -1
    var lastRepeatMode = -1
    var errorCount = 0

    /**
     * Sends a broadcast only for the value that changed, and the repeat mode is handled before the
     * state. Example: lastRepeatMode 1 with repeatMode 1, and lastPlaybackState 2 with
     * playbackState 3, sends only the state broadcast and stores 3.
     */
    override fun onPlaybackStateChanged(
        repeatMode: Int,
        playbackState: Int
    ) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (repeatMode != lastRepeatMode) {
            lastRepeatMode = repeatMode
            broadcastIntent(StringDecoder.decode("", ""))
        }
        if (playbackState != lastPlaybackState) {
            lastPlaybackState = playbackState
            broadcastIntent(StringDecoder.decode("", ""))
        }
    }

    /**
     * Runs after the base update. A nonzero error code posts a SessionUpdater to the effect
     * binder's handler thread. Play stores the start second. Pause adds the elapsed seconds and
     * resets the start, for example start 1000 and now 1045 adds 45, and a second pause then adds
     * nothing. Pause also runs a MultiCallback on the executor. Every call ends with the
     * play-state broadcast.
     */
    override fun updateSessionState(
        playWhenReady: Boolean,
        errorCode: Int,
        session: MediaSessionCompat
    ) {
        super.updateSessionState(playWhenReady, errorCode, session)
        // Throws if onCreate has not assigned effectBinder yet.
        val binder = effectBinder!!
        EffectLog.log(
            4,
            EffectBinder.TAG,
            StringDecoder.decode("", "") + playWhenReady + StringDecoder.decode("", "") + errorCode
        )
        if (errorCode != 0) {
            binder.handler.post(binder.SessionUpdater(playWhenReady, errorCode))
        }
        playerStats?.updatePlayState(playWhenReady)
        if (playWhenReady) {
            playStartTime = System.currentTimeMillis() / 1000
            PlayerActionStatics.broadcastAction("musicplayer.musicapp.playmusic.mp3playerplayer_statics.action.play")
        } else {
            if (playStartTime != -1L) {
                totalPlayedSeconds += (System.currentTimeMillis() / 1000 - playStartTime)
                playStartTime = -1
            }
            val callback = MultiCallback(this, 4)
            executor!!.execute(callback::run)
            PlayerActionStatics.broadcastAction("musicplayer.musicapp.playmusic.mp3playerplayer_statics.action.pause")
        }
        broadcastIntent("musicplayer.musicapp.playmusic.mp3player.playstatechanged")
    }

    /**
     * A session that becomes ready after an error retry resets the retry flag and counter.
     * Submitting ReleaseLockTask clears lastUpdatedUri, so the next metadata change can record the
     * same song again; the submit is skipped once the executor is shut down or terminated.
     */
    override fun onSessionReady() {
        if (inErrorRetry) {
            inErrorRetry = false
            errorCount = 0
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        if (executor != null && !executor!!.isShutdown && !executor!!.isTerminated) {
            executor!!.submit(ReleaseLockTask())
        }
    }

    /**
     * Every broadcast is scoped to this package and carries the last state and repeat mode. An
     * empty queue sends placeholder extras (id 0, empty strings, false, an empty Song) and
     * returns. A non-empty queue whose current item has id 0 sends nothing. Any exception is
     * printed and swallowed, so a failure just means no broadcast.
     */
    fun broadcastIntent(change: String) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        try {
            val broadcast = Intent(change)

            broadcast.setPackage(packageName)
            broadcast.putExtra(StringDecoder.decode("", ""), lastPlaybackState)
            broadcast.putExtra(StringDecoder.decode("", ""), lastRepeatMode)
            val currentItem = getCurrentItem()
            val audioId: Long = currentItem.id
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            // The empty-queue check comes after getCurrentItem(), so the current item is fetched
            // even when the queue holds nothing.
            if (queue.size == 0) {
                broadcast.putExtra(StringDecoder.decode("", ""), 0L)
                broadcast.putExtra(StringDecoder.decode("", ""), "")
                broadcast.putExtra(StringDecoder.decode("", ""), "")
                broadcast.putExtra(StringDecoder.decode("", ""), "")
                broadcast.putExtra(StringDecoder.decode("", ""), "")
                broadcast.putExtra(StringDecoder.decode("", ""), false)
                broadcast.putExtra(StringDecoder.decode("", ""), "")
                val bundle = Bundle()
                bundle.putParcelable(StringDecoder.decode("", ""), Song())
                broadcast.putExtras(bundle)
                sendBroadcast(broadcast)
                return
            }
            // An id of 0 means the whole payload is skipped and no intent is sent.
            if (audioId != 0L) {
                val alb = currentItem.album
                val dateAdded = currentItem.dateAdded
                val art = currentItem.artist
                val size = currentItem.size
                val songName = currentItem.title
                val path = currentItem.path
                val playerDuration: Long = player.player.getCurrentPosition()
                // The player's duration wins once it is known
                val dur: Long = if (playerDuration <= 0L) currentItem.duration.toLong() else playerDuration
                broadcast.putExtra(StringDecoder.decode("", ""), audioId)
                broadcast.putExtra(StringDecoder.decode("", ""), alb)
                broadcast.putExtra(StringDecoder.decode("", ""), art)
                broadcast.putExtra(StringDecoder.decode("", ""), size)
                broadcast.putExtra(StringDecoder.decode("", ""), songName)
                broadcast.putExtra(StringDecoder.decode("", ""), isPlaying())
                broadcast.putExtra(StringDecoder.decode("", ""), path)
                val bundle = Bundle()
                if (queue.size == 0) {
                    bundle.putParcelable(StringDecoder.decode("", ""), Song())
                } else {
                    // When the current item is a MediaItemImpl with a Song, that Song is reused
                    // and only its duration is overwritten. Otherwise a new Song is built from the
                    // item's fields, with two fields set to 0.
                    var item: Song? =
                        if (currentItem is MediaItemImpl) currentItem.song else null
                    if (item == null) {
                        item = Song(
                            audioId,
                            size,
                            dateAdded,
                            songName,
                            alb,
                            art,
                            dur.toInt(),
                            0,
                            0,
                            path
                        )
                    } else {
                        item.duration = dur.toInt()
                    }
                    bundle.putParcelable(StringDecoder.decode("", ""), item)
                }
                broadcast.putExtras(bundle)
                sendBroadcast(broadcast)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A null intent is ignored. Otherwise the action is logged and then matched against decoded
     * action strings; the when runs only the first match. Unmatched actions do nothing after the
     * log line. The source extra decides which analytics category logCategoryAndNotify uses.
     */
    fun handleAction(intent: Intent?) {
        if (intent == null) return
        val action = intent.action
        val source = intent.getStringExtra(StringDecoder.decode("", ""))
        FileLogger.getInstance(this).log(StringDecoder.decode("", "") + action)
        StringDecoder.decode("", "")
        when (action) {
            StringDecoder.decode("", "") -> {
                logCategoryAndNotify(
                    source,
                    StringDecoder.decode("", "")
                )
                PlaybackManager.play(player, true)
            }

            StringDecoder.decode("", "") -> {
                logCategoryAndNotify(
                    source,
                    StringDecoder.decode("", "")
                )
                PlaybackManager.replay(player)
            }

            // The event name is chosen from the state before the toggle, and the toggle itself
            // checks player.isPlaying() again.
            StringDecoder.decode("", "") -> {
                val first: String
                val second: String
                if (isPlaying()) {
                    first = ""
                    second = ""
                } else {
                    first = ""
                    second = ""
                }
                logCategoryAndNotify(
                    source,
                    StringDecoder.decode(first, second)
                )
                if (player.isPlaying()) {
                    player.pause()
                } else {
                    player.start()
                }
            }

            StringDecoder.decode("", "") -> player.pause()

            StringDecoder.decode("", "") -> player.stop()

            // This branch and the next differ in the flag passed to onCustomAction and in whether
            // a play action is recorded.
            StringDecoder.decode("", "") -> {
                FileLogger.getInstance(this).log(StringDecoder.decode("", ""))
                onCustomAction(false)
            }

            StringDecoder.decode("", "") -> {
                logCategoryAndNotify(
                    source,
                    StringDecoder.decode("", "")
                )
                onCustomAction(true)
            }

            // Sends the current item's path to FavoriteStatusChangeReceiver in an explicit,
            // package-scoped intent. onCustomAction has an identical branch.
            StringDecoder.decode("", "") -> {
                val remoteBundle = Bundle()
                remoteBundle.putString(
                    StringDecoder.decode("", ""),
                    getCurrentItem().path
                )
                sendBroadcast(
                    Intent(
                        this,
                        FavoriteStatusChangeReceiver::class.java
                    )
                        .setAction(StringDecoder.decode("", ""))
                        .setPackage(packageName)
                        .putExtras(remoteBundle)
                )
            }

            // This branch and the next both reset playback without the flag and then broadcast one
            // decoded change.
            StringDecoder.decode("", "") -> {
                resetPlayback(false)
                broadcastIntent(StringDecoder.decode("", ""))
            }

            StringDecoder.decode("", "") -> {
                resetPlayback(false)
                broadcastIntent(StringDecoder.decode("", ""))
            }

            // The player is released only when the queue has no items, but both broadcasts go out
            // either way.
            StringDecoder.decode("", "") -> {
                if (queue.items.isEmpty()) {
                    releasePlayer()
                }
                broadcastIntent(StringDecoder.decode("", ""))
                broadcastIntent(StringDecoder.decode("", ""))
            }
        }
    }

    override fun buildRootInfo(): MediaBrowserServiceCompat.BrowserRoot? {
        return MediaBrowserServiceCompat.BrowserRoot(StringDecoder.decode("", ""), null)
    }

    /**
     * Detaches the result and sends no items from this method.
     */
    override fun loadChildren(
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem?>?>
    ) {
        result.detach()
    }

    /**
     * Both actions share the same extras bundle instance. They are added in a fixed order, first
     * and then second.
     */
    override fun getCustomActions(session: MediaSessionCompat): List<PlaybackStateCompat.CustomAction> {
        val actions: MutableList<PlaybackStateCompat.CustomAction> =
            ArrayList()
        val value = Bundle()
        value.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        val firstAction = PlaybackStateCompat.CustomAction.Builder(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            2131755092
        ).setExtras(value).build()
        val secondAction = PlaybackStateCompat.CustomAction.Builder(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            2131755091
        ).setExtras(value).build()
        actions.add(firstAction)
        actions.add(secondAction)
        return actions
    }

    /**
     * An implicit intent whose action is the package name plus a decoded suffix, limited to this
     * package. Request code 0 with FLAG_UPDATE_CURRENT means every call updates the same pending
     * intent.
     */
    override fun getSessionActivity(): PendingIntent? {
        val intent = Intent(packageName + StringDecoder.decode("", ""))
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun createSessionCallback(playbackManager: PlaybackManager): MediaSessionCompat.Callback? {
        return MediaButtonCallback()
    }

    /**
     * Returned by createSessionCallback. Its shown overrides only record statistics and log
     * events: onPause logs only on Android 13 and above, and play, next and previous each
     * broadcast keySecondary before their version-gated log.
     */
    class MediaButtonCallback : MediaSessionCompat.Callback() {
        override fun onPause() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }

        override fun onPlay() {
            val b = PlayerActionStatics.Build(StringDecoder.decode("", ""))
            b.actionName =
                PlayerActionStatics.Keys.keySecondary
            PlayerActionStatics.broadcastBuild(b)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }

        override fun onSkipToNext() {
            val b = PlayerActionStatics.Build(StringDecoder.decode("", ""))
            b.actionName =
                PlayerActionStatics.Keys.keySecondary
            PlayerActionStatics.broadcastBuild(b)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }

        override fun onSkipToPrevious() {
            val b = PlayerActionStatics.Build(StringDecoder.decode("", ""))
            b.actionName =
                PlayerActionStatics.Keys.keySecondary
            PlayerActionStatics.broadcastBuild(b)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    /**
     * Clears lastUpdatedUri through ReleaseLockTask while the executor still accepts work, then
     * broadcasts.
     */
    override fun onPlayerReleased() {
        if (executor != null && !executor!!.isShutdown && !executor!!.isTerminated) {
            executor!!.submit(ReleaseLockTask())
        }
        broadcastIntent(StringDecoder.decode("", ""))
    }

    /**
     * A null intent gets no binder. BIND_ACTION returns the in-process playerBinder, and any other
     * action goes to the base class, which serves media browser clients.
     */
    override fun onBind(intent: Intent?): IBinder? {
        if (intent == null) return null
        return if (TextUtils.equals(BIND_ACTION, intent.action)) playerBinder else super.onBind(
            intent
        )
    }

    /**
     * super.onCreate() comes first because player, queue and mediaSession from the base class are
     * used below. After that, each component is built before the parts that take it as an
     * argument.
     */
    override fun onCreate() {
        super.onCreate()
        FileLogger.getInstance(this).log(StringDecoder.decode("", ""))
        val message: String = StringDecoder.decode("", "")
        FileLogger.getInstance(this).log(message)
        playerStats =
            PlayerStats.create(this, StatsConfig())
        val receiver = PlaybackActionReceiver(this, mediaSession)
        noisyReceiver = receiver
        if (!receiver.registered) {
            receiver.service.registerReceiver(receiver, receiver.filter)
            receiver.registered = true
        }
        // Four core threads, four maximum, and an unbounded LinkedBlockingQueue. Because the queue
        // never fills, rejection happens only after shutdown, and CallerRunsPolicy then discards
        // the task instead of running it.
        executor = PlayerExecutor(
            4,
            4,
            0L, TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            PlayerThreadFactory(),
            ThreadPoolExecutor.CallerRunsPolicy()
        )
        preferences = CachedPreferences(
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        )
        totalPlayedSeconds = preferences!!.getLong(LAST_MEDIA_ID_KEY, 0)
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        filter.addAction(StringDecoder.decode("", ""))
        // On Android 13 and above, registration goes through ReceiverRegistrar; older versions use
        // the plain two-argument registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerPublicReceiver(this, stateReceiver, filter)
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            registerReceiver(stateReceiver, filter)
        }
        // A single EffectBinder, built around a dispatcher wrapping the player, is shared with
        // PlayerBinder. Both binding paths therefore act on the same effect state, which onDestroy
        // tears down.
        val effectTarget = ConsumerDispatcher(player)
        val binder = EffectBinder(this, effectTarget)
        effectBinder = binder
        playerBinder = PlayerBinder(
            this,
            player,
            queue,
            binder, mediaSession
        )
        // These listener lists are static. onDestroy clears all three, so a re-created service
        // starts with fresh listeners.
        AudioFocusNotifier.listeners.add(
            AudioFocusHandler(this)
        )
        ResumeAutoPlayNotifier.listeners.add(
            ResumeAutoPlayHandler()
        )
        StringDecoder.decode("", "")
        MediaInfoHelper.listeners.add(ResumeAutoPlayListener())
        // The shared controller keeps one monitor. It is created only when absent, takes the
        // controller's listener and is started; onDestroy stops it and sets it to null.
        val controller = PlaybackControllers.controller
        if (controller.monitor == null) {
            controller.monitor = PlaybackMonitor(this)
        }
        val monitor = controller.monitor
        if (monitor != null) {
            monitor.listener = controller.listener
        }
        monitor?.start()
        MediaInfoHelper.resolver = MediaSourceInfoLoader()
        AppPrefs.getInstance(this)
        // Runs only while the decoded key is present. It applies KEY_STEREO (default true) to the
        // binder and then removes a key, so later starts skip this block once that key is gone.
        val stereoFlagKey = StringDecoder.decode("", "")
        if (AppPrefs.prefs.contains(stereoFlagKey)) {
            AppPrefs.getInstance(this)
            val stereo = AppPrefs.prefs.getBoolean(AppPrefs.KEY_STEREO, true)
            playerBinder!!.setStereo(stereo)
            AppPrefs.getInstance(this)
            val removedKey = StringDecoder.decode("", "")
            val editor = AppPrefs.prefs.edit()
            editor.remove(removedKey)
            editor.apply()
        }
        val playerContext = playerBinder!!.playbackManager.context
        // PlayerParams.sp is initialised lazily and only once, from the playback manager's
        // context.
        if (PlayerParams.sp == null) {
            PlayerParams.sp = playerContext.getSharedPreferences("PlayerParams", Context.MODE_PRIVATE)
        }
        val playerPrefs = PlayerParams.sp!!

        // Seeds the has-played flag only when it has never been stored: any run other than the
        // first is treated as having played audio.
        if (!playerPrefs.contains("has_played_audio")) {
            AppPrefs.getInstance(this)
            val isFirstRun = AppPrefs.isFirstRun()
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            playerBinder!!.playbackManager.setHasPlayedAudio(!isFirstRun)
        }
    }

    /**
     * The order matters. Static listeners and the monitor are cleared first. The effect binder's
     * device callback is unregistered and its pending handler messages are dropped before the
     * effect is released, then its thread quits. The noisy receiver is unregistered only if it is
     * registered; the state receiver always is. shutdown() lets queued tasks finish but takes no
     * new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioFocusNotifier.listeners.clear()
        ResumeAutoPlayNotifier.listeners.clear()
        MediaInfoHelper.listeners.clear()

        val controller = PlaybackControllers.controller
        val monitor = controller.monitor
        monitor?.stop()
        controller.monitor = null

        if (isPlaying()) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        }
        val binder = effectBinder
        if (binder != null) {
            EffectLog.log(4, EffectBinder.TAG, StringDecoder.decode("", ""))
            val callback = binder.deviceCallback
            if (callback != null) {
                binder.audioManager.unregisterAudioDeviceCallback(callback)
                binder.deviceCallback = null
            }
            binder.handler.removeCallbacksAndMessages(null)
            val effect = binder.effect
            effect?.setActive(false)
            effect?.release()
            binder.effect = null
            binder.sessionId = 0
            binder.handlerThread.quitSafely()
        }
        val receiver = noisyReceiver
        if (receiver != null && receiver.registered) {
            receiver.service.unregisterReceiver(receiver)
            receiver.registered = false
        }
        unregisterReceiver(stateReceiver)
        try {
            executor!!.shutdown()
            updateLock.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The intent reaches the event bus only when the app is ready, while super.onStartCommand
     * always runs. START_NOT_STICKY means the system does not recreate the service after killing
     * it unless start intents are pending.
     */
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        if (AppState.isReady(this)) {
            val task = StartCommandTask(this, intent)
            EventBus.post(task)
        }
        super.onStartCommand(intent, flags, startId)
        return START_NOT_STICKY
    }

    /**
     * Each of the three factory methods returns a new instance on every call.
     */
    override fun getPlayerFactory(): MediaItemImpl {
        return MediaItemImpl()
    }

    override fun getMediaSourceFactory(): QueuePersister {
        return QueuePersister()
    }

    override fun getDeviceFactory(): MediaNotification? {
        val notification =
            MediaNotification()
        // A notification starts with startTime -1.
        notification.startTime = -1
        return notification
    }

    /**
     * Acts only when action is non-empty and extras is non-null. The first branch repeats
     * handleAction's favorite broadcast. The second logs one of two events by SDK level and then
     * calls the Boolean onCustomAction overload with true.
     */
    override fun onCustomAction(
        action: String?,
        extras: Bundle?
    ) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        Objects.toString(extras)
        StringDecoder.decode("", "")

        if (!TextUtils.isEmpty(action) && extras != null) {
            when (action) {
                StringDecoder.decode("", "") -> {
                    val remoteBundle = Bundle()
                    remoteBundle.putString(
                        StringDecoder.decode("", ""),
                        getCurrentItem().path
                    )
                    sendBroadcast(
                        Intent(
                            this,
                            FavoriteStatusChangeReceiver::class.java
                        )
                            .setAction(StringDecoder.decode("", ""))
                            .setPackage(packageName)
                            .putExtras(remoteBundle)
                    )
                }

                StringDecoder.decode("", "") -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    } else {
                        SharedHelpers.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    onCustomAction(true)
                }

            }
        }
    }

    /**
     * Errors for Uri.EMPTY are ignored entirely. A looping player broadcasts the item's id, title
     * and the throwable. Prepare failures are logged by kind, and a read timeout also resets the
     * player. Any other error, or a null ex, is logged with the player's data source or tag; a
     * null message appends "null". Every path that is not ignored ends with a reason event and an
     * error statistics broadcast.
     */
    override fun onPlayerError(
        player: PlayerEngine,
        playerUrl: Any?,
        ex: Throwable?
    ) {
        val url = Uri.EMPTY.equals(playerUrl)
        if (url) {
            return
        }
        val title = getCurrentItem().title
        val path = getCurrentItem().path
        val id = getCurrentItem().id

        if (player.isLooping()) {
            val prc = Intent(StringDecoder.decode("", ""))
            prc.setPackage(packageName)
            prc.putExtra(StringDecoder.decode("", ""), id)
            prc.putExtra(StringDecoder.decode("", ""), title)
            prc.putExtra(StringDecoder.decode("", ""), ex)
            sendBroadcast(prc)
        }
        if (ex is PlayerPrepareException) {
            SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (ex is PlayerReadTimeoutException) {
                val logger = FileLogger.getInstance(this)
                val sb = StringBuilder()
                LogFormat.appendDecoded("", "", path, sb)
                logger.log(sb.append(StringDecoder.decode("", "")).toString())
                SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                player.reset()
            } else {
                val sb1 = StringBuilder()
                LogFormat.appendDecoded("", "", path, sb1)
                sb1.append(StringDecoder.decode("", ""))
                val unknownError = StringBuilder(
                    ex.javaClass.simpleName
                )
                val exmessage = ex.message
                if (!TextUtils.isEmpty(exmessage)) {
                    unknownError.append(" ")
                    unknownError.append(exmessage)
                }
                sb1.append(unknownError.toString())
                FileLogger.getInstance(this).log(sb1.toString())
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""), unknownError.toString()
                )
            }
            // An empty path is logged as such. Otherwise a suffix is logged, taken from the last
            // decoded separator in the file name, and only when that separator is not the first
            // character.
            if (TextUtils.isEmpty(path)) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""))
            } else {
                val inputDecode = File(BackupDebugLog.decorate("",
                                "", path, StringBuilder()))
                val fileSt = inputDecode.name
                if (!TextUtils.isEmpty(fileSt) && fileSt.lastIndexOf(StringDecoder.decode("", "")) > 0) {
                    val fileSuffix = fileSt.substring(fileSt.lastIndexOf(StringDecoder.decode("", "")))
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""), fileSuffix
                    )
                } else {
                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        } else {
            val what = StringBuilder()
            what.append(StringDecoder.decode("", ""))
            if (player is MultiMusicPlayer2) {
                what.append(
                    player.getDataSource()
                )
            } else if (player is MediaPlayerWrapper) {
                what.append(
                    player.tag
                )
            } else {
                what.append(StringDecoder.decode("", ""))
            }
            what.append(StringDecoder.decode("", ""))
            what.append(ex?.message)
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""), what.toString()
            )
            SharedHelpers.logEvent(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            FileLogger.getInstance(this)
                .log(what.toString())
        }
        // The when takes the first matching type, so a subclass listed after its parent would
        // never be chosen. A null or unmatched ex keeps the default reason.
        var reason: String = StringDecoder.decode("", "")
        when (ex) {
            is PlayerUnknownException -> {
                reason = StringDecoder.decode("", "")
            }

            is PlayerFileReadIoException -> {
                reason = StringDecoder.decode("", "")
            }

            is PlayerReadTimeoutException -> {
                reason = StringDecoder.decode("", "")
            }

            is PlayerFileMalFormedException -> {
                reason = StringDecoder.decode("", "")
            }

            is PlayerFileNotSupportException -> {
                reason = StringDecoder.decode("", "")
            }

            is PlayerSetDataSourceException -> {
                reason = StringDecoder.decode("", "")
            }

            is PlayerInternalErrorExceptionPrePared -> {
                reason = StringDecoder.decode("", "")
            }

            is PlayerInternalErrorException -> {
                reason = StringDecoder.decode("", "")
            }
        }
        SharedHelpers.logEvent(
            StringDecoder.decode("", ""), reason
        )
        PlayerActionStatics.broadcastAction("musicplayer.musicapp.playmusic.mp3playerplayer_statics.action.error")
    }

    /**
     * Returns true when the error should be swallowed while playback cycles through the queue. A
     * non-looping player returns false and leaves the counter alone. With a queue of 3, the first
     * error sets inErrorRetry and returns true. Calls keep returning true until previousCount
     * reaches 11, so at most 11 in a row, and then the state resets and false is returned. A
     * single-item queue never starts a retry, but the counter still grows.
     */
    override fun shouldSuppressError(
        player: PlayerEngine,
        ex: Throwable?, playerUrl: Boolean
    ): Boolean {
        if (!player.isLooping()) {
            return false
        }
        // Compared before the increment takes effect
        val previousCount = errorCount++
        if (!inErrorRetry && queue.size > 1) {
            inErrorRetry = true
            SharedHelpers.logEvent("", "")
        }
        var isCircularPlay = inErrorRetry
        if (isCircularPlay) {
            if (playerUrl) {
                inErrorRetry = false
                errorCount = 0
                SharedHelpers.logEvent("", "")
                isCircularPlay = false
            } else if (previousCount > 10) {
                inErrorRetry = false
                errorCount = 0
                SharedHelpers.logEvent("", "")
                isCircularPlay = false
            }
        }
        ex?.message
        return isCircularPlay
    }

    /**
     * The event name is always logged. The map goes to the analytics tracker only when one is set.
     */
    override fun onAnalyticsEvent(
        context: Context,
        eventName: String,
        msg: MutableMap<String, Any?>
    ) {
        SharedHelpers.logEvent("MusicStatistics", eventName)
        val tracker = SharedHelpers.analyticsTracker
        if (tracker != null) {
            tracker.logEventBundle(eventName, msg as Map<String, Any>)
        }
    }

    override fun logMessage(log: String?) {
        FileLogger.getInstance(this)
            .log(log)
    }

    /**
     * Recording happens only while playing. The media id must be present and numeric, or this
     * throws before anything is queued. The parsed id is passed as songFileSize, and the URI is
     * read in the task's constructor on this thread. The meta-changed broadcast goes out whether
     * or not recording happened.
     */
    override fun onMetadataChanged(
        key: MediaMetadataCompat,
        uri: Uri?
    ) {
        if (isPlaying()) {
            val mediaId: String =
                key.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!
            val songId = mediaId.toLong()
            val stateChange = SongUpdateTask(songId, uri)
            executor!!.execute(stateChange)
        }
        broadcastIntent("musicplayer.musicapp.playmusic.mp3player.metachanged")
    }

    /**
     * The intent is built on every call but sent only when type is -1.
     */
    override fun onVolumeChanged(
        volume: Float,
        type: Int
    ) {
        val replayGainUpdate = Intent(StringDecoder.decode("", ""))
        replayGainUpdate.setPackage(packageName)
        if (type == -1) {
            replayGainUpdate.putExtra(StringDecoder.decode("", ""), volume)
            replayGainUpdate.putExtra(StringDecoder.decode("", ""), type)
            sendBroadcast(replayGainUpdate)
        }
    }

    /**
     * Sends two broadcasts on every change. An empty new queue also triggers onCustomAction(true).
     */
    override fun onPlaylistChanged(newQueue: List<PlayQueueItem>) {
        broadcastIntent(StringDecoder.decode("", ""))
        broadcastIntent(StringDecoder.decode("", ""))
        if (newQueue.isEmpty()) {
            onCustomAction(true)
        }
    }

    /**
     * A plain ThreadPoolExecutor subclass with no overrides; all behaviour comes from the
     * constructor arguments given in onCreate.
     */
    class PlayerExecutor(
        corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
        unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?,
        threadFactory: ThreadFactory?, handler: RejectedExecutionHandler?
    ) : ThreadPoolExecutor(
        corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler
    )

    /**
     * Clears lastUpdatedUri under updateLock and releases the permit in finally, even when acquire
     * throws.
     */
    class ReleaseLockTask : Runnable {
        override fun run() {
            try {
                updateLock.acquire()
                lastUpdatedUri = null
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                updateLock.release()
            }
        }
    }

    /**
     * The constructor converts the URI with !!, so a null URI throws where the task is created,
     * before it is queued. Under the lock, a URI equal to lastUpdatedUri only logs. A new URI
     * becomes lastUpdatedUri, gets a recent-plays insert, and, when the id is 0 or more, an update
     * with empty values on the play-count URI with the id appended. Any Throwable is logged, and
     * the permit is always released.
     */
    inner class SongUpdateTask(
        val songFileSize: Long,
        uri: Uri?
    ) :
        Runnable {
        val songPres: String = uri!!.toString()
        override fun run() {
            try {
                updateLock.acquire()
                if (!TextUtils.equals(lastUpdatedUri, songPres)) {
                    lastUpdatedUri = songPres
                    val values = ContentValues()
                    values.put(StringDecoder.decode("", ""), songFileSize)
                    this@PlayerService.contentResolver.insert(ProviderContract.RecentPlays.CONTENT_URI, values)
                    if (songFileSize >= 0L) {
                        val updateValues = ContentValues()
                        val contentResolver = this@PlayerService.contentResolver
                        val countUri = ProviderContract.PlayCounts.CONTENT_URI
                        contentResolver.update(
                            countUri.buildUpon().appendPath("" + songFileSize).build(),
                            updateValues,
                            null,
                            null
                        )
                    }
                    FileLogger.getInstance(this@PlayerService)
                        .log(StringDecoder.decode("", "") + songFileSize)
                } else {
                    FileLogger.getInstance(this@PlayerService)
                        .log(StringDecoder.decode("", "") + songFileSize)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                FileLogger.getInstance(this@PlayerService)
                    .log(StringDecoder.decode("", "") + e.message)
            } finally {
                updateLock.release()
            }
        }
    }

    /**
     * The thread group comes from the security manager if one exists, otherwise from the thread
     * that built the factory. Threads are named prefix plus a counter starting at 1, and a stack
     * size of 0 gives no size hint. Each thread is forced to be non-daemon and to run at normal
     * priority, whatever the creating thread's settings.
     */
    class PlayerThreadFactory : ThreadFactory {
        val threadCount: AtomicInteger = AtomicInteger(1)
        val group: ThreadGroup
        val namePrefix: String

        init {
            val securityManager = System.getSecurityManager()
            group =
                if (securityManager != null) securityManager.threadGroup
                else Thread.currentThread().threadGroup
            namePrefix = StringDecoder.decode("", "")
        }

        override fun newThread(runnable: Runnable): Thread {
            val t = Thread(
                group,
                runnable,
                namePrefix + threadCount.getAndIncrement(),
                0
            )
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            return t
        }

        companion object {
            private val poolNumber: AtomicInteger = AtomicInteger(1)
        }
    }

}
