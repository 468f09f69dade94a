package app.backup.adapter

import com.google.android.material.imageview.ShapeableImageView
import musicplayer.musicapp.playmusic.mp3player.databinding.ItemBrExecutingOrphanSongBinding

/** The cover of an orphan song row in the backup progress list. */
val ItemBrExecutingOrphanSongBinding.coverImage: ShapeableImageView get() = artworkImage
