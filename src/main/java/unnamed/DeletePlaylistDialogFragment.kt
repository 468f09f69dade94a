/*
 * Shows a bottom sheet asking the user to confirm deleting one or more playlists. The playlists
 * come lazily from the fragment arguments through DispatchingSupplier kind 0, which returns an
 * empty list when there are no arguments. onViewCreated builds the message, which quotes the name
 * for a single playlist and uses a plural count for several, then hands the cancel and confirm
 * buttons to dispatcher listeners that get this fragment. The companion keeps a shared subject
 * field that getSubject recreates on demand and ErrorIgnoringConsumer completes and clears.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ab.d_2
import androidx.appcompat.app.AppCompatActivity
import app.dispatch4.ActionClickListener
import app.dispatch4.ClickDispatcher
import app.AppContextHolder
import app.prefs.ResourceHelper
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.core.BackpressureStrategy
import java.util.ArrayList
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDeletePlaylistBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import nb.b_2
import style.ThemeAttributes

class DeletePlaylistDialogFragment : BindingBottomSheet() {

    @Suppress("UNCHECKED_CAST")
    val playlists by lazy {
        DispatchingSupplier(target = this, kind = 0).invoke() as List<PlayList>
    }

    companion object {
        /**
         * Passes the list as a parcelable array list in a new Bundle, then lets DialogManager
         * attach the fragment to the activity, which may be null.
         */
        fun show(activity: AppCompatActivity?, lists: ArrayList<PlayList>) {

            var mFragment: DeletePlaylistDialogFragment = DeletePlaylistDialogFragment()
            var bundle: Bundle = Bundle()
            bundle.putParcelableArrayList("EXTRA_ARG_SONGS", lists)
            mFragment.arguments = bundle

            DialogManager.showInActivity(activity, mFragment)

        }

        /**
         * Only the Int constructor yields an instance; the no-arg constructor throws
         * NullPointerException.
         */
        class SubjectHolder {
            constructor() {
                throw NullPointerException()
            }

            constructor(i: Int)
        }

        @JvmField
        var subject: b_2<SubjectHolder>? = null

        /**
         * The field is replaced before use when the check holds, so the value returned by
         * q(LATEST) is built on whichever instance is current after that check.
         */
        fun getSubject(): d_2<SubjectHolder> {
            val emitter = subject
            // recreate the subject when missing or already completed
            if (emitter == null || emitter.a.get() == b_2.c && (emitter.b == null)) {
                subject = b_2()
            }
            return subject!!.q(
                BackpressureStrategy.LATEST
            )
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): View {
        // The binding is set here and is non-null only until onDestroyView; every binding!! below
        // relies on that window.
        binding = DialogDeletePlaylistBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // With nothing to delete, the sheet closes at once and the buttons are never wired.
        if (playlists.isEmpty()) {
            dismiss()
            return
        }

        if (playlists.size == 1) {
            // The quotes are part of the searched text, so the highlight covers them. For the name
            // Rock and the text Delete 'Rock'?, indexOf gives 7 and the span runs from 7 to 7 + 6
            // = 13.
            val songName: String = "'${playlists[0].name}'"
            val string: String = getString(2131952274, songName)

            val messageView = binding!!.content
            val text = SpannableString(string)
            // The colour is the data of a theme attribute resolved against the current app theme
            // on a fresh Theme from the application resources.
            val span = ForegroundColorSpan(
                ThemeAttributes.resolve(
                    ThemeManager.currentTheme, AppContextHolder.context.resources.newTheme(),
                    true, 2130968912, true
                ).data
            )
            // Only the first occurrence of the quoted name is coloured.
            text.setSpan(span, string.indexOf(songName), songName.length + string.indexOf(songName), 33)
            messageView.setText(text)
        } else {
            // The plural form is chosen by the playlist count, and the result is then inserted
            // into a second formatted string.
            val count = ResourceHelper.getPluralString(
                view.context,
                2131820546,
                playlists.size
            )
            binding!!.content.setText(
                getString(
                    2131952275,
                    count
                )
            )
        }

        // The behaviour of both buttons is chosen by kind and actionId inside the listener
        // classes, and each listener receives this fragment as its target.
        binding!!.cancel.setOnClickListener(
            ClickDispatcher(
                target = this,
                kind = 1
            )
        )
        binding!!.confirm.setOnClickListener(
            ActionClickListener(
                target = this,
                actionId = 1
            )
        )
    }

    var binding: DialogDeletePlaylistBinding? = null

}
