/*
 * Packs many small deferred actions into one Runnable, with type choosing which action run
 * performs and target cast to the class that action needs. The actions include redrawing an
 * animated view, completing a callback, preparing a search field, refreshing a menu, finishing a
 * credential response, cancelling a fragment's postponed runnable, running a view-holder action,
 * invalidating a drawable, highlighting a song row, showing the keyboard and reopening playback.
 * Each branch only works when target has the class it casts to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch7

import actions.ActionGroup
import actions.ViewHolderAction
import android.graphics.drawable.Drawable
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Z_2
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.fragment.app.Fragment
import app.adapters.AdapterHolder
import playback.PlaybackManager
import app.prefs.KeyboardUtils
import app.songs.SongAdAdapter
import app.songs.SongsFragment
import com.airbnb.lottie.LottieDrawable
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.CreatePlaylistDialog
import musicplayer.musicapp.playmusic.mp3player.view.SearchView

class RunnableDispatcher(
    val target: Any,
    val type: Int
) : Runnable {

    /**
     * Stores only the action, with type 7, so run calls action.execute(); group is not stored.
     */
    constructor(group: ActionGroup.Entry, action: ViewHolderAction) : this(action, 7)

    override fun run() {
        when (type) {
            0 -> {
                val m = target as AppDatabase
                val defaultValue = AppDatabase.DEFAULT_VALUE
                // A frame is only advanced and redrawn when the view is attached, has a positive
                // size, and is running but not paused.
                if (m.isAttachedToWindow && m.frameWidth > 0 && m.frameHeight > 0 && m.isRunning && !m.isPaused) {
                    m.updateFrame()
                    m.invalidate()
                }
            }
            1 -> {
                val entry = target as AdapterHolder.Entry
                entry.intent.action
                // The callback is completed with null.
                entry.callback.complete(null)
            }
            2 -> {
                val v = target as SearchView
                // Preparation is done by the static helper, which is given the view.
                SearchView.prepareSearchField(v)
            }
            3 -> {
                val h = target as ComponentActivity
                h.invalidateMenu()
            }
            4 -> {
                val icc = target as Z_2
                icc.c(false)
            }
            5 -> {
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                // The controller's own handleResponse lambda, private in the served library: reached by reflection
                CredentialProviderCreatePublicKeyCredentialController::class.java
                    .getDeclaredMethod("handleResponse\$lambda\$0", CredentialProviderCreatePublicKeyCredentialController::class.java)
                    .apply { isAccessible = true }
                    .invoke(null, controller)
            }
            6 -> {
                val fragment = target as Fragment
                // Removal is skipped when there is no host or handler, but the field is still set
                // to null afterwards.
                fragment.mHost?.handler?.removeCallbacks(fragment.mPostponedDurationRunnable)
                fragment.mPostponedDurationRunnable = null
            }
            7 -> {
                val action = target as ViewHolderAction
                action.execute()
            }
            8 -> {
                val drawable: Drawable = target as LottieDrawable
                val callback = drawable.callback
                // Without a callback, nothing is invalidated.
                callback?.invalidateDrawable(drawable)
            }
            9 -> {
                val f = target as SongsFragment
                try {
                    // A position that is not laid out gives a null holder, which fails the type
                    // check. Any exception, such as one from a null binding, is printed and not
                    // rethrown.
                    val holder = f.binding!!.recyclerView.findViewHolderForAdapterPosition(f.lastPosition)
                    if (holder is SongAdAdapter.SongViewHolder) {
                        holder.startHighlight()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            10 -> {
                (target as CreatePlaylistDialog).binding?.let {
                    KeyboardUtils.showKeyboard(it.editText)
                }
            }
            else -> {
                val manager = target as PlaybackManager
                // Opens the source with null and false.
                manager.openSource(null, false)
            }
        }
    }
}
