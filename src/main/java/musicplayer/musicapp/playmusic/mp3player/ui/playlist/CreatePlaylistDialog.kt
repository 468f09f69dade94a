/*
 * Bottom sheet where the user types a playlist name, then either renames the PlayList passed in
 * its arguments or creates a new playlist. On creation it loads the lowercased names of the
 * existing playlists in the background into existingNames, and the save click checks that list to
 * reject duplicates. While the view exists, a text watcher refreshes the save button and the
 * length counter, and a runnable that reposts itself refreshes the counter. onDestroyView stops
 * that runnable and then clears binding, so every binding!! call here relies on the view being
 * alive.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.playlist

import analytics.EventTracker as EventLogger
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.library.db.PlaylistRepository
import app.device.DeviceUtils as AppConfig
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.framework.data.model.PlayList
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.Locale
import java.util.Objects
import disposables.DisposableBinder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogCreateNewPlaylistBinding
import strings.StringDecoder

class CreatePlaylistDialog : BindingBottomSheet() {
    companion object Factory {
        /**
         * Argument key that playlistLazy reads the PlayList from.
         */
        val keyPlaylistName = StringDecoder.decode("", "")

        /** All the paths to add when there are more than the arguments carry (the arguments hold the first 1000). */
        @JvmStatic
        var pendingPaths: ArrayList<String>? = null
    }

    var binding: DialogCreateNewPlaylistBinding? = null
    /**
     * Lowercased names of existing playlists, filled by onCreate's asynchronous load; until that
     * load delivers, contains() finds no match.
     */
    val existingNames = arrayListOf<String>()
    /**
     * Read once on first access; null when no PlayList argument was given, which selects creating
     * over renaming.
     */
    val playlistLazy = lazy {
        arguments?.getParcelable<PlayList>(keyPlaylistName)
    }
    /**
     * Refreshes the counter and reposts itself every 200 ms, so it keeps running until
     * onDestroyView removes it; once binding is null it neither updates nor reposts.
     */
    private val lengthCheckRunnable: Runnable = Runnable {
        if (binding != null) {
            updateCounter(binding!!.editText.text)
        }
        if (binding != null) {
            binding!!.editText.postDelayed(lengthCheckRunnable, 200)
        }
    }

    override fun getSoftInputMode(): Int {
        // Resizes the sheet for the keyboard and keeps the keyboard shown while the dialog is
        // open.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogCreateNewPlaylistBinding.inflate(layoutInflater)
        return binding!!.rootView
    }

    fun updateSaveButton(editable: Editable?) {
        val text = editable?.toString()
        // A name made only of spaces counts as empty, in line with the trim done in the save
        // click.
        if (text.isNullOrEmpty() || text.trim().isEmpty()) {
            binding!!.secondButton.isEnabled = false
            binding!!.secondButton.alpha = 0.2f
        } else {
            binding!!.secondButton.isEnabled = true
            binding!!.secondButton.alpha = 1.0f
        }
        // Any edit hides the duplicate-name message until the next save attempt.
        binding!!.messageView.visibility = View.INVISIBLE
        updateCounter(editable)
    }

    fun updateCounter(editable: Editable?) {
        val length = editable?.length ?: 0
        // In RTL layouts the limit and the length swap places in the format arguments, so 12 typed
        // characters are passed as (40, 12) instead of (12, 40).
        if (AppConfig.isRtl(context)) {
            binding!!.titleView.text =
                String.format(
                    Locale.ENGLISH,
                    StringDecoder.decode("", ""),
                    40,
                    length
                )
        } else {
            binding!!.titleView.text =
                String.format(
                    Locale.ENGLISH,
                    StringDecoder.decode("", ""),
                    length,
                    40
                )
        }
        // Red only above 40 characters; exactly 40 still shows the normal color.
        binding!!.titleView.setTextColor(
            if (length > 40) binding!!.titleView.context.getColor(
                R.color.bts_theme_red
            ) else binding!!.titleView.context.getColor(
                R.color.text_good_color
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Takes the first emission of the playlist stream, or an empty list if it completes
        // without one, and then maps it to lowercased names.
        val firstPlaylists = PlaylistRepository.observePlaylists(context).first(emptyList())
        val names = io.reactivex.rxjava3.internal.operators.single.SingleMap(firstPlaylists, PlayListNamesMapper)
        val ioScheduler = mb.a_2.a()
        Objects.requireNonNull(ioScheduler, "")
        // Subscription runs on the scheduler from mb.a_2.a(), and the result is delivered on the
        // scheduler from Za.a_2.a().
        val subscribed = io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn(names, ioScheduler)
        val observed = io.reactivex.rxjava3.internal.operators.single.SingleObserveOn(subscribed, Za.a_2.a())
        val observer = ConsumerSingleObserver<List<String>>({
            // Replaces the whole list, so no earlier names are left behind.
            existingNames.clear()
            existingNames.addAll(it)
        }, ErrorLogger)
        observed.subscribe(observer)
        // Ties the subscription to this dialog through DisposableBinder; load errors go to
        // ErrorLogger.
        DisposableBinder.bind(this, observer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the 200 ms loop while binding still points at the EditText it was posted on.
        binding!!.editText.removeCallbacks(lengthCheckRunnable)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        heightController.fullHeight = true
        binding!!.footerView.setText(R.string.create_new_playlist)
        binding!!.firstButton.setOnClickListener {
            dismissSafely()
        }
        binding!!.secondButton.setOnClickListener {
            // The trimmed input is lowercased and compared with existingNames, so "Rock " matches
            // an existing "rock" and shows messageView instead of saving.
            val input = binding!!.editText.text?.toString()?.trim()
            if (!input.isNullOrEmpty()) {
                if (existingNames.contains(input.lowercase(Locale.getDefault()))) {
                    binding!!.messageView.visibility = View.VISIBLE
                } else {
                    // With a PlayList argument, the playlist with that id is renamed; otherwise a
                    // new playlist is created. In both cases the sheet then closes.
                    playlistLazy.value?.let { PlaylistRenameTask(it.id, input).call() } ?: PlaylistRepository.createPlaylist(10, input, null)
                    dismissSafely()
                }
            }
        }
        binding!!.secondButton.setText(R.string.create_new_playlist)
        // Save starts disabled. The prefilled name below is set before the watcher is attached, so
        // in rename mode save stays disabled until the user edits the text.
        updateSaveButton(null)

        binding!!.editText.text = playlistLazy.value?.name?.let {
            SpannableStringBuilder(it)
        }
        // Puts the cursor at the end of the prefilled name, or at 0 when there is none.
        binding!!.editText.setSelection(binding!!.editText.text?.length ?: 0)
        updateCounter(binding!!.editText.text)
        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                updateSaveButton(editable)
            }
        })
        // First run of the counter loop, which then keeps itself going.
        binding!!.editText.postDelayed(lengthCheckRunnable, 200)
        binding!!.editText.background = GradientDrawable().apply {
            setColor(binding!!.editText.context.getColor(R.color.library_item_divider_color))
            cornerRadius = com.google.android.play.core.appupdate.d_2.r(8).toFloat()
        }
        // Logs an analytics event each time the view is created.
        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
