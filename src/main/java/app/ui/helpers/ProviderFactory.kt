/*
 * Wraps a target object and a kind number in a no-argument function, so one class serves as many
 * value producers. Each call casts the target to the type that kind expects and returns a value
 * read or built from it, such as a launch argument, intent extra, theme color or view-model
 * snapshot. Kind 6 instead queues a player's next data source and returns Unit. A target of the
 * wrong type makes the cast throw ClassCastException. The companion holds Java-static theme color
 * helpers.
 */
package app.ui.helpers

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.BaseBundle
import androidx.appcompat.app.player.core.inner.PlayerParams
import queue.PlayQueueItem as IQueueItem
import app.queue2.QueueListener as IPlayerQueueLoader
import androidx.work.Worker
import androidx.work.impl.WorkDatabase_Impl
import playback.AudioDeviceMonitor
import app.lyrics.getParcelableExtraCompat
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.storage.sort.data.SortStatus
import app.deletesong.DeleteSongMixedDialog
import app.album.more.FolderMoreDialog
import app.hidden.ui.HiddenSongsDialog
import media.PlayerLog
import app.playlist.FoldersManagerFragment
import multiplayer.DataSourceHelper
import app.player.multi.MultiMusicPlayer2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.viewmodel.RestoreSelectorViewModel
import musicplayer.musicapp.playmusic.mp3player.ui.faq.FAQActivity
import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import playqueue.PlayQueueManager
import app.player.service2.MediaMusicService
import strings.StringDecoder
import app.cache.resolveThemeColor

/**
 * Lazy factories.
 */
class ProviderFactory(private val arg: Any?, private val kind: Int) : () -> Any? {
    /**
     * The branch runs again on every call and nothing is cached here, so each call re-reads or
     * rebuilds its value.
     */
    override fun invoke(): Any? {
        val target = arg
        when (kind) {
            0 -> {
                val activity = target as LanguageSelectionActivity
                return musicplayer.musicapp.playmusic.mp3player.ui.faq.Launcher()
            }
            1 -> {
                val configuration: Configuration? = (target as SettingsFragment).resources.configuration
                // True only when a configuration exists and its layoutDirection is 1, the
                // right-to-left value of Configuration.layoutDirection; a null configuration gives
                // false.
                return !(configuration == null || configuration.layoutDirection != 1)
            }
            2 -> {
                val fragment = target as FolderMoreDialog
                val bundle = fragment.arguments
                // Returns null both when the dialog has no arguments bundle and when the bundle
                // has no entry under FolderMoreDialog.TAG.
                return if (bundle != null) bundle.getParcelable<Directory>(
                    FolderMoreDialog.TAG
                ) else null
            }
            3 -> {
                val fragment = target as HiddenSongsDialog
                val bundle = fragment.arguments
                // Same lookup as kind 2, keyed by HiddenSongsDialog.TAG and typed as Song.
                return if (bundle != null) bundle.getParcelable<Song>(HiddenSongsDialog.TAG) else null
            }
            4 -> {
                val activity = target as FAQActivity
                return activity.intent.getBooleanExtra(FAQActivity.EXTRA_START_FROM_MENU, false)
            }
            5 -> {
                val context: Context = target as Context
                return resolveThemeColor(context, R.attr.colorControlHighlight)
            }
            6 -> {
                val player = target as MultiMusicPlayer2
                val uri = player.getDataUri()
                // Returns Unit without acting unless every check passes. For example, with a
                // 200000 ms duration at position 195000, the remaining 5000 passes if
                // PlayerParams.a gives 10000, while position 180000 leaves 20000 and returns
                // early.
                val context = player.getContext()

                // Queue the next data source only once, when the current one is close to its end
                if (uri == null || !player.isActive() || player.isNearEnd() || player.isReleased() ||
                    !PlayerParams.e(context) || player.getProgressDuration() <= 0L ||
                    player.getProgressDuration() - player.getCurrentPosition3() > PlayerParams.a(context) ||
                    player.pendingNext
                ) {
                    return Unit
                }

                // Play the next song
                PlayerLog.log("durationListener: setNextDataSource")
                // Both the uri and the data source passed to setNextDataSource come from
                // getDataUri, and the lambda forwards to onNextDataSourcePrepared.
                val nextUri = player.getDataUri()!!
                player.setNextDataSource(
                    nextUri,
                    DataSourceHelper.createDataSource(context, player.getDataUri()!!),
                    { player.onNextDataSourcePrepared() }
                )

                // While pendingNext stays true, the guard above returns early, so repeated calls
                // do not queue the source again.
                player.pendingNext = true
                return Unit
            }
            7 -> {
                val activity = target as LyricsEditActivity
                val intent = activity.intent
                return intent.getParcelableExtraCompat(
                    
                    LyricsEditActivity.tagSong,
                    Song::class.java
                )
            }
            8 -> {
                val fragment = target as RestoreContentFragment
                val captures = fragment.viewModel.uiState.value
                // A snapshot of uiState at call time; later changes are not followed.
                return captures
            }
            9 -> {
                val viewModel = target as RestoreSelectorViewModel
                // The non-null cast needs restoreState to hold a RestoreState at call time; a null
                // value makes it throw.
                val value = viewModel.restoreState.value as RestoreSelectorViewModel.RestoreState
                return value
            }
            10 -> {
                val context: Context = (target as AudioDeviceMonitor).owner
                val systemService = context.getSystemService(AudioManager::class.java)
                return systemService as AudioManager
            }
            11 -> {
                val worker = target as Worker
                // Runs doWork synchronously on the calling thread and returns its Result.
                return worker.doWork()
            }
            12 -> {
                val impl = target as WorkDatabase_Impl
                return androidx.work.impl.model.q_2(impl)
            }
            13 -> {
                val bundle = (target as FoldersManagerFragment).arguments
                val parcelable: SortStatus? = bundle?.getParcelable(StringDecoder.decode("", ""))
                // Falls back to SortStatus("songCount", -1) when there are no arguments or no
                // SortStatus under the decoded key.
                return if (parcelable != null) parcelable else SortStatus("songCount", -1)
            }
            14 -> {
                // Kinds 14 to 16 pass the cast target to a static function and return its result
                // unchanged.
                return com.inmobi.media.Ld_2.d(target as com.inmobi.media.Ld_2)
            }
            15 -> {
                return com.inmobi.media.Xn.h(target as com.inmobi.media.Xn)
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val function0 = target as () -> Any?
                return com.inmobi.media.d_2.b(function0)
            }
            17 -> {
                val service = target as MediaMusicService
                // Each call makes a new PlayQueueManager for the service and hands it the service
                // queue's existing listener, so managers built this way share one listener.
                val manager = PlayQueueManager<IQueueItem>(service)
                @Suppress("UNCHECKED_CAST")
                val loader = service.queue.listener as IPlayerQueueLoader<IQueueItem>
                manager.listener = loader
                return manager
            }
            else -> {
                // Any kind not matched above, including negative values, ends here; missing
                // arguments or a missing ARG_SUBTEXT entry both give 0.
                val fragment = target as DeleteSongMixedDialog
                val bundle: BaseBundle? = fragment.getArguments()
                return if (bundle != null) bundle.getInt(DeleteSongMixedDialog.ARG_SUBTEXT, 0) else 0
            }
        }
    }

    companion object {
        /** The theme's accent color. */
        @JvmStatic
        fun getThemeColor(context: Context): Int = bitmaps.ThemeUtils.getDefaultThemeColor(context)

        /** The theme's primary text color. */
        @JvmStatic
        fun getThemeTextPrimaryColor(context: Context): Int =
            bitmaps.ThemeUtils.resolveThemeColor(context, android.R.attr.textColorPrimary)

        /** The theme's secondary text color. */
        @JvmStatic
        fun getSecondaryTextColor(context: Context): Int =
            bitmaps.ThemeUtils.resolveThemeColor(context, android.R.attr.textColorSecondary)
    }
}
