package musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.DialogBrPlaylistDetailBinding

// The views of dialog_br_playlist_detail under the names the detail dialog uses.

val DialogBrPlaylistDetailBinding.trackList: RecyclerView get() = recyclerview
val DialogBrPlaylistDetailBinding.coverImage: ShapeableImageView get() = ivCover
val DialogBrPlaylistDetailBinding.countText: AppCompatTextView get() = countInfo

/** The playlist's name. */
val DialogBrPlaylistDetailBinding.extraText: AppCompatTextView get() = root.findViewById(R.id.br_playlist_name)

/** The badge of a selected playlist. */
val DialogBrPlaylistDetailBinding.dateText: AppCompatTextView get() = root.findViewById(R.id.br_playlist_badge)

/** Shown when the playlist's songs differ from the backup. */
val DialogBrPlaylistDetailBinding.durationText: AppCompatTextView get() = root.findViewById(R.id.br_playlist_songs_changed)

/** The message of the invalid restore file dialog. */
val musicplayer.musicapp.playmusic.mp3player.databinding.DialogInvalidRestoreFileBinding.messageView: android.widget.TextView
    get() = messageText
