package app.ui.helpers

import app.songs.SongAdAdapter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistDetailFragment
import ui.adapter.SectionedAdapter

/** The playlist's songs list. */
fun PlaylistDetailFragment.songAdapter(): SongAdAdapter = adapter

/** The header rows above a list's items. */
class HeaderRows(private val adapter: SectionedAdapter<*, *>) {
    fun getItemCount(): Int = adapter.headerViews.size()

    /** The adapter position of the first item. */
    fun offset(): Int = getItemCount()
}

val SectionedAdapter<*, *>.header: HeaderRows get() = HeaderRows(this)

val SectionedAdapter<*, *>.headerAdapter: HeaderRows get() = HeaderRows(this)

/** Subscribes on [scheduler]. */
fun <T : Any> m_2<T>.onScheduler(scheduler: Scheduler): m_2<T> = k(scheduler)

/** Subscribes with no callbacks (errors go to the global handler); the subscriber disposes it. */
fun <T : Any> m_2<T>.subscribeAll(): LambdaSubscriber<T> {
    val subscriber = LambdaSubscriber<T>(
        Functions.emptyConsumer(),
        Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION,
        FlowableInternalHelper.RequestMax.INSTANCE
    )
    subscribe(subscriber)
    return subscriber
}

fun <T : Any> m_2<T>.h(): LambdaSubscriber<T> = subscribeAll()

/** All rows of the list (SectionedAdapter's list, which the adapter's [items], the selection, hides). */
fun <D> musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter<D>.getItems(): List<D> =
    ArrayList((this as SectionedAdapter<D, *>).items)

/** All rows of the list. */
val <D> musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter<D>.dataList: List<D> get() = getItems()

/** Takes [songs] (the deleted ones) out of the list and out of the selection. */
fun app.manager.songs.SongAdapter.updateSongs(songs: List<dev.android.player.framework.data.model.Song>) {
    removeItems2(songs)
    removeItems(songs)
}

/** Redraws the list and tells the listener what is selected now. */
@android.annotation.SuppressLint("NotifyDataSetChanged")
fun app.manager.songs.SongAdapter.notifyUpdated(songs: List<dev.android.player.framework.data.model.Song>) {
    notifyDataSetChanged()
    listener?.onItemsChanged(items)
}

/** Reports through [callback] that this player took over as the next one: the player and its source. */
fun androidx.appcompat.app.player.core.inner.MediaPlayerWrapper.setCompletionCallback(callback: (Any, Any?) -> Any) {
    callback(this, getStoredSource())
}

/** The selector's list follows its view model's search query (displayedList), which the caller sets first. */
@Suppress("UNUSED_PARAMETER")
fun app.backup.adapter.LocalBackupAdapter.filter(query: String) = Unit

/** The current player's source. */
fun app.player.multi.MultiMusicPlayer2.getDataUri(): android.net.Uri? = dataUri

fun app.player.multi.MultiMusicPlayer2.getContext(): android.content.Context = context

/** Whether the current player holds a prepared source. */
fun app.player.multi.MultiMusicPlayer2.isActive(): Boolean = isInitialized()

/** Whether the source was close to its end when the next one was set. */
fun app.player.multi.MultiMusicPlayer2.isNearEnd(): Boolean = nearEnd

/** Whether the current player was released (or there is none). */
fun app.player.multi.MultiMusicPlayer2.isReleased(): Boolean = currentPlayer?.released ?: true

/** The length of the current source in ms. */
fun app.player.multi.MultiMusicPlayer2.getProgressDuration(): Long = getDuration()

/** Prepares [source] in the next player with a player of [kind]; [onPrepared] runs once it is prepared. */
fun app.player.multi.MultiMusicPlayer2.setNextDataSource(source: Any?, kind: String, onPrepared: () -> Any?) {
    setNextDataSource(source, kind, true, 0L) { prepared, _ ->
        if (prepared) onPrepared()
    }
}

/** Logs that the next source is ready to follow the current one. */
fun app.player.multi.MultiMusicPlayer2.onNextDataSourcePrepared() {
    media.PlayerLog.log("MultiMusicPlayer next data source prepared " + media.MediaInfoHelper.getInfo(context, nextSong))
}

/** The stored sync interval (0 until one is stored). */
val app.prefs.AppPrefs.syncInterval: Long
    get() = app.prefs.AppPrefs.prefs.getLong(app.prefs.AppPrefs.intervalKey, 0L)

/** The picker's current pick, which [PickerLauncher.dismiss] resets before a new one starts. */
fun musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker.PickerFragment.getPickerLauncher(): PickerLauncher =
    PickerLauncher(this)

class PickerLauncher(private val fragment: musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker.PickerFragment) {
    fun dismiss() = fragment.updateState(musicplayer.musicapp.playmusic.mp3player.ui.backup.RestoreFilePicker.PickState.Reset)
}

/** Fetches the upgrade config of [info]'s version. */
fun musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeConfigLoader.downloadUpgradeConfig(
    info: com.google.android.play.core.appupdate.AppUpdateInfo,
    context: android.content.Context
) = musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.DownloadUpgradeConfig(info, context).download()

/** Shows or hides the entry's icon (the update entry's "new" mark). */
fun musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsCommonView.setIconVisible(visible: Boolean) {
    binding.arrowIcon.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
}
