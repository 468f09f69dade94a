/*
 * Lists theme background pictures, each showing a rounded image thumbnail plus badges for
 * member-only, selected and suggested items. bindItem first re-targets the row's ExposureLayout
 * callback at the current item, then loads the image and finally sets badge visibility. Custom
 * backgrounds load through ThemeManager.loadCustomImage with no disk cache, while built-in ones go
 * through loadThemeImage with skin_defult as placeholder and error image.
 * ViewEffects.isFeatureEnabled decides whether either kind also gets rounded corners. Clicks go
 * through a ClickDispatcher attached to each holder.
 */
package app.theme.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.ClickDispatcher
import app.media.MediaUtils
import app.prefs.ViewEffects
import app.themeselect.ThemeBackgroundAction
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemThemeListPicBinding
import musicplayer.musicapp.playmusic.mp3player.widget.expose.ExposureLayout
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import musicplayer.playmusic.audioplayer.themes.bean.Background
import com.bumptech.glide.load.engine.DiskCacheStrategy
import strings.StringDecoder
import ui.adapter.SectionedAdapter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class BackgroundPicAdapter : SectionedAdapter<Background, RecyclerView.ViewHolder>() {
    /**
     * Read in createItemViewHolder, so it must be set before the list first lays out rows, or the
     * lateinit access throws.
     */
    lateinit var clickListener: ThemeBackgroundAction

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PicViewHolder
        val data = getItem(position) as Background

        // Reconfigured on every bind because holders are recycled; replacing the callback with a
        // CloudIndex for this item keeps reports from going to the row's previous item.
        val exposureLayout = holder.itemView.findViewById<ExposureLayout>(R.id.draver_logo)
        exposureLayout.setShowRatio(0.99f)
        exposureLayout.setTimeLimit(0)
        exposureLayout.setExposureCallback(CloudIndex(data))

        holder.background = data

        try {
            // The inner try keeps a failed image request from skipping the badge updates below, so
            // a broken image still leaves badges matching the current item.
            try {
                // Four paths: the flag adds RoundedCorners with a radius from R.dimen.theme_wh,
                // and isCustom picks the loader and caching.
                if (ViewEffects.isFeatureEnabled()) {
                    if (data.isCustom()) {
                        // Disk caching is off for custom images, so each bind reloads the file
                        // rather than reusing a cached copy, and centerCrop fills the square
                        // before the corners are rounded.
                        val requestBuilder = (ThemeManager.loadCustomImage(holder.itemView.getContext(), data.listUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .centerCrop()
                        (requestBuilder.transform(
                            RoundedCorners(
                                MediaUtils.getViewDimenPx(
                                    R.dimen.theme_wh,
                                    holder.itemView
                                )
                            )
                        ))
                            .into(holder.itemView.findViewById<ImageView>(R.id.lyric_image))
                    } else {
                        // Built-in images keep the default cache and get skin_defult both while
                        // loading and on error.
                        val requestBuilder = ThemeManager.loadThemeImage(holder.itemView.getContext(), data.listUrl)
                            .placeholder(R.drawable.skin_defult)
                        if (requestBuilder != null) {
                            val errorBuilder = requestBuilder.error(R.drawable.skin_defult)
                            if (errorBuilder != null) {
                                val transformedBuilder = errorBuilder.transform(
                                    RoundedCorners(
                                        MediaUtils.getViewDimenPx(
                                            R.dimen.theme_wh,
                                            holder.itemView
                                        )
                                    )
                                )
                                transformedBuilder?.into(holder.itemView.findViewById<ImageView>(R.id.lyric_image))
                            }
                        }
                    }
                } else {
                    // Same two loaders as above but with no RoundedCorners, so thumbnails keep
                    // square corners when the feature is off.
                    if (data.isCustom()) {
                        ((ThemeManager.loadCustomImage(holder.itemView.getContext(), data.listUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .centerCrop())
                            .into(holder.itemView.findViewById<ImageView>(R.id.lyric_image))
                    } else {
                        val requestBuilder = ThemeManager.loadThemeImage(holder.itemView.getContext(), data.listUrl)
                            .placeholder(R.drawable.skin_defult)
                        if (requestBuilder != null) {
                            val errorBuilder = requestBuilder.error(R.drawable.skin_defult)
                            errorBuilder?.into(holder.itemView.findViewById<ImageView>(R.id.lyric_image))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // isVisible sets VISIBLE or GONE, so hidden badges take no layout space.
            holder.itemView.findViewById<View>(R.id.room_label_text).isVisible = data.isMember()
            holder.itemView.findViewById<View>(R.id.index_indicator).isVisible = data.isSelected
            // Shown only when the item's id equals the string returned by StringDecoder.decode,
            // compared with TextUtils.equals, which also treats two nulls as equal.
            holder.itemView.findViewById<View>(R.id.suggested_tag)
                .isVisible = TextUtils.equals(data.id, StringDecoder.decode("", ""))
            // Follows the same isSelected flag as index_indicator, so the two always appear and
            // disappear together.
            holder.itemView.findViewById<View>(R.id.event_overlay)
                .isVisible = data.isSelected
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemThemeListPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return PicViewHolder(binding, clickListener)
    }

    inner class PicViewHolder(
        binding: ItemThemeListPicBinding,
        val clickListener: ThemeBackgroundAction
    ) : RecyclerView.ViewHolder(
        binding.exposureLayout
    ) {
        /**
         * Set by bindItem on each bind so the click dispatcher can reach the item currently shown
         * by this holder.
         */
        var background: Background? = null

        init {
            itemView.setOnClickListener(ClickDispatcher(this, 4))
        }
    }
}
