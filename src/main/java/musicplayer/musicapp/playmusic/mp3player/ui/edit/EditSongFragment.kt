/*
 * Edits a song through a fragment holding two Song references, originalSong and editedSong, and a
 * view binding that exists only between onCreateView and onDestroyView. onViewCreated attaches a
 * text watcher to each of the five edit fields and a ClickDispatcher to the cover image, then
 * subscribes to a flowable whose items go to DispatchingConsumer. updateCover writes a new cover
 * into editedSong and passes both songs to updateDirty. onEditFinished checks the title, then
 * subscribes to a second flowable whose Boolean result goes to onEditResult.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.edit

import app.dispatch.HashTask

import app.prefs.MultiTypeCallback
import app.prefs.FileLogger

import app.album.more.DeferredInit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat

import androidx.appcompat.app.AppCompatActivity

import app.valralix.SongTitleWatcher
import app.valralix.SongArtistWatcher
import app.valralix.SongTrackNumberWatcher
import app.valralix.SongGenreWatcher
import app.valralix.ErrorLogConsumer

import dev.android.player.framework.data.model.Song

import io.reactivex.rxjava3.internal.operators.flowable.m_2

import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditSongBinding

import app.AppContextHolder
import analytics.EventTracker
import app.dispatch10.DispatchingSupplier
import app.ui.dialog.ClickDispatcher
import consumers.DispatchingConsumer
import disposables.DisposableBinder
import media.MusicUtil
import app.loading.LoadingDialogFragment
import app.dispatch10.DispatchingSupplier as ValueProvider
import app.lyrics.DataTask
import strings.StringDecoder
import text.StringAppender
import app.util2.MixedUtils
import app.prefs.LogFormat
import app.rx.FlowableSupport
import textwatch.IndexedTextWatcher
import unnamed.DispatchingCallable

class EditSongFragment : BaseEditFragment() {

    /**
     * Non-null only while the view exists, so every binding!! below throws if it is used outside
     * that window.
     */
    var binding: FragmentEditSongBinding? = null

    @JvmField var originalSong: Song? = null
    @JvmField var editedSong: Song? = null

    /**
     * Kotlin lazy runs the given initializer once, on the first read of value, and caches the
     * result for later reads.
     */
    val valueProviderLazy = lazy(ValueProvider(this, 4))
    val deferredInitLazy = lazy(DeferredInit(this, 3))

    override fun onEditFinished() {
        val title = editedSong?.title

        // An edited song with a null or empty title stops here: the user gets a toast, the loading
        // dialog is dismissed and no save flowable is started.
        if (title.isNullOrEmpty()) {
            FileLogger.getInstance(AppContextHolder.context)
                .log(StringDecoder.decode("", ""))

            ToastCompat.e(true, requireContext(), false, getString(2131952693)).g()

            LoadingDialogFragment.LoadingDialogController.dismiss()
            return
        } else {
            val logger = FileLogger.getInstance(AppContextHolder.context)
            val builder = StringBuilder()
            builder.append(StringDecoder.decode("", ""))
            MixedUtils.appendValue(editedSong?.cover, "WyATZD0=", "", builder)
            logger.log(builder.append(editedSong?.id).toString())
        }

        val flowable = m_2<Any>(DispatchingCallable(this, 2))
        // The success callback casts each item to Boolean and hands it to onEditResult together
        // with both songs, so any other item type fails the cast.
        val disposable = FlowableSupport.prepare(flowable.k(mb.a_2.a()), "", "")
            .g({ result ->
                onEditResult(originalSong, editedSong, result as Boolean)
            }, fb.a_2.e)
        // Registering the Disposable with DisposableBinder ties the subscription to this fragment
        // instead of keeping it in a field.
        DisposableBinder.register(this, disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEditSongBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy while the fragment
        // itself stays alive, for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the event again.
        EventTracker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.setSupportActionBar(binding!!.toolbar)

        binding!!.fourthEdit.addTextChangedListener(SongTitleWatcher(this))
        binding!!.firstEdit.addTextChangedListener(IndexedTextWatcher(1, this))
        binding!!.secondEdit.addTextChangedListener(SongArtistWatcher(this))
        binding!!.thirdEdit.addTextChangedListener(SongGenreWatcher(this))
        binding!!.fifthEdit.addTextChangedListener(SongTrackNumberWatcher(this))

        binding!!.coverImage.setOnClickListener(
            ClickDispatcher(this, 4)
        )

        val flowable = m_2<Any>(DataTask(this, 4))
        val disposable = FlowableSupport.prepare(flowable.k(mb.a_2.a()), "", "")
            .g(DispatchingConsumer(this, 5), ErrorLogConsumer.INSTANCE)
        DisposableBinder.register(this, disposable)
    }

    /**
     * Must be called only while the view exists, because coverImage is reached through binding!!.
     * The log line records whether binding is null just before that access.
     */
    fun updateCover(cover: String?) {
        val logger = FileLogger.getInstance(AppContextHolder.context)
        val builder = StringBuilder()
        LogFormat.appendDecoded("", "", cover, builder)
        logger.log(builder.append(StringDecoder.decode("", "")).append(binding == null).toString())

        MusicUtil.loadArtworkImage(cover, binding!!.coverImage)
        // A null editedSong skips this assignment, but updateDirty is still called with both
        // songs.
        editedSong?.cover = cover
        updateDirty(originalSong, editedSong)
    }

    companion object {
        /**
         * Kotlin runs this block when the companion is first initialized, before the two field
         * initializers below, following declaration order.
         */
        init {
            StringDecoder.decode("", "")
        }

        @JvmField
        val ARG_KEY_SONG_ID: String = StringDecoder.decode("", "")

        @JvmField
        val ARG_KEY_EDIT_MODE: String = StringDecoder.decode("", "")
    }
}
