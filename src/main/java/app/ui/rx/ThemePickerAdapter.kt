/*
 * Shows theme preview cards in an endlessly scrolling list: getItemCount reports Int.MAX_VALUE for
 * a non-empty list, and binding maps each position back with position % items.size. A bind hides
 * the group, loads the theme background into the preview's cover view, fills title and artist from
 * PlaybackEvents.currentSong, then lays out the text by info.id with a vertical bias, a maximum
 * width as a fraction of coverWidth, and a horizontal bias and gravity mirrored for RTL.
 * coverWidth is shared: each holder's first layout writes its cover width and later binds read it,
 * so binds before any layout use 0. selectedPosition picks the holder that plays its selection
 * animation.
 */
package app.ui.rx

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaUtils
import app.prefs.ViewEffects
import dev.android.player.framework.data.model.PlayerThemePicInfo
import app.device.DeviceUtils
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewItemNowplayingThemeBinding
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import player2.PlaybackEvents
import strings.StringDecoder

class ThemePickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for the cards; its size is the wrap length for positions.
     */
    val items = ArrayList<PlayerThemePicInfo>()

    /** The same list as [items]. */
    val data: ArrayList<PlayerThemePicInfo> get() = items
    /**
     * Compared with the raw, unwrapped position, so only that exact position counts as selected,
     * not other positions showing the same theme.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    /**
     * Width in pixels of a preview cover view, written by each holder's first global layout; 0
     * until then.
     */
    var coverWidth = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ThemeViewHolder
        // With 4 themes, position 10 binds theme 10 % 4 = 2; an empty list reports 0 items, so
        // this line is not reached then.
        val info = items[position % items.size]
        with(h) {
            val group = binding.group
            group.visibility = View.GONE
            val preview = binding.themePreview
            preview.textVisible = false
            val activity = itemView.context
            // The request gets a ThemePreviewListener that holds this holder, the preview, this
            // adapter and the bound theme.
            ThemeManager.loadSourceRequest(activity, info.background)
                .C(null)
                .o(null)
                .V(ThemePreviewListener(h, preview, this@ThemePickerAdapter, info))
                .into(preview.coverView)

            // Text is set only when a song is current; otherwise the preview keeps whatever title
            // and artist it already shows.
            val song = PlaybackEvents.currentSong
            if (song != null) {
                preview.setTitle(song.title ?: "")
                preview.setArtist(PlaybackEvents.currentSong!!.artistName ?: "")
            }
            // RTL mirrors the left-aligned layouts: for example 0.21 with START gravity in LTR
            // becomes 0.81 with END in RTL.
            val isRtl = DeviceUtils.isRtl(preview.context)
            when (info.id) {
                StringDecoder.decode("", "") -> {
                    preview.verticalBias = 0.681f
                    // With coverWidth 500, the text may be at most 500 * 0.6 = 300 pixels wide.
                    preview.maxWidth = (coverWidth * .6f).toInt()
                    preview.horizontalBias = 0.5f
                    preview.textGravity = Gravity.CENTER
                    preview.artistHorizontalBias = 0.5f
                }

                StringDecoder.decode("", "") -> {
                    preview.verticalBias = 0.6825f
                    preview.maxWidth = (coverWidth * .6f).toInt()
                    if (isRtl) {
                        preview.horizontalBias = 0.81f
                        preview.textGravity = Gravity.END
                    } else {
                        preview.horizontalBias = 0.21f
                        preview.textGravity = Gravity.START
                    }
                    preview.artistHorizontalBias = 0f
                }

                StringDecoder.decode("", "") -> {
                    preview.verticalBias = 0.689f
                    // A wider text area here: coverWidth 500 gives 375 pixels.
                    preview.maxWidth = (coverWidth * 0.75f).toInt()
                    if (isRtl) {
                        preview.horizontalBias = 0.7f
                        preview.textGravity = Gravity.END
                    } else {
                        preview.horizontalBias = 0.31f
                        preview.textGravity = Gravity.START
                    }
                    preview.artistHorizontalBias = 0f
                }

                StringDecoder.decode("", "") -> {
                    preview.verticalBias = 0.6825f
                    preview.maxWidth = (coverWidth * 0.6f).toInt()
                    if (isRtl) {
                        preview.horizontalBias = 0.81f
                        preview.textGravity = Gravity.END
                    } else {
                        preview.horizontalBias = 0.21f
                        preview.textGravity = Gravity.START
                    }
                    preview.artistHorizontalBias = 0f
                }

                StringDecoder.decode("", "") -> {
                    preview.verticalBias = 0.677f
                    preview.maxWidth = (coverWidth * 0.6f).toInt()
                    preview.horizontalBias = 0.5f
                    preview.textGravity = Gravity.CENTER
                    preview.artistHorizontalBias = 0.5f
                }

                StringDecoder.decode("", "") -> {
                    preview.verticalBias = 0.613f
                    preview.maxWidth = (coverWidth * 0.75f).toInt()
                    if (isRtl) {
                        preview.horizontalBias = 0.7f
                        preview.textGravity = Gravity.END
                    } else {
                        preview.horizontalBias = 0.31f
                        preview.textGravity = Gravity.START
                    }
                    preview.artistHorizontalBias = 0f
                }

                else -> {
                    // Any other id gets a left-leaning layout at 75% width with no RTL check and
                    // no gravity change.
                    preview.verticalBias = 0.61f
                    preview.maxWidth = (coverWidth * 0.75f).toInt()
                    preview.horizontalBias = 0.3f
                    preview.artistHorizontalBias = 0f
                }
            }
        }
        // Starts or stops this card's animation according to whether its raw position is the
        // selected one.
        h.setSelected(position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewItemNowplayingThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Int.MAX_VALUE is used to return the item count as a large number which allows simulate an infinite scrolling
        return if (items.isEmpty()) 0 else Int.MAX_VALUE
    }

    /**
     * Holds one preview card; its init measures the cover width once and prepares the selection
     * animation.
     */
    inner class ThemeViewHolder(@JvmField val binding: ViewItemNowplayingThemeBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            val root = binding.getRoot()
            val coverView = binding.themePreview.coverView
            coverView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself at its first call, so each holder writes
                    // coverWidth only once.
                    coverView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    coverWidth = binding.themePreview.coverView.getWidth()
                }
            })


            val animationView = binding.animationView
            // Rounds the animation view's outline using a radius read from a dimension resource.
            ViewEffects.setRoundedOutline(animationView, MediaUtils.getViewDimen(2131165449, root))
            // A different animation asset is loaded for right-to-left layouts.
            if (DeviceUtils.isRtl(root.context)) {
                animationView.setAnimation(StringDecoder.decode("", ""))
            } else {
                animationView.setAnimation(StringDecoder.decode("", ""))
            }
        }

        fun setSelected(selected: Boolean) {
            // Plays only while the animation view is visible; deselection cancels only an
            // animation that is running.
            if (selected) {
                if (binding.animationView.visibility == View.VISIBLE) {
                    binding.animationView.playAnimation()
                }
            } else {
                if (binding.animationView.isAnimating) {
                    binding.animationView.cancelAnimation()
                }
            }
        }
    }
}
