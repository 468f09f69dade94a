/*
 * A card for a smart playlist whose look comes from styled attributes: a gradient background from
 * two colors, artwork chosen for phone or tablet, an optional text and an optional artwork size.
 * After construction, bind stores the playlist and selected ids and sets the song count text,
 * while setManageMode shows or hides the checkbox. Both decide the badge, which is visible only
 * when the playlist has songs and manage mode is off. onCheckChangedListener is stored here but
 * never called by this class.
 */
package musicplayer.musicapp.playmusic.mp3player.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch10.ActionCallback
import app.dispatch10.SmartPlaylistCheckedListener
import app.dispatch3.ViewClickHandler as ArtistMenuClickListener
import app.media.MediaUtils
import app.prefs.ResourceHelper
import app.prefs.ViewEffects
import app.res.ids.StyleableIds
import dev.android.player.framework.data.model.PlayList
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSmartPlaylistItemBinding
import app.device.DeviceUtils

class SmartPlaylistView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    val binding: ViewSmartPlaylistItemBinding
    @JvmField internal var onCheckChangedListener: ((Boolean, PlayList) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_smart_playlist_item, this)
        binding = ViewSmartPlaylistItemBinding.bind(this)

        val rootLayout = binding.root
        val artworkView = binding.artwork
        context.theme.obtainStyledAttributes(attrs, StyleableIds.smartPlaylistView, 0, 0).apply {
            // The finally block recycles the typed array even if a read throws.
            try {
                val phoneImage = getDrawable(0)
                val tabletImage = getDrawable(2)
                val iconText = getString(5)
                val startColor = getColor(7, 0)
                val endColor = getColor(4, 0)
                // -1 marks a missing dimension; a size is applied only when both are present, and
                // toInt truncates, e.g. 48.7 becomes 48.
                val artworkWidth = getDimension(3, -1f)
                val artworkHeight = getDimension(1, -1f)

                // Colors that are missing default to 0 (transparent); the gradient runs from
                // top-left to bottom-right.
                val backgroundDrawable = GradientDrawable().apply {
                    cornerRadius = MediaUtils.getViewDimen(R.dimen.smart_playlist_corner, this@SmartPlaylistView)
                    orientation = GradientDrawable.Orientation.TL_BR
                    colors = intArrayOf(startColor, endColor)
                }
                rootLayout.background = backgroundDrawable

                // Only the image for the current device type is used; if that one is missing, the
                // artwork keeps its layout background even when the other image is given.
                if (DeviceUtils.isTablet(context)) {
                    if (tabletImage != null) artworkView.background = tabletImage
                } else {
                    if (phoneImage != null) artworkView.background = phoneImage
                }

                // A missing string leaves the layout's own text in place.
                if (iconText != null) binding.count.text = iconText

                if (artworkWidth > -1 && artworkHeight > -1) {
                    val params = artworkView.layoutParams
                    params.width = artworkWidth.toInt()
                    params.height = artworkHeight.toInt()
                    artworkView.layoutParams = params
                }
            } finally {
                recycle()
            }
        }

        ViewEffects.setRoundedOutline(this, MediaUtils.getViewDimen(R.dimen.album_corners, this))
        ViewEffects.setThrottledClickListener(binding.badge, 800L,
            ActionCallback(0, this, context))
        rootLayout.setOnClickListener(ArtistMenuClickListener(4, this, context))
        binding.checkBox.setOnCheckedChangeListener(SmartPlaylistCheckedListener(this))
    }

    /**
     * Stored by bind; no method of this class reads it.
     */
    internal var selectedIds: LongArray? = null
    internal var manageMode: Boolean = false
    var playlist: PlayList? = null
        private set

    fun bind(playlist: PlayList?, list: LongArray?) {
        this.playlist = playlist
        selectedIds = list
        // bind needs a non-null playlist; otherwise !! throws after playlist and selectedIds have
        // already been assigned.
        binding.badge.visibility = if (playlist!!.songCount > 0 && !manageMode) View.VISIBLE else View.GONE
        // The plural form is chosen by songCount, and the same count gates the badge.
        binding.title.text = ResourceHelper.getPluralString(context, R.plurals.songs_count, playlist!!.songCount)
    }

    fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    fun setManageMode(manageMode: Boolean) {
        val isManageMode = manageMode
        this.manageMode = manageMode
        binding.checkBox.visibility = if (manageMode) View.VISIBLE else View.GONE
        // With no playlist bound only the checkbox changes, and the badge is set on the next bind.
        playlist?.let {
            if (it.songCount > 0 && !isManageMode) {
                binding.badge.visibility = View.VISIBLE
            } else {
                binding.badge.visibility = View.GONE
            }
        }
    }

    fun setOnCheckChangedListener(onCheckChangedListener: (Boolean, PlayList) -> Unit) {
        this.onCheckChangedListener = onCheckChangedListener
    }

    companion object {
        /** Read by the Java callers only to load this class. */
        const val DEFAULT_FLAG = 0
    }
}
