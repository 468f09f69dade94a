/*
 * Shows a form for renaming one genre and saves the result. onViewCreated fetches the genre on
 * AppSchedulers.background(). If none comes back, the screen calls finish(). Otherwise it keeps
 * the result as originalGenre and a copy as genre, then fills the name field, which has a
 * GenreNameWatcher bound to this fragment. onEditFinished logs the cover and id, runs
 * MusicUtil.updateGenre with genre in the background and gives originalGenre, genre and the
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
import app.valralix.GenreNameWatcher
import app.prefs.FileLogger
import app.schedulers.AppSchedulers
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Genre
import functions.ErrorHandlers
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import media.MusicUtil
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditGenreBinding
import rx.RxHelper
import strings.StringDecoder

class EditGenreFragment : BaseEditFragment() {

    companion object {
        val tag: String =
            StringDecoder.decode("", "")

    }

    private val viewModel by lazy {
        ViewModelProvider(this)[EditGenreViewModel::class.java]
    }

    var binding: FragmentEditGenreBinding? = null

    /**
     * The genre exactly as loaded, the baseline passed to onEditResult beside the edited copy in
     * genre.
     */
    @JvmField var originalGenre: Genre? = null

    @JvmField var genre: Genre? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditGenreBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(binding!!.toolbar)
        }

        binding!!.nameEdit.addTextChangedListener(GenreNameWatcher(this))
        binding!!.coverImage.setOnClickListener {

        }

        // genre stays null until this callback has run, so saving before the fetch finishes
        // reaches genre!! with nothing set.
        val disposable = RxHelper.observeOnMain(
            m_2<Genre> { viewModel.fetchGenre(requireContext()) }.subscribeOn(AppSchedulers.background()),
            "",
            ""
        ).subscribe({ it ->
            if (it == null) {
                // With no genre there is nothing to edit, so the screen closes instead of showing
                // an empty name.
                finish()
                return@subscribe
            }
            originalGenre = it
            // A copy, so changes to genre leave originalGenre untouched for comparison.
            genre = it.copy()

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
        // The log line is the decoded text, then the cover added by MixedUtils.appendValue, then
        // the genre id.
        message.append(StringDecoder.decode("", ""))
        MixedUtils.appendValue(genre?.cover, "", "", message)
        logger.log(message.append(genre?.id).toString())

        val disposable = RxHelper.observeOnMain(
            m_2<Boolean> {
                MusicUtil.updateGenre(AppContextHolder.appContext, null, genre!!)
            }.subscribeOn(AppSchedulers.background()),
            "",
            ""
        ).subscribe({
            onEditResult(originalGenre, genre, it)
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
