/*
 * Shows a form for renaming one artist and saves the result. onViewCreated fetches the artist on
 * AppSchedulers.background(). If none comes back, the screen calls finish(). Otherwise it keeps
 * the result as originalArtist and a copy as artist, then fills the name field, which has an
 * ArtistNameWatcher bound to this fragment. onEditFinished logs the cover and id, runs
 * MusicUtil.updateArtist with artist in the background and gives originalArtist, artist and the
 * Boolean result to onEditResult.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.edit

import app.typeface.SharedHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.AppContextHolder
import app.vallavex.VallaVexHandler
import app.valralix.ArtistNameWatcher
import app.prefs.FileLogger
import app.schedulers.AppSchedulers
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Artist
import functions.ErrorHandlers
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import media.MusicUtil
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditArtistBinding
import rx.RxHelper
import strings.StringDecoder

class EditArtistFragment : BaseEditFragment() {

    companion object {
        val tag: String =
            StringDecoder.decode("", "")

    }

    private val viewModel by lazy {
        ViewModelProvider(this)[EditArtistViewModel::class.java]
    }

    var binding: FragmentEditArtistBinding? = null

    /**
     * The artist exactly as loaded, the baseline passed to onEditResult beside the edited copy in
     * artist.
     */
    @JvmField var originalArtist: Artist? = null

    @JvmField var artist: Artist? = null

    /** The id of the artist being edited, from the fragment's arguments. */
    val artistId = lazy { requireArguments().getLong(StringDecoder.decode("", "")) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditArtistBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(binding!!.toolbar)
        }

        binding!!.nameEdit.addTextChangedListener(ArtistNameWatcher(this))
        binding!!.coverImage.setOnClickListener {

        }

        // artist stays null until this callback has run, so any step that reads it depends on the
        // fetch having finished.
        val disposable = RxHelper.observeOnMain(
            m_2<Artist> { viewModel.fetchArtist(requireContext()) }.subscribeOn(AppSchedulers.background()),
            "",
            ""
        ).subscribe({ it ->
            if (it == null) {
                // With no artist there is nothing to edit, so the screen closes instead of showing
                // an empty name.
                finish()
                return@subscribe
            }
            originalArtist = it
            // A copy, so changes to artist leave originalArtist untouched for comparison.
            artist = it.copy()

            binding!!.nameEdit.setText(it.name)
        }, { it.printStackTrace() })
        VallaVexHandler.register(this, disposable)
    }

    override fun onResume() {
        super.onResume()

        SharedHelpers.logEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    override fun onEditFinished() {
        val logger = FileLogger.getInstance(AppContextHolder.appContext)
        val message = StringBuilder()
        message.append(StringDecoder.decode("", ""))
        MixedUtils.appendValue(artist?.cover, "", "", message)
        logger.log(message.append(artist?.id).toString())

        val disposable = RxHelper.observeOnMain(
            m_2<Boolean> {
                // artist!! needs the load to have set artist before the edit is finished.
                MusicUtil.updateArtist(AppContextHolder.appContext, null, artist!!)
            }.subscribeOn(AppSchedulers.background()),
            "",
            ""
        ).subscribe({
            onEditResult(originalArtist, artist, it)
        }, ErrorHandlers.DEFAULT)
        VallaVexHandler.register(this, disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point every binding!! call, including the one in the load callback, throws,
        // so that work needs the view to still exist.
        binding = null
    }

}
