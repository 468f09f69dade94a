/*
 * Inflates a toolbar-over-list layout in onCreateView and drops it in onDestroyView, so the
 * binding exists only between those two calls. When the host is an AppCompatActivity, the toolbar
 * becomes its action bar with an up arrow.
 */
package app.ui.special

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import dev.android.player.widget.index.IndexFastScrollRecyclerView
import musicplayer.playmusic.audioplayer.base.databinding.FragmentBaseToolbarListBinding

/** A [BaseFragment] whose view is a toolbar over an indexed list. */
abstract class BaseToolbarListFragment : BaseFragment() {

    var binding: FragmentBaseToolbarListBinding? = null

    val viewBinding: FragmentBaseToolbarListBinding?
        get() = binding

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, as
     * getRecyclerView does.
     */
    val indexRecyclerView: IndexFastScrollRecyclerView
        get() = binding!!.recyclerView

    fun getRecyclerView(): IndexFastScrollRecyclerView = binding!!.recyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBaseToolbarListBinding.inflate(inflater, container, false)
        val host = activity
        if (host is AppCompatActivity) {
            // Set only for an AppCompatActivity host; with any other host the toolbar is not
            // installed and the flag is left as it was.
            hasOwnToolbar = true
            host.setSupportActionBar(binding!!.toolbar)
            host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** With false, [onLazyLoad] does not run: the fragment loads its data itself. */
    fun setLazyEnabled(enabled: Boolean) {
        needsDataLoad = enabled
    }
}
