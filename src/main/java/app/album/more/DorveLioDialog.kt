/*
 * A bottom sheet that receives an array of song ids in its arguments, shows a cover and a song
 * count for them, and attaches a click listener to each of five action views. show stores the ids
 * in the argument bundle, and playlistIds reads them back lazily for the task classes in this
 * package. The view binding is set in createContentView and cleared in onDestroyView, so it can
 * only be used between those calls. Songs are fetched on the IO dispatcher in the view lifecycle
 * scope and stored in songs before the cover and count are updated on the main thread.
 */
package app.album.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.AppContextHolder
import app.cache.CommonUtils
import app.dispatch3.ActionClickListener
import app.dispatch3.ViewClickListener
import app.dispatch4.ClickDispatcher2
import app.callbacks2.ViewClickDispatcher
import app.util2.MixedUtils as CoverLoader
import app.image2.ImageOptions
import mediaquery.MediaQueryHelper.getSongsByIds
import app.prefs.ResourceHelper
import app.typeface.SharedHelpers
import app.ui.click.DispatchingClickListener
import app.bundle.BundleFactory
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogDailyRecommendMoreBinding
import strings.StringDecoder

class DorveLioDialog: BindingBottomSheet() {

    companion object {

        val TAG: String =
            StringDecoder.decode("", "")

        /**
         * Bundle key for the id array; ARG_VIDEO_IDS returns this same key.
         */
        private val EXTRA_DAILY_PLAYLIST = StringDecoder.decode("", "")

        /** The argument that holds the ids of the daily songs. */
        val ARG_VIDEO_IDS: String get() = EXTRA_DAILY_PLAYLIST

        /**
         * A null context or any context that is not an AppCompatActivity shows nothing.
         */
        fun show(context: Context?, ids: LongArray) {
            if (context !is AppCompatActivity) return

            val dialog = DorveLioDialog()
            dialog.arguments = BundleFactory.create(EXTRA_DAILY_PLAYLIST to ids)
            DialogManager.showInActivity(context, dialog)
        }

    }

    private var binding: DialogDailyRecommendMoreBinding? = null

    /**
     * Computed once, on first access, and null when there are no arguments or no long array under
     * the key. A null value makes every task return early.
     */
    internal val playlistIds: LongArray? by lazy {
        arguments?.getLongArray(EXTRA_DAILY_PLAYLIST)
    }

    /**
     * Null until the background load assigns it, and it stays null when there are no ids.
     */
    var songs: List<Song>? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val viewBinding = DialogDailyRecommendMoreBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!

        binding.tvSongName.text = getString(R.string.peekSongs)

        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        val lifecycleScope = CommonUtils.getLifecycleScope(viewLifecycleOwner)
        // Songs are loaded in the background; cover and count are shown on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // getSongsByIds runs off the main thread here, and its result goes into the shared
            // songs field rather than a local.
            songs = playlistIds?.let { getSongsByIds(AppContextHolder.application, it) }

            withContext(Dispatchers.Main) {
                // An empty or missing list returns early, so the cover and title stay as inflated.
                val song = songs?.firstOrNull() ?: return@withContext
                CoverLoader.loadCover(
                    null,
                    this@DorveLioDialog.binding!!.songImage,
                    ImageOptions.coverOptions.value,
                    song
                )
                // The count selects the plural form: three ids that resolve to three songs give
                // the form for 3.
                this@DorveLioDialog.binding!!.title.text = ResourceHelper.getPluralString(
                    context, R.plurals.NsongsAvailable, songs!!.size
                )
            }
        }

        binding.saveDaily.setOnClickListener(
            ClickDispatcher2(this, 3)
        )

        binding.saveSong.setOnClickListener(
            ViewClickDispatcher(this, 3)
        )

        binding.rename.setOnClickListener(
            DispatchingClickListener(this, 1)
        )

        binding.remove.setOnClickListener(
            ActionClickListener(this, 4)
        )

        binding.share.setOnClickListener(
            ViewClickListener(this, 5)
        )
    }

}
