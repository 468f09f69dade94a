/*
 * Packs several unrelated lambda bodies into one `l_2` implementation; `kind` picks the body, and
 * `first` and `second` hold that body's captured values. Kind 0 is the playlist-title test that
 * `PlaylistSearchFragment.PlaylistFilter` uses with a `Pattern` and the fragment. Kinds 1 to 3
 * work on constraint states or a `Database`, and any other kind runs the `Int` body for the delete
 * dialog. The casts decide correctness: a `kind` paired with the wrong captured values or argument
 * type throws `ClassCastException`.
 */
package app.playlist.search

import Eb.l_2
import Pb.q0
import android.os.Build
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.U_2
import app.battery.BatteryOptimizationHelper
import app.channel.ValueSink
import app.db.Database
import app.battery.BatteryOptimizationDialog as BatteryPermissionDialog
import app.faq.SongDeleteDialog
import app.typeface.SharedHelpers
import dev.android.player.framework.data.model.PlayList
import kotlin.jvm.internal.Ref
import musicplayer.playmusic.audioplayer.R
import strings.StringDecoder
import java.util.regex.Pattern

/**
 * Runs one of several lambda bodies, chosen by [kind], on the two captured values.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : l_2<Any?, Any?> {

    /**
     * Kinds outside 0 to 3 all fall through to the `Int` branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> invoke(p1 as PlayList)
        1 -> invoke(p1 as ConstraintsState)
        2 -> updateOutput(p1 as Database)
        3 -> insertEntity(p1 as Database)
        else -> invoke(p1 as Int)
    }

    operator fun invoke(playlist: PlayList): Boolean {
        // Playlists with a zero or negative id are rejected before any title lookup.
        if (playlist.id <= 0L)
            return false

        val context = (second as PlaylistSearchFragment).requireContext()

        // Special ids are matched against their localized labels instead of the stored name, so
        // the search sees the text the user sees.
        val title = when (playlist.id) {
            PlayList.SPECIAL_ID_CREATE_NEW -> context.getString(R.string.history_song_list_item_create_new_playlist)
            PlayList.SPECIAL_ID_RECENTLY_PLAYED -> context.getString(R.string.pref_title_recently_played_artist)
            PlayList.SPECIAL_ID_LAST_ADDED -> context.getString(R.string.pref_title_last_added_songs)
            PlayList.SPECIAL_ID_TOP_TRACKS -> context.getString(R.string.history_song_list_title_top_tracks)
            PlayList.SPECIAL_ID_FAVORITE -> context.getString(R.string.playlist_header_item_text_favourite)
            else -> playlist.name
        }

        // `find()` succeeds when the pattern matches anywhere in the title, not only when it
        // matches the whole title.
        return (first as Pattern).matcher(title).find()
    }

    operator fun invoke(it: ConstraintsState) {
        (first as q0).b(null)
        (second as ValueSink).offerValue(it)
    }

    fun updateOutput(it: Database) {
        val data = first as androidx.work.b_2
        val id = second as String
        // The data is bound to parameter 1 and the id to parameter 2, and the statement runs once.
        // It is closed in `finally` even if binding or stepping throws.
        val statement = it.prepare("")
        try {
            statement.bindBlob(1, androidx.work.b_2.b_3.c(data))
            statement.bindText(2, id)
            statement.step()
        } finally {
            statement.close()
        }
    }

    fun insertEntity(it: Database) {
        (first as U_2).b.B(it, second as WorkTag)
    }

    operator fun invoke(it: Int) {
        val ref = first as Ref.ObjectRef<*>
        val dialog = second as SongDeleteDialog
        // The event is logged only when the captured reference holds a `BatteryPermissionDialog`
        // and battery optimizations are being ignored. It carries the SDK level plus the device
        // brand and model.
        if (ref.element is BatteryPermissionDialog) {
            val context = dialog.context
            val ignoring = BatteryOptimizationHelper.isIgnoringBatteryOptimizations(context)
            val brandModel = Build.BRAND + "" + Build.MODEL
            if (ignoring) {
                SharedHelpers.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + Build.VERSION.SDK_INT + "" + brandModel
                )
            }
        }
        val viewGroup = dialog.binding.questionLayout
        val openIndex = dialog.openIndex
        // The second and third arguments are `openIndex` and `openIndex - it`; with `openIndex` 3
        // and `it` 1 they are 3 and 2.
        SongDeleteDialog.animateHeight(
            viewGroup,
            openIndex,
            openIndex - it,
            null
        )
    }
}
