/*
 * Shows trashed songs as rows with a cover, labels, a preview seek bar and play controls. Each row
 * switches between a playback layout and an editing layout with checkboxes. A full bind goes
 * through SongViewHolder.bind, while partial updates arrive as payload objects so only the
 * affected views change. The items list, the isEditing flag and each song's playState,
 * playedPosition and selected fields are shared state read during binding. Callers change that
 * state and then notify. Seek gestures and clicks are passed back through the constructor
 * callbacks and the listeners attached in the view holder's init.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppContextHolder
import app.ads2.AdHelper
import app.click.UiCallback
import Pb.G_2
import app.dispatch6.EventDispatcher
import app.dispatch10.ItemClickListener
import app.image2.ImageOptions
import app.media.query.MediaCallback
import app.player.multi.PlayerActionHandler
import app.sort.dialog.ActionHandler
import app.collections2.q_2
import app.theme.applyThemeAttribute
import app.trash.TrashSong
import app.util2.MixedUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemRecycleBinSongBinding
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.data.TrashSongPlayState
import musicplayer.playmusic.audioplayer.themes.ThemeManager

class RecycleBinAdapter(
    val scope: EventDispatcher,
    @JvmField val onItemClick: UiCallback?,
    val onStartSeek: MediaCallback?,
    val onSeek: ActionHandler?,
    val onSeekStop: PlayerActionHandler?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every holder reads this flag when it chooses between the editing and playback views. Setting
     * it, directly or through editMode, refreshes no rows by itself.
     */
    @JvmField var isEditing: Boolean = false

    /** The same flag as [isEditing]. */
    var editMode: Boolean
        get() = isEditing
        set(value) {
            isEditing = value
        }
    /**
     * Assigning a new list calls no notify method, so the caller must refresh the adapter
     * afterwards.
     */
    var items: List<TrashSong> = emptyList()
    /**
     * Stores the new state on the song at position and resets its played position to 0 when it is
     * STOPPED. It then sends a PlayStatePayload so only the play-state views redraw. The notify is
     * sent even when no song is found for position.
     */
    fun updatePlayState(position: Int, playState: TrashSongPlayState) {
        val song = q_2.N(position, items)
        song?.apply {
            this.playState = playState
            if (this.playState == TrashSongPlayState.STOPPED) {
                playedPosition = 0L
            }
        }
        notifyItemChanged(position, PlayStatePayload(playState))
    }
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemRecycleBinSongBinding.inflate(
            inflater, parent, false
        )
        return SongViewHolder(binding)
    }
    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // When no song is found for position, the holder keeps whatever it showed before.
        val song = q_2.N(position, items)
        song?.let {
            (holder as SongViewHolder).bind(it)
        }
    }
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>
    ) {
        // Unlike the two-argument overload, this full bind indexes items directly, so an
        // out-of-range position throws.
        if (payloads.isEmpty()) {
            (holder as SongViewHolder).bind(items[position])
        } else {
            val h = holder as SongViewHolder
            // Several payloads can be merged into one bind. Each is applied in turn, and payloads
            // of any other type are ignored.
            payloads.forEach { payload ->
                when (payload) {
                    is SelectionPayload -> {
                        h.binding.iconView.setImageResource(
                            if (payload.selected) R.drawable.ico_checkbox_playing_circle else R.drawable.ico_checkbox_circle
                        )
                    }

                    is ProgressPayload -> {
                        h.updateProgress(
                            payload.position, payload.duration
                        )
                    }

                    is PlayStatePayload -> {
                        h.updatePlayStateView(payload.playState)
                    }

                    is EditModePayload -> {
                        // Editing mode is reapplied from the adapter's current isEditing flag, not
                        // from payload.editing.
                        h.updateControls(items[position])
                    }

                }
            }
        }
    }

    data class PlayStatePayload(val playState: TrashSongPlayState)

    data class ProgressPayload(val position: Long, val duration: Long)

    data class EditModePayload(val editing: Boolean)

    data class SelectionPayload(val selected: Boolean)

    inner class SongViewHolder(val binding: ItemRecycleBinSongBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * True after updateProgress receives a positive duration, and false after a zero or
         * negative one.
         */
        @JvmField var hasDuration = false
        init {
            // Listeners are attached once per holder rather than on each bind. The seek listener
            // reads the row position when an event fires, so it stays correct after the holder is
            // recycled.
            itemView.setOnClickListener(ItemClickListener(this@RecycleBinAdapter, this, 1))
            itemView.setOnLongClickListener(ItemLongClickListener(this, this@RecycleBinAdapter))
            val seekBar = binding.seekBar
            seekBar.setOnTouchListener(ItemTouchListener(this))
            seekBar.setOnSeekBarChangeListener(
                ProgressSeekBarListener(this,this@RecycleBinAdapter)
            )
        }
        fun bind(song: TrashSong) {
            song.let {
                val trackNum = it.mediaType
                val titleView = binding.timeView
                val root = binding.rootLayout
                val ctx = root.context
                titleView.text = it.title // judul lagu

                binding.artistView.text = it.album // album
                AdHelper.setTrailingIcon(
                    textView = binding.artistView, isVisible = it.originalPath != null
                )

                // Track label: 1 uses its own string, and values below 999 show the number, so 12
                // gives the track format with "12". A value of 999 or more uses the generic format
                // without the number.
                binding.titleView.text = if (trackNum == 1) {
                    ctx.getString(R.string.format_track_label_track1, strings.StringDecoder.i("", ""))
                } else if (trackNum < 999) {
                    ctx.getString(R.string.format_track_label_track, trackNum.toString())
                } else {
                    ctx.getString(R.string.format_track_label_track, strings.StringDecoder.i("", ""))
                }

                MixedUtils.loadImage(
                    null,
                    view = binding.coverImage,
                    options = ImageOptions.defaultOptions(),
                    model = it
                )

                // Visibility for editing and play state is set first, then the seek bar values
                // from the song's fields.
                updateControls(it)
                updateProgress(it.playedPosition, it.deletedTime)
            }
        }
        fun updatePlayStateView(playState: TrashSongPlayState) {
            val seekGroup = binding.seekGroup
            val timeView = binding.timeView

            // The seek row is hidden while STOPPED or editing; any other state outside editing
            // shows it.
            seekGroup.visibility = if (playState == TrashSongPlayState.STOPPED || isEditing) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.moreIcon.setImageResource(
                if (playState == TrashSongPlayState.PLAYING) {
                    R.drawable.ico_pause_playing
                } else {
                    R.drawable.ico_play_playing
                }
            )

            // Stopped rows use the plain primary text colour. Other states resolve
            // AttrTextColorTwo from the current theme on a fresh theme built from the app
            // resources.
            val colorText = if (playState == TrashSongPlayState.STOPPED) {
                timeView.context.getColor(R.color.primary_text)
            } else {
                val theme = AppContextHolder.instance.resources.newTheme()
                val attr = R.attr.AttrTextColorTwo
                val typedValue = ThemeManager.getCurrentTheme().applyThemeAttribute(
                    theme, true, attr, true
                )
                typedValue.data
            }
            timeView.setTextColor(colorText)

        }
        fun updateProgress(position: Long, duration: Long) {
            // The duration becomes the bar's Int max; for example, 180000 gives max 180000 with
            // progress at position. These programmatic changes reach ProgressSeekBarListener with
            // fromUser false, so they trigger no seek.
            if (duration > 0) {
                hasDuration = true
                binding.seekBar.max = duration.toInt()
                binding.seekBar.progress = position.toInt()
                binding.durationView.text = G_2.j(position)
            } else {
                // For a zero or negative duration, the bar gets a placeholder range of 1000 with
                // progress 0.
                hasDuration = false
                binding.seekBar.max = 1000
                binding.seekBar.progress = 0
                binding.durationView.text = strings.StringDecoder.i("", "")
            }

        }
        // Cập nhật giao diện theo chế độ editing
        fun updateControls(song: TrashSong) {
            binding.iconView.visibility = if (isEditing) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.actionGroup.visibility = if (isEditing) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Editing hides the seek group and uses the plain text colour whatever the play state
            // is. Leaving editing restores both through updatePlayStateView.
            if (isEditing) {
                binding.seekGroup.visibility = View.GONE
                binding.iconView.setImageResource(
                    if (song.selected) R.drawable.ico_checkbox_playing_circle else R.drawable.ico_checkbox_circle
                )
                val timeView = binding.timeView
                timeView.setTextColor(timeView.context.getColor(R.color.primary_text))
            } else {
                // Cập nhật trạng thái phát khi không ở chế độ editing
                updatePlayStateView(song.playState)
            }
        }

    }

}
