/*
 * A bottom-sheet menu for one folder that shows the folder's name, song count and path, and turns
 * each menu tap into asynchronous work over that folder. Five of the taps build an Rx Flowable
 * that loads or maps the folder's songs and delivers the result on the main thread to a consumer
 * bound to the activity. moreItem4 instead launches the folder-delete coroutine. The folder comes
 * from the fragment arguments, and every tap ends by dismissing the sheet.
 */
package app.album.more

import analytics.EventTracker as EventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import app.delegate.MultiModeHolder
import app.dispatch6.MultiCallable
import app.handlers.TaskCallable
import app.loading.LoadingDialogFragment
import app.prefs.ResourceHelper
import app.queue.QueueConsumer
import app.schedulers.AppSchedulers
import app.album.more.MediaQueryCallable as FolderSongsCallable
import dev.android.player.app.business.dialog.BindingBottomSheet
import dev.android.player.framework.data.model.Directory
import dev.android.player.framework.utils.statics.PlayerActionStatics
import disposables.registerDisposable
import errors.DefaultErrorHandler
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import kotlinx.coroutines.launch
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogFolderMoreBinding
import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem
import rx.RxHelper
import strings.StringDecoder
import ui.adapter.SectionedAdapter
import java.lang.ref.WeakReference

class FolderMoreDialog : BindingBottomSheet(), View.OnClickListener {
    @JvmField var listener: WeakReference<SectionedAdapter<Directory, *>>? = null

    /**
     * Set in createContentView and cleared in onDestroyView, so the view hierarchy is not held
     * after the view is destroyed; it is null outside that window.
     */
    private var binding: DialogFolderMoreBinding? = null

    companion object {
        val TAG = StringDecoder.decode("", "")
    }

    override fun createContentView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        val bind = DialogFolderMoreBinding.inflate(inflater, viewGroup, false).also {
            binding = it
        }
        return bind.rootLayout
    }

    /**
     * Read once on first access and then cached; it is null when there are no arguments or no
     * "directory" entry, and then every folder action below is skipped, though the sheet still
     * dismisses.
     */
    val directory by lazy {
        arguments?.getParcelable<Directory>("directory")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The binding!! relies on createContentView having stored the binding first; only
        // MoreActionItem children are routed to onClick, and other children of the layout get no
        // listener here.
        binding!!.layout.children.forEach { child ->
            when (child) {
                is MoreActionItem -> child.setOnClickListener(this@FolderMoreDialog)
            }
        }
        directory?.let {
            binding!!.secondText.text = it.name
            // Fills the description from a plural string chosen by songCount, plus the folder
            // path; in English, for example, a songCount of 1 and one of 5 pick different plural
            // forms of the same resource.
            binding!!.firstText.text = String.format(
                resources.getString(R.string.folder_playlist_desc),
                ResourceHelper.getPluralString(
                    context,
                    R.plurals.albums,
                    it.songCount
                ), it.path
            )
        }
    }

    override fun onClick(v: View?) {
        // Passed as onError to each Rx subscription below, so a failure in a callable or mapper
        // reaches this handler instead of the consumer.
        val mActivity = DefaultErrorHandler.onError
        when(v?.id) {
            R.id.moreItem5 -> {
                PlayerActionStatics.logAction(StringDecoder.decode("", ""))
                directory?.let { dir ->
                    (activity as? AppCompatActivity)?.also {
                        // subscribeOn puts the callable and map on the computation scheduler
                        // wherever it sits in the chain, while observeOn hands the mapped result
                        // to the consumer on the main thread.
                        Flowable.fromCallable(FolderSongsCallable(dir, 1))
                            .map(SongIdMapper2)
                            .observeOn(AppSchedulers.mainThread())
                            .subscribeOn(AppSchedulers.computation)
                            .subscribe(SongQueueConsumer.instance, mActivity)
                            .also { registerDisposable(it) }
                        // This event is logged only when both the directory and an
                        // AppCompatActivity are present, unlike in the later branches, which log
                        // regardless.
                        EventLogger.logEvent(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                }
            }
            // Uses the same pipeline as moreItem5, but with a different callable argument and a
            // QueueConsumer built for this activity instead of the shared SongQueueConsumer
            // instance.
            R.id.moreItem2 -> {
                directory?.let {
                    (activity as? AppCompatActivity)?.also { activity ->
                        Flowable.fromCallable(FolderSongsCallable(it, 3))
                            .map(SongIdMapper2)
                            .observeOn(AppSchedulers.mainThread())
                            .subscribeOn(AppSchedulers.computation)
                            .subscribe(QueueConsumer(activity, 2), mActivity)
                            .also { registerDisposable(it) }
                    }
                }
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            R.id.moreItem1 -> {
                directory?.let {
                    (activity as? AppCompatActivity)?.also { activity ->
                        RxHelper.captureFlowable(
                            m_2(MultiCallable(it, 2))
                                .map(SongPathMapper)
                                .observeOn(AppSchedulers.mainThread()),
                            "",
                            ""
                        )
                            .subscribe(PlaylistConsumer(activity), mActivity)
                            .also { registerDisposable(it) }
                    }
                }
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            R.id.moreItem6 -> {
                directory?.let {
                    (activity as? AppCompatActivity)?.also { activity ->
                        Flowable.fromCallable(TaskCallable(it, 3) as java.util.concurrent.Callable<Any>)
                            .map(RingtoneMapper.INSTANCE)
                            .observeOn(AppSchedulers.mainThread())
                            .subscribeOn(AppSchedulers.computation)
                            .subscribe(MultiModeHolder(activity, 4), mActivity)
                            .also { registerDisposable(it) }
                    }
                }
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            R.id.delete_from_folder -> {
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // Uses activity as it is, without the AppCompatActivity cast the other branches
                // make.
                activity?.let { activity ->
                    directory?.let {
                        // The loading dialog is shown before the query starts.
                        // DirectoryDeleteConsumer is given this sheet and the directory along with
                        // the result.
                        LoadingDialogFragment.show(activity)
                        RxHelper.captureFlowable(
                            Flowable.fromCallable(CloudIndex(it, 1))
                                .observeOn(AppSchedulers.mainThread()),
                            "",
                            ""
                        )
                            .subscribe(
                                DirectoryDeleteConsumer<Any>(activity, this@FolderMoreDialog, it),
                                mActivity
                            ).also {
                                registerDisposable(it)
                            }
                    }
                }
            }
            R.id.moreItem4 -> {
                (activity as? AppCompatActivity)?.also { activity ->
                    directory?.let {
                        // Launched in the activity's lifecycleScope rather than the sheet's, so
                        // loading and deleting keep going after dismissSafely closes the sheet,
                        // and are cancelled when the activity is destroyed.
                        activity.lifecycleScope.launch {
                            DeleteFolderCoroutine(activity, it, this@FolderMoreDialog).run()
                        }
                    }
                }
                EventLogger.logEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
        // Runs for every click, including ids matched by no branch; the work started above is
        // asynchronous and is not awaited before dismissing.
        dismissSafely()
    }
}
