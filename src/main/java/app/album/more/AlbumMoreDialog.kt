/*
 * Bottom sheet offering actions for one album: play all, add to favorites or a playlist, add to
 * queue, play next, and tag editing. show packs the album into the fragment arguments;
 * createContentView inflates the binding, and onViewCreated wires click handling to MoreActionItem
 * children, fills the texts and image, and registers a one-shot layout listener that sizes the
 * artist line. Most clicks build a reactive chain from an album callable and a song mapper with
 * the app schedulers, pass it to a consumer and tie the disposable to the dialog's life. Every
 * click logs an event and dismisses the sheet. The binding is valid only between createContentView
 * and onDestroyView.
 */
package app.album.more

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import app.actions.ActivityTaskConsumer
import app.analytics.logEvent
import app.bundle.BundleFactory
import app.album.more.MediaQueryCallable as AlbumDataCallable
import app.disposables.autoDispose
import format.TextFormatter.format
import app.dispatch7.MultiCallback
import app.errors.ErrorHandlers
import app.handlers.TaskCallable
import app.measurement.tasks.AlbumTracksConsumer
import app.nav.AppNavigator
import app.album.more.MediaQueryCallable as AlbumQueryCallable
import app.rx.FlowableSupport
import app.schedulers.AppSchedulers
import app.util2.MixedUtils
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.utils.statics.PlayerActionStatics
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import logging.AlbumConsumer
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogAlbumMoreBinding
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem
import strings.StringDecoder

class AlbumMoreDialog : BindingBottomSheet(), View.OnClickListener {

    /**
     * Valid from createContentView until onDestroyView clears it, so the view is not held after it
     * is destroyed; every binding!! here assumes a live view.
     */
    private var binding: DialogAlbumMoreBinding? = null
    /**
     * Read lazily on the first access of album and cached after that; yields null when the
     * fragment has no arguments or no album under that key.
     */
    private val albumDelegate = lazy { arguments?.getParcelable<Album>(StringDecoder.decode("", "")) }

    companion object {

        val TAG = StringDecoder.decode("", "")

        /**
         * Does nothing unless context is an AppCompatActivity and album is non-null; the album
         * travels in the fragment arguments, which albumDelegate reads back.
         */
        fun show(context: Context?, album: Album?) {
            if (context is AppCompatActivity && album != null) {
                val bundle = BundleFactory.create(StringDecoder.decode("", "") to album)
                val instance = AlbumMoreDialog().apply { arguments = bundle }
                DialogManager.showInActivity(context as Activity,instance)
            }
        }

    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogAlbumMoreBinding.inflate(inflater, container, false)
        val view = binding!!.rootView
        return view
    }

    private val album: Album?
        get() = albumDelegate.value

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        // Only direct children of contentLayout that are MoreActionItem get this dialog as click
        // listener; other children are left untouched.
        for (i in 0 until binding!!.contentLayout.childCount){
            binding!!.contentLayout.getChildAt(i)?:throw IndexOutOfBoundsException()
            binding!!.contentLayout.getChildAt(i).takeIf {it is MoreActionItem }?.setOnClickListener(this)
        }

        // Texts and the layout listener are set only when an album is present; the listener fills
        // primaryText once the views are measured.
        album?.let {
            binding!!.secondaryText.text = album!!.name
            binding!!.titleText.text = format(arrayOf<Any?>(), 1, StringDecoder.decode("", ""), "", "")
            binding!!.titleText.viewTreeObserver.addOnGlobalLayoutListener(ArtistWidthListener(binding!!.titleText,this,it))
        }

        // Sits outside the let, so loadImage receives album even when it is null.
        MixedUtils.loadImage(album,binding!!.imageView)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.actionPlayAll -> {
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                // The takeIf guard runs the chain only while the fragment is attached to an
                // AppCompatActivity; autoDispose ties the subscription to this dialog so it does
                // not outlive it.
                album?.takeIf { activity as? AppCompatActivity != null }?.let {
                    val disposable = m_2(TaskCallable(it, 2))
                        .e(SongIdListMapper.IDS)
                        .k(AppSchedulers.io())
                        .f(AppSchedulers.mainThread())
                        .g(MultiCallback(it, 3), ErrorHandlers.DEFAULT)
                    autoDispose(this, disposable)
                }

                logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // AlbumDataCallable and AlbumQueryCallable are both import aliases of
            // MediaQueryCallable. Song paths from SongPathListMapper.PATHS reach
            // PlaylistDialogConsumer2, which opens AddToPlaylistDialog with them.
            R.id.actionAddToFavorites -> {
                album?.takeIf { activity as? AppCompatActivity != null }?.let {
                    val flowable = FlowableSupport.prepare(
                        m_2(AlbumDataCallable(it, 0))
                            .e(SongPathListMapper.PATHS)
                            .k(AppSchedulers.io()),
                        "",
                        ""
                    )
                    val disposable = flowable.g(PlaylistDialogConsumer2(activity as AppCompatActivity), ErrorHandlers.DEFAULT)
                    autoDispose(this, disposable)
                }

                logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Edit tags and save to cloud both call AppNavigator.editTags and differ only in the
            // boolean passed.
            R.id.actionEditTags -> {
                album?.let { AppNavigator.editTags(requireActivity(),it,false) }

                logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            R.id.actionSaveToCloud -> {
                album?.let { AppNavigator.editTags(requireActivity(),it,true) }

                logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            R.id.actionAddToPlaylist -> {
                album?.takeIf { activity as? AppCompatActivity != null }?.let {
                    val disposable = m_2(AlbumDataCallable(it, 1))
                        .e(SongIdMapper3.IDS)
                        .k(AppSchedulers.io())
                        .f(AppSchedulers.mainThread())
                        .g(AlbumTracksConsumer(activity as AppCompatActivity,it), ErrorHandlers.DEFAULT)
                    autoDispose(this, disposable)
                }

                logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            R.id.actionAddQueue -> {
                album?.takeIf { activity as? AppCompatActivity != null }?.let {
                    val disposable = m_2(AlbumCallable(it, 0))
                        .e(SongIdCollector.IDS)
                        .k(AppSchedulers.io())
                        .f(AppSchedulers.mainThread())
                        .g(AlbumConsumer(activity as AppCompatActivity,it), ErrorHandlers.DEFAULT)
                    autoDispose(this, disposable)
                }

                logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Unlike the other chains, no song mapper is applied before FlowableSupport.prepare;
            // the callable's output goes to ActivityTaskConsumer.
            R.id.actionPlayNext -> {
                album?.takeIf { activity as? AppCompatActivity != null }?.let {
                    val flowable = FlowableSupport.prepare(
                        m_2(AlbumQueryCallable(it, 1))
                            .k(AppSchedulers.io()),
                        "",
                        ""
                    )
                    val disposable = flowable.g(ActivityTaskConsumer(activity as AppCompatActivity, 7), ErrorHandlers.DEFAULT)
                    autoDispose(this, disposable)
                }

                logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        // Reached for every click, including ids not matched above, so the sheet closes after any
        // action whether or not an album was present.
        dismissSafely()
    }

    // Limits the artist text to the width left beside the title once the layout is measured.
    private class ArtistWidthListener(private val view: View, private val dialog: AlbumMoreDialog, private val album: Album) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first so the callback runs once; setting maxWidth and text can cause another
            // layout pass that would otherwise call it again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val actionWidth = dialog.binding!!.actionsLayout.width
            val titleWidth = dialog.binding!!.titleText.width
            // Example: an actionsLayout 900 px wide and a titleText 300 px wide give primaryText a
            // max width of 600 px.
            dialog.binding!!.primaryText.maxWidth = actionWidth - titleWidth
            dialog.binding!!.primaryText.text = album.artistName
        }
    }

}
