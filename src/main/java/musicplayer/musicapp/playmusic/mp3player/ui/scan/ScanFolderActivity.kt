/*
 * Screen that lists music folders with checkboxes so the user can pick which folders to scan.
 * onCreate first runs two signature comparisons, then inflates the layout, wires the toolbar, the
 * list, the empty-state overlay, the select-all header and the action button. It then makes sure a
 * shared library load is running. Finally it subscribes to the combined library and folder sources
 * through initActivity, and the folder list goes to the adapter. The adapter reports selection
 * changes back through onItemsChanged, which keeps the header's select-all state in step.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.scan

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.fileutil.ShimmerPlaceholder
import bitmaps.ThemeUtils
import music.library.AppGlobals
import app.core.LoadErrorConsumer
import app.indexer.FolderListConsumer as ViewClickHandler
import app.dispatch4.ActionClickListener
import app.dispatch4.LibraryMapper
import app.dispatch6.ActionLambda
import app.dispatch6.BoxCheckedListener
import app.indexer.FolderSources as DispatchSupplier
import app.dispatch6.ListPairCombiner
import app.errors.ErrorHandler
import app.indexer.MusicIndexer as TaggedCallback
import app.indexer.MusicIndexer
import app.integrity.SignatureCheck
import app.vallavex.VallaVexHandler
import app.prefs.ViewUtils
import app.schedulers.AppSchedulers
import app.typeface.SharedHelpers
import app.ui.special.BaseActivity
import app.verify.ApkCheck
import dev.android.player.framework.data.model.Directory
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.flowable.f_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityScanFoldersBinding
import musicplayer.playmusic.audioplayer.base.databinding.ViewCommonEmptyBuilderBinding
import strings.StringDecoder

/**
 * 扫描指定目录
 */
class ScanFolderActivity : BaseActivity(), ScanFolderAdapter.ItemsChangedListener<Directory> {

    /**
     * The adapter is created on first access with this activity as its ItemsChangedListener; the
     * three accessors below all return this one instance.
     */
    private val adapterLazy = lazy {
        ScanFolderAdapter(this)
    }

    fun getAdapter(): ScanFolderAdapter {
        return adapterLazy.value
    }

    fun getFolderAdapter(): ScanFolderAdapter = adapterLazy.value

    val adapter: ScanFolderAdapter
        @JvmName("folderAdapter") get() = adapterLazy.value

    /** Whether a folder list that arrives is dropped (the list shown empty); read by ActionHandler's folder-list step, never set: false. */
    val lazyScanTask: Lazy<Boolean> = lazyOf(false)

    override fun onItemsChanged(items: MutableList<out Directory>) {
        // The header shows everything as selected only when the reported list is as long as the
        // adapter's item count.
        binding.header.setSelectedAll(items.size == getAdapter().itemCount)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The result is set after super.onBackPressed, which may already have begun finishing the
        // activity.
        setResult(Activity.RESULT_CANCELED)
    }

    lateinit var binding: ActivityScanFoldersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verify the app signature; on odd milliseconds the full value is compared, otherwise a random-length prefix
        try {
            // Takes characters 880 until 911 of the signature string, which is 31 characters, so a
            // short signature throws and goes to the catch.
            val actual = SignatureCheck.getSignature(this).substring(880, 911).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // The end index is drawn from 0 up to half the byte count (15 for 31 bytes), and
                // indices 0 through end inclusive are compared.
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                var matched = true
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    SignatureCheck.onFailure()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureCheck.onFailure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, such as a range or index error, counts as a failed check.
            SignatureCheck.onFailure()
        }
        try {
            // Same check on the ApkCheck value, using characters 2101 until 2132, which is again
            // 31 characters.
            val actual = ApkCheck.getSignature(this).substring(2101, 2132).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = ApkCheck.random.nextInt(0, actual.size / 2)
                var matched = true
                for (index in 0..end) {
                    if (actual[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    ApkCheck.onFailure()
                }
            } else if (!expected.contentEquals(actual)) {
                ApkCheck.onFailure()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ApkCheck.onFailure()
        }

        binding = ActivityScanFoldersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setTitle(R.string.cab_scan)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolbar, BoxCheckedListener()
        )
        setSupportActionBar(binding.toolbar)
        binding.recyclerView.adapter = getAdapter()

        val loadEmptyLayout = ViewCommonEmptyBuilderBinding.inflate(LayoutInflater.from(this))
        loadEmptyLayout.icon.apply {
            isVisible = true
            setImageDrawable(
                ViewUtils.mergeDrawables(
                    getDrawable(R.drawable.ic_file_music),
                    getDrawable(R.drawable.ic_folder)?.mutate()?.apply {
                        setTint(ThemeUtils.getDefaultThemeColor(this@ScanFolderActivity))
                    }
                )
            )
        }
        loadEmptyLayout.message.text = getString(R.string.empty_file)

        // The empty layout built above is attached as an overlay on the recycler view through
        // ShimmerPlaceholder.
        ShimmerPlaceholder.attachListOverlay(binding.recyclerView, loadEmptyLayout.root)

        binding.header.apply {
            setOnCheckedListener(
                ActionLambda(
                    this@ScanFolderActivity, 0
                )
            )
            // Select-all stays disabled at first; the header's checked events go to ActionLambda
            // with this activity and tag 0.
            setEnableCheckALl(false)
        }

        // The scan button's click is handled by ActionClickListener with this activity and tag 2.
        binding.button.setOnClickListener(ActionClickListener(this, 2))

        // Load the library once and publish it to the shared relay
        val globals = AppGlobals.getInstance()
        val library = globals.library
        val loadDisposable = globals.loadDisposable
        // A new load starts only when none exists or the previous one was disposed, so reopening
        // the screen reuses a running load.
        if (loadDisposable == null || loadDisposable.isDisposed) {
            val mapped = Flowable.defer(DispatchSupplier(2))
                .subscribeOn(AppSchedulers.getMainThreadScheduler())
                .map(LibraryMapper(22))
            // Library results are pushed into the shared library target, and errors go to a
            // LoadErrorConsumer bound to the same globals.
            globals.loadDisposable = f_2(mapped).subscribe(library, LoadErrorConsumer(globals))
        }

        // The subscription from initActivity is registered together with this activity so it can
        // be tied to the activity's lifetime.
        VallaVexHandler.register(
            this, initActivity(this)
        )
    }

    override fun onResume() {
        super.onResume()
        SharedHelpers.logMessage(StringDecoder.decode("", ""))
    }


    /**
     * Joins the library, observed on the main thread and mapped by MusicIndexer(11), with the
     * folder source from FolderSources(0). combineLatest emits nothing until both sources have
     * emitted, then emits again on each new value from either, paired by ListPairCombiner. The
     * pair is mapped by MusicIndexer(19) and delivered to a FolderListConsumer for this activity,
     * and errors go to ErrorHandler.
     */
    private fun initActivity(activity: ScanFolderActivity): Disposable {
        val libraryFlowable = AppGlobals.getInstance().library.observeOn(
            AppSchedulers.mainThread()
        ).map(TaggedCallback(11)).toFlowable(
            BackpressureStrategy.LATEST
        )
        return Observable.combineLatest(
            libraryFlowable.toObservable(),
            Flowable.defer(DispatchSupplier(0)).toObservable(),
            ListPairCombiner
        ).map(MusicIndexer(19)).subscribe(
            ViewClickHandler(activity, 2), ErrorHandler.INSTANCE
        )
    }

}
