/*
 * Runnable that performs one small action on target, chosen by kind. The actions are: hiding an ad
 * icon under its lock, committing a cached editor, focusing a selector's search field and opening
 * the keyboard, starting a player, animating a cover, polling a counter, closing a cursor from a
 * future, or calling a static method. target is cast only inside run, so kind and target type must
 * match.
 */
package images

import android.database.Cursor
import android.view.View
import android.widget.ImageView
import androidx.media3.common.A_2
import app.prefs.KeyboardUtils
import app.prefs2.CachedPreferences
import actions.ActionGroup as ActionDispatcher
import actions.ViewHolderAction
import com.inmobi.media.e5_2
import com.inmobi.media.kb_2
import com.inmobi.media.n1_2
import media.PlayerLog
import app.player.multi.MultiMusicPlayer
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityBackupSelectorBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityRestoreSelectorBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.view.SearchView
import strings.StringDecoder
import app.nowplaying.NowPlayingOvalFragment
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class UiActionRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Discards the binding and value and keeps only the action under kind 3, whose branch does
     * nothing beyond the cast.
     */
    constructor(dispatcherBinding: ActionDispatcher.Binding, action: ViewHolderAction, value: A_2) : this(target = action, kind = 3)

    override fun run() {
        when (kind) {
            0 -> {
                val request = target as AdImageHelper.ImageRequest
                val obj = request.lock
                val view: ImageView = request.view
                // Holding the request's lock keeps this hide from interleaving with other code
                // that synchronizes on the same object.
                synchronized(obj) {
                    try {
                        // A thrown exception is printed and swallowed so it never escapes the
                        // posted runnable.
                        view.setVisibility(View.GONE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            1 -> {
                val editor = target as CachedPreferences.CachedEditor
                editor.commit()
            }

            2 -> {
                val searchView = target as SearchView
                SearchView.showPlaceholder(searchView)
            }

            3 -> {
                target as ViewHolderAction
            }

            4 -> {
                val player = target as MultiMusicPlayer
                PlayerLog.log("MultiMusicPlayer mCurrentPlayer-" + player.currentPlayer.loop + " start " + Thread.currentThread().name)
                player.currentPlayer.start()
            }

            5 -> {
                val activity = target as BackupSelectorActivity
                val binding: ActivityBackupSelectorBinding = activity.binding
                // Focus is requested first. findFocus then returns the focused view inside the
                // search field, or null if focus did not land there, in which case no keyboard
                // opens; kind 6 does the same for the restore screen.
                binding.searchView.requestFocus()
                val binding2: ActivityBackupSelectorBinding = activity.binding
                val findFocus = binding2.searchView.findFocus()
                if (findFocus != null) {
                    KeyboardUtils.showKeyboard(findFocus)
                }
            }

            6 -> {
                val activity = target as RestoreSelectorActivity
                val binding: ActivityRestoreSelectorBinding = activity.binding
                binding.searchView.requestFocus()
                val binding2: ActivityRestoreSelectorBinding = activity.binding
                val findFocus = binding2.searchView.findFocus()
                if (findFocus != null) {
                    KeyboardUtils.showKeyboard(findFocus)
                }
            }

            7 -> {
                // Waits until the counter drops to zero, checking once per second
                val counter = target as AtomicLong
                System.currentTimeMillis()
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                System.currentTimeMillis()
                // This blocks the running thread in one-second steps, so it belongs off the main
                // thread. A counter that never reaches zero keeps it looping, and an interrupted
                // sleep is printed and the loop continues.
                while (counter.get() > 0) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    counter.get()
                    try {
                        Thread.sleep(1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                System.currentTimeMillis()
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                System.currentTimeMillis()
            }

            8 -> {
                val task = target as e5_2
                e5_2.a(task)
            }

            9 -> {
                val task = target as kb_2
                kb_2.b(task)
            }

            10 -> {
                val task = target as n1_2
                n1_2.b(task)
            }
            11 -> {
                val fragment = target as NowPlayingOvalFragment
                val findCoverView = fragment.findCoverView()
                // No animation runs when the cover view is not found.
                if (findCoverView != null) {
                    fragment.animateCover(findCoverView, true)
                }
            }
            else -> {
                val future = target as Future<*>
                try {
                    // Waits at most 500 ms; a timeout, failure or cancellation is swallowed and
                    // nothing is closed.
                    val cursor = future.get(500, TimeUnit.MILLISECONDS) as Cursor?
                    if (cursor != null) {
                        cursor.close()
                    }
                } catch (th: Exception) {
                }
            }
        }
    }
}
