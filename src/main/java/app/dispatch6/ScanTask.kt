/*
 * Runs one of four blocking loads chosen by mode, for use as a Callable. Mode 0 builds a
 * VolumeScanConfig for SongScanActivity, mode 1 returns a playlist's songs, mode 2 loads the
 * contents of a folder screen's directory, and other modes decide from a work record whether to
 * return true or false.
 */
package app.dispatch6

import androidx.work.WorkInfo
import dev.android.player.framework.data.model.PlayList
import java.util.concurrent.Callable
import java.util.HashSet
import musicplayer.musicapp.playmusic.mp3player.ui.scan.SongScanActivity
import selection.VolumeScanConfig
import library.folder.FoldersDetailFragment
import app.prefs.FileExtensions
import app.mediacache.CompositeFilter
import app.media.ActionDispatcher
import app.library.db.StringBatchWriter
import p2.M_2
import music.library.AppGlobals

class ScanTask(private val owner: Any?, private val mode: Int) : Callable<Any> {

    override fun call(): Any? {
        return when (mode) {
            0 -> {
                val activity = owner as SongScanActivity
                val paths = HashSet<String>()
                // scanStarted is set by ScanResultHandler after folders are picked; until then the
                // stored path strings are used, and the HashSet drops duplicate paths.
                if (activity.scanStarted) {
                    paths.addAll(activity.includePaths)
                } else {
                    paths.addAll(StringBatchWriter.queryStrings(activity))
                }
                val filter = ActionDispatcher(
                    CompositeFilter(activity.binding.filterPanel.getProperties()),
                    2
                )
                val builder = VolumeScanConfig.Builder()
                builder.paths = paths
                builder.extensions = FileExtensions.EXTENSIONS
                builder.mode = 2
                builder.filter = filter
                // Only paths and filter vary between calls; extensions, mode 2 and enabled false
                // are fixed.
                builder.enabled = false
                VolumeScanConfig(builder)
            }
            1 -> {
                val playList = owner as PlayList
                AppGlobals.getInstance().getPlaylistSongs(playList.id)
            }
            2 -> {
                val fragment = owner as FoldersDetailFragment
                val path = fragment.directoryLazy.value?.path
                AppGlobals.getInstance()
                    .loadFolder(path)
                    .blockingGet()
            }
            else -> {
                val workSpec = (owner as M_2).a
                val state = workSpec.b
                val enqueued = WorkInfo.State.ENQUEUED
                // Any state other than ENQUEUED returns true right away, after o2.m_2.a().
                if (state != enqueued) {
                    o2.m_2.a()
                    return true
                }
                // Periodic or backed-off work waits until its next run time
                if (workSpec.c() || workSpec.b == enqueued && workSpec.k > 0) {
                    val last = System.currentTimeMillis()
                    // With the clock 5000 ms earlier than workSpec.a() this returns true; once it
                    // reaches that value the task returns false.
                    if (last < workSpec.a()) {
                        o2.m_2.a()
                        return true
                    }
                }
                false
            }
        }
    }
}
