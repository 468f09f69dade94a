package musicplayer.musicapp.playmusic.mp3player.ui.lyrics

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import dev.android.player.lyrics.widget.LrcViewComponent
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentLyricsShowBinding

// LyricsFragment names the views of fragment_lyrics_show by role; these are the layout's views under those names.

val FragmentLyricsShowBinding.lrcViewEditMode: LrcViewComponent get() = lrcView
val FragmentLyricsShowBinding.layoutFireBase: LyricsNotFoundView get() = lyricsNotFound
val FragmentLyricsShowBinding.seekBarFlat: SeekBar get() = seekBar
val FragmentLyricsShowBinding.tvCur: TextView get() = firstTitle
val FragmentLyricsShowBinding.tvTotal: TextView get() = secondTitle
val FragmentLyricsShowBinding.tvTitleInfo: TextView get() = first
val FragmentLyricsShowBinding.tvAuthorSoSLy: TextView get() = second
val FragmentLyricsShowBinding.btnFlatFavorite: ImageView get() = imgPlay
val FragmentLyricsShowBinding.btnFlatLater: ImageView get() = forward
val FragmentLyricsShowBinding.btnEdit: ImageView get() = imgPre
val FragmentLyricsShowBinding.btnUpdateLyrics: ImageView get() = imgPause
val FragmentLyricsShowBinding.btnDelLyricsFrag: ImageView get() = closeIcon
