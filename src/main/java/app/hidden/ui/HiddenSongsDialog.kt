/*
 * Bottom sheet that asks whether to hide only the given song or every not-hidden song in its
 * folder. When the view is created, a coroutine fills in the folder name and a count of that
 * folder's not-hidden songs, loaded on the IO dispatcher. Confirm shows a loading dialog and runs
 * the hide work on IO. It then shows a toast or sets playerShown, removes the loading dialog,
 * calls onDismiss and closes the sheet. The sheet is opened through the companion's show, which
 * puts the song into the fragment arguments that currentSong reads.
 */
package app.hidden.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.bundle.BundleFactory
import app.click.ActionClickListener
import app.click.ClickActionListener
import app.cache.CommonUtils
import app.loading.LoadingDialogFragment
import app.nav.ToastHelper
import app.prefs.ResourceHelper
import app.ui.dialog.ClickDispatcher
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogHideSongsBinding
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.PlayerActivity
import musicplayer.musicapp.playmusic.mp3player.ui.queue.MusicQueueActivity
import java.io.File

class HiddenSongsDialog : BindingBottomSheet() {
    /**
     * Set in createContentView and cleared in onDestroyView, so code that runs after the view is
     * gone sees null and skips its UI work.
     */
    var binding: DialogHideSongsBinding? = null
    
    /**
     * Cache filled on first use by GetNotHiddenSongsLambda; when it is non-null, that lambda
     * returns it without querying the library again.
     */
    var notHiddenSongs: ArrayList<Song>? = null
    /**
     * Lazy, so the arguments are read the first time currentSong is used; requireArguments throws
     * if show never set them.
     */
    val currentSong by lazy { requireArguments().getParcelable<Song>(strings.StringDecoder.decode("", "")) }
    
    /**
     * Called once the confirm flow has finished hiding, just before the sheet dismisses itself.
     */
    var onDismiss: (()->Unit)? = null
    
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val dialogHideSongsBinding = DialogHideSongsBinding.inflate(inflater, container, false)
        binding = dialogHideSongsBinding
        return dialogHideSongsBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycleScope = CommonUtils.getLifecycleScope(this)
        lifecycleScope.launch(Dispatchers.Main) {
            val localBinding = binding
            if (localBinding != null) {
                // Uses only the name of the current song's parent folder; when there is no path,
                // the format argument is null.
                localBinding.messageText.text = getString(R.string.hidesong_hide_all_on_folder, currentSong?.path?.let { File(it).parentFile }?.name)
            }
            val localBinding2 = binding
            if (localBinding2 != null) {
                val messageView = localBinding2.hintText
                val localContext = context
                // The folder scan runs off the main thread and fills the notHiddenSongs cache,
                // which the confirm step can reuse later.
                val localNotHiddenSongs = withContext(Dispatchers.IO) {
                    GetNotHiddenSongsLambda(this@HiddenSongsDialog).invoke()
                }
                // The plural form is chosen from the number of not-hidden songs found in the
                // folder.
                messageView.text = ResourceHelper.getPluralString(localContext, R.plurals.hidesong_open_notice, localNotHiddenSongs.size)
            }
        }

        binding?.apply {
            optionOneLayout.setOnClickListener { optionTwoRadio.toggle() }
            optionTwoLayout.setOnClickListener { optionOneRadio.toggle() }
            optionOneRadio.setOnCheckedChangeListener(HideSongsFirstCheckListener(this@apply))
            optionTwoRadio.setOnCheckedChangeListener(HideSongsSecondCheckListener(this@apply))
            cancelButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener {
                CommonUtils.getLifecycleScope(this@HiddenSongsDialog).launch {
                    // The loading dialog stays up until the hide work returns, then it is removed
                    // just before the callback and dismiss.
                    LoadingDialogFragment.LoadingDialogController.show(activity)
                    withContext(Dispatchers.IO) {
                        OnHideSongsLambda(this@HiddenSongsDialog).invoke()
                    }
                    val currentActivity = activity
                    if (currentActivity != null) {
                        // Inside PlayerActivity or MusicQueueActivity no toast is shown; the
                        // shared playerShown flag is set instead.
                        if (currentActivity !is PlayerActivity && currentActivity !is MusicQueueActivity) {
                            ToastHelper.show(currentActivity, 1)
                        } else {
                            playerShown = true
                        }
                    }
                    LoadingDialogFragment.LoadingDialogController.dismiss()
                    onDismiss?.invoke()
                    dismiss()
                }
            }
        }
    }
    
    companion object {
        init {
            strings.StringDecoder.decode("", "")
        }

        @JvmField
        val TAG = strings.StringDecoder.decode("", "")

        @JvmField
        var playerShown = false

        fun show(
            fragmentManager: FragmentManager?,
            song: Song,
            onDismiss: (()->Unit)?,
        ) {
            val dialog = HiddenSongsDialog()
            dialog.onDismiss = onDismiss
            // The arguments bundle holds a single key-value pair with the song as its value.
            dialog.arguments = BundleFactory.of(arrayOf<Pair<String?, Any?>>(strings.StringDecoder.decode("", "") to song))
            // fragmentManager must be non-null; a null value throws a NullPointerException here.
            DialogManager.showDialog(fragmentManager!!, dialog)
        }
    }
}
