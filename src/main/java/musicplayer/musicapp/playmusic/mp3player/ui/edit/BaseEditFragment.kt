/*
 * Base screen for editing a song, album, artist or genre. Subclasses report edits through
 * updateDirty, which toggles the save view, the options menu and the back-press callback.
 * Subclasses implement onEditFinished to do the save. onViewCreated must run before updateDirty
 * can affect the view, since it installs onChangeListener and backPressedCallback. onEditResult,
 * called with the before and after objects, dismisses the loading dialog, reports success or
 * failure, logs an event for each changed field and finishes the activity.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.edit

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import android.widget.toast.ToastCompat
import app.AppContextHolder
import app.loading.LoadingDialogFragment
import app.model2.BaseLazyFragment
import app.prefs.AppPreferences
import app.prefs.FileLogger
import app.prefs.KeyboardUtils
import app.schedulers.AppSchedulers
import app.typeface.SharedHelpers
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.ucrop.UCropIntents
import errors.DefaultErrorHandler
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder
import unnamed.DispatchingCallable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class BaseEditFragment : BaseLazyFragment() {
    /**
     * Backs dirty. Every assignment goes through ChangeObserver.afterChange, even one that keeps
     * the same value, so each assignment reaches onChangeListener.
     */
    private val changeObserver = ChangeObserver()
    private var dirty by changeObserver
    /**
     * Receives each new dirty value. It does nothing until onViewCreated replaces it with a lambda
     * that shows the save view only while dirty is true.
     */
    var onChangeListener: (Boolean) -> Unit = {}
    /** Asks before leaving while there are unsaved changes; enabled by [updateDirty]. */
    var backPressedCallback: OnBackPressedCallback? = null

    /** Closes the editor's screen. */
    fun finish() {
        activity?.finish()
    }

    /**
     * Inner class, so afterChange can call the enclosing fragment's current onChangeListener. The
     * initial value is false.
     */
    inner class ChangeObserver : ObservableProperty<Boolean>(false) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            onChangeListener(newValue)
        }
    }

    /**
     * Runs when the callback registered in onViewCreated fires. It shows DiscardChangeDialog
     * through DialogManager instead of leaving the screen.
     */
    override fun onBackPressed() {
        DialogManager.showDialog(parentFragmentManager, DiscardChangeDialog())
    }

    /**
     * Only action_discard is acted on. False is returned for every item, including that one, so
     * normal menu handling continues.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_discard)
            onDiscard()
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // action_save may be absent from the layout. The ?. calls then turn the click listener and
        // the visibility toggling into no-ops.
        val saveView = view.findViewById<View>(R.id.action_save)
        saveView?.setOnClickListener { this@BaseEditFragment.onEditFinished() }
        onChangeListener = { visible -> saveView?.visibility = if (visible) View.VISIBLE else View.GONE }
        // Registered with viewLifecycleOwner, so it is removed with the view. It starts enabled
        // only if isLoading is true, and updateDirty keeps it in step afterwards.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, isLoading) { onBackPressed() }
    }

    /**
     * Hides the keyboard and shows the loading dialog before calling onEditFinished. The dialog
     * stays up until onEditResult dismisses it.
     */
    fun onDiscard() {
        KeyboardUtils.hideKeyboardFrom(activity)
        LoadingDialogFragment.LoadingDialogController.show(activity, getString(R.string.loading_text))
        // Writes a line ending in this fragment's simple class name through FileLogger.
        FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.decode("", "") + this.javaClass.simpleName)

        onEditFinished()
    }

    abstract fun onEditFinished()

    /**
     * Uses != on the arguments, so their equals decides. updateDirty("a", "a") clears dirty, hides
     * the save view, drops the options menu and disables the back callback. updateDirty("a", "b")
     * does the opposite.
     */
    fun updateDirty(old: Any?, new: Any?) {
        val changed = old != new
        dirty = changed
        setHasOptionsMenu(changed)
        isLoading = dirty
        backPressedCallback?.isEnabled = isLoading
    }

    /**
     * Precondition: when success is true, new must be non-null, because new!! throws otherwise.
     */
    fun onEditResult(old: Any?, new: Any?, success: Boolean) {
        FileLogger.getInstance(AppContextHolder.context)
                .log("${StringDecoder.decode("", "")}$success${StringDecoder.decode("", "")}${new?.javaClass?.simpleName}")
        LoadingDialogFragment.LoadingDialogController.dismiss()

        if (success) {
            // Subscribes to the Flowable that m_2 builds around a DispatchingCallable of new with
            // argument 1. The success consumer ignores its result, and errors go to
            // DefaultErrorHandler.handler.
            m_2<Any>(DispatchingCallable(new!!, 1))
                    .subscribeOn(AppSchedulers.getMainThreadScheduler())
                    .observeOn(AppSchedulers.computation)
                    .subscribe({ }, DefaultErrorHandler.handler)

            val context = requireContext()
            ToastCompat.e(true, context, true, context.resources.getText(R.string.success_edit)).g()
            // The second argument is picked by UCropIntents.freeStyle.
            SharedHelpers.logEvent(StringDecoder.decode("", ""),
                    if (UCropIntents.freeStyle) StringDecoder.decode("", "") else StringDecoder.decode("", ""))

            // Stores a fixed key and value in AppPreferences. apply writes in the background,
            // without blocking this call.
            val key = StringDecoder.decode("", "")
            val value = StringDecoder.decode("", "")
            val editor = AppPreferences.prefs.edit()
            editor.putString(key, value)
            editor.apply()
        } else ToastCompat.d(requireContext(), true, success, R.string.edit_fail).g()

        // Runs whether or not the save succeeded. When old and new share one of the four types, it
        // logs one event per field that differs under !=. For example, a Song whose title and
        // cover changed logs two events. Mixed types, nulls or other types log nothing.
        when {
            old is Song && new is Song -> {
                if (old.title != new.title)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.artistName != new.artistName)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.albumName != new.albumName)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.genre != new.genre)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.cover != new.cover)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.EditorTrack != new.EditorTrack)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            old is Artist && new is Artist -> {
                if (old.name != new.name)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.cover != new.cover)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            old is Album && new is Album -> {
                if (old.name != new.name)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.artistName != new.artistName)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.cover != new.cover)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            old is Genre && new is Genre -> {
                if (old.name != new.name)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (old.cover != new.cover)
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
        // Finishes the activity in every outcome, after the toast and logging.
        activity?.finish()
    }
}
