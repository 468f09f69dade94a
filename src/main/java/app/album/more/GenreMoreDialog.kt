/*
 * Shows a bottom sheet of actions for one genre taken from the fragment arguments.
 * createContentView inflates the binding, and onViewCreated wires the action rows to onClick and
 * fills in the title, song count and cover. Most actions load the genre's songs on a background
 * thread, often mapping them to ids or paths. The result goes to a consumer on the main thread,
 * and VallaVexHandler registers the subscription against this fragment. Every click then logs an
 * event and dismisses the sheet. binding is non-null only between createContentView and
 * onDestroyView, so each !! access must run inside that window.
 */
package app.album.more

import analytics.EventTracker as EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.actions.SongListAction
import errors.DefaultErrorHandler
import app.album.more.MediaQueryCallable as GenreQueryTask
import app.callbacks2.MultiCallback
import app.dispatch4.QueueActions
import app.rx.FlowableHelper
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.utils.statics.PlayerActionStatics
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogGenreMoreBinding
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem
import music.library.AppGlobals
import app.ui.callback.TaskCallbackHolder
import app.vallavex.VallaVexHandler
import app.nav.AppNavigator
import app.schedulers.AppSchedulers
import app.util2.MixedUtils
import app.prefs.ResourceHelper
import strings.StringDecoder

class GenreMoreDialog : BindingBottomSheet(), View.OnClickListener {

    /**
     * Read lazily from the arguments only once. It is null if there are no arguments or the stored
     * value is not a Genre; then each action below skips its work but still logs and dismisses.
     */
    val genre: Genre? by lazy {
        arguments?.getSerializable(StringDecoder.decode("", "")) as? Genre
    }

    /**
     * Set by createContentView and cleared in onDestroyView so the sheet does not keep the
     * destroyed view tree.
     */
    var binding: DialogGenreMoreBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        DialogGenreMoreBinding.inflate(inflater, container, false).also { binding = it }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the !! accesses would throw, so no click or load code may touch binding once
        // the view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        val layout = binding!!.rootView
        StringDecoder.decode("", "")
        // Every action row in the sheet is handled by onClick
        var index = 0
        // Only direct children of rootView are scanned, so a MoreActionItem nested inside another
        // layout gets no listener. For example, a root with three children, two of them
        // MoreActionItem, gets two listeners.
        while (index < layout.childCount) {
            val child = layout.getChildAt(index++) ?: throw IndexOutOfBoundsException()
            if (child is MoreActionItem) child.setOnClickListener(this)
        }

        // With no genre the title and count keep whatever the layout sets.
        genre?.also {
            binding!!.titleText.text = it.name
            // The plural form follows songCount, so a count of 1 and a count of 12 pick different
            // plural strings.
            binding!!.contentText.text = ResourceHelper.getPluralString(view.context, R.plurals.x_Songs, it.songCount)
        }

        StringDecoder.decode("", "")
        MixedUtils.loadImage(genre, binding!!.coverImage)
    }

    override fun onClick(v: View?) {
        // A null view maps to 0, which matches no branch, so the click only dismisses.
        when (v?.id ?: 0) {
            // Sets the player's playlist marker before the load starts. The songs come from the
            // music library by genre id and are reduced to ids for MultiCallback.
            R.id.moreItem5 -> {
                PlayerActionStatics.setPlaylist(StringDecoder.decode("", ""))
                genre?.also { selected ->
                    if ((activity as? AppCompatActivity) != null) {
                        VallaVexHandler.register(this,
                            AppGlobals.Holder.musicLibrary.loadSongs(selected.id)
                                .map(SongIdMapper.instance)
                                .subscribeOn(AppSchedulers.bgThread())
                                .observeOn(AppSchedulers.mainThread)
                                .subscribe(MultiCallback(selected, 2), DefaultErrorHandler.onError))
                    }
                }
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Loads through GenreQueryTask, maps to ids and passes them to QueueActions together
            // with the host activity.
            R.id.moreItem6 -> {
                genre?.also { selected ->
                    (activity as? AppCompatActivity)?.also { host ->
                        VallaVexHandler.register(this,
                            m_2(GenreQueryTask(selected, 4)).map(SongIdMapper.instance)
                                .subscribeOn(AppSchedulers.bgThread())
                                .observeOn(AppSchedulers.mainThread)
                                .subscribe(QueueActions(1, host, selected), DefaultErrorHandler.onError))
                    }
                }
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Maps songs to paths, not ids, because PlaylistDialogConsumer casts the list to
            // strings. FlowableHelper.observeOnMain takes the place of observeOn here.
            R.id.moreItem1 -> {
                genre?.also { selected ->
                    (activity as? AppCompatActivity)?.also { host ->
                        val source = m_2(ArtistOrGenreQuery(selected, 1))
                            .map(SongMapper.toPaths)
                        VallaVexHandler.register(this,
                            FlowableHelper.observeOnMain(source.subscribeOn(AppSchedulers.bgThread()), "", "")
                                .subscribe(PlaylistDialogConsumer(host), DefaultErrorHandler.onError))
                    }
                }
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // The same shape as moreItem6, but GenreSongsLoader supplies the songs and
            // SongListAction receives the ids.
            R.id.moreItem2 -> {
                genre?.also { selected ->
                    (activity as? AppCompatActivity)?.also { host ->
                        VallaVexHandler.register(this,
                            m_2(GenreSongsLoader(selected, 2))
                                .map(SongIdMapper.instance)
                                .subscribeOn(AppSchedulers.bgThread())
                                .observeOn(AppSchedulers.mainThread)
                                .subscribe(SongListAction(1, host, selected), DefaultErrorHandler.onError))
                    }
                }
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // The loaded list is passed to TaskCallbackHolder without mapping.
            R.id.moreItem4 -> {
                genre?.also { selected ->
                    (activity as? AppCompatActivity)?.also { host ->
                        VallaVexHandler.register(this,
                            FlowableHelper.observeOnMain(
                                m_2(GenreQueryTask(selected, 1)).subscribeOn(AppSchedulers.bgThread()), "", "")
                                .subscribe(TaskCallbackHolder(host, 7), DefaultErrorHandler.onError))
                    }
                }
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // Opens the tag editor directly with no background load. requireActivity throws if the
            // fragment is already detached.
            R.id.actionItem06 -> {
                genre?.also { AppNavigator.editTags(requireActivity(), it, false) }
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
        // Runs after every click, including ids that match no branch, so the sheet always closes.
        dismissSafely()
    }

    companion object {

        /**
         * The decoded values are computed once, when the companion is initialized.
         */
        @JvmField
        val tag = StringDecoder.decode("", "")

        @JvmField
        val ARG_GENRE = StringDecoder.decode("", "")
    }
}
