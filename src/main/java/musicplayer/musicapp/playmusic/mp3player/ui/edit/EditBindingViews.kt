/*
 * Gives the edit screens' generated bindings role names for their views. Each property just
 * returns an existing binding view, so nothing is created or stored, and callers can rename roles
 * without touching the layouts.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.edit

import android.widget.EditText
import com.google.android.material.imageview.ShapeableImageView
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditAlbumBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditArtistBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditGenreBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentEditSongBinding

// The editors name the views of their layouts by role; these are the layouts' views under those names.

val FragmentEditAlbumBinding.coverImage: ShapeableImageView get() = selectImage

val FragmentEditArtistBinding.nameEdit: EditText get() = firstEdit

/**
 * For a genre, the name is entered in the layout's title field.
 */
val FragmentEditGenreBinding.nameEdit: EditText get() = titleEdit
val FragmentEditGenreBinding.coverImage: ShapeableImageView get() = cover

val FragmentEditSongBinding.coverImage: ShapeableImageView get() = selectImage
/**
 * The song editor's numbered names do not follow the order of the fields. fourthEdit is the title,
 * firstEdit through thirdEdit are album, artist and year, and fifthEdit is the track number.
 */
val FragmentEditSongBinding.fourthEdit: EditText get() = titleEdit
val FragmentEditSongBinding.firstEdit: EditText get() = albumEdit
val FragmentEditSongBinding.secondEdit: EditText get() = artistEdit
val FragmentEditSongBinding.thirdEdit: EditText get() = yearEdit
val FragmentEditSongBinding.fifthEdit: EditText get() = trackNumberEdit
