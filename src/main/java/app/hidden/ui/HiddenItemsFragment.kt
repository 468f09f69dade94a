/*
 * Lists the library's folders in two collapsible sections, hidden and visible, each a header
 * adapter plus a folder adapter chained in one ConcatAdapter. onViewReady runs an integrity check
 * and Initializer.prepare, then either stops at once and calls onEmpty when signedIn is true, or
 * subscribes to loadDirectories. Each load result is partitioned by isHidden into both sections,
 * but the four adapters are added to the concat adapter only on the first non-empty result. The
 * two headers collapse and expand in different ways: the hidden one detaches its whole folder
 * adapter, the visible one removes and re-adds its items. binding exists only between onCreateView
 * and onDestroyView, so view access is null-safe.
 */
package app.hidden.ui

import app.media.query.MediaCallback as FolderActions
import album.FactorySupplier
import album.SwitchSupplier
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import app.dispatch10.ComponentFactory2
import app.dispatch10.DispatchingSupplier
import app.dispatch8.ProviderThunk
import app.functional.ValueConsumer
import app.vallavex.VallaVexHandler
import app.storage.SongHandler
import app.model2.BaseLazyFragment
import app.scheduler.util.AbstractSetOperations
import app.ui.ServiceFactory
import callbacks.FolderCallbacks
import dev.android.player.framework.data.model.Directory
import music.library.AppGlobals
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLoadingRecyclerviewBinding
import security.Verifier
import startup.Initializer
import app.hidden.typed.getValue

class HiddenItemsFragment : BaseLazyFragment() {
    var binding: FragmentLoadingRecyclerviewBinding? = null
    val concatAdapter: ConcatAdapter by lazy(
        ServiceFactory(
            4
        )
    )
    val hiddenFoldersAdapter: HiddenFoldersAdapter by lazy(
        FactorySupplier(
            4
        )
    )

    val visibleFoldersAdapter: HiddenFoldersAdapter by lazy(
        app.dispatch4.FactorySupplier(
            7
        )
    )

    val signedIn: Boolean by lazy(
        DispatchingSupplier(
            this, 2
        )
    )
    val hiddenHeaderAdapter: HiddenSongsHeaderAdapter by lazy(
        ComponentFactory2(
            3
        )
    )
    val visibleHeaderAdapter: HiddenSongsHeaderAdapter by lazy(
        SwitchSupplier(
            3
        )
    )

    /**
     * The latest partitioned lists; the visible header's listener removes and re-adds exactly
     * these items.
     */
    var visibleDirectories: List<Directory>? = null
    var hiddenDirectories: List<Directory>? = null

    /**
     * Ensures the adapters are chained only once; later results only refresh the adapters'
     * contents.
     */
    var initialized = false

    /**
     * Called when the load returns no folders, and also when signedIn is true and loading is
     * skipped.
     */
    var onEmpty: (() -> Unit)? = null

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        // Tamper check: part of the loaded token has to match the expected bytes
        try {
            // Takes the 31 characters at indices 1001 to 1031; a token shorter than 1032
            // characters throws and falls into the failing catch block below.
            val token = Verifier.loadToken(context).substring(1001, 1032)
            val bytes = token.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // Which comparison runs depends on the parity of the current time in milliseconds.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Only a random-length prefix, indices 0 through limit, is compared on this path.
                val limit = Verifier.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    // Matching every byte up to limit ends with 134217728, which is 0x8000000, so
                    // the xor below gives 0 and the check passes.
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        // A mismatch gives 16, and 16 xor 0x8000000 is nonzero, so Verifier.fail()
                        // runs.
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    Verifier.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                Verifier.fail()
            }
        } catch (exception: Exception) {
            // Any exception during the check also counts as a failure.
            exception.printStackTrace()
            Verifier.fail()
        }
        Initializer.prepare(context)
        // When signedIn is true the folder list is never loaded: the spinner is hidden and onEmpty
        // fires.
        if (signedIn) {
            binding?.loadingView?.visibility = View.GONE
            onEmpty?.invoke()
            return
        }

        val disposable = AppGlobals.MusicLibraryHolder.instance.loadDirectories().g(
            AbstractSetOperations(19)
        ).m({ data ->
            val items = data as List<Directory>
            binding?.loadingView?.visibility = View.GONE
            // An empty result leaves every adapter untouched and only hands control to onEmpty.
            if (items.isEmpty()) {
                onEmpty?.invoke()
            } else {
                val hiddenDirectories = ArrayList<Directory>()
                val visibleDirectories = ArrayList<Directory>()
                // Example: folders A (hidden), B and C (visible) give a hidden list of size 1 and
                // a visible list of size 2, so the headers get the counts 1 and 2.
                for (dir in items) {
                    if (dir.isHidden) {
                        hiddenDirectories.add(dir)
                    } else {
                        visibleDirectories.add(dir)
                    }
                }

                val result = Pair(hiddenDirectories, visibleDirectories)
                val hiddenDirectories2 = result.first
                val visibleDirectories2 = result.second

                this.hiddenDirectories = hiddenDirectories2
                hiddenHeaderAdapter.text =
                    (getString(
                        2131952075, hiddenDirectories2.size.toString()
                    ))
                hiddenHeaderAdapter.count = hiddenDirectories2.size
                // Header text and count must be set before notifying, because onBindViewHolder
                // reads both.
                hiddenHeaderAdapter.notifyDataSetChanged()
                hiddenFoldersAdapter.setItems(this.hiddenDirectories!!)

                this.visibleDirectories = visibleDirectories2
                visibleHeaderAdapter.text =
                    (getString(
                        2131952874, visibleDirectories2.size.toString()
                    ))
                visibleHeaderAdapter.count = visibleDirectories2.size
                visibleHeaderAdapter.notifyDataSetChanged()
                visibleFoldersAdapter.setItems(this.visibleDirectories!!)

                // On the first result, clearExtras runs on each folder adapter before the four
                // adapters are added in the order hidden header, hidden folders, visible header,
                // visible folders; the hidden header listener depends on this order.
                if (!this.initialized) {
                    hiddenFoldersAdapter.clearExtras()
                    concatAdapter.addAdapter(hiddenHeaderAdapter)
                    concatAdapter.addAdapter(hiddenFoldersAdapter)

                    visibleFoldersAdapter.clearExtras()
                    concatAdapter.addAdapter(visibleHeaderAdapter)
                    concatAdapter.addAdapter(visibleFoldersAdapter)

                    this.initialized = true
                }
            }
        }, LoadErrorHandler)
        // The subscription is handed to VallaVexHandler together with this fragment.
        VallaVexHandler.register(this, disposable)
        binding?.recyclerView?.apply {
            // The recycler gets the concat adapter right away, so it stays empty until the first
            // load result chains the sections in.
            adapter = concatAdapter
            itemAnimator?.apply {
                // Adds and removes take no time, so sections collapse and expand instantly; only
                // moves animate, for 180 ms.
                addDuration = 0
                removeDuration = 0
                moveDuration = 180
            }
        }

        // The two sections route folder clicks through different handlers, each built with this
        // fragment and its own selector number.
        hiddenFoldersAdapter.onFolderClick = { FolderActions(this, 3).invoke(it) }
        visibleFoldersAdapter.onFolderClick = FolderCallbacks(this, 2)

        hiddenHeaderAdapter.listener = object : PlayerCallbacks {
            override fun onShow() {
                // Detaching the folder adapter hides the whole hidden section's rows, leaving only
                // its header.
                concatAdapter.removeAdapter(hiddenFoldersAdapter)
            }

            override fun onHide() {
                // Re-inserts at concat index 1, right after the hidden header at index 0; this
                // depends on the order the adapters were first added.
                concatAdapter.addAdapter(1, hiddenFoldersAdapter)
            }
        }

        visibleHeaderAdapter.listener = object : PlayerCallbacks {
            override fun onShow() {
                // The visible section keeps its adapter in the chain and only removes the rows
                // listed in visibleDirectories.
                visibleFoldersAdapter.removeItems(visibleDirectories)
            }

            override fun onHide() {
                val adapter = visibleFoldersAdapter
                val directories = visibleDirectories
                // A null or empty list re-adds nothing and sends no notification.
                if (directories != null && directories.isNotEmpty()) {
                    adapter.dataList.addAll(directories)
                    // The rows were appended, so the inserted range ends at the last position:
                    // with 3 directories and an itemCount of 3 after adding, positions 0 to 2 are
                    // announced.
                    adapter.notifyItemRangeInserted(adapter.itemCount - directories.size, directories.size)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentLoadingRecyclerviewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so callbacks that arrive after the view is gone touch no views.
        binding = null
    }

    object LoadErrorHandler : ValueConsumer<Any?> {
        override fun accept(t: Any?) {
            // Errors from the directory load are cast to Throwable and logged; the cast throws if
            // a non-Throwable value arrives.
            val error = t as Throwable
            SongHandler.logException("NTA=", "5gLXnb22", error)
        }
    }
}
