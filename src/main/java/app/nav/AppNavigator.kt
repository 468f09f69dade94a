/*
 * Sends the user to the app's screens. Detail screens go through DetailContainerActivity.start
 * with a small integer type code and an id. The tag editor receives its model and a type code as
 * intent extras. The restore flow picks which activities to stack from a stored per-account flag
 * and GoogleDriveManager.scopeCheckPending. Apart from that flag and BRActivity.pendingMode, which
 * the restore flow writes, the methods keep no state, and several return without navigating when
 * given a null activity or context.
 */
package app.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.AppContextHolder
import app.backup3.GoogleDriveManager
import app.cover2.ChangeCoverLauncher
import app.helpers.ContextArgs
import app.prefs.AppPreferences
import app.prefs.FileLogger
import app.typeface.SharedHelpers
import dev.android.player.business.backup.model.BRMode
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.detail.DetailContainerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.edit.TagsEditActivity
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.queue.MusicQueueActivity
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsActivity
import strings.StringDecoder

object AppNavigator {

    /**
     * Type code 1 asks DetailContainerActivity for a song view, and a null songId is handed on as
     * is.
     */
    fun openSongDetail(activity: Activity, songId: Long?) {
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        DetailContainerActivity.start(activity, 1, songId)
    }

    /**
     * Type code 2 with the album id opens the album view.
     */
    fun openAlbumDetail(activity: Activity, albumId: Long) {
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        DetailContainerActivity.start(activity, 2, albumId)
    }

    /**
     * With isCoverOnly set, ChangeCoverLauncher handles the model and the tag editor is not
     * opened. Otherwise TagsEditActivity gets a type code of 1, 2, 3 or 4 for Song, Album, Artist
     * or Genre. Any other model gets no type extra but is still attached.
     */
    fun editTags(context: Context, model: Parcelable?, isCoverOnly: Boolean) {
        if (isCoverOnly) {
            FileLogger.getInstance(AppContextHolder.context)
                .log(StringDecoder.decode("", "") + (model?.javaClass?.simpleName ?: StringDecoder.decode("", "")))
            val launcher = ChangeCoverLauncher(context)
            // The log line above has already run, so a null model is logged and then dropped here
            // by the elvis return.
            launcher.launch(model ?: return, ContextArgs(context, model))
            return
        }
        val intent = Intent(context, TagsEditActivity::class.java)
        if (model is Song) {
            intent.putExtra(StringDecoder.decode("", ""), 1)
        } else if (model is Album) {
            intent.putExtra(StringDecoder.decode("", ""), 2)
        } else if (model is Artist) {
            intent.putExtra(StringDecoder.decode("", ""), 3)
        } else if (model is Genre) {
            intent.putExtra(StringDecoder.decode("", ""), 4)
        }
        intent.putExtra(StringDecoder.decode("", ""), model)
        // The cast selects the String overload of putExtra, because a bare null would match
        // several overloads and not compile.
        intent.putExtra(StringDecoder.decode("", ""), null as String?)
        context.startActivity(intent)
    }

    /** Opens the tag editor for [song] (the song detail dialog's edit action). */
    fun openSong(context: Context?, song: Song, isCoverOnly: Boolean) {
        // A null context returns before editTags, so nothing opens.
        editTags(context ?: return, song, isCoverOnly)
    }

    @JvmStatic
    fun openPlayer(context: Context) {
        context.startActivity(Intent(context, PlayerActivity::class.java))
    }

    fun openArtistDetail(activity: Activity?, artistId: Long) {
        // A null activity returns before the log line, so neither logging nor navigation happens.
        if (activity == null) return
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        DetailContainerActivity.start(activity, 2, artistId)
    }

    /** Opens the daily-mix ("dorve lio") playlist, whose songs were just saved. */
    fun openDorveLio(context: Context) {
        // Only an Activity can start the detail screen, so any other Context, such as an
        // application context, returns without doing anything.
        val activity = context as? Activity ?: return
        DetailContainerActivity.start(activity, 3, PlayList.SPECIAL_ID_DAILY_PLAYLIST)
    }

    /**
     * The log call runs before the null check, so a null playlist is still logged but opens
     * nothing.
     */
    @JvmStatic
    fun openPlaylistDetail(activity: Activity, playlist: PlayList?) {
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
        if (playlist == null) return
        DetailContainerActivity.start(activity, 3, playlist.id)
    }

    @JvmStatic
    fun openQueue(activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, MusicQueueActivity::class.java))
    }

    /**
     * A boolean preference, keyed by a decoded prefix plus accountPrefKey, marks an account that
     * has already taken this path. For a marked account, a pending scope check opens the restore
     * selector alone. Otherwise an event with accountEmail is logged and BRActivity opens with a
     * true extra. For an unmarked account, the flag is set and a back stack of settings, backup
     * and optionally the selector is started.
     */
    fun startRestoreFlow(activity: Context, accountPrefKey: String, accountEmail: String) {
        val prefs = AppPreferences.prefs
        if (prefs.getBoolean(StringDecoder.decode("", "") + accountPrefKey, false)) {
            if (GoogleDriveManager.scopeCheckPending) {
                RestoreSelectorActivity.Navigator.start(activity, null, null)
            } else {
                SharedHelpers.logEvent(StringDecoder.decode("", ""), accountEmail)
                val intent = Intent(activity, BRActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), true)
                activity.startActivity(intent)
            }
        } else {
            // The flag is saved before any activity starts, so a later call takes the first branch
            // even if the user leaves this flow at once.
            prefs.edit { putBoolean(StringDecoder.decode("", "") + accountPrefKey, true) }
            val settingsIntent = Intent(activity, SettingsActivity::class.java)
            settingsIntent.putExtra(StringDecoder.decode("", ""), true)
            settingsIntent.putExtra(StringDecoder.decode("", ""), true)
            // CLEAR_TOP on the bottom intent removes activities above an existing SettingsActivity
            // in the task, so the stack is rebuilt from settings.
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val backupIntent = Intent(activity, BRActivity::class.java)
            if (GoogleDriveManager.scopeCheckPending) {
                // With the selector on top, BRActivity receives its mode through this static field
                // instead of an extra, so it must be set before startActivities runs.
                BRActivity.pendingMode = BRMode.RESTORE
                val selectorIntent = Intent(activity, RestoreSelectorActivity::class.java)
                // startActivities stacks the intents in array order: the selector shows first, and
                // Back walks through BRActivity to settings.
                activity.startActivities(arrayOf(settingsIntent, backupIntent, selectorIntent))
            } else {
                // Without the selector, the mode travels as the enum's name string in an extra.
                backupIntent.putExtra(StringDecoder.decode("", ""), BRMode.RESTORE.name)
                backupIntent.putExtra(StringDecoder.decode("", ""), true)
                activity.startActivities(arrayOf(settingsIntent, backupIntent))
            }
        }
    }
}
