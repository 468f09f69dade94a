/*
 * A loading placeholder: a shimmer over a list of 20 static rows that reuse the home item layout,
 * plus a container the caller can show or hide. The shimmer runs only while the view is really on
 * screen; onVisibilityChanged starts and stops it.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.backup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewShimmerLoadingBinding

class RestoreSelectorLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * Inflating with attach set to true adds the layout as a child before init runs.
     */
    private val binding: ViewShimmerLoadingBinding =
        ViewShimmerLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {

        with(binding.recyclerView) {
            adapter = PlaceholderAdapter()
            // With clipToPadding off, the rows draw into the top padding instead of being cut off
            // at it.
            clipToPadding = false
            setPadding(0,resources.getDimensionPixelSize(R.dimen.spacing_60), 0, 0)
        }
    }



    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be an ancestor, so isShown, which checks this view and all its
        // ancestors, is tested together with the reported visibility.
        if (!isShown || visibility != View.VISIBLE) {

            binding.shimmerLayout
                .stopShimmer()
        } else {

            binding.shimmerLayout
                .startShimmer()

        }
    }

    private class PlaceholderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    private class PlaceholderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * A fixed count of 20 rows; binding does nothing because the rows are static.
         */
        override fun getItemCount(): Int = 20

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_new_home, parent, false)
            return PlaceholderViewHolder(view)
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        }
    }
    fun setStoragePlaceholderVisible(visible: Boolean) {
        binding.container.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
