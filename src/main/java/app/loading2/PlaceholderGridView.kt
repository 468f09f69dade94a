/*
 * Shows a grid of 20 placeholder items while content loads. The adapter inflates a placeholder
 * grid header for position 0 and a placeholder grid cell for every other position. With an empty
 * onBindViewHolder, every cell displays its layout as inflated, without any data.
 */
package app.loading2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import musicplayer.musicapp.playmusic.mp3player.R
import strings.StringDecoder
import views.inflateView

class PlaceholderGridView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    class PlaceholderGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            StringDecoder.decode("", "")
        }
    }

    /**
     * Has no backing data, so the count of 20 and the layouts never vary.
     */
    class PlaceholderGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return 20
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = when (viewType) {
                0 -> parent.inflateView(R.layout.item_place_holder_grid_header_type, parent, false)
                1 -> parent.inflateView(R.layout.item_place_holder_grid, parent, false)
                else -> parent.inflateView(R.layout.item_place_holder_grid, parent, false)
            }
            return PlaceholderGridViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        /**
         * Position 0 is the single header; every later position is a grid cell, and an unexpected
         * type also falls back to the cell layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0 else 1
        }
    }
}
