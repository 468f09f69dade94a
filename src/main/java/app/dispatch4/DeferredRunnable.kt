/*
 * Carries deferred tasks that are run later as a Runnable, choosing the work from an integer kind
 * and casting the target to match. The tasks include highlighting a list row once it is laid out,
 * hooking the app bar offset listener, counting down pending work, moving the cursor and showing
 * the keyboard, queueing a playback action, and flushing tracked key-value data. Some branches
 * guard against a fragment that is gone or a view that is not ready, by catching exceptions or
 * checking isAdded. Others do not.
 */
package app.dispatch4

import androidx.appcompat.widget.Toolbar
import app.tasks.ActionRunnable
import app.analytics.AnalyticsTracker
import playback.PlaybackManager
import app.player.multi.MultiMusicPlayer
import app.queue.QueueEvent
import app.task.CallbackTask
import app.themeselect.AppBarOffsetListener
import app.themeselect.ThemeSelectFragment
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import com.inmobi.media.C0_2
import com.inmobi.media.kb_2
import com.inmobi.media.p2_2
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog2
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListFragment
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistAdapter
import media.PlayerLog
import strings.StringDecoder
import app.prefs.KeyboardUtils

/**
 * Runnable that runs one of several deferred tasks on [target], chosen by [kind].
 */
class DeferredRunnable(@JvmField val target: Any, @JvmField val kind: Int) :   Runnable {
    override fun run() {
        when (kind) {
   0 -> with(target as QueueFragment) {
            try {
                // The holder is null when the row at currentPosition is not laid out; the type
                // check then fails and nothing is highlighted.
                val holder =
                    binding!!.recyclerView.findViewHolderForAdapterPosition(currentPosition)
                if (holder is SongAdapter.SongViewHolder) {
                    StringDecoder.decode("", "")
                    holder.startHighlight()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
   1 -> with(target as ThemeSelectFragment) {
            try {
                // Checks isAdded because the task may run after the fragment is removed, when the
                // binding is no longer usable.
                if(isAdded()) {
                    // The on-screen positions are read when the task runs and are passed to the
                    // offset listener in Ref holders.
                    val headerRef = Ref.ObjectRef<IntArray>()
                    val headerLoc = IntArray(2)
                    (binding!! as FragmentThemeSelectBinding).headerImage.getLocationOnScreen(headerLoc)
                    headerRef.element = headerLoc
                    val introRef = Ref.ObjectRef<IntArray>()
                    val introLoc = IntArray(2)
                    (binding!! as FragmentThemeSelectBinding).descriptionText.getLocationOnScreen(introLoc)
                    introRef.element = introLoc
                    (binding!! as FragmentThemeSelectBinding).appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, headerRef, introRef))
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
   2 -> (target as Toolbar).collapseActionView()
   3 -> with(target as CallbackTask) {
            // Each run counts down once, and the callback fires only when the count reaches zero.
            // For example, a count of 2 goes to 1 on the first run and passes the check, then to 0
            // on the second run, which calls onDone. A run past zero fails the check with
            // IllegalStateException.
            if (--pendingCount == 0) {
                callback.onDone()
            } else check(pendingCount>0) {pendingCount.toString()}}
   // Logs the current player's tag and the thread name, then calls o() on the current player.
   4 -> with(target as MultiMusicPlayer) {PlayerLog.log("MultiMusicPlayer mCurrentPlayer-" + currentPlayer.h_2 + " pause " + Thread.currentThread().name)
              currentPlayer.o()}
   5 -> with(target as CreatePlaylistDialog2) {
              with(binding) {
                  if(this!=null){
                      // The cursor moves to the end of the text before the keyboard shows; a null
                      // binding skips both.
                      editText.setSelection(editText.text.toString().length)
                      editText.let { KeyboardUtils.showKeyboard(it) }
                  }
              }
            }
   6 -> with(target as PlayListFragment) {
            // runCatching drops any error without printing it, whereas kind 0 prints the stack
            // trace.
            runCatching {
                val holder =
                    binding!!.recyclerView.findViewHolderForAdapterPosition(lastScrollPosition)
                if (holder is PlaylistAdapter.PlaylistViewHolder) {
                    holder.startHighlight()
                }
            }
        }
   7 -> with(target as PlaybackManager) {
            // The event wraps an ActionRunnable of kind 7 and is loaded only when the queue has a
            // listener.
            val queue = playerQueue
            val action = ActionRunnable(this, 7)
            val listener = queue.listener
            if (listener != null) {
                queue.load(QueueEvent(queue, action))
            }
        }
   8 -> (target as AtomicBoolean).set(true)
   9 -> C0_2.a(target as C0_2)
  10 -> kb_2.a(target as kb_2)
  11 ->   p2_2.a(target as p2_2)
    else -> {
            with(target as AnalyticsTracker.Holder) {
                // The queued slot is cleared first, so a new flush can be scheduled while this one
                // runs.
                queued.set(null)
                var m: Map<String,String>? = null
                synchronized(this) {
                    // The map is copied only when it is marked. The copy is made while holding the
                    // store's lock, and the mark is then cleared with the reference kept.
                    if(map.isMarked) {
                        val store = map.reference
                        synchronized(store) {
                           val copy: Map<String,String> = HashMap(store.keyValues)
                            m = Collections.unmodifiableMap(copy)
                        }
                        map.set(map.reference,false)}
                }
                // The write happens outside both locks and only when a copy was made; an unmarked
                // map leaves m null and nothing is written.
                m?.let {
                    val outer = tracker
                    outer.writer.write(
                    outer.sessionId, it, isInternal)
                }
        }
            }
        }
    }
}
