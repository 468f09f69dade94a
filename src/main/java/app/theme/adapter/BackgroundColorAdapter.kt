/*
 * Shows theme backgrounds as a grid of round swatches, each painted either from a list image
 * loaded through ThemeManager or from an oval gradient built from the item's color strings.
 * SectionedAdapter supplies items through getItem and calls the createItemViewHolder and bindItem
 * hooks. createItemViewHolder makes each cell a square one fifth wide and attaches the click
 * handler to the new holder. bindItem stores the item on the holder, reflects its selected state
 * and then paints the swatch.
 */
package app.theme.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.click.MiscClickListener
import app.prefs.ScreenUtils
import app.themeselect.BackgroundSelectRef
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.play.core.appupdate.d_2
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemThemeColorBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import ui.adapter.SectionedAdapter

class BackgroundColorAdapter : SectionedAdapter<Background, RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the first holder is created, because createItemViewHolder reads it
     * and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: BackgroundSelectRef

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ColorViewHolder
        val data = getItem(position) as Background
        // Kept on the holder so the click handler attached in ColorViewHolder can reach the item
        // now shown by this recycled row.
        holder.background = data
        holder.itemView.findViewById<ImageView>(R.id.event_overlay_image)
            .setSelected(data.isSelected)
        holder.itemView.findViewById<View>(R.id.index_indicator)
            .setVisibility(if (data.isSelected) View.VISIBLE else View.GONE)
        try {
            // A non-empty listUrl wins over colors, so an item with both only shows its image, and
            // an item with neither gets no new swatch drawn.
            if (data.listUrl != null && data.listUrl!!.isNotEmpty()) {
                // skin_placeholder serves both while loading and on failure, and circleCrop keeps
                // the image round like the gradient swatches.
                val requestBuilder = ThemeManager.loadThemeImage(holder.itemView.getContext(), data.listUrl)
                    .placeholder(R.drawable.skin_placeholder)
                if (requestBuilder != null) {
                    val errorBuilder = requestBuilder.error(R.drawable.skin_placeholder)
                    if (errorBuilder != null) {
                        errorBuilder
                            .circleCrop()
                            .into(holder.itemView.findViewById<ImageView>(R.id.privacy_policy_box))
                    }
                }
            } else if (data.colors != null && !data.colors!!.isEmpty()) {
                // Color.parseColor throws IllegalArgumentException on a malformed string, which
                // the catch below absorbs, so that swatch is simply left unpainted.
                val colors = IntArray(
                    data.colors!!.size
                )
                for (i in colors.indices) {
                    colors[i] = Color.parseColor(data.colors!![i])
                }
                // For example, ["#FF0000", "#0000FF"] gives an oval running from red at the
                // top-left to blue at the bottom-right.
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR, colors
                )
                drawable.setShape(GradientDrawable.OVAL)
                holder.itemView.findViewById<ShapeableImageView>(R.id.privacy_policy_box)
                    .setBackground(drawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemThemeColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        // Integer division truncates: on a 1080 px screen where d_2.r(96) yields 288, each cell is
        // (1080 - 288) / 5 = 158 px square.
        val itemWidth = (ScreenUtils.getScreenWidth(parent.getContext()) - d_2.r(96)) / 5
        binding.root.setLayoutParams(ViewGroup.LayoutParams(itemWidth, itemWidth))
        return ColorViewHolder(binding, clickListener)
    }

    inner class ColorViewHolder(
        binding: ItemThemeColorBinding,
        clickListener: BackgroundSelectRef
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Null until bindItem runs for this holder, then replaced on every rebind.
         */
        var background: Background? = null

        /** The adapter this holder belongs to. */
        val outer: BackgroundColorAdapter
            get() = this@BackgroundColorAdapter

        init {
            itemView.setOnClickListener(MiscClickListener(this, 3))
        }
    }
}
