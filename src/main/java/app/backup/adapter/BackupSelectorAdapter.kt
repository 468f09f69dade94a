/*
 * Shows a selectable list for a backup screen with two optional sections, playlists and then
 * songs, each introduced by a header row. Callers pass section data to submitItems, which flattens
 * it into a list of wrapped rows and hands it to an AsyncListDiffer; the diffed list then drives
 * item counts, view types and binding. Subclasses supply ids, texts, images and flags for the
 * generic playlist and song types. Check state is never stored here: every bind asks the selection
 * lambdas. So after a selection or search change, callers trigger partial rebinds through the
 * check-state payload or setSearchQuery, which refresh only the checkbox or the highlighted text.
 */
package app.backup.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.backup.BackupViewUtils
import app.media.MediaUtils
import app.prefs.setOvalOutline
import app.prefs.setRoundedOutline
import bitmaps.ThemeUtils
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBackupSelectorHeaderBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBackupSelectorPlaylistBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBackupSelectorSongBinding
import strings.StringDecoder

/**
 * Rows keep their playlist or song as Any, so each read casts back to P or S; the suppression
 * covers those casts.
 */
@Suppress("UNCHECKED_CAST")
abstract class BackupSelectorAdapter<P : Any, S : Any, PK, SK>(
    private val playlistSelection: () -> Set<PK>,
    private val songSelection: () -> Set<SK>,
    private val onPlaylistChecked: (P) -> Unit,
    private val onSongChecked: (S) -> Unit,
    private val onPlaylistAction: ((P) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Diffing runs off the main thread, and the differ sends its update notifications to this
     * adapter. Until a submitted list is applied, currentList still holds the previous one.
     */
    private val differ = AsyncListDiffer<ListItem>(
        this,
        object : DiffUtil.ItemCallback<ListItem>() {
            // Two headers of the same kind always count as the same row, so header text changes
            // animate in place. Playlists and songs match by their subclass id. Rows of different
            // kinds never match.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return when {
                    oldItem is HeaderItem && newItem is HeaderItem -> true
                    oldItem is SongHeaderItem && newItem is SongHeaderItem -> true
                    oldItem is PlaylistItem && newItem is PlaylistItem ->
                        getPlaylistId(oldItem.item as P) == getPlaylistId(newItem.item as P)
                    oldItem is SongItem && newItem is SongItem ->
                        getSongId(oldItem.item as S) == getSongId(newItem.item as S)
                    else -> false
                }
            }

            // Headers compare by data-class equality, that is by their text. Playlists and songs
            // compare by reference, so a new object with the same id and equal fields still counts
            // as changed and is rebound.
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return when {
                    oldItem is HeaderItem && newItem is HeaderItem -> oldItem == newItem
                    oldItem is SongHeaderItem && newItem is SongHeaderItem -> oldItem == newItem
                    oldItem is PlaylistItem && newItem is PlaylistItem ->
                        oldItem.item === newItem.item
                    oldItem is SongItem && newItem is SongItem ->
                        oldItem.item === newItem.item
                    else -> false
                }
            }
        },
    )

    /**
     * Every position handed in by RecyclerView indexes into this list, so all lookups follow the
     * last applied diff.
     */
    private val currentItems: List<ListItem>
        get() = differ.currentList

    /**
     * Holds the trimmed search text used to highlight matches. It changes only through
     * setSearchQuery.
     */
    var query: String = ""
        private set

    /**
     * The id serves as diff identity and as the key looked up in the selection set, so it needs a
     * stable equals and hashCode.
     */
    protected abstract fun getPlaylistId(playlist: P): PK

    protected abstract fun getSongId(song: S): SK

    protected abstract fun getPlaylistName(playlist: P): String

    protected abstract fun getSongTitle(song: S): String

    protected abstract fun getSongArtist(song: S): String

    protected abstract fun getSongCount(playlist: P): Int

    /**
     * A null or empty result hides the subtitle view. A value equal to the already_exists string
     * gets the badge style in applyStatus.
     */
    protected abstract fun getPlaylistSubtitle(context: Context, playlist: P): String?

    protected abstract fun getSongSubtitle(context: Context, song: S): String?

    protected abstract fun getSongBadge(song: S): String?

    protected abstract fun isPlaylistSelectable(playlist: P): Boolean

    /**
     * Receives the unwrapped playlist as Any, the value stored in the row.
     */
    protected abstract fun loadPlaylistImage(
        item: Any,
        imageView: ImageView,
    )

    protected abstract fun loadSongImage(
        item: Any,
        imageView: ImageView,
    )

    /**
     * Sections with no entries are dropped together with their header. For example, 3 playlists
     * and 0 songs give 4 rows: the playlist header and 3 playlists. The capacity adds 2 for the
     * two possible headers.
     */
    fun submitItems(
        playlistHeader: String,
        playlists: List<P>,
        songHeader: String,
        songs: List<S>,
    ) {
        val newList =
            buildList(playlists.size + songs.size + 2) {
                if (playlists.isNotEmpty()) {
                    add(HeaderItem(playlistHeader))
                    playlists.forEach { add(PlaylistItem(it)) }
                }
                if (songs.isNotEmpty()) {
                    add(SongHeaderItem(songHeaderText = songHeader))
                    songs.forEach { add(SongItem(it)) }
                }
            }
        // The update is asynchronous, so itemCount and positions change only once the diff result
        // is dispatched.
        differ.submitList(newList)
    }

    /**
     * The query is trimmed before the comparison, so "  rock " after "rock" is a no-op. Any real
     * change marks every row with the query payload, so only name texts are rebound, not images or
     * checkboxes.
     */
    fun setSearchQuery(query: String) {
        val normalized = query.trim()
        if (normalized == this.query) {
            return
        }
        this.query = normalized
        // Skipped when the list is empty, since there is no row to notify.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount, PAYLOAD_QUERY)
        }
    }

    override fun getItemCount(): Int = currentItems.size

    /**
     * The view type comes from the row class alone. Both header kinds later share one holder class
     * but keep separate types.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentItems[position]) {
            is HeaderItem -> ITEM_VIEW_TYPE_HEADER
            is SongHeaderItem -> ITEM_VIEW_TYPE_SONG_HEADER
            is PlaylistItem -> ITEM_VIEW_TYPE_PLAYLIST
            is SongItem -> ITEM_VIEW_TYPE_SONG
        }
    }

    /**
     * Click listeners are attached once per holder. They read bindingAdapterPosition when the
     * click happens, so they follow rebinds and moves; NO_POSITION, for a row being removed, is
     * ignored. The as? check skips a click if that position now holds another kind of row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_VIEW_TYPE_HEADER,
            ITEM_VIEW_TYPE_SONG_HEADER,
            -> {
                val binding = ItemBackupSelectorHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            ITEM_VIEW_TYPE_PLAYLIST -> {
                val binding = ItemBackupSelectorPlaylistBinding.inflate(inflater, parent, false)
                PlaylistViewHolder(binding).also { holder ->
                    binding.rootLayout.setOnClickListener {
                        holder.bindingAdapterPosition.takeIf { position -> position != RecyclerView.NO_POSITION }?.let { position ->
                            (currentItems[position] as? PlaylistItem)?.let { item ->
                                onPlaylistChecked(item.item as P)
                            }
                        }
                    }
                }
            }
            ITEM_VIEW_TYPE_SONG -> {
                val binding = ItemBackupSelectorSongBinding.inflate(inflater, parent, false)
                SongViewHolder(binding).also { holder ->
                    binding.rootLayout.setOnClickListener {
                        holder.bindingAdapterPosition.takeIf { position -> position != RecyclerView.NO_POSITION }?.let { position ->
                            (currentItems[position] as? SongItem)?.let { item ->
                                onSongChecked(item.item as S)
                            }
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException(StringDecoder.decode("", "") + viewType)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (val item = currentItems[position]) {
            is HeaderItem -> {
                (holder as HeaderViewHolder).binding.textView.apply {
                    text = item.text
                    // The playlist header is always first when present, so it always gets the
                    // header_padding_both top padding.
                    val topPadding =
                        MediaUtils.getDimenPx(
                            context,
                            R.dimen.header_padding_both,
                        )
                    setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
                }
            }
            is SongHeaderItem -> {
                (holder as HeaderViewHolder).binding.textView.apply {
                    text = item.songHeaderText
                    // The song header is first only when there are no playlists. Then it takes
                    // header_padding_both like a top header; otherwise padding_large separates it
                    // from the playlist section.
                    val topPadding =
                        if (position == 0) {
                            MediaUtils.getDimenPx(
                                context,
                                R.dimen.header_padding_both,
                            )
                        } else {
                            MediaUtils.getDimenPx(
                                context,
                                R.dimen.padding_large,
                            )
                        }
                    setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
                }
            }
            is PlaylistItem -> {
                val playlist = item.item as P
                val binding = (holder as PlaylistViewHolder).binding
                bindPlaylistName(binding, playlist)
                // A count above 1 uses the count template, exactly 1 uses R.string.song, and 0 or
                // less leaves the text empty.
                binding.subtitleText.text =
                    buildString {
                        val playlistCount = getSongCount(playlist)
                        when {
                            playlistCount > 1 -> {
                                append(
                                    binding.rootLayout.context.getString(
                                        R.string.artist_album_song_count_template,
                                        playlistCount.toString(),
                                    ),
                                )
                            }
                            playlistCount == 1 -> {
                                append(
                                    binding.rootLayout.context.getString(
                                        R.string.song,
                                        playlistCount.toString(),
                                    ),
                                )
                            }
                        }
                    }
                // The checkbox reflects the selection set read at bind time. The adapter keeps no
                // check state of its own.
                checkBoxHelper.bind(binding.checkBox, playlistSelection().contains(getPlaylistId(playlist)))
                loadPlaylistImage(item.item, binding.artworkImage)

                val context = binding.titleText.context
                val subtitle = getPlaylistSubtitle(context, playlist)
                binding.titleText.visibility =
                    if (subtitle.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                binding.titleText.text = subtitle.orEmpty()
                applyStatus(binding.titleText, subtitle)

                // The action icon and content click appear only when the subclass allows it and an
                // action callback was given.
                val isSelectable = isPlaylistSelectable(playlist) && onPlaylistAction != null
                binding.iconImage.visibility =
                    if (isSelectable) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                if (isSelectable) {
                    binding.contentLayout.setOnClickListener {
                        onPlaylistAction?.invoke(playlist)
                    }
                    // An existing background is kept; the padded selectable background is added
                    // only when none is set.
                    if (binding.contentLayout.background == null) {
                        binding.contentLayout.setBackgroundResource(
                            R.drawable.selectable_item_background_padded,
                        )
                    }
                } else {
                    // Holders are recycled, so a non-selectable row must clear the listener,
                    // clickability and background left by an earlier selectable row.
                    // setOnClickListener(null) alone does not reset clickability.
                    binding.contentLayout.setOnClickListener(null)
                    binding.contentLayout.isClickable = false
                    binding.contentLayout.background = null
                }
            }
            is SongItem -> {
                val song = item.item as S
                val binding = (holder as SongViewHolder).binding
                bindSongText(binding, song)
                // The badge line hides itself when the subclass returns null or an empty string.
                binding.albumText.apply {
                    val badge = getSongBadge(song)
                    visibility =
                        if (badge.isNullOrEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    text = badge.orEmpty()
                }
                checkBoxHelper.bind(binding.checkBox, songSelection().contains(getSongId(song)))
                loadSongImage(item.item, binding.artworkImage)

                val context = binding.artistText.context
                val subtitle = getSongSubtitle(context, song)
                binding.artistText.visibility =
                    if (subtitle.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                binding.artistText.text = subtitle.orEmpty()
                applyStatus(binding.artistText, subtitle)
            }
        }
    }

    /**
     * Handles partial rebinds. Without either known payload it falls back to super, which runs the
     * full bind. Both payloads may arrive together and both are applied. Header rows have nothing
     * to refresh.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val checkedPayload = payloads.contains(PAYLOAD_CHECKED)
        val queryPayload = payloads.contains(PAYLOAD_QUERY)
        if (!checkedPayload && !queryPayload) {
            return super.onBindViewHolder(holder, position, payloads)
        }

        when (val item = currentItems[position]) {
            is PlaylistItem -> {
                val playlist = item.item as P
                val binding = (holder as PlaylistViewHolder).binding
                if (checkedPayload) {
                    checkBoxHelper.bind(binding.checkBox, playlistSelection().contains(getPlaylistId(playlist)))
                }
                if (queryPayload) {
                    bindPlaylistName(binding, playlist)
                }
            }
            is SongItem -> {
                val song = item.item as S
                val binding = (holder as SongViewHolder).binding
                if (checkedPayload) {
                    checkBoxHelper.bind(binding.checkBox, songSelection().contains(getSongId(song)))
                }
                if (queryPayload) {
                    bindSongText(binding, song)
                }
            }
            is HeaderItem,
            is SongHeaderItem,
            -> Unit
        }
    }

    /**
     * The playlist name is written to durationText with query matches highlighted in the theme's
     * default color.
     */
    private fun bindPlaylistName(
        binding: ItemBackupSelectorPlaylistBinding,
        playlist: P,
    ) {
        binding.durationText.text =
            BackupViewUtils.highlightMatches(
                ThemeUtils.getDefaultThemeColor(binding.durationText.context),
                getPlaylistName(playlist),
                query,
            )
    }

    /**
     * The title goes into durationText and the artist into titleText, both highlighted with one
     * color lookup.
     */
    private fun bindSongText(
        binding: ItemBackupSelectorSongBinding,
        song: S,
    ) {
        val matchColor = ThemeUtils.getDefaultThemeColor(binding.durationText.context)
        binding.durationText.text = BackupViewUtils.highlightMatches(matchColor, getSongTitle(song), query)
        binding.titleText.text = BackupViewUtils.highlightMatches(matchColor, getSongArtist(song), query)
    }

    /**
     * The inflated header's root is itself the text view, and both header row kinds use this
     * holder.
     */
    private class HeaderViewHolder(
        val binding: ItemBackupSelectorHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.rootText)

    class PlaylistViewHolder(
        val binding: ItemBackupSelectorPlaylistBinding,
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * The outline is set once at creation because the image view is reused across binds.
         */
        init {
            binding.artworkImage.setRoundedOutline(MediaUtils.getViewDimen(R.dimen.dimen_56_dp, binding.rootLayout))
        }
    }

    class SongViewHolder(
        val binding: ItemBackupSelectorSongBinding,
    ) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            binding.artworkImage.setOvalOutline()
        }
    }

    /**
     * Sealed, so the when blocks over rows stay exhaustive without an else branch.
     */
    private sealed class ListItem

    private data class HeaderItem(
        val text: String,
    ) : ListItem()

    private data class SongHeaderItem(
        val songHeaderText: String,
    ) : ListItem()

    /**
     * As a nested, non-inner class it cannot use the adapter's type parameters, so the value is
     * stored as Any and cast at each use.
     */
    private class PlaylistItem(
        val item: Any,
    ) : ListItem()

    private class SongItem(
        val item: Any,
    ) : ListItem()

    /**
     * After isChecked is set, the checkbox's current drawable state is copied onto each non-null
     * compound drawable, so those drawables show the new checked state on this same bind.
     */
    private class CheckBoxHelper {
        fun bind(
            checkBox: CompoundButton,
            checked: Boolean,
        ) {
            // The state is set first, so drawableState below already includes the new checked
            // state.
            checkBox.isChecked = checked
            val states = checkBox.drawableState
            checkBox.compoundDrawablesRelative.forEach { drawable ->
                if (drawable != null) {
                    drawable.state = states
                }
            }
        }
    }

    companion object {
        /**
         * The numbers only have to be distinct. The two header types map to the same holder in
         * onCreateViewHolder.
         */
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_PLAYLIST = 1
        private const val ITEM_VIEW_TYPE_SONG_HEADER = 2
        private const val ITEM_VIEW_TYPE_SONG = 3

        // Payloads for partial rebinds of the check state and the search highlight.
        val PAYLOAD_CHECKED =
            StringDecoder.decode("", "")

        val PAYLOAD_QUERY =
            StringDecoder.decode("", "")
        /**
         * CheckBoxHelper holds no state, so one instance is shared by every adapter and holder.
         */
        private val checkBoxHelper = CheckBoxHelper()

        /**
         * An empty or null value leaves the view as it is. A value equal to the already_exists
         * string gets the badge style. Any other value gets the duration background and a fixed
         * text color.
         */
        private fun applyStatus(
            textView: TextView,
            value: String?,
        ) {
            when {
                value.isNullOrEmpty() -> Unit
                value == textView.context.getString(R.string.already_exists) -> {
                    BackupViewUtils.applyBadgeStyle(textView)
                }
                else -> {
                    textView.setBackgroundResource(R.drawable.media_duration_background)
                    textView.setTextColor(0xFFFF6F00.toInt())
                }
            }
        }
    }
}
