/*
 * Ties a media session, a play queue and a playback manager together inside a browser service, and
 * turns their events into session metadata, notification updates and overridable hooks. onCreate
 * must run before anything else uses the session: it installs the session callback, wires each
 * player listener to a hook, registers the audio device monitor and starts loading the saved
 * queue. Playback state then flows back through the session controller into dispatchPlaybackState.
 * Changes of the current item flow through HandleUriJob into loadUri and refreshSession. onDestroy
 * undoes this: it saves the queue, releases the player and the session, and cancels serviceScope
 * last.
 */
package app.player.service2

import player2.PlaybackTrackItem
import dev.android.player.framework.data.model.IdType
import dev.android.player.framework.data.model.MusicPlaybackTrack
import dev.android.player.framework.data.model.Song
import android.app.PendingIntent
import mediainfo.MetadataProvider
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.appcompat.app.player.core.inner.PlayerEngine
import androidx.appcompat.app.player.core.inner.PlayerParams
import androidx.appcompat.app.player.manager.DeviceType
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import app.queue2.QueueListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import media.PlayerHandler
import media.PlayerLog
import player.PlayerConfig
import playback.AudioDeviceMonitor
import playback.NotificationAdapter
import playback.PlaybackCustomActions
import playback.PlaybackManager
import player2.MediaItemImpl
import playqueue.PlayQueueManager
import queue.PlayQueueItem
import task.PlayerEvent
import java.io.File

/**
 * The base of the playback service: a media browser service that owns the media session, the
 * play queue and the player ([PlaybackManager] over the two-player engine), keeps the session
 * metadata and the media notification up to date, and hands the events to the hooks that
 * dev.android.player.business.service.PlayerService overrides.
 */
abstract class MediaMusicService : MediaBrowserServiceCompat(), MetadataProvider {
    /**
     * SupervisorJob keeps one failed child, such as a notification update, from cancelling the
     * others; launches run on the main thread unless they name another dispatcher, as
     * updateNotification does.
     */
    val serviceScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Held while the session metadata or the notification is updated. */
    val primaryChannel = Semaphore(1)

    /** Held while the current item is loaded. */
    val secondaryChannel = Semaphore(1)

    /** Held while the notification is dismissed. */
    val notifySemaphore = Semaphore(1)

    /**
     * Made on first use; packageName serves as the session tag, so the first read needs an
     * attached context, as in onCreate.
     */
    val mediaSession: MediaSessionCompat by lazy { MediaSessionCompat(this, packageName) }

    /** The item being played, as the session and the notification show it. */
    val displayHelper: MediaItemImpl by lazy { getPlayerFactory() }

    /**
     * Kept as a Lazy rather than a delegated property; reading its value throws
     * IllegalStateException when getDeviceFactory answers null.
     */
    val resourceHolder: Lazy<NotificationAdapter> = lazy { checkNotNull(getDeviceFactory()) }

    /**
     * The first read makes the queue and attaches the listener from getMediaSourceFactory.
     */
    val queue: PlayQueueManager<PlayQueueItem> by lazy {
        PlayQueueManager<PlayQueueItem>(this).also { it.listener = getMediaSourceFactory() }
    }

    /**
     * The first read runs create, which touches mediaSession and queue, so all three lazies come
     * into being together.
     */
    val player: PlaybackManager by lazy { create() }

    /** Makes the playback manager of this service's session and queue, with the custom actions registered. */
    fun create(): PlaybackManager {
        // The actions go into a shared map keyed by action name, so a later action with the same
        // name replaces an earlier one.
        for (action in getCustomActions(mediaSession)) {
            PlaybackCustomActions.actions[action.action] = action
        }
        return PlaybackManager(this, mediaSession, queue)
    }

    var audioDeviceConnection: AudioDeviceMonitor? = null

    /**
     * Starts at STATE_NONE, so the first real state seen by dispatchPlaybackState counts as a
     * change.
     */
    private var lastState = PlaybackStateCompat.STATE_NONE

    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            if (state != null) dispatchPlaybackState(state)
        }
    }

    fun serviceScope(): CoroutineScope = serviceScope

    fun getScope(): CoroutineScope = serviceScope

    fun getController(): MediaSessionCompat = mediaSession

    fun getCallback(): PlayQueueManager<PlayQueueItem> = queue

    fun getCurrentItem(): MediaItemImpl = displayHelper

    override fun getCurrent(): MediaItemImpl = displayHelper

    fun isPlaying(): Boolean = player.isPlaying()

    override fun onCreate() {
        super.onCreate()
        // The event and log sinks are set first, so the steps below can already report through
        // onAnalyticsEvent and logMessage.
        PlayerEvent.listener = { name, params -> onAnalyticsEvent(this, name, params) }
        PlayerLog.sink = { logMessage(it) }
        val session = mediaSession
        // Session callbacks run on PlayerHandler.handler, while the controller callback registered
        // below runs on the main handler.
        session.setCallback(SessionCallback(createSessionCallback(player)), PlayerHandler.handler)
        session.setSessionActivity(getSessionActivity())
        session.controller.registerCallback(controllerCallback, PlayerHandler.mainHandler)
        // Publishing the token lets browser clients connect to this session.
        sessionToken = session.sessionToken
        val manager = player
        manager.sourceListener = { item -> onSourceChanged(item) }
        manager.preparedCallback = { onSessionReady() }
        // Null entries are dropped before the hook sees the new queue.
        manager.queueListener = { items -> onPlaylistChanged(items.filterNotNull()) }
        manager.errorFilter = { engine, error, last -> onPlayerException(engine, error, last) }
        manager.playbackCallback = PlayerErrorHandler(this)
        manager.playSpeedListener = { _, _ -> refreshPlaybackState() }
        manager.player.volumeListener = { volume, type -> onVolumeChanged(volume, type) }
        // Output devices being added or removed reach the reference classes below; the monitor is
        // kept so that onDestroy can unregister it.
        val monitor = AudioDeviceMonitor(this, AudioConnectedReference(this), AudioDisconnectedReference(this))
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).registerAudioDeviceCallback(monitor, PlayerHandler.mainHandler)
        audioDeviceConnection = monitor
        // The saved play list is loaded last, after every listener above is in place.
        queue.load { loadPlayListCoroutine() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        // The system does not restart the service after killing it.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        audioDeviceConnection?.let {
            (getSystemService(Context.AUDIO_SERVICE) as AudioManager).unregisterAudioDeviceCallback(it)
        }
        audioDeviceConnection = null
        mediaSession.controller.unregisterCallback(controllerCallback)
        // The player is saved and released before the hook runs and the session goes inactive, and
        // the scope is cancelled last, so jobs launched into serviceScope during teardown are
        // cancelled too.
        player.postSavePlayList(true)
        player.release()
        onPlayerReleased()
        mediaSession.isActive = false
        mediaSession.release()
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        return buildRootInfo()
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        @Suppress("UNCHECKED_CAST")
        loadChildren(result as Result<MutableList<MediaBrowserCompat.MediaItem?>?>)
    }

    /** The current item changed: its uri is loaded into the session and the notification. */
    private fun onSourceChanged(item: PlayQueueItem?) {
        // Items without a uri are skipped; otherwise the load runs in the main-thread scope.
        val uri = item?.toUri() ?: return
        serviceScope.launch { HandleUriJob(this@MediaMusicService, uri, null).invoke(this) }
    }

    private fun dispatchPlaybackState(state: PlaybackStateCompat) {
        // Only STATE_PLAYING counts as play-when-ready, and the error code is read only for
        // STATE_ERROR, otherwise it is 0.
        val playWhenReady = state.state == PlaybackStateCompat.STATE_PLAYING
        val errorCode = if (state.state == PlaybackStateCompat.STATE_ERROR) state.errorCode else 0
        // This hook hears every state, repeated or not, together with the session's repeat mode.
        onPlaybackStateChanged(mediaSession.controller.repeatMode, state.state)
        // The session flag and the notification change only when the state changes; for example
        // PLAYING, PLAYING, PAUSED gives two updates.
        if (state.state != lastState) {
            lastState = state.state
            // The session stays active in every state except NONE and STOPPED, so BUFFERING and
            // ERROR keep it active.
            mediaSession.isActive = state.state != PlaybackStateCompat.STATE_NONE &&
                state.state != PlaybackStateCompat.STATE_STOPPED
            updateSessionState(playWhenReady, errorCode, mediaSession)
            updateNotification(playWhenReady)
        }
    }

    /** Loads [uri] as the current item and publishes its metadata. */
    suspend fun loadUri(uri: Uri) {
        UpdateSessionJob(this, uri).run()
    }

    /** Publishes the playback state again, with the player's position and speed. */
    fun refreshPlaybackState() {
        val builder = player.buildPlaybackState()
        // The session's current state is kept and only position and speed are refreshed; with no
        // state yet it is published as STATE_NONE.
        val state = mediaSession.controller.playbackState?.state ?: PlaybackStateCompat.STATE_NONE
        builder.setState(state, player.player.getCurrentPosition3(), player.getSpeed())
        player.updatePlaybackState(builder.build())
    }

    /** Re-posts the notification for the current state. */
    fun refreshSession() {
        updateNotification(isPlaying())
    }

    fun updateNotification(foreground: Boolean) {
        serviceScope.launch(Dispatchers.Default) { UpdateNotificationJob(this@MediaMusicService, foreground).run() }
    }

    /** Prepares the next item in the second player once the current one nears its end. */
    fun prefetchNext(position: Long, playing: Boolean) {
        val engine = player.player
        // Nothing is done unless playback is running, gapless playback is on and no next song is
        // prepared yet.
        if (!playing || !PlayerParams.isOpenGapless(this) || engine.nextSong != null) return
        // left is the current position minus position, and it must be above 0 and at most
        // engine.timeoutMs. For example, with timeoutMs 5000, a current position of 3000 over
        // position 1000 gives 2000, and the next item is prepared; 0 or 6000 would do nothing.
        val left = engine.getCurrentPosition() - position
        if (left <= 0 || left > engine.timeoutMs) return
        // The candidate is the item after the current index, with no wrap-around here; when there
        // is no item, nothing is prepared.
        val index = queue.currentIndex() + 1
        val next = queue.getItemAt(index) ?: return
        val uri = next.toUri()
        // The player kind is chosen for each uri, and the completion callback ignores the outcome.
        engine.setDataSourceInternal(uri, PlayerConfig.selectPlayerKind(this, uri)) { _, _ -> }
    }

    suspend fun playerErrorCoroutine(uri: Uri, host: PlayerEngine, error: Throwable) {
        // The hook runs on the main thread, whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) { onPlayerError(host, uri, error) }
    }

    fun onPlayerException(host: PlayerEngine, error: Throwable, isExternalException: Boolean): Boolean {
        // The answer comes from shouldSuppressError, which is false unless a subclass overrides
        // it.
        return shouldSuppressError(host, error, isExternalException)
    }

    /** Stops playback and clears the queue. */
    fun resetPlayback(keepQueue: Boolean) {
        player.stopPlayback()
        if (!keepQueue) {
            queue.setItems(emptyList(), -1, null)
        }
    }

    fun releasePlayer() {
        player.release()
        onPlayerReleased()
    }

    /** Takes the notification away; with [stop] the player stops and the session goes inactive. */
    fun onCustomAction(stop: Boolean) {
        // The dismissal runs as a coroutine, while the service leaves the foreground at once: with
        // stop the notification is removed, otherwise it is detached and keeps showing.
        serviceScope.launch { dismissNotifyCoroutine(stop) }
        stopForeground(if (stop) STOP_FOREGROUND_REMOVE else STOP_FOREGROUND_DETACH)
    }

    open fun onPlaybackStateChanged(repeatMode: Int, playbackState: Int) {}

    open fun updateSessionState(playWhenReady: Boolean, errorCode: Int, session: MediaSessionCompat) {}

    open fun onSessionReady() {}

    open fun buildRootInfo(): BrowserRoot? = null

    open fun loadChildren(result: Result<MutableList<MediaBrowserCompat.MediaItem?>?>) {
        // By default every browse request gets a null list.
        result.sendResult(null)
    }

    open fun getCustomActions(session: MediaSessionCompat): List<PlaybackStateCompat.CustomAction> = emptyList()

    open fun getSessionActivity(): PendingIntent? = null

    open fun createSessionCallback(playbackManager: PlaybackManager): MediaSessionCompat.Callback? = null

    open fun onCustomAction(action: String?, extras: Bundle?) {}

    open fun onPlayerReleased() {}

    open fun onPlayerError(player: PlayerEngine, playerUrl: Any?, ex: Throwable?) {}

    open fun shouldSuppressError(player: PlayerEngine, ex: Throwable?, playerUrl: Boolean): Boolean = false

    open fun onAnalyticsEvent(context: Context, eventName: String, msg: MutableMap<String, Any?>) {}

    open fun logMessage(log: String?) {}

    open fun onMetadataChanged(key: MediaMetadataCompat, uri: Uri?) {}

    open fun onVolumeChanged(volume: Float, type: Int) {}

    open fun onPlaylistChanged(newQueue: List<PlayQueueItem>) {}

    /** The queue changed to [songs] (the same as [onPlaylistChanged] with the songs as queue items). */
    @JvmName("onSongsChanged")
    fun onPlaylistChanged(songs: List<Song>) {
        // Each song becomes a queue item whose track holds the song id, -1, IdType.NA and the
        // song's position in the list; for example, the third song gets index 2.
        onPlaylistChanged(songs.mapIndexed { index, song ->
            PlaybackTrackItem(MusicPlaybackTrack(song.id, -1L, IdType.NA, index))
        })
    }

    abstract fun getPlayerFactory(): MediaItemImpl

    abstract fun getMediaSourceFactory(): QueueListener<PlayQueueItem>

    open fun getDeviceFactory(): NotificationAdapter? = null

    fun deviceFactory(): NotificationAdapter? = getDeviceFactory()

    /**
     * The session callback: the transport controls drive [player]; the callback from
     * [createSessionCallback] hears of each of them too.
     */
    inner class SessionCallback(private val extra: MediaSessionCompat.Callback?) : MediaSessionCompat.Callback() {
        override fun onPlay() {
            // The player acts first; then the extra callback, if there is one, hears of the same
            // control.
            player.start()
            extra?.onPlay()
        }

        override fun onPause() {
            // Pause goes straight to the engine rather than through the manager.
            player.player.pause()
            extra?.onPause()
        }

        override fun onStop() {
            player.stopPlayback()
            extra?.onStop()
        }

        override fun onSkipToNext() {
            player.skipToNext(true)
            extra?.onSkipToNext()
        }

        override fun onSkipToPrevious() {
            player.skipToPrevious()
            extra?.onSkipToPrevious()
        }

        override fun onSeekTo(pos: Long) {
            player.seekTo(pos)
            extra?.onSeekTo(pos)
        }

        override fun onSetRepeatMode(repeatMode: Int) {
            // Both the queue and the session keep the new mode, so controllers see it too.
            queue.setRepeatMode(repeatMode)
            mediaSession.setRepeatMode(repeatMode)
            extra?.onSetRepeatMode(repeatMode)
        }

        override fun onSetShuffleMode(shuffleMode: Int) {
            queue.setShuffleMode(shuffleMode)
            mediaSession.setShuffleMode(shuffleMode)
            extra?.onSetShuffleMode(shuffleMode)
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            // Custom actions go only to the service hook; the extra callback does not hear of
            // them.
            this@MediaMusicService.onCustomAction(action, extras)
        }
    }

    /** Plays the item behind a uri: loads it into the session and the notification. */
    class HandleUriJob(
        private val service: MediaMusicService,
        private val uri: Uri,
        private val completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Loading finishes before the notification is re-posted.
            service.loadUri(uri)
            service.refreshSession()
        }
    }

    /** Like [HandleUriJob], for a file path. */
    class HandlePathJob(
        private val service: MediaMusicService,
        private val path: String,
        private val completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // The path becomes a file uri and then follows the same steps as HandleUriJob.
            service.loadUri(Uri.fromFile(File(path)))
            service.refreshSession()
        }
    }

    /** Shows the session as active (with its notification) or takes the notification away. */
    class SessionStateJob(
        private val service: MediaMusicService,
        private val active: Boolean,
        private val completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (active) {
                // The session is made active before the notification is built.
                service.mediaSession.isActive = true
                UpdateNotificationJob(service, true).run()
            } else {
                service.dismissNotifyCoroutine(false)
            }
        }
    }

    /** An output device was added: playback may resume (see audioDeviceConnectedCoroutine). */
    class AudioConnectedReference(private val service: MediaMusicService) : (DeviceType) -> Unit {
        override fun invoke(deviceType: DeviceType) {
            // The reaction runs as a coroutine in the service scope, on the main thread.
            service.serviceScope.launch { service.audioDeviceConnectedCoroutine(deviceType) }
        }
    }

    /** An output device was removed: playback pauses when the settings ask for it. */
    class AudioDisconnectedReference(private val service: MediaMusicService) : (DeviceType) -> Unit {
        override fun invoke(deviceType: DeviceType) {
            // Nothing happens unless something is playing and pause-on-disconnect is enabled.
            if (service.isPlaying() && PlayerParams.isPauseOnDisconnect(service)) {
                PlayerLog.logTagged("AudioDeviceConnection", "$deviceType disconnected, pause")
                service.player.player.pause()
            }
        }
    }

    companion object {
        /** Publishes [metadata] of [uri] on the service's session and tells the service. */
        @JvmStatic
        fun loadMetadata(service: MediaMusicService, metadata: MediaMetadataCompat, uri: Uri) {
            // The session receives the metadata first, then the service hears of it, and then the
            // notification is re-posted with the current playing state.
            service.mediaSession.setMetadata(metadata)
            MetadataChangeWrapper(metadata, service, uri).run()
            service.updateNotification(service.isPlaying())
        }
    }
}
