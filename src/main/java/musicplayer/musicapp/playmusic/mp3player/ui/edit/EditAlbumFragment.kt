/*
 * Shows a form for editing one album's name, artist and cover, and saves the result. onViewCreated
 * fetches the album on AppSchedulers.background(), keeps it as originalAlbum and a copy as album,
 * then fills the cover and both text fields. The text watchers get this fragment. A picked cover
 * goes through updateCover, which loads the image, writes album.cover and passes both objects to
 * updateDirty. onEditFinished logs the cover and id, runs MusicUtil.updateAlbum with album in the
 * background and gives originalAlbum, album and the Boolean result to onEditResult. Each
 * subscription is passed to VallaVexHandler.register along with this fragment.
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
import app.valralix.AlbumArtistWatcher
import app.valralix.AlbumNameWatcher
import app.prefs.FileLogger
import app.prefs.LogFormat
import app.schedulers.AppSchedulers
import app.util2.MixedUtils
import dev.android.player.framework.data.model.Album
import functions.ErrorHandlers
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import media.MusicUtil
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditAlbumBinding
import rx.RxHelper
import strings.StringDecoder

class EditAlbumFragment : BaseEditFragment() {

    companion object {
        val tag: String =
            StringDecoder.decode("", "")
        val cancelKey: String =
            StringDecoder.decode("", "")
        val ARG_ID: String =
            StringDecoder.decode("", "")

    }

    /**
     * Created on first use; the picker's callback hands the picked item's key to updateCover as
     * the new cover.
     */
    private val artworkPicker by lazy {
        ArtworkPicker(this) {
            updateCover(it.key)
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[EditAlbumViewModel::class.java]
    }

    /** The id of the edited album, from the arguments ([ARG_ID]). */
    @JvmField
    val albumId: Lazy<Long> = lazy { arguments?.getLong(ARG_ID) ?: 0L }

    var binding: FragmentEditAlbumBinding? = null

    /**
     * The album exactly as loaded, kept as the baseline that updateDirty and onEditResult receive;
     * album below is the copy that edits change.
     */
    @JvmField var originalAlbum: Album? = null

    @JvmField var album: Album? = null

    /** A cover the user picked before the album was loaded; shown once it is. */
    var coverPath: String? = null

    /**
     * Same as updateCover, so it also needs the view binding to exist.
     */
    fun loadCover(path: String) = updateCover(path)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditAlbumBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(binding!!.toolbar)
        }

        binding!!.firstEdit.addTextChangedListener(AlbumNameWatcher(this))
        binding!!.secondEdit.addTextChangedListener(AlbumArtistWatcher(this))
        
        binding!!.coverImage.setOnClickListener {
            artworkPicker.show()
        }

        val disposable = RxHelper.observeOnMain(
            m_2<Album> { viewModel.fetchAlbum(requireContext()) }.subscribeOn(AppSchedulers.background()),
            "",
            ""
        ).subscribe({ result ->
            this.originalAlbum = result
            // A copy, so changes made to album leave originalAlbum as loaded and the two can be
            // compared.
            this.album = result.copy()
            MusicUtil.loadArtworkImage(result.cover, binding!!.coverImage)
            binding!!.firstEdit.setText(result.name)
            binding!!.secondEdit.setText(result.artistName)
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
        MixedUtils.appendValue(album?.cover, "", "", message)
        logger.log(message.append(album?.id).toString())

        val disposable = RxHelper.observeOnMain(
            m_2<Boolean> {
                // album!! needs the load to have set album before the edit is finished.
                MusicUtil.updateAlbum(AppContextHolder.appContext, null, album!!)
            }.subscribeOn(AppSchedulers.background()),
            "",
            ""
        ).subscribe({ result ->
            onEditResult(originalAlbum, album, result)
        }, ErrorHandlers.DEFAULT)
        VallaVexHandler.register(this, disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun updateCover(coverUrl: String?) {
        val logger = FileLogger.getInstance(AppContextHolder.appContext)
        val message = StringBuilder()
        LogFormat.appendDecoded("", "", coverUrl, message)
        // The log line records whether binding is null, and it is written before binding!! below
        // is reached.
        logger.log(message.append(StringDecoder.decode("", "")).append(binding == null).toString())
        MusicUtil.loadArtworkImage(coverUrl, binding!!.coverImage)
        // While album is still null, the image is shown but no model changes, and updateDirty
        // receives two nulls.
        album?.cover = coverUrl
        updateDirty(originalAlbum, album)
    }

}
