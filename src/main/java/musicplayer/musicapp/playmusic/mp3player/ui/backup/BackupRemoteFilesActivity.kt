/*
 * Shows a paged list of remote backup files, building its view binding by looking up each child
 * view of the inflated layout by hand. onCreate must find every required view before it builds the
 * binding, sets the content view and wires up the toolbar, loading indicator, pager and adapter. A
 * pager fed by the view model's paging source emits data that a lifecycle-scoped coroutine passes
 * to the adapter. The adapter's refresh state shows or hides the loading view. Two nested
 * listeners adjust layout: one moves the toolbar below the status bar, and one pads the title once
 * it wraps.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup

import adapters.RemoteFilesAdapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.g0_2
import androidx.recyclerview.widget.RecyclerView

import app.ui.special.BaseActivity

import databinding.BackupRemoteFilesBinding

import dev.android.player.lyrics.widget.MusicLoadingView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import paging.RemoteFilePager

import remotebackup.RemoteFileClickReference

import strings.StringDecoder

import theme.getExtraPrimaryColor

import utils.getDimensionPixel

import views.ViewFinder

class BackupRemoteFilesActivity : BaseActivity() {



    /**
     * Resolved on first access through ViewModelProvider, so it is scoped to this activity and
     * kept across configuration changes.
     */
    private val viewModel: BackupRemoteFilesViewModel by lazy {
        ViewModelProvider(this)[BackupRemoteFilesViewModel::class.java]
    }
    /**
     * One adapter instance is shared by the load-state listener, the paging collector and the
     * RecyclerView.
     */
    private val adapter by lazy { RemoteFilesAdapter() }

    // View Binding
    lateinit var binding: BackupRemoteFilesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the views; a missing required view fails with its resource name
        val root = layoutInflater.inflate(2131558428, null, false)
        // Each step sets this before its lookup, so when a lookup returns null it holds that
        // view's ID for the exception at the end.
        var missingId = 2131362230
        val contentLayout = ViewFinder.findChildView(2131362230, root) as ConstraintLayout?
        if (contentLayout != null) {
            missingId = 2131362548
            val statusLayout = ViewFinder.findChildView(2131362548, root) as LinearLayout?
            if (statusLayout != null) {
                missingId = 2131362549
                val loadingView = ViewFinder.findChildView(2131362549, root) as MusicLoadingView?
                if (loadingView != null) {
                    missingId = 2131362789
                    val recyclerView = ViewFinder.findChildView(2131362789, root) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131362947
                        // The ImageView is only checked for presence; the binding does not take
                        // it.
                        if ((ViewFinder.findChildView(2131362947, root) as ImageView?) != null) {
                            missingId = 2131363046
                            val toolbar = ViewFinder.findChildView(2131363046, root) as Toolbar?
                            if (toolbar != null) {
                                missingId = 2131363047
                                val titleView = ViewFinder.findChildView(2131363047, root) as AppCompatTextView?
                                if (titleView != null) {
                                    // The inflated root is cast to ConstraintLayout and becomes
                                    // the binding's root view.
                                    binding = BackupRemoteFilesBinding(
                                        root as ConstraintLayout, contentLayout, statusLayout,
                                        loadingView, recyclerView, toolbar, titleView
                                    )
                                    // Everything below reads binding, so it must stay after the
                                    // assignment above.
                                    setContentView(binding.root)


                                    setSupportActionBar(binding.toolbar)

                                    ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, WindowInsetsListener())
                                    binding.loadingView.setThemeColor(getExtraPrimaryColor(this))

                                    // The lambda leaves creating the paging source to the view
                                    // model instead of building it here.
                                    val pager = RemoteFilePager(g0_2()) { viewModel.createPagingSource() }

                                    // Only the refresh state drives the indicator, so loading more
                                    // pages at either end does not show it.
                                    adapter.addLoadStateListener { loadStates ->
                                        binding.loadingView.isVisible = loadStates.refresh is LoadState.Loading
                                    }

                                    // Setup coroutines
                                    lifecycleScope.launch {
                                        // collectLatest drops an unfinished submitData when newer
                                        // paging data arrives, and lifecycleScope cancels the
                                        // collection when the activity is destroyed.
                                        pager.flow.collectLatest { adapter.submitData(it) }
                                    }

                                    binding.recyclerView.adapter = adapter
                                    adapter.onItemClick = RemoteFileClickReference(2, this, BackupRemoteFilesActivity::class.java, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0)


                                    binding.titleView.run {
                                        // Line count is only known after layout, so the check
                                        // waits for the first global layout pass.
                                        viewTreeObserver.addOnGlobalLayoutListener(TextPaddingListener(view = this, this@BackupRemoteFilesActivity))
                                    }
                                    // Returning here skips the throw; that code is reached only
                                    // when a lookup returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        // The resource name of the first view not found is added to the message.
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }




    // Adds vertical padding to the title once it wraps to more than one line
    private class TextPaddingListener(val view: View, val activity: BackupRemoteFilesActivity): ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes this run only once, after the first layout.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if(activity.binding.titleView.lineCount > 1){
                // A title of two or more lines gets the same dimension as top and bottom padding;
                // a one-line title keeps its padding.
                activity.binding.titleView.setPadding(0, getDimensionPixel(activity, 2131165425), 0, getDimensionPixel(activity, 2131165425))
            }
        }
    }

    // Moves the toolbar below the status bar
    private class WindowInsetsListener: OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // For example, a 24 px status bar inset gives the toolbar a 24 px top margin.
                topMargin = insets.top
            }
            // Returning CONSUMED stops the insets from being passed on to child views.
            return WindowInsetsCompat.CONSUMED
        }
    }


    companion object{
        init {
            StringDecoder.decode("", "")
        }

        const val NONE = 0


    }
}
